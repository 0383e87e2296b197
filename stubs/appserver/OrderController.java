/* Part of the app server stand-in (see AppServer): /api/Order/* — rental orders made from the bag cells.
 * States: 10 waiting for payment (cancelled as 110 after 15 minutes), 20 paid or free, waiting for shipment
 * (shipped as 30 on the delivery day), 30 with the renter, 25 sent back (courier booked), 40 back and being
 * checked, 50 finished, 110 cancelled. Payment is billing: an order that costs money stays at 10 until it
 * is cancelled, since nothing marks a payment paid. */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

class OrderController {
    /** Minutes an order waits for its payment. */
    static final int PAY_MINUTES = 15;

    static void register(AppServer server) {
        Store store = server.store;
        loadSeed(server);

        server.on("Order/CheckRent", call -> {
            int id = call.user();
            checkCanRent(server, id);
            boolean any = false;
            for (JsonObject cell : ClothesController.bag(store, id)) {
                any |= items(cell).size() > 0;
            }
            if (!any) {
                throw new Fail("请先添加衣服哦!");
            }
            return new Reply("可以下单", null);
        });

        server.on("Order/CheckIsPay", call -> {
            int id = call.user();
            Quote quote = quote(server, call, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("IsPay", quote.actual() > 0 ? "1" : "0");
            answer.addProperty("IsPayStage", stageBlocks(server, id) ? "1" : "0");
            return answer;
        });

        server.on("Order/Rent", call -> {
            int id = call.user();
            Quote quote = quote(server, call, id);
            if (stageBlocks(server, id)) {
                throw new Fail("请先支付下一次分次会员费用");
            }
            boolean pay = !Kit.empty(call.get("PayType"));
            if (!pay && quote.actual() > 0) {
                throw new Fail("该订单需要支付，请选择支付方式");
            }
            JsonObject order = create(server, call, id, quote, pay ? 10 : 20);
            if (pay) {
                JsonObject detail = new JsonObject();
                detail.addProperty("OrderCode", Kit.str(order, "Code"));
                return PayController.payment(server, call, id, "rent", quote.actual(), detail);
            }
            return new Reply("下单成功", publicOrder(call, order));
        });

        server.on("Order/RentAgain", call -> {
            int id = call.user();
            JsonObject order = unpaid(server, id, call.get("Code"), "该订单不是待支付订单");
            JsonObject detail = new JsonObject();
            detail.addProperty("OrderCode", Kit.str(order, "Code"));
            return PayController.payment(server, call, id, "rent", Kit.dbl(order, "ActualAmount"), detail);
        });

        server.on("Order/CancelOrder", call -> {
            int id = call.user();
            JsonObject order = unpaid(server, id, call.get("Code"), "订单已支付，不能取消");
            cancel(store, order, Kit.empty(call.get("Reason")) ? "用户取消" : call.get("Reason"));
            return new Reply("订单已取消", null);
        });

        server.on("Order/GetOrderByUserId", call -> {
            int id = call.user();
            advance(server);
            String wanted = call.need("state");
            List<Integer> states = new ArrayList<>();
            if ("non-payment".equals(wanted)) {
                states.add(10);
            } else if ("non-shipments".equals(wanted)) {
                states.add(20);
            } else if ("non-return".equals(wanted)) {
                states.add(30);
                states.add(25);
                states.add(40);
            } else {
                throw new Fail("订单状态有误");
            }
            JsonObject found = null;
            for (JsonObject order : store.orders) {
                if (Kit.integer(order, "UserId") == id && states.contains(Kit.integer(order, "State"))) {
                    found = order;
                }
            }
            if (found == null) {
                // no such order: an order without clothes, which the tabs show as their empty page
                JsonObject none = new JsonObject();
                none.add("Clothes", new JsonArray());
                return none;
            }
            return publicOrder(call, found);
        });

        server.on("Order/GetOrderHistoryList", call -> {
            int id = call.user();
            advance(server);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : store.orders) {
                if (Kit.integer(order, "UserId") == id) {
                    list.add(publicOrder(call, order));
                }
            }
            Collections.reverse(list);
            list.sort((a, b) -> Kit.str(b, "CreateDateTime").compareTo(Kit.str(a, "CreateDateTime")));
            return Reply.page(list, call.getInt("pageIndex", 1), 10);
        });

        server.on("Order/CheckReturnOrder", call -> {
            int id = call.user();
            JsonObject order = own(server, id, call.get("order"));
            checkReturnable(order);
            return returnBeen(call, order);
        });

        server.on("Order/ReturnOrder", call -> {
            int id = call.user();
            JsonObject order = own(server, id, call.get("Code"));
            checkReturnable(order);
            if (Kit.empty(call.get("Name"))) {
                throw new Fail("请填写取件人姓名");
            }
            if (Kit.empty(call.get("Mobile"))) {
                throw new Fail("请填写取件人电话");
            }
            if (Kit.empty(call.get("Address"))) {
                throw new Fail("请填写取件地址");
            }
            JsonObject returnBeen = returnBeen(call, order);
            int late = returnBeen.get("GoOnDay").getAsInt();
            boolean pay = !Kit.empty(call.get("PayType"));
            if (late > 0) {
                if (!pay) {
                    throw new Fail("归还已超期，请先支付续租费用");
                }
                double renewal = 0;
                for (JsonElement item : returnBeen.getAsJsonArray("Item")) {
                    renewal += Kit.dbl(item.getAsJsonObject(), "Price");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("OrderCode", Kit.str(order, "Code"));
                detail.addProperty("GoOnDay", late);
                return PayController.payment(server, call, id, "return", renewal, detail);
            }
            if (pay) {
                throw new Fail("该订单未超期，无需支付续租费用");
            }
            order.addProperty("State", 25);
            order.addProperty("ReturnDateTime", Kit.now());
            order.addProperty("ReturnExpress", CommonController.company(server));
            order.addProperty("ReturnExpressNo", CommonController.shipperCode(server) + Kit.digits(12));
            order.addProperty("ReturnBy", call.get("Name").trim());
            order.addProperty("ReturnMobile", call.get("Mobile").trim());
            order.addProperty("ReturnProvince", String.valueOf(call.get("ProvinceName")));
            order.addProperty("ReturnCity", String.valueOf(call.get("CityName")));
            order.addProperty("ReturnArea", String.valueOf(call.get("ExpAreaName")));
            order.addProperty("ReturnAddress", call.get("Address").trim());
            return new Reply("预约取件成功", null);
        });
    }

    /** The amounts of an order asked for, worked out from the bag and the user's standing. */
    static class Quote {
        int days;
        double rent, deposit, express, discount;
        String discountType = "", coupon = "";
        JsonArray clothes = new JsonArray();
        /** The bag items taken into the order, with the cell each is in. */
        Map<JsonObject, JsonObject> taken = new IdentityHashMap<>();

        double actual() {
            return Math.round((rent - discount + deposit + express) * 100) / 100.0;
        }
    }

    /**
     * The seed's orders ("orders"), each the order JSON with UserId; "DeliveredDaysAgo" sets the dates from
     * today: delivery that many days ago, received the day after, back RentDay + 1 days after that.
     */
    private static void loadSeed(AppServer server) {
        for (JsonObject order : Kit.seed(server.store, "orders")) {
            if (order.has("DeliveredDaysAgo")) {
                String delivery = Kit.addDays(Kit.today(), -order.remove("DeliveredDaysAgo").getAsInt());
                String receive = Kit.addDays(delivery, 1);
                String back = Kit.addDays(receive, Kit.integer(order, "RentDay") + 1);
                order.addProperty("CreateDateTime", Kit.addDays(delivery, -1) + " 10:00:00");
                order.addProperty("ExpectDeliveryDate", delivery);
                order.addProperty("ExpectReceiveDate", receive);
                order.addProperty("ExpectReturnDate", back);
                if (Kit.integer(order, "State") == 50) {
                    order.addProperty("ReturnDateTime", back + " 11:00:00");
                    order.addProperty("ConfirmReturnDate", Kit.addDays(back, 2));
                }
            }
            for (String f : new String[]{"ExpressInc", "ExpressNo", "ReturnDateTime", "ReturnExpress", "ReturnExpressNo",
                    "ConfirmReturnDate", "Coupon", "DiscountType"}) {
                if (!order.has(f)) {
                    order.addProperty(f, "");
                }
            }
            server.store.orders.add(order);
        }
    }

    /** Moves unpaid orders past their time to cancelled, and paid ones to shipped on their delivery day. */
    static void advance(AppServer server) {
        long now = System.currentTimeMillis();
        for (JsonObject order : server.store.orders) {
            int state = Kit.integer(order, "State");
            Date created = Kit.parse(Kit.str(order, "CreateDateTime"));
            if (state == 10 && created != null && created.getTime() + PAY_MINUTES * 60_000L < now) {
                cancel(server.store, order, "超时未支付");
            }
            Date delivery = Kit.parse(Kit.str(order, "ExpectDeliveryDate"));
            if (state == 20 && delivery != null && !delivery.after(Kit.parse(Kit.today()))) {
                order.addProperty("State", 30);
                order.addProperty("ExpressInc", CommonController.company(server));
                order.addProperty("ExpressNo", CommonController.shipperCode(server) + Kit.digits(12));
            }
        }
    }

    private static void cancel(Store store, JsonObject order, String reason) {
        order.addProperty("State", 110);
        order.addProperty("CancelReason", reason);
        markCoupon(store, Kit.str(order, "Coupon"), false);
    }

    /** Marks the coupon of that code used, or free again; nothing for no code. */
    private static void markCoupon(Store store, String code, boolean used) {
        for (JsonObject c : store.coupons) {
            if (!Kit.empty(code) && code.equals(Kit.str(c, "Code"))) {
                c.addProperty("Used", used);
            }
        }
    }

    /** A user may order when no order of theirs waits for payment, shipment or return. */
    static void checkCanRent(AppServer server, int id) {
        advance(server);
        for (JsonObject order : server.store.orders) {
            if (Kit.integer(order, "UserId") != id) {
                continue;
            }
            int state = Kit.integer(order, "State");
            if (state == 10) {
                throw new Fail("您有待支付的订单，请先支付或取消");
            }
            if (state == 20 || state == 30) {
                throw new Fail("您有未完成的租赁订单，归还后才能再次下单");
            }
        }
    }

    /** Gold membership bought in stages: each paid stage allows one rental. */
    private static boolean stageBlocks(AppServer server, int id) {
        JsonObject user = Kit.user(server, id);
        int paid = Kit.integer(user, "StatgeOKCount");
        int total = Kit.integer(Kit.seedObject(server, "memberStage"), "TotalStageCount");
        if (paid == 0 || paid >= total) {
            return false;
        }
        int rentals = 0;
        for (JsonObject order : server.store.orders) {
            if (Kit.integer(order, "UserId") == id && Kit.integer(order, "State") != 110) {
                rentals++;
            }
        }
        return rentals >= paid;
    }

    private static Quote quote(AppServer server, Call call, int id) {
        checkCanRent(server, id);
        JsonObject user = Kit.user(server, id);
        JsonArray wanted = call.array("Items");
        if (wanted.size() == 0) {
            throw new Fail("请先添加衣服哦!");
        }
        Quote q = new Quote();
        q.days = call.getInt("RentDay", 0);
        if (q.days < 1) {
            throw new Fail("租期不能少于1天");
        }
        if (Kit.empty(call.get("ReceiveBy"))) {
            throw new Fail("收件人姓名不能为空哦!");
        }
        if (Kit.empty(call.get("ReceivePhone"))) {
            throw new Fail("收件人电话不能为空哦!");
        }
        if (Kit.empty(call.get("ReceiveAddress"))) {
            throw new Fail("收件人地址不能为空哦!");
        }
        Date delivery = Kit.parse(call.get("ExpectDeliveryDate"));
        if (delivery == null) {
            throw new Fail("发货时间不能为空哦!");
        }
        if (!delivery.after(Kit.parse(Kit.today()))) {
            throw new Fail("发货时间最早为明天");
        }
        // match each item asked for with an item in the user's bag
        List<JsonObject> cells = ClothesController.bag(server.store, id);
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject match = null;
            for (JsonObject cell : cells) {
                for (JsonElement i : items(cell)) {
                    JsonObject item = i.getAsJsonObject();
                    if (match == null && !q.taken.containsKey(item)
                            && Kit.str(item, "ClothCombCode").equals(Kit.str(w, "ClothCombCode"))
                            && Kit.str(item, "ClothId").equals(Kit.str(w, "ClothId"))
                            && Kit.str(item, "Size").equals(Kit.str(w, "Size"))) {
                        match = item;
                        q.taken.put(item, cell);
                    }
                }
            }
            if (match == null) {
                throw new Fail("衣袋中的衣服已变化，请刷新后重试");
            }
        }
        // the order's cells, in bag order; in each cell the first item is the costume, the others accessories
        double costumeDay = 0, accessories = 0, deposit = 0;
        for (JsonObject cell : cells) {
            JsonArray chosen = new JsonArray();
            for (JsonElement i : items(cell)) {
                if (q.taken.containsKey(i.getAsJsonObject())) {
                    chosen.add(i.getAsJsonObject().deepCopy());
                }
            }
            if (chosen.size() == 0) {
                continue;
            }
            for (int k = 0; k < chosen.size(); k++) {
                JsonObject item = chosen.get(k).getAsJsonObject();
                if (k == 0) {
                    costumeDay += Kit.dbl(item, "RentPrice");
                    deposit += Kit.dbl(item, "DepositPrice");
                } else {
                    accessories += Kit.dbl(item, "Price");
                }
            }
            JsonObject orderCell = new JsonObject();
            orderCell.addProperty("CellNo", Kit.integer(cell, "CellNo"));
            orderCell.add("Items", chosen);
            q.clothes.add(orderCell);
        }
        int grade = Kit.memberGrade(user);
        boolean noDeposit = Kit.noDeposit(user);
        if (grade > 0) {
            // members rent the costumes of the first three days free
            q.rent = accessories + costumeDay * Math.max(q.days - 3, 0);
            q.deposit = grade == 40 || noDeposit ? 0 : deposit;
        } else {
            q.rent = costumeDay * q.days + accessories;
            q.deposit = noDeposit ? 0 : deposit;
        }
        q.express = 2 * CommonController.singleFee(server, user,
                Kit.str(Kit.seedObject(server, "express"), "From"), String.valueOf(call.get("ReceiveCity")));
        // one discount: a coupon, or sign-in red-packet money
        String couponCode = call.get("Coupon");
        if (!Kit.empty(couponCode)) {
            JsonObject coupon = null;
            for (JsonObject c : server.store.coupons) {
                if (couponCode.equals(Kit.str(c, "Code")) && Kit.integer(c, "UserId") == id) {
                    coupon = c;
                }
            }
            if (coupon == null || !UserController.usableCoupon(coupon)) {
                throw new Fail("优惠券不可用");
            }
            q.coupon = couponCode;
            q.discountType = Kit.str(coupon, "Type");
            q.discount = "zhekou".equals(Kit.str(coupon, "ValType"))
                    ? (1 - Kit.dbl(coupon, "Val")) * q.rent : Kit.dbl(coupon, "Val");
        } else if ("red".equals(call.get("DiscountType"))) {
            double amount = Kit.num(call.get("DiscountAmount"), 0);
            if (amount > UserController.canUseRedPacket(server, id) + 0.005) {
                throw new Fail("红包余额不足");
            }
            q.discountType = "red";
            q.discount = Math.max(amount, 0);
        }
        q.discount = Math.round(Math.min(q.discount, q.rent) * 100) / 100.0;
        return q;
    }

    private static JsonObject create(AppServer server, Call call, int id, Quote q, int state) {
        JsonObject user = Kit.user(server, id);
        String delivery = Kit.day(Kit.parse(call.get("ExpectDeliveryDate")));
        String receive = Kit.addDays(delivery, 1);
        JsonObject order = new JsonObject();
        order.addProperty("Code", "R" + Kit.now().replaceAll("[^0-9]", "") + Kit.digits(4));
        order.addProperty("UserId", id);
        order.addProperty("State", state);
        order.addProperty("MemberGrade", Kit.memberGrade(user));
        order.addProperty("RentDay", q.days);
        order.addProperty("RentAmount", Kit.money(q.rent));
        order.addProperty("DepositAmount", Kit.money(q.deposit));
        order.addProperty("ExpressFee", Kit.money(q.express));
        order.addProperty("ReturnFee", "0.00");
        order.addProperty("Coupon", q.coupon);
        order.addProperty("DiscountType", q.discountType);
        order.addProperty("DiscountAmount", Kit.money(q.discount));
        order.addProperty("ActualAmount", Kit.money(q.actual()));
        order.addProperty("IsZhiMaNoDeposit", Kit.noDeposit(user) ? "1" : "0");
        order.addProperty("ReceiveBy", call.get("ReceiveBy").trim());
        order.addProperty("ReceivePhone", call.get("ReceivePhone").trim());
        order.addProperty("ReceiveAddress", call.get("ReceiveAddress").trim());
        order.addProperty("ReceiveCity", String.valueOf(call.get("ReceiveCity")).trim());
        order.addProperty("ExpectDeliveryDate", delivery);
        order.addProperty("ExpectReceiveDate", receive);
        order.addProperty("ExpectReturnDate", Kit.addDays(receive, q.days + 1));
        for (String f : new String[]{"ExpressInc", "ExpressNo", "ReturnDateTime", "ReturnExpress", "ReturnExpressNo",
                "ConfirmReturnDate"}) {
            order.addProperty(f, "");
        }
        order.addProperty("CreateDateTime", Kit.now());
        order.add("Clothes", q.clothes);
        server.store.orders.add(order);
        // the items leave the bag; a cell left empty goes
        for (Map.Entry<JsonObject, JsonObject> e : q.taken.entrySet()) {
            JsonArray items = items(e.getValue());
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == e.getKey()) {
                    items.remove(i);
                    break;
                }
            }
        }
        ClothesController.bag(server.store, id).removeIf(cell -> items(cell).size() == 0);
        markCoupon(server.store, q.coupon, true);
        return order;
    }

    /** Refuses an order that is not with the renter. */
    private static void checkReturnable(JsonObject order) {
        int state = Kit.integer(order, "State");
        if (state == 25 || state == 40) {
            throw new Fail("该订单已归还，等待确认");
        }
        if (state == 50) {
            throw new Fail("该订单已完成");
        }
        if (state != 30) {
            throw new Fail("该订单还未发货，不能归还");
        }
    }

    /** What returning an order costs (ReturnBeen): renewal of each costume for the days past the return date. */
    private static JsonObject returnBeen(Call call, JsonObject order) {
        int late = Math.max(Kit.daysBetween(Kit.str(order, "ExpectReturnDate"), Kit.today()), 0);
        JsonArray items = new JsonArray();
        if (late > 0) {
            int n = 0;
            for (JsonElement c : order.getAsJsonArray("Clothes")) {
                JsonArray cellItems = items(c.getAsJsonObject());
                if (cellItems.size() == 0) {
                    continue;
                }
                JsonObject costume = cellItems.get(0).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("RentItemId", ++n);
                item.addProperty("RentCode", Kit.str(order, "Code"));
                for (String f : new String[]{"ClothCombCode", "Size", "CombTitle", "ClothTitle"}) {
                    item.addProperty(f, Kit.str(costume, f));
                }
                String picture = Kit.str(costume, "Picture");
                item.addProperty("Picture", picture.startsWith("/file/") ? Kit.url(call, picture) : picture);
                item.addProperty("RentDay", late);
                item.addProperty("RentPrice", Kit.dbl(costume, "RentPrice"));
                item.addProperty("GoOnPrice", Kit.dbl(costume, "GoOnPrice"));
                item.addProperty("DepositPrice", Kit.dbl(costume, "DepositPrice"));
                item.addProperty("Price", Kit.dbl(costume, "RentPrice") * late);
                items.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IsGoOnPrice", late > 0 ? 1 : 0);
        answer.addProperty("GoOnDay", late);
        answer.add("Item", items);
        return answer;
    }

    /** The user's order with that code, or a refusal. */
    private static JsonObject own(AppServer server, int id, String code) {
        advance(server);
        if (Kit.empty(code)) {
            throw new Fail("缺少订单编号");
        }
        for (JsonObject order : server.store.orders) {
            if (code.equals(Kit.str(order, "Code"))) {
                if (Kit.integer(order, "UserId") != id) {
                    throw new Fail("订单不存在");
                }
                return order;
            }
        }
        throw new Fail("订单不存在");
    }

    /** The user's order with that code while it waits for payment, else a refusal (paid: the message once paid). */
    private static JsonObject unpaid(AppServer server, int id, String code, String paid) {
        JsonObject order = own(server, id, code);
        int state = Kit.integer(order, "State");
        if (state == 110) {
            throw new Fail("订单已取消");
        }
        if (state != 10) {
            throw new Fail(paid);
        }
        return order;
    }

    /** An order as the app reads it, with the time now and pictures kept as "/file/<key>" made absolute. */
    static JsonObject publicOrder(Call call, JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("UserId");
        copy.addProperty("SystemDateTime", Kit.now());
        for (JsonElement cell : copy.getAsJsonArray("Clothes")) {
            for (JsonElement item : items(cell.getAsJsonObject())) {
                String picture = Kit.str(item.getAsJsonObject(), "Picture");
                if (picture.startsWith("/file/")) {
                    item.getAsJsonObject().addProperty("Picture", Kit.url(call, picture));
                }
            }
        }
        return copy;
    }

    static JsonArray items(JsonObject cell) {
        JsonElement items = cell.get("Items");
        if (items == null || !items.isJsonArray()) {
            JsonArray empty = new JsonArray();
            cell.add("Items", empty);
            return empty;
        }
        return items.getAsJsonArray();
    }
}
