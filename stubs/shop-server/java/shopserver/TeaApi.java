// Stand-in for the shop's HTTP back end: tea houses and tea orders.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The tea-house goods page uses DetailApi's /v1/goods/{id} and /v1/comment/{id}. */
class TeaApi {

    static void register(ShopServer shop) {
        shop.route("/v1/store/teas", TeaApi::teas);
        for (JsonElement e : shop.data.getAsJsonArray("stores")) {
            shop.route("/v1/store/" + ShopServer.str(e.getAsJsonObject(), "store_id"), TeaApi::store);
        }
        shop.route("member_vr_buy/buy_step3", TeaApi::buy);
    }

    /** The tea houses near lat/lon that pass the price, distance and keyword filters, in the order asked. */
    static Object teas(ShopServer.Req req, ShopServer s) {
        double min = num(req.get("min_price"), 0);
        double max = num(req.get("max_price"), Double.MAX_VALUE);
        double km = num(req.get("distance"), Double.MAX_VALUE);
        String keyword = req.params.getOrDefault("keyword", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : GoodsApi.nearby(s, req)) {
            JsonObject store = e.getAsJsonObject();
            boolean priced = false;
            boolean named = ShopServer.str(store, "store_name").contains(keyword) || ShopServer.str(store, "store_zy").contains(keyword);
            for (JsonElement g : store.getAsJsonArray("goods")) {
                double price = g.getAsJsonObject().get("goods_price").getAsDouble();
                priced |= price >= min && price <= max;
                named |= ShopServer.str(g.getAsJsonObject(), "goods_name").contains(keyword);
            }
            if (priced && named && store.get("distance").getAsDouble() <= km * 1000) {
                list.add(withCounts(s, store));
            }
        }
        String order = req.params.getOrDefault("order", "distance");
        if ("comments".equals(order)) {
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("comments").getAsInt()).reversed());
        } else if ("sales".equals(order)) {
            list.sort(Comparator.comparingInt((JsonObject o) -> sum(o, "goods_salenum")).reversed());
        } else if ("min_price".equals(order)) {
            list.sort(Comparator.comparingDouble((JsonObject o) -> price(o, true)));
        } else if ("max_price".equals(order)) {
            list.sort(Comparator.comparingDouble((JsonObject o) -> price(o, false)).reversed());
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ShopServer.ok(GoodsApi.wrap(ShopServer.page(out, req)));
    }

    /** One store with its distance, counts, pictures and the asked page of its goods. */
    static Object store(ShopServer.Req req, ShopServer s) {
        String id = last(req.path);
        for (JsonElement e : GoodsApi.nearby(s, req)) {
            JsonObject store = e.getAsJsonObject();
            if (id.equals(ShopServer.str(store, "store_id"))) {
                withCounts(s, store);
                store.add("goods", ShopServer.page(store.getAsJsonArray("goods"), req));
                return ShopServer.ok(store);
            }
        }
        return ShopServer.error("400", "商家不存在");
    }

    /** Creates an unpaid virtual order of quantity units of a tea-house goods item, with one code per unit. */
    static synchronized Object buy(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.error("401", "请登录");
        }
        JsonObject goods = s.goods(req.get("goods_id"));
        if (goods == null || !"1".equals(ShopServer.str(goods, "is_virtual"))) {
            return ShopServer.error("400", "商品不存在");
        }
        int num = req.getInt("quantity", 0);
        int storage = goods.get("goods_storage").getAsInt();
        if (num < 1) {
            return ShopServer.error("400", "购买数量不正确");
        }
        if (num > storage) {
            return ShopServer.error("400", "库存不足");
        }
        goods.addProperty("goods_storage", String.valueOf(storage - num));
        JsonArray orders = s.list("vrorders");
        String sn = String.valueOf(System.currentTimeMillis() * 100 + orders.size() % 100);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String amount = String.format(Locale.US, "%.2f", goods.get("goods_price").getAsDouble() * num);
        JsonObject store = s.store(ShopServer.str(goods, "store_id"));
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", sn);
        order.addProperty("member_id", ShopServer.str(member, "member_id"));
        order.addProperty("store_name", ShopServer.str(store, "store_name"));
        order.addProperty("add_time", time);
        order.addProperty("order_amount", amount);
        order.addProperty("order_state", "10");
        for (String f : new String[]{"goods_id", "goods_name", "goods_image", "goods_price"}) {
            order.add(f, goods.get(f));
        }
        order.addProperty("goods_num", String.valueOf(num));
        order.add("vr_indate", goods.get("virtual_indate"));
        order.addProperty("is_expire", "0");
        order.addProperty("can_refund", "1");
        order.addProperty("evaluation_state", "0");
        JsonArray codes = new JsonArray();
        for (int i = 0; i < num; i++) {
            JsonObject code = new JsonObject();
            code.addProperty("rec_id", sn + i);
            code.addProperty("vr_code", String.valueOf(Math.abs((sn + i).hashCode()) % 1000000000L + 1000000000L));
            code.addProperty("refund_lock", "0");
            code.addProperty("vr_state", "0");
            codes.add(code);
        }
        order.add("code", codes);
        orders.add(order);
        s.say("virtual order " + sn + " for member " + ShopServer.str(member, "member_id"));

        JsonObject result = new JsonObject();
        result.addProperty("pay_sn", sn);
        result.addProperty("api_pay_amount", amount);
        result.add("goods_name", goods.get("goods_name"));
        result.add("goods_image", goods.get("goods_image"));
        result.add("buyer_phone", member.get("member_mobile"));
        result.addProperty("buyer_time", time);
        result.addProperty("order_type", "vr");
        return ShopServer.ok(result);
    }

    private static JsonObject withCounts(ShopServer s, JsonObject store) {
        JsonArray images = pictures(s, "store_images", ShopServer.str(store, "store_id"));
        store.add("images", images);
        store.addProperty("count_images", String.valueOf(images.size()));
        store.addProperty("count_goods", String.valueOf(store.getAsJsonArray("goods").size()));
        return store;
    }

    /** The pictures seeded for an id under the given key, else none. */
    private static JsonArray pictures(ShopServer s, String key, String id) {
        JsonObject all = s.data.getAsJsonObject(key);
        return all != null && all.has(id) ? all.getAsJsonArray(id).deepCopy() : new JsonArray();
    }

    private static int sum(JsonObject store, String field) {
        int total = 0;
        for (JsonElement g : store.getAsJsonArray("goods")) {
            total += g.getAsJsonObject().get(field).getAsInt();
        }
        return total;
    }

    private static double price(JsonObject store, boolean lowest) {
        double best = lowest ? Double.MAX_VALUE : 0;
        for (JsonElement g : store.getAsJsonArray("goods")) {
            double p = g.getAsJsonObject().get("goods_price").getAsDouble();
            best = lowest ? Math.min(best, p) : Math.max(best, p);
        }
        return best;
    }

    private static double num(String value, double def) {
        try {
            return value == null || value.isEmpty() ? def : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
