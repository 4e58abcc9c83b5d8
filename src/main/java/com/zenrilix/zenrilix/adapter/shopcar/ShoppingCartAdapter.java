/*
 * Binds each ShoppingCart item to a cart row showing its image, name, price, quantity and a
 * selection checkbox. The minus and plus areas change the item's count in place, then report the
 * cart id and new count through the ShopCarLisenter given to setLisenter. The selection area flips
 * the item's isChecked flag between "01" and "00". When ShopCarFragment.isAllCheck is false, it
 * also calls the listener. checkAll rewrites every item's flag and redraws, so each checkbox is
 * rebuilt from the data on the next convert. Tapping the image or the name opens
 * ProductDetailActivity for the item's goods id.
 */
package com.zenrilix.zenrilix.adapter.shopcar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.home.shopcartfragment.ShopCarFragment;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

import java.util.List;

public class ShoppingCartAdapter extends CommonAdapter<ShoppingCart> {

    /**
     * Receives quantity and selection changes; if it stays null, quantity clicks still update the
     * item and its text but no one is told.
     */
    private ShopCarLisenter lisenter;

    public ShoppingCartAdapter(Context context, List<ShoppingCart> datas) {
        super(context, datas, R.layout.item_list_shopcar);

    }

    public void setLisenter(ShopCarLisenter lisenter) {
        this.lisenter = lisenter;
    }


    // 是否选择购物车的商品
    private boolean isCheckAll = false;

    /**
     * Sets every item's flag to "01" when checkall is true and to "00" otherwise, then calls
     * notifyDataSetChanged so convert redraws each checkbox from the new flags; on an empty list
     * only the redraw happens.
     */
    public void checkAll(boolean checkall) {
        this.isCheckAll = checkall;
        for (int i = 0; i < datas.size(); i++) {
            if (isCheckAll) {
                datas.get(i).setIsChecked("01");
            } else {
                datas.get(i).setIsChecked("00");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final ShoppingCart shoppingCart) {
        final CheckBox cb_shopping_cart = holder.getView(R.id.cb_shopping_cart);
        RelativeLayout rlay_shopping_cart_cb = holder.getView(R.id.rlay_shopping_cart_cb);

        RelativeLayout rlay_shopping_cart_jian = holder.getView(R.id.rlay_shopping_cart_jian);
        RelativeLayout rlay_shopping_cart_jia = holder.getView(R.id.rlay_shopping_cart_jia);
        final TextView tv_shopping_cart_number = holder.getView(R.id.tv_shopping_cart_number);
        // The count is concatenated onto an empty string so setText receives text rather than an
        // int, which TextView would treat as a resource id.
        tv_shopping_cart_number.setText("" + shoppingCart.getGoosNum());


        holder.setUrl(R.id.image_shopping_cart, shoppingCart.getGoods_image_url())
                .setText(R.id.tv_shopping_cart_text, shoppingCart.getGoods_name())
                .setText(R.id.tv_shopping_cart_price, "" + shoppingCart.getGoods_price());
        FrescoDraweeView image_shopping_cart = holder.getView(R.id.image_shopping_cart);

        TextView tv_shopping_cart_text = holder.getView(R.id.tv_shopping_cart_text);

        // The box is set explicitly on every bind so it reflects only this item's flag; any value
        // other than "01", including null, shows unchecked.
        if ("01".equals(shoppingCart.getIsChecked())) {
            cb_shopping_cart.setChecked(true);
        } else {
            cb_shopping_cart.setChecked(false);
        }

        rlay_shopping_cart_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1: at 1 or less the click is ignored and no change
                // is sent. For example, 3 becomes 2, the text shows 2 and change(cartId, "2")
                // fires.
                int counter = shoppingCart.getGoosNum();
                if (counter > 1) {
                    counter--;
                    shoppingCart.setGoosNum(counter);
                    tv_shopping_cart_number.setText("" + counter);

                    if (lisenter != null) {
                        lisenter.change(shoppingCart.getCart_id(), "" + counter);
                    }

                }
            }
        });

        rlay_shopping_cart_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound; the item is updated before the listener fires, so the
                // data and the displayed number agree even when no listener is set.
                int counter = shoppingCart.getGoosNum();
                counter++;
                shoppingCart.setGoosNum(counter);
                tv_shopping_cart_number.setText("" + counter);

                if (lisenter != null) {
                    lisenter.change(shoppingCart.getCart_id(), "" + counter);
                }
            }
        });

        cb_shopping_cart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // Selection is driven by clicks on the surrounding layout; the box and the item's flag are
        // flipped together so a later redraw keeps the choice.
        rlay_shopping_cart_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_shopping_cart.isChecked()) {
                    cb_shopping_cart.setChecked(false);
                    shoppingCart.setIsChecked("00");
                } else {
                    cb_shopping_cart.setChecked(true);
                    shoppingCart.setIsChecked("01");
                }
                // When the flag is false, change is called with two empty strings rather than a
                // cart id and count; when it is true, no call is made.
                if (!ShopCarFragment.isAllCheck) {
                    lisenter.change("", "");
                }
            }
        });

        // The image and the name both open the product detail page for this item's goods id.
        image_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGoodsDeatil(shoppingCart.getGoods_id());
            }
        });

        tv_shopping_cart_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGoodsDeatil(shoppingCart.getGoods_id());
            }
        });
    }

    /**
     * Starts ProductDetailActivity from the adapter's context, passing the id under the "goods_id"
     * extra.
     */
    private void toGoodsDeatil(String goodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    /**
     * Parses the trimmed text of a TextView as an int, returning 1 when parsing fails; for
     * example, "" or "abc" give 1 and " 4 " gives 4.
     */
    private int getTextCount(TextView text) {
        String temp = text.getText().toString().toString().trim();
        int i = 1;
        try {
            i = Integer.parseInt(temp);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * cartId and num are the cart id and the new quantity as text, or both empty after a selection
     * toggle.
     */
    public interface ShopCarLisenter {
        void change(String cartId, String num);
    }
}
