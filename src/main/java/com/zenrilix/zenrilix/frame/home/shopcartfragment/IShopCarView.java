/*
 * Declares what a shopping cart presenter calls on the cart screen: reading the login key and the
 * selected items, and pushing back the list, total, quantity changes, deletion and order
 * navigation.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.content.Intent;

import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface IShopCarView extends IBaseView {

    String tag = "ShopCarFragment";

    /**获取登录密钥*/
    String getMyKey();

    /**获取选中的商品*/
    List<ShoppingCart> getDeleteCar();

    /**显示商品列表*/
    void loadCarList(List<ShoppingCart> carts);

    /**设置金额*/
    void setTotalMoney(String money);

    /**设置商品数量修改成功*/
    void changeCarSucess(int viewId, int count);

    /**跳转到订单提交页*/
    void goSubOrder(Intent intent);

    /**设置商品删除成功*/
    void deleteShopCarSucess();
}
