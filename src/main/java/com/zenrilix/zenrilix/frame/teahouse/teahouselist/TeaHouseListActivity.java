/*
 * Store list screen: it builds the price, distance and sort filter options and wires the search
 * box, pull-to-refresh and filter checkboxes. TeaHouseListPresenter reads the current filters,
 * keyword and location through ITeaHouseListView. The first load, every filter change and every
 * keyword edit request the list with (true, 0), pull down asks with (false, 0), and pull up passes
 * the adapter's item count as the offset. Results come back through loadToreList, which replaces
 * or appends rows, and loading states come back through setLoadingVisibility.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.teahouse.TeaHouseListStoreAdapter;
import com.zenrilix.zenrilix.bean.TeaHouse.SelectRankBean;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.myview.dialog.SelectRankPopwindow;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class TeaHouseListActivity extends BaseActivity implements ITeaHouseListView {
    @Bind(R.id.checkbox_price)
    CheckBox checkbox_price;
    @Bind(R.id.checkbox_scope)
    CheckBox checkbox_scope;
    @Bind(R.id.checkbox_rank)
    CheckBox checkbox_rank;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.delete_search)
    ImageView delete_search;
    private TeaHouseListStoreAdapter listStoreAdapter;
    private TeaHouseListPresenter teaHouseListPresenter;
    /**
     * Sort labels paired by index with tag_rank; indexes 0 and 1 both carry the tag distance, so
     * the default order sends the same sort key as the distance option.
     */
    private String[] str_paixu = {"默认排序", "距离优先", "评价最高", "销量优先", "价格最低", "价格最高"};
    private String[] tag_rank = {"distance", "distance", "comments", "sales", "min_price", "max_price"};

    /**
     * Distance labels paired by index with tag_jvli: the unlimited option has an empty tag and the
     * rest are kilometre values, so 500m becomes 0.5.
     */
    private String[] str_jvli = {"不限", "500m", "1km", "3km", "5km"};
    private String[] tag_jvli = {"", "0.5", "1", "3", "5"};

    /**
     * Price ranges by index: tag01 holds the lower bound and tag02 the upper, so 50-100元 becomes
     * (50, 100), 200元以上 becomes (200, empty) and 不限 has both empty.
     */
    private String[] str_price = {"不限", "50元以下", "50-100元", "100-200元", "200元以上"};
    private String[] tag01_price = {"", "0", "50", "100", "200"};
    private String[] tag02_price = {"", "50", "100", "200", ""};

    /**
     * Option lists built once in initdatas and handed to the popup of the matching checkbox.
     */
    private List<SelectRankBean> price_datas, distance_datas, rank_datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasToolbar = false;
        setContentView(R.layout.activity_teahouselist);
        initdatas();
    }

    private void initdatas() {
        // The presenter is created and the first load fired before the option lists and listeners
        // are set up.
        teaHouseListPresenter = new TeaHouseListPresenter(this);
        //列表数据
        teaHouseListPresenter.getStoreList(true, 0);

        price_datas = new ArrayList<>();
        for (int i = 0; i < str_price.length; i++) {
            SelectRankBean selectRankBean = new SelectRankBean();
            selectRankBean.setTitle(str_price[i]);
            selectRankBean.setTag(tag01_price[i]);
            selectRankBean.setTag_two(tag02_price[i]);
            price_datas.add(selectRankBean);
        }

        // Distance and sort beans set only tag; tag_two is left unset for them.
        distance_datas = new ArrayList<>();
        for (int i = 0; i < str_jvli.length; i++) {
            SelectRankBean selectRankBean = new SelectRankBean();
            selectRankBean.setTitle(str_jvli[i]);
            selectRankBean.setTag(tag_jvli[i]);
            distance_datas.add(selectRankBean);
        }

        rank_datas = new ArrayList<>();
        for (int i = 0; i < str_paixu.length; i++) {
            SelectRankBean selectRankBean = new SelectRankBean();
            selectRankBean.setTitle(str_paixu[i]);
            selectRankBean.setTag(tag_rank[i]);
            rank_datas.add(selectRankBean);
        }


        // Pull down reloads from offset 0. Pull up uses the number of rows already shown as the
        // offset, so 20 loaded rows request from 20. Until the first result arrives the adapter is
        // null, so pull up also starts at 0.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                teaHouseListPresenter.getStoreList(false, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (listStoreAdapter != null) {
                    teaHouseListPresenter.getStoreList(false, listStoreAdapter.getCount());
                } else {
                    teaHouseListPresenter.getStoreList(false, 0);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed field text decides whether the clear icon shows, so input made only
                // of spaces hides it.
                String contrnt = et_search.getText().toString().trim();
                if (Tools.isEmpty(contrnt)) {
                    delete_search.setVisibility(View.GONE);
                } else {
                    delete_search.setVisibility(View.VISIBLE);
                }

                // Every edit, clearing included, restarts the list from offset 0, so typing a word
                // sends one request per character.
                teaHouseListPresenter.getStoreList(true, 0);
            }
        });
    }

    //清除搜索词条
    @OnClick(R.id.delete_search)
    public void delete_search() {
        // Setting empty text fires afterTextChanged, which hides this icon and reloads the list
        // without a keyword.
        et_search.setText("");
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        finish();
    }

    @OnClick(R.id.checkbox_price)
    public void checkbox_price() {
        showPop("00");
    }

    @OnClick(R.id.checkbox_scope)
    public void checkbox_scope() {
        showPop("01");
    }

    @OnClick(R.id.checkbox_rank)
    public void checkbox_rank() {
        showPop("02");
    }

    /**
     * Opens the filter popup for the tapped checkbox: 00 is price, 01 is distance and any other
     * value is sort. Only the chosen box is checked while its popup is open, and dismissing the
     * popup unchecks that box again.
     */
    private void showPop(String tag) {
        final CheckBox box;
        List<SelectRankBean> listdates;
        if ("00".equals(tag)) {
            box = checkbox_price;
            checkbox_price.setChecked(true);
            checkbox_scope.setChecked(false);
            checkbox_rank.setChecked(false);
            listdates = price_datas;
        } else if ("01".equals(tag)) {
            box = checkbox_scope;
            checkbox_price.setChecked(false);
            checkbox_scope.setChecked(true);
            checkbox_rank.setChecked(false);
            listdates = distance_datas;
        } else {
            box = checkbox_rank;
            checkbox_price.setChecked(false);
            checkbox_scope.setChecked(false);
            checkbox_rank.setChecked(true);
            listdates = rank_datas;
        }

        // The popup gets the option list and the anchor box; a rank change reloads the list from
        // offset 0.
        SelectRankPopwindow popwindow = new SelectRankPopwindow(this, listdates, box);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                box.setChecked(false);
            }
        });
        popwindow.setLisenter(new SelectRankPopwindow.RankChangeLisenter() {
            @Override
            public void changeRank() {
                teaHouseListPresenter.getStoreList(true, 0);
            }
        });
        popwindow.showAsDropDown(box);
    }

    @Override
    public String getmyLat() {
        // Concatenating with an empty string turns the base activity's latitude into text for the
        // query.
        return getLat() + "";
    }

    @Override
    public String getmylon() {
        return getLont() + "";
    }

    @Override
    public SelectRankBean getPriceRankBean() {
        // Returns whatever object is stored as this checkbox's view tag, cast to SelectRankBean,
        // or null when no tag is set; the distance and sort getters below work the same way on
        // their boxes.
        return (SelectRankBean) checkbox_price.getTag();
    }

    @Override
    public SelectRankBean getDistanceRankBean() {
        return (SelectRankBean) checkbox_scope.getTag();
    }

    @Override
    public SelectRankBean getRankRankBean() {
        return (SelectRankBean) checkbox_rank.getTag();
    }

    @Override
    public String getKeyword() {
        return et_search.getText().toString().trim();
    }


    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public void loadToreList(List<TeaHouseStore> listDatas, boolean isBoolean) {
        // The adapter is created on the first result with an empty list and is reused after that.
        if (listStoreAdapter == null) {
            listStoreAdapter = new TeaHouseListStoreAdapter(this, new ArrayList<TeaHouseStore>());
            listview.setAdapter(listStoreAdapter);
        }
        // true replaces the rows for a fresh query; false appends a further page.
        if (isBoolean) {
            listStoreAdapter.replaceAll(listDatas);
        } else {
            listStoreAdapter.addAll(listDatas);
        }
    }

    /**
     * Maps visibility and style to a LoadingView status. VISIBLE with 20000 gives 100003, and
     * VISIBLE with 30000 gives 100002. INVISIBLE hides the view with 100001 and also ends the
     * pull-to-refresh animation. Any other pair changes nothing.
     */
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (visibale == View.VISIBLE) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        } else if (View.INVISIBLE == visibale) {
            pullToRefreshScrollView.onRefreshComplete();
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }

    }

    @Override
    public void errorKey() {
        // A login-key error clears the stored login data and closes the screen.
        clearLoginDatas(true);
        finish();
    }

    @Override
    public void goToast(String msg) {
        showTaost(msg);
    }

}
