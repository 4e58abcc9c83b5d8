/*
 * Builds a two-tab favorites screen. For each index of the parallel label and category arrays, it
 * inflates a tab button, creates a list fragment for that category and requests the category's
 * favorite count for the label. Tab clicks move the pager. Every page change recolors the tabs,
 * moves the cursor image under the chosen tab and asks that page's fragment to load if its list is
 * empty. currentPage is shared by the click handlers, the page listener and result forwarding.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.collect.CollectBeanNum;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.home.homeactivity.MainFragmentPagerAdapter;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏
 */
public class GoodsCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.img_youbiao)
    ImageView img_youbiao;
    @Bind(R.id.vp_order)
    ViewPager vp_order;
    private MainFragmentPagerAdapter adapter;
    private float predree=0;
    private int current=0;
    /**
     * Index i of both arrays describes one tab: the label shown and the category value sent to the
     * server, so the two arrays must keep the same length and order.
     */
    private String[] physical_str={"预订商品","商城商品"};
    private String[] physical_sts={"vrgoods","goods"};
    List<RadioButton> listRadioBtn;
    ArrayList<BaseFragment> listFragment;
    private int currentPage = 0;//the current vp_order position
    private IGoodsCollectModel goodsCollectModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        //标题栏
        setToolBarTitle("商品收藏");
        goodsCollectModel = new GoodsCollextModel("tag");
        int allcount=physical_str.length;
        // Each tab gets an equal share of the screen width; for example, 1080 px over 2 tabs gives
        // each button 540 px.
        int width= Tools.getScreenWid(this)/allcount;
        listRadioBtn=new ArrayList<>();
        listFragment=new ArrayList<>();
        for(int i=0;i<allcount;i++){
            final int j =i;
            RadioButton radioButton=(RadioButton)LayoutInflater.from(this).inflate(R.layout.layout_radio_orderlist,null);
            LinearLayout.LayoutParams mParams =new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            mParams.width=width;
            radioButton.setLayoutParams(mParams);
            radioButton.setText(physical_str[i]);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPage is assigned before the pager moves, so it already names the new
                    // page when onPageSelected runs.
                    vp_order.setCurrentItem(currentPage =j);
                }
            });

            listRadioBtn.add(radioButton);
            //将不同的Fragment加入其中
            GoodsListFragment orderFragment = new GoodsListFragment();
            // The category must be set before the fragment's view is created, because its initView
            // and loadCollectList choose the first load and the adapter type from it.
            orderFragment.setBonth(physical_sts[i]);
            listFragment.add(orderFragment);

            radiogroup.addView(radioButton);
            // Index 0 requests the vrgoods count and every other index the goods count, which
            // matches physical_sts for the current two tabs.
            if (j == 0) {
                getCollectNum("vrgoods", radioButton);
            } else {
                getCollectNum("goods", radioButton);
            }
        }

        // Order matters: init_youbiao sets wid, and setButtonColor needs wid to place the cursor.
        init_youbiao();
        initViewPager();
        listRadioBtn.get(0).performClick();
        setButtonColor(currentPage);
        // A limit of 6 exceeds the two pages, so neither fragment is destroyed off screen and a
        // loaded list survives tab switches.
        vp_order.setOffscreenPageLimit(6);
        vp_order.setCurrentItem(currentPage);
    }

    /**
     * 获取收藏个数
     * @param bonth
     * @param radioButton
     */
    private void getCollectNum(String bonth, final RadioButton radioButton) {
        goodsCollectModel.getCollectCount(getLoginKey(), bonth, new ResponseLisener<CollectBeanNum>() {
            @Override
            public void success(CollectBeanNum model) {
                if(model!=null){
                    // Appends the count to the current label; for example, a favos of 3 adds (3).
                    // Failure and key errors leave the label unchanged.
                    radioButton.setText(radioButton.getText()+"("+model.getFavos()+")");
                }
            }

            @Override
            public void failure(String code, String message) {

            }

            @Override
            public void errorKey() {

            }
        });
    }

    private void initViewPager() {
        //初始化适配器
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), null);
        //ViewPager的适配器
        vp_order.setAdapter(adapter);
        //ViewPager的监听器
        vp_order.setOnPageChangeListener(this);
        adapter.setDatas(listFragment);
        adapter.notifyDataSetChanged();
    }

    private int wid;

    private RelativeLayout.LayoutParams youbiao_params;
    private void init_youbiao() {
        //初始化游标的位置
        //游标动画的实现 根据屏幕的宽度平分大小
        wid=Tools.getScreenWid(this)/physical_str.length;
        youbiao_params= (RelativeLayout.LayoutParams) img_youbiao.getLayoutParams();
        youbiao_params.width=wid;
        img_youbiao.setLayoutParams(youbiao_params);
    }

    /**
     * 设置标题字体颜色
     * @param currentPageIndex
     */
    private void setButtonColor(int currentPageIndex) {
        for(int i=0;i<listRadioBtn.size();i++){
            if(i==currentPageIndex){
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ffcc0000"));
                youbiao_params= (RelativeLayout.LayoutParams) img_youbiao.getLayoutParams();
                // The cursor moves by its left margin: tab i starts at wid*i, for example 540 px
                // for the second tab on a 1080 px screen.
                youbiao_params.setMargins(wid*i, 0, 0, 0);
                img_youbiao.setLayoutParams(youbiao_params);
            }else{
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ff666666"));
            }
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Keeps currentPage in step with swipes as well as clicks.
        currentPage = position;
        // initNetDatas(false) fetches only when that page's list is empty, so returning to a
        // filled tab does not reload it.
        setButtonColor(currentPage);
        ((GoodsListFragment)listFragment.get(currentPage)).initNetDatas(false);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the default handling, the result goes only to the fragment of the page now shown,
        // as picked by currentPage.
        super.onActivityResult(requestCode, resultCode, data);

        ((GoodsListFragment)listFragment.get(currentPage)).onActivityResult(requestCode, resultCode, data);
    }
}
