/* Part of the app server stand-in (see AppServer): one request, its parameters and its caller. */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final String method;
    public final byte[] body;
    /** Query, form and top-level JSON fields, all as strings. */
    public final Map<String, String> params = new HashMap<>();
    /** The JSON body, when the request sent one. */
    public JsonElement json;
    private final HttpExchange exchange;
    private final AppServer server;

    Call(AppServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.body = body;
        parseQuery(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !text.isEmpty()) {
            json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text);
        }
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** HTTP status of the answer; 200 unless an action says otherwise (the Qiniu upload does). */
    public int status = 200;

    /** Sets a header of the answer. */
    public void responseHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    /** The absolute URL of an uploaded file, on the host the caller used (its Host header). */
    public String fileUrl(String key) {
        String host = header("Host");
        return (host == null || host.isEmpty() ? server.baseUrl() : "http://" + host) + "/file/" + key;
    }

    /** A parameter, looked up without regard to case; null when absent. */
    public String get(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A parameter that must be there, else the request is refused. */
    public String need(String name) {
        String value = get(name);
        if (value == null || value.isEmpty()) {
            throw new Fail("缺少参数 " + name);
        }
        return value;
    }

    /** An array field of the JSON body; empty when the body has none. */
    public JsonArray array(String name) {
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    public int getInt(String name, int fallback) {
        String value = get(name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user that the token header names, or 0 for a guest. */
    public int tokenUser() {
        Integer id = server.store.tokens.get(String.valueOf(header("token")));
        return id == null ? 0 : id;
    }

    /** The caller: the token's user, else the userId parameter; refused for a guest. */
    public int user() {
        int id = tokenUser();
        if (id == 0) {
            id = getInt("userId", 0);
        }
        if (id <= 0 || !server.store.users.containsKey(id)) {
            throw new Fail("请先登录");
        }
        return id;
    }
}
