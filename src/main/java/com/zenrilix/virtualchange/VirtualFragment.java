/*
 * Hosts four order-list tabs in a ViewPager, one fragment per tab, and keeps a row of four radio
 * buttons in step with the page shown. onCreate inflates the layout and then runs the setup steps
 * in a fixed order. First it looks up the views and creates the fragments. Then it puts the
 * fragments in a list, hands that list to the pager adapter and registers the click handlers. The
 * login key read from shared preferences is kept in a static field that each tab fragment reads
 * when it builds its request.
 */
package com.zenrilix.virtualchange;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.parlorclass.VirtualOrderOrderList;

import java.util.ArrayList;
import java.util.List;

public class VirtualFragment extends FragmentActivity {
    private ViewPager vp_virtual_order;
    public static VirtualOrderOrderList order_details;
    private VirtualFram1 fram1;
    private VirtualFram2 fram2;
    private VirtualFram3 fram3;
    private VirtualFram4 fram4;
    private List<Fragment> list;
    private RadioButton rb_virtual_1;
    private RadioButton rb_virtual_2;
    private RadioButton rb_virtual_3;
    private RadioButton rb_virtual_4;
    private RadioGroup rg_virtual_select_list;
    private SharedPreferences share;
    /**
     * Filled in findID from the "login" preferences. If no "key" entry is stored, it holds the
     * default passed there.
     */
    public static String login_key;
    private RelativeLayout rlay_order_virtual_back;
    public static String order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_virtual);
        initialize();
    }

    private void initialize() {
        // findID must run before initViewPager because it creates the four fragments that
        // initViewPager puts in the list. In the other order the list would hold four nulls and
        // the adapter would get no usable pages.
        findID();
        initViewPager();
        myadapter();
        myclick();

    }

    @Override
    protected void onResume() {
        // The check comes before super.onResume. Whenever this screen comes back to the front
        // while StartActivity.state_back is nonzero, it closes itself.
        if (StartActivity.state_back != 0)
            finish();
        super.onResume();
    }

    private void initViewPager() {
        // The list order sets the page order. Indexes 0 to 3 match rb_virtual_1 to rb_virtual_4 in
        // both listeners below.
        list = new ArrayList<>();
        list.add(fram1);
        list.add(fram2);
        list.add(fram3);
        list.add(fram4);
    }

    private void findID() {
        vp_virtual_order = (ViewPager) findViewById(R.id.vp_virtual_order);
        rb_virtual_1 = (RadioButton) findViewById(R.id.rb_virtual_1);
        rb_virtual_2 = (RadioButton) findViewById(R.id.rb_virtual_2);
        rb_virtual_3 = (RadioButton) findViewById(R.id.rb_virtual_3);
        rb_virtual_4 = (RadioButton) findViewById(R.id.rb_virtual_4);
        // This button is checked before myclick registers the group listener, so this first
        // selection does not move the pager.
        rb_virtual_1.setChecked(true);
        rlay_order_virtual_back = (RelativeLayout) findViewById(R.id.rlay_order_virtual_back);
        // A limit of 5 is more than the four pages. Once every tab has been created, each tab
        // fragment stays alive while the user swipes instead of being torn down and rebuilt.
        vp_virtual_order.setOffscreenPageLimit(5);
        rg_virtual_select_list = (RadioGroup) findViewById(R.id.rg_virtual_select_list);
        share = getSharedPreferences("login", MODE_PRIVATE);
        login_key = share.getString("key", "");
        fram1 = new VirtualFram1();
        fram2 = new VirtualFram2();
        fram3 = new VirtualFram3();
        fram4 = new VirtualFram4();
    }

    private void myclick() {
        // Radio to page: tapping a button moves the pager to the matching index, 0 to 3.
        rg_virtual_select_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_virtual_1:
                        vp_virtual_order.setCurrentItem(0);
                        break;
                    case R.id.rb_virtual_2:
                        vp_virtual_order.setCurrentItem(1);
                        break;
                    case R.id.rb_virtual_3:
                        vp_virtual_order.setCurrentItem(2);
                        break;
                    case R.id.rb_virtual_4:
                        vp_virtual_order.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
        // The back area closes this screen.
        rlay_order_virtual_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void myadapter() {
        VirtualFramPagerAdapter adapter = new VirtualFramPagerAdapter(getSupportFragmentManager(), list);
        vp_virtual_order.setAdapter(adapter);
        vp_virtual_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page to radio: a swipe checks the matching button. That fires onCheckedChanged,
                // which then sets the page that is already selected.
                switch (position) {
                    case 0:
                        rb_virtual_1.setChecked(true);
                        break;
                    case 1:
                        rb_virtual_2.setChecked(true);
                        break;
                    case 2:
                        rb_virtual_3.setChecked(true);
                        break;
                    case 3:
                        rb_virtual_4.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
