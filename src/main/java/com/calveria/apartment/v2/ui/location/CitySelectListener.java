/*
 * Callback for a picked city; the district may be null.
 */
package com.calveria.apartment.v2.ui.location;

public interface CitySelectListener {
    void onCitySelected(String city, String district);
}
