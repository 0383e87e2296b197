/* Part of the app server stand-in (see AppServer): /api/Activity/* — events: the list (running ones first),
 * counting views, and the running picture-show events a show can join. Seed: "activities" (times given as days
 * from today, so the seed stays current). */
package appserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ActivityController {
    static final int COMING = 10, RUNNING = 20, OVER = 30;

    static void register(AppServer server) {
        Store store = server.store;
        for (JsonObject a : Kit.seed(store, "activities")) {
            Kit.seedPicture(store, Kit.str(a, "Cover"), 50, 25);
            a.addProperty("StartDateTime", Kit.hoursAgo(24 * Kit.num(Kit.str(a, "StartDaysAgo"), 0)));
            a.addProperty("EndDateTime", Kit.hoursAgo(-24 * Kit.num(Kit.str(a, "EndDaysAhead"), 0)));
            a.addProperty("CreateDateTime", Kit.str(a, "StartDateTime"));
            a.remove("StartDaysAgo");
            a.remove("EndDaysAhead");
            a.addProperty("ViewCount", Kit.integer(a, "ViewCount"));
            store.activities.put(Kit.integer(a, "Id"), a);
        }

        // Running events first, then those to come, then those over; the latest start first within each.
        server.on("Activity/get", call -> {
            List<JsonObject> list = new ArrayList<>(store.activities.values());
            list.sort(Kit.newest("StartDateTime"));
            list.sort((a, b) -> Integer.compare(rank(state(a)), rank(state(b))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list) {
                out.add(view(call, a));
            }
            return Reply.page(out, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        server.on("Activity/AddViewCount", call -> {
            JsonObject a = store.activities.get(call.getInt("id", 0));
            if (a == null) {
                throw new Fail("活动不存在");
            }
            a.addProperty("ViewCount", Kit.integer(a, "ViewCount") + 1);
            return Kit.integer(a, "ViewCount");
        });

        // The running picture-show ("shaitu") events (picture.bean.ActivityBeen: Id, Title).
        server.on("Activity/GetSTActivity", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.activities.values()) {
                if ("shaitu".equals(Kit.str(a, "Type")) && state(a) == RUNNING) {
                    JsonObject v = new JsonObject();
                    v.addProperty("Id", Kit.integer(a, "Id"));
                    v.addProperty("Title", Kit.str(a, "Title"));
                    out.add(v);
                }
            }
            return out;
        });
    }

    /** Coming, running or over, by the start and end times. */
    static int state(JsonObject a) {
        long now = System.currentTimeMillis();
        if (now < Kit.millis(Kit.str(a, "StartDateTime"))) {
            return COMING;
        }
        return now <= Kit.millis(Kit.str(a, "EndDateTime")) ? RUNNING : OVER;
    }

    /** The state as the app shows it. */
    static String stateDesc(int state) {
        return state == RUNNING ? "进行中" : state == COMING ? "未开始" : "已结束";
    }

    private static int rank(int state) {
        return state == RUNNING ? 0 : state == COMING ? 1 : 2;
    }

    /** An event as the app reads it (home.bean.ActivityBeen). */
    private static JsonObject view(Call call, JsonObject a) {
        JsonObject v = a.deepCopy();
        int state = state(a);
        v.addProperty("Cover", Kit.url(call, Kit.str(a, "Cover")));
        v.addProperty("State", state);
        v.addProperty("StateDesc", stateDesc(state));
        String type = Kit.str(a, "Type");
        v.addProperty("TypeDesc", "shaitu".equals(type) ? "晒图活动" : "qidao".equals(type) ? "签到活动" : "专题活动");
        for (String f : new String[]{"StartDateTime", "EndDateTime", "CreateDateTime"}) {
            v.addProperty(f + "Desc", Kit.str(a, f).substring(0, 10));
        }
        v.addProperty("PublishDateTime", Kit.str(a, "StartDateTime"));
        v.addProperty("PublishDateTimeDesc", Kit.str(a, "StartDateTime").substring(0, 10));
        v.addProperty("CloseDateTime", Kit.str(a, "EndDateTime"));
        v.addProperty("CloseDateTimeDesc", Kit.str(a, "EndDateTime").substring(0, 10));
        return v;
    }
}
