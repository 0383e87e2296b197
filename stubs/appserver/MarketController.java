/* Part of the app server stand-in (see AppServer): /api/Market/* — the market: skills, costumes for rent or
 * sale, daily posts and questions (lists, details, publish and edit, my posts, bump, delete), the mixed feed of
 * the market home with picture shows, the top icons, the coin ledger and the coin mall (goods, exchanges).
 * Seed: "marketPosts", "marketMenu", "goods", "coins". */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

class MarketController {
    static final String DAY = "daycommon", QUESTION = "question", CLOTHES = "clothes", SKILL = "skill";

    static void register(AppServer server) {
        Store store = server.store;
        load(store);

        // ---- the market home ----

        server.on("Market/GetTopIcon", call -> {
            List<JsonObject> menu = Kit.seed(store, "marketMenu");
            menu.sort((a, b) -> Integer.compare(Kit.integer(a, "Sort"), Kit.integer(b, "Sort")));
            for (JsonObject m : menu) {
                m.addProperty("Icon", Kit.url(call, Kit.str(m, "Icon")));
            }
            return menu;
        });

        // Everything published, picture shows included, the latest (or latest bumped) first.
        server.on("Market/GetAll", call -> {
            List<JsonObject> list = feedViews(server, call, feed(store, author -> true), Kit.viewer(server, call));
            return Reply.page(list, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // The users with the most skills on offer (home page).
        server.on("Market/GetTopSkillUser", call -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject p : published(store, SKILL)) {
                counts.merge(Kit.integer(p, "UserId"), 1, Integer::sum);
            }
            List<Integer> ids = new ArrayList<>(counts.keySet());
            ids.sort((a, b) -> Integer.compare(counts.get(b), counts.get(a)));
            List<JsonObject> list = new ArrayList<>();
            for (int id : ids.subList(0, Math.min(3, ids.size()))) {
                JsonObject user = store.users.get(id);
                if (user != null) {
                    JsonObject u = new JsonObject();
                    u.addProperty("UserId", String.valueOf(id));
                    u.addProperty("NickName", Kit.str(user, "NickName"));
                    u.addProperty("Avatar", Kit.url(call, Kit.str(user, "Avatar")));
                    u.addProperty("Phone", Kit.str(user, "Phone"));
                    list.add(u);
                }
            }
            return list;
        });

        // ---- lists ----

        server.on("Market/GetSkillNew", call -> {
            String skillId = call.get("skillId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : published(store, SKILL)) {
                if (Kit.empty(skillId) || Arrays.asList(Kit.str(p, "SkillId").split(";")).contains(skillId.trim())) {
                    list.add(p);
                }
            }
            return Reply.page(views(server, call, list, Kit.viewer(server, call)), call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // The skills of one user: userId is whose; loginUserId (or the token) is who looks.
        server.on("Market/GetMyPublishSkill", call -> {
            int owner = call.getInt("userId", 0);
            if (owner <= 0) {
                throw new Fail("请先登录");
            }
            Kit.user(server, owner);
            int viewer = call.tokenUser() > 0 ? call.tokenUser() : call.getInt("loginUserId", owner);
            return views(server, call, own(store, SKILL, owner), viewer);
        });

        server.on("Market/GetClothesNew", call -> Reply.page(views(server, call, published(store, CLOTHES),
                Kit.viewer(server, call)), call.getInt("pageIndex", 1), Kit.PAGE));

        // The most viewed costumes, three to a page.
        server.on("Market/GetClothesRecommend", call -> {
            List<JsonObject> list = published(store, CLOTHES);
            list.sort((a, b) -> Integer.compare(Kit.integer(b, "ViewCount"), Kit.integer(a, "ViewCount")));
            return Reply.page(views(server, call, list, Kit.viewer(server, call)), call.getInt("pageIndex", 1), 3);
        });

        server.on("Market/GetDayCommonNew", call -> Reply.page(views(server, call, published(store, DAY),
                Kit.viewer(server, call)), call.getInt("pageIndex", 1), Kit.PAGE));

        server.on("Market/GetQuestionNew", call -> Reply.page(views(server, call, published(store, QUESTION),
                Kit.viewer(server, call)), call.getInt("pageIndex", 1), Kit.PAGE));

        server.on("Market/GetMyPublishClothes", call -> {
            int id = call.user();
            return views(server, call, own(store, CLOTHES, id), id);
        });

        // My costumes offered for rent.
        server.on("Market/GetMyRentClothes", call -> {
            int id = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : own(store, CLOTHES, id)) {
                if ("rent".equals(Kit.str(p, "RentType"))) {
                    list.add(p);
                }
            }
            return views(server, call, list, id);
        });

        server.on("Market/GetMyPublishDayCommon", call -> {
            int id = call.user();
            return views(server, call, own(store, DAY, id), id);
        });

        server.on("Market/GetMyPublishQuestion", call -> {
            int id = call.user();
            return views(server, call, own(store, QUESTION, id), id);
        });

        // ---- one post (each view counts) ----

        server.on("Market/GetModel", call -> detail(server, call, CLOTHES));
        server.on("Market/GetSkillModel", call -> detail(server, call, SKILL));
        server.on("Market/GetCommonModel", call -> detail(server, call, null));

        // ---- publish and edit ----

        server.on("Market/OperateClothes", call -> {
            int id = call.user();
            JsonObject post = editable(server, call, id, "Code", CLOTHES);
            String title = Kit.need(call, "Title", "请输入名称！");
            String role = Kit.need(call, "Role", "请输入角色！");
            String original = Kit.need(call, "Original", "请输入原作！");
            String size = Kit.need(call, "Size", "请输入尺码！");
            String province = Kit.need(call, "Provice", "请选择您所在的地区！");
            String tag = Kit.need(call, "Tag", "请添加标签");
            String rentType = call.get("RentType");
            if (!"rent".equals(rentType) && !"sale".equals(rentType)) {
                throw new Fail("请选择出租或出售");
            }
            JsonArray pictures = Kit.pictures(server, call, 3, 9, "最少添加3张图片", "最多添加9张图片");
            double expressFee = Kit.needNumber(call, "ExpressFee", "请输入快递费用");
            if ("rent".equals(rentType)) {
                double rent = Kit.needNumber(call, "RentAmount", "请输入日租价格");
                double deposit = Kit.needNumber(call, "DepositAmount", "请输入押金");
                int min = (int) Kit.needNumber(call, "MinRentDay", "请输入起租天数");
                int max = (int) Kit.needNumber(call, "MaxRentDay", "请输入最大租赁天数");
                if (rent <= 0) {
                    throw new Fail("请输入日租价格");
                }
                if (min < 1 || max < min) {
                    throw new Fail("起租天数不能大于最大租赁天数");
                }
                post.addProperty("RentAmount", Kit.amount(rent));
                post.addProperty("DepositAmount", Kit.amount(deposit));
                post.addProperty("MinRentDay", min);
                post.addProperty("MaxRentDay", max);
                post.addProperty("WashType", String.valueOf(call.get("WashType")));
                post.addProperty("SaleAmount", "0");
            } else {
                double sale = Kit.needNumber(call, "SaleAmount", "请输入出售价格");
                if (sale <= 0) {
                    throw new Fail("请输入出售价格");
                }
                post.addProperty("SaleAmount", Kit.amount(sale));
                post.addProperty("RentAmount", "0");
                post.addProperty("DepositAmount", "0");
                post.addProperty("MinRentDay", 0);
                post.addProperty("MaxRentDay", 0);
                post.addProperty("WashType", "");
            }
            post.addProperty("ExpressFee", Kit.amount(expressFee));
            post.addProperty("RentType", rentType);
            post.addProperty("Title", title);
            post.addProperty("Role", role);
            post.addProperty("Original", original);
            post.addProperty("Size", size);
            post.addProperty("Tag", tag);
            post.add("QiNius", pictures);
            for (String f : new String[]{"BuyDate", "BuyShop", "Flaws", "Description", "Nation", "City", "District",
                    "Street", "Address"}) {
                post.addProperty(f, Kit.text(call, f));
            }
            post.addProperty("Provice", province);
            return save(server, call, post, id);
        });

        server.on("Market/OperateCommon", call -> {
            int id = call.user();
            String type = call.get("Type");
            if (!DAY.equals(type) && !QUESTION.equals(type)) {
                throw new Fail("发布类型有误");
            }
            JsonObject post = editable(server, call, id, "code", type);
            String title = Kit.need(call, "Title", DAY.equals(type) ? "请输入日常内容！" : "请输入问题！");
            if (DAY.equals(type) && title.length() > 200) {
                throw new Fail("日常内容不能超过200字哦！");
            }
            post.addProperty("Title", title);
            post.addProperty("Description", Kit.text(call, "Description"));
            post.add("QiNius", Kit.pictures(server, call, 0, 20, "", "最多添加20张图片"));
            if (!post.has("Provice")) {
                JsonObject user = store.users.get(id);
                for (String f : new String[]{"Nation", "Provice", "City", "District"}) {
                    post.addProperty(f, Kit.str(user, f));
                }
            }
            return save(server, call, post, id);
        });

        server.on("Market/OperateSkill", call -> {
            int id = call.user();
            JsonObject post = editable(server, call, id, "Code", SKILL);
            String title = Kit.need(call, "Title", "请输入名称！");
            String description = Kit.need(call, "Description", "请输入详细描述！");
            String skillIds = Kit.need(call, "SkillId", "请添加标签");
            List<String> names = new ArrayList<>();
            for (String skillId : skillIds.split(";")) {
                String name = skillName(store, skillId.trim());
                if (name == null) {
                    throw new Fail("技能标签不存在");
                }
                names.add(name);
            }
            if (names.size() > 3) {
                throw new Fail("最多只能选择3个技能哦！");
            }
            double price = Kit.needNumber(call, "AvgPrice", "请填写均价！");
            String province = Kit.need(call, "Provice", "请选择所在地！");
            String phone = Kit.need(call, "Phone", "请填写手机号！");
            JsonArray pictures = Kit.pictures(server, call, 3, 9, "最少添加3张图片", "最多添加9张图片");
            post.addProperty("Title", title);
            post.addProperty("Description", description);
            post.addProperty("SkillId", String.join(";", Arrays.asList(skillIds.trim().split("\\s*;\\s*"))));
            post.addProperty("SkillName", String.join(";", names));
            post.addProperty("Tag", Kit.empty(call.get("Tag")) ? String.join(";", names) : call.get("Tag").trim());
            post.addProperty("AvgPrice", Kit.amount(price));
            post.addProperty("Unit", Kit.empty(call.get("Unit")) ? "次" : call.get("Unit").trim());
            post.addProperty("Phone", phone);
            post.addProperty("WebChat", Kit.text(call, "WebChat"));
            post.addProperty("QQ", Kit.text(call, "QQ"));
            post.addProperty("Provice", province);
            post.addProperty("City", Kit.text(call, "City"));
            post.addProperty("District", Kit.text(call, "District"));
            post.add("QiNius", pictures);
            return save(server, call, post, id);
        });

        // ---- my posts: bump to the top, delete ----

        server.on("Market/RefreshClothes", call -> bump(server, call, CLOTHES));
        server.on("Market/RefreshSkill", call -> bump(server, call, SKILL));
        server.on("Market/RefreshCommon", call -> bump(server, call, null));
        server.on("Market/DeleteClothes", call -> delete(server, call, CLOTHES));
        server.on("Market/DeleteSkill", call -> delete(server, call, SKILL));
        server.on("Market/DeleteCommon", call -> delete(server, call, null));

        // ---- coins ----

        server.on("Market/GetMyMiaoBiRecordByPager", call -> {
            int id = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.coins) {
                if (Kit.integer(r, "UserId") == id) {
                    JsonObject v = r.deepCopy();
                    v.addProperty("TypeDesc", Kit.integer(r, "Type") == 10 ? "收入" : "支出");
                    v.addProperty("RecordTimeDesc", Kit.str(r, "RecordTime").substring(0, 16));
                    list.add(v);
                }
            }
            list.sort(Kit.newest("RecordTime"));
            return Reply.page(list, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        server.on("Market/GetGoodsList", call -> {
            int viewer = Kit.viewer(server, call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.goods.values()) {
                list.add(goodsView(store, call, g, viewer));
            }
            list.sort((a, b) -> Integer.compare(Kit.integer(a, "Sort"), Kit.integer(b, "Sort")));
            return list;
        });

        server.on("Market/ExchangeGoods", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            JsonObject goods = store.goods.get(call.getInt("GoodsId", 0));
            if (goods == null || Kit.integer(goods, "State") != 1) {
                throw new Fail("商品不存在或已下架");
            }
            String by = Kit.need(call, "ReceiveBy", "请输入收货人姓名！");
            String phone = Kit.need(call, "ReceivePhone", "请输入手机号！");
            String address = Kit.need(call, "ReceiveAddress", "请输入收货地址！");
            if (Kit.integer(goods, "Stock") <= 0) {
                throw new Fail("该商品已兑完");
            }
            int price = Kit.integer(goods, "Amount");
            if (balance(store, id) < price) {
                throw new Fail("喵币不足");
            }
            goods.addProperty("Stock", Kit.integer(goods, "Stock") - 1);
            JsonObject exchange = new JsonObject();
            exchange.addProperty("Code", "E" + store.nextId());
            exchange.addProperty("GoodId", Kit.integer(goods, "Id"));
            exchange.addProperty("UserId", id);
            exchange.addProperty("Amount", price);
            exchange.addProperty("ReceiveBy", by);
            exchange.addProperty("ReceivePhone", phone);
            exchange.addProperty("ReceiveAddress", address);
            exchange.addProperty("State", 10);
            exchange.addProperty("CreateDateTime", Kit.now());
            store.exchanges.add(exchange);
            coin(store, id, "兑换", "兑换 " + Kit.str(goods, "Name"), 20, price);
            JsonObject answer = exchangeView(store, call, exchange, user);
            return new Reply("兑换成功", answer);
        });

        server.on("Market/GetMyExchange", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : store.exchanges) {
                if (Kit.integer(e, "UserId") == id) {
                    list.add(exchangeView(store, call, e, user));
                }
            }
            list.sort(Kit.newest("CreateDateTime"));
            return list;
        });
    }

    // ---- seed ----

    private static void load(Store store) {
        List<JsonObject> seed = Kit.seed(store, "marketPosts");
        for (int n = 0; n < seed.size(); n++) {
            JsonObject p = seed.get(n);
            Kit.seedPost(store, p, n);
            if (SKILL.equals(Kit.str(p, "Type"))) {
                List<String> names = new ArrayList<>();
                for (String id : Kit.str(p, "SkillId").split(";")) {
                    String name = skillName(store, id);
                    names.add(name == null ? id : name);
                }
                p.addProperty("SkillName", String.join(";", names));
            }
            store.posts.put(Kit.str(p, "Code"), p);
        }
        for (JsonObject g : Kit.seed(store, "goods")) {
            Kit.seedPicture(store, Kit.str(g, "Cover"), 40, 40);
            JsonArray pictures = Kit.pictureKeys(g.remove("Pictures"));
            Kit.seedPictures(store, pictures, 40, 40);
            g.add("QiNius", pictures);
            g.addProperty("State", g.has("State") ? Kit.integer(g, "State") : 1);
            g.addProperty("CreateDateTime", Kit.hoursAgo(24 * 30));
            store.goods.put(Kit.integer(g, "Id"), g);
        }
        for (JsonObject r : Kit.seed(store, "coins")) {
            r.addProperty("Id", store.nextId());
            r.addProperty("RecordTime", Kit.hoursAgo(Kit.num(Kit.str(r, "HoursAgo"), 0)));
            r.remove("HoursAgo");
            store.coins.add(r);
        }
    }

    /** The name of a skill tag (Dictionary "skill" entries of the seed), or null. */
    static String skillName(Store store, String id) {
        for (JsonObject d : Kit.seed(store, "dictionary")) {
            if ("skill".equals(Kit.str(d, "Type")) && id.equals(Kit.str(d, "Id"))) {
                return Kit.str(d, "Name");
            }
        }
        return null;
    }

    // ---- posts ----

    /** Published posts of a type (all types for null), the latest (or latest bumped) first. */
    static List<JsonObject> published(Store store, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.posts.values()) {
            if ((type == null || type.equals(Kit.str(p, "Type"))) && !draft(p)) {
                list.add(p);
            }
        }
        list.sort(Kit.newest("RefreshDateTime"));
        return list;
    }

    /** A post kept as a draft (isTemp=1): only its author sees it. */
    private static boolean draft(JsonObject p) {
        return "1".equals(Kit.str(p, "IsTemp"));
    }

    /**
     * The mixed feed (the market home, a club's page): the published posts and the picture shows of the authors
     * that pass, the latest (or latest bumped) first; the sort is stable, so at equal times posts come before
     * shows, each in store order.
     */
    static List<JsonObject> feed(Store store, IntPredicate author) {
        List<JsonObject> list = feedItems(store, author);
        list.sort(Kit.newest("RefreshDateTime"));
        return list;
    }

    /** What the feed holds, unsorted (enough to count it): the posts, then the shows, in store order. */
    static List<JsonObject> feedItems(Store store, IntPredicate author) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.posts.values()) {
            if (!draft(p) && author.test(Kit.integer(p, "UserId"))) {
                list.add(p);
            }
        }
        for (JsonObject p : store.showPics.values()) {
            if (author.test(Kit.integer(p, "UserId"))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The feed as the app reads it: posts (they have a Code) by view, picture shows by ShowPicController.view. */
    static List<JsonObject> feedViews(AppServer server, Call call, List<JsonObject> feed, int viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : feed) {
            list.add(p.has("Code") ? view(server, call, p, viewer) : ShowPicController.view(server, call, p, viewer));
        }
        return list;
    }

    /** One user's posts of a type, drafts included, the latest first. */
    private static List<JsonObject> own(Store store, String type, int user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.posts.values()) {
            if (type.equals(Kit.str(p, "Type")) && Kit.integer(p, "UserId") == user) {
                list.add(p);
            }
        }
        list.sort(Kit.newest("RefreshDateTime"));
        return list;
    }

    private static List<JsonObject> views(AppServer server, Call call, List<JsonObject> posts, int viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts) {
            list.add(view(server, call, p, viewer));
        }
        return list;
    }

    /** The kind and object under which a post is liked (Like/*, server A) and commented (Comment/*). */
    static String likeKind(JsonObject p) {
        String type = Kit.str(p, "Type");
        return DAY.equals(type) || QUESTION.equals(type) ? DAY : "picshow";
    }

    static String commentType(JsonObject p) {
        String type = Kit.str(p, "Type");
        return QUESTION.equals(type) ? DAY : type;
    }

    /** A post as the app reads it (MarketBeen, DayBeen, SkillMarkent, SkillDetail, ClothesMarkent, RentDetail, MyJishiBeen). */
    static JsonObject view(AppServer server, Call call, JsonObject p, int viewer) {
        Store store = server.store;
        JsonObject v = p.deepCopy();
        v.remove("IsTemp");
        String code = Kit.str(p, "Code");
        int author = Kit.integer(p, "UserId");
        Kit.author(server, call, v, author, "NickName");
        v.addProperty("Id", code);
        JsonArray qiNius = Kit.qiNius(server, call, p);
        v.add("QiNius", qiNius);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < qiNius.size(); i++) {
            paths.add(Kit.str(qiNius.get(i).getAsJsonObject(), "Path"));
        }
        v.addProperty("Cover", paths.isEmpty() ? "" : paths.get(0));
        v.addProperty("Picture", String.join(";", paths));
        v.addProperty("PictureCount", paths.size());
        v.addProperty("PlaceDesc", Kit.place(p));
        v.addProperty("CreateDateTimeDesc", Kit.ago(Kit.str(p, "RefreshDateTime")));
        v.addProperty("PublishTimeDesc", Kit.ago(Kit.str(p, "RefreshDateTime")));
        String type = Kit.str(p, "Type");
        if (CLOTHES.equals(type)) {
            boolean rent = "rent".equals(Kit.str(p, "RentType"));
            v.addProperty("PriceDesc", rent ? Kit.str(p, "RentAmount") + "/天" : Kit.str(p, "SaleAmount"));
            v.addProperty("ExpressType", Kit.num(Kit.str(p, "ExpressFee"), 0) > 0 ? "kuaidi" : "baoyou");
        } else if (SKILL.equals(type)) {
            v.addProperty("PriceDesc", Kit.str(p, "AvgPrice") + "/" + Kit.str(p, "Unit"));
            v.addProperty("CustomPrice", Kit.str(p, "AvgPrice"));
        }
        String kind = likeKind(p);
        v.addProperty("IsLike", viewer > 0 && store.liked(kind, viewer).contains(code) ? 1 : 0);
        v.addProperty("LikeCount", store.likeCount(kind, code));
        int comments = Kit.comments(store, commentType(p), code);
        v.addProperty("CommentCount", comments);
        v.addProperty("MessageCount", comments);
        v.addProperty("ShareCount", 0);
        v.addProperty("IsWatch", viewer > 0 && store.liked("user", viewer).contains(String.valueOf(author)) ? 1 : 0);
        return v;
    }

    /** Market/GetModel, GetSkillModel, GetCommonModel: one post in a list of one; the view is counted. */
    private static Object detail(AppServer server, Call call, String type) {
        JsonObject p = server.store.posts.get(call.need("code"));
        String t = p == null ? null : Kit.str(p, "Type");
        boolean fits = p != null && (type == null ? DAY.equals(t) || QUESTION.equals(t) : type.equals(t));
        int viewer = Kit.viewer(server, call);
        if (!fits || draft(p) && Kit.integer(p, "UserId") != viewer) {
            throw new Fail("内容不存在或已删除");
        }
        p.addProperty("ViewCount", Kit.integer(p, "ViewCount") + 1);
        List<JsonObject> one = new ArrayList<>();
        one.add(view(server, call, p, viewer));
        return one;
    }

    /** The post to write: a new one, or (with a code) the caller's own post of that type. */
    private static JsonObject editable(AppServer server, Call call, int user, String codeParam, String type) {
        String code = call.get(codeParam);
        if (Kit.empty(code)) {
            JsonObject post = new JsonObject();
            post.addProperty("Type", type);
            post.addProperty("UserId", user);
            return post;
        }
        JsonObject post = server.store.posts.get(code.trim());
        if (post == null || !type.equals(Kit.str(post, "Type"))) {
            throw new Fail("内容不存在或已删除");
        }
        if (Kit.integer(post, "UserId") != user) {
            throw new Fail("只能编辑自己发布的内容");
        }
        return post;
    }

    /** Stores a new or edited post (isTemp=1 keeps it as a draft) and answers it. */
    private static Reply save(AppServer server, Call call, JsonObject post, int user) {
        Store store = server.store;
        boolean draft = "1".equals(call.get("isTemp"));
        post.addProperty("IsTemp", draft ? "1" : "0");
        if (!post.has("Code")) {
            String prefix = CLOTHES.equals(Kit.str(post, "Type")) ? "C" : SKILL.equals(Kit.str(post, "Type")) ? "S"
                    : DAY.equals(Kit.str(post, "Type")) ? "D" : "Q";
            post.addProperty("Code", prefix + store.nextId());
            post.addProperty("CreateDateTime", Kit.now());
            post.addProperty("RefreshDateTime", Kit.now());
            post.addProperty("ViewCount", 0);
            store.posts.put(Kit.str(post, "Code"), post);
        }
        return new Reply(draft ? "保存成功" : "发布成功", view(server, call, post, user));
    }

    /** The caller's own post by the code parameter (of a type, or a daily post / question for null). */
    private static JsonObject mine(AppServer server, Call call, String type) {
        int user = call.user();
        JsonObject post = server.store.posts.get(call.need("code"));
        String t = post == null ? null : Kit.str(post, "Type");
        if (post == null || (type == null ? !DAY.equals(t) && !QUESTION.equals(t) : !type.equals(t))) {
            throw new Fail("内容不存在或已删除");
        }
        if (Kit.integer(post, "UserId") != user) {
            throw new Fail("只能操作自己发布的内容");
        }
        return post;
    }

    private static Reply bump(AppServer server, Call call, String type) {
        JsonObject post = mine(server, call, type);
        post.addProperty("RefreshDateTime", Kit.now());
        return new Reply("刷新成功", null);
    }

    private static Reply delete(AppServer server, Call call, String type) {
        JsonObject post = mine(server, call, type);
        server.store.posts.remove(Kit.str(post, "Code"));
        return new Reply("删除成功", null);
    }

    // ---- coins ----

    /** A user's coins: income less spending. */
    static int balance(Store store, int user) {
        int sum = 0;
        for (JsonObject r : store.coins) {
            if (Kit.integer(r, "UserId") == user) {
                sum += Kit.integer(r, "Type") == 10 ? Kit.integer(r, "Amount") : -Kit.integer(r, "Amount");
            }
        }
        return sum;
    }

    /** Writes a line of the coin ledger (type 10 income, 20 spending). */
    static void coin(Store store, int user, String channel, String subChannel, int type, int amount) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", store.nextId());
        r.addProperty("UserId", user);
        r.addProperty("Channel", channel);
        r.addProperty("SubChannel", subChannel);
        r.addProperty("Type", type);
        r.addProperty("Amount", amount);
        r.addProperty("RecordTime", Kit.now());
        store.coins.add(r);
    }

    private static int exchanges(Store store, int goodsId) {
        int count = 0;
        for (JsonObject e : store.exchanges) {
            if (Kit.integer(e, "GoodId") == goodsId) {
                count++;
            }
        }
        return count;
    }

    /** A good as the app reads it (MBBeen), with the looker's coins in MyMB. */
    private static JsonObject goodsView(Store store, Call call, JsonObject g, int viewer) {
        JsonObject v = g.deepCopy();
        v.remove("QiNius");
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < g.getAsJsonArray("QiNius").size(); i++) {
            pictures.add(Kit.url(call, Kit.str(g.getAsJsonArray("QiNius").get(i).getAsJsonObject(), "Key")));
        }
        v.addProperty("Cover", Kit.url(call, Kit.str(g, "Cover")));
        v.addProperty("Picture", String.join(";", pictures));
        v.addProperty("ExchangeCount", exchanges(store, Kit.integer(g, "Id")));
        v.addProperty("IsDelete", Kit.integer(g, "State") != 1);
        v.addProperty("CreateDateTimeDesc", Kit.str(g, "CreateDateTime").substring(0, 10));
        v.addProperty("MyMB", String.valueOf(viewer > 0 ? balance(store, viewer) : 0));
        return v;
    }

    /** An exchange as the app reads it (ConverProductBeen). */
    private static JsonObject exchangeView(Store store, Call call, JsonObject e, JsonObject user) {
        JsonObject v = e.deepCopy();
        JsonObject g = store.goods.get(Kit.integer(e, "GoodId"));
        v.addProperty("GName", Kit.str(g, "Name"));
        v.addProperty("Description", Kit.str(g, "Description"));
        v.addProperty("Cover", Kit.url(call, Kit.str(g, "Cover")));
        v.addProperty("Picture", Kit.url(call, Kit.str(g, "Cover")));
        v.addProperty("NickName", Kit.str(user, "NickName"));
        v.addProperty("UserPhone", Kit.str(user, "Phone"));
        v.addProperty("CreateDateTimeDesc", Kit.str(e, "CreateDateTime").substring(0, 16));
        v.addProperty("ExpressDesc", Kit.integer(e, "State") == 10 ? "待发货" : "已发货");
        v.add("ExpressInc", null);
        v.add("ExpressNo", null);
        v.add("DeliveryDate", null);
        return v;
    }
}
