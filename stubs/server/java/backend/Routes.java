package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry areas add their paths to. A path is relative to the api base
 * (saas20/api/1/AptGuest/) and may hold {name} segments, read with call.path("name").
 * add(): the session rules apply: a call without the ticket header is served (the app drops its
 * headers in some states and names the person in the parameters), a ticket header that is not a
 * live ticket (unknown, expired, signed out, or empty as the app's retry after a failed re-login
 * sends it) is answered with -9999;
 * addFree(): log-in, registration and the free/ endpoints, which never answer -9999.
 * Two areas may register the same path: a handler that answers null passes the call on to the
 * next route that matches (e.g. one list path serving rent tasks and service requests).
 */
public class Routes {

    private static class Route {
        final String[] segments;
        final Handler handler;
        final boolean free;

        Route(String path, Handler handler, boolean free) {
            this.segments = path.split("/");
            this.handler = handler;
            this.free = free;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void add(String path, Handler handler) {
        routes.add(new Route(path, handler, false));
    }

    public void addFree(String path, Handler handler) {
        routes.add(new Route(path, handler, true));
    }

    /** the reply for the call, or null when no route matches */
    Reply dispatch(Call call) {
        String[] segments = call.path.split("/");
        for (Route route : routes) {
            if (matches(route, segments, call)) {
                String ticket = call.ticket();
                if (ticket != null) {
                    call.sessionCustomer = call.state.sessionCustomer(ticket);
                    if (call.sessionCustomer == null && !route.free) {
                        return Reply.error(Reply.SESSION_EXPIRED, "登录已过期，请重新登录");
                    }
                }
                Reply reply = route.handler.handle(call);
                if (reply != null) {
                    return reply;
                }
            }
        }
        return null;
    }

    private static boolean matches(Route route, String[] segments, Call call) {
        if (route.segments.length != segments.length) {
            return false;
        }
        for (int i = 0; i < segments.length; i++) {
            String s = route.segments[i];
            if (s.startsWith("{") && s.endsWith("}")) {
                call.pathVars.put(s.substring(1, s.length() - 1), segments[i]);
            } else if (!s.equals(segments[i])) {
                call.pathVars.clear();
                return false;
            }
        }
        return true;
    }
}
