/*
 * Builds the shop API requests for the product list and hands each outcome straight to the
 * caller's listener. Both methods create an anonymous RequestModel with the stored tag, and the
 * three overridden callbacks forward success, failure and a rejected login key unchanged.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import com.zenrilix.zenrilix.bean.goods.HotSearchBean;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ProductListModel implements IProductListModel{

    /**
     * Tag attached to every request made here, letting the screen cancel them together.
     */
    private String tag;

    public ProductListModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getProductList(String gc_id,String keyword, final int currentPage, final ResponseLisener<MyProductGoodsList>  lisenter) {
        String key = "";
        try {
            // The keyword is URL-encoded as UTF-8; if encoding throws, key stays empty and the
            // query runs without a keyword.
            key = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Example: keyword "red shoes", page 2, gc_id "12" gives
        // ...&curpage=2&keyword=red+shoes&gc_id=12.
        String path = "http://www.shop.example/app/index.php?act=goods&op=goods_list&page=6&curpage="
                + currentPage + "&keyword=" + key;
        // gc_id is appended as given, and only when non-empty.
        if (!Tools.isEmpty(gc_id)) {
            path += "&gc_id=" + gc_id;
        }

        new RequestModel<MyProductGoodsList>(MyProductGoodsList.class,path,this.tag,null){
            @Override
            public void onSuccess(MyProductGoodsList myProductGoodsList) {
                lisenter.success(myProductGoodsList);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void getHotSearchBean(final ResponseLisener<HotSearchBean> lisenter) {
        String url = "http://api.market.example/v1/goods/hotsearch";
        // Same forwarding as the goods query, using the longer RequestModel constructor with a
        // fixed URL.
        new RequestModel<HotSearchBean>(HotSearchBean.class, url, this.tag, null, 0, 24, false){
            @Override
            public void onSuccess(HotSearchBean hotSearchBean) {
                lisenter.success(hotSearchBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
