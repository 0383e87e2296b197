/* Part of the app server stand-in (see AppServer): the state shared by the controllers, kept in memory. */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

    // ---- Shared between the controllers of server A (User, Common, Comment, Like, QiNiu, Pay, Order,
    // Dictionary) and server B (Clothes, Market, Corporation, ShowPic, Activity). ----

    /**
     * The clothes catalogue by Id, each the JSON the app reads as SelectClothesListBean. Kept by
     * ClothesController (server B); the per-user flags IsFavorite/IsTiXing/IsLike are worked out per
     * request from {@link #likes}. Read by User/GetMyFavoriteClothes (server A).
     */
    public final Map<String, JsonObject> clothes = new LinkedHashMap<>();
    /**
     * Bag cells by user id, each the JSON the app reads as MyClothesBagDetailsBean {CellNo, Items:[{ClothCombCode,
     * ClothId, Size, Picture, ClothTitle, CombTitle, Type, RentPrice, Price, DepositPrice (int), GoOnPrice (int),
     * ...}]}. Kept by ClothesController (server B: JoinCell, RemoveCell, GetCellCombination); Order/Rent
     * (server A) takes the ordered items out of their cells into the order and drops the cells left without
     * items (so keep only cells holding items here). Items are matched by ClothCombCode + ClothId + Size. A user's number of
     * cells is the "MaxCellNo" of the user record (users).
     */
    public final Map<Integer, List<JsonObject>> cells = new HashMap<>();
    /**
     * Likes, follows and favourites: kind -> user id -> object ids. Kinds: "clothes" (Like/LikeClothes),
     * "picshow" (Like/LikePicShow), "daycommon" (Like/LikeDayCommon), "user" (Like/LikeUser: whom the user
     * follows, ids as strings), "favorite" (User/Favorite Type clothes), "fanjia" (User/Favorite Type fanjia,
     * back-in-stock reminder). Toggled by server A; read by server B for IsLike/IsFavorite/IsTiXing/IsWatch
     * and like counts.
     */
    public final Map<String, Map<Integer, Set<String>>> likes = new HashMap<>();
    /**
     * Comments and replies (Comment/Add), each {Id, ObjectId, ObjectType ("picshow" for Comment/GetList,
     * else "daycommon"/"clothes"/"skill"), UserId, NickName, Avatar, Content, ReplyId, ReplyUserId,
     * CreateDateTime}. Kept by CommentController (server A); server B may count them per object.
     */
    public final List<JsonObject> comments = new ArrayList<>();
    /**
     * Market posts by Code (server B, MarketController): daily posts ("daycommon"), questions ("question"),
     * costumes for rent/sale ("clothes") and skills ("skill"), each {Code, Type, UserId, Title, Description, Tag,
     * QiNius:[{Key, Sort}], CreateDateTime, RefreshDateTime, ViewCount, ...}. Like/LikeDayCommon and
     * Comment/* (server A) refer to them by Code; Type "question" is liked and commented as "daycommon".
     */
    public final Map<String, JsonObject> posts = new LinkedHashMap<>();
    /**
     * Picture shows by Id (server B, ShowPicController), each {Id, UserId, Title, Description, NickName (the CN),
     * Original, Role, Tag, CorporationName, ActivityId, QiNius:[{Key, Sort}], CreateDateTime, ViewCount, ...}.
     * Like/LikePicShow and Comment/GetList, Add (server A) refer to them by Id.
     */
    public final Map<String, JsonObject> showPics = new LinkedHashMap<>();

    // ---- Server B's own state (clubs, coins, events); public so tests can look. ----

    /** Clubs by Id: {Id, UserId (the president), Name, Tags, Icon (key or URL), Provice, City, District, Closed, ...}. */
    public final Map<Integer, JsonObject> corporations = new LinkedHashMap<>();
    /** Club memberships: {Id, GroupId, UserId, Type "10" member / "20" vice-president / "30" president, State 10 applying / 20 joined / 30 refused}. */
    public final List<JsonObject> members = new ArrayList<>();
    /** Club events made by Corporation/Add: {Id, GroupId, UserId, Title, MaxJoinCount, CutTime, StartTime, StopTime, Description, QiNius}. */
    public final List<JsonObject> clubEvents = new ArrayList<>();
    /** Coin ledger: {Id, UserId, Channel, SubChannel, Type 10 income / 20 expense, Amount, RecordTime}; a balance is the sum. */
    public final List<JsonObject> coins = new ArrayList<>();
    /** Coin-mall goods by Id: {Id, Name, Amount (coins), Description, Cover, Pictures, Stock, ...}. */
    public final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    /** Coin-mall exchanges (Market/ExchangeGoods): {Code, GoodId, UserId, Amount, ReceiveBy, ReceivePhone, ReceiveAddress, State, CreateDateTime}. */
    public final List<JsonObject> exchanges = new ArrayList<>();
    /** Events (Activity/*) by Id: {Id, Cover, Title, Description, Url, Type, StartDateTime, EndDateTime, ViewCount}. */
    public final Map<Integer, JsonObject> activities = new LinkedHashMap<>();

    // ---- Server A's own state (accounts, coupons, sign-ins, orders, payments); public so tests can look. ----

    /** SMS codes sent and not used yet: "phone|type" -> {Code, Time (ms)}. */
    public final Map<String, JsonObject> codes = new HashMap<>();
    /** Qiniu upload tokens issued by QiNiu/GetTokenFor*: token -> deadline (seconds). */
    public final Map<String, Long> qiniuTokens = new HashMap<>();
    /** Blocks of Qiniu resumable uploads under way: ctx -> the bytes received so far. */
    public final Map<String, byte[]> uploadBlocks = new HashMap<>();
    /** Coupons taken by users, each MyCoupon {Code, Type, TypeName, Val, ValType, StartDateTime, EndDateTime} + UserId, Used. */
    public final List<JsonObject> coupons = new ArrayList<>();
    /** Daily sign-ins, each {UserId, Amount, RecordTime}. */
    public final List<JsonObject> signs = new ArrayList<>();
    /** Rental orders, each the JSON the app reads as MyClothBagClassfiedDetailsBean (+ UserId, RentDay, ...). */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Payments asked for (Pay/*, Order/Rent, RentAgain, ReturnOrder): {InnerOrder, UserId, For, Amount, PayType, Paid}. Nothing marks one paid. */
    public final List<JsonObject> payments = new ArrayList<>();
    /** Feedback sent through Common/Feedback. */
    public final List<JsonObject> feedback = new ArrayList<>();

    /** The object ids of one kind that a user liked/follows/favourited (a live set). */
    public Set<String> liked(String kind, int user) {
        return likes.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    /** How many users liked/follow/favourited an object of one kind. */
    public int likeCount(String kind, String object) {
        int count = 0;
        for (Set<String> set : likes.computeIfAbsent(kind, k -> new HashMap<>()).values()) {
            if (set.contains(object)) {
                count++;
            }
        }
        return count;
    }

    Store() {
        seed = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        if (seed.has("users")) {
            for (JsonElement user : seed.getAsJsonArray("users")) {
                JsonObject copy = user.getAsJsonObject().deepCopy();
                users.put(copy.get("Id").getAsInt(), copy);
                ids.set(Math.max(ids.get(), copy.get("Id").getAsInt()));
            }
        }
    }

    /** A new id, unique across all records. */
    public int nextId() {
        return ids.incrementAndGet();
    }
}
