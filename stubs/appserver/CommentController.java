/* Part of the app server stand-in (see AppServer): /api/Comment/* — comments and replies on posts (picture
 * shows, daily posts, questions, market clothes, skills), and the IM user signature (GetIMSign). */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class CommentController {
    /** The IM application the signatures are for (the app names none). */
    static final long IM_APP_ID = 1400000000L;
    /** How long an IM signature holds, in seconds. */
    static final long IM_EXPIRE = 180L * 24 * 3600;

    static void register(AppServer server) {
        Store store = server.store;
        // The key the IM signatures are made with: one per server.
        String imKey = Kit.hex(32);

        server.on("Comment/GetIMSign", call -> {
            String account = call.need("account");
            boolean known = false;
            for (JsonObject u : store.users.values()) {
                known |= account.equals(Kit.str(u, "UUID"));
            }
            if (!known) {
                throw new Fail("用户不存在");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Sig", imSig(imKey, account, System.currentTimeMillis() / 1000));
            return answer;
        });

        // Comments of a picture show.
        server.on("Comment/GetList", call -> list(store, call.need("objectId"), "picshow"));

        server.on("Comment/GetListNew", call -> list(store, call.need("objectId"), call.need("objectType")));

        server.on("Comment/Add", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            String content = call.get("Content");
            if (Kit.empty(content)) {
                throw new Fail("请输入评论");
            }
            String objectId = call.need("ObjectId");
            String type = Kit.empty(call.get("ObjectType")) ? "picshow" : call.get("ObjectType");
            // picture shows and market posts are server B's (store.showPics by Id, store.posts by Code)
            if (!("picshow".equals(type) ? store.showPics : store.posts).containsKey(objectId)) {
                throw new Fail("评论的内容不存在");
            }
            String replyId = call.get("ReplyId");
            String replyUserId = call.get("ReplyUserId");
            JsonObject replied = null;
            if (!Kit.empty(replyId)) {
                for (JsonObject c : store.comments) {
                    if (replyId.equals(Kit.str(c, "Id")) && objectId.equals(Kit.str(c, "ObjectId"))
                            && type.equals(Kit.str(c, "ObjectType"))) {
                        replied = c;
                    }
                }
                if (replied == null) {
                    throw new Fail("回复的评论不存在");
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("Id", store.nextId());
            comment.addProperty("ObjectId", objectId);
            comment.addProperty("ObjectType", type);
            comment.addProperty("UserId", id);
            comment.addProperty("NickName", Kit.str(user, "NickName"));
            comment.addProperty("Avatar", Kit.str(user, "Avatar"));
            comment.addProperty("Content", content.trim());
            comment.addProperty("ReplyId", replied == null ? "" : Kit.str(replied, "Id"));
            int replyUser = replied == null ? 0 : Kit.empty(replyUserId) ? Kit.integer(replied, "UserId")
                    : (int) Kit.num(replyUserId, 0);
            comment.addProperty("ReplyUserId", replyUser == 0 ? "" : String.valueOf(replyUser));
            comment.addProperty("CreateDateTime", Kit.now());
            store.comments.add(comment);
            return new Reply("评论成功", null);
        });
    }

    /** The top-level comments of an object, newest first, each with all the replies under it, oldest first. */
    private static JsonArray list(Store store, String objectId, String type) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (objectId.equals(Kit.str(c, "ObjectId")) && type.equals(Kit.str(c, "ObjectType"))
                    && Kit.empty(Kit.str(c, "ReplyId"))) {
                top.add(c);
            }
        }
        Collections.reverse(top);
        JsonArray answer = new JsonArray();
        for (JsonObject c : top) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", c.get("Id").getAsInt());
            item.addProperty("UserId", Kit.integer(c, "UserId"));
            item.addProperty("NickName", nickName(store, Kit.integer(c, "UserId"), Kit.str(c, "NickName")));
            item.addProperty("Avatar", avatar(store, Kit.integer(c, "UserId"), Kit.str(c, "Avatar")));
            item.addProperty("Tag", tag(store, Kit.integer(c, "UserId")));
            item.addProperty("Content", Kit.str(c, "Content"));
            item.addProperty("CreateDateTime", Kit.str(c, "CreateDateTime"));
            JsonArray replies = new JsonArray();
            for (JsonObject r : store.comments) {
                if (!Kit.empty(Kit.str(r, "ReplyId")) && root(store, r) == c) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("Id", r.get("Id").getAsInt());
                    reply.addProperty("UserId", Kit.integer(r, "UserId"));
                    reply.addProperty("NickName", nickName(store, Kit.integer(r, "UserId"), Kit.str(r, "NickName")));
                    int to = Kit.integer(r, "ReplyUserId");
                    reply.addProperty("ReplyNickName", to == 0 ? "" : nickName(store, to, ""));
                    reply.addProperty("Content", Kit.str(r, "Content"));
                    reply.addProperty("CreateDateTime", Kit.str(r, "CreateDateTime"));
                    replies.add(reply);
                }
            }
            item.add("Reply", replies);
            answer.add(item);
        }
        return answer;
    }

    /** The top-level comment a reply hangs under. */
    private static JsonObject root(Store store, JsonObject comment) {
        JsonObject current = comment;
        for (int depth = 0; depth < 1000 && !Kit.empty(Kit.str(current, "ReplyId")); depth++) {
            JsonObject parent = null;
            for (JsonObject c : store.comments) {
                if (Kit.str(current, "ReplyId").equals(Kit.str(c, "Id"))) {
                    parent = c;
                }
            }
            if (parent == null) {
                return null;
            }
            current = parent;
        }
        return current;
    }

    private static String nickName(Store store, int user, String fallback) {
        JsonObject u = store.users.get(user);
        return u == null ? fallback : Kit.str(u, "NickName");
    }

    private static String avatar(Store store, int user, String fallback) {
        JsonObject u = store.users.get(user);
        return u == null ? fallback : Kit.str(u, "Avatar");
    }

    private static String tag(Store store, int user) {
        JsonObject u = store.users.get(user);
        return u == null ? "" : Kit.str(u, "Tag");
    }

    /**
     * A user signature in the form of Tencent's TLS signature v2: the JSON of identifier, app id, time,
     * expiry and an HMAC-SHA256 over them, deflated and base64-encoded with '*', '-', '_' for '+', '/', '='.
     */
    static String imSig(String key, String identifier, long time) throws Exception {
        String content = "TLS.identifier:" + identifier + "\n" + "TLS.sdkappid:" + IM_APP_ID + "\n"
                + "TLS.time:" + time + "\n" + "TLS.expire:" + IM_EXPIRE + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sig = Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        JsonObject doc = new JsonObject();
        doc.addProperty("TLS.ver", "2.0");
        doc.addProperty("TLS.identifier", identifier);
        doc.addProperty("TLS.sdkappid", IM_APP_ID);
        doc.addProperty("TLS.expire", IM_EXPIRE);
        doc.addProperty("TLS.time", time);
        doc.addProperty("TLS.sig", sig);
        Deflater deflater = new Deflater();
        deflater.setInput(doc.toString().getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray())
                .replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
