/*
 * Hosts a four-page order screen: a ViewPager of OrderFram1 to OrderFram4, kept in step with a row
 * of radio buttons. onCreate runs initialize, which finds the views, reads the saved login key,
 * builds the page list, sets the pager adapter and wires the listeners. Static fields act as state
 * shared with the pages: OrderFram1 reads url_order and login_key when it posts its request, and
 * writes pos when it becomes visible.
 */
package com.zenrilix.orderchange;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.orderclass.MyOrderExtendOrderGoods;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends FragmentActivity {
    /**
     * Built once when the class loads, from the value CCActivity.url holds at that moment.
     */
    public static String url_order = CCActivity.url + "/app/index.php?act=member_order&op=order_list";
    public static String order_id;//订单id
    public static List<MyOrderExtendOrderGoods> list_evaluate;//要评价的所有商品
    /**
     * Index of the page last shown to the user; OrderFram1 sets 0 here from setUserVisibleHint.
     */
    public static int pos;
    /**
     * Filled in findID from the "login" preferences. It stays an empty string when no key was
     * saved, and it is static so the pages can read it without a reference to this activity.
     */
    public static String login_key;
    //定义界面全局变量
    private ViewPager vp;
    private RelativeLayout rlay_order_back;//返回键
    private RelativeLayout rlay_order_title_virtual;
    private RadioButton rb_order_1;
    private RadioButton rb_order_2;
    private RadioButton rb_order_3;
    private RadioButton rb_order_4;
    private RadioButton rb_order_5;
    private RadioGroup rg_order_select_list;
    private List<Fragment> list;
    private int page_list = 1;
    private OrderFram1 fram1;
    private OrderFram2 fram2;
    private OrderFram3 fram3;
    private OrderFram4 fram4;
    private SharedPreferences share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order);
        initialize();//初始化、
    }

    @Override
    protected void onResume() {
        // Leaves the screen when StartActivity.state_back is non-zero. The check runs on every
        // resume, including the first one after onCreate.
        if (StartActivity.state_back != 0) {
            finish();
        }
        super.onResume();
    }

    /**
     * Order matters: findID creates the four fragments that init puts in the list, myadapter needs
     * that list, and myclick needs the views found in findID.
     */
    private void initialize() {
        findID();
        init();
        myadapter();
        myclick();//控件的点击事件
    }

    private void findID() {
        vp = (ViewPager) findViewById(R.id.vp);
        rb_order_1 = (RadioButton) findViewById(R.id.rb_order_1);
        rb_order_2 = (RadioButton) findViewById(R.id.rb_order_2);
        rb_order_3 = (RadioButton) findViewById(R.id.rb_order_3);
        rb_order_4 = (RadioButton) findViewById(R.id.rb_order_4);
        // Checked before myclick adds the group listener, so this does not move the pager; page 0
        // is already the pager's start page.
        rb_order_1.setChecked(true);//点击第一个默认选中
        rg_order_select_list = (RadioGroup) findViewById(R.id.rg_order_select_list);
        rlay_order_title_virtual = (RelativeLayout) findViewById(R.id.rlay_order_title_virtual);
        rlay_order_back = (RelativeLayout) findViewById(R.id.rlay_order_back);
        // With only four pages, every page lies within this limit. All four fragments therefore
        // create their views as soon as the adapter is set, and OrderFram1 sends its request at
        // that point.
        vp.setOffscreenPageLimit(5);//作用：预加载Fragment，5页
        share = getSharedPreferences("login", 0);
        login_key = share.getString("key", "");
        fram1 = new OrderFram1();
        fram2 = new OrderFram2();
        fram3 = new OrderFram3();
        fram4 = new OrderFram4();
    }

    private void init() {
        list = new ArrayList<>();
        list.add(fram1);
        list.add(fram2);
        list.add(fram3);
        list.add(fram4);
    }

    private void myadapter() {
        OrderFram1PagerAdapter adapter = new OrderFram1PagerAdapter(
                getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
    }

    private void myclick() {
        //控件点击事件
        //返回键
        rlay_order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderFragment.this.finish();
            }
        });
        //选择模式，不同订单状态切换
        rg_order_select_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_order_1:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.rb_order_2:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.rb_order_3:
                        vp.setCurrentItem(2);
                        break;
                    case R.id.rb_order_4:
                        vp.setCurrentItem(3);
                        break;
                }
            }
        });
        // Mirror of the radio listener: a swipe checks the matching button. That fires the group
        // listener, which asks for the page already shown, so the two listeners do not keep
        // triggering each other.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_order_1.setChecked(true);
                        break;
                    case 1:
                        rb_order_2.setChecked(true);
                        break;
                    case 2:
                        rb_order_3.setChecked(true);
                        break;
                    case 3:
                        rb_order_4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
