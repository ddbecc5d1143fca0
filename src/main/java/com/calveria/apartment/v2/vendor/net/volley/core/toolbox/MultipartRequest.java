/*
 * POST request whose multipart/form-data body is built once, with OkHttp's MultipartBody, in the
 * constructor. Text parts from params come first, then one part per file under the same
 * filePartName. OkHttpStack reads getBodyContentType and getBody, which serialize that body with
 * its boundary. The response bytes are decoded with the header charset and passed to the listener
 * as a String.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkResponse;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * multipart/form-data 的 POST: 每个文件为一个 filePartName 部分, params 为文本部分; 响应按字符串交付
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> listener;
    private final MultipartBody body;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String filePartName, List<File> files, Map<String, String> params) {
        // Method 1 is POST, which is what makes OkHttpStack attach a body.
        super(1, url, errorListener);
        this.listener = listener;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (File file : files) {
                // Every file shares filePartName and is sent as application/octet-stream under its
                // own file name.
                builder.addFormDataPart(filePartName, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // Building here fixes the boundary, so getBodyContentType and getBody agree on it.
        this.body = builder.build();
    }

    @Override
    public String getBodyContentType() {
        return body.contentType().toString();
    }

    @Override
    public byte[] getBody() {
        // Serializes into an in-memory buffer, so each call reads every file again and holds the
        // whole body in memory.
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            // A file read failure here surfaces as a RuntimeException, which RequestQueue.perform
            // wraps in a VolleyError.
            throw new RuntimeException(e);
        }
        return buffer.readByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new NetworkException(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
