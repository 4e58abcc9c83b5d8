/*
 * Wraps the five cart endpoints of the shop API. Each method puts the login key and its own
 * parameters into a form map and creates an anonymous RequestModel for that endpoint with the tag
 * given at construction. It then relays the request's three outcomes to the caller's
 * ResponseLisener as success, failure or errorKey. Nothing is returned or stored, so results
 * arrive only through the listener.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import com.zenrilix.zenrilix.bean.shopcar.ShopCarChange;
import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class ShopCarModel implements IShopCarModel{

    /**
     * Passed with every request built here; ShopCarPresenter supplies "ShopCarFragment".
     */
    private String tag;
    public ShopCarModel(String tag){
        this.tag = tag;
    }

    @Override
    public void getShopCarList(String key, final ResponseLisener<ShoppingCart> lisenter) {
        // Fetches the full cart for the login key; the parsed ShoppingCart carries the rows in its
        // cart list.
        String url_cart = "https://www.shop-api.example/app/index.php?act=member_cart&op=cart_list";
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        new RequestModel<ShoppingCart>(ShoppingCart.class,url_cart,tag,map){

            @Override
            public void onSuccess(ShoppingCart model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code,msg);
            }

            // RequestModel reports a rejected login key separately from ordinary failures, and the
            // presenter turns this into the view's errorKey, which clears the login.
            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void deletecart(String key, String cartid, final ResponseLisener<ShoppingCart> lisenter) {
        String url_delete = "https://www.shop-api.example/app/index.php?act=member_cart&op=cart_del";
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        // cart_id may hold several ids joined by commas, in the form getDeleteLsitId builds.
        map.put("cart_id",cartid);
        new RequestModel<ShoppingCart>(ShoppingCart.class,url_delete,tag,map){

            @Override
            public void onSuccess(ShoppingCart model) {
                // The response body is dropped, so listeners get null and must not read the model.
                lisenter.success(null);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code,msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };


    }

    @Override
    public void changeCar(String key, String carId,String counter, final ResponseLisener<ShopCarChange> lisenter) {
        String url_change = "https://www.shop-api.example//app/index.php?act=member_cart&op=cart_edit_quantity";
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("cart_id",carId);
        // quantity is sent as given; changeShopcarCount filters out empty and "0" counts before
        // calling.
        map.put("quantity",counter);
        new RequestModel<ShopCarChange>(ShopCarChange.class,url_change,tag,map){

            @Override
            public void onSuccess(ShopCarChange model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code,msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    /**
     * Asks only for the cart item count, reusing the ShoppingCart type and the same listener
     * relays as the list call.
     */
    @Override
    public void getShopCarNum(String key, final ResponseLisener<ShoppingCart> lisenter) {

        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        new RequestModel<ShoppingCart>(ShoppingCart.class,"https://www.shop-api.example/app/index.php?act=member_cart&op=cartNum",tag,map){

            @Override
            public void onSuccess(ShoppingCart model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code,msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void addShopCar(String key, String goodId, String num, final ResponseLisener<ShoppingCart> lisenter) {

        // Sends goods_id and quantity with the key to add an item to the cart.
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("goods_id",goodId);
        map.put("quantity",num);
        new RequestModel<ShoppingCart>(ShoppingCart.class,"https://www.shop-api.example/app/index.php?act=member_cart&op=cart_add",tag,map){

            @Override
            public void onSuccess(ShoppingCart model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code,msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
