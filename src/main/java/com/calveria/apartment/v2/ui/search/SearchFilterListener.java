/*
 * Callback for applying a filter argument map under a catalog number, or for resetting the filter.
 */
package com.calveria.apartment.v2.ui.search;

import java.util.HashMap;

public interface SearchFilterListener {
	public void applyFilter(int catalog, HashMap<String, String> args);
	public void resetFilter();
}
