/* Part of the app server stand-in (see AppServer): /api/User/* — accounts (register, log in by password or SMS
 * code, passwords, phone, profile, avatar), permissions, new-user coupons, favourites, daily sign-in red
 * packets, deposit, membership prices, invite count. */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class UserController {
    static void register(AppServer server) {
        Store store = server.store;

        server.on("User/Login", call -> {
            String phone = call.get("Phone");
            if (Kit.empty(phone)) {
                throw new Fail("手机号不能为空哦!");
            }
            JsonObject user = Kit.userByPhone(server, phone.trim());
            String password = call.get("Password");
            if (!Kit.empty(password)) {
                if (user == null) {
                    throw new Fail("该手机号未注册");
                }
                if (!password.equals(Kit.str(user, "Password"))) {
                    throw new Fail("密码错误");
                }
            } else if (!Kit.empty(call.get("Code"))) {
                if (user == null) {
                    throw new Fail("该手机号未注册");
                }
                Kit.useCode(server, phone.trim(), "login", call.get("Code").trim());
            } else {
                throw new Fail("请输入密码或验证码");
            }
            setIfGiven(user, "Nation", call.get("Nation"));
            setIfGiven(user, "Provice", call.get("Province"));
            setIfGiven(user, "City", call.get("City"));
            setIfGiven(user, "District", call.get("District"));
            String token = Kit.hex(16);
            store.tokens.put(token, user.get("Id").getAsInt());
            JsonObject answer = Kit.publicUser(user);
            answer.addProperty("Token", token);
            return new Reply("登录成功", answer);
        });

        server.on("User/Register", call -> {
            String name = call.get("CName");
            String password = call.get("Password");
            if (Kit.empty(name)) {
                throw new Fail("用户名不能为空哦!");
            }
            String phone = Kit.phone(call, "Phone");
            if (Kit.empty(password)) {
                throw new Fail("密码不能为空哦!");
            }
            if (Kit.userByPhone(server, phone) != null) {
                throw new Fail("该手机号已注册");
            }
            Kit.useCode(server, phone, "register", String.valueOf(call.get("Code")).trim());
            int id = store.nextId();
            JsonObject user = new JsonObject();
            user.addProperty("Id", id);
            user.addProperty("UUID", "miaoji_" + id);
            user.addProperty("Phone", phone);
            user.addProperty("NickName", name.trim());
            user.addProperty("Avatar", "");
            user.addProperty("Sex", "");
            user.addProperty("BirthDate", "");
            user.addProperty("Sign", "");
            user.addProperty("Tag", "");
            user.addProperty("Nation", Kit.text(call, "Nation"));
            user.addProperty("Provice", Kit.text(call, "Province"));
            user.addProperty("City", Kit.text(call, "City"));
            user.addProperty("District", Kit.text(call, "District"));
            user.addProperty("Icode", inviteCode(server));
            for (String f : new String[]{"ConsigneeName", "ConsigneeTel", "ConsigneeProvince", "ConsigneeCity",
                    "ConsigneeArea", "ConsigneeDetailsAddress", "MemberEndTime"}) {
                user.addProperty(f, "");
            }
            user.addProperty("MemberGrade", 0);
            user.addProperty("MaxCellNo", ClothesController.START_CELLS);
            user.addProperty("NoDeposit", "0");
            user.addProperty("FreeExpress", "0");
            user.addProperty("Password", password);
            user.addProperty("CreateDateTime", Kit.now());
            store.users.put(id, user);
            return new Reply("注册成功", null);
        });

        server.on("User/ForgetPassword", call -> {
            String phone = call.need("Phone").trim();
            JsonObject user = Kit.userByPhone(server, phone);
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            String password = call.get("PassWord");
            if (Kit.empty(password)) {
                throw new Fail("密码不能为空哦!");
            }
            Kit.useCode(server, phone, "forget_password", String.valueOf(call.get("Code")).trim());
            user.addProperty("Password", password);
            return new Reply("密码重置成功", null);
        });

        server.on("User/ModifyPassword", call -> {
            JsonObject user = Kit.user(server, call.user());
            String password = call.get("PassWord");
            if (Kit.empty(password)) {
                throw new Fail("密码不能为空哦!");
            }
            Kit.useCode(server, Kit.str(user, "Phone"), "modify_password", String.valueOf(call.get("Code")).trim());
            user.addProperty("Password", password);
            return new Reply("修改密码成功", null);
        });

        server.on("User/ModifyPhone", call -> {
            JsonObject user = Kit.user(server, call.user());
            String phone = Kit.phone(call, "Phone");
            if (phone.equals(Kit.str(user, "Phone"))) {
                throw new Fail("新手机号与原手机号相同");
            }
            if (Kit.userByPhone(server, phone) != null) {
                throw new Fail("该手机号已被绑定");
            }
            Kit.useCode(server, phone, "change_phone", String.valueOf(call.get("Code")).trim());
            user.addProperty("Phone", phone);
            return new Reply("修改手机号成功", null);
        });

        server.on("User/ModifyUser", call -> {
            JsonObject user = Kit.user(server, call.user());
            String nickName = call.get("NickName");
            if (nickName != null && nickName.trim().isEmpty()) {
                throw new Fail("昵称不能为空哦!");
            }
            if (nickName != null && nickName.trim().length() > 15) {
                throw new Fail("昵称不能超过15个字");
            }
            setIfPresent(user, "NickName", nickName == null ? null : nickName.trim());
            for (String f : new String[]{"Sign", "Sex", "BirthDate", "Tag", "Provice", "City", "District"}) {
                setIfPresent(user, f, call.get(f));
            }
            return new Reply("保存成功", Kit.publicUser(user));
        });

        server.on("User/ModifyAvatar", call -> {
            JsonObject user = Kit.user(server, call.user());
            String key = call.need("Key");
            if (!store.files.containsKey(key)) {
                throw new Fail("图片不存在，请重新上传");
            }
            String path = call.fileUrl(key);
            user.addProperty("Avatar", path);
            JsonObject answer = new JsonObject();
            answer.addProperty("Path", path);
            return new Reply("头像修改成功", answer);
        });

        server.on("User/GetUser", call -> {
            int id = call.getInt("userId", 0);
            JsonObject user = Kit.user(server, id);
            int me = call.getInt("me", 0);
            JsonObject info = new JsonObject();
            info.addProperty("Id", id);
            info.addProperty("UUID", Kit.str(user, "UUID"));
            info.addProperty("NickName", Kit.str(user, "NickName"));
            info.addProperty("Avatar", Kit.str(user, "Avatar"));
            info.addProperty("Sex", Kit.str(user, "Sex"));
            info.addProperty("Sign", Kit.str(user, "Sign"));
            info.addProperty("Tag", Kit.str(user, "Tag"));
            info.addProperty("Provice", Kit.str(user, "Provice"));
            info.addProperty("City", Kit.str(user, "City"));
            info.addProperty("MeWatch", store.liked("user", id).size());
            info.addProperty("WatchMe", store.likeCount("user", String.valueOf(id)));
            info.addProperty("IsWatch", me > 0 && store.liked("user", me).contains(String.valueOf(id)) ? "1" : "0");
            return info;
        });

        server.on("User/GetUserPermission", call -> {
            JsonObject user = Kit.user(server, call.user());
            JsonObject cell = new JsonObject();
            cell.addProperty("MaxCellNo", Kit.integer(user, "MaxCellNo"));
            JsonObject u = new JsonObject();
            u.addProperty("NoDeposit", Kit.noDeposit(user) ? "1" : "0");
            u.addProperty("NoDepositEndTime", Kit.str(user, "NoDepositEndTime"));
            u.addProperty("MemberGrade", Kit.memberGrade(user));
            u.addProperty("MemberEndTime", Kit.str(user, "MemberEndTime"));
            u.addProperty("FreeExpress", "1".equals(Kit.str(user, "FreeExpress")) ? "1" : "0");
            JsonObject answer = new JsonObject();
            answer.add("Cell", cell);
            answer.add("User", u);
            return answer;
        });

        // ---- new-user coupons ----
        server.on("User/CanNewCoupon", call -> {
            int id = Kit.viewer(server, call);
            JsonArray left = new JsonArray();
            for (JsonObject template : Kit.seed(server.store, "coupons")) {
                if (id <= 0 || findCoupon(store, id, Kit.str(template, "Type")) == null) {
                    JsonObject c = new JsonObject();
                    for (String f : new String[]{"Type", "Name", "Description", "ValidityTerm"}) {
                        c.addProperty(f, Kit.str(template, f));
                    }
                    left.add(c);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("IsTake", left.size() == 0 ? 1 : 0);
            answer.add("Coupon", left);
            return answer;
        });

        server.on("User/TakeNewCoupon", call -> {
            int id = call.user();
            String type = call.need("Type");
            JsonObject template = null;
            for (JsonObject t : Kit.seed(server.store, "coupons")) {
                if (type.equals(Kit.str(t, "Type"))) {
                    template = t;
                }
            }
            if (template == null) {
                throw new Fail("优惠券不存在");
            }
            if (findCoupon(store, id, type) != null) {
                throw new Fail("您已领取过该优惠券");
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("Code", "C" + store.nextId() + Kit.digits(4));
            coupon.addProperty("Type", type);
            coupon.addProperty("TypeName", Kit.str(template, "TypeName"));
            coupon.addProperty("Name", Kit.str(template, "Name"));
            coupon.addProperty("Val", Kit.str(template, "Val"));
            coupon.addProperty("ValType", Kit.str(template, "ValType"));
            coupon.addProperty("StartDateTime", Kit.today());
            coupon.addProperty("EndDateTime", Kit.addDays(Kit.today(), Kit.integer(template, "ValidityTerm")));
            coupon.addProperty("UserId", id);
            coupon.addProperty("Used", false);
            store.coupons.add(coupon);
            return new Reply("领取成功", publicCoupon(coupon));
        });

        server.on("User/GetMyCoupon", call -> {
            int id = call.user();
            boolean usable = "no".equals(call.get("query"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.coupons) {
                if (Kit.integer(c, "UserId") == id && (!usable || usableCoupon(c))) {
                    list.add(publicCoupon(c));
                }
            }
            Collections.reverse(list);
            return Reply.page(list, call.getInt("pageIndex", 1), 10);
        });

        // ---- favourites and back-in-stock reminders of clothes ----
        server.on("User/Favorite", call -> {
            int id = call.user();
            String type = call.need("Type");
            String kind = "clothes".equals(type) ? "favorite" : "fanjia".equals(type) ? "fanjia" : null;
            if (kind == null) {
                throw new Fail("收藏类型错误");
            }
            String clothes = call.need("ObjectId");
            if (!store.clothes.containsKey(clothes)) {
                throw new Fail("衣服不存在");
            }
            if (store.liked(kind, id).remove(clothes)) {
                return new Reply("已取消", null);
            }
            store.liked(kind, id).add(clothes);
            return new Reply("favorite".equals(kind) ? "已收藏" : "已提醒", null);
        });

        server.on("User/GetMyFavoriteClothes", call -> {
            int id = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String clothesId : store.liked("favorite", id)) {
                JsonObject clothes = store.clothes.get(clothesId);
                if (clothes != null) {
                    // as the catalogue shows it to this user (server B's ClothesController)
                    list.add(ClothesController.view(server, call, clothes, id));
                }
            }
            Collections.reverse(list);
            return Reply.page(list, call.getInt("pageIndex", 1), 10);
        });

        // ---- daily sign-in red packets ----
        server.on("User/Sign", call -> {
            int id = call.user();
            if (todaySign(store, id) != null) {
                throw new Fail("今天已经签到过了哦!");
            }
            double amount = (10 + Kit.RANDOM.nextInt(91)) / 100.0;
            JsonObject sign = new JsonObject();
            sign.addProperty("UserId", id);
            sign.addProperty("Amount", Kit.money(amount));
            sign.addProperty("RecordTime", Kit.now());
            store.signs.add(sign);
            JsonObject answer = new JsonObject();
            answer.addProperty("Amount", Kit.money(amount));
            return new Reply("签到成功", answer);
        });

        server.on("User/GetSignByUser", call -> {
            int id = call.user();
            String month = Kit.today().substring(0, 7);
            JsonArray records = new JsonArray();
            List<Integer> todayOrder = new ArrayList<>();
            for (JsonObject s : store.signs) {
                String time = Kit.str(s, "RecordTime");
                if (time.startsWith(Kit.today())) {
                    todayOrder.add(Kit.integer(s, "UserId"));
                }
                if (Kit.integer(s, "UserId") == id && time.startsWith(month)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("Amount", Kit.dbl(s, "Amount"));
                    r.addProperty("RecordTime", time);
                    r.addProperty("Day", Integer.parseInt(time.substring(8, 10)));
                    records.add(r);
                }
            }
            int rank = todayOrder.indexOf(id) + 1;
            int users = store.users.size();
            JsonObject today = todaySign(store, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("RK", rank);
            answer.addProperty("TotalRK", todayOrder.size());
            answer.addProperty("Per", (rank > 0 && users > 0 ? (users - rank) * 100 / users : 0) + "%");
            answer.addProperty("TotalAmount", Math.round(signTotal(store, id) * 100) / 100.0);
            answer.addProperty("TodayAmount", today == null ? 0 : Kit.dbl(today, "Amount"));
            answer.add("Record", records);
            return answer;
        });

        server.on("User/GetAccountInfoByUser", call -> {
            int id = call.user();
            double total = signTotal(store, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("TotalAmount", Kit.money(total));
            answer.addProperty("CanUseAmount", Kit.money(total - usedRedPacket(server, id)));
            return answer;
        });

        server.on("User/GetInviteCount", call -> {
            int id = call.user();
            int count = 0;
            for (JsonObject u : store.users.values()) {
                if (Kit.integer(u, "InviteUserId") == id) {
                    count++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Count", count);
            return answer;
        });

        // ---- membership ----
        server.on("User/GetMemeberPrice", call -> Kit.array(Kit.seed(server.store, "members")));

        server.on("User/GetMemberStatgePrice", call -> {
            if (call.getInt("grade", 0) != 40) {
                throw new Fail("该会员等级不支持分次购买");
            }
            int id = Kit.viewer(server, call);
            JsonObject user = store.users.get(id);
            JsonObject plan = Kit.seedObject(server, "memberStage");
            int done = user == null ? 0 : Kit.integer(user, "StatgeOKCount");
            int total = Kit.integer(plan, "TotalStageCount");
            JsonObject answer = new JsonObject();
            answer.addProperty("FirstPay", Kit.dbl(plan, "FirstPay"));
            answer.addProperty("AfterPay", Kit.dbl(plan, "AfterPay"));
            answer.addProperty("TotalStageCount", total);
            answer.addProperty("StatgeOKCount", done);
            answer.addProperty("State", done == 0 ? 0 : done >= total ? 30 : 20);
            answer.addProperty("StatgeCode", user == null ? "" : stageCode(id));
            return answer;
        });

        // ---- deposit ----
        server.on("User/GetUserDeposit", call -> {
            int id = call.user();
            OrderController.advance(server);
            JsonObject answer = new JsonObject();
            answer.addProperty("TotalAmount", Kit.money(heldDeposit(store, id, false)));
            answer.addProperty("CanReturnAmount", Kit.money(heldDeposit(store, id, true)));
            return answer;
        });

        server.on("User/ReturnDeposit", call -> {
            int id = call.user();
            OrderController.advance(server);
            double can = heldDeposit(store, id, true);
            double amount = Kit.num(call.get("Amount"), 0);
            if (can <= 0 || amount <= 0) {
                throw new Fail("没有可退还的押金");
            }
            if (Math.abs(amount - can) >= 0.01) {
                throw new Fail("退还金额与可退押金不符");
            }
            for (JsonObject order : store.orders) {
                if (Kit.integer(order, "UserId") == id && Kit.integer(order, "State") == 50
                        && !order.has("DepositReturnTime")) {
                    order.addProperty("DepositReturnTime", Kit.now());
                }
            }
            return new Reply("退还申请成功，押金将原路退回", null);
        });
    }

    /** Deposit of a user's paid orders not refunded yet: all of them, or only those of finished orders. */
    static double heldDeposit(Store store, int id, boolean finishedOnly) {
        double sum = 0;
        for (JsonObject order : store.orders) {
            int state = Kit.integer(order, "State");
            boolean held = state == 20 || state == 25 || state == 30 || state == 40 || state == 50;
            if (Kit.integer(order, "UserId") == id && held && (!finishedOnly || state == 50)
                    && !order.has("DepositReturnTime")) {
                sum += Kit.dbl(order, "DepositAmount");
            }
        }
        return sum;
    }

    /** The red-packet money a user spent on orders that stand (not cancelled). */
    static double usedRedPacket(AppServer server, int id) {
        OrderController.advance(server);
        double used = 0;
        for (JsonObject order : server.store.orders) {
            if (Kit.integer(order, "UserId") == id && "red".equals(Kit.str(order, "DiscountType"))
                    && Kit.integer(order, "State") != 110) {
                used += Kit.dbl(order, "DiscountAmount");
            }
        }
        return used;
    }

    static double canUseRedPacket(AppServer server, int id) {
        return signTotal(server.store, id) - usedRedPacket(server, id);
    }

    /** All the red-packet money a user got by signing in. */
    private static double signTotal(Store store, int id) {
        double total = 0;
        for (JsonObject s : store.signs) {
            if (Kit.integer(s, "UserId") == id) {
                total += Kit.dbl(s, "Amount");
            }
        }
        return total;
    }

    static String stageCode(int id) {
        return "FQ" + id;
    }

    static JsonObject findCoupon(Store store, int user, String type) {
        for (JsonObject c : store.coupons) {
            if (Kit.integer(c, "UserId") == user && type.equals(Kit.str(c, "Type"))) {
                return c;
            }
        }
        return null;
    }

    /** Not used and not past its end day. */
    static boolean usableCoupon(JsonObject c) {
        return !c.get("Used").getAsBoolean() && !Kit.parse(Kit.str(c, "EndDateTime")).before(Kit.parse(Kit.today()));
    }

    static JsonObject publicCoupon(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("UserId");
        copy.remove("Used");
        return copy;
    }

    private static JsonObject todaySign(Store store, int id) {
        for (JsonObject s : store.signs) {
            if (Kit.integer(s, "UserId") == id && Kit.str(s, "RecordTime").startsWith(Kit.today())) {
                return s;
            }
        }
        return null;
    }

    private static String inviteCode(AppServer server) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(Kit.RANDOM.nextInt(letters.length())));
            }
            boolean used = false;
            for (JsonObject u : server.store.users.values()) {
                used |= sb.toString().equals(Kit.str(u, "Icode"));
            }
            if (!used) {
                return sb.toString();
            }
        }
    }

    private static void setIfGiven(JsonObject user, String field, String value) {
        if (!Kit.empty(value)) {
            user.addProperty(field, value.trim());
        }
    }

    private static void setIfPresent(JsonObject user, String field, String value) {
        if (value != null) {
            user.addProperty(field, value);
        }
    }
}
