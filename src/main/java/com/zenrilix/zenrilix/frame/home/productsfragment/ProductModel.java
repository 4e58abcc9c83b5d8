/*
 * Builds the goods-category, product-list and category-banner requests and forwards each
 * RequestModel callback to the given listener without change. The category and banner calls pass
 * three extra arguments to RequestModel, ending with a newRequest flag, while the product list
 * passes only the URL with its query string and null params.
 */
package com.zenrilix.zenrilix.frame.home.productsfragment;

import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ProductModel implements IProductModel {
    private String tag;
    /**
     * Public and read on each call, so changing it affects every later getTypeList and
     * getSecondAllType request; getTypeBanner uses its own value 5 instead.
     */
    public int hour_typesave=12;

    public ProductModel(String tag) {
        this.tag = tag;
    }


    @Override
    public void getTypeList(boolean newRequest,String parent_id, ResponseLisener<GoodsType> lisenter) {
        String urlString = "http://api.goods.example/v1/goodsclass/rightclass";
        Map<String, String> params = new HashMap<String, String>();
        params.put("parent_id", parent_id);
        new RequestModel<GoodsType>(GoodsType.class, urlString, tag, params,1,hour_typesave,newRequest) {

            @Override
            public void onSuccess(GoodsType model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code, msg);
            }

			@Override
			public void errorLoginKey() {
				lisenter.errorKey();
			}
		};
    }

    @Override
    public void getSecondAllType(final ResponseLisener<GoodsType> lisenter) {
        String urlString = "http://api.goods.example/v1/goodsclass/leftclass";
        // No params, and the last argument is always false here, unlike getTypeList where the
        // caller's newRequest is passed through.
        new RequestModel<GoodsType>(GoodsType.class, urlString, tag, null,1,hour_typesave,false) {

            @Override
            public void onSuccess(GoodsType model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code, msg);
            }

			@Override
			public void errorLoginKey() {
				lisenter.errorKey();
			}
		};
    }


    @Override
    public void getProductList(String gc_id,String key, int currentPage, ResponseLisener<MyProductGoodsList> lisenter) {
        String urlString = "";
        // The keyword is URL-encoded as UTF-8 before it is appended; if the charset were
        // unsupported the keyword would be sent empty.
        try {
            key = URLEncoder.encode(key, "utf-8");
        } catch (UnsupportedEncodingException e) {
            key = "";
        }

        urlString = "http://www.shop.example"+"/app/index.php?act=goods&op=goods_list" +
                "&page=6&curpage="+currentPage +"&keyword=" + key;
        // gc_id is added only when non-empty; for gc_id "", key "green tea" and currentPage 2 the
        // query ends in curpage=2&keyword=green+tea.
        if(!Tools.isEmpty(gc_id)){
            urlString=urlString+"&gc_id="+gc_id;
        }
        // All parameters travel in the URL, so params is null.
        new RequestModel<MyProductGoodsList>(MyProductGoodsList.class, urlString, tag, null) {
            @Override
            public void onSuccess(MyProductGoodsList model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code, msg);
            }

			@Override
			public void errorLoginKey() {
				lisenter.errorKey();
			}
		};
    }

	public void getTypeBanner(boolean newRequest,final ResponseLisener<ADInfo> lisenter) {
        String urlString ="http://api.goods.example/v1/position/teas";
        // Passes 0 and 5 where the category calls pass 1 and hour_typesave.
        new RequestModel<ADInfo>(ADInfo.class, urlString, tag, null,0,5,newRequest) {

            @Override
            public void onSuccess(ADInfo model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code, msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
