/*
 * Drives a product detail screen: it pulls the goods record, comments, spec list, cart count and
 * favourite state through several models and pushes the results into the IProductDetailView.
 * getGoodsDeatil must succeed first, because the stored teaHouseGoods gates the picture, phone,
 * location and spec actions. Comments fetched by getComments are kept for seeAllComments. The buy
 * flow is two steps: goBuyOrAddCar records whether the choice is "add to cart" or "buy now" and
 * opens the spec dialog, then toBuyOrAddCar acts on that stored flag.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseGoods;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.goods.Standard;
import com.zenrilix.zenrilix.bean.goods.StandardGoods;
import com.zenrilix.zenrilix.bean.goods.StandardGoodsList;
import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.collect.goodscollect.GoodsCollextModel;
import com.zenrilix.zenrilix.frame.collect.goodscollect.IGoodsCollectModel;
import com.zenrilix.zenrilix.frame.goods.goodscomment.GoodsCommentActivity;
import com.zenrilix.zenrilix.frame.home.shopcartfragment.IShopCarModel;
import com.zenrilix.zenrilix.frame.home.shopcartfragment.ShopCarModel;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.ITeaGoodsDeatilModel;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaGoodsDetailModel;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter {
    /**
     * Serves both the goods detail and the comment requests.
     */
    private ITeaGoodsDeatilModel model;
    private IProductDetailView productDetailView;
    private IProdeuctDetailModel prodeuctDetailModel;
    private IGoodsCollectModel  goodsCollectModel;

    /**
     * Last successful detail result; null until getGoodsDeatil succeeds, and every store-related
     * action does nothing while it is null.
     */
    private TeaHouseGoods teaHouseGoods;

    /**
     * Page size for getComments, shared by all instances because it is static.
     */
    private static int commentNum=3;

    /**
     * Comment page from the latest non-null getComments result, handed on whole by seeAllComments.
     */
    private GoodsComment goodsComment;
    /**
     * Cached spec list so the dialog is only fetched once; it stays null after a failed request,
     * so the next goBuyOrAddCar tries again.
     */
    private StandardGoodsList standardGoodsList;

    /**
     * Set by goBuyOrAddCar and read later by toBuyOrAddCar to choose between adding to cart and
     * opening the order screen.
     */
    private boolean addShopcar=false;

    private IShopCarModel shopCarModel;

    /**
     * All four models are built with the same tag string.
     */
    public ProductDetailPresenter(IProductDetailView teaGoodsDetailView){
        this.productDetailView=teaGoodsDetailView;
        model=new TeaGoodsDetailModel("ProductDetailActivity");
        prodeuctDetailModel=new ProductDetailModel("ProductDetailActivity");
        shopCarModel=new ShopCarModel("ProductDetailActivity");
        goodsCollectModel=new GoodsCollextModel("ProductDetailActivity");

    }

    /**
     * 获取商品详情
     */
    public void getGoodsDeatil(){
        final String goodsId=productDetailView.getGoodsId();
        if(Tools.isEmpty(goodsId)){
            productDetailView.goToast("商品编号不能为空");
            productDetailView.setLoadingVisibility(View.VISIBLE, 30000);
        }else{
            productDetailView.setLoadingVisibility(View.VISIBLE, 20000);
            model.getGoodsDeatil(goodsId,productDetailView.getLattt(),productDetailView.getLonttt(), new ResponseLisener<TeaHouseGoods>() {
                @Override
                public void success(TeaHouseGoods s) {
                    teaHouseGoods = s;
                    if(s!=null){
                        // An empty image list gets the main image added, so the banner count is at
                        // least 1; the list is changed in place inside teaHouseGoods, so
                        // goPictureScan later sees that image too. A null list gives an empty
                        // count string.
                        if(s.getImages_list()!=null){
                            if(s.getImages_list().size()==0){
                                s.getImages_list().add(s.getGoods_image());
                            }
                            productDetailView.setBanner(s.getGoods_image(),s.getImages_list().size()+"");
                        }else{
                            productDetailView.setBanner(s.getGoods_image(),"");
                        }

                        productDetailView.setGoodsName(s.getGoods_name(),s.getGoods_jingle());
                        // The comment label embeds the total, e.g. 12 comments gives "评论(12)".
                        productDetailView.setCommentInfo(s.getScore_avg(),"评论("+s.getComments()+")");
                        productDetailView.setGoodsprice("￥"+s.getGoods_price(),"(邮费：￥"+s.getGoods_freight()+")","月销量"+s.getGoods_salenum()+"笔");
                        productDetailView.setStoreInfo(s.getStore_name(),s.getDistance(),s.getStore_address(),s.getFavorites(),s.getPinfen());
                        productDetailView.loadWebView(s.getDetail());
                        productDetailView.setLoadingVisibility(View.INVISIBLE, 20000);
                    }
                }

                @Override
                public void failure(String code,String msg) {
                    productDetailView.setLoadingVisibility(View.VISIBLE, 30000);

                }
                @Override
                public void errorKey() {
                    productDetailView.errorKey();
                }
            });
        }
    }

    /**
     *获取商品评论
     */
    public void getComments(int start){
        final String goodsId=productDetailView.getGoodsId();
        if(Tools.isEmpty(goodsId)){
        }else{
            // Requests commentNum (3) comments beginning at start.
            model.getComments(goodsId, start, commentNum,new ResponseLisener<GoodsComment>() {
                @Override
                public void success(GoodsComment s) {
                    if(s!=null){
                        goodsComment=s;
                        // Each outcome passes something to loadComments; a null result or a
                        // failure passes null.
                        productDetailView.loadComments(s.getDatas());
                    }else{
                        productDetailView.loadComments(null);
                    }
                    productDetailView.setLoadingVisibility(View.INVISIBLE, 22000);
                }

                @Override
                public void failure(String code,String msg) {
                    productDetailView.loadComments(null);
                    productDetailView.setLoadingVisibility(View.INVISIBLE, 22000);
                }
                @Override
                public void errorKey() {
                    productDetailView.loadComments(null);
                    productDetailView.errorKey();
                }
            });
        }
    }

    /**
     * 去查看图片
     */
    public void goPictureScan(){
        if(teaHouseGoods!=null){
            // A null or empty image list leaves the screen unchanged; after a successful detail
            // load the list is non-empty whenever it is non-null, because of the padding in
            // getGoodsDeatil.
            if(teaHouseGoods.getImages_list()==null||teaHouseGoods.getImages_list().size()==0){

            }else{
                Intent intent=new Intent();
                // The cast needs getImages_list() to return an actual ArrayList at runtime,
                // otherwise a ClassCastException is thrown here.
                intent.putStringArrayListExtra("images", (ArrayList<String>) teaHouseGoods.getImages_list());
                productDetailView.goPictureScan(intent);
            }
        }

    }

    /**
     * 查看评论
     */
    public void seeAllComments(){
        // Does nothing until getComments has stored a non-null result; the stored page travels as
        // the Serializable "comments" extra together with the goods id.
        if(goodsComment!=null){
            final Intent intent=new Intent();
            final Bundle bundle=new Bundle();
            bundle.putSerializable("comments",goodsComment);
            intent.putExtras(bundle);
            intent.putExtra("goods_id",productDetailView.getGoodsId());
            productDetailView.seeAllComments(intent,GoodsCommentActivity.class);
        }
    }

    /**
     * 启动打电话
     */
    public void goCallPhone(){
        if(teaHouseGoods!=null){
            // An empty store phone is ignored quietly, unlike a missing location, which shows a
            // toast.
            if(Tools.isEmpty(teaHouseGoods.getStore_phone())){
            }else{
                productDetailView.goCallPhone(teaHouseGoods.getStore_phone());
            }
        }
    }

    /**
     *去定位
     */
    public void goLocation(){
        if(teaHouseGoods!=null){
            // Both coordinates must be present; either one being empty stops navigation.
            if(Tools.isEmpty(teaHouseGoods.getStore_latitude())||Tools.isEmpty(teaHouseGoods.getStore_longitude())){
                productDetailView.goToast("商家暂无经纬度定位");
            }else{
                Intent intent=new Intent();
                intent.putExtra("lant_id",teaHouseGoods.getStore_latitude());
                intent.putExtra("lon_id",teaHouseGoods.getStore_longitude());
                intent.putExtra("address",teaHouseGoods.getStore_address());
                intent.putExtra("store",teaHouseGoods.getStore_name());
                productDetailView.goLocation(intent);
            }
        }

    }

    /**
     * 开启购买弹窗
     */
    public void goBuyOrAddCar(boolean addShopcar){
        this.addShopcar=addShopcar;
        // The first call fetches the list and opens the dialog from the callback; later calls
        // reuse the cache and open the dialog at once.
        if(standardGoodsList==null){
            getStandardGoodsList();
        }else{
            decideShowDialog(standardGoodsList);
        }
    }

    /**
     *获取标准的商品的列表
     */
    public void getStandardGoodsList(){
        if(teaHouseGoods!=null){
            // Specs are looked up by the common (parent) id, not by this goods' own id.
            final String parentId=teaHouseGoods.getGoods_commonid();
            if(Tools.isEmpty(parentId)){
                productDetailView.goToast("id为空");
            }else{
                productDetailView.setLoadingVisibility(View.VISIBLE, 10000);
                prodeuctDetailModel.getStandardGoodsList(parentId, new ResponseLisener<StandardGoodsList>() {
                    @Override
                    public void success(StandardGoodsList s) {
                        standardGoodsList=s;
                        // Marks this goods' own spec choices as preselected before the dialog is
                        // shown.
                        initCurrentProducts(teaHouseGoods.getGoods_id(),s);
                        decideShowDialog(s);
                        productDetailView.setLoadingVisibility(View.INVISIBLE, 10000);
                    }

                    @Override
                    public void failure(String code,String msg) {
                        // A failure still opens the dialog, falling back to the single-item form
                        // built by decideShowDialog.
                        decideShowDialog(null);
                        productDetailView.setLoadingVisibility(View.INVISIBLE, 10000);
                    }
                    @Override
                    public void errorKey() {
                        productDetailView.errorKey();
                    }
                });
            }
        }
    }

    /**
     * 设置默认商品则=商品的规则
     * @param s
     */
    private void initCurrentProducts(String goods_id,StandardGoodsList s) {
        // Finds the entry whose goods id matches, splits its goods_style on "_", and for each part
        // j sets types[j]'s position to the index of the option whose type equals that part.
        // Example: style "red_L", types[0] options [blue, red] and types[1] options [M, L] give
        // positions 1 and 1.
        List<StandardGoods> standardGoodsList=s==null?null:s.getGoods_list();
        if(standardGoodsList==null||standardGoodsList.size()==0||Tools.isEmpty(goods_id)){
            return;
        }
        String standstr=null;
        for(int i=0;i<standardGoodsList.size();i++){
            if(goods_id.equals(standardGoodsList.get(i).getGoods_id())){
                standstr=standardGoodsList.get(i).getGoods_style();
                break;
            }
        }
        // A missing goods id or no matching entry leaves every position as it was.
        if(Tools.isEmpty(standstr)){
            return;
        }
        String[] styles=standstr.split("_");
        List<Standard> types=s.getTypes();
        if(styles==null||types==null){
            return;
        }
        // Relies on getTypes() having an entry for every style part, in the same order; if several
        // options match, the last matching index wins.
        for(int j=0;j<styles.length;j++){
            Standard standardparent=s.getTypes().get(j);
            List<Standard> standardlist=s.getTypes().get(j).getStandardlist();
            for(int z=0;z<standardlist.size();z++){
                Standard standard=standardlist.get(z);
                if(styles[j].equals(standard.getType())){
                    standardparent.setPosition(z);
                }
            }
        }
    }


    /**
     *开启dialog
     */
    private void decideShowDialog(StandardGoodsList standardGoodsList){
        // With no spec types the goods is offered as one item built from the detail record; this
        // branch reads teaHouseGoods, which is non-null on every call path shown because the spec
        // list is only fetched after a detail load.
        if(standardGoodsList==null||standardGoodsList.getTypes()==null||standardGoodsList.getTypes().size()==0){
            StandardGoods standardGoods=new StandardGoods(teaHouseGoods.getGoods_name(),
                    teaHouseGoods.getGoods_id(),
                    teaHouseGoods.getGoods_image(),
                    teaHouseGoods.getGoods_price());
            productDetailView.loadNoStandGoods(standardGoods);
        }else{
            productDetailView.loadStandardGoodsList(standardGoodsList);
        }
    }

    /**
     * 去购买
     */
    public void toBuyOrAddCar(String goodsId,String price,int q){
        // goBuyOrAddCar must have run first so the flag reflects the user's choice; otherwise it
        // keeps its last value, initially false, which means buy now.
        if(addShopcar){
            addShopCar(goodsId,q+"");
        }else{
            Intent intent=new Intent();
            // Goods id and quantity travel as one string, e.g. id 1024 with quantity 2 becomes
            // "1024|2"; "ifcar" "0" marks a direct purchase rather than a checkout from the cart.
            intent.putExtra("goods_id",goodsId+"|"+q);
            intent.putExtra("ifcar","0");
            productDetailView.goSubmitOrder(intent);
        }

    }

    /**
     * 获取购物车数量
     */
    public void getShopCarNum(){
        final String kry=productDetailView.getMyLoginKey();
        // Without a login key nothing is requested and the displayed count is left as it is.
        if(Tools.isEmpty(kry)){

        }else{
            shopCarModel.getShopCarNum(kry, new ResponseLisener<ShoppingCart>() {
                @Override
                public void success(ShoppingCart s) {
                    // A null result, an empty count and "0" all show "0".
                    if(s==null||Tools.isEmpty(s.getCart_num())||"0".equals(s.getCart_num())){
                        productDetailView.setShopCarNum("0");
                    }else{
                        productDetailView.setShopCarNum(s.getCart_num());
                    }
                }

                @Override
                public void failure(String code,String msg) {
                    productDetailView.setShopCarNum("0");
                }
                @Override
                public void errorKey() {
                    productDetailView.errorKey();
                }
            });
        }
    }

    /**
     * 添加购物车
     */
    public void addShopCar(String goodsId,String quntity){
        final String key=productDetailView.getMyLoginKey();
        if (Tools.isEmpty(key)){

        }else{
            // The quantity is sent as a string, e.g. 2 becomes "2".
            shopCarModel.addShopCar(key, goodsId, quntity, new ResponseLisener<ShoppingCart>() {
                @Override
                public void success(ShoppingCart s) {
                    productDetailView.goToast("加入购物车成功");
                    // The cart count is refreshed after both success and failure, so the badge
                    // follows the server either way.
                    getShopCarNum();
                }

                @Override
                public void failure(String code,String msg) {
                    getShopCarNum();
                }
                @Override
                public void errorKey() {
                    productDetailView.errorKey();
                }
            });
        }
    }

    /**
     * 查看是否收藏
     */
    public void checkCollext(){
        final String key=productDetailView.getMyLoginKey();
        if (Tools.isEmpty(key)){

        }else{
            String goodsId=productDetailView.getGoodsId();
            if(Tools.isEmpty(goodsId)){

            }else{
                // Collection state is read from the outcome alone: success means collected and
                // failure means not collected; errorKey changes nothing.
                goodsCollectModel.isCollect(key, goodsId, "goods", new ResponseLisener<EmptyBean>() {
                    @Override
                    public void success(EmptyBean s) {
                        productDetailView.isCollect(true);
                    }

                    @Override
                    public void failure(String code,String msg) {
                        productDetailView.isCollect(false);
                    }
                    @Override
                    public void errorKey() {

                    }
                });
            }

        }
    }

    /**
     * Sends method unchanged to the collect model together with the login key and goods id, and
     * echoes it back to collectSuccess with the outcome, so the view can tell which action
     * finished; a missing key or goods id skips the request.
     */
    public void toCollect(final String method){
        final String key=productDetailView.getMyLoginKey();
        if (Tools.isEmpty(key)){

        }else{
            String goodsId=productDetailView.getGoodsId();
            if(Tools.isEmpty(goodsId)){

            }else{
                goodsCollectModel.collect(key, goodsId, method,"goods", new ResponseLisener<EmptyBean>() {
                    @Override
                    public void success(EmptyBean s) {
                        productDetailView.collectSuccess(true,method);

                    }

                    @Override
                    public void failure(String code,String msg) {
                        productDetailView.collectSuccess(false,method);

                    }
                    @Override
                    public void errorKey() {

                    }
                });
            }

        }
    }
}
