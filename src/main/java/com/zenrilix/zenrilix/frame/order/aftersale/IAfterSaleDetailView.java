/*
 * Detail-screen contract. Its tag is the request tag the presenter gives AfterSaleModel for this
 * view.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IAfterSaleDetailView extends IBaseView {
    String tag = "AfterSaleDetailActivity";

    void loadAfterDetail(AfterSale afterSale);

    String getMyKy();

    void loadError();
}
