/* Part of the app server stand-in (see AppServer): /api/Like/* — likes of clothes, picture shows and daily
 * posts, and following users: each a toggle, answering Content "已取消" when it was undone; and the lists
 * of followers and followed users. */
package appserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

class LikeController {
    static void register(AppServer server) {
        Store store = server.store;

        // the objects are server B's: the catalogue (store.clothes), picture shows (showPics), market posts (posts)
        server.on("Like/LikeClothes", call -> toggle(store, call, "clothes", "已喜欢", store.clothes.keySet(), "衣服不存在"));
        server.on("Like/LikePicShow", call -> toggle(store, call, "picshow", "已点赞", store.showPics.keySet(), "晒图不存在"));
        server.on("Like/LikeDayCommon", call -> toggle(store, call, "daycommon", "已点赞", store.posts.keySet(), "内容不存在"));

        server.on("Like/LikeUser", call -> {
            int id = call.user();
            String other = call.need("Object");
            int otherId = (int) Kit.num(other, 0);
            Kit.user(server, otherId);
            if (otherId == id) {
                throw new Fail("不能关注自己哦");
            }
            if (store.liked("user", id).remove(String.valueOf(otherId))) {
                return new Reply("已取消", null);
            }
            store.liked("user", id).add(String.valueOf(otherId));
            return new Reply("已关注", null);
        });

        // The users who follow me.
        server.on("Like/GetLikeMy", call -> {
            int id = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : store.users.values()) {
                int uid = u.get("Id").getAsInt();
                if (store.liked("user", uid).contains(String.valueOf(id))) {
                    list.add(attention(store, u, store.liked("user", id).contains(String.valueOf(uid))));
                }
            }
            return Reply.page(list, call.getInt("PageIndex", 1), 10);
        });

        // The users I follow, latest first.
        server.on("Like/GetMyLike", call -> {
            int id = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String followed : store.liked("user", id)) {
                JsonObject u = store.users.get(Integer.parseInt(followed));
                if (u != null) {
                    list.add(attention(store, u, store.liked("user", Integer.parseInt(followed)).contains(String.valueOf(id))));
                }
            }
            Collections.reverse(list);
            return Reply.page(list, call.getInt("PageIndex", 1), 10);
        });
    }

    private static Reply toggle(Store store, Call call, String kind, String done, Set<String> known, String unknown) {
        int id = call.user();
        String object = call.need("Object");
        if (!known.contains(object)) {
            throw new Fail(unknown);
        }
        if (store.liked(kind, id).remove(object)) {
            return new Reply("已取消", null);
        }
        store.liked(kind, id).add(object);
        return new Reply(done, null);
    }

    /** A row of the follow lists (AttentionBeen); IsHXGZ: the two follow each other. */
    private static JsonObject attention(Store store, JsonObject user, boolean mutual) {
        JsonObject a = new JsonObject();
        a.addProperty("UserId", user.get("Id").getAsInt());
        a.addProperty("NickName", Kit.str(user, "NickName"));
        a.addProperty("Avatar", Kit.str(user, "Avatar"));
        a.addProperty("Sign", Kit.str(user, "Sign"));
        a.addProperty("Provice", Kit.str(user, "Provice"));
        a.addProperty("City", Kit.str(user, "City"));
        a.addProperty("IsChange", 0);
        a.addProperty("IsHXGZ", mutual);
        return a;
    }
}
