/*
 * Stand-in for the app server (which can't be had here): a small working replacement that serves
 * every /api/<Controller>/<Action> path the app calls, on loopback, with state kept in memory and
 * seeded from seed.json beside it. Answers use the envelope the app's BaseOkGoUtils reads:
 * {"State":0,"Content":"...","Datas":...}; a refusal has State 1 and its reason in Content.
 * It also takes Qiniu's form upload (POST / with token, key, file) and its resumable upload (mkblk, bput,
 * mkfile), and serves the files back at /file/<key>; the web pages at /wap/..., /coser/... and /activity/... come
 * from Pages.
 * Run: java -cp ... appserver.AppServer [port]
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppServer {
    /** One action of a controller: returns the Datas of the answer, or a Reply, or throws Fail. */
    public interface Action {
        Object run(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Action> actions = new HashMap<>();
    public final Store store;
    private HttpServer http;

    public AppServer() {
        store = new Store();
        Controllers.registerAll(this);
    }

    /** Registers an action under "Controller/Action" (matched without regard to case). */
    public void on(String path, Action action) {
        actions.put(path.toLowerCase(Locale.ROOT), action);
    }

    /** Starts listening on loopback; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Call call = new Call(this, exchange, body);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Action action = actions.get(path.substring(5).toLowerCase(Locale.ROOT));
                if (action == null) {
                    send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                sendJson(exchange, 200, envelope(call, action));
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                Object answer = Uploads.take(this, call);
                sendJson(exchange, call.status, answer);
            } else if ((path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/"))
                    && "POST".equals(exchange.getRequestMethod())) {
                // Qiniu's resumable upload (the SDK uses it for files above its put threshold)
                Object answer = Uploads.resumable(this, call, path);
                sendJson(exchange, call.status, answer);
            } else if (path.startsWith("/file/")) {
                byte[] file = store.files.get(path.substring(6));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
            } else if ((path.startsWith("/wap/") || path.startsWith("/coser/") || path.startsWith("/activity/"))
                    && "GET".equals(exchange.getRequestMethod())) {
                String page;
                synchronized (store) {
                    page = Pages.page(this, call, path);
                }
                if (page == null) {
                    send(exchange, 404, "text/plain", ("no such page " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject envelope(Call call, Action action) throws Exception {
        Object result;
        try {
            synchronized (store) {
                result = action.run(call);
            }
        } catch (Fail fail) {
            JsonObject answer = new JsonObject();
            answer.addProperty("State", 1);
            answer.addProperty("Content", fail.getMessage());
            answer.add("Datas", null);
            return answer;
        }
        Reply reply = result instanceof Reply ? (Reply) result : new Reply("成功", result);
        return reply.toJson();
    }

    private static void sendJson(HttpExchange exchange, int code, Object json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("app server stand-in on http://127.0.0.1:" + port
                + "  (run the app with -D" + "miaoji.server=http://127.0.0.1:" + port + ")");
    }
}
