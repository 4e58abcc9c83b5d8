/*
 * Shows one store's detail page. onCreate creates a TeaHousePresenter with this screen and
 * immediately asks it for the store detail and the collect state; results come back through the
 * ITeaHouseView setters such as loadBanner, loadGoodsList and isCollect. Clicks on the banner,
 * address, location and phone icons only forward to the presenter. The go* methods give the
 * intents they receive a target activity and start them. The collect icon's tag holds the next
 * action, "add" or "del", and is kept in step by isCollect and collectSuccess.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.teahouse.TeaHouseGoodsAdapter;
import com.zenrilix.zenrilix.bean.goods.Goods;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class TeaHouseActivity extends BaseActivity implements ITeaHouseView {

    @Bind(R.id.image_banner)
    FrescoDraweeView image_banner;//商家banner
    @Bind(R.id.tv_pictureNum)
    TextView tv_pictureNum;//图片数量
    @Bind(R.id.tv_storename)
    TextView tv_storename;//店铺名称
    @Bind(R.id.tv_storefreature)
    TextView tv_storefreature;//店铺特色
    @Bind(R.id.tv_address)
    TextView tv_address;//店铺地址
    @Bind(R.id.tv_commentnum)
    TextView tv_commentnum;//商品评价数量
    @Bind(R.id.tv_comment)
    TextView tv_comment;//我要评价
    @Bind(R.id.tv_space)
    TextView tv_space;//店铺空间距离
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.loadingview)
    LoadingView loadingview;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.image_collect)
    ImageView image_collect;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.image_logo)
    FrescoDraweeView image_logo;

    @Bind(R.id.tv_collectnum)
    TextView tv_collectnum;

    @Bind(R.id.tv_commentgrade)
    TextView tv_commentgrade;

    @Bind(R.id.tv_goodsnum)
    TextView tv_goodsnum;

    private TeaHouseGoodsAdapter goodsAdapter;//商品适配器
    private TeaHousePresenter teaHousePresenter;
    private String store_id;//商家ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before setContentView; this screen sets up its own toolbar in initmyToolBar.
        hasToolbar=false;
        setContentView(R.layout.activity_teahouse);
        teaHousePresenter=new TeaHousePresenter(this);
        teaHousePresenter.getTeaHouseDetail();
        teaHousePresenter.checkCollect();
        initmyToolBar();
        initVie();
    }


    /**
     * 初始化 toolbar
     */
    private void initmyToolBar() {
        title.setText("商家详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * 初始化视图
     */
    private void initVie(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // goodsAdapter stays null until loadGoodsList runs, so taps before the goods
                // arrive are ignored.
                if(null!=goodsAdapter){
                    Goods model=(Goods)goodsAdapter.getItem(position);
                    Intent intent=new Intent(TeaHouseActivity.this, TeaHouseGoodsDeatilActivity.class);
                    // Only the goods id travels in the intent.
                    intent.putExtra("goods_id", model.getGoods_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public String getStoreId() {
        // Reads the intent extra only while the cached id is empty; later calls reuse the cached
        // value.
        if(Tools.isEmpty(store_id))
            store_id=getIntent().getStringExtra("store_id");
        return store_id;
    }

    @OnClick(R.id.image_collect)
    public void image_collect(){
        // Collecting requires a login; otherwise the login screen opens and no request is sent.
        if(!isLogin()){
            startActivity(new Intent(this, LoginActivity.class));
        }else{
            // Stays disabled until collectSuccess re-enables it, so this button has only one
            // collect request in flight at a time.
            image_collect.setEnabled(false);
            String type=(String)image_collect.getTag();
            // Before isCollect has set a tag, the action defaults to add.
            if(Tools.isEmpty(type))
                type="add";
            teaHousePresenter.toCollect(type);
        }
    }


    @Override
    public void isCollect(boolean isCollect) {
        if(isCollect){
            image_collect.setImageResource(R.mipmap.product_details_collection_xx_press_icon);
            // The tag records the action the next tap should request: del when already collected,
            // add otherwise.
            image_collect.setTag("del");
        }else{
            image_collect.setImageResource(R.mipmap.product_details_collection_xx_default_icon);
            image_collect.setTag("add");
        }
    }

    @Override
    public void loadNewInfo(String logo, String fav_num, String grade, String goods_num) {
        image_logo.setUrl(logo);
        tv_collectnum.setText(fav_num);
        tv_commentgrade.setText(grade);
        tv_goodsnum.setText(goods_num);
    }

    @Override
    public void collectSuccess(boolean isSuccess, String type) {
        image_collect.setEnabled(true);
        // type is the action that was requested, and any value other than add is handled as a
        // removal. On failure the icon and tag stay unchanged, so a retry sends the same action.
        if("add".equals(type)){
            if(isSuccess){
                image_collect.setImageResource(R.mipmap.product_details_collection_xx_press_icon);
                image_collect.setTag("del");
                showTaost("收藏成功");
            }else{
                showTaost("收藏失败");
            }
        }else{
            if(isSuccess){
                image_collect.setImageResource(R.mipmap.product_details_collection_xx_default_icon);
                image_collect.setTag("add");
                showTaost("已取消收藏");
            }else{
                showTaost("取消失败");
            }
        }
    }

    @Override
    public String getMyKey() {
        // An empty key is returned when the user is not logged in.
        return  isLogin()? getLoginKey(false):"";
    }

    @Override
    public String getLatitudu() {
        // Turned into a string by concatenation before it goes to the presenter.
        return getLat()+"";
    }

    @Override
    public String getLontitude() {
        return getLont()+"";
    }

    @Override
    public void loadBanner(String bannerUrl, String pictureNum) {
        // An empty or "0" count hides the label; INVISIBLE keeps its space in the layout.
        if(Tools.isEmpty(pictureNum)||"0".equals(pictureNum)){
            tv_pictureNum.setVisibility(View.INVISIBLE);
        }else{
            tv_pictureNum.setText(pictureNum);
        }
        image_banner.setUrl(bannerUrl);
    }

    @Override
    public void loadGoodsList(List<Goods> datas) {
        goodsAdapter=new TeaHouseGoodsAdapter(this,datas);
        listview.setAdapter(goodsAdapter);
    }

    @Override
    public void setStoreName(String name) {
        tv_storename.setText(name);
    }

    @Override
    public void setStoreFeature(String feature) {
        tv_storefreature.setText(feature);
    }

    @Override
    public void setAddress(String address) {
        tv_address.setText(address);
    }

    @Override
    public void setCommentNum(String num) {
        if(!Tools.isEmpty(num)&&"0".equals(num)){
        }
        tv_commentnum.setText(num);
    }

    @Override
    public void setSpace(String space) {
        tv_space.setText(space);
    }

    @Override
    public void goLocatiuonActivity(Intent intent) {
        // Sets only the target class; the extras LocationActivity reads (lant_id, lon_id, store,
        // address) must already be on the intent.
        intent.setClass(this,LocationActivity.class);
        startActivity(intent);
    }

    @Override
    public void goPictureScan(Intent intent) {
        intent.setClass(this, PictureScanActivity.class);
        startActivity(intent);
    }

    @Override
    public void goCall(String callphone) {
        callPhone(callphone);
    }

    /**
     * 查看图片
     */
    @OnClick({R.id.image_banner,R.id.tv_pictureNum})
    public void setImage_banner(){
        teaHousePresenter.toPictureScan();
    }

    /**
     * 导航
     */
    @OnClick({R.id.tv_address,R.id.img_location})
    public void img_location(){
        teaHousePresenter.toLocation();
    }

    @OnClick(R.id.img_phone)
    public void img_phone(){
        teaHousePresenter.toCallPhone();
    }


    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // viewStyle 20000 selects show status 100003, and any other style selects 100002. Hiding
        // uses GONE with status 100001. A visibale value other than VISIBLE or INVISIBLE, such as
        // GONE, changes nothing.
        if(visibale== View.VISIBLE){
            loadingview.setVisibility(View.VISIBLE);
            if(viewStyle==20000){
                loadingview.setShowSts(100003);
            }else{
                loadingview.setShowSts(100002);
            }
        }else if(View.INVISIBLE==visibale){
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }
    }

    @Override
    public void errorKey() {
        // Clears stored login data and closes this screen.
        clearLoginDatas(true);
        finish();
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests with this screen's tag are dropped once the activity is destroyed.
        MyApplication.getRequestQueue().cancelAll(tag);
    }

}
