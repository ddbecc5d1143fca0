/*
 * Callback for handing over a map of chosen filter values and for showing or hiding a mask
 * overlay.
 */
package com.calveria.apartment.v2.ui.search;

import java.util.HashMap;

public interface FilterCallback {
	void applyFilters(HashMap<String, String> filter);
	void setMaskVisible(boolean visible);
}
