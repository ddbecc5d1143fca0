package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: method, path (after the api base), path variables, parameters from the query
 * string, a form body or the text parts of a multipart body, uploaded files, and the ticket.
 */
public class Call {

    /** names under which the app sends the logged-in person's id */
    private static final String[] PERSON_ID_NAMES = {"personId", "customerId", "customId", "operatorId",
            "payerId", "submiterId", "applicantId", "paymentOperatorId", "userId"};

    public final String method;
    public final String path;
    public final State state;
    /** the raw request body as text */
    public final String body;
    final Map<String, String> pathVars = new HashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    Customer sessionCustomer;

    /** an uploaded file part */
    public static class Upload {
        public final String fileName;
        public final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    Call(HttpExchange exchange, String path, State state) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.state = state;
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        this.body = new String(body, StandardCharsets.UTF_8);
        String contentType = header("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** the address the app reached this server at, with the api base */
    public String apiBase() {
        return "http://" + header("Host") + "/" + Backend.API_BASE;
    }

    /** the ticket header the app sends when logged in ("" or null when absent) */
    public String ticket() {
        return header("intebox_sso_tkt");
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int defaultValue) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    public Map<String, String> params() {
        return params;
    }

    /** a {name} segment of the registered path */
    public String path(String name) {
        return pathVars.get(name);
    }

    public List<Upload> files(String name) {
        List<Upload> list = files.get(name);
        return list == null ? new ArrayList<Upload>() : list;
    }

    /**
     * The person the call is for: the ticket's owner, else the id sent under one of the names the
     * app uses for it (a logged-in call may come without a ticket), else null.
     */
    public Customer customer() {
        if (sessionCustomer != null) {
            return sessionCustomer;
        }
        for (String name : PERSON_ID_NAMES) {
            Customer c = state.customer(params.get(name));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String partHeaders = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                if (!files.containsKey(name)) {
                    files.put(name, new ArrayList<Upload>());
                }
                files.get(name).add(new Upload(fileName, bytes));
            }
        }
    }

    private static String attribute(String partHeaders, String name) {
        String key = " " + name + "=\"";
        int start = partHeaders.indexOf(key);
        return start < 0 ? null : partHeaders.substring(start + key.length(), partHeaders.indexOf('"', start + key.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
