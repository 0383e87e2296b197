/* Part of the app server stand-in (see AppServer): /api/Common/* — SMS codes (printed, not sent), token
 * refresh, express fees, parcel traces of the orders, the return tip, customer service, feedback, and the
 * home/activity configuration. */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers the Common actions on the server as lambdas that read the call's parameters, refuse
 * bad input by throwing Fail with a message, and answer with a JsonObject, JsonArray or Reply.
 * SendCode keeps a six-digit code and its time under the key phone|type in the store's codes map
 * and prints it. GetToken replaces the caller's old token with a new random one bound to the same
 * user id. The express fee compares the two city names with 市 removed (same city, remote
 * destination, both in the province list, otherwise other), is 0 for users flagged FreeExpress,
 * and doubles for the return fee. GetLogisticTrace advances the orders first, then builds the
 * matching order's trace from fixed hour offsets and leaves out steps dated after now.
 */
class CommonController {
    private static final List<String> CODE_TYPES =
            Arrays.asList("login", "register", "forget_password", "modify_password", "change_phone");

    static void register(AppServer server) {
        Store store = server.store;

        server.on("Common/SendCode", call -> {
            String phone = Kit.phone(call, "phone");
            String type = call.get("type");
            if (!CODE_TYPES.contains(type)) {
                throw new Fail("验证码类型错误");
            }
            boolean known = Kit.userByPhone(server, phone) != null;
            if (("register".equals(type) || "change_phone".equals(type)) && known) {
                throw new Fail("register".equals(type) ? "该手机号已注册" : "该手机号已被绑定");
            }
            if (!("register".equals(type) || "change_phone".equals(type)) && !known) {
                throw new Fail("该手机号未注册");
            }
            String code = Kit.digits(6);
            JsonObject sent = new JsonObject();
            sent.addProperty("Code", code);
            sent.addProperty("Time", System.currentTimeMillis());
            store.codes.put(phone + "|" + type, sent);
            System.out.println("SMS code for " + phone + " (" + type + "): " + code);
            return new Reply("验证码发送成功", null);
        });

        server.on("Common/GetToken", call -> {
            int id = call.getInt("userId", 0);
            String old = call.get("oldToken");
            Integer owner = old == null ? null : store.tokens.get(old);
            if (owner == null || owner != id) {
                throw new Fail("登录已失效，请重新登录");
            }
            store.tokens.remove(old);
            String token = Kit.hex(16);
            store.tokens.put(token, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("Token", token);
            return answer;
        });

        server.on("Common/GetExpressFeeNew", call -> {
            String from = call.need("fromCity");
            String to = call.get("toCity");
            if (Kit.empty(to)) {
                throw new Fail("请先填写收件地址");
            }
            int id = Kit.viewer(server, call);
            double single = singleFee(server, store.users.get(id), from, to);
            JsonObject answer = new JsonObject();
            answer.addProperty("SingleFee", Kit.money(single));
            answer.addProperty("BackFee", Kit.money(single * 2));
            return answer;
        });

        server.on("Common/GetLogisticTrace", call -> {
            String code = call.need("code");
            String name = call.get("name");
            OrderController.advance(server);
            for (JsonObject order : store.orders) {
                if (code.equals(Kit.str(order, "ExpressNo"))) {
                    checkCompany(name, Kit.str(order, "ExpressInc"));
                    return outboundTrace(server, order);
                }
                if (code.equals(Kit.str(order, "ReturnExpressNo"))) {
                    checkCompany(name, Kit.str(order, "ReturnExpress"));
                    return returnTrace(server, order);
                }
            }
            throw new Fail("暂无物流信息");
        });

        server.on("Common/GetReturnClothesTip", call -> Kit.seedObject(server, "returnTip"));

        server.on("Common/GetCustomerServiceInfo", call -> Kit.array(Kit.seed(server.store, "services")));

        server.on("Common/Feedback", call -> {
            int id = call.user();
            String content = call.get("Content");
            if (Kit.empty(content)) {
                throw new Fail("请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("Id", store.nextId());
            feedback.addProperty("UserId", id);
            feedback.addProperty("Phone", Kit.str(Kit.user(server, id), "Phone"));
            feedback.addProperty("NickName", call.get("NickName"));
            feedback.addProperty("Type", call.get("Type"));
            feedback.addProperty("Content", content.trim());
            feedback.addProperty("CreateDateTime", Kit.now());
            store.feedback.add(feedback);
            return new Reply("感谢您的反馈", null);
        });

        server.on("Common/GetHomeConfig", call -> Kit.seedObject(server, "homeConfig"));

        // Taobao-affiliate goods (home.bean.TaoBaoBeen: IsError, TotalResults, Goods): a category or a word
        // of the title, paged; and one item by its NumIid. Seed: "taobaoGoods" (Category is the tab name).
        server.on("Common/GetTaoBaoProduct", call -> {
            String key = String.valueOf(call.get("key")).trim().toLowerCase();
            List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonObject g : Kit.seed(server.store, "taobaoGoods")) {
                if (Kit.str(g, "Category").toLowerCase().equals(key) || Kit.str(g, "Title").toLowerCase().contains(key)) {
                    found.add(g);
                }
            }
            int size = call.getInt("pageSize", 20);
            int from = Math.min((Math.max(call.getInt("pageIndex", 1), 1) - 1) * size, found.size());
            return taoBao(found.subList(from, Math.min(from + size, found.size())), found.size());
        });

        server.on("Common/GetTaoBaoProductDetail", call -> {
            String id = call.need("itemId");
            for (JsonObject g : Kit.seed(server.store, "taobaoGoods")) {
                if (id.equals(Kit.str(g, "NumIid"))) {
                    return taoBao(Arrays.asList(g), 1);
                }
            }
            throw new Fail("商品不存在");
        });

        server.on("Common/GetActivityConfig", call -> {
            JsonObject config = Kit.seedObject(server, "activityConfig");
            int id = Kit.viewer(server, call);
            JsonObject user = server.store.users.get(id);
            String key = call.get("key");
            boolean show = user != null && "1".equals(Kit.str(config, "IsShow"))
                    && !Kit.empty(key) && key.equals(Kit.str(user, "Icode"));
            JsonObject answer = new JsonObject();
            answer.addProperty("IsShow", show ? "1" : "0");
            answer.addProperty("Title", Kit.str(config, "Title"));
            answer.addProperty("Pic", Kit.str(config, "Pic"));
            answer.addProperty("Url", show ? Kit.str(config, "Url") + "?key=" + key : "");
            return answer;
        });
    }

    private static JsonObject taoBao(List<JsonObject> goods, int total) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsError", false);
        answer.addProperty("TotalResults", total);
        answer.add("Goods", Kit.array(goods));
        return answer;
    }

    /** The one-way express fee to a city for a user (0 with free express). */
    static double singleFee(AppServer server, JsonObject user, String from, String to) {
        if (user != null && "1".equals(Kit.str(user, "FreeExpress"))) {
            return 0;
        }
        JsonObject express = Kit.seedObject(server, "express");
        String a = from.trim().replace("市", "");
        String b = to.trim().replace("市", "");
        if (a.equals(b)) {
            return Kit.dbl(express, "SameCity");
        }
        if (contains(express, "RemoteCities", b)) {
            return Kit.dbl(express, "Remote");
        }
        if (contains(express, "ProvinceCities", a) && contains(express, "ProvinceCities", b)) {
            return Kit.dbl(express, "SameProvince");
        }
        return Kit.dbl(express, "Other");
    }

    static String company(AppServer server) {
        return Kit.str(Kit.seedObject(server, "express"), "Company");
    }

    static String shipperCode(AppServer server) {
        return Kit.str(Kit.seedObject(server, "express"), "ShipperCode");
    }

    private static boolean contains(JsonObject express, String list, String city) {
        JsonElement e = express.get(list);
        if (e != null && e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                if (city.equals(c.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void checkCompany(String name, String company) {
        if (!Kit.empty(name) && !name.equals(company)) {
            throw new Fail("快递公司与单号不符");
        }
    }

    /** The trace of the parcel to the renter: collected on the delivery day, signed for the day after. */
    private static JsonArray outboundTrace(AppServer server, JsonObject order) {
        String city = Kit.str(order, "ReceiveCity").replace("市", "") + "市";
        String from = Kit.str(Kit.seedObject(server, "express"), "From") + "市";
        Date base = Kit.parse(Kit.str(order, "ExpectDeliveryDate"));
        JsonArray trace = new JsonArray();
        add(trace, order, "ExpressNo", at(base, 0, 10), from, "揽收", "【" + from + "】" + company(server) + " 已收取快件");
        add(trace, order, "ExpressNo", at(base, 0, 18), from, "运输", "【" + from + "】快件已发往【" + city + "】");
        add(trace, order, "ExpressNo", at(base, 1, 7), city, "到达", "【" + city + "】快件已到达");
        add(trace, order, "ExpressNo", at(base, 1, 9), city, "派送", "【" + city + "】快件派送中");
        add(trace, order, "ExpressNo", at(base, 1, 15), city, "签收",
                "【" + city + "】快件已签收，签收人：" + Kit.str(order, "ReceiveBy"));
        return trace;
    }

    /** The trace of the parcel coming back: picked up two hours after the booking, signed the next day. */
    private static JsonArray returnTrace(AppServer server, JsonObject order) {
        String city = Kit.str(order, "ReturnCity").replace("市", "") + "市";
        String to = Kit.str(Kit.seedObject(server, "express"), "From") + "市";
        Date booked = Kit.parse(Kit.str(order, "ReturnDateTime"));
        Calendar c = Calendar.getInstance();
        c.setTime(booked);
        c.add(Calendar.HOUR_OF_DAY, 2);
        Date picked = c.getTime();
        c.add(Calendar.HOUR_OF_DAY, 6);
        Date sent = c.getTime();
        JsonArray trace = new JsonArray();
        add(trace, order, "ReturnExpressNo", picked, city, "揽收", "【" + city + "】快递员已上门取件");
        add(trace, order, "ReturnExpressNo", sent, city, "运输", "【" + city + "】快件已发往【" + to + "】");
        add(trace, order, "ReturnExpressNo", at(booked, 1, 9), to, "到达", "【" + to + "】快件已到达");
        add(trace, order, "ReturnExpressNo", at(booked, 1, 14), to, "签收", "【" + to + "】快件已签收，签收人：喵吉仓库");
        return trace;
    }

    private static Date at(Date day, int plusDays, int hour) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTime();
    }

    /** Adds one step of a trace when its time has come. */
    private static void add(JsonArray trace, JsonObject order, String noField, Date time, String location,
                            String action, String station) {
        if (time.after(new Date())) {
            return;
        }
        JsonObject step = new JsonObject();
        step.addProperty("Id", trace.size() + 1);
        step.addProperty("ShipperCode", Kit.str(order, noField).replaceAll("[0-9]", ""));
        step.addProperty("LogisticCode", Kit.str(order, noField));
        step.addProperty("OrderCode", Kit.str(order, "Code"));
        step.addProperty("AcceptTime", Kit.time(time));
        step.addProperty("AcceptStation", station);
        step.addProperty("Remark", "");
        step.addProperty("Location", location);
        step.addProperty("Action", action);
        trace.add(step);
    }
}
