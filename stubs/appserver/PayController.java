/* Part of the app server stand-in (see AppServer): /api/Pay/* — buying membership (whole or in stages) and bag
 * cells, deposit-free credit (Zhima), and the payment result. This is billing: an order to pay is created and
 * answered as the Alipay/WeChat SDKs need it, but nothing here marks a payment paid, so GetPayResult reports
 * it unpaid and nothing bought takes effect. */
package appserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

class PayController {
    /** Alipay's trade status for "created, waiting for the buyer to pay", as the app reads it. */
    static final int WAIT_BUYER_PAY = 201020;

    static void register(AppServer server) {
        Store store = server.store;

        server.on("Pay/BuyMember", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            int grade = call.getInt("Grade", 0);
            double amount = Kit.num(call.get("Amount"), 0);
            double price;
            JsonObject detail = new JsonObject();
            detail.addProperty("Grade", grade);
            if (!Kit.empty(call.get("StatgeCode"))) {
                if (grade != 40) {
                    throw new Fail("该会员等级不支持分次购买");
                }
                if (!"1".equals(call.get("IsAgree"))) {
                    throw new Fail("请先阅读并同意分次购买协议");
                }
                if (!UserController.stageCode(id).equals(call.get("StatgeCode"))) {
                    throw new Fail("分次编号有误");
                }
                JsonObject plan = Kit.seedObject(server, "memberStage");
                int done = Kit.integer(user, "StatgeOKCount");
                if (done >= Kit.integer(plan, "TotalStageCount")) {
                    throw new Fail("分次已全部完成");
                }
                if (call.getInt("StatgeCount", 0) != done + 1) {
                    throw new Fail("分次期数有误");
                }
                price = Kit.dbl(plan, done == 0 ? "FirstPay" : "AfterPay");
                detail.addProperty("StatgeCode", call.get("StatgeCode"));
                detail.addProperty("StatgeCount", done + 1);
            } else {
                JsonObject tier = null;
                for (JsonObject m : Kit.seed(server.store, "members")) {
                    if (Kit.integer(m, "Grade") == grade && grade > 0) {
                        tier = m;
                    }
                }
                if (tier == null) {
                    throw new Fail("会员等级有误");
                }
                price = "true".equals(Kit.str(tier, "IsDiscount")) ? Kit.dbl(tier, "Discount") : Kit.dbl(tier, "Amount");
            }
            if (Math.abs(amount - price) >= 0.01) {
                throw new Fail("支付金额有误，请刷新后重试");
            }
            return payment(server, call, id, "member", price, detail);
        });

        server.on("Pay/BuyCell", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            int cellNo = call.getInt("CellNo", 0);
            if (cellNo <= 0) {
                throw new Fail("请选择要扩容的衣格");
            }
            if (cellNo <= Kit.integer(user, "MaxCellNo")) {
                throw new Fail("该衣格已开通");
            }
            // the price of each cell that can be bought: the seed's "cellPrices" (Clothes/GetCanExpandCell lists them)
            JsonObject prices = Kit.seedObject(server, "cellPrices");
            if (Kit.empty(Kit.str(prices, String.valueOf(cellNo)))) {
                throw new Fail("该衣格不能扩容");
            }
            double price = Kit.dbl(prices, String.valueOf(cellNo));
            if (Math.abs(Kit.num(call.get("Amount"), 0) - price) >= 0.01) {
                throw new Fail("支付金额有误，请刷新后重试");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("CellNo", cellNo);
            return payment(server, call, id, "cell", price, detail);
        });

        server.on("Pay/GetPayResult", call -> {
            String inner = call.get("orderNo");
            for (JsonObject p : store.payments) {
                if (!Kit.empty(inner) && inner.equals(Kit.str(p, "InnerOrder"))) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("TradeStatus", p.get("Paid").getAsBoolean() ? 200000 : WAIT_BUYER_PAY);
                    answer.addProperty("Error", p.get("Paid").getAsBoolean() ? "" : "等待买家付款");
                    return answer;
                }
            }
            throw new Fail("支付订单不存在");
        });

        // Deposit-free rental through Zhima credit: the authorisation page is Alipay's; nothing comes back.
        server.on("Pay/BuyNoDeposit", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            if (Kit.memberGrade(user) == 40) {
                throw new Fail("黄金会员已免押金，无需开通");
            }
            if (Kit.noDeposit(user)) {
                throw new Fail("您已开通免押金");
            }
            String code = "ZM" + Kit.now().replaceAll("[^0-9]", "") + Kit.digits(4);
            user.addProperty("ZhiMaCode", code);
            JsonObject answer = new JsonObject();
            answer.addProperty("Url", call.fileUrl("").replace("/file/", "") + "/wap/ZhiMaAuth.aspx?order=" + code);
            return answer;
        });

        server.on("Pay/GetZhiMaResult", call -> {
            JsonObject user = Kit.user(server, call.user());
            int state = Kit.integer(user, "ZhiMaState");
            JsonObject answer = new JsonObject();
            answer.addProperty("State", state == 20 && !Kit.noDeposit(user) ? 0 : state);
            answer.addProperty("NoDepositEndTime", Kit.str(user, "NoDepositEndTime"));
            return answer;
        });

        server.on("Pay/ReturnNoDepositByUserId", call -> {
            int id = call.user();
            JsonObject user = Kit.user(server, id);
            if (!Kit.noDeposit(user)) {
                throw new Fail("您还未开通免押金");
            }
            OrderController.advance(server);
            for (JsonObject order : store.orders) {
                int state = Kit.integer(order, "State");
                if (Kit.integer(order, "UserId") == id && state != 50 && state != 110) {
                    throw new Fail("您还有未完成的订单，请归还后再试");
                }
            }
            user.addProperty("ZhiMaState", 25);
            return new Reply("申请成功", null);
        });
    }

    /**
     * Records a payment to make and answers it as the app reads it (MyRentOrderBean): InnerOrder, and for
     * Alipay the order string, for WeChat the prepay id, nonce, time stamp and sign.
     */
    static JsonObject payment(AppServer server, Call call, int user, String forWhat, double amount, JsonObject detail)
            throws Exception {
        String payType = call.get("PayType");
        if (!"zhifubao".equals(payType) && !"weixin".equals(payType)) {
            throw new Fail("请选择支付方式");
        }
        if (amount <= 0) {
            throw new Fail("支付金额有误");
        }
        String inner = "P" + Kit.now().replaceAll("[^0-9]", "") + Kit.digits(6);
        JsonObject p = new JsonObject();
        p.addProperty("InnerOrder", inner);
        p.addProperty("UserId", user);
        p.addProperty("For", forWhat);
        p.addProperty("Amount", Kit.money(amount));
        p.addProperty("PayType", payType);
        p.addProperty("Paid", false);
        p.addProperty("CreateDateTime", Kit.now());
        p.add("Detail", detail);
        server.store.payments.add(p);

        JsonObject answer = new JsonObject();
        answer.addProperty("InnerOrder", inner);
        answer.addProperty("Amount", Kit.money(amount));
        if ("zhifubao".equals(payType)) {
            String biz = "{\"out_trade_no\":\"" + inner + "\",\"total_amount\":\"" + Kit.money(amount)
                    + "\",\"subject\":\"喵吉订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String order = "app_id=2016000000000000&biz_content=" + java.net.URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + java.net.URLEncoder.encode(Kit.now(), "UTF-8") + "&version=1.0";
            // Alipay's RSA2 sign is a SHA256withRSA signature made with the merchant's private key
            // and Base64-encoded, but this stub appends an MD5 hex digest of the unsigned string.
            // The string still says sign_type=RSA2, yet the appended value is not a signature
            // Alipay can verify.
            answer.addProperty("AliPayOrder", order + "&sign=" + md5(order));
        } else {
            long timeStamp = System.currentTimeMillis() / 1000;
            String prepay = "wx" + Kit.now().replaceAll("[^0-9]", "") + Kit.hex(8);
            String nonce = Kit.hex(16);
            answer.addProperty("Prepay_id", prepay);
            answer.addProperty("Nonce_str", nonce);
            answer.addProperty("TimeStamp", timeStamp);
            // WeChat Pay's MD5 app sign is taken over appid, noncestr, package, partnerid,
            // prepayid and timestamp in key order, with the merchant's API key appended. This stub
            // signs only noncestr, package, prepayid and timestamp, uses no key, and answers no
            // appid or partnerid.
            answer.addProperty("Sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay
                    + "&timestamp=" + timeStamp).toUpperCase(Locale.ROOT));
        }
        return answer;
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
