/*
 * Shows the member center screen: the user's avatar, name and points, badge counts for news and
 * orders, a grid of eight shortcuts, and a pull-to-load grid of footprint goods. A MemberPresenter
 * fetches the data and calls back into the IMemberView methods here, which fill or hide the bound
 * views. Member data is shown from the local cache at creation and again when fresh data arrives,
 * and fresh data is written back to the cache. Most actions check the login state first and open
 * the login screen when logged out. Results from the profile and settings screens update or reset
 * the header.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.membercenter.GootGoodsAdapterTwo;
import com.zenrilix.zenrilix.adapter.membercenter.MemberGirdAdapter;
import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.collect.goodscollect.GoodsCollectActivity;
import com.zenrilix.zenrilix.frame.collect.storecollect.StoreCollectActivity;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.SearchAddressActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.common.set.SetActivity;
import com.zenrilix.zenrilix.frame.common.userinfo.UserInfoActivity;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;
import com.zenrilix.zenrilix.frame.moneymall.exchangerecord.ExchangeRecordActivity;
import com.zenrilix.zenrilix.frame.order.aftersale.AfterSaleListActivity;
import com.zenrilix.zenrilix.frame.order.complain.ComplainListActivity;
import com.zenrilix.zenrilix.frame.order.news.NewsActivity;
import com.zenrilix.zenrilix.frame.order.orderlistphysical.OrderListActivity;
import com.zenrilix.zenrilix.frame.order.orderlistvirtual.VirtualOrderListActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页面
 */
public class MemberFragment extends BaseFragment implements IMemberView {


    /**
     * These fields are filled by the generated view binder when onCreateView calls
     * ButterKnife.bind, and are unusable before that.
     */
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.tv_newsnum)
    TextView tv_newsnum;
    @Bind(R.id.image_my)
    FrescoDraweeView image_my;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.tv_my_jifen)
    TextView tv_my_jifen;
    @Bind(R.id.tv_updateinfo)
    TextView tv_updateinfo;
    @Bind(R.id.tv_number_product)
    TextView tv_number_product;
    @Bind(R.id.tv_number_parlor)
    TextView tv_number_parlor;
    @Bind(R.id.gridView_banner)
    MyGridView gridView_banner;
    @Bind(R.id.gridView_footgoods)
    MyGridView gridView_footgoods;
    @Bind(R.id.layout_myfoot)
    LinearLayout layout_myfoot;
    /**
     * Parallel to first_pictrue, with eight entries each. Position i in the shortcut grid uses
     * label i and icon i, and the switch in initView opens a screen by that same position, so
     * reordering one array means reordering the other and the cases.
     */
    private String[] str_kinds = {"商铺收藏", "商品收藏", "要玩币", "地址管理", "兑换记录", "我的售后", "交易投诉", "设置"};//传刷选字符串
    private Integer[] first_pictrue = {R.mipmap.personal_center_shops_collection_icon, R.mipmap.personal_center_commodity_collection_icon,  //对应的图标
            R.mipmap.personal_center_yaowg_icon, R.mipmap.personal_center_add_managemen_icon,
            R.mipmap.personal_center_exchange_record_icon, R.mipmap.personal_center_my_quality_icon,
            R.mipmap.personal_center_transaction_complaint_icon, R.mipmap.personal_center_set_up_icon};
    private MemberGirdAdapter memberGirdAdapter;
    private GootGoodsAdapterTwo footGoodsAdapter;
    private MemberPresenter memberPresenter;
    /**
     * Last member data shown in the header. It is null while logged out, and onResume uses that to
     * decide whether to fetch member data again.
     */
    private PersonalMemberInfo memberInfo;
    /**
     * Set once lazyLoad has run its login branch, so onResume only refreshes after the first
     * visible load.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membertwo, null);
        // Binding must come before loadUserInfo and initView, because both write to the bound
        // views.
        ButterKnife.bind(this, view);
        // A null argument makes loadUserInfo show the locally cached member data, so the header is
        // filled before any network reply.
        loadUserInfo(null);
        memberPresenter = new MemberPresenter(this);
        initView();
        return view;
    }

    private void initView() {
        // The adapter receives the same label and icon arrays that the click switch below indexes
        // by position.
        memberGirdAdapter = new MemberGirdAdapter(getActivity(), str_kinds, first_pictrue);
        gridView_banner.setAdapter(memberGirdAdapter);
        gridView_banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every shortcut requires login; when logged out, the tap only opens the login
                // screen.
                if (!isLogin()) {
                    goLogin();
                } else {
                    switch (position) {
                        case 0:// 商铺收藏
                            MemberFragment.this.startActivity(new Intent(getActivity(), StoreCollectActivity.class));
                            break;

                        case 1:// 商品收藏
                            MemberFragment.this.startActivity(new Intent(getActivity(), GoodsCollectActivity.class));
                            break;

                        case 2:// 要玩币

                            MemberFragment.this.toWebView("http://www.mall.example/wap/app/points.html", "要玩币介绍");
                            break;

                        case 3:// 地址管理
                            MemberFragment.this.startActivity(new Intent(getActivity(), SearchAddressActivity.class));
                            break;
                        case 4:// 兑换记录
                            MemberFragment.this.startActivity(new Intent(getActivity(), ExchangeRecordActivity.class));
                            break;

                        case 5:// 我的售后
                            MemberFragment.this.startActivity(new Intent(getActivity(), AfterSaleListActivity.class));
                            break;

                        case 6:// 交易投诉
                            MemberFragment.this.startActivity(new Intent(getActivity(), ComplainListActivity.class));
                            break;

                        case 7:// 设置
                            Intent intent_set = new Intent(getActivity(), SetActivity.class);
                            // Started for a result with code 130. onActivityResult resets the
                            // header to the logged-out state when the returned intent carries no
                            // member object.
                            MemberFragment.this.startActivityForResult(intent_set, 130);// 设置完成后，接收带回的对象，
                            break;

                        default:
                            break;
                    }
                }
            }
        });

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Loads the footprint list in pages. The current item count is used as the next
                // offset, so with 10 items the presenter is asked for offset 10 and loadFootGoods
                // appends. Once the list holds 20 or more items, no request is made and the
                // refresh is ended at once. Before any adapter exists, offset 0 is requested.
                if (footGoodsAdapter != null) {
                    if (footGoodsAdapter.getCount() < 20) {
                        memberPresenter.getFootGoods(footGoodsAdapter.getCount());
                    } else {
                        goToast("拉到底了");
                        // This call is needed because no request is made on this branch, so
                        // nothing else would end the pull animation.
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                } else {
                    memberPresenter.getFootGoods(0);
                }
            }
        });

        gridView_footgoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is set on this grid only in loadFootGoods, so any item that can be
                // tapped comes from footGoodsAdapter.
                FootGoodsBean footGoodsBean = (FootGoodsBean) footGoodsAdapter.getItem(position);
                Intent intent;
                // Goods whose is_virtual value is "1" open the tea house detail screen; every
                // other value, including null, opens the regular product detail. Both receive the
                // goods id.
                if ("1".equals(footGoodsBean.getIs_virtual())) {
                    intent = new Intent(getActivity(), TeaHouseGoodsDeatilActivity.class);
                } else {
                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                }
                intent.putExtra("goods_id", footGoodsBean.getGoods_id());
                startActivity(intent);
            }
        });
    }

    /***
     * 页面可见时加载足迹商品，并根据登录状态加载会员数据或显示未登录状态
     ***/
    @Override
    protected void lazyLoad() {

        // On each visible call, the first page of footprint goods is reloaded. Once the fragment
        // is visible or has loaded before, member data is fetched if logged in, or the logged-out
        // header is shown otherwise.
        if (isVisible) {
            memberPresenter.getFootGoods(0);
        }
        if (isVisible || mHasLoadedOnce) {
            if (isLogin()) {
                memberPresenter.initDatas();
            }
            if (!isLogin()) {
                setNologinDatas();
            }
            mHasLoadedOnce = true;
        }
    }

    /***
     *  已加载过时：已登录且还没有会员资料则加载会员数据，
     *  未登录则显示未登录状态
     */
    @Override
    public void onResume() {
        // Only after the first lazy load, member data is fetched when logged in and none is held
        // yet, such as after logging in from the login screen. A logged-out user gets the default
        // header again.
        if (mHasLoadedOnce) {
            if (isLogin()&& memberInfo == null) {
                memberPresenter.initDatas();
            }
            if (!isLogin()) {
                setNologinDatas();
            }
        }
        super.onResume();
    }

    @Override
    public void errorKey() {
        // The presenter calls this when the login key is rejected, and it clears the login state
        // through the host activity.
        clearLogin();
    }

    private void goLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Request code 1220 is not handled in onActivityResult; the header is refreshed by
        // onResume when this fragment comes back.
        startActivityForResult(intent, 1220);
    }

    public void toWebView(String url, String title) {
        // The web page opens only for a logged-in user; otherwise the login screen opens instead.
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), WebViewAcrivity.class);
            intent.putExtra("web", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    @Override
    public void goToast(String message) {
    }

    @Override
    public void clearLogin() {
        ((BaseActivity) getActivity()).clearLoginDatas(true);
    }

    @Override
    public String getLoginnkey() {
        return getLoginKey();
    }

    @Override
    public void loadUserInfo(PersonalMemberInfo model) {
        //既显示服务器返回的数据，也显示本地缓存的数据
        boolean isNew = true;
        // A null model means nothing came from the server, so the cached copy stored under
        // "memberInfo" is read instead and marked as not new.
        if (model == null) {//说明是用户本地的数据
            isNew = false;
            model = SharedPreferencesTools.getObject("memberInfo", PersonalMemberInfo.class, getActivity());
        }
        // Member data, cached or fresh, is shown only while logged in; otherwise the header is
        // left as it is.
        if (model != null && isLogin()) {
            memberInfo = model;
            // An empty avatar url leaves the current image in place.
            if (!Tools.isEmpty(model.getAvator())) {
                image_my.setUrl(model.getAvator(), false);
            }
            // The nickname is shown when present, with the user name as the fallback.
            if (Tools.isEmpty(model.getMember_nickname())) {
                tv_my_name.setText(model.getUser_name());
            } else {
                tv_my_name.setText(model.getMember_nickname());
            }
            tv_updateinfo.setVisibility(View.VISIBLE);
            tv_my_jifen.setText(("要玩币：" + model.getMember_points()) + "个");
            // Only server data is written back, so reading the cache never causes a write.
            if (isNew) {//新获取的数据写入本地缓存
                SharedPreferencesTools.setObject("memberInfo", model, getActivity());
            }
        }
    }

    @Override
    public void setNewsNum(String num) {
        // A null, empty or "0" count hides the badge. INVISIBLE is used instead of GONE, so the
        // layout keeps its space.
        if (!Tools.isEmpty(num) && !"0".equals(num)) {
            tv_newsnum.setVisibility(View.VISIBLE);
            tv_newsnum.setText(num);
        } else {
            tv_newsnum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPysicalNum(String num) {
        // Same rule as the news badge: only a nonzero count is shown.
        if (!Tools.isEmpty(num) && !"0".equals(num)) {
            tv_number_product.setVisibility(View.VISIBLE);
            tv_number_product.setText(num);
        } else {
            tv_number_product.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setVirtualNum(String num) {
        // Same rule for the virtual order badge.
        if (!Tools.isEmpty(num) && !"0".equals(num)) {
            tv_number_parlor.setVisibility(View.VISIBLE);
            tv_number_parlor.setText(num);
        } else {
            tv_number_parlor.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadFootGoods(int offset, List<FootGoodsBean> datas) {
        // The adapter is created on the first result and reused afterwards, which is also what
        // lets the refresh listener read its item count.
        if (footGoodsAdapter == null) {
            footGoodsAdapter = new GootGoodsAdapterTwo(getActivity(), new ArrayList<FootGoodsBean>());
            gridView_footgoods.setAdapter(footGoodsAdapter);
        }
        // Offset 0 is a fresh first page and replaces the list, while any other offset is a later
        // page and is appended.
        if (offset == 0) {
            footGoodsAdapter.replaceAll(datas);
        } else {
            footGoodsAdapter.addAll(datas);
        }
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // Only the INVISIBLE state ends the pull refresh, and viewStyle is not used here.
        if (visibale == View.INVISIBLE) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    @OnClick({R.id.rlay_updateinfo, R.id.image_my})
    public void rlay_updateinfo() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberInfo", memberInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent, 120);
        } else {
            goLogin();
        }
    }

    @OnClick(R.id.rlay_grouporder)
    public void rlay_grouporder() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    @OnClick(R.id.rlay_virtualorder)
    public void rlay_virtualorder() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), VirtualOrderListActivity.class);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    @OnClick(R.id.relay_news)
    public void relay_news() {
        if (isLogin()) {
            Intent intent_news = new Intent(getActivity(), NewsActivity.class);
            startActivity(intent_news);
        } else {
            goLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A member object returned from the profile editor is treated as fresh data, so it is
        // shown and written to the cache.
        if (requestCode == 120 && data != null) {
            PersonalMemberInfo model = (PersonalMemberInfo) data.getSerializableExtra("memberInfo");
            if (model != null) {
                loadUserInfo(model);
            }
        }
        // When settings returns an intent without a member object, the user is treated as logged
        // out and the header is reset.
        if (requestCode == 130 && data != null) {
            PersonalMemberInfo model = (PersonalMemberInfo) data.getSerializableExtra("memberInfo");
            if (model == null) {
                setNologinDatas();
            }
        }
    }

    /**
     * Clears memberInfo, which lets onResume fetch member data again after the next login. It also
     * resets the header text and points and hides every badge and the edit-info label.
     */
    private void setNologinDatas() {
        memberInfo = null;
        image_my.setUrl("1", false);
        tv_my_name.setText("点击登录");
        tv_my_jifen.setText("要玩币：0个");
        tv_newsnum.setVisibility(View.INVISIBLE);
        tv_number_product.setVisibility(View.INVISIBLE);
        tv_number_parlor.setVisibility(View.INVISIBLE);
        tv_updateinfo.setVisibility(View.INVISIBLE);
    }

}
