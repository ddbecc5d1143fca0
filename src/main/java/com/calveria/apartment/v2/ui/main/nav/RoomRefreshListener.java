/*
 * Callback for a tab fragment to run when its tab is selected.
 */
package com.calveria.apartment.v2.ui.main.nav;

public interface RoomRefreshListener {
    void onTabSelected();
}
