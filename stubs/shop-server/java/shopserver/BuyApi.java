// Stand-in for the shop's HTTP back end: cart, addresses, goods orders, freight, pay.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BuyApi {

    static void register(ShopServer shop) {
        shop.route("member_cart/cart_list", BuyApi::cartList);
        shop.route("member_cart/cart_edit_quantity", BuyApi::cartEdit);
        shop.route("member_cart/cart_del", BuyApi::cartDel);
        shop.route("member_cart/cart_add", BuyApi::cartAdd);
        shop.route("member_cart/cartNum", (req, s) -> {
            JsonObject member = s.member(req);
            if (member == null) {
                return ShopServer.loginFirst();
            }
            JsonObject o = new JsonObject();
            o.addProperty("cart_num", String.valueOf(s.mine("carts", member).size()));
            return ShopServer.ok(o);
        });
        shop.route("member_buy/buy_step1", BuyApi::buyStep1);
        shop.route("member_buy/change_address", BuyApi::changeAddress);
        shop.route("member_buy/buy_step2", BuyApi::buyStep2);
        shop.route("/v1/order/shipment", BuyApi::shipment);
        shop.route("/v1/address/list", BuyApi::addressList);
        shop.route("/v1/address/del", BuyApi::addressDel);
        shop.route("/v1/address/setdefault", BuyApi::addressDefault);
        shop.route("member_address/address_list", BuyApi::addressListOld);
        shop.route("member_address/address_del", BuyApi::addressDelOld);
        shop.route("member_address/address_add", BuyApi::addressSave);
        shop.route("member_address/address_edit", BuyApi::addressSave);
        shop.route("index/area_hclist", BuyApi::areas);
        shop.route("member_payment/app_pay", BuyApi::appPay);
        shop.route("member_payment/pay_notify", BuyApi::payNotify);
    }

    static final JsonObject NO_LOGIN = ShopServer.error("401", "请登录");

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double num(JsonObject o, String name) {
        String v = ShopServer.str(o, name);
        return v == null ? 0 : Double.parseDouble(v);
    }

    // ---- cart ----

    /** The member's cart, store by store, each row with its goods' name, price and picture. */
    static Object cartList(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement st : s.data.getAsJsonArray("stores")) {
            String storeId = ShopServer.str(st.getAsJsonObject(), "store_id");
            for (JsonElement e : s.mine("carts", member)) {
                JsonObject cart = e.getAsJsonObject();
                if (storeId.equals(ShopServer.str(cart, "store_id"))) {
                    JsonObject goods = ShopServer.find(s.data.getAsJsonArray("goods"), "goods_id", ShopServer.str(cart, "goods_id"));
                    JsonObject row = cart.deepCopy();
                    row.addProperty("store_name", ShopServer.str(st.getAsJsonObject(), "store_name"));
                    row.addProperty("goods_name", ShopServer.str(goods, "goods_name"));
                    row.addProperty("goods_price", ShopServer.str(goods, "goods_price"));
                    row.addProperty("goods_image_url", ShopServer.str(goods, "goods_image"));
                    row.addProperty("goods_sum", money(num(goods, "goods_price") * num(cart, "goods_num")));
                    rows.add(row);
                }
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("cart_list", rows);
        return ShopServer.ok(datas);
    }

    /** Adds quantity of goods_id to the member's cart: a goods already there gets the sum, within its storage. */
    static synchronized Object cartAdd(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonObject goods = s.goods(req.get("goods_id"));
        int quantity = req.getInt("quantity", 0);
        if (goods == null || quantity < 1) {
            return ShopServer.error("400", "参数错误");
        }
        JsonObject cart = ShopServer.find(s.mine("carts", member), "goods_id", req.get("goods_id"));
        int had = cart == null ? 0 : (int) num(cart, "goods_num");
        if (had + quantity > num(goods, "goods_storage")) {
            return ShopServer.error("400", "库存不足");
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("cart_id", String.valueOf(ShopServer.nextId(s.list("carts"), "cart_id")));
            cart.addProperty("member_id", ShopServer.str(member, "member_id"));
            cart.addProperty("goods_id", ShopServer.str(goods, "goods_id"));
            s.list("carts").add(cart);
        }
        cart.addProperty("goods_num", String.valueOf(had + quantity));
        cart.addProperty("store_id", ShopServer.str(goods, "store_id"));
        JsonObject o = new JsonObject();
        o.add("cart_id", cart.get("cart_id"));
        return ShopServer.ok(o);
    }

    static Object cartEdit(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonObject cart = ShopServer.find(s.mine("carts", member), "cart_id", req.get("cart_id"));
        int quantity = req.getInt("quantity", 0);
        if (cart == null) {
            return ShopServer.error("400", "购物车中没有该商品");
        }
        JsonObject goods = ShopServer.find(s.data.getAsJsonArray("goods"), "goods_id", ShopServer.str(cart, "goods_id"));
        if (quantity < 1 || quantity > num(goods, "goods_storage")) {
            return ShopServer.error("400", "库存不足");
        }
        cart.addProperty("goods_num", String.valueOf(quantity));
        return ShopServer.ok(new JsonObject());
    }

    static Object cartDel(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        List<String> ids = Arrays.asList(String.valueOf(req.get("cart_id")).split(","));
        JsonArray carts = s.list("carts");
        for (JsonElement e : s.mine("carts", member)) {
            if (ids.contains(ShopServer.str(e.getAsJsonObject(), "cart_id"))) {
                carts.remove(e);
            }
        }
        return ShopServer.ok(new JsonObject());
    }

    // ---- buying ----

    /** One line to buy: the goods and how many, from "cartId|num" (ifcart 1) or "goodsId|num"; null when unknown. */
    static List<JsonObject> lines(ShopServer s, JsonObject member, String ids, boolean fromCart) {
        List<JsonObject> out = new ArrayList<>();
        for (String part : String.valueOf(ids).split(",")) {
            String[] idNum = part.split("\\|");
            String goodsId = idNum[0];
            if (fromCart) {
                JsonObject cart = ShopServer.find(s.mine("carts", member), "cart_id", idNum[0]);
                if (cart == null) {
                    return null;
                }
                goodsId = ShopServer.str(cart, "goods_id");
            }
            JsonObject goods = ShopServer.find(s.data.getAsJsonArray("goods"), "goods_id", goodsId);
            if (goods == null) {
                return null;
            }
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", goodsId);
            line.addProperty("goods_name", ShopServer.str(goods, "goods_name"));
            line.addProperty("goods_price", ShopServer.str(goods, "goods_price"));
            line.addProperty("goods_num", idNum.length > 1 ? idNum[1] : "1");
            line.addProperty("goods_image_url", ShopServer.str(goods, "goods_image"));
            line.addProperty("goods_freight", ShopServer.str(goods, "goods_freight"));
            line.addProperty("store_id", ShopServer.str(goods, "store_id"));
            out.add(line);
        }
        return out;
    }

    /** The lines grouped by store, each group with its store_goods_total. */
    static Map<String, JsonObject> byStore(ShopServer s, List<JsonObject> lines) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            String storeId = ShopServer.str(line, "store_id");
            JsonObject store = stores.get(storeId);
            if (store == null) {
                store = new JsonObject();
                store.addProperty("store_id", storeId);
                store.addProperty("store_name", ShopServer.str(ShopServer.find(s.data.getAsJsonArray("stores"), "store_id", storeId), "store_name"));
                store.addProperty("store_goods_total", "0");
                store.add("goods_list", new JsonArray());
                stores.put(storeId, store);
            }
            store.getAsJsonArray("goods_list").add(line);
            double total = num(store, "store_goods_total") + num(line, "goods_price") * num(line, "goods_num");
            store.addProperty("store_goods_total", money(total));
        }
        return stores;
    }

    /** The member's default address, else the first one, else null. */
    static JsonObject defaultAddress(ShopServer s, JsonObject member) {
        JsonArray mine = s.mine("addresses", member);
        JsonObject def = ShopServer.find(mine, "is_default", "1");
        return def != null ? def : mine.size() > 0 ? mine.get(0).getAsJsonObject() : null;
    }

    /** Freight: each line's goods freight, plus the surcharge of the address's province. */
    static double freight(ShopServer s, List<JsonObject> lines, JsonObject address) {
        double freight = 0;
        for (JsonObject line : lines) {
            freight += num(line, "goods_freight");
        }
        JsonObject surcharge = s.data.getAsJsonObject("freight_surcharge");
        String province = address == null ? null : ShopServer.str(address, "province_id");
        if (province != null && surcharge.has(province)) {
            freight += surcharge.get(province).getAsDouble();
        }
        return freight;
    }

    static Object buyStep1(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        List<JsonObject> lines = lines(s, member, req.get("cart_id"), "1".equals(req.get("ifcart")));
        if (lines == null) {
            return ShopServer.error("400", "商品已不在购物车中");
        }
        JsonObject datas = new JsonObject();
        JsonArray stores = new JsonArray();
        byStore(s, lines).values().forEach(stores::add);
        datas.add("store_cart_list", stores);
        JsonArray addressInfo = new JsonArray();
        // With no address, one entry without ids: what both versions' order screens check for.
        JsonObject address = defaultAddress(s, member);
        addressInfo.add(address != null ? address : new JsonObject());
        datas.add("address_info", addressInfo);
        datas.addProperty("freight_hash", "freight-" + ShopServer.str(member, "member_id"));
        datas.addProperty("vat_hash", "vat-" + ShopServer.str(member, "member_id"));
        return ShopServer.ok(datas);
    }

    static Object changeAddress(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonObject address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("address_id"));
        if (address == null || !("freight-" + ShopServer.str(member, "member_id")).equals(req.get("freight_hash"))) {
            return ShopServer.error("400", "请选择收货地址");
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("offpay_hash", "offpay-" + ShopServer.str(address, "address_id"));
        datas.addProperty("offpay_hash_batch", "batch-" + ShopServer.str(address, "address_id"));
        return ShopServer.ok(datas);
    }

    /** Makes one unpaid order a store under one pay_sn; items bought from the cart leave it. */
    static Object buyStep2(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        boolean fromCart = "1".equals(req.get("ifcart"));
        List<JsonObject> lines = lines(s, member, req.get("cart_id"), fromCart);
        JsonObject address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("address_id"));
        if (lines == null) {
            return ShopServer.error("400", "商品已不在购物车中");
        }
        if (address == null || !("offpay-" + ShopServer.str(address, "address_id")).equals(req.get("offpay_hash"))) {
            return ShopServer.error("400", "请选择收货地址");
        }
        JsonArray orders = s.list("orders");
        long now = System.currentTimeMillis();
        String paySn = "8" + now;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
        double payAmount = 0;
        int n = 0;
        for (JsonObject store : byStore(s, lines).values()) {
            JsonArray goodsList = new JsonArray();
            List<JsonObject> storeLines = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("goods_list")) {
                JsonObject line = e.getAsJsonObject();
                storeLines.add(line);
                JsonObject g = new JsonObject();
                g.addProperty("goods_id", ShopServer.str(line, "goods_id"));
                g.addProperty("goods_name", ShopServer.str(line, "goods_name"));
                g.addProperty("goods_image", ShopServer.str(line, "goods_image_url"));
                g.addProperty("goods_price", ShopServer.str(line, "goods_price"));
                g.addProperty("goods_num", ShopServer.str(line, "goods_num"));
                g.addProperty("goods_pay_price", money(num(line, "goods_price") * num(line, "goods_num")));
                g.addProperty("is_comment", "0");
                g.addProperty("stock", false);
                goodsList.add(g);
            }
            double shipping = freight(s, storeLines, n == 0 ? address : null);
            double amount = num(store, "store_goods_total") + shipping;
            payAmount += amount;
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", "1" + now + (n++));
            order.addProperty("pay_sn", paySn);
            order.addProperty("member_id", ShopServer.str(member, "member_id"));
            order.addProperty("store_id", ShopServer.str(store, "store_id"));
            order.addProperty("store_name", ShopServer.str(store, "store_name"));
            order.addProperty("add_time", time);
            order.addProperty("order_amount", money(amount));
            order.addProperty("shipping_fee", money(shipping));
            order.addProperty("order_state", "10");
            order.addProperty("lock_state", "0");
            order.addProperty("address_id", ShopServer.str(address, "address_id"));
            order.add("goods_list", goodsList);
            orders.add(order);
        }
        if (fromCart) {
            StringBuilder ids = new StringBuilder();
            for (String part : req.get("cart_id").split(",")) {
                ids.append(part.split("\\|")[0]).append(",");
            }
            ShopServer.Req del = new ShopServer.Req();
            del.params.put("key", req.get("key"));
            del.params.put("cart_id", ids.toString());
            cartDel(del, s);
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("pay_sn", paySn);
        datas.addProperty("goods_name", ShopServer.str(lines.get(0), "goods_name"));
        datas.addProperty("api_pay_amount", money(payAmount));
        datas.addProperty("order_type", "real_order");
        return ShopServer.ok(datas);
    }

    /** Freight of goods=id|num,... sent to the address addressid. */
    static Object shipment(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return NO_LOGIN;
        }
        JsonObject address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("addressid"));
        List<JsonObject> lines = lines(s, member, req.get("goods"), false);
        if (address == null || lines == null) {
            return ShopServer.error("400", "无法计算运费");
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("datas", money(freight(s, lines, address)));
        return ShopServer.ok(datas);
    }

    // ---- addresses ----

    static Object addressList(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return NO_LOGIN;
        }
        JsonObject datas = new JsonObject();
        datas.add("datas", ShopServer.page(s.mine("addresses", member), req));
        return ShopServer.ok(datas);
    }

    /** The older address list: datas.address_list. */
    static Object addressListOld(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonObject datas = new JsonObject();
        datas.add("address_list", s.mine("addresses", member));
        return ShopServer.ok(datas);
    }

    /** The older delete: it toasts datas.msg. */
    static Object addressDelOld(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonObject address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("address_id"));
        if (address == null) {
            return ShopServer.says("400", "地址不存在");
        }
        s.list("addresses").remove(address);
        return ShopServer.says("200", "删除成功");
    }

    static Object addressDel(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return NO_LOGIN;
        }
        JsonObject address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("address_id"));
        if (address == null) {
            return ShopServer.error("400", "地址不存在");
        }
        s.list("addresses").remove(address);
        return ShopServer.ok(new JsonObject());
    }

    static Object addressDefault(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return NO_LOGIN;
        }
        JsonObject address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("address_id"));
        if (address == null) {
            return ShopServer.error("400", "地址不存在");
        }
        for (JsonElement e : s.mine("addresses", member)) {
            e.getAsJsonObject().addProperty("is_default", e == address ? "1" : "0");
        }
        return ShopServer.ok(new JsonObject());
    }

    /** address_add, or address_edit when address_id is given (province_id "" keeps the province). */
    static Object addressSave(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        JsonArray addresses = s.list("addresses");
        JsonObject address;
        if ("address_edit".equals(req.get("op"))) {
            address = ShopServer.find(s.mine("addresses", member), "address_id", req.get("address_id"));
            if (address == null) {
                return ShopServer.error("400", "地址不存在");
            }
        } else {
            address = new JsonObject();
            address.addProperty("address_id", String.valueOf(ShopServer.nextId(addresses, "address_id")));
            address.addProperty("member_id", ShopServer.str(member, "member_id"));
            address.addProperty("is_default", s.mine("addresses", member).size() == 0 ? "1" : "0");
        }
        for (String field : new String[]{"true_name", "mob_phone", "area_info", "address", "city_id", "area_id"}) {
            if (req.get(field) == null || req.get(field).isEmpty()) {
                return ShopServer.error("400", "请填写完整的收货地址");
            }
            address.addProperty(field, req.get(field));
        }
        if (req.get("province_id") != null && !req.get("province_id").isEmpty()) {
            address.addProperty("province_id", req.get("province_id"));
        }
        if (!addresses.contains(address)) {
            addresses.add(address);
        }
        return ShopServer.ok(address);
    }

    /** The areas under area_id (the provinces without it), grouped by initial: {"area_list":{initial:{id:{area_id,area_name}}}}. */
    static Object areas(ShopServer.Req req, ShopServer s) {
        String parent = req.get("area_id") == null || req.get("area_id").isEmpty() ? "0" : req.get("area_id");
        Map<String, JsonObject> groups = new java.util.TreeMap<>();
        for (JsonElement e : s.data.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (parent.equals(ShopServer.str(area, "area_parent_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("area_id", ShopServer.str(area, "area_id"));
                item.addProperty("area_name", ShopServer.str(area, "area_name"));
                groups.computeIfAbsent(ShopServer.str(area, "initial"), k -> new JsonObject()).add(ShopServer.str(area, "area_id"), item);
            }
        }
        JsonObject areaList = new JsonObject();
        groups.forEach(areaList::add);
        JsonObject datas = new JsonObject();
        datas.add("area_list", areaList);
        return ShopServer.ok(datas);
    }

    // ---- pay ----

    /** The unpaid orders of a pay_sn (goods orders), or the virtual order of that order_sn/pay_sn. */
    static List<JsonObject> toPay(ShopServer s, JsonObject member, String paySn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.mine("orders", member)) {
            if (paySn != null && paySn.equals(ShopServer.str(e.getAsJsonObject(), "pay_sn"))) {
                out.add(e.getAsJsonObject());
            }
        }
        if (out.isEmpty()) {
            for (JsonElement e : s.mine("vrorders", member)) {
                JsonObject o = e.getAsJsonObject();
                if (paySn != null && (paySn.equals(ShopServer.str(o, "order_sn")) || paySn.equals(ShopServer.str(o, "pay_sn")))) {
                    out.add(o);
                }
            }
        }
        out.removeIf(o -> !"10".equals(ShopServer.str(o, "order_state")));
        return out;
    }

    static Object appPay(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        List<JsonObject> orders = toPay(s, member, req.get("pay_sn"));
        if (orders.isEmpty()) {
            return ShopServer.error("400", "订单不存在或已支付");
        }
        double amount = 0;
        for (JsonObject o : orders) {
            amount += num(o, "order_amount");
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("appid", "wx-tea-mall");
        datas.addProperty("partnerid", "1000001");
        datas.addProperty("prepayid", "prepay-" + req.get("pay_sn"));
        datas.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        datas.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        datas.addProperty("sign", Integer.toHexString((req.get("pay_sn") + money(amount)).hashCode()));
        return ShopServer.ok(datas);
    }

    static Object payNotify(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.loginFirst();
        }
        List<JsonObject> orders = toPay(s, member, req.get("pay_sn"));
        if (orders.isEmpty()) {
            return ShopServer.error("400", "订单不存在或已支付");
        }
        for (JsonObject o : orders) {
            o.addProperty("order_state", "20");
        }
        return ShopServer.ok(new JsonObject());
    }
}
