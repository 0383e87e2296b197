/* Part of the app server stand-in (see AppServer): Qiniu's form upload, as the Qiniu SDK sends it when its
 * upload host is this server — a multipart/form-data POST to "/" with the fields token, key and file. The token
 * must be one issued by QiNiu/GetTokenFor* and not past its deadline; the bytes are kept in store.files under
 * the key (the file's hash when no key is given), served back at /file/<key>, and the answer is Qiniu's
 * {"hash", "key"}, or {"error"} with Qiniu's status. */
package appserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Uploads {
    private static final int BLOCK = 4 * 1024 * 1024;

    static Object take(AppServer server, Call call) throws Exception {
        call.responseHeader("X-Reqid", Kit.hex(8));
        Map<String, byte[]> fields = parse(String.valueOf(call.header("Content-Type")), call.body);
        if (fields == null) {
            return error(call, 400, "invalid multipart format");
        }
        synchronized (server.store) {
            String token = text(fields.get("token"));
            // Only the deadline that this server recorded when it issued the token is checked
            // here. Qiniu itself reads the deadline and scope from the signed put policy carried
            // inside the token and verifies its signature. The same holds for the check in
            // resumable.
            Long deadline = token == null ? null : server.store.qiniuTokens.get(token);
            if (deadline == null) {
                return error(call, 401, "bad token");
            }
            if (deadline < System.currentTimeMillis() / 1000) {
                return error(call, 401, "expired token");
            }
            byte[] file = fields.get("file");
            if (file == null) {
                return error(call, 400, "file not specified in form");
            }
            return keep(server, call, text(fields.get("key")), file);
        }
    }

    /**
     * Qiniu's resumable upload: POST /mkblk/<blockSize> (first chunk), /bput/<ctx>/<offset> (next chunks),
     * /mkfile/<fileSize>[/key/<b64>][/mimeType/<b64>][/fname/<b64>]... (the last ctx of each block, comma
     * separated), each with the header "Authorization: UpToken <token>".
     */
    static Object resumable(AppServer server, Call call, String path) throws Exception {
        call.responseHeader("X-Reqid", Kit.hex(8));
        String auth = String.valueOf(call.header("Authorization"));
        String token = auth.startsWith("UpToken ") ? auth.substring(8).trim() : null;
        String[] parts = path.substring(1).split("/");
        synchronized (server.store) {
            Long deadline = token == null ? null : server.store.qiniuTokens.get(token);
            if (deadline == null) {
                return error(call, 401, "bad token");
            }
            if (deadline < System.currentTimeMillis() / 1000) {
                return error(call, 401, "expired token");
            }
            Map<String, byte[]> blocks = server.store.uploadBlocks;
            if ("mkblk".equals(parts[0]) || "bput".equals(parts[0])) {
                String ctx;
                byte[] block;
                if ("mkblk".equals(parts[0])) {
                    ctx = Kit.hex(12);
                    block = call.body;
                } else {
                    ctx = parts.length > 2 ? parts[1] : "";
                    byte[] before = blocks.get(ctx);
                    if (before == null) {
                        return error(call, 701, "invalid context");
                    }
                    if (before.length != (long) Kit.num(parts[2], -1)) {
                        return error(call, 400, "invalid offset");
                    }
                    block = Arrays.copyOf(before, before.length + call.body.length);
                    System.arraycopy(call.body, 0, block, before.length, call.body.length);
                }
                if (block.length > BLOCK) {
                    return error(call, 400, "block too large");
                }
                blocks.put(ctx, block);
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(call.body);
                JsonObject answer = new JsonObject();
                answer.addProperty("ctx", ctx);
                answer.addProperty("checksum", etag(block));
                answer.addProperty("crc32", crc.getValue());
                answer.addProperty("offset", block.length);
                answer.addProperty("host", call.fileUrl("").replace("/file/", ""));
                answer.addProperty("expired_at", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
                return answer;
            }
            long size = parts.length > 1 ? (long) Kit.num(parts[1], -1) : -1;
            String key = null;
            // Only the key parameter of mkfile is read. The mimeType, fname and x: user variables
            // are skipped, whereas Qiniu stores the given mime type with the file.
            for (int i = 2; i + 1 < parts.length; i += 2) {
                if ("key".equals(parts[i])) {
                    key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            String list = new String(call.body, StandardCharsets.UTF_8).trim();
            for (String ctx : list.isEmpty() ? new String[0] : list.split(",")) {
                byte[] block = blocks.get(ctx.trim());
                if (block == null) {
                    return error(call, 701, "invalid context");
                }
                file.write(block);
            }
            byte[] bytes = file.toByteArray();
            if (bytes.length != size) {
                return error(call, 400, "file size mismatch");
            }
            for (String ctx : list.isEmpty() ? new String[0] : list.split(",")) {
                blocks.remove(ctx.trim());
            }
            return keep(server, call, key, bytes);
        }
    }

    /**
     * Keeps the bytes under the key (their hash when no key is given): Qiniu's {"hash", "key"}, or its refusal
     * when other bytes are there already.
     */
    private static JsonObject keep(AppServer server, Call call, String key, byte[] bytes) throws Exception {
        String hash = etag(bytes);
        if (key == null || key.isEmpty()) {
            key = hash;
        }
        byte[] old = server.store.files.get(key);
        if (old != null && !Arrays.equals(old, bytes)) {
            return error(call, 614, "file exists");
        }
        server.store.files.put(key, bytes);
        // The answer is always just hash and key. Qiniu answers with the returnBody of the token's
        // put policy instead when that policy sets one.
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        return answer;
    }

    private static JsonObject error(Call call, int status, String message) {
        call.status = status;
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name, or null when the body is no such thing. */
    static Map<String, byte[]> parse(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/form-data") || !m.find()) {
            return null;
        }
        byte[] first = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return null;
        }
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) {
                return null;
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int start = headersEnd + 4;
            int end = indexOf(body, delimiter, start);
            if (end < 0) {
                return null;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                fields.put(name.group(1), Arrays.copyOfRange(body, start, end));
            }
            pos = end + delimiter.length;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu's etag of a file: the SHA-1 of its 4 MB blocks, URL-safe base64 with a one-byte prefix. */
    static String etag(byte[] data) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] digest;
        byte prefix;
        if (data.length <= BLOCK) {
            prefix = 0x16;
            digest = sha1.digest(data);
        } else {
            prefix = (byte) 0x96;
            ByteArrayOutputStream blocks = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += BLOCK) {
                blocks.write(MessageDigest.getInstance("SHA-1").digest(
                        Arrays.copyOfRange(data, off, Math.min(off + BLOCK, data.length))));
            }
            digest = sha1.digest(blocks.toByteArray());
        }
        byte[] out = new byte[digest.length + 1];
        out[0] = prefix;
        System.arraycopy(digest, 0, out, 1, digest.length);
        return Base64.getUrlEncoder().encodeToString(out);
    }
}
