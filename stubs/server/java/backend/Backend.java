package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * A replacement for the app's real backend, which can't be had: a plain JDK HTTP server on
 * 127.0.0.1 that keeps its data in memory (State, seeded from seed.json), answers the endpoints
 * under saas20/api/1/AptGuest/ with the envelope the app parses (Reply), applies the ticket rules
 * and computes each answer from its data and the request. Used by the program's start and by the
 * tests (start(0) picks a free port). The app is pointed at it with
 * AppPrefs.setIpDiv(backend.baseUrl(), "apt"). Each area registers its paths in its own class,
 * listed in AREAS.
 */
public class Backend {

    static final String API_BASE = "saas20/api/1/AptGuest/";

    private static Area[] areas() {
        return new Area[]{
                new AccountApi(),
                new AppApi(),
                new WalletApi(),
                new ProfileApi(),
                new SmsCodeApi(),
                new HouseApi(),
                new HomeApi(),
                new LockApi(),
                new RentApi(),
                new DeviceApi(),
                new FacilityApi(),
                new SystemApi(),
        };
    }

    private final HttpServer server;
    private final State state;
    private final Routes routes = new Routes();

    private Backend(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        for (Area area : areas()) {
            area.register(routes);
        }
    }

    /** starts on 127.0.0.1:port (0 = a free port), seeded from seed.json on the class path */
    public static Backend start(int port) throws IOException {
        try (InputStream seed = Backend.class.getResourceAsStream("/seed.json")) {
            return start(port, seed);
        }
    }

    public static Backend start(int port, InputStream seedJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final Backend backend = new Backend(server, new State(seedJson));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.serve(exchange);
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** the address to give the app, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        Reply reply = null;
        int status = 200;
        if (path.startsWith(API_BASE)) {
            Call call = new Call(exchange, path.substring(API_BASE.length()), state);
            synchronized (state) {
                reply = routes.dispatch(call);
            }
        }
        if (reply == null) {
            status = 404;
            reply = Reply.error(404, "no such endpoint: " + path);
        }
        byte[] body = reply.file != null ? reply.file : State.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? reply.fileType : "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** standalone start: java backend.Backend [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = args.length > 1 ? start(port, new FileInputStream(args[1])) : start(port);
        System.out.println("backend at " + backend.baseUrl());
    }
}
