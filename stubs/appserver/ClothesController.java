/* Part of the app server stand-in (see AppServer): /api/Clothes/* — the rental catalogue (filters, search, paging,
 * details, related, newest and hottest) and the user's bag cells (join, list, remove, how many, which can be
 * bought). The catalogue comes from the seed "clothes"; cell prices from the seed "cellPrices". */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class ClothesController {
    /** The bag has at most four cells (the app names 衣格一 to 衣格四). */
    static final int MAX_CELLS = 4;
    /** Bag cells a new account starts with, and those of a user record without MaxCellNo. */
    static final int START_CELLS = 2;
    private static final String[] CELL_NAMES = {"一", "二", "三", "四"};

    static void register(AppServer server) {
        Store store = server.store;
        load(store);

        server.on("Clothes/GetFilter", call -> {
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"Role", "Style", "Original"}) {
                Set<String> values = new LinkedHashSet<>();
                for (JsonObject c : store.clothes.values()) {
                    if (!Kit.empty(Kit.str(c, field))) {
                        values.add(Kit.str(c, field));
                    }
                }
                answer.addProperty(field, String.join(";", values));
            }
            Set<String> sizes = new LinkedHashSet<>();
            for (JsonObject c : store.clothes.values()) {
                for (JsonElement s : c.getAsJsonArray("BasicCombinationSizeNumber")) {
                    sizes.add(Kit.str(s.getAsJsonObject(), "Size"));
                }
            }
            answer.addProperty("Size", String.join(";", sizes));
            return answer;
        });

        server.on("Clothes/GetList", call -> {
            String keys = lower(call.get("keys"));
            String role = call.get("role");
            String style = call.get("style");
            String original = call.get("original");
            String size = call.get("size");
            int viewer = Kit.viewer(server, call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.clothes.values()) {
                if (!Kit.empty(role) && !role.equals(Kit.str(c, "Role"))
                        || !Kit.empty(style) && !style.equals(Kit.str(c, "Style"))
                        || !Kit.empty(original) && !original.equals(Kit.str(c, "Original"))
                        || !Kit.empty(size) && sizeStock(c, size) < 0
                        || !Kit.empty(keys) && !matches(c, keys)) {
                    continue;
                }
                list.add(view(server, call, c, viewer));
            }
            return Reply.page(list, call.getInt("pageIndex", 1), call.getInt("pageSize", Kit.PAGE));
        });

        server.on("Clothes/GetModelNew", call -> {
            JsonObject c = clothes(store, call.need("id"));
            List<JsonObject> one = new ArrayList<>();
            one.add(view(server, call, c, Kit.viewer(server, call)));
            return one;
        });

        // Clothes of the same original work, then role, then style.
        server.on("Clothes/GetCorrelation", call -> {
            JsonObject c = clothes(store, call.need("clothId"));
            List<JsonObject> list = new ArrayList<>();
            for (String field : new String[]{"Original", "Role", "Style"}) {
                for (JsonObject other : store.clothes.values()) {
                    if (other != c && list.size() < 6 && same(c, other, field) && !list.contains(other)) {
                        list.add(other);
                    }
                }
            }
            return views(server, call, list);
        });

        // The newest clothes (home page).
        server.on("Clothes/GetNew", call -> {
            List<JsonObject> all = new ArrayList<>(store.clothes.values());
            all.sort(Kit.newest("CreateDateTime"));
            return views(server, call, all.subList(0, Math.min(6, all.size())));
        });

        // The most rented and liked clothes (home page).
        server.on("Clothes/GetHot", call -> {
            List<JsonObject> all = new ArrayList<>(store.clothes.values());
            all.sort((a, b) -> Integer.compare(heat(store, b), heat(store, a)));
            return views(server, call, all.subList(0, Math.min(6, all.size())));
        });

        // ---- the bag ----

        server.on("Clothes/JoinCell", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            JsonArray wanted = call.array("Combinations");
            if (wanted.size() == 0) {
                throw new Fail("请选择要加入衣袋的衣服");
            }
            JsonObject first = wanted.get(0).getAsJsonObject();
            JsonObject c = clothes(store, Kit.str(first, "ClothId"));
            if (!Kit.str(c, "BasicCombinationCode").equals(Kit.str(first, "ClothCombCode"))) {
                throw new Fail("衣服信息有误，请刷新后重试");
            }
            String size = Kit.str(first, "Size");
            if (Kit.empty(size)) {
                throw new Fail("请选择衣服尺码");
            }
            int stock = sizeStock(c, size);
            if (stock < 0) {
                throw new Fail("该衣服没有" + size + "码");
            }
            if (stock == 0) {
                throw new Fail("该尺码暂无库存");
            }
            List<JsonObject> cells = bag(store, id);
            for (JsonObject cell : cells) {
                for (JsonElement i : cell.getAsJsonArray("Items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (Kit.str(item, "ClothId").equals(Kit.str(c, "Id")) && size.equals(Kit.str(item, "Size"))
                            && Kit.str(item, "ClothCombCode").equals(Kit.str(c, "BasicCombinationCode"))) {
                        throw new Fail("该衣服已在衣袋中");
                    }
                }
            }
            if (cells.size() >= maxCells(user)) {
                throw new Fail("衣袋已满，请先清空衣格或扩容");
            }
            JsonArray items = new JsonArray();
            items.add(costumeItem(call, c, size));
            for (int k = 1; k < wanted.size(); k++) {
                JsonObject w = wanted.get(k).getAsJsonObject();
                if (!Kit.str(w, "ClothId").equals(Kit.str(c, "Id"))) {
                    throw new Fail("配件与衣服不符");
                }
                JsonObject comb = combination(c, Kit.str(w, "ClothCombCode"));
                if (comb == null) {
                    throw new Fail("配件不存在");
                }
                if (Kit.integer(comb, "AvailableNumber") <= 0) {
                    throw new Fail(Kit.str(comb, "Title") + "暂无库存");
                }
                items.add(accessoryItem(call, c, comb, Kit.empty(Kit.str(w, "Size")) ? Kit.str(comb, "Size") : Kit.str(w, "Size")));
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("CellNo", cells.size() + 1);
            cell.add("Items", items);
            cells.add(cell);
            return new Reply("加入衣袋成功", cell);
        });

        server.on("Clothes/GetCellCombination", call -> {
            int id = call.user();
            List<JsonObject> cells = bag(store, id);
            List<JsonObject> out = new ArrayList<>();
            for (int n = 0; n < cells.size(); n++) {
                JsonObject cell = cells.get(n);
                cell.addProperty("CellNo", n + 1);
                for (JsonElement i : cell.getAsJsonArray("Items")) {
                    JsonObject item = i.getAsJsonObject();
                    JsonObject c = store.clothes.get(Kit.str(item, "ClothId"));
                    if (c != null) {
                        item.add("CombinationSizeNumber", stockOf(c, Kit.str(item, "ClothCombCode")));
                    }
                }
                out.add(cell.deepCopy());
            }
            return out;
        });

        server.on("Clothes/RemoveCell", call -> {
            int id = call.user();
            int cellNo = call.getInt("cellNo", 0);
            List<JsonObject> cells = bag(store, id);
            if (cellNo < 1 || cellNo > cells.size()) {
                throw new Fail("该衣格没有衣服");
            }
            cells.remove(cellNo - 1);
            for (int n = 0; n < cells.size(); n++) {
                cells.get(n).addProperty("CellNo", n + 1);
            }
            return new Reply("删除成功", null);
        });

        server.on("Clothes/GetMaxCellNo", call -> maxCells(Kit.user(server, call.user())));

        // The cells that can still be bought, the next one first (DilatationActivity pays for the first).
        server.on("Clothes/GetCanExpandCell", call -> {
            JsonObject user = Kit.user(server, call.user());
            JsonObject prices = Kit.seedObject(server, "cellPrices");
            List<JsonObject> list = new ArrayList<>();
            for (int n = maxCells(user) + 1; n <= MAX_CELLS; n++) {
                JsonObject row = new JsonObject();
                row.addProperty("CellNo", n);
                row.addProperty("Price", Kit.str(prices, String.valueOf(n)));
                row.addProperty("Description", "扩容衣格" + CELL_NAMES[n - 1]);
                list.add(row);
            }
            return list;
        });
    }

    // ---- the catalogue ----

    /** Builds the catalogue (store.clothes, the JSON the app reads as SelectClothesListBean) from the seed. */
    private static void load(Store store) {
        List<JsonObject> seed = Kit.seed(store, "clothes");
        for (int n = 0; n < seed.size(); n++) {
            JsonObject s = seed.get(n);
            String id = Kit.str(s, "Id");
            JsonObject c = new JsonObject();
            c.addProperty("Id", id);
            for (String f : new String[]{"Title", "Description", "Original", "Role", "Style", "Tag",
                    "BasicCombinationTitle", "BasicCombinationCode"}) {
                c.addProperty(f, Kit.str(s, f));
            }
            for (String f : new String[]{"RentPrice", "RentDay", "DepositPrice", "GoOnPrice", "SalePrice", "RentCount"}) {
                c.addProperty(f, Kit.integer(s, f));
            }
            c.addProperty("Price", Kit.integer(s, "RentPrice"));
            List<String> paths = new ArrayList<>();
            for (JsonElement k : s.getAsJsonArray("Pictures")) {
                Kit.seedPicture(store, k.getAsString(), 40, 50);
                paths.add("/file/" + k.getAsString());
            }
            c.addProperty("NewPicture", String.join(";", paths));
            c.addProperty("Picture", paths.isEmpty() ? "" : paths.get(0));
            JsonArray sizes = sizes(Kit.str(s, "BasicCombinationCode"), s.getAsJsonObject("Stock"));
            c.add("BasicCombinationSizeNumber", sizes);
            int total = 0;
            String firstSize = "";
            for (JsonElement e : sizes) {
                int count = Kit.integer(e.getAsJsonObject(), "AvailableNumber");
                total += count;
                if (firstSize.isEmpty() && count > 0) {
                    firstSize = Kit.str(e.getAsJsonObject(), "Size");
                }
            }
            c.addProperty("Size", firstSize);
            c.addProperty("AvailableNumber", total);
            JsonArray combinations = new JsonArray();
            JsonElement combs = s.get("Combinations");
            if (combs != null && combs.isJsonArray()) {
                for (JsonElement e : combs.getAsJsonArray()) {
                    JsonObject sc = e.getAsJsonObject();
                    JsonObject comb = new JsonObject();
                    comb.addProperty("Title", Kit.str(sc, "Title"));
                    comb.addProperty("Type", Kit.str(sc, "Type"));
                    comb.addProperty("Price", Kit.integer(sc, "Price"));
                    Kit.seedPicture(store, Kit.str(sc, "Picture"), 40, 40);
                    comb.addProperty("Picture", "/file/" + Kit.str(sc, "Picture"));
                    comb.addProperty("NewPicture", "/file/" + Kit.str(sc, "Picture"));
                    comb.addProperty("ClothCombCode", Kit.str(sc, "ClothCombCode"));
                    comb.addProperty("ClothId", id);
                    JsonArray combSizes = sizes(Kit.str(sc, "ClothCombCode"), sc.getAsJsonObject("Stock"));
                    int combTotal = 0;
                    String combSize = "";
                    for (JsonElement cs : combSizes) {
                        combTotal += Kit.integer(cs.getAsJsonObject(), "AvailableNumber");
                        if (combSize.isEmpty()) {
                            combSize = Kit.str(cs.getAsJsonObject(), "Size");
                        }
                    }
                    comb.addProperty("Size", combSize);
                    comb.addProperty("AvailableNumber", combTotal);
                    comb.add("CombinationSizeNumber", combSizes);
                    combinations.add(comb);
                }
            }
            c.add("Combinations", combinations);
            c.addProperty("CreateDateTime", Kit.hoursAgo(Kit.num(Kit.str(s, "HoursAgo"), n)));
            c.addProperty("IsFavorite", 0);
            c.addProperty("IsTiXing", 0);
            c.addProperty("IsLike", 0);
            c.addProperty("LikeCount", 0);
            store.clothes.put(id, c);
        }
    }

    private static JsonArray sizes(String code, JsonObject stock) {
        JsonArray sizes = new JsonArray();
        if (stock != null) {
            for (String size : stock.keySet()) {
                JsonObject e = new JsonObject();
                e.addProperty("ClothesCombinationCode", code);
                e.addProperty("Size", size);
                e.addProperty("AvailableNumber", stock.get(size).getAsInt());
                sizes.add(e);
            }
        }
        return sizes;
    }

    /** A catalogue entry by id, or a refusal. */
    static JsonObject clothes(Store store, String id) {
        JsonObject c = store.clothes.get(id);
        if (c == null) {
            throw new Fail("衣服不存在或已下架");
        }
        return c;
    }

    /**
     * A catalogue entry as one user sees it: pictures as URLs on this server and the user's flags. The stored
     * records get their picture URLs at the first view (the host is known only then), so other controllers
     * that hand them out (User/GetMyFavoriteClothes) give URLs too.
     */
    static JsonObject view(AppServer server, Call call, JsonObject c, int viewer) {
        Store store = server.store;
        if (Kit.str(c, "NewPicture").startsWith("/")) {
            for (JsonObject each : store.clothes.values()) {
                absolute(call, each);
            }
        }
        String id = Kit.str(c, "Id");
        JsonObject v = c.deepCopy();
        v.addProperty("IsFavorite", viewer > 0 && store.liked("favorite", viewer).contains(id) ? 1 : 0);
        v.addProperty("IsTiXing", viewer > 0 && store.liked("fanjia", viewer).contains(id) ? 1 : 0);
        v.addProperty("IsLike", viewer > 0 && store.liked("clothes", viewer).contains(id) ? 1 : 0);
        v.addProperty("LikeCount", store.likeCount("clothes", id));
        return v;
    }

    private static List<JsonObject> views(AppServer server, Call call, List<JsonObject> list) {
        int viewer = Kit.viewer(server, call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            out.add(view(server, call, c, viewer));
        }
        return out;
    }

    /** Turns the record's picture paths ("/file/x") into URLs on the host the caller used. */
    private static void absolute(Call call, JsonObject c) {
        String pictures = Kit.str(c, "NewPicture");
        if (pictures.startsWith("/")) {
            List<String> urls = new ArrayList<>();
            for (String p : pictures.split(";")) {
                urls.add(Kit.url(call, p));
            }
            c.addProperty("NewPicture", String.join(";", urls));
            for (JsonElement e : c.getAsJsonArray("Combinations")) {
                e.getAsJsonObject().addProperty("NewPicture", Kit.url(call, Kit.str(e.getAsJsonObject(), "NewPicture")));
            }
        }
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(JsonObject c, String keys) {
        for (String f : new String[]{"Title", "Role", "Original", "Style", "Tag", "Description"}) {
            if (Kit.str(c, f).toLowerCase(Locale.ROOT).contains(keys)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return !Kit.empty(Kit.str(a, field)) && Kit.str(a, field).equals(Kit.str(b, field));
    }

    private static int heat(Store store, JsonObject c) {
        return Kit.integer(c, "RentCount") + store.likeCount("clothes", Kit.str(c, "Id"));
    }

    /** The stock of the costume in one size; -1 when the costume has no such size. */
    static int sizeStock(JsonObject c, String size) {
        for (JsonElement e : c.getAsJsonArray("BasicCombinationSizeNumber")) {
            if (size.equalsIgnoreCase(Kit.str(e.getAsJsonObject(), "Size"))) {
                return Kit.integer(e.getAsJsonObject(), "AvailableNumber");
            }
        }
        return -1;
    }

    private static JsonObject combination(JsonObject c, String code) {
        for (JsonElement e : c.getAsJsonArray("Combinations")) {
            if (code.equals(Kit.str(e.getAsJsonObject(), "ClothCombCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The per-size stock of the costume or of one of its accessories. */
    private static JsonArray stockOf(JsonObject c, String code) {
        if (code.equals(Kit.str(c, "BasicCombinationCode"))) {
            return c.getAsJsonArray("BasicCombinationSizeNumber").deepCopy();
        }
        JsonObject comb = combination(c, code);
        return comb == null ? new JsonArray() : comb.getAsJsonArray("CombinationSizeNumber").deepCopy();
    }

    // ---- the bag ----

    /** The user's bag cells (a live list). */
    static List<JsonObject> bag(Store store, int id) {
        return store.cells.computeIfAbsent(id, k -> new ArrayList<>());
    }

    static int maxCells(JsonObject user) {
        return user.has("MaxCellNo") ? Kit.integer(user, "MaxCellNo") : START_CELLS;
    }

    /** The costume as a bag item (MyClothesBagDetailsBean.ItemsBean). */
    private static JsonObject costumeItem(Call call, JsonObject c, String size) {
        JsonObject item = new JsonObject();
        item.addProperty("ClothCombCode", Kit.str(c, "BasicCombinationCode"));
        item.addProperty("ClothId", Kit.str(c, "Id"));
        item.addProperty("Size", size);
        item.addProperty("Picture", Kit.url(call, Kit.str(c, "Picture")));
        item.addProperty("ClothTitle", Kit.str(c, "Title"));
        item.addProperty("CombTitle", Kit.str(c, "BasicCombinationTitle"));
        item.addProperty("Type", "出租");
        item.addProperty("RentDay", Kit.integer(c, "RentDay"));
        item.addProperty("RentPrice", Kit.integer(c, "RentPrice"));
        item.addProperty("Price", Kit.integer(c, "RentPrice"));
        item.addProperty("SalePrice", Kit.integer(c, "SalePrice"));
        item.addProperty("GoOnPrice", Kit.integer(c, "GoOnPrice"));
        item.addProperty("DepositPrice", Kit.integer(c, "DepositPrice"));
        item.add("CombinationSizeNumber", stockOf(c, Kit.str(c, "BasicCombinationCode")));
        return item;
    }

    /** An accessory as a bag item: its own price, no deposit. */
    private static JsonObject accessoryItem(Call call, JsonObject c, JsonObject comb, String size) {
        JsonObject item = new JsonObject();
        item.addProperty("ClothCombCode", Kit.str(comb, "ClothCombCode"));
        item.addProperty("ClothId", Kit.str(c, "Id"));
        item.addProperty("Size", size);
        item.addProperty("Picture", Kit.url(call, Kit.str(comb, "Picture")));
        item.addProperty("ClothTitle", Kit.str(c, "Title"));
        item.addProperty("CombTitle", Kit.str(comb, "Title"));
        item.addProperty("Type", Kit.str(comb, "Type"));
        item.addProperty("RentDay", Kit.integer(c, "RentDay"));
        item.addProperty("RentPrice", Kit.integer(comb, "Price"));
        item.addProperty("Price", Kit.integer(comb, "Price"));
        item.addProperty("SalePrice", 0);
        item.addProperty("GoOnPrice", 0);
        item.addProperty("DepositPrice", 0);
        item.add("CombinationSizeNumber", comb.getAsJsonArray("CombinationSizeNumber").deepCopy());
        return item;
    }
}
