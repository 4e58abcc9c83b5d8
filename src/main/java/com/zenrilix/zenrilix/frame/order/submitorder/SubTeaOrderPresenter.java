/*
 * Drives the virtual order screen. It builds a SubOrderModel tagged with the view's tag, fetches
 * the order using the caller's key, goods id and quantity, and sends the outcome back to the view.
 * Success fills the view, failure shows the message, and a rejected login key goes to the view's
 * errorKey.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import android.view.View;

import com.zenrilix.zenrilix.bean.order.SubTeaOrder;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class SubTeaOrderPresenter {
    private ISubTeaOrderView subTeaOrderView;
    private ISubOrderModel model;

    public SubTeaOrderPresenter(ISubTeaOrderView subTeaOrderView){
        this.subTeaOrderView=subTeaOrderView;
        model=new SubOrderModel(ISubTeaOrderView.tag);
    }
    public void initdatas(String loginkey,String goods_id,String quantity){
        // Loading is requested before the model call, so the view gets its loading call first.
        subTeaOrderView.setLoadingVisibility(View.VISIBLE,20000);
        model.getVirtualOrder(loginkey,goods_id,quantity, new ResponseLisener<SubTeaOrder>() {

            @Override
            public void success(SubTeaOrder model) {
                subTeaOrderView.loadDatas(model);
                // Loading is hidden only after the data has been placed in the view.
                subTeaOrderView.setLoadingVisibility(View.INVISIBLE,20000);
            }

            @Override
            public void failure(String code, String message) {
                subTeaOrderView.goToast(message);
                // Failure passes VISIBLE with 30000 rather than 20000. SubmitTeaOrderActivity
                // ignores both arguments and dismisses its dialog.
                subTeaOrderView.setLoadingVisibility(View.VISIBLE,30000);
            }

            @Override
            public void errorKey() {
                subTeaOrderView.errorKey();
            }
        });
    }
}
