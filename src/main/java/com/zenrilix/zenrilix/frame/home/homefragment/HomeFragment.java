/*
 * Runs the home screen, which shows a banner carousel, four centre ad images, a four-item shortcut
 * grid, an embedded shop web page and a paged hot-goods list. It is the view for
 * HomeFragmentPresenter: onCreateView binds the views and calls initialize, which sends the ad,
 * hot-goods and daily gold requests, while lazyLoad sends the one-time version check. Results come
 * back through the load and get methods. Pull-down refreshes the ads and the first goods page, and
 * pull-up appends the next page. Links tapped in the web page open native screens instead of
 * loading in place.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.home.HomeGirdAdapter;
import com.zenrilix.zenrilix.adapter.home.HotSellGoodsAdapter;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.bean.home.Advertising;
import com.zenrilix.zenrilix.bean.home.HotSellGoods;
import com.zenrilix.zenrilix.bean.system.VersionInfo;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.goods.productlist.ProductListActivity;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.moneymall.mallstore.MallStoreActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.myview.banner.AdvertisingView;
import com.zenrilix.zenrilix.myview.dialog.CustomerDialog;
import com.zenrilix.zenrilix.myview.dialog.DownLoadDialog;
import com.zenrilix.zenrilix.myview.dialog.GetGoldDialog;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeFragmentView {
    @Bind(R.id.gv_ccfirst)
    MyGridView gv_ccfirst;
    @Bind(R.id.layout_home_advertising)
    AdvertisingView layout_home_advertising;
    @Bind(R.id.ad_left)
    FrescoDraweeView ad_left;
    @Bind(R.id.ad_right_top)
    FrescoDraweeView ad_right_top;
    @Bind(R.id.ad_right_left)
    FrescoDraweeView ad_right_left;
    @Bind(R.id.ad_right_right)
    FrescoDraweeView ad_right_right;
    @Bind(R.id.maybe_like_lv)
    MyListView maybe_like_lv;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.webview_shops)
    WebView webview_shops;
    private List<Advertising> list_drawable;
    /**
     * Grid labels in the order the grid click switch expects: indexes 0 to 3 map to cases 0 to 3.
     */
    private String[] str_kinds = {"茶楼预订", "茶楼商城", "活动专区", "要玩币商城"};
    /**
     * Icons passed to the grid adapter together with str_kinds, so they should keep the same
     * length and order.
     */
    private Integer[] first_pictrue = { R.mipmap.homepage_icon_restaurant_reservation, R.mipmap.homepage_icon_mall_restaurant,
            R.mipmap.homepage_icon_activity_zone, R.mipmap.homepage_icon_ywb_shopping_mall};
    private HomeGirdAdapter adapter;
    private HotSellGoodsAdapter hotSellGoodsAdapter;
    private HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Set once lazyLoad has requested the version, so the update check runs at most once per
     * fragment instance.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Views are bound before initialize runs, because initialize uses the bound fields
        // straight away.
        ButterKnife.bind(this, view);
        initialize();
        return view;
    }

    private void initialize() {
        webview_shops.getSettings().setJavaScriptEnabled(true);
        // Enables JavaScript, DOM storage, a database and the app cache, keeping the database and
        // the cache in private app directories named database and cache.
        WebSettings settings = webview_shops.getSettings();
        settings.setJavaScriptEnabled(true);// 设置WebView缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String dbPath = MyApplication.myApplication.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dbPath);
        settings.setAppCacheEnabled(true);
        String appCaceDir = MyApplication.myApplication.getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCaceDir);
        webview_shops.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Loading starts here, and the client set just below replaces the one above, so link
        // handling follows the second client.
        webview_shops.loadUrl("http://www.shop.example/wap/newIndex.html");
        webview_shops.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("product_detail.html")) {// 商品详情
                    // The id is the value of the first query parameter. For
                    // product_detail.html?goods_id=42&x=1, the first split gives
                    // product_detail.html?goods_id=42, and the second split puts 42 at index 1.
                    String[] ss = new String(url).split("&");
                    String[] a = ss[0].split("=");
                    // URLs that also contain xuni open the virtual goods detail screen; all others
                    // open the physical product detail screen, and both get the same goods_id
                    // extra.
                    if (url.contains("xuni")) {// 虚拟商品详情
                        Intent intent_virtual = new Intent(getActivity(), TeaHouseGoodsDeatilActivity.class);// 虚拟商品详情
                        intent_virtual.putExtra("goods_id", a[1]);
                        startActivity(intent_virtual);
                    } else {// 实物商品详情
                        Intent intent_details = new Intent(getActivity(), ProductDetailActivity.class);
                        intent_details.putExtra("goods_id", a[1]);
                        startActivity(intent_details);
                    }
                } else if (url.contains("product_list.html")) {// 商品分类列表
                    // Same parsing as above; the value of the first parameter becomes the gc_id
                    // extra for the product list.
                    String[] ss = new String(url).split("&");
                    String[] a = ss[0].split("=");
                    Intent intent_ = new Intent(getActivity(), ProductListActivity.class);
                    intent_.putExtra("gc_id", a[1]);
                    startActivity(intent_);
                } else if (url.contains("login")) {// 未登录状态
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Any other link opens in a separate web screen with the full URL. The value
                    // of the first parameter, when it is present and non-empty, picks the title
                    // through getWebTitle; otherwise a default title is used.
                    String[] ss = new String(url).split("&");
                    String[] a = ss[0].split("=");

                    Intent intent = new Intent(getActivity(),WebViewAcrivity.class);
                    if (a.length < 2 || Tools.isEmpty(a[1])){
                        intent.putExtra("title", "详情");
                    }else {
                        intent.putExtra("title", getWebTitle(a[1]));
                    }
                    intent.putExtra("web", url);
                    startActivity(intent);
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        loadBannerAd(null);
        loadCenterAd(null);
        // The loading dialog shown here is dismissed by loadHotSellGoods or by
        // setLoadingVisibility.
        showDialog(getActivity(), "加载中...");
        // Whichever of initialize and lazyLoad runs first creates the presenter, and the other
        // reuses it.
        if (homeFragmentPresenter == null) {
            homeFragmentPresenter = new HomeFragmentPresenter(this);
        }
        // Passes false here on first load, while pull-down passes true, for both ad requests.
        homeFragmentPresenter.toGetBannerAd(false);
        homeFragmentPresenter.toGetCenterAd(false);
        homeFragmentPresenter.toGetHotSellGoods(0);
        homeFragmentPresenter.getEveryDayGold();
        // The adapter starts empty and is filled when loadHotSellGoods receives the first page.
        hotSellGoodsAdapter = new HotSellGoodsAdapter(getActivity(), new ArrayList<HotSellGoods>());
        maybe_like_lv.setAdapter(hotSellGoodsAdapter);
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down reloads both ad slots and restarts the goods list at offset 0, which
                // replaces the items currently shown.
                homeFragmentPresenter.toGetBannerAd(true);
                homeFragmentPresenter.toGetCenterAd(true);
                homeFragmentPresenter.toGetHotSellGoods(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the page after the items already shown: with 12 items loaded,
                // the next request uses offset 12.
                homeFragmentPresenter.toGetHotSellGoods(hotSellGoodsAdapter.getCount());
            }
        });
        initGirdView();
    }


    /**
     * Maps a numeric string to one of five fixed titles: 2 gives the third entry, while 7 or -1
     * give the default title. Text that is not a number leaves num at 0 and so returns the first
     * entry.
     */
    public String getWebTitle(String title) {
        String[] str = {"要玩购介绍", "川驰麻将", "功效与季节", "茶楼快消", "创新科技"};
        int num = 0;
        try {
            num = Integer.parseInt(title);
        } catch (Exception e) {
        }
        return num >= 0 && num < str.length ? str[num] : "详情";
    }

    @Override
    protected void lazyLoad() {
        // Does nothing unless the fragment is visible, as reported by isVisible from BaseFragment,
        // and no version check has been made yet.
        if (!isVisible || mHasLoadedOnce)
            return;
        if (homeFragmentPresenter == null) {
            homeFragmentPresenter = new HomeFragmentPresenter(this);
        }
        // Sends the app's current version name with the version request; the reply arrives in
        // loadVersion.
        homeFragmentPresenter.toGetVersion(Tools.getVersionName(MyApplication.myApplication));
        mHasLoadedOnce = true;
    }

    @Override
    public void loadBannerAd(ADInfo model) {
        // Does nothing for a null model or a null data list, so the banners already shown stay in
        // place.
        if (model != null) {
            List<ADInfo> datas = model.getDatas();
            if (datas != null) {
                layout_home_advertising.setAdvertisings(datas, getActivity());
            }
        }


    }

    @Override
    public void loadCenterAd(ADInfo model0) {
        // Each entry's mark chooses which of the four image views it fills: left, top, leftdown or
        // rightdown. Entries with any other mark are skipped, and a later entry with the same mark
        // overwrites the earlier image and click target.
        if (model0 != null) {
            List<ADInfo> datas = model0.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                final ADInfo model = datas.get(i);
                if ("left".equals(model.getMark())) {
                    ad_left.setUrl(model.getImage());
                    setLisenter(model, ad_left);
                } else if ("top".equals(model.getMark())) {
                    ad_right_top.setUrl(model.getImage());
                    setLisenter(model, ad_right_top);
                } else if ("leftdown".equals(model.getMark())) {
                    ad_right_left.setUrl(model.getImage());
                    setLisenter(model, ad_right_left);
                } else if ("rightdown".equals(model.getMark())) {
                    ad_right_right.setUrl(model.getImage());
                    setLisenter(model, ad_right_right);
                }
            }
        }

    }

    private void setLisenter(final ADInfo model, ImageView ad_left) {
        // The click uses the intent the ad builds; when goIntent returns null the tap does
        // nothing. This replaces any earlier listener on the same view.
        ad_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = model.goIntent(getActivity());
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void loadStoreList(List<TeaHouseStore> datas) {

    }

    @Override
    public void loadHotSellGoods(List<HotSellGoods> datas, int offset) {
        // Creates and attaches the adapter if it is still missing.
        if (hotSellGoodsAdapter == null) {
            hotSellGoodsAdapter = new HotSellGoodsAdapter(getActivity(), new ArrayList<HotSellGoods>());
            maybe_like_lv.setAdapter(hotSellGoodsAdapter);
        }
        // Offset 0, sent on first load and on pull-down, replaces the list; any other offset
        // appends the page.
        if (offset == 0) {
            hotSellGoodsAdapter.replaceAll(datas);
        } else {
            hotSellGoodsAdapter.addAll(datas);
        }
        dismissDialog();
    }

    @Override
    public void loadVersion(VersionInfo model) {
        // Opens the update prompt with the download path from the response.
        showUpdateVersion(model.getDownload());
    }

    @Override
    public String getLLoginKey() {
        UserInfoBean userInfoBean = getUserInfo();
        // Returns null when getUserInfo returns null; otherwise returns the user's key.
        return userInfoBean==null?null:userInfoBean.getKey();
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // Both arguments are ignored. The method always hides the loading dialog, ends any running
        // pull refresh and enables pulling in both directions again.
        dismissDialog();
        pullToRefreshScrollView.onRefreshComplete();
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void goToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void initGirdView() {
        // Grid positions 0 to 3 follow str_kinds, so the switch below must change together with
        // those arrays.
        adapter = new HomeGirdAdapter(getActivity(), str_kinds, first_pictrue);
        gv_ccfirst.setAdapter(adapter);
        gv_ccfirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:// 茶楼预订
                        Intent intent0 = new Intent(getActivity(), TeaHouseListActivity.class);
                        intent0.putExtra("sc_id", "12");
                        startActivity(intent0);
                        break;
                    case 1:// 茶楼商城
                        ((HomeActivity) getActivity()).setButtonClick(1);
                        break;
                    case 2:// 活动专区
                        Intent intent_huodong = new Intent(getActivity(), WebViewAcrivity.class);
                        intent_huodong.putExtra("web", "http://www.shop.example/wap/tmpl/app_active/newActivity.html");
                        intent_huodong.putExtra("title", "活动专区");
                        startActivity(intent_huodong);
                        break;
                    case 3:// 要玩币商城
                        Intent intent_exchange = new Intent(getActivity(), MallStoreActivity.class);
                        startActivity(intent_exchange);
                        break;

                }
            }
        });

        maybe_like_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up through the adapter field, and an item with an empty goods
                // id is not opened.
                String goodsId = ((HotSellGoods) hotSellGoodsAdapter.getItem(position)).getGoods_id();
                if (!Tools.isEmpty(goodsId)) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("goods_id", goodsId);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void getGold(String num) {
        // Shows the daily gold dialog with the amount passed in.
        GetGoldDialog.Builder builder = new GetGoldDialog.Builder(getActivity(),num);
        builder.create().show();
    }


    private void showUpdateVersion(final String path) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setTitle("发现新版本,建议立即更新使用.");
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button dismisses the prompt; only which == 0 goes on to open the download
                // dialog for path.
                dialog.dismiss();
                switch (which) {
                    case 0:// 去下载安装
                        DownLoadDialog.Builder buiderDown = new DownLoadDialog.Builder(getActivity(), path);
                        DownLoadDialog mydialog = buiderDown.create();
                        mydialog.show();
                        break;
                }
            }
        });
        CustomerDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void errorKey() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
