/*
 * Hosts the group-buy order tabs: one radio button and one VirtualOrderFragment per status, placed
 * in a ViewPager. Tapping a button or swiping moves the pager, and each page selection recolours
 * the buttons and slides the indicator image. Once a swipe settles, the visible fragment is asked
 * to load its data. Activity results are forwarded to the fragment of the current page.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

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

public class VirtualOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;

    List<RadioButton> listRadioBtn;
    @Bind(R.id.img_youbiao)
    ImageView img_youbiao;
    private int wid;
    private RelativeLayout.LayoutParams youbiao_params;
    @Bind(R.id.vp_order)
    ViewPager vp_order;
    private MainFragmentPagerAdapter adapter;
    /**
     * Labels and status filters are parallel arrays: index i of one matches index i of the other,
     * so both must keep the same length and order, and "" means no filter.
     */
    private String [] physical_str ={"全部","待付款","待消费","已完成"};
    private String [] physical_sts ={"" ,"10" ,"20","40"};
    ArrayList<BaseFragment> listFragment;
    private int currentPage = 0;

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
        setToolBarTitle("团购订单");
        final int allcount = physical_str.length;
        // Each tab takes an equal share of the screen width; for example, a 1080-pixel screen over
        // 4 tabs gives 270 pixels each.
        int width = Tools.getScreenWid(this) / allcount;

        listRadioBtn = new ArrayList<RadioButton>();
        listFragment = new ArrayList<>();
        for (int i = 0; i < allcount; i++) {
            final int j = i;
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.layout_radio_orderlist, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            params.width = width;
            radioButton.setLayoutParams(params);
            radioButton.setText(physical_str[i]);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped index and moves the pager to it.
                    vp_order.setCurrentItem(currentPage = j);
                }
            });

            listRadioBtn.add(radioButton);

            VirtualOrderFragment orderFragment = new VirtualOrderFragment();
            orderFragment.setOrderSts(physical_sts[i]);
            listFragment.add(orderFragment);

            radiogroup.addView(radioButton);
        }
        init_youbiao();
        initViewPager();
        currentPage = 0;
        // Page 0 is selected through its button, and the colours and indicator are set directly
        // afterwards.
        listRadioBtn.get(0).performClick();
        setButtonColor(currentPage);
        // A limit of 6 is above the four tabs, so the pager keeps every fragment and its loaded
        // list while swiping.
        vp_order.setOffscreenPageLimit(6);
        vp_order.setCurrentItem(currentPage);
    }

    private void initViewPager() {
        // The fragment list is given to the adapter after it is attached to the pager, and the
        // adapter is then notified so the pager builds its pages.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), null);
        vp_order.setAdapter(adapter);
        vp_order.setOnPageChangeListener(this);
        adapter.setDatas(listFragment);
        adapter.notifyDataSetChanged();
    }

    private void init_youbiao() {
        wid = Tools.getScreenWid(this) / physical_str.length;
        youbiao_params = (RelativeLayout.LayoutParams) img_youbiao
                .getLayoutParams();
        youbiao_params.width = wid;
        img_youbiao.setLayoutParams(youbiao_params);
    }

    /**
     * Highlights the selected button and moves the indicator by a left margin of wid per index;
     * for example, index 2 with wid 270 gives a 540-pixel margin.
     */
    private void setButtonColor(int currentPageIndex) {
        for (int i = 0; i < listRadioBtn.size(); i++) {
            if (i == currentPageIndex) {
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ffcc0000"));
                youbiao_params = (RelativeLayout.LayoutParams) img_youbiao
                        .getLayoutParams();
                youbiao_params.setMargins(wid * i, 0, 0, 0);
                img_youbiao.setLayoutParams(youbiao_params);
            } else {
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ff666666"));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        setButtonColor(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Loading waits until scrolling stops, so only the settled page fetches, and
        // initNetDatas(false) loads only if that fragment shows nothing yet.
        if(state == ViewPager.SCROLL_STATE_IDLE){
            listFragment.get(currentPage).initNetDatas(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reaching the activity are passed to the fragment of the current page.
        listFragment.get(currentPage).onActivityResult(requestCode, resultCode, data);
    }

}
