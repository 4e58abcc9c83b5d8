// Stand-in for the shop's HTTP back end: the older version's goods, shop, cart and order calls (act=...&op=...).
// State: "goods", "stores", "members" (shop-data.json); "carts" [{cart_id, member_id, goods_id, goods_num, store_id}];
// "addresses"; "orders" [{order_sn, pay_sn, member_id, store_id, store_name, add_time, order_amount, shipping_fee,
// order_state "10"/"20"/"30"/"40"/"0", goods_list [{goods_id, goods_name, goods_image, goods_price, goods_num,
// is_comment}]}]; "vrorders" (one goods each, evaluation_state); "comments" [{goods_id, geval_frommembername, ...}].
// The older screens name an order by order_id: here the order's order_sn.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
        shop.route("member_vr_buy/buy_step3", OldShopApi::vrBuy);
        // Calls the program makes too: served here where no other area does.
        shop.routeIfAbsent("goods/goods_list", OldShopApi::goodsList);
        // The older main screen's area (OldApi) serves it too.
        shop.routeIfAbsent("goods_class/index", OldShopApi::goodsClass);
        shop.routeIfAbsent("member_cart/cartNum", OldShopApi::cartNum);
        shop.routeIfAbsent("member_cart/cart_add", OldShopApi::cartAdd);
        shop.routeIfAbsent("member_cart/cart_list", OldShopApi::cartList);
        shop.routeIfAbsent("member_cart/cart_edit_quantity", OldShopApi::cartEdit);
        shop.routeIfAbsent("member_cart/cart_del", OldShopApi::cartDel);
        shop.routeIfAbsent("member_buy/buy_step1", OldShopApi::buyStep1);
        shop.routeIfAbsent("member_buy/change_address", OldShopApi::changeAddress);
        shop.routeIfAbsent("member_buy/buy_step2", OldShopApi::buyStep2);
        shop.routeIfAbsent("member_order/goods_comment_add", (req, s) -> comment(req, s, false));
        shop.routeIfAbsent("member_vr_order/goods_comment_add", (req, s) -> comment(req, s, true));
    }

    // ---- helpers ----

    static JsonArray list(ShopServer s, String name) {
        if (!s.data.has(name)) {
            s.data.add(name, new JsonArray());
        }
        return s.data.getAsJsonArray(name);
    }

    static JsonObject find(ShopServer s, String name, String field, String value) {
        for (JsonElement e : list(s, name)) {
            if (value != null && value.equals(ShopServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> mine(ShopServer s, String name, JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, name)) {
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

    /** The older screens read a failure's text from datas.error (cart) or datas.msg (orders). */
    static JsonObject fail(String code, String text) {
        JsonObject datas = new JsonObject();
        datas.addProperty("error", text);
        datas.addProperty("msg", text);
        JsonObject o = ShopServer.error(code, text);
        o.add("datas", datas);
        return o;
    }

    static JsonObject noLogin() {
        return fail("440", "请登录");
    }

    static JsonObject msg(String text) {
        JsonObject datas = new JsonObject();
        datas.addProperty("msg", text);
        return ShopServer.ok(datas);
    }

    static double num(JsonObject o, String name) {
        String v = ShopServer.str(o, name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement e : list) {
            String v = ShopServer.str(e.getAsJsonObject(), field);
            if (v != null && v.matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(v));
            }
        }
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static JsonObject goods(ShopServer s, String id) {
        return find(s, "goods", "goods_id", id);
    }

    static JsonObject store(ShopServer s, String id) {
        return find(s, "stores", "store_id", id);
    }

    static List<JsonObject> commentsOf(ShopServer s, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, "comments")) {
            if (String.valueOf(goodsId).equals(ShopServer.str(e.getAsJsonObject(), "goods_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- goods, stores ----

    static Object goodsDetail(ShopServer.Req req, ShopServer s) {
        JsonObject g = goods(s, req.get("goods_id"));
        if (g == null) {
            return ShopServer.error("400", "商品不存在");
        }
        String id = ShopServer.str(g, "goods_id");
        List<JsonObject> comments = commentsOf(s, id);
        double stars = 0;
        for (JsonObject c : comments) {
            stars += num(c, "geval_scores");
        }
        JsonObject st = store(s, ShopServer.str(g, "store_id"));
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

    /** Goods of a class (gc_id) and/or with the keyword in the name; page = page size, curpage from 1. */
    /** The classes under gc_id (top level without it), as {"class_list": [{gc_id, gc_name, image}]}. */
    static Object goodsClass(ShopServer.Req req, ShopServer s) {
        String parent = req.get("gc_id") == null ? "0" : req.get("gc_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(s, "classes")) {
            JsonObject c = e.getAsJsonObject();
            if (parent.equals(ShopServer.str(c, "parent_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("gc_id", ShopServer.str(c, "gc_id"));
                item.addProperty("gc_name", ShopServer.str(c, "gc_name"));
                item.addProperty("image", ShopServer.str(c, "gc_image"));
                out.add(item);
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("class_list", out);
        return ShopServer.ok(datas);
    }

    static Object goodsList(ShopServer.Req req, ShopServer s) {
        String gc = req.get("gc_id");
        String keyword = req.get("keyword");
        JsonArray all = new JsonArray();
        for (JsonElement e : list(s, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((gc == null || gc.isEmpty() || gc.equals(ShopServer.str(g, "gc_id")))
                    && (keyword == null || keyword.isEmpty() || ShopServer.str(g, "goods_name").contains(keyword))) {
                all.add(goodsRow(g));
            }
        }
        int size = req.getInt("page", 10);
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        JsonObject datas = new JsonObject();
        datas.add("goods_list", out);
        return ShopServer.ok(datas);
    }

    static Object storeGoods(ShopServer.Req req, ShopServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(s, "goods")) {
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
        for (JsonElement e : list(s, "stores")) {
            JsonObject st = e.getAsJsonObject();
            if (sc != null && !sc.isEmpty() && !"null".equals(sc) && !sc.equals(ShopServer.str(st, "sc_id"))) {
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

    // ---- cart ----

    static Object cartNum(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("cart_num", String.valueOf(mine(s, "carts", m).size()));
        return ShopServer.ok(datas);
    }

    static Object cartAdd(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject g = goods(s, req.get("goods_id"));
        int quantity = req.getInt("quantity", 1);
        if (g == null) {
            return fail("400", "商品不存在");
        }
        JsonObject cart = mineById(s, "carts", m, "goods_id", ShopServer.str(g, "goods_id"));
        int total = quantity + (cart == null ? 0 : (int) num(cart, "goods_num"));
        if (quantity < 1 || total > num(g, "goods_storage")) {
            return fail("400", "库存不足");
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("cart_id", String.valueOf(nextId(list(s, "carts"), "cart_id")));
            cart.addProperty("member_id", ShopServer.str(m, "member_id"));
            cart.addProperty("goods_id", ShopServer.str(g, "goods_id"));
            cart.addProperty("store_id", ShopServer.str(g, "store_id"));
            list(s, "carts").add(cart);
        }
        cart.addProperty("goods_num", String.valueOf(total));
        return ShopServer.ok("1");
    }

    static Object cartList(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject cart : mine(s, "carts", m)) {
            JsonObject g = goods(s, ShopServer.str(cart, "goods_id"));
            JsonObject row = new JsonObject();
            row.addProperty("cart_id", ShopServer.str(cart, "cart_id"));
            row.addProperty("goods_id", ShopServer.str(g, "goods_id"));
            row.addProperty("goods_name", ShopServer.str(g, "goods_name"));
            row.addProperty("goods_price", ShopServer.str(g, "goods_price"));
            row.addProperty("goods_num", ShopServer.str(cart, "goods_num"));
            row.addProperty("goods_image_url", ShopServer.str(g, "goods_image"));
            row.addProperty("goods_sum", money(num(g, "goods_price") * num(cart, "goods_num")));
            rows.add(row);
        }
        JsonObject datas = new JsonObject();
        datas.add("cart_list", rows);
        return ShopServer.ok(datas);
    }

    static Object cartEdit(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject cart = mineById(s, "carts", m, "cart_id", req.get("cart_id"));
        if (cart == null) {
            return fail("400", "购物车中没有该商品");
        }
        int quantity = req.getInt("quantity", 0);
        if (quantity < 1 || quantity > num(goods(s, ShopServer.str(cart, "goods_id")), "goods_storage")) {
            return fail("400", "库存不足");
        }
        cart.addProperty("goods_num", String.valueOf(quantity));
        JsonObject datas = new JsonObject();
        datas.addProperty("quantity", String.valueOf(quantity));
        return ShopServer.ok(datas);
    }

    static Object cartDel(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject cart = mineById(s, "carts", m, "cart_id", req.get("cart_id"));
        if (cart == null) {
            return fail("400", "购物车中没有该商品");
        }
        list(s, "carts").remove(cart);
        return ShopServer.ok("1");
    }

    // ---- buying ----

    /** The lines of cart_id "id|num,id|num": cart rows when ifcart is "1", else goods ids; null when one is gone. */
    static List<JsonObject> lines(ShopServer s, JsonObject m, ShopServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        boolean fromCart = "1".equals(req.get("ifcart"));
        for (String item : String.valueOf(req.get("cart_id")).split(",")) {
            String[] p = item.split("\\|");
            JsonObject cart = fromCart ? mineById(s, "carts", m, "cart_id", p[0]) : null;
            JsonObject g = goods(s, fromCart ? (cart == null ? null : ShopServer.str(cart, "goods_id")) : p[0]);
            if (g == null) {
                return null;
            }
            JsonObject line = new JsonObject();
            line.addProperty("cart_id", fromCart ? p[0] : "");
            line.addProperty("goods_id", ShopServer.str(g, "goods_id"));
            line.addProperty("store_id", ShopServer.str(g, "store_id"));
            line.addProperty("goods_name", ShopServer.str(g, "goods_name"));
            line.addProperty("goods_price", ShopServer.str(g, "goods_price"));
            line.addProperty("goods_num", p.length > 1 ? p[1] : "1");
            line.addProperty("goods_image_url", ShopServer.str(g, "goods_image"));
            out.add(line);
        }
        return out;
    }

    static Map<String, List<JsonObject>> byStore(List<JsonObject> lines) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            out.computeIfAbsent(ShopServer.str(l, "store_id"), k -> new ArrayList<>()).add(l);
        }
        return out;
    }

    static double total(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += num(l, "goods_price") * num(l, "goods_num");
        }
        return sum;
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

    static Object buyStep1(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        List<JsonObject> lines = lines(s, m, req);
        if (lines == null) {
            return fail("400", "商品已不在购物车中");
        }
        JsonArray stores = new JsonArray();
        for (List<JsonObject> group : byStore(lines).values()) {
            JsonObject st = new JsonObject();
            JsonArray goods = new JsonArray();
            group.forEach(goods::add);
            st.add("goods_list", goods);
            st.addProperty("store_goods_total", money(total(group)));
            stores.add(st);
        }
        JsonArray addressInfo = new JsonArray();
        JsonObject address = defaultAddress(s, m);
        addressInfo.add(address == null ? new JsonObject() : address);
        JsonObject datas = new JsonObject();
        datas.add("store_cart_list", stores);
        datas.add("address_info", addressInfo);
        datas.addProperty("freight_hash", "freight-" + ShopServer.str(m, "member_id"));
        datas.addProperty("vat_hash", "vat-" + ShopServer.str(m, "member_id"));
        return ShopServer.ok(datas);
    }

    static Object changeAddress(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        if (mineById(s, "addresses", m, "address_id", req.get("address_id")) == null) {
            return fail("400", "请选择收货地址");
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("offpay_hash", "offpay-" + req.get("address_id"));
        datas.addProperty("offpay_hash_batch", "batch-" + req.get("address_id"));
        return ShopServer.ok(datas);
    }

    /** Makes one order per store under one pay_sn (state "10", unpaid), takes the lines out of the cart. */
    static Object buyStep2(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        List<JsonObject> lines = lines(s, m, req);
        JsonObject address = mineById(s, "addresses", m, "address_id", req.get("address_id"));
        if (lines == null) {
            return fail("400", "商品已不在购物车中");
        }
        if (address == null) {
            return fail("400", "请选择收货地址");
        }
        JsonArray orders = list(s, "orders");
        int sn = nextId(orders, "order_sn");
        String paySn = "P" + sn;
        double pay = 0;
        for (Map.Entry<String, List<JsonObject>> e : byStore(lines).entrySet()) {
            JsonObject st = store(s, e.getKey());
            double freight = 0;
            JsonArray goods = new JsonArray();
            for (JsonObject l : e.getValue()) {
                freight = Math.max(freight, num(goods(s, ShopServer.str(l, "goods_id")), "goods_freight"));
                JsonObject g = new JsonObject();
                for (String f : new String[]{"goods_id", "goods_name", "goods_price", "goods_num"}) {
                    g.addProperty(f, ShopServer.str(l, f));
                }
                g.addProperty("goods_image", ShopServer.str(l, "goods_image_url"));
                g.addProperty("goods_pay_price", money(num(l, "goods_price") * num(l, "goods_num")));
                g.addProperty("is_comment", "0");
                goods.add(g);
                if (!ShopServer.str(l, "cart_id").isEmpty()) {
                    list(s, "carts").remove(mineById(s, "carts", m, "cart_id", ShopServer.str(l, "cart_id")));
                }
            }
            double amount = total(e.getValue()) + freight;
            pay += amount;
            JsonObject o = new JsonObject();
            o.addProperty("order_sn", String.valueOf(sn++));
            o.addProperty("pay_sn", paySn);
            o.addProperty("member_id", ShopServer.str(m, "member_id"));
            o.addProperty("store_id", e.getKey());
            o.addProperty("store_name", st == null ? "" : ShopServer.str(st, "store_name"));
            o.addProperty("add_time", now());
            o.addProperty("order_amount", money(amount));
            o.addProperty("shipping_fee", money(freight));
            o.addProperty("order_state", "10");
            o.addProperty("lock_state", "0");
            o.addProperty("address_id", ShopServer.str(address, "address_id"));
            o.add("goods_list", goods);
            orders.add(o);
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("pay_sn", paySn);
        datas.addProperty("api_pay_amount", money(pay));
        datas.addProperty("goods_name", ShopServer.str(lines.get(0), "goods_name"));
        datas.addProperty("order_type", "r");
        return ShopServer.ok(datas);
    }

    /** Buys one virtual goods (a tea-house seat): a new unpaid "vrorders" entry. */
    static Object vrBuy(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject g = goods(s, req.get("goods_id"));
        int quantity = req.getInt("quantity", 1);
        if (g == null || !"1".equals(ShopServer.str(g, "is_virtual"))) {
            return fail("400", "商品不存在");
        }
        JsonArray vrorders = list(s, "vrorders");
        String sn = String.valueOf(Math.max(2001, nextId(vrorders, "order_sn")));
        JsonObject st = store(s, ShopServer.str(g, "store_id"));
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", sn);
        o.addProperty("pay_sn", "V" + sn);
        o.addProperty("member_id", ShopServer.str(m, "member_id"));
        o.addProperty("store_id", ShopServer.str(g, "store_id"));
        o.addProperty("store_name", st == null ? "" : ShopServer.str(st, "store_name"));
        o.addProperty("add_time", now());
        o.addProperty("order_amount", money(num(g, "goods_price") * quantity));
        o.addProperty("order_state", "10");
        for (String f : new String[]{"goods_id", "goods_name", "goods_image", "goods_price"}) {
            o.addProperty(f, ShopServer.str(g, f));
        }
        o.addProperty("goods_num", String.valueOf(quantity));
        o.addProperty("vr_indate", ShopServer.str(g, "virtual_indate"));
        o.addProperty("is_expire", "0");
        o.addProperty("can_refund", "1");
        o.addProperty("evaluation_state", "0");
        o.addProperty("buyer_phone", ShopServer.str(m, "member_mobile"));
        o.add("code", new JsonArray());
        vrorders.add(o);
        JsonObject datas = new JsonObject();
        datas.addProperty("pay_sn", ShopServer.str(o, "pay_sn"));
        datas.addProperty("api_pay_amount", ShopServer.str(o, "order_amount"));
        datas.addProperty("goods_name", ShopServer.str(g, "goods_name"));
        datas.addProperty("goods_image", ShopServer.str(g, "goods_image"));
        datas.addProperty("buyer_phone", ShopServer.str(m, "member_mobile"));
        datas.addProperty("buyer_time", ShopServer.str(o, "add_time"));
        datas.addProperty("order_type", "v");
        return ShopServer.ok(datas);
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
            return noLogin();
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
        int size = req.getInt("page", all.size());
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        JsonObject datas = new JsonObject();
        datas.add("order_group_list", out);
        return ShopServer.ok(datas);
    }

    static Object orderInfo(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject order = mineById(s, "orders", m, "order_sn", req.get("order_id"));
        if (order == null) {
            return fail("400", "订单不存在");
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
            return noLogin();
        }
        JsonObject order = mineById(s, name, m, "order_sn", req.get("order_id"));
        if (order == null || !from.equals(ShopServer.str(order, "order_state"))) {
            return fail("400", "订单状态不对");
        }
        order.addProperty("order_state", to);
        return msg(done);
    }

    static Object vrList(ShopServer.Req req, ShopServer s, boolean overdue) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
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
        int size = req.getInt("page", all.size());
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        JsonObject datas = new JsonObject();
        datas.add("order_list", out);
        return ShopServer.ok(datas);
    }

    static Object vrInfo(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        JsonObject o = mineById(s, "vrorders", m, "order_sn", req.get("order_id"));
        if (o == null) {
            return fail("400", "订单不存在");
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

    /** The older comment call names only the goods: it goes to the member's finished order of it not yet commented. */
    static Object comment(ShopServer.Req req, ShopServer s, boolean virtual) {
        JsonObject m = s.member(req);
        if (m == null) {
            return noLogin();
        }
        String goodsId = req.get("goods_id");
        int score = req.getInt("score", 0);
        String text = req.get("comment");
        if (score < 1 || score > 5 || text == null || text.isEmpty()) {
            return fail("400", "请填写评分和评价");
        }
        JsonObject line = null;
        for (JsonObject order : mine(s, virtual ? "vrorders" : "orders", m)) {
            if (!"40".equals(ShopServer.str(order, "order_state"))) {
                continue;
            }
            if (virtual) {
                if (goodsId != null && goodsId.equals(ShopServer.str(order, "goods_id")) && !"1".equals(ShopServer.str(order, "evaluation_state"))) {
                    line = order;
                }
            } else {
                for (JsonElement g : order.getAsJsonArray("goods_list")) {
                    JsonObject go = g.getAsJsonObject();
                    if (goodsId != null && goodsId.equals(ShopServer.str(go, "goods_id")) && !"1".equals(ShopServer.str(go, "is_comment"))) {
                        line = go;
                    }
                }
            }
        }
        if (line == null) {
            return fail("400", "没有可评价的订单");
        }
        line.addProperty(virtual ? "evaluation_state" : "is_comment", "1");
        JsonObject c = new JsonObject();
        c.addProperty("goods_id", goodsId);
        c.addProperty("geval_frommembername", ShopServer.str(m, "username"));
        c.addProperty("member_avatar", ShopServer.str(m, "member_img"));
        c.addProperty("geval_scores", String.valueOf(score));
        c.addProperty("geval_content", text);
        c.addProperty("geval_addtime", now());
        list(s, "comments").add(c);
        return msg("评价成功");
    }
}
