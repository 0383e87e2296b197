/* Part of the app server stand-in (see AppServer): the state shared by the controllers, kept in memory. */
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    /** Users by id; each is the JSON the app reads as its user bean, plus "Password" (md5). */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** token -> user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Uploaded files by key. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The starting data, read from seed.json; each controller takes its own part. */
    public final JsonObject seed;
    private final AtomicInteger ids = new AtomicInteger(1000);

    Store() {
        seed = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new id, unique across all records. */
    public int nextId() {
        return ids.incrementAndGet();
    }
}
