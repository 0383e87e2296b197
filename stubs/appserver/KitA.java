/* Part of the app server stand-in (see AppServer): helpers shared by the User, Common, Comment, Like, QiNiu,
 * Pay, Order and Dictionary controllers (dates, money, the user as the app reads it, seed lists). */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class KitA {
    static final SecureRandom RANDOM = new SecureRandom();
    /** User fields kept by the server only, never sent to the app. */
    private static final String[] PRIVATE_FIELDS = {"Password", "InviteUserId", "ZhiMaState", "ZhiMaCode",
            "StatgeOKCount", "CreateDateTime"};

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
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

    /** Money with two decimals, as the app shows it: 12.5 -> "12.50". */
    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", Math.round(amount * 100) / 100.0);
    }

    static double num(String text, double fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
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

    /** The entries of a top-level seed list (copies), empty when the seed has none. */
    static List<JsonObject> seedList(AppServer server, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = server.store.seed.get(key);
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
