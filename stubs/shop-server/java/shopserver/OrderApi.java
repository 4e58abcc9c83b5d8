// Stand-in for the shop's HTTP back end: orders, virtual orders, refunds, after-sale, complaints, comments.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderApi {

    static void register(ShopServer shop) {
        shop.route("/v1/orders", OrderApi::orders);
        shop.route("/v1/order/cancel", (req, s) -> change(s, req, "orders", "10", "0"));
        shop.route("/v1/order/receive", (req, s) -> change(s, req, "orders", "30", "40"));
        shop.route("/v1/order/pay", OrderApi::pay);
        shop.route("/v1/order/vrorder", OrderApi::vrorders);
        shop.route("/v1/order/vrcancel", (req, s) -> change(s, req, "vrorders", "10", "0"));
        shop.route("/v1/order/vrpay", OrderApi::vrpay);
        shop.route("/v1/return/reason", (req, s) -> ShopServer.ok(GoodsApi.wrap(s.data.get("refund_reasons"))));
        shop.route("/v1/return/complaint_reason", (req, s) -> ShopServer.ok(GoodsApi.wrap(s.data.get("complaint_reasons"))));
        shop.route("/v1/return/price", (req, s) -> refund(s, req, "1"));
        shop.route("/v1/return/goods", (req, s) -> refund(s, req, "2"));
        shop.route("/v1/return/complaints", OrderApi::complain);
        shop.route("/v1/return/vrprice", OrderApi::vrrefund);
        shop.route("/v1/return/refundlist", (req, s) -> refunds(s, req, req.get("return_type")));
        shop.route("/v1/return/vrlist", (req, s) -> refunds(s, req, "3"));
        shop.route("/v1/return/refunddetail", (req, s) -> detail(s, req, "refunds", "refund_id", req.get("refund_id"), false));
        shop.route("/v1/return/vrdetail", (req, s) -> detail(s, req, "refunds", "refund_sn", req.get("refund_sn"), true));
        shop.route("/v1/return/complaintslist", (req, s) -> {
            JsonObject m = s.member(req);
            return m == null ? badKey() : ShopServer.ok(GoodsApi.wrap(ShopServer.page(mine(s, "complaints", m), req)));
        });
        shop.route("/v1/return/complaintdetail", (req, s) -> detail(s, req, "complaints", "complain_id", req.get("complainid"), false));
        shop.route("/v1/public/upload", OrderApi::upload);
        shop.route("member_order/goods_comment_add", (req, s) -> comment(s, req, false));
        shop.route("member_vr_order/goods_comment_add", (req, s) -> comment(s, req, true));
    }

    static JsonObject badKey() {
        return ShopServer.error("401", "请先登录");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String id(ShopServer s, String counter) {
        int n = s.data.has(counter) ? s.data.get(counter).getAsInt() + 1 : 1;
        s.data.addProperty(counter, n);
        return String.valueOf(n);
    }

    /** The member's entries of a list, newest first. */
    static JsonArray mine(ShopServer s, String list, JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        if (s.data.has(list)) {
            for (JsonElement e : s.data.getAsJsonArray(list)) {
                if (ShopServer.str(member, "member_id").equals(ShopServer.str(e.getAsJsonObject(), "member_id"))) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        out.sort((a, b) -> String.valueOf(ShopServer.str(b, "add_time")).compareTo(String.valueOf(ShopServer.str(a, "add_time"))));
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        return arr;
    }

    static JsonObject find(ShopServer s, String list, JsonObject member, String field, String value) {
        for (JsonElement e : mine(s, list, member)) {
            if (value != null && value.equals(ShopServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray inState(JsonArray all, String state) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (state == null || state.isEmpty() || state.equals(ShopServer.str(e.getAsJsonObject(), "order_state"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** A page of the member's orders, grouped by pay_sn: {"datas": [[order, ...], ...]}. */
    static Object orders(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        JsonArray groups = new JsonArray();
        JsonArray group = null;
        String paySn = null;
        for (JsonElement e : ShopServer.page(inState(mine(s, "orders", m), req.get("order_state")), req)) {
            String sn = ShopServer.str(e.getAsJsonObject(), "pay_sn");
            if (group == null || !sn.equals(paySn)) {
                group = new JsonArray();
                groups.add(group);
                paySn = sn;
            }
            group.add(e);
        }
        return ShopServer.ok(GoodsApi.wrap(groups));
    }

    static Object vrorders(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        return ShopServer.ok(GoodsApi.wrap(ShopServer.page(inState(mine(s, "vrorders", m), req.get("order_state")), req)));
    }

    /** Moves an order of the member from one state to the next. */
    static Object change(ShopServer s, ShopServer.Req req, String list, String from, String to) {
        JsonObject order = null;
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (String.valueOf(req.get("order_sn")).equals(ShopServer.str(e.getAsJsonObject(), "order_sn"))) {
                order = e.getAsJsonObject();
            }
        }
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        if (order != null && !ShopServer.str(m, "member_id").equals(ShopServer.str(order, "member_id"))) {
            order = null;
        }
        if (order == null) {
            return ShopServer.error("400", "订单不存在");
        }
        if ("1".equals(ShopServer.str(order, "lock_state"))) {
            return ShopServer.error("400", "该订单被锁定");
        }
        if (!from.equals(ShopServer.str(order, "order_state"))) {
            return ShopServer.error("400", "订单状态不允许此操作");
        }
        order.addProperty("order_state", to);
        return ShopServer.ok(new JsonObject());
    }

    /** The payment request for the unpaid orders of a pay_sn. */
    static Object pay(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        BigDecimal total = BigDecimal.ZERO;
        List<String> names = new ArrayList<>();
        for (JsonElement e : mine(s, "orders", m)) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(req.get("pay_sn")).equals(ShopServer.str(o, "pay_sn")) && "10".equals(ShopServer.str(o, "order_state"))) {
                total = total.add(new BigDecimal(ShopServer.str(o, "order_amount")));
                for (JsonElement g : o.getAsJsonArray("goods_list")) {
                    names.add(ShopServer.str(g.getAsJsonObject(), "goods_name"));
                }
            }
        }
        if (names.isEmpty()) {
            return ShopServer.error("400", "没有待支付的订单");
        }
        return ShopServer.ok(payBean(req.get("pay_sn"), total.setScale(2).toPlainString(), String.join(",", names), null));
    }

    static Object vrpay(ShopServer.Req req, ShopServer s) {
        for (JsonElement e : s.data.getAsJsonArray("vrorders")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(req.get("order_sn")).equals(ShopServer.str(o, "order_sn"))) {
                if (!"10".equals(ShopServer.str(o, "order_state"))) {
                    return ShopServer.error("400", "订单不是待付款状态");
                }
                return ShopServer.ok(payBean(ShopServer.str(o, "order_sn"), ShopServer.str(o, "order_amount"),
                        ShopServer.str(o, "goods_name"), "vr"));
            }
        }
        return ShopServer.error("400", "订单不存在");
    }

    static JsonObject payBean(String sn, String price, String name, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("zhifu_order", sn);
        p.addProperty("zhifu_price", price);
        p.addProperty("zhifu_name", name);
        p.addProperty("zhifu_details", name);
        p.addProperty("order_type", type);
        return p;
    }

    static JsonObject goodsOf(JsonObject order, String goodsId) {
        for (JsonElement g : order.getAsJsonArray("goods_list")) {
            if (String.valueOf(goodsId).equals(ShopServer.str(g.getAsJsonObject(), "goods_id"))) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    static String reasonInfo(ShopServer s, String list, String idField, String id, String infoField) {
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (String.valueOf(id).equals(ShopServer.str(e.getAsJsonObject(), idField))) {
                return ShopServer.str(e.getAsJsonObject(), infoField);
            }
        }
        return null;
    }

    static String picUrl(String filename) {
        return filename == null || filename.isEmpty() ? null : "http://img.shop.example/upload/" + filename;
    }

    /** A refund (type 1) or return (type 2) of one goods of a paid order: locks the order and the goods. */
    static Object refund(ShopServer s, ShopServer.Req req, String type) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        JsonObject order = find(s, "orders", m, "order_sn", req.get("order_sn"));
        JsonObject goods = order == null ? null : goodsOf(order, req.get("goods_id"));
        String state = order == null ? "" : ShopServer.str(order, "order_state");
        if (goods == null || !("20".equals(state) || "30".equals(state))) {
            return ShopServer.error("400", "该商品不能退款");
        }
        if (goods.has("stock") && goods.get("stock").getAsBoolean()) {
            return ShopServer.error("400", "此订单被锁定");
        }
        String reason = reasonInfo(s, "refund_reasons", "reason_id", req.get("reason_id"), "reason_info");
        String message = req.get("buyer_message");
        if (reason == null || message == null || message.isEmpty()) {
            return ShopServer.error("400", "请填写退款原因和说明");
        }
        JsonObject r = new JsonObject();
        String id = id(s, "next_refund_id");
        r.addProperty("refund_id", id);
        r.addProperty("refund_sn", "R" + (20261200 + Integer.parseInt(id)));
        r.addProperty("member_id", ShopServer.str(m, "member_id"));
        r.addProperty("return_type", type);
        r.addProperty("order_sn", ShopServer.str(order, "order_sn"));
        r.addProperty("goods_id", ShopServer.str(goods, "goods_id"));
        r.addProperty("goods_name", ShopServer.str(goods, "goods_name"));
        r.addProperty("goods_image", ShopServer.str(goods, "goods_image"));
        r.addProperty("refund_amount", ShopServer.str(goods, "goods_pay_price"));
        r.addProperty("add_time", now());
        r.addProperty("refund_state", "待审核");
        r.addProperty("reason_info", reason);
        r.addProperty("buyer_message", message);
        for (int i = 1; i <= 3; i++) {
            r.addProperty("pic_" + i, picUrl(req.get("pic" + i)));
        }
        s.data.getAsJsonArray("refunds").add(r);
        order.addProperty("lock_state", "1");
        goods.addProperty("stock", true);
        return ShopServer.ok(new JsonObject());
    }

    static Object complain(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        JsonObject order = find(s, "orders", m, "order_sn", req.get("order_sn"));
        JsonObject goods = order == null ? null : goodsOf(order, req.get("goods_id"));
        String subject = reasonInfo(s, "complaint_reasons", "complain_subject_id", req.get("subject_id"), "complain_subject_content");
        String content = req.get("complain_content");
        if (goods == null || subject == null || content == null || content.isEmpty()) {
            return ShopServer.error("400", "投诉信息不完整");
        }
        JsonObject c = new JsonObject();
        c.addProperty("complain_id", id(s, "next_complain_id"));
        c.addProperty("member_id", ShopServer.str(m, "member_id"));
        c.addProperty("order_sn", ShopServer.str(order, "order_sn"));
        c.addProperty("complain_subject_content", subject);
        c.addProperty("complain_content", content);
        c.addProperty("complain_datetime", now());
        c.addProperty("add_time", now());
        c.addProperty("complain_active", "待处理");
        c.addProperty("goods_name", ShopServer.str(goods, "goods_name"));
        c.addProperty("goods_image", ShopServer.str(goods, "goods_image"));
        c.addProperty("goods_pay_price", ShopServer.str(goods, "goods_pay_price"));
        c.addProperty("goods_num", ShopServer.str(goods, "goods_num"));
        s.data.getAsJsonArray("complaints").add(c);
        return ShopServer.ok(new JsonObject());
    }

    /** Refund of chosen unused codes of a paid virtual order: the codes get refund_lock "1". */
    static Object vrrefund(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        JsonObject order = find(s, "vrorders", m, "order_sn", req.get("order_sn"));
        if (order == null || !"20".equals(ShopServer.str(order, "order_state"))) {
            return ShopServer.error("400", "订单不能退款");
        }
        List<JsonObject> codes = new ArrayList<>();
        for (String rec : String.valueOf(req.get("rec_id")).split(",")) {
            for (JsonElement e : order.getAsJsonArray("code")) {
                JsonObject c = e.getAsJsonObject();
                if (rec.equals(ShopServer.str(c, "rec_id"))) {
                    if (!"0".equals(ShopServer.str(c, "refund_lock")) || !"0".equals(ShopServer.str(c, "vr_state"))) {
                        return ShopServer.error("400", "兑换码不能退款");
                    }
                    codes.add(c);
                }
            }
        }
        if (codes.isEmpty()) {
            return ShopServer.error("400", "请选择要退款的兑换码");
        }
        JsonObject r = new JsonObject();
        String id = id(s, "next_refund_id");
        JsonArray sn = new JsonArray();
        for (JsonObject c : codes) {
            c.addProperty("refund_lock", "1");
            sn.add(ShopServer.str(c, "vr_code"));
        }
        r.addProperty("refund_id", id);
        r.addProperty("refund_sn", "R" + (20261200 + Integer.parseInt(id)));
        r.addProperty("member_id", ShopServer.str(m, "member_id"));
        r.addProperty("return_type", "3");
        r.addProperty("order_sn", ShopServer.str(order, "order_sn"));
        r.addProperty("goods_name", ShopServer.str(order, "goods_name"));
        r.addProperty("goods_image", ShopServer.str(order, "goods_image"));
        r.addProperty("refund_amount", new BigDecimal(ShopServer.str(order, "goods_price"))
                .multiply(BigDecimal.valueOf(codes.size())).setScale(2).toPlainString());
        r.addProperty("add_time", now());
        r.addProperty("admin_state", "1");
        r.addProperty("buyer_message", req.get("buyer_message"));
        r.add("code_sn", sn);
        s.data.getAsJsonArray("refunds").add(r);
        return ShopServer.ok(new JsonObject());
    }

    static Object refunds(ShopServer s, ShopServer.Req req, String type) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : mine(s, "refunds", m)) {
            if (String.valueOf(type).equals(ShopServer.str(e.getAsJsonObject(), "return_type"))) {
                list.add(e);
            }
        }
        return ShopServer.ok(GoodsApi.wrap(ShopServer.page(list, req)));
    }

    static Object detail(ShopServer s, ShopServer.Req req, String list, String field, String value, boolean wrapped) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        JsonObject o = find(s, list, m, field, value);
        if (o == null) {
            return ShopServer.error("400", "记录不存在");
        }
        return ShopServer.ok(wrapped ? GoodsApi.wrap(o) : o);
    }

    static Object upload(ShopServer.Req req, ShopServer s) {
        byte[] pic = req.files.get("pic");
        if (pic == null || pic.length == 0) {
            return ShopServer.error("400", "没有图片");
        }
        String name = req.get("upload_key") + "_" + id(s, "next_upload_id") + ".jpg";
        s.say("upload " + name + " " + pic.length + " bytes");
        JsonObject d = new JsonObject();
        d.addProperty("filename", name);
        d.addProperty("agent_img", picUrl(name));
        return ShopServer.ok(d);
    }

    /**
     * A goods comment of a finished order — the named one, or else (the older screens name none) the member's finished
     * order that holds the goods uncommented: marks it commented and adds it to "goods_comments" for the goods page.
     */
    static Object comment(ShopServer s, ShopServer.Req req, boolean virtual) {
        JsonObject m = s.member(req);
        if (m == null) {
            return badKey();
        }
        String list = virtual ? "vrorders" : "orders";
        String done = virtual ? "evaluation_state" : "is_comment";
        JsonObject order = req.get("order_sn") != null ? find(s, list, m, "order_sn", req.get("order_sn"))
                : uncommented(s, list, m, req.get("goods_id"), virtual, done);
        int score = req.getInt("score", 0);
        String text = req.get("comment");
        if (order == null || !"40".equals(ShopServer.str(order, "order_state"))) {
            return ShopServer.says("400", "订单未完成，不能评价");
        }
        JsonObject goods = virtual ? order : goodsOf(order, req.get("goods_id"));
        if (goods == null || (virtual && !String.valueOf(req.get("goods_id")).equals(ShopServer.str(order, "goods_id")))) {
            return ShopServer.says("400", "订单中没有该商品");
        }
        if ("1".equals(ShopServer.str(goods, done))) {
            return ShopServer.says("400", "商品已评价");
        }
        if (score < 1 || score > 5 || text == null || text.isEmpty()) {
            return ShopServer.says("400", "请填写评分和评价");
        }
        goods.addProperty(done, "1");
        JsonObject c = new JsonObject();
        c.addProperty("goods_id", req.get("goods_id"));
        c.addProperty("order_sn", ShopServer.str(order, "order_sn"));
        c.addProperty("geval_frommembername", ShopServer.str(m, "username"));
        c.addProperty("member_avatar", ShopServer.str(m, "member_img"));
        c.addProperty("geval_scores", String.valueOf(score));
        c.addProperty("geval_content", text);
        c.addProperty("geval_addtime", now());
        s.list("goods_comments").add(c);
        return ShopServer.says("200", "评价成功");
    }

    static JsonObject uncommented(ShopServer s, String list, JsonObject member, String goodsId, boolean virtual, String done) {
        for (JsonElement e : mine(s, list, member)) {
            JsonObject order = e.getAsJsonObject();
            JsonObject goods = virtual ? order : goodsOf(order, goodsId);
            if ("40".equals(ShopServer.str(order, "order_state")) && goods != null
                    && String.valueOf(goodsId).equals(ShopServer.str(goods, "goods_id")) && !"1".equals(ShopServer.str(goods, done))) {
                return order;
            }
        }
        return null;
    }
}
