/*
 * Contract between AfterSaleVirtualPresenter and its screen: the view supplies the login key and
 * refund number and receives the loaded record.
 */
package com.zenrilix.zenrilix.frame.order.aftersalevirtual;

import com.zenrilix.zenrilix.bean.order.AfterSaleVirtual;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IAfterSaleVirtualView extends IBaseView {
    String tag="AfterSaleVirtualDetailActivity";

    String getMyKey();
    String getRefunSn();

    void loadAfterSale(AfterSaleVirtual data);

}
