// Stand-in for the shop's HTTP back end: the calls the app makes, each doing its work on the in-memory state.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Api {

    /** Each area has its routes in <Area>Api and may seed more state in shop-<area>.json. */
    static final String[] AREAS = {"account", "goods", "buy", "orders", "mall", "tea", "detail", "old", "oldshop"};

    static void register(ShopServer shop) {
        AccountApi.register(shop);
        GoodsApi.register(shop);
        BuyApi.register(shop);
        OrderApi.register(shop);
        MallApi.register(shop);
        TeaApi.register(shop);
        DetailApi.register(shop);
        OldApi.register(shop);
        OldShopApi.register(shop);
        shop.route("/v1/goodsclass/leftclass", (req, s) -> ShopServer.ok(classes(s, "0")));
        shop.route("/v1/goodsclass/rightclass", (req, s) -> ShopServer.ok(classes(s, req.get("parent_id"))));
    }

    /** The classes under a parent, each with its own children in "trees", wrapped as {"datas": [...]}. */
    static JsonObject classes(ShopServer s, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(parent).equals(ShopServer.str(c, "parent_id"))) {
                JsonObject copy = c.deepCopy();
                copy.add("trees", classes(s, ShopServer.str(c, "gc_id")).get("datas"));
                list.add(copy);
            }
        }
        JsonObject o = new JsonObject();
        o.add("datas", list);
        return o;
    }
}
