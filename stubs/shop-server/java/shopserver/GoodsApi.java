// Stand-in for the shop's HTTP back end: home page, classes, goods, search, detail, collections.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class GoodsApi {

    static void register(ShopServer shop) {
        shop.route("/v1/position/top", (req, s) -> ShopServer.ok(wrap(s.data.getAsJsonObject("ads").get("top"))));
        shop.route("/v1/position/center", (req, s) -> ShopServer.ok(wrap(s.data.getAsJsonObject("ads").get("center"))));
        shop.route("/v1/version", (req, s) -> ShopServer.ok(wrap(s.data.get("version"))));
        shop.route("/v1/goods/hot", (req, s) -> {
            JsonArray hot = new JsonArray();
            for (JsonElement g : s.data.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("hot").getAsBoolean()) {
                    hot.add(g);
                }
            }
            return ShopServer.ok(wrap(ShopServer.page(hot, req)));
        });
        shop.route("/v1/stores", (req, s) -> ShopServer.ok(wrap(ShopServer.page(nearby(s, req), req))));
    }

    /** {"datas": value}: the beans that hold their own list read it one level down. */
    static JsonObject wrap(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("datas", value);
        return o;
    }

    /** The stores of the asked class, nearest to lat/lon first, each with its distance in metres and its goods. */
    static JsonArray nearby(ShopServer s, ShopServer.Req req) {
        double lat = Double.parseDouble(req.params.getOrDefault("lat", "0"));
        double lon = Double.parseDouble(req.params.getOrDefault("lon", "0"));
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject().deepCopy();
            String sc = req.get("sc_id");
            if (sc != null && !sc.equals(ShopServer.str(store, "sc_id"))) {
                continue;
            }
            double d = distance(lat, lon, store.get("store_latitude").getAsDouble(), store.get("store_longitude").getAsDouble());
            store.addProperty("distance", String.valueOf(Math.round(d)));
            store.add("goods", goodsOf(s, ShopServer.str(store, "store_id")));
            list.add(store);
        }
        list.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static JsonArray goodsOf(ShopServer s, String storeId) {
        JsonArray out = new JsonArray();
        for (JsonElement g : s.data.getAsJsonArray("goods")) {
            if (storeId.equals(ShopServer.str(g.getAsJsonObject(), "store_id"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
