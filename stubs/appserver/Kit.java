/* Part of the app server stand-in (see AppServer): helpers shared by the controllers (values, dates and times,
 * money, file URLs and picture lists, the user as the app reads it, the authors of posts, seed lists, and the
 * small pictures the seed data points at). */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Kit {
    static final SecureRandom RANDOM = new SecureRandom();
    /** Pages of lists the app asks for without a page size. */
    static final int PAGE = 10;
    /** User fields kept by the server only, never sent to the app. */
    private static final String[] PRIVATE_FIELDS = {"Password", "InviteUserId", "ZhiMaState", "ZhiMaCode",
            "StatgeOKCount", "CreateDateTime"};

    // ---- values ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String text, double fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static int integer(JsonObject o, String key) {
        return (int) num(str(o, key), 0);
    }

    static double dbl(JsonObject o, String key) {
        return num(str(o, key), 0);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Money with two decimals, as the app shows it: 12.5 -> "12.50". */
    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", Math.round(amount * 100) / 100.0);
    }

    /** An amount as the app shows it: 30.0 -> "30", 12.5 -> "12.5". */
    static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }

    /** A text the caller must give (trimmed), else a refusal with the message. */
    static String need(Call call, String name, String message) {
        String value = call.get(name);
        if (empty(value)) {
            throw new Fail(message);
        }
        return value.trim();
    }

    /** A text the caller may give, trimmed; "" when not given. */
    static String text(Call call, String name) {
        String value = call.get(name);
        return value == null ? "" : value.trim();
    }

    /** A mobile number the caller must give (trimmed), else a refusal. */
    static String phone(Call call, String name) {
        String value = call.get(name);
        if (empty(value) || !value.trim().matches("^1[3-9]\\d{9}$")) {
            throw new Fail("手机号不对哦!");
        }
        return value.trim();
    }

    /** A number the caller must give (amounts, days), else a refusal with the message. */
    static double needNumber(Call call, String name, String message) {
        double value = num(call.get(name), Double.NaN);
        if (Double.isNaN(value) || value < 0) {
            throw new Fail(message);
        }
        return value;
    }

    /** A random string of digits. */
    static String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    // ---- times ----

    static String now() {
        return time(new Date());
    }

    static String today() {
        return day(new Date());
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    static String time(long ms) {
        return time(new Date(ms));
    }

    /** "yyyy-MM-dd[ HH:mm:ss]" as a date, or null when it is no date. */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            String t = text.trim().replace('T', ' ');
            return new SimpleDateFormat(t.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(t);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day "yyyy-MM-dd" plus some days. */
    static String addDays(String day, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(day));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return day(calendar.getTime());
    }

    /** Whole days from day a to day b ("yyyy-MM-dd"), negative when b is earlier. */
    static int daysBetween(String a, String b) {
        long ms = parse(b).getTime() - parse(a).getTime();
        return (int) Math.round(ms / 86400000.0);
    }

    /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" ('/' also) in milliseconds; 0 when it is no time. */
    static long millis(String text) {
        if (empty(text)) {
            return 0;
        }
        String t = text.trim().replace('T', ' ').replace('/', '-');
        String pattern = t.length() == 10 ? "yyyy-MM-dd" : t.length() == 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The time some hours before now (seed records say how old they are, so they stay recent). */
    static String hoursAgo(double hours) {
        return time(System.currentTimeMillis() - (long) (hours * 3600 * 1000));
    }

    /** How long ago, as the app lists it: 刚刚, 5分钟前, 3小时前, 2天前, or the date. */
    static String ago(String time) {
        long t = millis(time);
        if (t == 0) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - t) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return time.substring(0, 10);
    }

    /** Newest first by a time field. */
    static Comparator<JsonObject> newest(String field) {
        return (a, b) -> Long.compare(millis(str(b, field)), millis(str(a, field)));
    }

    // ---- files and pictures ----

    /** An absolute URL for a stored file key, a path on this server ("/file/x"), or a URL (kept). */
    static String url(Call call, String keyOrUrl) {
        if (empty(keyOrUrl)) {
            return "";
        }
        if (keyOrUrl.startsWith("http://") || keyOrUrl.startsWith("https://")) {
            return keyOrUrl;
        }
        if (keyOrUrl.startsWith("/file/")) {
            return call.fileUrl(keyOrUrl.substring(6));
        }
        return call.fileUrl(keyOrUrl);
    }

    /** The stored picture list [{Key, Sort}] as the app reads it (QiNiusBean: Key, Sort, Path, Width, Height). */
    static JsonArray qiNius(AppServer server, Call call, JsonObject record) {
        JsonArray out = new JsonArray();
        JsonElement stored = record.get("QiNius");
        if (stored == null || !stored.isJsonArray()) {
            return out;
        }
        for (JsonElement e : stored.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String key = str(p, "Key");
            JsonObject q = new JsonObject();
            q.addProperty("Key", key);
            q.addProperty("Sort", integer(p, "Sort"));
            q.addProperty("Path", url(call, key));
            int[] size = size(server.store.files.get(key));
            q.addProperty("Width", size[0]);
            q.addProperty("Height", size[1]);
            out.add(q);
        }
        return out;
    }

    /**
     * The pictures the caller sends ("QiNius": [{Key, Sort}], uploaded to Qiniu first), checked: between min and
     * max of them, each a file this server holds; kept in Sort order as [{Key, Sort}].
     */
    static JsonArray pictures(AppServer server, Call call, int min, int max, String fewMessage, String manyMessage) {
        JsonArray given = call.array("QiNius");
        if (given.size() < min) {
            throw new Fail(fewMessage);
        }
        if (given.size() > max) {
            throw new Fail(manyMessage);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : given) {
            if (!e.isJsonObject()) {
                throw new Fail("图片信息有误");
            }
            JsonObject p = e.getAsJsonObject();
            String key = str(p, "Key");
            if (empty(key) || !server.store.files.containsKey(key)) {
                throw new Fail("图片未上传成功，请重新上传");
            }
            JsonObject q = new JsonObject();
            q.addProperty("Key", key);
            q.addProperty("Sort", integer(p, "Sort"));
            list.add(q);
        }
        list.sort(Comparator.comparingInt(q -> integer(q, "Sort")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("Sort", i + 1);
            out.add(list.get(i));
        }
        return out;
    }

    /** Seed picture keys ["a.png", ...] as the stored list [{Key, Sort}]. */
    static JsonArray pictureKeys(JsonElement keys) {
        JsonArray out = new JsonArray();
        if (keys != null && keys.isJsonArray()) {
            int sort = 0;
            for (JsonElement k : keys.getAsJsonArray()) {
                JsonObject q = new JsonObject();
                q.addProperty("Key", k.getAsString());
                q.addProperty("Sort", ++sort);
                out.add(q);
            }
        }
        return out;
    }

    /** Width and height of a PNG or JPEG; {0, 0} when unknown. */
    static int[] size(byte[] b) {
        if (b == null || b.length < 24) {
            return new int[]{0, 0};
        }
        if ((b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{int32(b, 16), int32(b, 20)};
        }
        if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            int i = 2;
            while (i + 9 < b.length && (b[i] & 0xff) == 0xff) {
                int marker = b[i + 1] & 0xff;
                int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                    int h = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                    int w = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                    return new int[]{w, h};
                }
                i += 2 + length;
            }
        }
        return new int[]{0, 0};
    }

    private static int int32(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    /** Puts a small plain picture under a seed key, unless a file is there already. */
    static void seedPicture(Store store, String key, int width, int height) {
        if (empty(key) || store.files.containsKey(key)) {
            return;
        }
        int rgb = 0x808080 | (key.hashCode() & 0x7f7f7f);
        store.files.put(key, png(width, height, rgb));
    }

    /** Puts the pictures of a seed picture list in place. */
    static void seedPictures(Store store, JsonArray qiNius, int width, int height) {
        for (JsonElement e : qiNius) {
            seedPicture(store, str(e.getAsJsonObject(), "Key"), width, height);
        }
    }

    /** A PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0d);
        out.write(0x0a);
        out.write(0x1a);
        out.write(0x0a);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(8);
        header.write(2);
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name, 0, name.length);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >> 24) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 8) & 0xff);
        out.write(v & 0xff);
    }

    // ---- users ----

    /** The user record of an id, or a refusal. */
    static JsonObject user(AppServer server, int id) {
        JsonObject user = server.store.users.get(id);
        if (user == null) {
            throw new Fail("用户不存在");
        }
        return user;
    }

    static JsonObject userByPhone(AppServer server, String phone) {
        for (JsonObject user : server.store.users.values()) {
            if (phone.equals(str(user, "Phone"))) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app reads it (UserInfoDatasBean): the record without the server's own fields. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        for (String field : PRIVATE_FIELDS) {
            copy.remove(field);
        }
        return copy;
    }

    /** The member grade in force: 0 once MemberEndTime has passed. */
    static int memberGrade(JsonObject user) {
        int grade = integer(user, "MemberGrade");
        Date end = parse(str(user, "MemberEndTime"));
        return grade > 0 && end != null && end.before(parse(today())) ? 0 : grade;
    }

    /** Deposit-free (Zhima credit) in force: authorised (state 20) and not past NoDepositEndTime. */
    static boolean noDeposit(JsonObject user) {
        Date end = parse(str(user, "NoDepositEndTime"));
        return integer(user, "ZhiMaState") == 20 && (end == null || !end.before(parse(today())));
    }

    /** Checks an SMS code sent to phone for type, and uses it up; a refusal when wrong. */
    static void useCode(AppServer server, String phone, String type, String code) {
        JsonObject sent = server.store.codes.get(phone + "|" + type);
        if (sent == null || !str(sent, "Code").equals(code)) {
            throw new Fail("验证码错误");
        }
        if (System.currentTimeMillis() - sent.get("Time").getAsLong() > 10 * 60 * 1000) {
            server.store.codes.remove(phone + "|" + type);
            throw new Fail("验证码已过期，请重新获取");
        }
        server.store.codes.remove(phone + "|" + type);
    }

    /** Who is looking: the token's user, else the userId parameter when it names a user; 0 for a guest. */
    static int viewer(AppServer server, Call call) {
        int id = call.tokenUser();
        if (id > 0) {
            return id;
        }
        id = call.getInt("userId", 0);
        return server.store.users.containsKey(id) ? id : 0;
    }

    /** Adds the author's fields that the post beans read (NickName, Avatar, UUID, UserPhone, TrueName, User*). */
    static void author(AppServer server, Call call, JsonObject view, int userId, String nickNameField) {
        JsonObject user = server.store.users.get(userId);
        view.addProperty("UserId", userId);
        view.addProperty(nickNameField, str(user, "NickName"));
        view.addProperty("Avatar", url(call, str(user, "Avatar")));
        view.addProperty("UUID", str(user, "UUID"));
        view.addProperty("UserPhone", str(user, "Phone"));
        view.addProperty("TrueName", str(user, "TrueName"));
        view.addProperty("Sign", str(user, "Sign"));
        view.addProperty("UserTag", str(user, "Tag"));
        view.addProperty("UserNation", str(user, "Nation"));
        view.addProperty("UserProvice", str(user, "Provice"));
        view.addProperty("UserCity", str(user, "City"));
        view.addProperty("UserDistrict", str(user, "District"));
        view.addProperty("UserSteet", "");
        view.addProperty("UserAddress", str(user, "ConsigneeDetailsAddress"));
    }

    /** Place as the lists show it: province and city (one name when they are the same, as for 上海市). */
    static String place(JsonObject record) {
        String province = str(record, "Provice");
        String city = str(record, "City");
        return province.equals(city) ? city : province + city;
    }

    /** How many comments an object has (Comment/Add of server A). */
    static int comments(Store store, String objectType, String objectId) {
        int count = 0;
        for (JsonObject c : store.comments) {
            if (objectId.equals(str(c, "ObjectId")) && objectType.equals(str(c, "ObjectType"))) {
                count++;
            }
        }
        return count;
    }

    // ---- seed lists ----

    /**
     * A seed post (market post or show) made ready: its picture keys as QiNius (the small pictures put in place),
     * posted HoursAgo (else n) hours ago, its ViewCount a number.
     */
    static void seedPost(Store store, JsonObject p, int n) {
        JsonArray pictures = pictureKeys(p.remove("Pictures"));
        seedPictures(store, pictures, 30, 40);
        p.add("QiNius", pictures);
        String time = hoursAgo(num(str(p, "HoursAgo"), n));
        p.remove("HoursAgo");
        p.addProperty("CreateDateTime", time);
        p.addProperty("RefreshDateTime", time);
        p.addProperty("ViewCount", integer(p, "ViewCount"));
    }

    /** The entries of a top-level seed list (copies), empty when the seed has none. */
    static List<JsonObject> seed(Store store, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = store.seed.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    static JsonObject seedObject(AppServer server, String key) {
        JsonElement e = server.store.seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }
}
