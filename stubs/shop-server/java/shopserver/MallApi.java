// Stand-in for the shop's HTTP back end: points mall (points goods, the member's points cart, exchanges) and news,
// for the program and the older version alike (the older parses read datas.error / datas.msg: see ShopServer.says).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MallApi {

    static final String SHORT = "您的要玩币不足，无法兑换";

    static void register(ShopServer shop) {
        shop.route("pointprod/plist", (req, s) -> {
            JsonObject datas = new JsonObject();
            datas.add("pointprod_list", ShopServer.pages(s.list("point_goods"), req));
            return ShopServer.ok(datas);
        });
        shop.route("pointprod/pinfo", (req, s) -> {
            JsonObject goods = ShopServer.find(s.list("point_goods"), "pgoods_id", req.get("pgoods_id"));
            if (goods == null) {
                return ShopServer.says("400", "礼品不存在");
            }
            JsonObject datas = new JsonObject();
            datas.add("pinfo", goods);
            return ShopServer.ok(datas);
        });
        shop.route("pbuy/addcart", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.loginFirst();
            }
            JsonObject goods = ShopServer.find(s.list("point_goods"), "pgoods_id", req.get("pgoods_id"));
            if (goods == null) {
                return ShopServer.says("400", "礼品不存在");
            }
            int num = req.getInt("quantity", 1);
            if (num < 1) {
                return ShopServer.says("400", "数量错误");
            }
            if (num * Integer.parseInt(ShopServer.str(goods, "pgoods_points")) > Integer.parseInt(ShopServer.str(m, "member_points"))) {
                return ShopServer.says("400", SHORT);
            }
            JsonObject order = new JsonObject();
            for (String f : new String[]{"pgoods_id", "pgoods_name", "pgoods_points", "pgoods_image"}) {
                order.add(f, goods.get(f));
            }
            order.addProperty("pmember_id", ShopServer.str(m, "member_id"));
            order.addProperty("pgoods_choosenum", String.valueOf(num));
            m.add("point_cart", order);
            JsonObject datas = new JsonObject();
            datas.add("order_list", order);
            return ShopServer.ok(datas);
        });
        shop.route("pbuy/buy_now", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.loginFirst();
            }
            JsonObject cart = m.getAsJsonObject("point_cart");
            if (cart == null) {
                return ShopServer.says("400", "请选择礼品");
            }
            JsonObject address = ShopServer.find(s.mine("addresses", m), "address_id", req.get("address_id"));
            if (address == null) {
                return ShopServer.says("400", "请选择收货地址");
            }
            int num = req.getInt("quantity", 1);
            int all = num * Integer.parseInt(ShopServer.str(cart, "pgoods_points"));
            int points = Integer.parseInt(ShopServer.str(m, "member_points"));
            if (num < 1 || all > points) {
                return ShopServer.says("400", SHORT);
            }
            m.addProperty("member_points", String.valueOf(points - all));
            m.remove("point_cart");
            JsonArray orders = s.list("point_orders");
            int id = ShopServer.nextId(orders, "point_orderid");
            Date now = new Date();
            JsonObject order = new JsonObject();
            order.addProperty("point_orderid", String.valueOf(id));
            order.addProperty("point_ordersn", "P" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%03d", id));
            order.addProperty("member_id", ShopServer.str(m, "member_id"));
            order.add("point_goodsid", cart.get("pgoods_id"));
            order.add("point_goodsname", cart.get("pgoods_name"));
            order.add("point_goodspoints", cart.get("pgoods_points"));
            order.addProperty("point_goodsnum", String.valueOf(num));
            order.addProperty("point_allpoint", String.valueOf(all));
            order.addProperty("point_orderstate", "20");
            order.add("point_goodsimage", cart.get("pgoods_image"));
            order.addProperty("point_addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.add("address_id", address.get("address_id"));
            orders.add(order);
            return ShopServer.says("200", "兑换成功");
        });
        shop.route("pbuy/p_orderlist", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.loginFirst();
            }
            JsonArray mine = new JsonArray();
            JsonArray orders = s.list("point_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (ShopServer.str(m, "member_id").equals(ShopServer.str(orders.get(i).getAsJsonObject(), "member_id"))) {
                    mine.add(orders.get(i));
                }
            }
            JsonObject datas = new JsonObject();
            datas.add("porder_list", ShopServer.pages(mine, req));
            return ShopServer.ok(datas);
        });
        shop.route("pbuy/cancel_order", (req, s) -> changeOrder(req, s, "20", "2", "取消成功"));
        shop.route("pbuy/receiving_order", (req, s) -> changeOrder(req, s, "30", "40", "确认收货成功"));

        shop.route("member_information/systemmsg", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.loginFirst();
            }
            List<JsonObject> mine = new ArrayList<>();
            s.mine("news", m).forEach(e -> mine.add(e.getAsJsonObject()));
            mine.sort((a, b) -> ShopServer.str(b, "message_time").compareTo(ShopServer.str(a, "message_time")));
            JsonArray newest = new JsonArray();
            mine.forEach(newest::add);
            return ShopServer.answer("200", newest);
        });
        shop.route("member_information/showmsgbatch", (req, s) -> {
            JsonObject msg = message(req, s);
            if (msg == null) {
                return s.member(req) == null ? ShopServer.loginFirst() : ShopServer.says("400", "消息不存在");
            }
            msg.addProperty("if_read", "1");
            return ShopServer.says("200", "已读");
        });
        shop.route("member_information/dropbatchmsg", (req, s) -> {
            JsonObject msg = message(req, s);
            if (msg == null) {
                return s.member(req) == null ? ShopServer.loginFirst() : ShopServer.says("400", "消息不存在");
            }
            s.list("news").remove(msg);
            return ShopServer.says("200", "删除成功");
        });
    }

    /** Cancels (points back) or confirms receipt of the member's exchange, when its state allows. */
    static JsonObject changeOrder(ShopServer.Req req, ShopServer s, String from, String to, String done) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        JsonObject order = ShopServer.find(s.mine("point_orders", m), "point_orderid", req.get("order_id"));
        if (order == null) {
            return ShopServer.says("400", "兑换订单不存在");
        }
        if (!from.equals(ShopServer.str(order, "point_orderstate"))) {
            return ShopServer.says("400", "该兑换订单不能进行此操作");
        }
        order.addProperty("point_orderstate", to);
        if ("2".equals(to)) {
            int points = Integer.parseInt(ShopServer.str(m, "member_points"));
            m.addProperty("member_points", String.valueOf(points + Integer.parseInt(ShopServer.str(order, "point_allpoint"))));
        }
        return ShopServer.says("200", done);
    }

    /** The member's message that message_id names, or null. */
    static JsonObject message(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        return m == null ? null : ShopServer.find(s.mine("news", m), "message_id", req.get("message_id"));
    }
}
