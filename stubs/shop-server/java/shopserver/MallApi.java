// Stand-in for the shop's HTTP back end: points mall (points goods, the member's points cart, exchanges) and news.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class MallApi {

    static void register(ShopServer shop) {
        shop.route("pointprod/plist", (req, s) -> {
            JsonObject datas = new JsonObject();
            datas.add("pointprod_list", pages(s.data.getAsJsonArray("point_goods"), req));
            return wrap(datas);
        });
        shop.route("pointprod/pinfo", (req, s) -> {
            JsonObject goods = find(s.data.getAsJsonArray("point_goods"), "pgoods_id", req.get("pgoods_id"));
            if (goods == null) {
                return old("400", "error", "礼品不存在");
            }
            JsonObject datas = new JsonObject();
            datas.add("pinfo", goods);
            return wrap(datas);
        });
        shop.route("pbuy/addcart", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.error("440", "请登录");
            }
            JsonObject goods = find(s.data.getAsJsonArray("point_goods"), "pgoods_id", req.get("pgoods_id"));
            if (goods == null) {
                return ShopServer.error("400", "礼品不存在");
            }
            JsonObject order = new JsonObject();
            for (String f : new String[]{"pgoods_id", "pgoods_name", "pgoods_points", "pgoods_image"}) {
                order.add(f, goods.get(f));
            }
            order.addProperty("pmember_id", ShopServer.str(m, "member_id"));
            order.addProperty("pgoods_choosenum", String.valueOf(req.getInt("quantity", 1)));
            m.add("point_cart", order);
            JsonObject datas = new JsonObject();
            datas.add("order_list", order);
            return ShopServer.ok(datas);
        });
        shop.route("pbuy/buy_now", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.error("440", "请登录");
            }
            JsonObject cart = m.getAsJsonObject("point_cart");
            if (cart == null) {
                return ShopServer.error("400", "请选择礼品");
            }
            JsonObject address = find(addresses(s), "address_id", req.get("address_id"));
            if (address == null || !ShopServer.str(m, "member_id").equals(ShopServer.str(address, "member_id"))) {
                return ShopServer.error("400", "请选择收货地址");
            }
            int num = req.getInt("quantity", 1);
            int all = num * Integer.parseInt(ShopServer.str(cart, "pgoods_points"));
            int points = Integer.parseInt(ShopServer.str(m, "member_points"));
            if (num < 1 || all > points) {
                return ShopServer.error("400", "您的要玩币不足，无法兑换");
            }
            m.addProperty("member_points", String.valueOf(points - all));
            m.remove("point_cart");
            JsonArray orders = s.data.getAsJsonArray("point_orders");
            int id = 1;
            for (JsonElement e : orders) {
                id = Math.max(id, Integer.parseInt(ShopServer.str(e.getAsJsonObject(), "point_orderid")) + 1);
            }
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
            return ShopServer.ok(new JsonObject());
        });
        shop.route("pbuy/p_orderlist", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return old("440", "error", "请登录");
            }
            JsonArray mine = new JsonArray();
            JsonArray orders = s.data.getAsJsonArray("point_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (ShopServer.str(m, "member_id").equals(ShopServer.str(orders.get(i).getAsJsonObject(), "member_id"))) {
                    mine.add(orders.get(i));
                }
            }
            JsonObject datas = new JsonObject();
            datas.add("porder_list", pages(mine, req));
            return wrap(datas);
        });
        shop.route("pbuy/cancel_order", (req, s) -> changeOrder(req, s, "20", "2", "取消成功"));
        shop.route("pbuy/receiving_order", (req, s) -> changeOrder(req, s, "30", "40", "确认收货成功"));

        shop.route("member_information/systemmsg", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return old("440", "error", "请登录");
            }
            JsonArray mine = new JsonArray();
            JsonArray news = s.data.getAsJsonArray("news");
            for (int i = news.size() - 1; i >= 0; i--) {
                if (ShopServer.str(m, "member_id").equals(ShopServer.str(news.get(i).getAsJsonObject(), "member_id"))) {
                    mine.add(news.get(i));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.add("datas", mine);
            return o;
        });
        shop.route("member_information/showmsgbatch", (req, s) -> {
            JsonObject msg = message(req, s);
            if (msg == null) {
                return old(s.member(req) == null ? "440" : "400", "msg", s.member(req) == null ? "请登录" : "消息不存在");
            }
            msg.addProperty("if_read", "1");
            return old("200", "msg", "已读");
        });
        shop.route("member_information/dropbatchmsg", (req, s) -> {
            JsonObject msg = message(req, s);
            if (msg == null) {
                return old(s.member(req) == null ? "440" : "400", "msg", s.member(req) == null ? "请登录" : "消息不存在");
            }
            s.data.getAsJsonArray("news").remove(msg);
            return old("200", "msg", "删除成功");
        });
    }

    /** Cancels (points back) or confirms receipt of the member's exchange, when its state allows. */
    static JsonObject changeOrder(ShopServer.Req req, ShopServer s, String from, String to, String done) {
        JsonObject m = s.member(req);
        if (m == null) {
            return old("440", "msg", "请登录");
        }
        JsonObject order = find(s.data.getAsJsonArray("point_orders"), "point_orderid", req.get("order_id"));
        if (order == null || !ShopServer.str(m, "member_id").equals(ShopServer.str(order, "member_id"))) {
            return old("400", "msg", "兑换订单不存在");
        }
        if (!from.equals(ShopServer.str(order, "point_orderstate"))) {
            return old("400", "msg", "该兑换订单不能进行此操作");
        }
        order.addProperty("point_orderstate", to);
        if ("2".equals(to)) {
            int points = Integer.parseInt(ShopServer.str(m, "member_points"));
            m.addProperty("member_points", String.valueOf(points + Integer.parseInt(ShopServer.str(order, "point_allpoint"))));
        }
        return old("200", "msg", done);
    }

    /** The member's message that message_id names, or null. */
    static JsonObject message(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        JsonObject msg = find(s.data.getAsJsonArray("news"), "message_id", req.get("message_id"));
        if (m == null || msg == null || !ShopServer.str(m, "member_id").equals(ShopServer.str(msg, "member_id"))) {
            return null;
        }
        return msg;
    }

    static JsonArray addresses(ShopServer s) {
        JsonArray a = s.data.getAsJsonArray("addresses");
        return a == null ? new JsonArray() : a;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(ShopServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The slice of a list that page (its size) and curpage (from 1) ask for. */
    static JsonArray pages(JsonArray all, ShopServer.Req req) {
        int size = req.getInt("page", all.size());
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** {"code":"200","datas":datas}. */
    static JsonObject wrap(JsonObject datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("datas", datas);
        return o;
    }

    /** The older calls' answer: {"code":code,"datas":{field:text}}. */
    static JsonObject old(String code, String field, String text) {
        JsonObject datas = new JsonObject();
        datas.addProperty(field, text);
        JsonObject o = wrap(datas);
        o.addProperty("code", code);
        return o;
    }
}
