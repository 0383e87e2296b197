/* Part of the app server stand-in (see AppServer): /api/QiNiu/* — Qiniu upload tokens for avatars and picture
 * posts, for a logged-in user. A token has Qiniu's form "AccessKey:sign:policy" (the SDK reads the policy's
 * scope and deadline); Uploads takes only tokens issued here, before their deadline. */
package appserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class QiNiuController {
    static final String ACCESS_KEY = "miaoji-stand-in";
    /** How long a token holds, in seconds. */
    static final long LIFETIME = 3600;

    static void register(AppServer server) {
        // The key tokens are signed with: one per server.
        String secret = Kit.hex(20);
        server.on("QiNiu/GetTokenForAvatar", call -> token(server, call, secret, "miaoji-avatar"));
        server.on("QiNiu/GetTokenForShowPic", call -> token(server, call, secret, "miaoji-showpic"));
    }

    private static JsonObject token(AppServer server, Call call, String secret, String bucket) throws Exception {
        String session = call.get("token");
        Integer user = session == null ? null : server.store.tokens.get(session);
        if (user == null && call.tokenUser() <= 0) {
            throw new Fail("请先登录");
        }
        long deadline = System.currentTimeMillis() / 1000 + LIFETIME;
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", deadline);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        String token = ACCESS_KEY + ":" + sign + ":" + encoded;
        server.store.qiniuTokens.put(token, deadline);
        JsonObject answer = new JsonObject();
        answer.addProperty("Token", token);
        return answer;
    }
}
