// Stand-in for the shop's HTTP back end: the calls only the older version makes (act=...&op=...). Its login, register,
// member, address, city, news and points calls are the program's too: AccountApi, BuyApi and MallApi serve them.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OldApi {

    static void register(ShopServer shop) {
        shop.route("index/index", OldApi::banner);
        shop.route("goods_class/index", OldApi::goodsClass);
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
