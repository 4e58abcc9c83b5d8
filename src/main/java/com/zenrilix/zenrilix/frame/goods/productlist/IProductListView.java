/*
 * Contract the product list presenter drives: it reads the category id and keyword from the screen
 * and pushes goods pages and hot search terms back.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IProductListView extends IBaseView {
    /**
     * Request tag shared by this screen's network calls.
     */
    public static final String tag = "ProductListActivity";

    /**
     * 获取关键词
     * @return
     */
    String getKeyword();

    /**
     * 获取唯一id
     * @return
     */
    String getGc_id();

    /**
     * 加载商品列表
     */
    void loadProductList(List<MyProductGoodsList> datas, boolean isRefresh);

    /**
     * 显示热门搜索
     */
    void loadHotsearch(List<String> datas);
}
