/*
 * Declares a single refresh operation, taking nothing and returning nothing, for implementers to
 * supply.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.callback;

public interface Refreshable {
    void refresh();
}
