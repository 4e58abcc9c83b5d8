/*
 * Contract for the virtual order screen: tag labels its requests, and loadDatas receives the
 * order.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import com.zenrilix.zenrilix.bean.order.SubTeaOrder;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

interface ISubTeaOrderView extends IBaseView {
    String tag="SubmitTeaOrderActivity";
    void loadDatas(SubTeaOrder model);
}
