// Stand-in for the shop's HTTP back end: members, login, SMS codes, member centre, user info, settings.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

class AccountApi {

    private static final Random random = new Random();

    static void register(ShopServer shop) {
        shop.route("/v1/member/login", (req, s) -> {
            JsonObject m = byPhone(s, req.get("username"));
            if (m == null) {
                return ShopServer.error("400", "该手机号未注册");
            }
            if (!ShopServer.str(m, "password").equals(req.get("password"))) {
                return ShopServer.error("400", "密码错误");
            }
            m.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            JsonObject user = new JsonObject();
            user.add("username", m.get("username"));
            user.add("key", m.get("key"));
            user.add("member_img", m.get("member_img"));
            return ShopServer.ok(user);
        });
        shop.route("login/getsms", (req, s) -> {
            String phone = req.get("phone");
            String code = String.format("%06d", random.nextInt(1000000));
            s.data.getAsJsonObject("sms_codes").addProperty(phone, code);
            s.say("SMS to " + phone + ": verification code " + code);
            return ShopServer.ok(new JsonObject());
        });
        shop.route("login/updatepwd", (req, s) -> {
            String phone = req.get("username");
            JsonObject codes = s.data.getAsJsonObject("sms_codes");
            if (!codes.has(phone) || !codes.get(phone).getAsString().equals(req.get("verify"))) {
                return ShopServer.error("400", "验证码错误");
            }
            JsonObject m = byPhone(s, phone);
            if (m == null) {
                return ShopServer.error("400", "该手机号未注册");
            }
            codes.remove(phone);
            m.addProperty("password", req.get("password"));
            return ShopServer.ok(new JsonObject());
        });
        shop.route("member_index/user_info", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return loginFirst();
            }
            JsonObject info = new JsonObject();
            info.add("user_name", m.get("username"));
            info.add("member_nickname", m.get("member_nickname"));
            info.add("avator", m.get("member_img"));
            info.add("member_sex", m.get("member_sex"));
            info.add("member_mobile", m.get("member_mobile"));
            info.add("member_points", m.get("member_points"));
            JsonObject datas = new JsonObject();
            datas.add("member_info", info);
            return ShopServer.ok(datas);
        });
        shop.route("member_index/eidt_user", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return loginFirst();
            }
            for (String field : new String[]{"member_nickname", "member_sex", "member_mobile"}) {
                if (req.get(field) != null && !req.get(field).isEmpty()) {
                    m.addProperty(field, req.get(field));
                }
            }
            return ShopServer.ok(new JsonObject());
        });
        shop.route("/v1/public/memberupload", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.error("401", "请登录");
            }
            byte[] pic = req.files.get("pic1");
            if (pic == null) {
                return ShopServer.error("400", "没有图片");
            }
            JsonObject uploads = s.data.getAsJsonObject("uploads");
            String name = req.get("upload_key") + "_" + ShopServer.str(m, "member_id") + "_" + (uploads.size() + 1) + ".jpg";
            String url = "http://img.shop.example/upload/" + name;
            uploads.addProperty(url, Base64.getEncoder().encodeToString(pic));
            if ("avatar".equals(req.get("upload_key"))) {
                m.addProperty("member_img", url);
            }
            JsonObject datas = new JsonObject();
            datas.addProperty("filename", name);
            datas.addProperty("agent_img", url);
            return ShopServer.ok(datas);
        });
        shop.route("member_order/order_count", (req, s) -> orderCount(s, req, "orders"));
        shop.route("member_vr_order/order_count", (req, s) -> orderCount(s, req, "vrorders"));
        shop.route("member_information/receivedSystemNewNum", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return loginFirst();
            }
            int unread = 0;
            for (JsonElement e : list(s, "news")) {
                JsonObject n = e.getAsJsonObject();
                if (ofMember(n, m) && "0".equals(ShopServer.str(n, "if_read"))) {
                    unread++;
                }
            }
            JsonObject datas = new JsonObject();
            datas.addProperty("countnum", String.valueOf(unread));
            return ShopServer.ok(datas);
        });
        shop.route("/v2/search/browse", (req, s) -> {
            JsonArray seen = new JsonArray();
            for (JsonElement e : list(s, "footprints")) {
                JsonObject f = e.getAsJsonObject();
                if (!String.valueOf(req.get("mark")).equals(ShopServer.str(f, "mark"))) {
                    continue;
                }
                for (JsonElement g : s.data.getAsJsonArray("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (ShopServer.str(goods, "goods_id").equals(ShopServer.str(f, "goods_id"))) {
                        JsonObject row = new JsonObject();
                        row.add("goods_id", goods.get("goods_id"));
                        row.add("goods_image", goods.get("goods_image"));
                        row.add("is_virtual", goods.get("is_virtual"));
                        seen.add(row);
                    }
                }
            }
            return ShopServer.ok(GoodsApi.wrap(ShopServer.page(seen, req)));
        });
    }

    /** {"code":"200","datas":{"<order_state>":count}} over the member's orders in the named list. */
    private static JsonObject orderCount(ShopServer s, ShopServer.Req req, String name) {
        JsonObject m = s.member(req);
        if (m == null) {
            return loginFirst();
        }
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonElement e : list(s, name)) {
            JsonObject o = e.getAsJsonObject();
            if (ofMember(o, m)) {
                counts.merge(Integer.parseInt(ShopServer.str(o, "order_state")), 1, Integer::sum);
            }
        }
        return ShopServer.ok(counts);
    }

    /** The act/op calls answer a bad key with code 440 and the reason in datas.error. */
    private static JsonObject loginFirst() {
        JsonObject o = ShopServer.error("440", "请登录");
        JsonObject datas = new JsonObject();
        datas.addProperty("error", "请登录");
        o.add("datas", datas);
        return o;
    }

    private static JsonArray list(ShopServer s, String name) {
        return s.data.has(name) ? s.data.getAsJsonArray(name) : new JsonArray();
    }

    private static boolean ofMember(JsonObject o, JsonObject member) {
        return ShopServer.str(member, "member_id").equals(ShopServer.str(o, "member_id"));
    }

    private static JsonObject byPhone(ShopServer s, String phone) {
        for (JsonElement e : s.data.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("member_mobile").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
