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
        shop.route("/v1/member/day", GoodsApi::dayGold);
        shop.route("/download/zenrilix.apk", (req, s) -> ("zenrilix " + ShopServer.str(s.data.getAsJsonObject("version"), "version_name")).getBytes());
        shop.route("/wap/newIndex.html", GoodsApi::shopsPage);
        shop.route("/v1/position/teas", (req, s) -> ShopServer.ok(wrap(s.data.getAsJsonObject("ads").get("teas"))));
        shop.route("/v1/goods/hotsearch", (req, s) -> ShopServer.ok(wrap(s.data.get("hotsearch"))));
        shop.route("goods/goods_list", GoodsApi::goodsList);
    }

    /** The daily gold: once a day per member, added to the member's points. */
    static Object dayGold(ShopServer.Req req, ShopServer s) {
        JsonObject member = s.member(req);
        if (member == null) {
            return ShopServer.error("401", "请重新登录");
        }
        String today = java.time.LocalDate.now().toString();
        if (today.equals(ShopServer.str(member, "gold_date"))) {
            return ShopServer.error("400", "今日已领取");
        }
        int points = s.data.get("day_gold").getAsInt();
        member.addProperty("gold_date", today);
        member.addProperty("member_points", String.valueOf(member.get("member_points").getAsInt() + points));
        JsonObject gold = new JsonObject();
        gold.addProperty("points", String.valueOf(points));
        return ShopServer.ok(gold);
    }

    /** The home page's shop page: the tea houses, each with links to its goods. */
    static Object shopsPage(ShopServer.Req req, ShopServer s) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement e : nearby(s, req)) {
            JsonObject store = e.getAsJsonObject();
            html.append("<h3>").append(ShopServer.str(store, "store_name")).append("</h3>");
            for (JsonElement g : store.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                html.append("<a href=\"/wap/tmpl/product_detail.html?goods_id=").append(ShopServer.str(goods, "goods_id"))
                        .append("1".equals(ShopServer.str(goods, "is_virtual")) ? "&xuni=1" : "").append("\">")
                        .append(ShopServer.str(goods, "goods_name")).append("</a><br>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** act=goods&op=goods_list: goods of a class (and its subclasses) and/or with the keyword in the name, page by page. */
    static Object goodsList(ShopServer.Req req, ShopServer s) {
        String gc = req.get("gc_id");
        String keyword = req.get("keyword");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (gc != null && !gc.isEmpty() && !inClass(s, ShopServer.str(g, "gc_id"), gc)) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !ShopServer.str(g, "goods_name").contains(keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"goods_id", "goods_name", "goods_price"}) {
                row.add(f, g.get(f));
            }
            row.add("goods_image_url", g.get("goods_image"));
            found.add(row);
        }
        int size = req.getInt("page", 6);
        req.params.put("offset", String.valueOf((req.getInt("curpage", 1) - 1) * size));
        req.params.put("pagesize", String.valueOf(size));
        JsonObject datas = new JsonObject();
        datas.add("goods_list", ShopServer.page(found, req));
        return ShopServer.ok(datas);
    }

    /** Whether class gcId is the class wanted or lies under it. */
    static boolean inClass(ShopServer s, String gcId, String wanted) {
        while (gcId != null && !"0".equals(gcId)) {
            if (gcId.equals(wanted)) {
                return true;
            }
            String parent = null;
            for (JsonElement c : s.data.getAsJsonArray("classes")) {
                if (gcId.equals(ShopServer.str(c.getAsJsonObject(), "gc_id"))) {
                    parent = ShopServer.str(c.getAsJsonObject(), "parent_id");
                }
            }
            gcId = parent;
        }
        return false;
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
