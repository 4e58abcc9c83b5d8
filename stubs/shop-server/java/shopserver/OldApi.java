// Stand-in for the shop's HTTP back end: the older version's login, register, points, address, city, settings and news calls (act=...&op=...).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

class OldApi {

    private static final Random random = new Random();

    static void register(ShopServer shop) {
        // shop-old.json's "old_<name>" lists join the shared lists (another member, his addresses and news, areas, points goods).
        for (String name : new String[]{"members", "addresses", "news", "areas", "pointgoods"}) {
            JsonArray more = shop.data.getAsJsonArray("old_" + name);
            if (more != null) {
                list(shop, name).addAll(more);
            }
        }
        // Only the older version makes these calls.
        shop.route("index/index", OldApi::banner);
        shop.route("goods_class/index", OldApi::goodsClass);
        shop.route("logout/index", OldApi::logout);
        shop.route("member_address/address_del", OldApi::addressDel);
        // Calls the program makes too: served here where no other area does.
        shop.routeIfAbsent("login/index", OldApi::login);
        shop.routeIfAbsent("login/getsms", OldApi::getsms);
        shop.routeIfAbsent("login/getpwd", OldApi::getpwd);
        shop.routeIfAbsent("login/register", OldApi::register);
        shop.routeIfAbsent("login/updatepwd", OldApi::updatepwd);
        shop.routeIfAbsent("member_index/user_info", OldApi::userInfo);
        shop.routeIfAbsent("member_index/eidt_user", OldApi::editUser);
        shop.routeIfAbsent("member_cart/cart_list", OldApi::cartList);
        shop.routeIfAbsent("member_address/address_list", OldApi::addressList);
        shop.routeIfAbsent("member_address/address_add", (req, s) -> addressSave(req, s, false));
        shop.routeIfAbsent("member_address/address_edit", (req, s) -> addressSave(req, s, true));
        shop.routeIfAbsent("index/area_hclist", OldApi::areas);
        shop.routeIfAbsent("member_information/systemmsg", OldApi::news);
        shop.routeIfAbsent("member_information/dropbatchmsg", OldApi::newsDrop);
        shop.routeIfAbsent("member_information/receivedSystemNewNum", OldApi::newsNum);
        shop.routeIfAbsent("pointprod/plist", OldApi::pointList);
        shop.routeIfAbsent("pointprod/pinfo", OldApi::pointInfo);
        shop.routeIfAbsent("pbuy/addcart", OldApi::pointCart);
        shop.routeIfAbsent("pbuy/buy_now", OldApi::pointBuy);
        shop.routeIfAbsent("pbuy/p_orderlist", OldApi::pointOrders);
        shop.routeIfAbsent("pbuy/cancel_order", (req, s) -> pointOrderState(req, s, "20", "2", "取消成功"));
        shop.routeIfAbsent("pbuy/receiving_order", (req, s) -> pointOrderState(req, s, "30", "40", "收货成功"));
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
        return answer("200", datas);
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
        return answer("200", datas);
    }

    // ---- login, register, password ----

    static Object login(ShopServer.Req req, ShopServer s) {
        String name = req.get("username");
        for (JsonElement e : s.data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (name != null && (name.equals(ShopServer.str(m, "member_mobile")) || name.equals(ShopServer.str(m, "username")))
                    && String.valueOf(req.get("password")).equals(ShopServer.str(m, "password"))) {
                m.addProperty("key", "key-" + ShopServer.str(m, "member_id") + "-" + random.nextInt(1000000));
                s.say("login " + name);
                return answer("200", loginDatas(m));
            }
        }
        return loginError("用户名或密码错误");
    }

    static JsonObject loginDatas(JsonObject m) {
        JsonObject datas = new JsonObject();
        datas.addProperty("username", ShopServer.str(m, "username"));
        datas.addProperty("userid", ShopServer.str(m, "member_id"));
        datas.addProperty("key", ShopServer.str(m, "key"));
        datas.addProperty("member_img", ShopServer.str(m, "member_img"));
        return datas;
    }

    /** A failed login call: the program reads "message", the older version datas.error.error. */
    static JsonObject loginError(String text) {
        JsonObject inner = new JsonObject();
        inner.addProperty("error", text);
        JsonObject datas = new JsonObject();
        datas.add("error", inner);
        JsonObject o = answer("400", datas);
        o.addProperty("message", text);
        return o;
    }

    /** Sends (logs) a six-digit code to the phone. */
    static Object getsms(ShopServer.Req req, ShopServer s) {
        String phone = req.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return loginError("手机号码错误");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        object(s, "sms").addProperty(phone, code);
        s.say("SMS to " + phone + ": " + code);
        return answer("200", new JsonObject());
    }

    static boolean codeOk(ShopServer s, String phone, String verify) {
        return phone != null && verify != null && verify.equals(ShopServer.str(object(s, "sms"), phone));
    }

    /** Checks the code sent to a member's phone before a new password is set. */
    static Object getpwd(ShopServer.Req req, ShopServer s) {
        String phone = req.get("username");
        if (byMobile(s, phone) == null) {
            return loginError("该手机号未注册");
        }
        if (!codeOk(s, phone, req.get("verify"))) {
            return loginError("验证码错误");
        }
        object(s, "sms_checked").addProperty(phone, true);
        return answer("200", new JsonObject());
    }

    static Object register(ShopServer.Req req, ShopServer s) {
        String phone = req.get("username");
        String password = req.get("password");
        if (!codeOk(s, phone, req.get("verify"))) {
            return loginError("验证码错误");
        }
        if (byMobile(s, phone) != null) {
            return loginError("该手机号已注册");
        }
        if (password == null || password.length() < 6) {
            return loginError("密码至少6位");
        }
        JsonArray members = s.data.getAsJsonArray("members");
        JsonObject m = new JsonObject();
        m.addProperty("member_id", String.valueOf(nextId(members, "member_id")));
        m.addProperty("member_mobile", phone);
        m.addProperty("password", password);
        m.addProperty("username", phone);
        m.addProperty("member_img", "http://img.shop.example/member/default.png");
        m.addProperty("key", "key-" + m.get("member_id").getAsString() + "-" + random.nextInt(1000000));
        m.addProperty("member_sex", "3");
        m.addProperty("member_points", "0");
        members.add(m);
        object(s, "sms").remove(phone);
        s.say("registered " + phone);
        return answer("200", loginDatas(m));
    }

    /** Sets a new password: with the SMS code, or after getpwd checked it. */
    static Object updatepwd(ShopServer.Req req, ShopServer s) {
        String phone = req.get("username");
        JsonObject m = byMobile(s, phone);
        boolean checked = object(s, "sms_checked").has(String.valueOf(phone));
        if (m == null || !(checked || codeOk(s, phone, req.get("verify")))) {
            return loginError("验证码错误");
        }
        String password = req.get("password");
        if (password == null || password.length() < 6) {
            return loginError("密码至少6位");
        }
        m.addProperty("password", password);
        object(s, "sms_checked").remove(phone);
        object(s, "sms").remove(phone);
        return answer("200", loginDatas(m));
    }

    static Object logout(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        m.addProperty("key", "");
        return answer("200", new JsonObject());
    }

    // ---- member data ----

    static Object userInfo(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_name", ShopServer.str(m, "username"));
        info.addProperty("member_nickname", m.has("member_nickname") ? ShopServer.str(m, "member_nickname") : ShopServer.str(m, "username"));
        info.addProperty("avator", m.has("avator") ? ShopServer.str(m, "avator") : ShopServer.str(m, "member_img"));
        info.addProperty("member_sex", ShopServer.str(m, "member_sex"));
        info.addProperty("member_mobile", ShopServer.str(m, "member_mobile"));
        info.addProperty("member_points", ShopServer.str(m, "member_points"));
        JsonObject datas = new JsonObject();
        datas.add("member_info", info);
        return answer("200", datas);
    }

    static Object editUser(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        for (String field : new String[]{"member_nickname", "member_sex", "member_mobile"}) {
            if (req.get(field) != null && !req.get(field).isEmpty()) {
                m.addProperty(field, req.get(field));
            }
        }
        return msg("200", "修改成功");
    }

    /** The member's cart lines (shop.data "carts": member_id, cart_id, goods_id, goods_num) with their goods. */
    static Object cartList(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list(s, "carts")) {
            JsonObject c = e.getAsJsonObject();
            if (!ShopServer.str(m, "member_id").equals(ShopServer.str(c, "member_id"))) {
                continue;
            }
            for (JsonElement g : s.data.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (ShopServer.str(goods, "goods_id").equals(ShopServer.str(c, "goods_id"))) {
                    JsonObject line = new JsonObject();
                    line.addProperty("cart_id", ShopServer.str(c, "cart_id"));
                    line.addProperty("goods_id", ShopServer.str(goods, "goods_id"));
                    line.addProperty("goods_name", ShopServer.str(goods, "goods_name"));
                    line.addProperty("goods_price", ShopServer.str(goods, "goods_price"));
                    line.addProperty("goods_num", ShopServer.str(c, "goods_num"));
                    line.addProperty("goods_image_url", ShopServer.str(goods, "goods_image"));
                    line.addProperty("goods_sum", String.format("%.2f", Double.parseDouble(ShopServer.str(goods, "goods_price"))
                            * Integer.parseInt(ShopServer.str(c, "goods_num"))));
                    out.add(line);
                }
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("cart_list", out);
        return answer("200", datas);
    }

    // ---- addresses, areas ----

    static Object addressList(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list(s, "addresses")) {
            if (ShopServer.str(m, "member_id").equals(ShopServer.str(e.getAsJsonObject(), "member_id"))) {
                out.add(e);
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("address_list", out);
        return answer("200", datas);
    }

    static Object addressSave(ShopServer.Req req, ShopServer s, boolean edit) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        JsonObject a;
        if (edit) {
            a = address(s, m, req.get("address_id"));
            if (a == null) {
                return ShopServer.error("400", "地址不存在");
            }
        } else {
            a = new JsonObject();
            a.addProperty("address_id", String.valueOf(nextId(list(s, "addresses"), "address_id")));
            a.addProperty("member_id", ShopServer.str(m, "member_id"));
            a.addProperty("is_default", "0");
        }
        for (String field : new String[]{"true_name", "mob_phone", "province_id", "city_id", "area_id", "area_info", "address"}) {
            if (req.get(field) != null && !req.get(field).isEmpty()) {
                a.addProperty(field, req.get(field));
            }
        }
        if (!edit) {
            list(s, "addresses").add(a);
        }
        return answer("200", a);
    }

    static Object addressDel(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("401", "请登录");
        }
        JsonObject a = address(s, m, req.get("address_id"));
        if (a == null) {
            return msg("400", "地址不存在");
        }
        list(s, "addresses").remove(a);
        return msg("200", "删除成功");
    }

    static JsonObject address(ShopServer s, JsonObject m, String id) {
        for (JsonElement e : list(s, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (String.valueOf(id).equals(ShopServer.str(a, "address_id"))
                    && ShopServer.str(m, "member_id").equals(ShopServer.str(a, "member_id"))) {
                return a;
            }
        }
        return null;
    }

    /** The areas under area_id (the provinces without it), grouped by initial: {initial: {area_id: {area_id, area_name}}}. */
    static Object areas(ShopServer.Req req, ShopServer s) {
        String parent = req.get("area_id") == null || req.get("area_id").isEmpty() ? "0" : req.get("area_id");
        TreeMap<String, JsonObject> groups = new TreeMap<>();
        for (JsonElement e : list(s, "areas")) {
            JsonObject a = e.getAsJsonObject();
            if (parent.equals(ShopServer.str(a, "area_parent_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("area_id", ShopServer.str(a, "area_id"));
                item.addProperty("area_name", ShopServer.str(a, "area_name"));
                groups.computeIfAbsent(ShopServer.str(a, "area_initial"), k -> new JsonObject()).add(ShopServer.str(a, "area_id"), item);
            }
        }
        JsonObject areaList = new JsonObject();
        groups.forEach(areaList::add);
        JsonObject datas = new JsonObject();
        datas.add("area_list", areaList);
        return answer("200", datas);
    }

    // ---- news ----

    static Object news(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("440", "请登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list(s, "news")) {
            if (ShopServer.str(m, "member_id").equals(ShopServer.str(e.getAsJsonObject(), "member_id"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> ShopServer.str(b, "message_time").compareTo(ShopServer.str(a, "message_time")));
        JsonArray out = new JsonArray();
        mine.forEach(out::add);
        return answer("200", out);
    }

    static Object newsDrop(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return msg("440", "请登录");
        }
        for (JsonElement e : list(s, "news")) {
            JsonObject n = e.getAsJsonObject();
            if (String.valueOf(req.get("message_id")).equals(ShopServer.str(n, "message_id"))
                    && ShopServer.str(m, "member_id").equals(ShopServer.str(n, "member_id"))) {
                list(s, "news").remove(n);
                return msg("200", "删除成功");
            }
        }
        return msg("400", "消息不存在");
    }

    static Object newsNum(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return ShopServer.error("440", "请登录");
        }
        int count = 0;
        for (JsonElement e : list(s, "news")) {
            JsonObject n = e.getAsJsonObject();
            if (ShopServer.str(m, "member_id").equals(ShopServer.str(n, "member_id")) && "0".equals(ShopServer.str(n, "if_read"))) {
                count++;
            }
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("countnum", String.valueOf(count));
        return answer("200", datas);
    }

    // ---- points goods and exchanges ----

    /** A page of points goods: page is the page size, curpage counts from 1. */
    static Object pointList(ShopServer.Req req, ShopServer s) {
        JsonArray all = list(s, "pointgoods");
        int size = req.getInt("page", all.size());
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        JsonObject datas = new JsonObject();
        datas.add("pointprod_list", out);
        return answer("200", datas);
    }

    static JsonObject pointGoods(ShopServer s, String id) {
        for (JsonElement e : list(s, "pointgoods")) {
            if (String.valueOf(id).equals(ShopServer.str(e.getAsJsonObject(), "pgoods_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object pointInfo(ShopServer.Req req, ShopServer s) {
        JsonObject g = pointGoods(s, req.get("pgoods_id"));
        if (g == null) {
            return errorDatas("400", "商品不存在");
        }
        JsonObject datas = new JsonObject();
        datas.add("pinfo", g);
        return answer("200", datas);
    }

    /** Puts one points goods (with its quantity) in the member's exchange cart. */
    static Object pointCart(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return errorDatas("401", "请登录");
        }
        JsonObject g = pointGoods(s, req.get("pgoods_id"));
        if (g == null) {
            return errorDatas("400", "商品不存在");
        }
        int quantity = req.getInt("quantity", 0);
        if (quantity < 1) {
            return errorDatas("400", "数量错误");
        }
        if (quantity * Integer.parseInt(ShopServer.str(g, "pgoods_points")) > Integer.parseInt(ShopServer.str(m, "member_points"))) {
            return errorDatas("400", "积分不足");
        }
        JsonObject line = new JsonObject();
        line.addProperty("pmember_id", ShopServer.str(m, "member_id"));
        line.addProperty("pgoods_id", ShopServer.str(g, "pgoods_id"));
        line.addProperty("pgoods_name", ShopServer.str(g, "pgoods_name"));
        line.addProperty("pgoods_points", ShopServer.str(g, "pgoods_points"));
        line.addProperty("pgoods_choosenum", String.valueOf(quantity));
        line.addProperty("pgoods_image", ShopServer.str(g, "pgoods_image"));
        object(s, "pcarts").add(ShopServer.str(m, "member_id"), line);
        JsonObject datas = new JsonObject();
        datas.add("order_list", line);
        return answer("200", datas);
    }

    /** Exchanges the cart's goods, in the asked quantity, to one of the member's addresses: takes the points. */
    static Object pointBuy(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return errorDatas("401", "请登录");
        }
        String memberId = ShopServer.str(m, "member_id");
        JsonElement line = object(s, "pcarts").get(memberId);
        if (line == null) {
            return errorDatas("400", "请选择兑换商品");
        }
        JsonObject g = pointGoods(s, ShopServer.str(line.getAsJsonObject(), "pgoods_id"));
        if (address(s, m, req.get("address_id")) == null) {
            return errorDatas("400", "请选择收货地址");
        }
        int quantity = req.getInt("quantity", 0);
        if (quantity < 1) {
            return errorDatas("400", "数量错误");
        }
        int all = quantity * Integer.parseInt(ShopServer.str(g, "pgoods_points"));
        int points = Integer.parseInt(ShopServer.str(m, "member_points"));
        if (all > points) {
            return errorDatas("400", "积分不足");
        }
        m.addProperty("member_points", String.valueOf(points - all));
        JsonArray orders = list(s, "porders");
        JsonObject o = new JsonObject();
        String id = String.valueOf(nextId(orders, "point_orderid"));
        o.addProperty("point_orderid", id);
        o.addProperty("member_id", memberId);
        o.addProperty("point_ordersn", "P" + (8000000 + Integer.parseInt(id)));
        o.addProperty("point_goodsid", ShopServer.str(g, "pgoods_id"));
        o.addProperty("point_goodsname", ShopServer.str(g, "pgoods_name"));
        o.addProperty("point_goodspoints", ShopServer.str(g, "pgoods_points"));
        o.addProperty("point_goodsnum", String.valueOf(quantity));
        o.addProperty("point_allpoint", String.valueOf(all));
        o.addProperty("point_orderstate", "20");
        o.addProperty("point_goodsimage", ShopServer.str(g, "pgoods_image"));
        o.addProperty("point_addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        o.addProperty("address_id", req.get("address_id"));
        orders.add(o);
        object(s, "pcarts").remove(memberId);
        return msg("200", "兑换成功");
    }

    /** The member's exchanges, newest first, a page at a time (page = size, curpage from 1). */
    static Object pointOrders(ShopServer.Req req, ShopServer s) {
        JsonObject m = s.member(req);
        if (m == null) {
            return errorDatas("401", "请登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list(s, "porders")) {
            if (ShopServer.str(m, "member_id").equals(ShopServer.str(e.getAsJsonObject(), "member_id"))) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        int size = req.getInt("page", mine.size());
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < mine.size() && i < from + size; i++) {
            out.add(mine.get(i));
        }
        JsonObject datas = new JsonObject();
        datas.add("porder_list", out);
        return answer("200", datas);
    }

    /** Cancels (points back) or receives one of the member's exchanges, if it is in the state that allows it. */
    static Object pointOrderState(ShopServer.Req req, ShopServer s, String from, String to, String done) {
        JsonObject m = s.member(req);
        if (m == null) {
            return msg("401", "请登录");
        }
        for (JsonElement e : list(s, "porders")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(req.get("order_id")).equals(ShopServer.str(o, "point_orderid"))
                    && ShopServer.str(m, "member_id").equals(ShopServer.str(o, "member_id"))) {
                if (!from.equals(ShopServer.str(o, "point_orderstate"))) {
                    return msg("400", "订单状态错误");
                }
                o.addProperty("point_orderstate", to);
                if ("2".equals(to)) {
                    int points = Integer.parseInt(ShopServer.str(m, "member_points"));
                    m.addProperty("member_points", String.valueOf(points + Integer.parseInt(ShopServer.str(o, "point_allpoint"))));
                }
                return msg("200", done);
            }
        }
        return msg("400", "订单不存在");
    }

    // ---- helpers ----

    /** {"code": code, "datas": datas}: the older calls read code as a string and datas as they like. */
    static JsonObject answer(String code, JsonElement datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("datas", datas);
        return o;
    }

    /** datas {"msg": text} (and "error" when it failed): what the older delete/save/cancel calls toast. */
    static JsonObject msg(String code, String text) {
        JsonObject datas = new JsonObject();
        datas.addProperty("msg", text);
        if (!"200".equals(code)) {
            datas.addProperty("error", text);
        }
        JsonObject o = answer(code, datas);
        o.addProperty("message", text);
        return o;
    }

    /** datas {"error": text}: what the older points calls show on a failure. */
    static JsonObject errorDatas(String code, String text) {
        JsonObject datas = new JsonObject();
        datas.addProperty("error", text);
        JsonObject o = answer(code, datas);
        o.addProperty("message", text);
        return o;
    }

    static JsonObject byMobile(ShopServer s, String phone) {
        for (JsonElement e : s.data.getAsJsonArray("members")) {
            if (phone != null && phone.equals(ShopServer.str(e.getAsJsonObject(), "member_mobile"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray list(ShopServer s, String name) {
        if (!s.data.has(name)) {
            s.data.add(name, new JsonArray());
        }
        return s.data.getAsJsonArray(name);
    }

    static JsonObject object(ShopServer s, String name) {
        if (!s.data.has(name)) {
            s.data.add(name, new JsonObject());
        }
        return s.data.getAsJsonObject(name);
    }

    static int nextId(JsonArray all, String field) {
        int max = 0;
        for (JsonElement e : all) {
            max = Math.max(max, Integer.parseInt(ShopServer.str(e.getAsJsonObject(), field)));
        }
        return max + 1;
    }
}
