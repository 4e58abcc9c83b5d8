/*
 * Shows the after-sale list as three tabs, each a radio button paired with an AfterSaleFragment in
 * a ViewPager. initView builds buttons and fragments in one loop, so index i means the same tab in
 * listRadioBtn, listFragment, physical_str and physical_sts. Tapping a button moves the pager. A
 * page change recolours the buttons, slides the indicator and asks that tab's fragment to load.
 * The click handlers, the page listener and onActivityResult all share currentPage.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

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
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.home.homeactivity.MainFragmentPagerAdapter;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的售后订单列表
 */
public class AfterSaleListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.img_youbiao)
    ImageView img_youbiao;
    @Bind(R.id.vp_order)
    ViewPager vp_order;


    List<RadioButton> listRadioBtn;
    ArrayList<BaseFragment> listFragment;
    private MainFragmentPagerAdapter adapter;
    /**
     * Width of one tab and of the indicator: screen width divided by the tab count. init_youbiao
     * sets it and setButtonColor uses it for the indicator offset.
     */
    private int wid;
    private float predree = 0f;
    private int current = 0;
    private RelativeLayout.LayoutParams youbiao_params;
    private String[] physical_str = new String[]{"退款申请", "退货申请", "预约单退款"};
    /**
     * Refund type codes handed to each tab's fragment. "3" is the value the model routes to its
     * separate reservation-refund list request.
     */
    private String[] physical_sts = new String[]{"1", "2", "3"};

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
        setToolBarTitle("退款申请");
        int allcount = physical_str.length;
        int width = Tools.getScreenWid(this) / allcount;
        listRadioBtn = new ArrayList<>();
        listFragment = new ArrayList<>();
        for (int i = 0; i < allcount; i++) {
            final int j = i;
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.layout_radio_orderlist, null);
            // Weight 1 stays, but the explicit width below replaces the 0, so each button gets one
            // third of the screen, e.g. 360 px on a 1080 px screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.width = width;
            radioButton.setLayoutParams(params);
            radioButton.setText(physical_str[i]);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPage = j;
                    vp_order.setCurrentItem(j);
                }
            });
            listRadioBtn.add(radioButton);
            AfterSaleFragment orderFragment = new AfterSaleFragment();
            orderFragment.setRunfundType(physical_sts[i]);
            listFragment.add(orderFragment);
            radiogroup.addView(radioButton);
        }
        // The indicator width and the adapter must exist before the first tab is clicked and
        // coloured below, because setButtonColor reads wid and the click moves the pager.
        init_youbiao();
        initViewPager();

        currentPage = 0;
        listRadioBtn.get(currentPage).performClick();
        // Called directly so the first tab is coloured and the indicator placed without depending
        // on a page-change callback.
        setButtonColor(currentPage);
        // A limit of 6 exceeds the two neighbours any of the three pages can have, so all three
        // fragments stay alive.
        vp_order.setOffscreenPageLimit(6);//显示屏幕外页面
        vp_order.setCurrentItem(currentPage);
    }

    private int currentPage = 0;

    private void initViewPager() {
        this.adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), null);
        vp_order.setAdapter(adapter);
        vp_order.setOnPageChangeListener(this);
        adapter.setDatas(this.listFragment);
        adapter.notifyDataSetChanged();
    }

    /**
     * 下标初始化
     */
    private void init_youbiao() {
        wid = Tools.getScreenWid(this) / physical_str.length;
        youbiao_params = (RelativeLayout.LayoutParams) img_youbiao
                .getLayoutParams();
        youbiao_params.width = wid;
        img_youbiao.setLayoutParams(youbiao_params);
    }

    private void setButtonColor(int currentPageIndex) {
        for (int i = 0; i < listRadioBtn.size(); i++) {
            if (i == currentPageIndex) {
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ffcc0000"));
                youbiao_params = (RelativeLayout.LayoutParams) img_youbiao
                        .getLayoutParams();
                // A left margin of tab width times index puts the indicator under the selected
                // tab, e.g. 360 * 2 = 720 px for the third tab on a 1080 px screen.
                youbiao_params.setMargins(wid * i, 0, 0, 0);
                img_youbiao.setLayoutParams(youbiao_params);
            } else {
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ff666666"));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        setButtonColor(currentPage);
        // The selected fragment's data is requested again on every page selection.
        listFragment.get(currentPage).initNetDatas(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on only to the fragment of the tab now shown.
        listFragment.get(currentPage).onActivityResult(requestCode, resultCode, data);
    }
}
