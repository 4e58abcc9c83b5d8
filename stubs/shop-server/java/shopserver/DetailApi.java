// Stand-in for the shop's HTTP back end: goods detail, standards, comments, add to cart, collections.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * State kept in shop.data (the cart is BuyApi's "carts"):
 * "favorites": {member_id: [{"fav_id","fav_type":"goods|vrgoods|store","fav_time"}]} (goods collected as "goods"
 * are kept as "vrgoods" when the goods is virtual); "goods_comments": [{"goods_id","geval_scores",...}];
 * "standards": [{"goods_commonid","types":[Standard],"styles":{goods_id: goods_style}}]; "goods_images": {goods_id: [url]}.
 */
class DetailApi {

    static void register(ShopServer shop) {
        for (JsonElement e : shop.data.getAsJsonArray("goods")) {
            String id = ShopServer.str(e.getAsJsonObject(), "goods_id");
            shop.route("/v1/goods/" + id, (req, s) -> {
                footprint(s, req.get("mark"), id);
                return ShopServer.ok(detail(s, s.goods(id), req));
            });
            shop.route("/v1/comment/" + id, (req, s) -> ShopServer.ok(GoodsApi.wrap(ShopServer.page(comments(s, id), req))));
        }
        shop.route("/v1/goods/gettype", DetailApi::standards);
        shop.route("/v1/favorites/goods", DetailApi::collect);
        shop.route("/v1/favorites/isfav", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.error("401", "请登录");
            }
            return find(favorites(s, m), req.get("fav_id"), req.get("fav_type")) < 0
                    ? ShopServer.error("400", "未收藏") : ShopServer.ok(new JsonObject());
        });
        shop.route("/v1/favorites/count", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.error("401", "请登录");
            }
            JsonObject o = new JsonObject();
            o.addProperty("favos", String.valueOf(favoriteList(s, m, req.get("bonth")).size()));
            return ShopServer.ok(o);
        });
        shop.route("/v1/favorites/list", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.error("401", "请登录");
            }
            return ShopServer.ok(GoodsApi.wrap(ShopServer.page(favoriteList(s, m, req.get("bonth")), req)));
        });
    }

    /** A visit of the device (mark) to the goods: {mark, goods_id} goes to the front of "footprints", once per goods. */
    static synchronized void footprint(ShopServer s, String mark, String goodsId) {
        if (mark == null || mark.isEmpty()) {
            return;
        }
        JsonArray all = s.list("footprints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (mark.equals(ShopServer.str(f, "mark")) && goodsId.equals(ShopServer.str(f, "goods_id"))) {
                all.remove(i);
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("mark", mark);
        f.addProperty("goods_id", goodsId);
        JsonArray front = new JsonArray();
        front.add(f);
        front.addAll(all);
        s.data.add("footprints", front);
    }

    /** The goods with its pictures, comment score, store, distance from lat/lon and how many members collected it. */
    static JsonObject detail(ShopServer s, JsonObject g, ShopServer.Req req) {
        JsonObject d = g.deepCopy();
        String id = ShopServer.str(g, "goods_id");
        JsonElement images = s.data.getAsJsonObject("goods_images").get(id);
        d.add("images_list", images == null ? new JsonArray() : images.deepCopy());
        d.addProperty("detail", "http://www.shop.example/wap/tmpl/product_info.html?goods_id=" + id);
        JsonArray comments = comments(s, id);
        double sum = 0;
        for (JsonElement c : comments) {
            sum += c.getAsJsonObject().get("geval_scores").getAsDouble();
        }
        d.addProperty("score_avg", comments.size() == 0 ? 0 : Math.round(sum / comments.size() * 10) / 10.0);
        d.addProperty("comments", String.valueOf(comments.size()));
        int favs = 0;
        for (Map.Entry<String, JsonElement> e : s.map("favorites").entrySet()) {
            favs += find(e.getValue().getAsJsonArray(), id, "goods") < 0 ? 0 : 1;
        }
        d.addProperty("favorites", String.valueOf(favs));
        JsonObject st = s.store(ShopServer.str(g, "store_id"));
        for (String k : new String[]{"store_name", "store_phone", "store_address", "store_latitude", "store_longitude"}) {
            d.add(k, st.get(k));
        }
        d.add("area_info", st.get("area_name"));
        double lat = Double.parseDouble(req.params.getOrDefault("lat", "0"));
        double lon = Double.parseDouble(req.params.getOrDefault("lon", "0"));
        d.addProperty("distance", String.valueOf(Math.round(GoodsApi.distance(lat, lon,
                st.get("store_latitude").getAsDouble(), st.get("store_longitude").getAsDouble()))));
        String rate = ShopServer.str(st, "rate");
        JsonObject pinfen = new JsonObject();
        pinfen.addProperty("store_credit_average", rate);
        String[][] credits = {{"store_desccredit", "描述相符"}, {"store_servicecredit", "服务态度"}, {"store_deliverycredit", "发货速度"}};
        for (String[] c : credits) {
            JsonObject o = new JsonObject();
            o.addProperty("text", c[1]);
            o.addProperty("credit", rate);
            pinfen.add(c[0], o);
        }
        d.add("pinfen", pinfen);
        return d;
    }

    static JsonArray comments(ShopServer s, String goodsId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : s.list("goods_comments")) {
            if (goodsId.equals(ShopServer.str(c.getAsJsonObject(), "goods_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The goods sharing a goods_commonid, each with its goods_style, and the standard groups that styles are made of. */
    static Object standards(ShopServer.Req req, ShopServer s) {
        String common = req.get("goods_commonid");
        JsonObject group = null;
        for (JsonElement e : s.data.getAsJsonArray("standards")) {
            if (e.getAsJsonObject().get("goods_commonid").getAsString().equals(common)) {
                group = e.getAsJsonObject();
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!String.valueOf(common).equals(ShopServer.str(g, "goods_commonid"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "goods_image", "goods_price", "goods_storage"}) {
                row.add(k, g.get(k));
            }
            if (group != null) {
                row.add("goods_style", group.getAsJsonObject("styles").get(ShopServer.str(g, "goods_id")));
            }
            list.add(row);
        }
        if (list.size() == 0) {
            return ShopServer.error("400", "商品不存在");
        }
        JsonObject o = new JsonObject();
        o.add("goods_list", list);
        o.add("types", group == null ? new JsonArray() : group.get("types").deepCopy());
        return ShopServer.ok(o);
    }

    static JsonArray favorites(ShopServer s, JsonObject member) {
        JsonObject all = s.map("favorites");
        String id = ShopServer.str(member, "member_id");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    /** Index of the favourite, or -1; type "goods" matches virtual goods (kept as "vrgoods") too. */
    static int find(JsonArray favs, String favId, String type) {
        for (int i = 0; i < favs.size(); i++) {
            JsonObject f = favs.get(i).getAsJsonObject();
            String t = ShopServer.str(f, "fav_type");
            if (ShopServer.str(f, "fav_id").equals(favId)
                    && (t.equals(type) || "goods".equals(type) && "vrgoods".equals(t))) {
                return i;
            }
        }
        return -1;
    }

    /** method "add" collects fav_id as bonth (goods or store), "del" removes it. */
    static synchronized Object collect(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        String id = req.get("fav_id");
        String type = req.get("bonth");
        JsonArray favs = favorites(s, m);
        int at = find(favs, id, type);
        if ("del".equals(req.get("method"))) {
            if (at < 0) {
                return ShopServer.error("400", "未收藏");
            }
            favs.remove(at);
        } else if ("add".equals(req.get("method"))) {
            JsonObject target = "store".equals(type) ? s.store(id) : "goods".equals(type) ? s.goods(id) : null;
            if (target == null) {
                return ShopServer.error("400", "参数错误");
            }
            if (at >= 0) {
                return ShopServer.error("400", "已收藏");
            }
            JsonObject f = new JsonObject();
            f.addProperty("fav_id", id);
            f.addProperty("fav_type", "goods".equals(type) && "1".equals(ShopServer.str(target, "is_virtual")) ? "vrgoods" : type);
            f.addProperty("fav_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            favs.add(f);
        } else {
            return ShopServer.error("400", "参数错误");
        }
        return ShopServer.ok(new JsonObject());
    }

    /** The member's favourites of one type, newest first, as list rows of goods or stores. */
    static JsonArray favoriteList(ShopServer s, JsonObject m, String type) {
        JsonArray out = new JsonArray();
        JsonArray favs = favorites(s, m);
        for (int i = favs.size() - 1; i >= 0; i--) {
            JsonObject f = favs.get(i).getAsJsonObject();
            if (!ShopServer.str(f, "fav_type").equals(type)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("fav_id", f.get("fav_id"));
            row.add("fav_time", f.get("fav_time"));
            if ("store".equals(type)) {
                JsonObject st = s.store(ShopServer.str(f, "fav_id"));
                for (String k : new String[]{"store_name", "store_avatar", "store_phone"}) {
                    row.add(k, st.get(k));
                }
                row.add("address", st.get("store_address"));
                row.add("renqi", st.get("favorites"));
                row.addProperty("goodscount", String.valueOf(GoodsApi.goodsOf(s, ShopServer.str(st, "store_id")).size()));
            } else {
                JsonObject g = s.goods(ShopServer.str(f, "fav_id"));
                for (String k : new String[]{"goods_name", "goods_image", "goods_price", "goods_jingle", "goods_marketprice", "virtual_indate"}) {
                    row.add(k, g.get(k));
                }
            }
            out.add(row);
        }
        return out;
    }
}
