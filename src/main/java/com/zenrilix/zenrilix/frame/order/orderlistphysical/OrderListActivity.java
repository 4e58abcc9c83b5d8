/*
 * Shows the user's orders as five swipeable tabs, one PhysicalOrderFragment per order-state
 * filter. initView builds a radio button and a fragment for each tab in matching order, so index i
 * in listRadioBtn, listFragment and the pager refers to the same tab. Button clicks and page
 * swipes both update currentPage. A newly selected page recolors the buttons and moves the
 * underline image. When the pager returns to its idle state, the visible fragment is told to
 * initialise its data.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    List<RadioButton> listRadioBtn;
    @Bind(R.id.img_youbiao)
    ImageView img_youbiao;
    @Bind(R.id.vp_order)
    ViewPager vp_order;
    ArrayList<BaseFragment> listFragment;

    private MainFragmentPagerAdapter adapter;
    private RelativeLayout.LayoutParams youbiao_params;
    /**
     * Width in pixels of one tab and of the underline; set by init_youbiao and used as the per-tab
     * step of the underline's left margin.
     */
    private int wid;
    private float predree = 0;
    private int current = 0;

    /**
     * Tab labels and the order_state filter sent for each tab are parallel arrays; the first tab
     * sends an empty filter, so it lists orders of every state.
     */
    private String[] physical_str ={"全部","待付款","待发货","待收货","已完成"};
    private String[] physical_sts= {"","10","20","30","40"};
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
        setToolBarTitle("订单列表");
        int allcount = physical_str.length;
        for(int i = 0;i<allcount;i++){
            // Copy of the loop index for the click listener, which needs a final value.
            final int j = i;
            // Each tab gets an equal share of the screen width, e.g. 1080 pixels over five tabs
            // gives 216 each.
            int width = Tools.getScreenWid(this)/allcount;
            final RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.layout_radio_orderlist, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
            params.width=width;
            radioButton.setLayoutParams(params);
            radioButton.setText(physical_str[i]);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                currentPage = j;
                    vp_order.setCurrentItem(currentPage);

                }
            });
            if(listRadioBtn ==null){
                listRadioBtn = new ArrayList<RadioButton>();
            }
            listRadioBtn.add(radioButton);

            PhysicalOrderFragment orderFragment = new PhysicalOrderFragment();
            // The filter must be set before the fragment creates its view, since its initView
            // reads it to decide whether to load at once.
            orderFragment.setOrderSts(physical_sts[i]);

            if(listFragment ==null){
                listFragment = new ArrayList<BaseFragment>();
            }
            listFragment.add(orderFragment);
            radiogroup.addView(radioButton);
        }
        // init_youbiao must run before setButtonColor, which positions the underline using wid.
        init_youbiao();
        initViewPager();
        currentPage = 0;
        // The click runs the listener above, which selects page 0 in the pager.
        listRadioBtn.get(currentPage).performClick();
        setButtonColor(currentPage);
        vp_order.setOffscreenPageLimit(6);
        vp_order.setCurrentItem(currentPage);

    }
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), null);
        vp_order.setAdapter(adapter);
        vp_order.setOnPageChangeListener(this);

        adapter.setDatas(listFragment);
        adapter.notifyDataSetChanged();

    }


    /**
     * 初始化指示条
     */
    private void init_youbiao() {
        wid = Tools.getScreenWid(this) / physical_str.length;
        youbiao_params = (RelativeLayout.LayoutParams) img_youbiao.getLayoutParams();
        youbiao_params.width = wid;
        img_youbiao.setLayoutParams(youbiao_params);
    }

    /**
     * 设置底部指示条的颜色
     */
    private void setButtonColor(int currentPageIndex) {
        for (int i = 0; i < listRadioBtn.size(); i++) {
            if (i == currentPageIndex) {
                listRadioBtn.get(i).setTextColor(Color.parseColor("#ffcc0000"));
                //修改按钮后，指示条坐标x要改变
                youbiao_params = (RelativeLayout.LayoutParams) img_youbiao.getLayoutParams();
                // Moves the underline under the selected tab: with wid 216, tab 3 gets a left
                // margin of 648.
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
        currentPage = position;
        setButtonColor(currentPage);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // initNetDatas(false) refetches only if that fragment's list is still empty, so settling
        // on a tab that already shows orders sends no request.
        if (state == 0) {
    //停止状态
            listFragment.get(currentPage).initNetDatas(false);
            Log.e("tag",">>>>>0");

} else if (state == 1) {
    //拖曳
            Log.e("tag",">>>>>1");

} else if (state == 2) {
    //自动滑向目标页
    Log.e("tag",">>>>>2");

}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the currently shown tab receives the result.
        listFragment.get(currentPage).onActivityResult(requestCode,resultCode,data);
    }
}
