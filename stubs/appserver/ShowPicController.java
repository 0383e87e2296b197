/* Part of the app server stand-in (see AppServer): /api/ShowPic/* — picture shows (cosplay photos): the
 * recommended, selected and newest lists, lists by user, by category (with search and order), the most viewed,
 * last week's best, the banner, one show, related clothes, publishing. Seed: "showPics", "showPicClassify". */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Serves the picture-show calls from the store's showPics map, which register fills from the seed
 * before it binds the handlers. Every list starts from all(), newest first, and byLikes then
 * orders by likes, then views; because List.sort is stable, ties keep the newest-first order. Each
 * show goes out through view(), which works on a deep copy without the Selected flag and adds the
 * author, like, comment and follow counts for the viewer. GetModel raises ViewCount on the stored
 * show itself before copying it. Publish checks the required fields and the pictures, and, when an
 * event is given, that it is a running shaitu event.
 */
class ShowPicController {
    static void register(AppServer server) {
        Store store = server.store;
        load(store);

        // The five most liked shows.
        server.on("ShowPic/GetRecommend", call -> {
            List<JsonObject> list = all(store);
            list.sort(byLikes(store));
            return views(server, call, list.subList(0, Math.min(5, list.size())));
        });

        // The editors' picks ("Selected"), the latest first.
        server.on("ShowPic/GetSelected", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(store)) {
                if ("1".equals(Kit.str(p, "Selected"))) {
                    list.add(p);
                }
            }
            return views(server, call, list.subList(0, Math.min(5, list.size())));
        });

        server.on("ShowPic/GetNew", call -> Reply.page(views(server, call, all(store)), call.getInt("pageIndex", 1), Kit.PAGE));

        // The most viewed shows.
        server.on("ShowPic/GetMoreView", call -> {
            List<JsonObject> list = all(store);
            list.sort((a, b) -> Integer.compare(Kit.integer(b, "ViewCount"), Kit.integer(a, "ViewCount")));
            return Reply.page(views(server, call, list), call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // One user's shows: userId is whose, the token is who looks.
        server.on("ShowPic/GetListByUser", call -> {
            int owner = call.getInt("userId", 0);
            Kit.user(server, owner);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(store)) {
                if (Kit.integer(p, "UserId") == owner) {
                    list.add(view(server, call, p, call.tokenUser()));
                }
            }
            return Reply.page(list, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // The shows of a category, searched, newest or most liked first.
        server.on("ShowPic/GetList", call -> {
            String classify = call.get("classify");
            JsonObject category = null;
            if (!Kit.empty(classify)) {
                for (JsonObject c : Kit.seed(store, "showPicClassify")) {
                    if (classify.equals(Kit.str(c, "Key"))) {
                        category = c;
                    }
                }
                if (category == null) {
                    throw new Fail("分类不存在");
                }
            }
            String search = Kit.text(call, "search").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(store)) {
                if ((category == null || inCategory(p, category)) && (search.isEmpty() || matches(p, search))) {
                    list.add(p);
                }
            }
            if ("like".equals(call.get("order"))) {
                list.sort(byLikes(store));
            }
            return Reply.page(views(server, call, list), call.getInt("pageIndex", 1), Kit.PAGE);
        });

        server.on("ShowPic/GetClassify", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Kit.seed(store, "showPicClassify")) {
                int count = 0;
                for (JsonObject p : store.showPics.values()) {
                    if (inCategory(p, c)) {
                        count++;
                    }
                }
                JsonObject v = new JsonObject();
                v.addProperty("Key", Kit.str(c, "Key"));
                v.addProperty("Name", Kit.str(c, "Name"));
                v.addProperty("Cover", Kit.url(call, Kit.str(c, "Cover")));
                v.addProperty("Count", count);
                list.add(v);
            }
            return list;
        });

        // The three most liked shows of the last seven days (WeekBestBeen: the author and the pictures).
        server.on("ShowPic/GetLastWeekBest", call -> {
            long since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(store)) {
                if (Kit.millis(Kit.str(p, "CreateDateTime")) >= since) {
                    list.add(p);
                }
            }
            list.sort(byLikes(store));
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject p : list.subList(0, Math.min(3, list.size()))) {
                JsonObject user = store.users.get(Kit.integer(p, "UserId"));
                JsonObject b = new JsonObject();
                b.addProperty("Id", Kit.str(p, "Id"));
                b.addProperty("NickName", Kit.str(user, "NickName"));
                b.addProperty("Avatar", Kit.url(call, Kit.str(user, "Avatar")));
                b.add("Pic", Kit.qiNius(server, call, p));
                best.add(b);
            }
            return best;
        });

        // The banner: the first picture of the most liked show.
        server.on("ShowPic/GetBanner", call -> {
            List<JsonObject> list = all(store);
            if (list.isEmpty()) {
                throw new Fail("暂无轮播图");
            }
            list.sort(byLikes(store));
            JsonObject top = list.get(0);
            JsonArray pictures = Kit.qiNius(server, call, top);
            JsonObject banner = new JsonObject();
            banner.addProperty("ShowId", Kit.str(top, "Id"));
            banner.addProperty("Url", pictures.size() == 0 ? "" : Kit.str(pictures.get(0).getAsJsonObject(), "Path"));
            return banner;
        });

        // One show; each look counts.
        server.on("ShowPic/GetModel", call -> {
            JsonObject p = show(store, call.need("id"));
            p.addProperty("ViewCount", Kit.integer(p, "ViewCount") + 1);
            return view(server, call, p, Kit.viewer(server, call));
        });

        // Clothes of the catalogue that fit the show: same original work or role, or named in its tags.
        server.on("ShowPic/GetCorrelation", call -> {
            JsonObject p = show(store, call.need("showId"));
            int viewer = Kit.viewer(server, call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.clothes.values()) {
                if (list.size() < 6 && fits(p, c)) {
                    list.add(ClothesController.view(server, call, c, viewer));
                }
            }
            return list;
        });

        server.on("ShowPic/Publish", call -> {
            int id = call.user();
            String title = Kit.need(call, "title", "请输入标题");
            String original = Kit.need(call, "Original", "请输入原作");
            String cn = Kit.need(call, "NickName", "请输入CN");
            String role = Kit.need(call, "Role", "请输入角色名");
            String tag = Kit.need(call, "Tag", "请添加标签");
            JsonArray pictures = Kit.pictures(server, call, 1, 20, "请添加cosplay图片", "最多添加20张图片");
            String activityId = call.get("ActivityId");
            if (!Kit.empty(activityId)) {
                JsonObject activity = store.activities.get((int) Kit.num(activityId, 0));
                if (activity == null || !"shaitu".equals(Kit.str(activity, "Type"))
                        || ActivityController.state(activity) != ActivityController.RUNNING) {
                    throw new Fail("该活动不存在或已结束");
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("Id", String.valueOf(store.nextId()));
            p.addProperty("UserId", id);
            p.addProperty("Title", title);
            p.addProperty("Description", Kit.text(call, "Description"));
            p.addProperty("NickName", cn);
            p.addProperty("Original", original);
            p.addProperty("Role", role);
            p.addProperty("Tag", tag);
            p.addProperty("CorporationName", Kit.text(call, "CorporationName"));
            p.addProperty("ActivityId", Kit.empty(activityId) ? "" : activityId.trim());
            p.add("QiNius", pictures);
            p.addProperty("CreateDateTime", Kit.now());
            p.addProperty("RefreshDateTime", Kit.now());
            p.addProperty("ViewCount", 0);
            p.addProperty("Selected", "0");
            store.showPics.put(Kit.str(p, "Id"), p);
            return new Reply("发布成功", view(server, call, p, id));
        });
    }

    private static void load(Store store) {
        List<JsonObject> seed = Kit.seed(store, "showPics");
        for (int n = 0; n < seed.size(); n++) {
            JsonObject p = seed.get(n);
            Kit.seedPost(store, p, n);
            store.showPics.put(Kit.str(p, "Id"), p);
        }
        for (JsonObject c : Kit.seed(store, "showPicClassify")) {
            Kit.seedPicture(store, Kit.str(c, "Cover"), 40, 30);
        }
    }

    /** All shows, the latest first. */
    static List<JsonObject> all(Store store) {
        List<JsonObject> list = new ArrayList<>(store.showPics.values());
        list.sort(Kit.newest("CreateDateTime"));
        return list;
    }

    /** Most liked first, then the most viewed, then the latest (the list is sorted newest first before). */
    private static Comparator<JsonObject> byLikes(Store store) {
        return (a, b) -> {
            int likes = Integer.compare(store.likeCount("picshow", Kit.str(b, "Id")), store.likeCount("picshow", Kit.str(a, "Id")));
            return likes != 0 ? likes : Integer.compare(Kit.integer(b, "ViewCount"), Kit.integer(a, "ViewCount"));
        };
    }

    static JsonObject show(Store store, String id) {
        JsonObject p = store.showPics.get(id);
        if (p == null) {
            throw new Fail("该晒图不存在或已删除");
        }
        return p;
    }

    private static List<JsonObject> views(AppServer server, Call call, List<JsonObject> list) {
        int viewer = Kit.viewer(server, call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            out.add(view(server, call, p, viewer));
        }
        return out;
    }

    /** A show as the app reads it (FHomeShowPicBean; MarketBeen with Type "picshow" in the market feed). */
    static JsonObject view(AppServer server, Call call, JsonObject p, int viewer) {
        Store store = server.store;
        JsonObject v = p.deepCopy();
        v.remove("Selected");
        String id = Kit.str(p, "Id");
        int author = Kit.integer(p, "UserId");
        JsonObject user = store.users.get(author);
        Kit.author(server, call, v, author, "UserNickName");
        v.addProperty("NickName", Kit.str(p, "NickName"));
        v.addProperty("Type", "picshow");
        v.addProperty("City", Kit.str(user, "City"));
        v.addProperty("Provice", Kit.str(user, "Provice"));
        JsonArray qiNius = Kit.qiNius(server, call, p);
        v.add("QiNius", qiNius);
        v.addProperty("PictureCount", qiNius.size());
        v.addProperty("PublishTimeDesc", Kit.ago(Kit.str(p, "CreateDateTime")));
        v.addProperty("CreateDateTimeDesc", Kit.ago(Kit.str(p, "CreateDateTime")));
        v.addProperty("LikeCount", store.likeCount("picshow", id));
        v.addProperty("IsLike", viewer > 0 && store.liked("picshow", viewer).contains(id) ? 1 : 0);
        v.addProperty("CommentCount", Kit.comments(store, "picshow", id));
        v.addProperty("ShareCount", 0);
        v.addProperty("WatchMe", store.likeCount("user", String.valueOf(author)));
        v.addProperty("MeWatch", store.liked("user", author).size());
        v.addProperty("IsWatch", viewer > 0 && store.liked("user", viewer).contains(String.valueOf(author)) ? 1 : 0);
        v.addProperty("OrderNo", id);
        return v;
    }

    /** In a category: any of its keywords in the tags, title, original work or role; no keywords takes all. */
    private static boolean inCategory(JsonObject p, JsonObject category) {
        JsonElement words = category.get("Keywords");
        if (words == null || !words.isJsonArray() || words.getAsJsonArray().size() == 0) {
            return true;
        }
        String text = (Kit.str(p, "Tag") + ";" + Kit.str(p, "Title") + ";" + Kit.str(p, "Original") + ";"
                + Kit.str(p, "Role")).toLowerCase(Locale.ROOT);
        for (JsonElement w : words.getAsJsonArray()) {
            if (text.contains(w.getAsString().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject p, String search) {
        for (String f : new String[]{"Title", "Description", "Tag", "Role", "Original", "NickName"}) {
            if (Kit.str(p, f).toLowerCase(Locale.ROOT).contains(search)) {
                return true;
            }
        }
        return false;
    }

    private static boolean fits(JsonObject p, JsonObject c) {
        String original = Kit.str(c, "Original");
        String role = Kit.str(c, "Role");
        String tags = ";" + Kit.str(p, "Tag") + ";";
        return !original.isEmpty() && (original.equals(Kit.str(p, "Original")) || tags.contains(";" + original + ";"))
                || !role.isEmpty() && (role.equals(Kit.str(p, "Role")) || tags.contains(";" + role + ";"));
    }
}
