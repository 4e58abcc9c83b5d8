/*
 * Holds the cart screen's logic between IShopCarView and IShopCarModel. It reads the login key and
 * the current list from the view, and issues list, delete and quantity-change requests through
 * ShopCarModel. It then pushes loading states, totals and toasts back to the view. A row counts as
 * selected when its isChecked string equals "01". countAllMoney stores the selected total in money
 * and toSumitorder reads it, so a total must be computed before settling.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.content.Intent;
import android.view.View;

import com.zenrilix.zenrilix.bean.shopcar.ShopCarChange;
import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.text.DecimalFormat;
import java.util.List;

public class ShopCarPresenter {
    private IShopCarView shopCarView;
    private IShopCarModel shopCarModel;
    /**
     * The last total of ticked rows from countAllMoney; toSumitorder refuses to proceed while it
     * is 0 or below.
     */
    private float money = 0.0f;

    public ShopCarPresenter(IShopCarView shopCarView){
        this.shopCarView = shopCarView;
        shopCarModel = new ShopCarModel("ShopCarFragment");
    }

    //获取购物车
    public void getShopCarList(boolean isRefreash){

        String loginKey = shopCarView.getMyKey();
        // With no login key no request is made and the view is left unchanged.
        if(!Tools.isEmpty(loginKey)){
            if(!isRefreash){
                shopCarView.setLoadingVisibility(View.VISIBLE, 20000);
            }
            shopCarModel.getShopCarList(loginKey, new ResponseLisener<ShoppingCart>() {
                @Override
                public void success(ShoppingCart model) {
                    // The list is handed over first, then the loading view is hidden, and an empty
                    // list switches to the empty-cart layout.
                    shopCarView.loadCarList(model.getCart_list());
                    shopCarView.setLoadingVisibility(View.INVISIBLE, 20000);
                    if(model.getCart_list().size() == 0){
                        shopCarView.setLoadingVisibility(View.VISIBLE, 30000);
                    }
                }

                @Override
                public void failure(String code, String msg) {
                    // INVISIBLE hides every state and stops the pull-to-refresh spinner, so a
                    // failed load keeps the rows already shown.
                    shopCarView.setLoadingVisibility(View.INVISIBLE, 30000);
                }

                @Override
                public void errorKey() {
                    shopCarView.errorKey();
                }
            });
        }
    }

    //删除商品
    public void deleteShopCar(){
        String loginKey = shopCarView.getMyKey();
        if(!Tools.isEmpty(loginKey)){
            //获取id
            String cartId = getDeleteLsitId(false);
            if(Tools.isEmpty(cartId)){
                shopCarView.goToast("请选择要删除的商品");
            }else{
                shopCarView.setLoadingVisibility(View.VISIBLE, 10000);
                shopCarModel.deletecart(loginKey, cartId, new ResponseLisener<ShoppingCart>() {
                    @Override
                    public void success(ShoppingCart model) {
                        // Ticked rows are removed from the view's list only after the server
                        // confirms, and then the list is redrawn.
                        getDeleteLsitId(true);
                        shopCarView.deleteShopCarSucess();
                        shopCarView.setLoadingVisibility(View.INVISIBLE, 10000);
                    }

                    @Override
                    public void failure(String code, String msg) {
                        shopCarView.setLoadingVisibility(View.INVISIBLE, 10000);
                    }

                    @Override
                    public void errorKey() {
                        shopCarView.errorKey();
                    }
                });
            }
        }
    }

    //修改购物车内商品数量
    public void changeShopcarCount(String carId,String counter){
        String loginKey = shopCarView.getMyKey();
        // Skips the request when the key, id or count is empty or the count is "0"; failures are
        // not reported to the view.
        if(!Tools.isEmpty(loginKey) && !Tools.isEmpty(counter) && !Tools.isEmpty(carId) && !"0".equals(counter)){
            shopCarModel.changeCar(loginKey, carId,counter, new ResponseLisener<ShopCarChange>() {
                @Override
                public void success(ShopCarChange model) {
                    shopCarView.changeCarSucess(0,0);
                }

                @Override
                public void failure(String code, String msg) {
                }

                @Override
                public void errorKey() {
                    shopCarView.errorKey();
                }
            });
        }
    }

    //获取勾选好的删除的商品id
    public String getDeleteLsitId(boolean isDelete){
        List<ShoppingCart> cart_list = shopCarView.getDeleteCar();
        StringBuffer checkId = new StringBuffer("");
        // Example: rows with cart ids 5 ("01"), 7 ("00") and 9 ("01") give "5,9". With isDelete
        // true, rows 5 and 9 are also removed, and i-- keeps the index on the row that slid into
        // the removed slot.
        for(int i =0;i<cart_list.size();i++){

            ShoppingCart car = cart_list.get(i);
            if("01".equals(car.getIsChecked())){
                checkId.append(car.getCart_id() +",");
                if(isDelete){
                    cart_list.remove(i);
                    i--;
                }
            }
        }
        // Drops the trailing comma; when no row is ticked the result is an empty string.
        return checkId.length() == 0? "" :checkId.substring(0,checkId.length() -1).toString();
    }

    //计算总价格
    public void countAllMoney(String cardId,String count){
        // A non-empty id means the call came from a row's quantity change, which is sent to the
        // server before recounting; the select-all path passes empty strings.
        if(!Tools.isEmpty(cardId)){
            changeShopcarCount(cardId,count);
        }

        List<ShoppingCart> cart_list = shopCarView.getDeleteCar();
        money = 0.0f;
        for(int i =0;i<cart_list.size();i++){
            ShoppingCart model = cart_list.get(i);
            if("01".equals(model.getIsChecked())){
                // An unparseable price leaves price at 1.0 rather than stopping the sum.
                float price = 1.0f;
                try{
                    price = Float.parseFloat(model.getGoods_price());
                }catch (Exception e){

                }
                // Example: prices "12.50" x 2 and "3" x 1 give 28.0, shown as "合计：￥28.00".
                money += model.getGoosNum() * price;
            }
        }
        ShopCarFragment.isAllCheck = false;
        // The pattern keeps at least one integer digit and exactly two decimals, so a zero total
        // prints as 0.00.
        DecimalFormat df = new DecimalFormat("######0.00");
        shopCarView.setTotalMoney("合计：￥"+df.format(money));
    }



    //去结算
    public void toSumitorder(){
        if(money<= 0.0f){
            shopCarView.goToast("请选择购物车");
        }else{

            List<ShoppingCart> cart_list = shopCarView.getDeleteCar();
            StringBuffer carId = new StringBuffer("");
            for(int i =0;i<cart_list.size();i++){

                ShoppingCart model = cart_list.get(i);
                if("01".equals(model.getIsChecked())){
                    // Each ticked row becomes cartId|count, giving for example "5|2,9|1" for two
                    // rows, sent as goods_id with ifcar "1".
                    carId.append(model.getCart_id() +"|"+model.getGoosNum()+",");
                }
            }

            // Covers the case where money is still positive but no row is ticked any more.
            if(carId.length() == 0){
                shopCarView.goToast("请选择购物车");
            }else{
                String str_id = carId.substring(0,carId.length() -1).toString();

                Intent intent = new Intent();
                intent.putExtra("goods_id", str_id);
                intent.putExtra("ifcar", "1");
                shopCarView.goSubOrder(intent);
            }

        }
    }
}
