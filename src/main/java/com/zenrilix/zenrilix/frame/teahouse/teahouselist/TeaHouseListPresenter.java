/*
 * Builds the query for a paged tea house store list and routes the reply back into the view. It
 * reads location, keyword and three optional filter choices (price range, distance, sort order)
 * from the view. getStoreList hands the query to the model, then drives the list and loading state
 * from the result. Offset 0 marks the first page, and isNew decides whether loading is shown up
 * front and which loading state is left after a failure or an empty first page.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import android.view.View;

import com.zenrilix.zenrilix.bean.TeaHouse.SelectRankBean;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TeaHouseListPresenter {

    private ITeaHouseListView teaHouseListView;
    private ITeaHouseListModel teaHouseListModel;

    public TeaHouseListPresenter(ITeaHouseListView teaHouseListView) {
        this.teaHouseListView = teaHouseListView;
        teaHouseListModel = new TeaHouseListModel("TeaHouseListActivity");
    }


    public void getStoreList(boolean isNew, int offset) {

        String lat = teaHouseListView.getmyLat();
        String lon = teaHouseListView.getmylon();
        String keyWord = teaHouseListView.getKeyword();
        // Missing price bounds stay empty rather than being dropped, so the query still carries
        // "min_price=&max_price=".
        String min_price = "";
        String Max_price = "";
        SelectRankBean priceModel = teaHouseListView.getPriceRankBean();
        if (priceModel != null) {
            min_price = priceModel.getTag();
            Max_price = priceModel.getTag_two();
        }
        String distance = "";
        SelectRankBean distanceModel = teaHouseListView.getDistanceRankBean();
        if (distanceModel != null) {
            distance = distanceModel.getTag();
        }
        // With no sort choice made, results are ordered by "distance".
        String order = "distance";
        SelectRankBean rankModel = teaHouseListView.getRankRankBean();
        if (rankModel != null) {
            order = rankModel.getTag();
        }

        // Only the keyword is percent-encoded, so spaces or non-ASCII text cannot split the query
        // (for example "green tea" becomes "green+tea"); every other value is appended as is, and
        // an unsupported charset falls back to an empty keyword.
        try {
            keyWord = URLEncoder.encode(keyWord, "utf-8");
        } catch (UnsupportedEncodingException e) {
            keyWord = "";
        }

        // Example with no filters, offset 20 and keyword "oolong":
        // "min_price=&max_price=&lat=<lat>&lon=<lon>&offset=20&order=distance&distance=&keyword=oolong".
        String endUrl = "min_price=" + min_price + "&max_price=" + Max_price + "&lat=" + lat + "&lon=" + lon +
                "&offset=" + offset + "&order=" + order + "&distance=" + distance + "&keyword=" + keyWord;

        if (isNew) {
            teaHouseListView.setLoadingVisibility(View.VISIBLE, 20000);
        }

        teaHouseListModel.getTeaHousetList(endUrl, new ResponseLisener<TeaHouseStore>() {
            @Override
            public void success(TeaHouseStore model) {

                // The flag passed to the view is true only for the first page (offset 0) and false
                // for every later page.
                if (offset == 0) {
                    teaHouseListView.loadToreList(model.getDatas(), true);
                } else {
                    teaHouseListView.loadToreList(model.getDatas(), false);
                }
                // Loading is hidden after every success; the following checks may set it again.
                teaHouseListView.setLoadingVisibility(View.INVISIBLE, 20000);
                // A fresh first page that comes back with an empty list sets loading visible with
                // 30000; a null list skips this check.
                if (offset == 0 && isNew) {
                    if (model.getDatas() != null && model.getDatas().size() == 0) {
                        teaHouseListView.setLoadingVisibility(View.VISIBLE, 30000);
                    }
                }

                // A later page with an empty list shows the no-more-items toast, while a null list
                // shows nothing.
                if (offset != 0 && model.getDatas() != null && model.getDatas().size() == 0) {
                    teaHouseListView.goToast("没有更多商品啦");
                }
            }

            @Override
            public void failure(String code, String message) {
                // After a failure, a fresh load is left visible with 30000, while a paging request
                // just hides loading.
                if (isNew) {
                    teaHouseListView.setLoadingVisibility(View.VISIBLE, 30000);
                } else {
                    teaHouseListView.setLoadingVisibility(View.INVISIBLE, 20000);
                }
            }

            @Override
            public void errorKey() {
                teaHouseListView.errorKey();
            }
        });


    }
}
