/*
 * Loads a physical-goods order preview, prices it, recounts freight when the address changes and
 * submits the order for payment. It talks to the screen only through ISubGoodsOrderView and to the
 * server only through SubOrderModel callbacks. getOrderDetail must succeed first, because it
 * stores the order, the goods subtotal and the goods/quantity string that countFreight and
 * goPayOrder later read. In its success callback the goods are processed before the address, so
 * when loadAdderss triggers countFreight the goods string is already rebuilt. Submitting chains
 * two requests, freight then order, and ends with a PayBean handed to the view inside an Intent.
 */
package com.zenrilix.zenrilix.frame.order.subphysicalorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.order.ConutFreightResult;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrder;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderDetail;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderFreight;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderResult;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.order.submitorder.ISubOrderModel;
import com.zenrilix.zenrilix.frame.order.submitorder.SubOrderModel;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class SubGoodsOrderPresenter {

    private ISubOrderModel orderModel;

    private ISubGoodsOrderView orderView;

    /**
     * Set only by a successful getOrderDetail; goPayOrder reads its freight and VAT hashes, so it
     * relies on that load having completed.
     */
    private SubGoodsOrder subGoodsOrder;

    /**
     * Trailing-comma list of goodsId|num pairs; empty means countFreight does nothing.
     */
    private String contFreightGoodsId = "";

    /**
     * Sum of the per-store goods totals, without freight, kept so each freight recount can rebuild
     * the grand total.
     */
    private double ordertotal;

    public SubGoodsOrderPresenter( ISubGoodsOrderView orderView) {
        this.orderView = orderView;
        orderModel=new SubOrderModel(ISubGoodsOrderView.tag);
    }

    /**
     * Does nothing without a login key; on success it flattens all stores' goods into one list,
     * sums freight and subtotal, and then either shows the first address or asks the user to add
     * one.
     */
    public void getOrderDetail(String cart_id,String ifcart){
        String loginkey=orderView.getMytKKey();
        if (!Tools.isEmpty(loginkey)){
            orderView.setLoadingVisibility(View.VISIBLE,10000);
            orderModel.getPhysicalOrderDetail(loginkey, cart_id, ifcart, new ResponseLisener<SubGoodsOrder>() {
                @Override
                public void success(SubGoodsOrder model) {
                    if (model != null){
                        subGoodsOrder=model;
                        // With no stores, the goods, freight and totals are left unchanged, but
                        // the address is still handled.
                        if (subGoodsOrder.getStore_cart_list() != null && subGoodsOrder.getStore_cart_list().size() != 0 ){
                            List<SubGoodsOrderDetail> list_store=subGoodsOrder.getStore_cart_list();
                            List<SubGoodsOrderDetail> list_all=new ArrayList<SubGoodsOrderDetail>();
                            SubGoodsOrderDetail modelTemp;
                            List<SubGoodsOrderDetail> list_goods;
                            // Example: items with freight 5 and 3 in stores totalling "100" and
                            // "50" give freight 8 and subtotal 150, so the total shown is ￥ plus
                            // 158 formatted.
                            double freight=0d;
                            ordertotal=0;
                            contFreightGoodsId="";
                            for (int i=0;i<list_store.size();i++) {
                                list_goods=list_store.get(i).getGoods_list();//获取每个商家下的商品数组
                                for (int j=0;j<list_goods.size();j++){
                                    modelTemp=list_goods.get(j);
                                    list_all.add(modelTemp);
                                    freight+=modelTemp.getGoods_freight();
                                    // Builds "goodsId|num," entries, e.g. goods 7 with quantity 2
                                    // and goods 9 with quantity 1 give "7|2,9|1,". The field is
                                    // cleared before the loop, so a second load rebuilds it.
                                    contFreightGoodsId+=modelTemp.getGoods_id()+"|"+modelTemp.getGoods_num()+",";
                                }

                               ordertotal+=Tools.getDoubleByStr(list_store.get(i).getStore_goods_total());

                            }
                            orderView.loadGoodsList(list_all);
                            orderView.setFrright("" + Tools.getPriceByDouble(freight));
                            orderView.setOrderTotal("￥" + Tools.getPriceByDouble(ordertotal));
                            orderView.setTotalMoney("￥" + Tools.getPriceByDouble(ordertotal + freight));
                        }

                        // An address entry with an empty id counts as no address, so both cases
                        // lead to the add-address prompt.
                        if (subGoodsOrder.getAddress_info() != null && subGoodsOrder.getAddress_info().size() !=0 ){
                            if (Tools.isEmpty(subGoodsOrder.getAddress_info().get(0).getAddress_id())) {
                                orderView.toAddAddress();
                            } else {
                                orderView.loadAdderss(subGoodsOrder.getAddress_info().get(0));
                            }
                        } else {
                            orderView.toAddAddress();
                        }
                        // Runs even when the add-address prompt is shown, so the loading dialog is
                        // cleared behind it.
                        orderView.setLoadingVisibility(View.INVISIBLE,10000);
                    }
                }

                @Override
                public void failure(String code, String message) {
                    // The view's failure handler closes the screen.
                    orderView.loadFilaure();
                    orderView.setLoadingVisibility(View.INVISIBLE,10000);
                }

                @Override
                public void errorKey() {
                    orderView.errorKey();
                }
            });
        }
    }

    /**
     * Needs a loaded order and a selected address; the order is submitted only after the freight
     * request succeeds, and its offpay hashes are passed on to the submit call.
     */
    public void goPayOrder(){
        final Address address=orderView.getAddress();
        final String loginKey=orderView.getMytKKey();
        if (address != null && !Tools.isEmpty(loginKey)){
            orderView.setLoadingVisibility(View.VISIBLE,10000);
            orderModel.countFreight(loginKey, subGoodsOrder.getFreight_hash(), address, new ResponseLisener<SubGoodsOrderFreight>() {
                @Override
                public void success(SubGoodsOrderFreight model) {
                    // Reuses the cart id and cart flag the screen was opened with, plus the chosen
                    // address id.
                    orderModel.submitPhysicalOrder(loginKey, orderView.getCarId(), orderView.getIfCar(), address.getAddress_id(),
                            subGoodsOrder.getVat_hash(), model.getOffpay_hash(), model.getOffpay_hash_batch(), new ResponseLisener<SubGoodsOrderResult>() {
                                @Override
                                public void success(SubGoodsOrderResult model) {
                                    Intent intent = new Intent();
                                    PayBean payBean = new PayBean();
                                    // The pay screen receives the item name as both title and
                                    // details, and gets the pay serial number and amount from the
                                    // server result.
                                    payBean.setDetails_id(orderView.getCarId());
                                    payBean.setZhifu_details(model.getGoods_name());
                                    payBean.setZhifu_name(model.getGoods_name());
                                    payBean.setZhifu_order(model.getPay_sn());
                                    payBean.setZhifu_price(model.getApi_pay_amount());
                                    payBean.setOrder_type(model.getOrder_type());
                                    Bundle bundle = new Bundle();
                                    // Stored under the key "payinfo", which the pay screen is
                                    // expected to read.
                                    bundle.putSerializable("payinfo", payBean);
                                    intent.putExtras(bundle);
                                    orderView.goPay(intent);
                                }

                                @Override
                                public void failure(String code, String message) {
                                    orderView.setLoadingVisibility(View.INVISIBLE,10000);
                                    orderView.loadFilaure();
                                }

                                @Override
                                public void errorKey() {
                                    orderView.errorKey();
                                }
                            });
                }

                @Override
                public void failure(String code, String message) {
                    orderView.setLoadingVisibility(View.INVISIBLE,10000);
                    orderView.loadFilaure();
                }

                @Override
                public void errorKey() {
                    orderView.errorKey();
                }
            });
        } else {
            // Without an address or login key nothing is sent, and the screen closes.
            orderView.loadFilaure();
        }
    }

    /**
     * Recounts freight for the given address from the stored goods string and shows the new
     * freight and grand total; the subtotal itself is not fetched again.
     */
    public void countFreight(String addressid){
        final String key=orderView.getMytKKey();
        if (!Tools.isEmpty(key) && !Tools.isEmpty(addressid) && !Tools.isEmpty(contFreightGoodsId)){
            // Drops the trailing comma, so "7|2,9|1," becomes "7|2,9|1"; the non-empty check above
            // guarantees there is at least one character to remove.
            String goodsid=contFreightGoodsId.substring(0, contFreightGoodsId.length() - 1);
            orderView.setLoadingVisibility(View.VISIBLE,10000);
            orderModel.countFreight(key, goodsid, addressid, new ResponseLisener<ConutFreightResult>() {
                @Override
                public void success(ConutFreightResult model) {
                    double freight = 0;
                    // A value that cannot be parsed leaves freight at 0, so the grand total then
                    // equals the stored subtotal.
                    try {
                        freight = Double.parseDouble(model.getDatas());
                    } catch (Exception e) {
                    }
                    orderView.setFrright("" + Tools.getPriceByDouble(freight));
                    orderView.setTotalMoney("￥" + Tools.getPriceByDouble(ordertotal + freight));
                    orderView.setLoadingVisibility(View.INVISIBLE,10000);
                }

                @Override
                public void failure(String code, String message) {
                    orderView.setLoadingVisibility(View.INVISIBLE,10000);
                }

                @Override
                public void errorKey() {

                }
            });
        }
    }
}
