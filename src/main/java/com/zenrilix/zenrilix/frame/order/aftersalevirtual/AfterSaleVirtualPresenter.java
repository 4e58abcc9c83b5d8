/*
 * Fetches one virtual refund detail for an IAfterSaleVirtualView. It reads the login key and
 * refund number from the view, calls the after-sale model, and hands back the record, an error
 * message or an invalid-key signal. The loading view is shown before the request and hidden again
 * on success or failure.
 */
package com.zenrilix.zenrilix.frame.order.aftersalevirtual;

import android.view.View;

import com.zenrilix.zenrilix.bean.order.AfterSaleVirtual;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.order.aftersale.AfterSaleModel;
import com.zenrilix.zenrilix.frame.order.aftersale.IAfterSaleModel;
import com.zenrilix.zenrilix.util.Tools;

public class AfterSaleVirtualPresenter {

    private IAfterSaleVirtualView saleVirtualView;
    private IAfterSaleModel afterSaleModel;

    public AfterSaleVirtualPresenter(IAfterSaleVirtualView saleView) {
        this.saleVirtualView=saleView;
        this.afterSaleModel=new AfterSaleModel(IAfterSaleVirtualView.tag);
    }

    /*** 获取详情 */
    public void getAfterSaleDetail(){
        String key=saleVirtualView.getMyKey();
        // Without a key nothing is requested and nothing is shown to the user. An empty refund
        // number, by contrast, gets a toast.
        if(Tools.isEmpty(key)) return;
        String sn=saleVirtualView.getRefunSn();
        if(Tools.isEmpty(sn)) {
            saleVirtualView.goToast("退款编号为空");
            return;
        }
        // Style 20000 is used both to show the loading view and to hide it. The errorKey path does
        // not hide it, since the view closes there.
        saleVirtualView.setLoadingVisibility(View.VISIBLE,20000);
        afterSaleModel.getAfterSaleVirtualDetail(key,sn,new ResponseLisener<AfterSaleVirtual>() {
            @Override
            public void success(AfterSaleVirtual model) {
                // The view receives the inner datas object, not the response wrapper.
                saleVirtualView.loadAfterSale(model.getDatas());
                saleVirtualView.setLoadingVisibility(View.INVISIBLE,20000);
            }
            @Override
            public void failure(String code, String msg) {
                saleVirtualView.goToast(msg);
                saleVirtualView.setLoadingVisibility(View.INVISIBLE,20000);
            }
            @Override
            public void errorKey() {
                saleVirtualView.errorKey();
            }
        });
    }
}
