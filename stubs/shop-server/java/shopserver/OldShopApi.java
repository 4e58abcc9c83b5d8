// Stand-in for the shop's HTTP back end: the older version's goods, shop and order calls (act=...&op=...).
// State: "goods", "stores", "members" (shop-data.json); "addresses"; "orders" [{order_sn, pay_sn, member_id, store_id, store_name, add_time, order_amount, shipping_fee,
// order_state "10"/"20"/"30"/"40"/"0", goods_list [{goods_id, goods_name, goods_image, goods_price, goods_num,
// is_comment}]}]; "vrorders" (one goods each, evaluation_state); "goods_comments" [{goods_id, geval_frommembername, ...}].
// The older screens name an order by order_id: here the order's order_sn.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldShopApi {

    static void register(ShopServer shop) {
        // Only the older version makes these calls.
        shop.route("goods/goods_detail", OldShopApi::goodsDetail);
        shop.route("goods/goods_common", OldShopApi::goodsCommon);
        shop.route("goods/index_goods", OldShopApi::storeGoods);
        shop.route("store/store_list", OldShopApi::storeList);
        shop.route("member_order/order_list", OldShopApi::orderList);
        shop.route("member_order/order_info", OldShopApi::orderInfo);
        shop.route("member_order/order_cancel", (req, s) -> orderState(req, s, "orders", "10", "0", "取消成功"));
        shop.route("member_order/order_receive", (req, s) -> orderState(req, s, "orders", "30", "40", "收货成功"));
        shop.route("member_vr_order/order_list", (req, s) -> vrList(req, s, false));
        shop.route("member_vr_order/overdue_list", (req, s) -> vrList(req, s, true));
        shop.route("member_vr_order/order_info", OldShopApi::vrInfo);
        shop.route("member_vr_order/order_cancel", (req, s) -> orderState(req, s, "vrorders", "10", "0", "取消成功"));
        // The older comment calls name only the goods (no order_sn).
        // The cart (DetailApi, BuyApi), buying (BuyApi, TeaApi's buy_step3), goods_list (GoodsApi) and
        // goods_class (OldApi) calls of the older screens are the program's calls too: served there.
    }

    // ---- helpers ----

    static List<JsonObject> mine(ShopServer s, String name, JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(name)) {
            if (ShopServer.str(member, "member_id").equals(ShopServer.str(e.getAsJsonObject(), "member_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject mineById(ShopServer s, String name, JsonObject member, String field, String value) {
        for (JsonObject o : mine(s, name, member)) {
            if (value != null && value.equals(ShopServer.str(o, field))) {
                return o;
            }
        }
        return null;
    }

    static double num(JsonObject o, String name) {
        String v = ShopServer.str(o, name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static List<JsonObject> commentsOf(ShopServer s, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("goods_comments")) {
            if (String.valueOf(goodsId).equals(ShopServer.str(e.getAsJsonObject(), "goods_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- goods, stores ----

    static Object goodsDetail(ShopServer.Req req, ShopServer s) {
        JsonObject g = s.goods(req.get("goods_id"));
        if (g == null) {
            return ShopServer.error("400", "商品不存在");
        }
        String id = ShopServer.str(g, "goods_id");
        List<JsonObject> comments = commentsOf(s, id);
        double stars = 0;
        for (JsonObject c : comments) {
            stars += num(c, "geval_scores");
        }
        JsonObject st = s.store(ShopServer.str(g, "store_id"));
        JsonObject info = new JsonObject();
        for (String f : new String[]{"goods_name", "goods_price", "goods_storage", "goods_jingle"}) {
            info.addProperty(f, ShopServer.str(g, f));
        }
        info.addProperty("goods_freight", num(g, "goods_freight"));
        info.addProperty("goods_salenum", (int) num(g, "goods_salenum"));
        info.addProperty("evaluation_count", String.valueOf(comments.size()));
        info.addProperty("evaluation_good_star", comments.isEmpty() ? "5" : money(stars / comments.size()));
        info.addProperty("goods_address", st == null ? "" : ShopServer.str(st, "area_name"));
        // One standard, the goods itself: its id is the chosen value, and spec_list maps it to the goods.
        JsonObject value = new JsonObject();
        value.addProperty("id", Integer.parseInt(id));
        value.addProperty("value", "默认");
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject spec = new JsonObject();
        spec.addProperty("attr_type", "规格");
        spec.addProperty("chosen_id", Integer.parseInt(id));
        spec.add("attr_value", values);
        JsonArray specs = new JsonArray();
        specs.add(spec);
        info.add("spec_info", specs);
        JsonObject specList = new JsonObject();
        specList.addProperty(id, id);
        JsonObject storeInfo = new JsonObject();
        if (st != null) {
            storeInfo.addProperty("store_name", ShopServer.str(st, "store_name"));
            storeInfo.addProperty("area_info", ShopServer.str(st, "area_name"));
            storeInfo.addProperty("avatar", ShopServer.str(st, "store_avatar"));
        }
        JsonArray images = new JsonArray();
        images.add(ShopServer.str(g, "goods_image"));
        JsonObject datas = new JsonObject();
        datas.add("goods_info", info);
        datas.add("store_info", storeInfo);
        datas.add("goods_image", images);
        datas.add("spec_list", specList);
        datas.addProperty("twxq", "http://shop.example/goods/" + id + ".html");
        return ShopServer.ok(datas);
    }

    static Object goodsCommon(ShopServer.Req req, ShopServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject c : commentsOf(s, req.get("goods_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("member_nickname", ShopServer.str(c, "geval_frommembername"));
            o.addProperty("avator", ShopServer.str(c, "member_avatar"));
            o.addProperty("geval_scores", ShopServer.str(c, "geval_scores"));
            o.addProperty("geval_date", ShopServer.str(c, "geval_addtime"));
            o.addProperty("geval_content", ShopServer.str(c, "geval_content"));
            out.add(o);
        }
        return ShopServer.ok(out);
    }

    static JsonObject goodsRow(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"goods_id", "goods_name", "goods_price", "goods_marketprice"}) {
            o.addProperty(f, ShopServer.str(g, f));
        }
        o.addProperty("goods_image_url", ShopServer.str(g, "goods_image"));
        o.addProperty("goods_salenum", (int) num(g, "goods_salenum"));
        o.addProperty("evaluation_good_star", "5");
        return o;
    }

    static Object storeGoods(ShopServer.Req req, ShopServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("goods")) {
            if (String.valueOf(req.get("store_id")).equals(ShopServer.str(e.getAsJsonObject(), "store_id"))) {
                out.add(goodsRow(e.getAsJsonObject()));
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("goods_list", out);
        return ShopServer.ok(datas);
    }

    static Object storeList(ShopServer.Req req, ShopServer s) {
        JsonArray out = new JsonArray();
        String sc = req.get("sc_id");
        String area = req.get("area_id");
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (sc != null && !sc.isEmpty() && !"null".equals(sc) && !sc.equals(ShopServer.str(st, "sc_id"))) {
                continue;
            }
            // a store is in the area of its district and in every area above it
            boolean inArea = area == null || area.isEmpty() || "null".equals(area);
            for (JsonObject a : OldApi.areasOf(s, st)) {
                inArea |= ShopServer.str(a, "area_id").equals(area);
            }
            if (!inArea) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"store_id", "store_name", "store_address", "store_phone", "store_longitude", "store_latitude"}) {
                o.addProperty(f, ShopServer.str(st, f));
            }
            o.addProperty("imgUrl", ShopServer.str(st, "store_avatar"));
            out.add(o);
        }
        return ShopServer.ok(out);
    }

    static JsonObject defaultAddress(ShopServer s, JsonObject m) {
        JsonObject first = null;
        for (JsonObject a : mine(s, "addresses", m)) {
            if ("1".equals(ShopServer.str(a, "is_default"))) {
                return a;
            }
            first = first == null ? a : first;
        }
        return first;
    }

    // ---- orders ----

    static JsonArray orderGoods(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"goods_id", "goods_name", "goods_price", "goods_num"}) {
                o.addProperty(f, ShopServer.str(g, f));
            }
            o.addProperty("goods_image_url", ShopServer.str(g, "goods_image"));
            out.add(o);
        }
        return out;
    }

    /** The member's orders in order_state, grouped by pay_sn; page = page size, curpage from 1. */
    static Object orderList(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        String state = req.get("order_state");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject order : mine(s, "orders", m)) {
            if (state != null && !state.isEmpty() && !state.equals(ShopServer.str(order, "order_state"))) {
                continue;
            }
            boolean commented = true;
            for (JsonElement g : order.getAsJsonArray("goods_list")) {
                commented &= "1".equals(ShopServer.str(g.getAsJsonObject(), "is_comment"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_id", ShopServer.str(order, "order_sn"));
            o.addProperty("order_sn", ShopServer.str(order, "order_sn"));
            o.addProperty("pay_sn", ShopServer.str(order, "pay_sn"));
            o.addProperty("order_amount", ShopServer.str(order, "order_amount"));
            o.addProperty("evaluation_state", commented ? "1" : "0");
            o.add("extend_order_goods", orderGoods(order));
            JsonObject group = groups.computeIfAbsent(ShopServer.str(order, "pay_sn"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("pay_amount", "0.00");
                g.add("order_list", new JsonArray());
                return g;
            });
            group.getAsJsonArray("order_list").add(o);
            group.addProperty("pay_amount", money(num(group, "pay_amount") + num(order, "order_amount")));
        }
        JsonArray all = new JsonArray();
        groups.values().forEach(all::add);
        JsonArray out = ShopServer.pages(all, req);
        JsonObject datas = new JsonObject();
        datas.add("order_group_list", out);
        return ShopServer.ok(datas);
    }

    static Object orderInfo(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        JsonObject order = mineById(s, "orders", m, "order_sn", req.get("order_id"));
        if (order == null) {
            return ShopServer.says("400", "订单不存在");
        }
        JsonObject address = mineById(s, "addresses", m, "address_id", ShopServer.str(order, "address_id"));
        address = address == null ? defaultAddress(s, m) : address;
        JsonObject reciver = new JsonObject();
        JsonObject common = new JsonObject();
        if (address != null) {
            reciver.addProperty("phone", ShopServer.str(address, "mob_phone"));
            reciver.addProperty("address", ShopServer.str(address, "area_info") + ShopServer.str(address, "address"));
            common.addProperty("reciver_name", ShopServer.str(address, "true_name"));
        }
        common.add("reciver_info", reciver);
        JsonObject datas = new JsonObject();
        datas.addProperty("pay_sn", ShopServer.str(order, "pay_sn"));
        datas.addProperty("shipping_fee", ShopServer.str(order, "shipping_fee"));
        datas.add("extend_order_common", common);
        datas.add("extend_order_goods", orderGoods(order));
        return ShopServer.ok(datas);
    }

    /** Moves the member's order (order_id = order_sn) from one state to the next. */
    static Object orderState(ShopServer.Req req, ShopServer s, String name, String from, String to, String done) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        JsonObject order = mineById(s, name, m, "order_sn", req.get("order_id"));
        if (order == null || !from.equals(ShopServer.str(order, "order_state"))) {
            return ShopServer.says("400", "订单状态不对");
        }
        order.addProperty("order_state", to);
        return ShopServer.says("200", done);
    }

    static Object vrList(ShopServer.Req req, ShopServer s, boolean overdue) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        String state = req.get("order_state");
        JsonArray all = new JsonArray();
        for (JsonObject o : mine(s, "vrorders", m)) {
            boolean expired = "1".equals(ShopServer.str(o, "is_expire"));
            if (overdue ? !expired : state != null && !state.isEmpty() && !state.equals(ShopServer.str(o, "order_state"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("order_id", ShopServer.str(o, "order_sn"));
            for (String f : new String[]{"order_sn", "order_amount", "evaluation_state", "goods_id", "goods_name", "goods_price", "goods_num"}) {
                row.addProperty(f, ShopServer.str(o, f));
            }
            row.addProperty("goods_image_url", ShopServer.str(o, "goods_image"));
            all.add(row);
        }
        JsonArray out = ShopServer.pages(all, req);
        JsonObject datas = new JsonObject();
        datas.add("order_list", out);
        return ShopServer.ok(datas);
    }

    static Object vrInfo(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        JsonObject o = mineById(s, "vrorders", m, "order_sn", req.get("order_id"));
        if (o == null) {
            return ShopServer.says("400", "订单不存在");
        }
        StringBuilder codes = new StringBuilder();
        if (o.has("code")) {
            for (JsonElement c : o.getAsJsonArray("code")) {
                String v = c.isJsonObject() ? ShopServer.str(c.getAsJsonObject(), "vr_code") : c.getAsString();
                codes.append(codes.length() == 0 ? "" : ",").append(v);
            }
        }
        JsonObject datas = new JsonObject();
        for (String f : new String[]{"goods_name", "goods_image", "vr_indate", "add_time", "goods_num"}) {
            datas.addProperty(f, ShopServer.str(o, f));
        }
        datas.addProperty("vr_code", codes.toString());
        datas.addProperty("vr_content", ShopServer.str(o, "store_name"));
        datas.addProperty("pay_order", ShopServer.str(o, "order_sn"));
        datas.addProperty("buyer_phone", o.has("buyer_phone") ? ShopServer.str(o, "buyer_phone") : ShopServer.str(m, "member_mobile"));
        datas.addProperty("goods_totaly", ShopServer.str(o, "order_amount"));
        return ShopServer.ok(datas);
    }
}
