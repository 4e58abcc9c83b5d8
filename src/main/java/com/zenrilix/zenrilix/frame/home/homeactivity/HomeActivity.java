/*
 * Hosts four fragment pages (home, product types, cart, member center) in a view pager switched by
 * four tab buttons, and exits the app on a double back press. initview fills the adapter, then
 * gives each button a listener that jumps to its page without animation; the cart button first
 * checks login and opens the login screen instead. Pager selection feeds back into a button click
 * and records currentPage, which the cart redirect reads. A first back press arms a flag for 2500
 * ms, and a second press inside that window exits and kills the process.
 */
package com.zenrilix.zenrilix.frame.home.homeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.home.homefragment.HomeFragment;
import com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragment;
import com.zenrilix.zenrilix.frame.home.productsfragment.TypeFragment;
import com.zenrilix.zenrilix.frame.home.shopcartfragment.ShopCarFragment;
import com.zenrilix.zenrilix.myview.UnSlipViewPager;
import com.zenrilix.zenrilix.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Five is more than the four pages, so every page stays alive offscreen.
     */
    private final int cachePager = 5;

    @Bind(R.id.viewPager)
    UnSlipViewPager mViewPager;  //可控制滑动的ViewPager

    @Bind(R.id.radioButton_1)
    Button radioButton_1;//按钮1

    @Bind(R.id.radioButton_2)
    Button radioButton_2;//按钮2

    @Bind(R.id.radioButton_3)
    Button radioButton_3;//按钮3

    @Bind(R.id.radioButton_4)
    Button radioButton_4;//按钮4

    private Button[]

    btnButtons; //存放按钮数组

    private MainFragmentPagerAdapter adapter; //适配器

    private HomeFragment hFragment; //主页面
    private TypeFragment mTypeFragment; //商品分类页面
    private ShopCarFragment mShopCarFragment; //购物车
    private MemberFragment mMemberFragment; //会员中心
    //装载fragment
    private ArrayList<BaseFragment> datas_fragment;

    public static String ifcart;
    public static List<String> list_order;


    private int currentPage = 0;
    private boolean is2CallBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasToolbar = false;
        setContentView(R.layout.activity_home);

        initview();
    }

    private void initview() {
        // The adapter starts with a null list; setDatas plus notifyDataSetChanged below give the
        // pager its pages.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), null);
        // The pager is looked up directly here, while the buttons below depend on their @Bind
        // fields already being set.
        mViewPager = (UnSlipViewPager) this.findViewById(R.id.viewPager);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        datas_fragment = new ArrayList<>();
        datas_fragment.add(hFragment = new HomeFragment());//添加主页面
        datas_fragment.add(mTypeFragment = new TypeFragment());//添加分类页面
        datas_fragment.add(mShopCarFragment = new ShopCarFragment());//添加购物车
        datas_fragment.add(mMemberFragment = new MemberFragment());//添加会员中心
        adapter.setDatas(datas_fragment);
        adapter.notifyDataSetChanged();
        mViewPager.setOffscreenPageLimit(cachePager);

        // Array index equals page index: 0 home, 1 types, 2 cart, 3 member.
        btnButtons = new Button[]{radioButton_1, radioButton_2, radioButton_3, radioButton_4};

        for (int i = 0; i < btnButtons.length; i++) {
            final Button btn = btnButtons[i];
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 购物车页面需要先登录
                    if (index == 2 && !isLogin()) {
                        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        // Re-clicks the current tab (home if the cart is current) so the cart page
                        // is not shown while the login screen opens.
                        btnButtons[currentPage == 2 ? 0 : currentPage].performClick();
                    } else {
                        mViewPager.setCurrentItem(index, false);
                    }
                }
            });
        }
        // Selects the home page at startup; this click never triggers the login check.
        radioButton_1.performClick();
    }

    /**
     * 模拟点击指定位置的按钮
     *
     * @param position 按钮位置
     */
    public void setButtonClick(int position) {
        // position must be 0 to 3, or the array access throws.
        btnButtons[position].performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPage and the tab button in step with the page after a swipe or a
        // programmatic page change.
        btnButtons[currentPage = position].performClick();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!is2CallBack) {
                is2CallBack = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // Clears the flag after 2500 ms, so a second press only exits within that window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        is2CallBack = false;
                    }
                }, 2500);
            } else {
                // AppManager.AppExit runs first, then the process is killed.
                AppManager.getAppManager().AppExit(this);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
