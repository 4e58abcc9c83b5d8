/*
 * Entry with an image, a mark, a link url and a self-typed datas list. goIntent picks one of four
 * screens from substrings of the url and passes the value of the first query parameter as the
 * extra.
 */
package com.zenrilix.zenrilix.bean.home;

import android.app.Activity;
import android.content.Intent;

import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.goods.productlist.ProductListActivity;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class ADInfo {
    private List<ADInfo> datas;
    private String image;
    private String mark;
    private String url;

    public List<ADInfo> getDatas() {
        return datas;
    }

    public String getImage() {
        return image;
    }

    public String getMark() {
        return mark;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Opens what the link points at, as the home page does for shop links: a goods page
     * (product_detail.html?goods_id=...), a category list (product_list.html?gc_id=...) or else
     * the page itself. Returns null when there is no link.
     */
    public Intent goIntent(Activity activity) {
        if (Tools.isEmpty(url)) {
            return null;
        }
        // Takes the text after the first '='. For example, ...product_detail.html?goods_id=12&x=1
        // gives "12&x=1". With no '=', indexOf returns -1 and the whole url is kept.
        String value = url.substring(url.indexOf('=') + 1);
        // Cuts at the first '&', so the example becomes "12". Only the first query value is used,
        // whatever its name.
        if (value.indexOf('&') >= 0) {
            value = value.substring(0, value.indexOf('&'));
        }
        Intent intent;
        // Checked before product_list.html, so a url containing both opens a detail page.
        if (url.contains("product_detail.html")) {
            // A detail url that also contains "xuni" opens TeaHouseGoodsDeatilActivity, with the
            // same goods_id extra.
            if (url.contains("xuni")) {
                intent = new Intent(activity, TeaHouseGoodsDeatilActivity.class);
            } else {
                intent = new Intent(activity, ProductDetailActivity.class);
            }
            intent.putExtra("goods_id", value);
        } else if (url.contains("product_list.html")) {
            intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("gc_id", value);
        } else {
            // The fallback passes the full url, not the cut value.
            intent = new Intent(activity, WebViewAcrivity.class);
            intent.putExtra("title", "详情");
            intent.putExtra("web", url);
        }
        return intent;
    }
}
