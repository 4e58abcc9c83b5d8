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
        // The older version's login and register screens use these too (its parse reads datas.error.error on a failure).
        shop.route("login/index", AccountApi::login);
        shop.route("login/getsms", (req, s) -> {
            String phone = req.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return loginError("手机号码错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.map("sms_codes").addProperty(phone, code);
            s.say("SMS to " + phone + ": verification code " + code);
            return ShopServer.answer("200", new JsonObject());
        });
        shop.route("login/getpwd", (req, s) -> {
            String phone = req.get("username");
            if (byPhone(s, phone) == null) {
                return loginError("该手机号未注册");
            }
            if (!codeOk(s, phone, req.get("verify"))) {
                return loginError("验证码错误");
            }
            s.map("sms_checked").addProperty(phone, true);
            return ShopServer.answer("200", new JsonObject());
        });
        shop.route("login/register", AccountApi::register);
        shop.route("login/updatepwd", (req, s) -> {
            // The program sends the code; the older version checked it with getpwd first and sends none.
            String phone = req.get("username");
            JsonObject m = byPhone(s, phone);
            if (m == null || !(s.map("sms_checked").has(String.valueOf(phone)) || codeOk(s, phone, req.get("verify")))) {
                return loginError("验证码错误");
            }
            String password = req.get("password");
            if (password == null || password.length() < 6) {
                return loginError("密码至少6位");
            }
            m.addProperty("password", password);
            s.map("sms_checked").remove(phone);
            s.map("sms_codes").remove(phone);
            return ShopServer.answer("200", loginDatas(m));
        });
        shop.route("logout/index", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.loginFirst();
            }
            m.addProperty("key", "");
            return ShopServer.answer("200", new JsonObject());
        });
        shop.route("member_index/user_info", (req, s) -> {
            JsonObject m = s.member(req);
            if (m == null) {
                return ShopServer.loginFirst();
            }
            JsonObject info = new JsonObject();
            info.add("user_name", m.get("username"));
            info.add("member_nickname", m.has("member_nickname") ? m.get("member_nickname") : m.get("username"));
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
                return ShopServer.loginFirst();
            }
            for (String field : new String[]{"member_nickname", "member_sex", "member_mobile"}) {
                if (req.get(field) != null && !req.get(field).isEmpty()) {
                    m.addProperty(field, req.get(field));
                }
            }
            return ShopServer.says("200", "修改成功");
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
                return ShopServer.loginFirst();
            }
            int unread = 0;
            for (JsonElement e : s.mine("news", m)) {
                if ("0".equals(ShopServer.str(e.getAsJsonObject(), "if_read"))) {
                    unread++;
                }
            }
            JsonObject datas = new JsonObject();
            datas.addProperty("countnum", String.valueOf(unread));
            return ShopServer.ok(datas);
        });
        shop.route("/v2/search/browse", (req, s) -> {
            JsonArray seen = new JsonArray();
            for (JsonElement e : s.list("footprints")) {
                JsonObject f = e.getAsJsonObject();
                if (!String.valueOf(req.get("mark")).equals(ShopServer.str(f, "mark"))) {
                    continue;
                }
                JsonObject goods = s.goods(ShopServer.str(f, "goods_id"));
                if (goods != null) {
                    JsonObject row = new JsonObject();
                    row.add("goods_id", goods.get("goods_id"));
                    row.add("goods_image", goods.get("goods_image"));
                    row.add("is_virtual", goods.get("is_virtual"));
                    seen.add(row);
                }
            }
            return ShopServer.ok(GoodsApi.wrap(ShopServer.page(seen, req)));
        });
    }

    /** {"code":"200","datas":{"<order_state>":count}} over the member's orders in the named list. */
    private static JsonObject orderCount(ShopServer s, ShopServer.Req req, String name) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.loginFirst();
        }
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonElement e : s.mine(name, m)) {
            counts.merge(Integer.parseInt(ShopServer.str(e.getAsJsonObject(), "order_state")), 1, Integer::sum);
        }
        return ShopServer.ok(counts);
    }

    /** The older login: by phone or user name; the key and user as the older beans read them. */
    static Object login(ShopServer.Req req, ShopServer s) {
        String name = req.get("username");
        for (JsonElement e : s.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (name != null && (name.equals(ShopServer.str(m, "member_mobile")) || name.equals(ShopServer.str(m, "username")))
                    && String.valueOf(req.get("password")).equals(ShopServer.str(m, "password"))) {
                m.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
                return ShopServer.answer("200", loginDatas(m));
            }
        }
        return loginError("用户名或密码错误");
    }

    /** A new member by phone, with the SMS code sent to it; logged in at once. */
    static Object register(ShopServer.Req req, ShopServer s) {
        String phone = req.get("username");
        String password = req.get("password");
        if (!codeOk(s, phone, req.get("verify"))) {
            return loginError("验证码错误");
        }
        if (byPhone(s, phone) != null) {
            return loginError("该手机号已注册");
        }
        if (password == null || password.length() < 6) {
            return loginError("密码至少6位");
        }
        JsonArray members = s.list("members");
        JsonObject m = new JsonObject();
        m.addProperty("member_id", String.valueOf(ShopServer.nextId(members, "member_id")));
        m.addProperty("member_mobile", phone);
        m.addProperty("password", password);
        m.addProperty("username", phone);
        m.addProperty("member_img", "http://img.shop.example/member/default.png");
        m.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("member_sex", "3");
        m.addProperty("member_points", "0");
        members.add(m);
        s.map("sms_codes").remove(phone);
        return ShopServer.answer("200", loginDatas(m));
    }

    static JsonObject loginDatas(JsonObject m) {
        JsonObject datas = new JsonObject();
        datas.add("username", m.get("username"));
        datas.add("userid", m.get("member_id"));
        datas.add("key", m.get("key"));
        datas.add("member_img", m.get("member_img"));
        return datas;
    }

    /** A failed login call: the program reads "message", the older version datas.error.error. */
    static JsonObject loginError(String text) {
        JsonObject inner = new JsonObject();
        inner.addProperty("error", text);
        JsonObject datas = new JsonObject();
        datas.add("error", inner);
        JsonObject o = ShopServer.answer("400", datas);
        o.addProperty("message", text);
        return o;
    }

    static boolean codeOk(ShopServer s, String phone, String verify) {
        return phone != null && verify != null && verify.equals(ShopServer.str(s.map("sms_codes"), phone));
    }

    private static JsonObject byPhone(ShopServer s, String phone) {
        return ShopServer.find(s.list("members"), "member_mobile", phone);
    }
}
