/*
 * Tells whether a URL contains one of four ApiUrls endpoint strings.
 */
package com.calveria.apartment.v2.utils;

import com.calveria.apartment.v2.vendor.net.ApiUrls;

public class UrlMatcher {

    public static boolean containsKnownHost(String url) {
        // Plain substring test: the result is true if any endpoint string appears anywhere in the
        // URL, and a null url throws NullPointerException.
        return url.contains(ApiUrls.customerAuthenticateUrl)
                || url.contains(ApiUrls.tenantRoomsUrl)
                || url.contains(ApiUrls.doorlockKeysAndPowerUrl)
                || url.contains(ApiUrls.doorlockKeysUrl);
    }

}
