/*
 * Callbacks for one download: the finished file, an error text or a percentage.
 */
package com.calveria.apartment.v2.vendor.update;

import java.io.File;

public interface DownloadListener {
    void onSuccess(File file);

    void onError(String error);

    void onProgress(int progress);
}
