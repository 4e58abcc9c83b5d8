// Stand-in for the shop's HTTP back end: the calls only the older version makes (act=...&op=...). Its login, register,
// member, address, city, news and points calls are the program's too: AccountApi, BuyApi and MallApi serve them.
// It also answers the map's reverse geocoder (/geocoder?location=lat,lng), an outside server that can't be had here,
// from the stand-in's own places: the nearest store and the areas above its district.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class OldApi {

    static void register(ShopServer shop) {
        shop.route("index/index", OldApi::banner);
        shop.route("goods_class/index", OldApi::goodsClass);
        shop.route("index/area_current", OldApi::areaCurrent);
        shop.route("/geocoder", OldApi::geocoder);
    }

    // ---- location ----

    /** The area of that name under the parent, or null. */
    static JsonObject area(ShopServer s, String parent, String name) {
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (parent.equals(ShopServer.str(a, "area_parent_id")) && String.valueOf(name).equals(ShopServer.str(a, "area_name"))) {
                return a;
            }
        }
        return null;
    }

    /** The areas that a store lies in: its district (by name), then each area above it. */
    static List<JsonObject> areasOf(ShopServer s, JsonObject store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a = ShopServer.find(s.list("areas"), "area_name", ShopServer.str(store, "area_name")); a != null;
                a = ShopServer.find(s.list("areas"), "area_id", ShopServer.str(a, "area_parent_id"))) {
            out.add(a);
        }
        return out;
    }

    /** The place names of the store nearest to location=lat,lng: province, city and district as its areas name them. */
    static Object geocoder(ShopServer.Req req, ShopServer s) {
        String[] latLng = String.valueOf(req.get("location")).split(",");
        double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]);
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            double dLat = lat - Double.parseDouble(ShopServer.str(st, "store_latitude"));
            double dLng = (lng - Double.parseDouble(ShopServer.str(st, "store_longitude"))) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = st;
            }
        }
        List<JsonObject> areas = areasOf(s, nearest);
        JsonObject component = new JsonObject();
        component.addProperty("province", ShopServer.str(areas.get(2), "area_name"));
        component.addProperty("city", ShopServer.str(areas.get(1), "area_name"));
        component.addProperty("district", ShopServer.str(areas.get(0), "area_name"));
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", ShopServer.str(nearest, "store_address"));
        result.add("addressComponent", component);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.add("result", result);
        return o;
    }

    /** The ids of the named province, city and district, in that order (the district only when known). */
    static Object areaCurrent(ShopServer.Req req, ShopServer s) {
        JsonObject province = area(s, "0", req.get("provincial_name"));
        JsonObject city = province == null ? null : area(s, ShopServer.str(province, "area_id"), req.get("city_name"));
        if (city == null) {
            return ShopServer.says("400", "没有该城市");
        }
        JsonArray datas = new JsonArray();
        datas.add(province);
        datas.add(city);
        JsonObject district = area(s, ShopServer.str(city, "area_id"), req.get("area_name"));
        if (district != null) {
            datas.add(district);
        }
        return ShopServer.answer("200", datas);
    }

    // ---- home, classes ----

    /** The older home banner: the top ads, each image as "title". */
    static Object banner(ShopServer.Req req, ShopServer s) {
        JsonArray banner = new JsonArray();
        for (JsonElement ad : s.data.getAsJsonObject("ads").getAsJsonArray("top")) {
            JsonObject b = new JsonObject();
            b.addProperty("title", ShopServer.str(ad.getAsJsonObject(), "image"));
            banner.add(b);
        }
        JsonObject datas = new JsonObject();
        datas.add("banner", banner);
        return ShopServer.answer("200", datas);
    }

    /** The classes under gc_id (the top ones without it). */
    static Object goodsClass(ShopServer.Req req, ShopServer s) {
        String parent = req.get("gc_id") == null ? "0" : req.get("gc_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("classes")) {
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
        return ShopServer.answer("200", datas);
    }
}
