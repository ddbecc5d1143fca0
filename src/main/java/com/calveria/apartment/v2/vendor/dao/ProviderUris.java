/*
 * Content URIs for the six city tables, on the same authority and paths that DataProvider
 * registers in its UriMatcher, so each one resolves to one table there. A change to an authority
 * or path has to be made in both places.
 */
package com.calveria.apartment.v2.vendor.dao;

import android.net.Uri;

public class ProviderUris {
    public static final Uri cityUri = Uri.parse("content://com.calveria.runshenghuo.provider/t_basic_city");
    public static final Uri countyUri = Uri.parse("content://com.calveria.runshenghuo.provider/t_basic_county");
    public static final Uri districtUri = Uri.parse("content://com.calveria.runshenghuo.provider/t_basic_district");
    public static final Uri subwayUri = Uri.parse("content://com.calveria.runshenghuo.provider/t_basic_subway");
    public static final Uri subwaySiteUri = Uri.parse("content://com.calveria.runshenghuo.provider/t_basic_subwaysite");
    public static final Uri subwayCityUri = Uri.parse("content://com.calveria.runshenghuo.provider/t_basic_subwaycity");
}
