/*
 * List-screen contract. getRefundType supplies the type code for the list request, and tag marks
 * its requests.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IAfterSaleListView extends IBaseView {

    String tag = "AfterSaleFragment";

    String getMyKey();

    void loadAfterSaleList(List<AfterSale> list, boolean newList);

    String getRefundType();
}
