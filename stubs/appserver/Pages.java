/* Part of the app server stand-in (see AppServer): the web pages (GET /wap/..., /coser/... and /activity/...) that
 * the app opens in ThemeH5Activity or shares, as small UTF-8 HTML pages worked out from the store and the seed:
 * - agreements, help and rules: seed "pages" (path -> {Title, Paragraphs});
 * - theme, banner and event pages (the path of a URL in the seed's homeConfig or activityConfig, or of an event):
 *   the title and description, then links that call the app's bridge handlers registered in ThemeH5Activity the
 *   way a page does, window.WebViewJavascriptBridge.callHandler(name, data): openClothesDetail {"id"},
 *   openClothesList {"original"}, openPicShowDetail {"id"} (the handlers take the last quoted value),
 *   openCouponView, openRegisterMember, openMemberStageView, openCreaditView, showClothesListView;
 * - /coser/DetailPic/<id>: a picture show; /coser/Detailclothes[?id=]: a costume, or the catalogue without id;
 * - /activity/list.html: the store's events, the latest start first, each with its state and a link to its page. */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class Pages {

    /** The page at a path, or null when there is none. */
    static String page(AppServer server, Call call, String path) {
        Store store = server.store;
        JsonObject pages = Kit.seedObject(server, "pages");
        for (String key : pages.keySet()) {
            if (key.equalsIgnoreCase(path)) {
                JsonObject page = pages.getAsJsonObject(key);
                StringBuilder body = new StringBuilder();
                for (JsonElement p : page.getAsJsonArray("Paragraphs")) {
                    body.append("<p>").append(esc(p.getAsString())).append("</p>\n");
                }
                return html(Kit.str(page, "Title"), body);
            }
        }
        if (path.startsWith("/coser/DetailPic/")) {
            JsonObject pic = store.showPics.get(path.substring("/coser/DetailPic/".length()));
            return pic == null ? null : picture(server, call, pic);
        }
        if (path.equalsIgnoreCase("/coser/Detailclothes")) {
            String id = call.get("id");
            if (Kit.empty(id)) {
                StringBuilder body = new StringBuilder();
                for (JsonObject c : store.clothes.values()) {
                    body.append(image(call, Kit.str(c, "Picture"))).append(clothesLink(c));
                }
                return html("喵集租衣", body);
            }
            JsonObject c = store.clothes.get(id);
            return c == null ? null : clothes(call, c);
        }
        if (path.equalsIgnoreCase("/activity/list.html")) {
            List<JsonObject> list = new ArrayList<>(store.activities.values());
            list.sort(Kit.newest("StartDateTime"));
            StringBuilder body = new StringBuilder();
            for (JsonObject e : list) {
                body.append(eventLink(e));
            }
            return html("活动", body);
        }
        List<JsonObject> events = new ArrayList<>();
        JsonObject home = Kit.seedObject(server, "homeConfig");
        for (String key : new String[]{"Banner", "Theme"}) {
            if (home.has(key)) {
                for (JsonElement e : home.getAsJsonArray(key)) {
                    events.add(e.getAsJsonObject());
                }
            }
        }
        events.add(Kit.seedObject(server, "activityConfig"));
        events.addAll(store.activities.values());
        for (JsonObject e : events) {
            String url = e.has("URL") ? Kit.str(e, "URL") : Kit.str(e, "Url");
            if (!Kit.empty(url) && pathOf(url).equalsIgnoreCase(path)) {
                return event(store, e);
            }
        }
        return null;
    }

    /** A theme or event page: its title and description, the clothes it is about, its shows, the services. */
    private static String event(Store store, JsonObject e) {
        String title = Kit.str(e, "Title");
        String text = title + " " + Kit.str(e, "Description");
        StringBuilder body = new StringBuilder();
        if (!Kit.empty(Kit.str(e, "Description"))) {
            body.append("<p>").append(esc(Kit.str(e, "Description"))).append("</p>\n");
        }
        if (e.has("StartDateTime")) {
            body.append("<p>活动时间：").append(esc(Kit.str(e, "StartDateTime"))).append(" 至 ")
                    .append(esc(Kit.str(e, "EndDateTime"))).append("</p>\n");
        }
        if ("shaitu".equals(Kit.str(e, "Type"))) {
            body.append("<h2>参赛晒图</h2>\n");
            for (JsonObject p : store.showPics.values()) {
                if (Kit.str(e, "Id").equals(Kit.str(p, "ActivityId"))) {
                    body.append(link("openPicShowDetail", data("id", Kit.str(p, "Id")),
                            Kit.str(p, "Title") + "  " + Kit.str(store.users.get(Kit.integer(p, "UserId")), "NickName")));
                }
            }
        }
        // the clothes whose tags the page names, else the most rented ones
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject c : store.clothes.values()) {
            for (String tag : Kit.str(c, "Tag").split(";")) {
                if (!tag.isEmpty() && text.contains(tag)) {
                    chosen.add(c);
                    break;
                }
            }
        }
        if (chosen.isEmpty()) {
            chosen.addAll(store.clothes.values());
            chosen.sort((a, b) -> Integer.compare(Kit.integer(b, "RentCount"), Kit.integer(a, "RentCount")));
            chosen = chosen.subList(0, Math.min(6, chosen.size()));
        }
        body.append("<h2>推荐衣服</h2>\n");
        Set<String> originals = new LinkedHashSet<>();
        for (JsonObject c : chosen) {
            body.append(clothesLink(c));
            originals.add(Kit.str(c, "Original"));
        }
        body.append("<h2>按作品找衣服</h2>\n");
        for (String original : originals) {
            body.append(link("openClothesList", data("original", original), original));
        }
        body.append("<h2>喵集服务</h2>\n")
                .append(link("openCouponView", new JsonObject(), "领取优惠券"))
                .append(link("openRegisterMember", new JsonObject(), "开通会员"))
                .append(link("openMemberStageView", new JsonObject(), "会员分期"))
                .append(link("openCreaditView", new JsonObject(), "芝麻信用免押金"))
                .append(link("showClothesListView", new JsonObject(), "去租衣"));
        return html(title, body);
    }

    /** A picture show: the author, the role, the pictures and how it was liked. */
    private static String picture(AppServer server, Call call, JsonObject p) {
        String id = Kit.str(p, "Id");
        StringBuilder body = new StringBuilder();
        body.append("<p>作者：").append(esc(Kit.str(server.store.users.get(Kit.integer(p, "UserId")), "NickName")))
                .append("　CN：").append(esc(Kit.str(p, "NickName"))).append("</p>\n");
        body.append("<p>角色：").append(esc(Kit.str(p, "Role"))).append("（").append(esc(Kit.str(p, "Original")))
                .append("）</p>\n");
        if (!Kit.empty(Kit.str(p, "CorporationName"))) {
            body.append("<p>社团：").append(esc(Kit.str(p, "CorporationName"))).append("</p>\n");
        }
        body.append("<p>").append(esc(Kit.str(p, "Description"))).append("</p>\n");
        for (JsonElement q : Kit.qiNius(server, call, p)) {
            body.append(image(call, Kit.str(q.getAsJsonObject(), "Path")));
        }
        body.append("<p>").append(Kit.integer(p, "ViewCount")).append(" 浏览　")
                .append(server.store.likeCount("picshow", id)).append(" 喜欢　")
                .append(Kit.comments(server.store, "picshow", id)).append(" 评论</p>\n");
        body.append(link("openPicShowDetail", data("id", id), "在喵集中查看"));
        return html(Kit.str(p, "Title"), body);
    }

    /** A costume of the catalogue: its pictures, prices and sizes. */
    private static String clothes(Call call, JsonObject c) {
        StringBuilder body = new StringBuilder();
        for (String path : Kit.str(c, "NewPicture").split(";")) {
            body.append(image(call, path));
        }
        body.append("<p>作品：").append(esc(Kit.str(c, "Original"))).append("　角色：").append(esc(Kit.str(c, "Role")))
                .append("</p>\n");
        body.append("<p>租金：").append(Kit.integer(c, "RentPrice")).append("元/").append(Kit.integer(c, "RentDay"))
                .append("天　押金：").append(Kit.integer(c, "DepositPrice")).append("元</p>\n");
        StringBuilder sizes = new StringBuilder();
        for (JsonElement s : c.getAsJsonArray("BasicCombinationSizeNumber")) {
            sizes.append(Kit.str(s.getAsJsonObject(), "Size")).append("（剩")
                    .append(Kit.integer(s.getAsJsonObject(), "AvailableNumber")).append("件） ");
        }
        body.append("<p>尺码：").append(esc(sizes.toString().trim())).append("</p>\n");
        body.append("<p>").append(esc(Kit.str(c, "Description"))).append("</p>\n");
        body.append(link("openClothesDetail", data("id", Kit.str(c, "Id")), "去租这套"));
        return html(Kit.str(c, "Title"), body);
    }

    private static String clothesLink(JsonObject c) {
        return link("openClothesDetail", data("id", Kit.str(c, "Id")), Kit.str(c, "Title") + "  租金"
                + Kit.integer(c, "RentPrice") + "元/" + Kit.integer(c, "RentDay") + "天");
    }

    /** An event of the list: its title and state, as a link to its page when it has one. */
    private static String eventLink(JsonObject e) {
        String text = Kit.str(e, "Title") + "  " + ActivityController.stateDesc(ActivityController.state(e));
        String url = Kit.str(e, "Url");
        return Kit.empty(url) ? "<p>" + esc(text) + "</p>\n"
                : "<a href=\"" + esc(pathOf(url)) + "\">" + esc(text) + "</a>\n";
    }

    /** A link that calls one of the app's bridge handlers as a page does. */
    private static String link(String handler, JsonObject data, String text) {
        return "<a href=\"javascript:void(0)\" onclick=\"" + esc("window.WebViewJavascriptBridge.callHandler('"
                + handler + "'," + data + ")") + "\">" + esc(text) + "</a>\n";
    }

    private static JsonObject data(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return data;
    }

    private static String image(Call call, String path) {
        return Kit.empty(path) ? "" : "<img src=\"" + esc(Kit.url(call, path)) + "\" alt=\"\">\n";
    }

    /** The path of a URL ("https://host/wap/a.html?x=1" or "wap/a.html" -> "/wap/a.html"). */
    private static String pathOf(String url) {
        String path = url.replaceFirst("^[A-Za-z]+://[^/]*", "");
        int query = path.indexOf('?');
        path = query < 0 ? path : path.substring(0, query);
        return path.startsWith("/") ? path : "/" + path;
    }

    private static String html(String title, StringBuilder body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333;"
                + "line-height:1.6}h1{font-size:20px}h2{font-size:16px}a{display:block;margin:8px 0;color:#e4577d}"
                + "img{max-width:100%;margin:4px 0}</style></head><body>\n<h1>" + esc(title) + "</h1>\n"
                + body + "</body></html>\n";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
