/*
 * GET request whose parse step writes the whole response body to savePath on the worker thread and
 * then delivers the File. Write failures become a NetworkException error. It keeps its own error
 * listener and overrides deliverError, so the base class is given null.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkResponse;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.Response;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * GET 下载到 savePath(写完并关闭后)交付该文件
 */
public class FileDownloadRequest extends Request<File> {

    private final String savePath;
    private final Response.Listener<File> listener;
    private final Response.ErrorListener errorListener;

    public FileDownloadRequest(String url, String savePath, Response.Listener<File> listener,
                               Response.ErrorListener errorListener) {
        // Method 0 is GET. The base error listener is null because deliverError is overridden
        // below.
        super(0, url, null);
        this.savePath = savePath;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File file = new File(savePath);
        // Creates missing parent folders before the stream opens; existing content at savePath is
        // overwritten.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream before success is returned, so the listener
        // receives a fully written file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.data);
        } catch (IOException e) {
            return Response.error(new NetworkException(e));
        }
        return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(File response) {
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }
}
