package backend;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The envelope the app parses (ApiResult):
 * {"errorCode":0,"success":true,"message":"","time":"yyyy-MM-dd HH:mm:ss","data":...}.
 */
public class Reply {

    /** session expired or unknown ticket: the app re-authenticates, then logs out */
    public static final int SESSION_EXPIRED = -9999;
    /** log-in from a device other than the bound one: the app asks for the ID number */
    public static final int NEW_DEVICE = 43505;
    /** any other failure: the app shows the message */
    public static final int FAILED = 1;

    final int errorCode;
    final boolean success;
    final String message;
    final Date time = new Date();
    final Object data;
    /** a file reply (image, package): sent as is instead of the envelope */
    transient byte[] file;
    transient String fileType;

    private Reply(int errorCode, String message, Object data) {
        this.errorCode = errorCode;
        this.success = errorCode == 0;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "", data);
    }

    public static Reply ok(Object data, String message) {
        return new Reply(0, message, data);
    }

    public static Reply error(int errorCode, String message) {
        return new Reply(errorCode, message, null);
    }

    /** a file download (the app fetches ad images and update packages as plain files) */
    public static Reply file(byte[] content, String contentType) {
        Reply reply = new Reply(0, "", null);
        reply.file = content;
        reply.fileType = contentType;
        return reply;
    }

    /**
     * One page of items as PageData ({"currentPage","totalCount","totalPage","list"}), from the
     * call's page (1-based), pageSize (default 20) and isPage (1 = paginate, else all).
     */
    public static Reply page(List<?> all, Call call) {
        int pageSize = "1".equals(call.param("isPage")) || call.param("page") != null
                ? call.intParam("pageSize", 20) : Math.max(all.size(), 1);
        int page = call.intParam("page", 1);
        int from = Math.min((page - 1) * pageSize, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currentPage", page);
        data.put("totalCount", all.size());
        data.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        data.put("list", new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        return ok(data);
    }
}
