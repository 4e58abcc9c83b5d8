/*
 * Connects the exchange screen to the exchange and address models. Each public method reads its
 * inputs from the view's getters, starts one model call and turns that call's callbacks back into
 * view calls. getGoodsOrder and toExchangeGoods make the loading view VISIBLE before the request
 * and INVISIBLE on success or failure, but their errorKey path only calls the view's errorKey.
 * Request failures from all three calls go through requestFailure, which filters out code "440".
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangegoods;

import android.view.View;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.moneymall.ExcahngeGoodsOrder;
import com.zenrilix.zenrilix.bean.moneymall.ExchangeGoodsResult;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.ISearchAddressModel;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.SearchAddressModel;

public class ExchangeGoodsPresenter {
    private IExchangeGoodsModel exchangeGoodsModel;
    private IExchangeGoodsView exchangeGoodsView;

    private ISearchAddressModel searchAddressModel; //  通过网络  获取地址

    public ExchangeGoodsPresenter(IExchangeGoodsView exchangeGoodsView) {
        this.exchangeGoodsView = exchangeGoodsView;
        // Both models get the same tag constant from the view interface, so every request this
        // presenter starts carries that tag.
        exchangeGoodsModel = new ExcahngeGoodsModel(IExchangeGoodsView.tag);
        searchAddressModel = new SearchAddressModel(IExchangeGoodsView.tag);
    }

    public void getAddress() {
        searchAddressModel.getAllAddressList(0, exchangeGoodsView.getLoginKey(), new ResponseLisener<Address>() {
            @Override
            public void success(Address model) {
                // Only the first address is shown; for example, with three addresses returned,
                // index 0 goes to loadAddress. A null model, a null list or an empty list leads to
                // toAddAddress.
                if (model != null && model.getDatas() != null && model.getDatas().size() != 0)
                    exchangeGoodsView.loadAddress(model.getDatas().get(0));
                else
                    exchangeGoodsView.toAddAddress();
            }

            @Override
            public void failure(String code, String message) {
                requestFailure(code, message);
            }

            @Override
            public void errorKey() {
                exchangeGoodsView.errorKey();
            }
        });
    }

    public void getGoodsOrder() {
        exchangeGoodsView.setLoadingVisibility(View.VISIBLE, 10000);
        exchangeGoodsModel.addExchangeGoodsOrder(exchangeGoodsView.getGoodsId(), exchangeGoodsView.getQuantity(), exchangeGoodsView.getLoginKey(), new ResponseLisener<ExcahngeGoodsOrder>() {
            @Override
            public void success(ExcahngeGoodsOrder model) {
                // A response without an order list counts as a failure: the loading view is
                // hidden, a toast is shown and the view is told to finish.
                if(model == null || model.getOrder_list() == null){
                    exchangeGoodsView.setLoadingVisibility(View.INVISIBLE, 10000);
                    exchangeGoodsView.goToast("获取订单信息失败");
                    exchangeGoodsView.getDatasFailureFinsh();
                }
                else{
                    exchangeGoodsView.loadGoodsOrder(model.getOrder_list());
                    exchangeGoodsView.setLoadingVisibility(View.INVISIBLE, 10000);
                }
            }

            @Override
            public void failure(String code, String message) {
                exchangeGoodsView.setLoadingVisibility(View.INVISIBLE, 10000);
                requestFailure(code, message);
            }

            @Override
            public void errorKey() {
                exchangeGoodsView.errorKey();
            }
        });
    }

    public void toExchangeGoods() {
        exchangeGoodsView.setLoadingVisibility(View.VISIBLE, 10000);
        exchangeGoodsModel.toExchangeGoods(exchangeGoodsView.getQuantity(), exchangeGoodsView.getAddressId(), exchangeGoodsView.getLoginKey(), new ResponseLisener<ExchangeGoodsResult>() {
            @Override
            public void success(ExchangeGoodsResult model) {
                // The returned result is not inspected, so any response that reaches success
                // counts as a completed exchange, including a null model.
                exchangeGoodsView.exchangeSucess();
                exchangeGoodsView.setLoadingVisibility(View.INVISIBLE, 10000);
            }

            @Override
            public void failure(String code, String message) {
                exchangeGoodsView.setLoadingVisibility(View.INVISIBLE, 10000);
                requestFailure(code, message);
            }

            @Override
            public void errorKey() {
                exchangeGoodsView.errorKey();
            }
        });
    }

    public void requestFailure(String code, String message) {
        // The literal goes first, so a null code is handled without an exception and is shown like
        // any other failure. For code "440" the view gets no toast and no finish call.
        if(!"440".equals(code)) {
            exchangeGoodsView.goToast(message);
            exchangeGoodsView.getDatasFailureFinsh();
        }
    }
}
