/*
 * Mediates between the product list view and model: it reads the category id and keyword from the
 * view, requests a page or the hot search terms, and turns each answer into view calls. isNew
 * decides whether the full loading and empty states are used, while pageNumber decides whether
 * results replace or extend the grid.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import android.view.View;

import com.zenrilix.zenrilix.bean.goods.HotSearchBean;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class ProductListPresenter {

    private IProductListView productListView;
    private IProductListModel productModel;

    public ProductListPresenter(IProductListView productListView) {
        this.productModel = new ProductListModel(IProductListView.tag);
        this.productListView = productListView;
    }

    public void getProductList(final boolean isNew, final int pageNumber) {
        if (isNew) {
            // Only user-started searches show the loading view; pull gestures rely on the refresh
            // animation.
            productListView.setLoadingVisibility(View.VISIBLE, 20000);
        }
        productModel.getProductList(productListView.getGc_id(), productListView.getKeyword(), pageNumber, new ResponseLisener<MyProductGoodsList>() {
            @Override
            public void success(MyProductGoodsList model) {
                // Page 1 always replaces the grid; later pages append and advance the view's page
                // counter.
                if (pageNumber == 1) {
                    productListView.loadProductList(model.getGoods_list(), true);
                } else {
                    productListView.loadProductList(model.getGoods_list(), false);
                }
                productListView.setLoadingVisibility(View.INVISIBLE, 20000);
                // An empty first page of a new search shows the empty state after loading is
                // hidden.
                if (pageNumber == 1 && isNew && model.getGoods_list() != null && model.getGoods_list().size() == 0) {
                    productListView.setLoadingVisibility(View.VISIBLE, 30000);
                }
                // An empty later page only produces a toast that no more goods exist.
                if (pageNumber != 1 && model.getGoods_list() != null && model.getGoods_list().size() == 0) {
                    productListView.goToast("没有更多商品啦");
                }
            }

            @Override
            public void failure(String code, String message) {
                // A failed new search shows the empty state; a failed pull just ends the refresh
                // animation.
                if (isNew) {
                    productListView.setLoadingVisibility(View.VISIBLE, 30000);
                } else {
                    productListView.setLoadingVisibility(View.INVISIBLE, 20000);
                }
            }

            @Override
            public void errorKey() {
                productListView.errorKey();
            }
        });
    }

    public void getHotsearch(){
        productModel.getHotSearchBean(new ResponseLisener<HotSearchBean>() {
            @Override
            public void success(HotSearchBean model) {
                // Empty or missing terms are ignored, as are failures below, so hasHot stays false
                // and the view retries later.
                if (model != null && model.getDatas() != null && model.getDatas().size() != 0){
                    productListView.loadHotsearch(model.getDatas());
                }
            }

            @Override
            public void failure(String code, String message) {

            }

            @Override
            public void errorKey() {

            }
        });
    }

}
