/*
 * Drives the product detail screen against the shop data. open() builds the screen for a goods id
 * and waits for the name, productDialog() waits for the standards dialog shared by the cart and
 * buy buttons, and click() idles the main looper after each tap so intents and toasts are recorded
 * before assertions. The tests cover adding a chosen standard to the cart, buying it, collecting,
 * and the cart, phone, map, picture and comment links. They also cover how a standard choice
 * changes the goods id and price, and that logged-out actions go to login without any cart or
 * favourite request. Further checks show that a stale key finishes the screen and that collect
 * toggles while a failed toggle keeps its state.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.goods.goodscomment.GoodsCommentActivity;
import com.zenrilix.zenrilix.frame.home.shopcartfragment.ShopCarActivity;
import com.zenrilix.zenrilix.frame.order.subphysicalorder.SubmitGoodsOrderActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail shows goods, price and comments; standards, cart, buy, collect, call, map, pictures, comments. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends ShopTest {

    /**
     * The name field is filled only when the detail reply arrives, so a non-empty name marks the
     * page as loaded.
     */
    private ProductDetailActivity open(String goodsId) throws Exception {
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        TextView name = (TextView) a.findViewById(R.id.name);
        waitFor(() -> name.getText().length() > 0);
        return a;
    }

    /** The buy dialog once the standards have come and it shows. */
    private static Dialog productDialog() throws Exception {
        // The dialog appears once the standards have arrived, so the wait needs the latest dialog
        // to exist, be showing and contain the standards list; the buy button later reuses the
        // same dialog object.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_product_dialog) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the next started intent off the queue, so each call checks exactly one launch; it
     * throws if nothing was started.
     */
    private static String started(ProductDetailActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void buyCollectAndVisitFromTheDetail() throws Exception {
        login();
        shop.data.add("carts", new JsonArray()); // the cart area seeds a cart; this test starts from an empty one
        // Goods 101 shows its name and price, three pictures and three comments on the detail
        // page.
        ProductDetailActivity a = open("101");
        assertEquals("明前龙井", text(a.findViewById(R.id.name)));
        assertEquals("￥198.00", text(a.findViewById(R.id.price)));
        assertEquals("3", text(a.findViewById(R.id.tv_pictureNum)));
        ListView comments = (ListView) a.findViewById(R.id.listview);
        waitFor(() -> comments.getAdapter() != null);
        assertEquals(3, comments.getAdapter().getCount());

        click(a.findViewById(R.id.addshopcar));
        Dialog d = productDialog();
        assertEquals("198.00", text(d.findViewById(R.id.tv_product_dialog_price)));
        ListView types = (ListView) d.findViewById(R.id.lv_product_dialog);
        // Row 0 of the standards list is inflated through the adapter to reach its radio group;
        // choosing its second button switches to the cheaper standard, 128.00 instead of 198.00.
        RadioGroup picking = (RadioGroup) types.getAdapter().getView(0, null, types).findViewById(R.id.radiogroup);
        click(picking.getChildAt(1));
        assertEquals("128.00", text(d.findViewById(R.id.tv_product_dialog_price)));
        // One click of this control gives the quantity 2 that the cart row later records.
        click(d.findViewById(R.id.rlay_product_dialog_jia));
        click(d.findViewById(R.id.rlay_product_dialog_ok));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray cart = shop.data.getAsJsonArray("carts");
        assertEquals(1, cart.size());
        // The cart row holds the chosen standard's goods id 102, not the opened 101, with quantity
        // 2 for member 1 and store 1.
        assertTrue(cart.toString().contains("\"member_id\":\"1\",\"goods_id\":\"102\",\"goods_num\":\"2\",\"store_id\":\"1\""));
        TextView badge = (TextView) a.findViewById(R.id.tv_number);
        // The badge is refreshed after the add, so it is awaited until it shows the cart size,
        // here 1.
        waitFor(() -> badge.getText().toString().equals("" + cart.size()));
        assertEquals("" + cart.size(), badge.getText().toString());

        // The buy button shows the same dialog with a buy title and the earlier choice kept, so
        // confirming sends "102|2" as goods id and quantity and "0" as ifcar.
        click(a.findViewById(R.id.gobuy));
        assertEquals("购买数量", text(d.findViewById(R.id.tv_buytitle)));
        click(d.findViewById(R.id.rlay_product_dialog_ok));
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitGoodsOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("102|2", buy.getStringExtra("goods_id"));
        assertEquals("0", buy.getStringExtra("ifcar"));

        // Waiting until the collect button is enabled marks the reply as handled; the new
        // favourite is the last entry in member "1"'s list.
        click(a.findViewById(R.id.image_collect));
        waitFor(() -> a.findViewById(R.id.image_collect).isEnabled());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonArray favs = shop.data.getAsJsonObject("favorites").getAsJsonArray("1");
        assertEquals("101", favs.get(favs.size() - 1).getAsJsonObject().get("fav_id").getAsString());

        // The cart shortcut opens ShopCarActivity; the phone button needs the dialog's OK before
        // dialling the store's tel: URI.
        click(a.findViewById(R.id.lay_shopcar));
        assertEquals(ShopCarActivity.class.getName(), started(a));
        click(a.findViewById(R.id.img_phone));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("tel:0571-88880001", shadowOf(a).getNextStartedActivity().getDataString());
        // The address opens LocationActivity with the latitude as "lant_id", and the banner opens
        // the picture viewer with all three images.
        click(a.findViewById(R.id.tv_address));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("30.2452", map.getStringExtra("lant_id"));
        click(a.findViewById(R.id.image_banner));
        Intent pictures = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureScanActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(3, pictures.getStringArrayListExtra("images").size());

        // The full comment screen loads its list asynchronously and shows four comments, one more
        // than the detail page's three.
        click(a.findViewById(R.id.tv_allcomment));
        GoodsCommentActivity all = Robolectric.buildActivity(GoodsCommentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = (ListView) all.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void standardChoiceSetsTheGoodsAndPrice() throws Exception {
        login();
        // Goods 102 opens with its own standard, the second button, already checked at 128.00;
        // choosing the first shows goods 101's price and name.
        ProductDetailActivity a = open("102");
        click(a.findViewById(R.id.addshopcar));
        Dialog d = productDialog();
        ListView types = (ListView) d.findViewById(R.id.lv_product_dialog);
        RadioGroup picking = (RadioGroup) types.getAdapter().getView(0, null, types).findViewById(R.id.radiogroup);
        assertEquals(1, picking.indexOfChild(picking.findViewById(picking.getCheckedRadioButtonId())));
        assertEquals("128.00", text(d.findViewById(R.id.tv_product_dialog_price)));
        click(picking.getChildAt(0));
        assertEquals("198.00", text(d.findViewById(R.id.tv_product_dialog_price)));
        assertEquals("明前龙井", text(d.findViewById(R.id.tv_producrname)));

        // Goods 103 opens the dialog at 168.00, and confirming adds a cart row for goods 103.
        ProductDetailActivity plain = open("103");
        click(plain.findViewById(R.id.addshopcar));
        Dialog one = productDialog();
        assertEquals("168.00", text(one.findViewById(R.id.tv_product_dialog_price)));
        click(one.findViewById(R.id.rlay_product_dialog_ok));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shop.data.getAsJsonArray("carts").toString().contains("\"member_id\":\"1\",\"goods_id\":\"103\""));
    }

    @Test
    public void loggedOutOrStaleKeyGoesToLogin() throws Exception {
        // Logged out, every action must start LoginActivity; the log size is taken first so the
        // requests sent since can be checked.
        int logged = shop.log.size();
        ProductDetailActivity a = open("101");
        click(a.findViewById(R.id.addshopcar));
        click(productDialog().findViewById(R.id.rlay_product_dialog_ok));
        assertEquals(LoginActivity.class.getName(), started(a));
        click(a.findViewById(R.id.gobuy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rlay_product_dialog_ok));
        assertEquals(LoginActivity.class.getName(), started(a));
        click(a.findViewById(R.id.image_collect));
        assertEquals(LoginActivity.class.getName(), started(a));
        click(a.findViewById(R.id.lay_shopcar));
        assertEquals(LoginActivity.class.getName(), started(a));
        // The regular expression finds no "cart" or "fav" in any request logged since, so login
        // was chosen before any such request.
        assertFalse(shop.log.subList(logged, shop.log.size()).toString().matches(".*(cart|fav).*"));

        login();
        // After login the stored key is changed, so the page's first authenticated call fails; it
        // is built directly rather than through open(), which would wait for a filled name.
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("key", "other-key");
        ProductDetailActivity stale = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goods_id", "101")).setup().get();
        waitFor(stale::isFinishing);
        assertTrue(stale.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(stale));
    }

    @Test
    public void collectTogglesAndAFailedToggleKeepsTheState() throws Exception {
        login();
        ProductDetailActivity a = open("103");
        ImageView collect = (ImageView) a.findViewById(R.id.image_collect);
        // The tag is set once the favourite state is known; goods 103 starts collected, shown by
        // the tag "del".
        waitFor(() -> collect.getTag() != null);
        assertEquals("del", collect.getTag());
        JsonArray favs = shop.data.getAsJsonObject("favorites").getAsJsonArray("1");
        int had = favs.size();
        // The first click removes one favourite; the second adds goods 103 back as the last entry
        // with type "goods".
        click(collect);
        waitFor(collect::isEnabled);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(had - 1, favs.size());
        click(collect);
        waitFor(collect::isEnabled);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("103", favs.get(favs.size() - 1).getAsJsonObject().get("fav_id").getAsString());
        assertEquals("goods", favs.get(favs.size() - 1).getAsJsonObject().get("fav_type").getAsString());

        // Removing that entry straight from the data makes the next cancel fail on the server, and
        // the button keeps its "del" tag.
        favs.remove(favs.size() - 1);
        click(collect);
        waitFor(collect::isEnabled);
        assertEquals("取消失败", ShadowToast.getTextOfLatestToast());
        assertEquals("del", collect.getTag());
    }
}
