/*
 * Links the after-sale list and detail views to AfterSaleModel. It reads the login key and inputs
 * from the view, shows a loading state, sends the request and turns each callback into view calls.
 * Each constructor sets only one of the two view fields, so the other stays null. getAfterList
 * therefore works only on a presenter built with a list view, and getAfterDetail only on one built
 * with a detail view.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import android.view.View;

import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

public class AfterSalePresenter {
    private IAfterSaleListView afterSaleListView;
    private IAfterSaleDetailView afterSaleDetailView;
    private IAfterSaleModel afterSaleModel;

    public AfterSalePresenter(IAfterSaleListView afterSaleListView) {
        this.afterSaleListView = afterSaleListView;
        this.afterSaleModel = new AfterSaleModel(IAfterSaleListView.tag);
    }

    public AfterSalePresenter(IAfterSaleDetailView afterSaleDetailView) {
        this.afterSaleDetailView = afterSaleDetailView;
        this.afterSaleModel = new AfterSaleModel(IAfterSaleDetailView.tag);
    }

    /**
     * 获取售后列表
     *
     * @param offset
     * @param showLoading
     */
    public void getAfterList(final int offset, final boolean showLoading) {

        String key = afterSaleListView.getMyKey();
        String refundtype = afterSaleListView.getRefundType();
        // With an empty key nothing is requested and the view gets no callback.
        if (!Tools.isEmpty(key)) {
            if (showLoading) {
                afterSaleListView.setLoadingVisibility(View.VISIBLE, 20000);
            }
            afterSaleModel.getAfterSaleList(key, refundtype, offset, new ResponseLisener<AfterSale>() {
                @Override
                public void success(AfterSale object) {
                    // Offset 0 replaces the list; any other offset appends to it.
                    if (offset == 0) {
                        afterSaleListView.loadAfterSaleList(object.getDatas(), true);
                    } else {
                        afterSaleListView.loadAfterSaleList(object.getDatas(), false);
                    }
                    afterSaleListView.setLoadingVisibility(View.INVISIBLE, 20000);

                    // If a first page loaded with showLoading comes back empty, the loading state
                    // is shown again with 30000, the same call failure makes in this case. An
                    // empty later page only shows a toast that there is no more.
                    if (offset == 0 && showLoading && object.getDatas() != null && object.getDatas().size() == 0) {
                        afterSaleListView.setLoadingVisibility(View.VISIBLE, 30000);
                        return;
                    }

                    if (offset != 0 && object.getDatas() != null && object.getDatas().size() == 0) {
                        afterSaleListView.goToast("没有啦");
                    }
                }

                @Override
                public void failure(String errCode, String errorMsg) {
                    // Without showLoading the loading state is just hidden, and loadAfterSaleList
                    // is not called, so the current list stays as it is.
                    if (showLoading)
                        afterSaleListView.setLoadingVisibility(View.VISIBLE, 30000);
                    else {
                        afterSaleListView.setLoadingVisibility(View.INVISIBLE, 20000);
                    }
                }


                @Override
                public void errorKey() {
                    afterSaleListView.errorKey();
                }
            });
        }
    }

    public void getAfterDetail(String refundId) {
        String key = afterSaleDetailView.getMyKy();
        if (Tools.isEmpty(key)) {
            return;
        }
        // A missing refund id is reported by toast before any loading state is shown, while a
        // missing key returns silently.
        if(Tools.isEmpty(refundId)){
            afterSaleDetailView.goToast("投诉编号不能为空");
            return;
        }
        afterSaleDetailView.setLoadingVisibility(View.VISIBLE, 20000);
        afterSaleModel.getAfterSaleDertail(key, refundId, new ResponseLisener<AfterSale>() {
            @Override
            public void success(AfterSale object) {
                // A null result and a failed request both end in loadError.
                if (object != null) {
                    afterSaleDetailView.loadAfterDetail(object);
                } else {
                    afterSaleDetailView.loadError();
                }

                afterSaleDetailView.setLoadingVisibility(View.INVISIBLE, 20000);
            }

            @Override
            public void failure(String errCode, String errorMsg) {
                afterSaleDetailView.setLoadingVisibility(View.INVISIBLE, 20000);
                afterSaleDetailView.loadError();
            }


            @Override
            public void errorKey() {
                afterSaleDetailView.errorKey();
            }
        });
    }


}
