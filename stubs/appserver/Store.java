/* Part of the app server stand-in (see AppServer): the state shared by the controllers, kept in memory. */
package appserver;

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
     * (server A) moves the ordered cells into the order and empties them from the bag. A user's number of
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
    }

    /** A new id, unique across all records. */
    public int nextId() {
        return ids.incrementAndGet();
    }
}
