/*
 * Declares the product list's data calls: a paged goods query by category id and keyword, and a
 * hot search lookup, both answering through a ResponseLisener.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import com.zenrilix.zenrilix.bean.goods.HotSearchBean;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

/**
 * 商品列表的Model
 *
 */
public interface IProductListModel {
    void getProductList(String gc_id, String keyword, int currentPage, ResponseLisener<MyProductGoodsList> lisenter);
    void getHotSearchBean(ResponseLisener<HotSearchBean> lisenter);
}
