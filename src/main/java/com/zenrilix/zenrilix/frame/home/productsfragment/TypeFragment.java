/*
 * Shows a two-pane goods category screen: a list of second-level categories drives a grid of
 * third-level categories, and a banner grid appears once its data arrives. ProductPresenter makes
 * the requests and calls back into the ITypeView methods here (loadSeconTypeAll, loadTypeList,
 * loadTypeBanner and the loading setters). The selected second-level id in currentGc_id is shared
 * by the list click, the first-load default and pull-to-refresh, so a refresh reloads the grid for
 * the last chosen category. Taps on the search box, a third-level item or a banner all open
 * ProductListActivity with a gc_id extra.
 */
package com.zenrilix.zenrilix.frame.home.productsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.goodtype.GoodsTypeGirdAdapter;
import com.zenrilix.zenrilix.adapter.goodtype.GoodsTypeSecondAdapter;
import com.zenrilix.zenrilix.adapter.goodtype.TypeBannerAdapter;
import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.goods.productlist.ProductListActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类碎片
 */
public class TypeFragment extends BaseFragment implements ITypeView {

    private View view;

    /*==================== 搜索 ====================*/
    /* 搜素输入框 */
    @Bind(R.id.et_search)
    EditText et_search;
    /* 删除搜索内容 */
    @Bind(R.id.delete_search)
    ImageView delete_search;
    /* 跳转到搜索页面 */
    @OnClick(R.id.et_search)
    public void et_search(){
        // Passes an empty gc_id instead of a category id, unlike the grid and banner clicks.
        Intent intent = new Intent(getActivity(), ProductListActivity.class);
        intent.putExtra("gc_id", "");
        startActivity(intent);
    }

    /*==================== LISTVIEW控件 ====================*/
    /* 二级分类的列表 */
    @Bind(R.id.listview_second)
    ListView listview_second;
    /* 三级分类的列表 */
    @Bind(R.id.gridView_third)
    GridView gridView_third;

    /*==================== 控件 ====================*/
    /* 三级分类的加载视图 */
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    /* 二级分类的加载视图 */
    @Bind(R.id.loadingview_second)
    LoadingView loadingview_second;
    /* 下拉列表 */
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * 标记是否已经加载过
     */
    private boolean mHasLoadedOnce = false;
    /**
     * 当前选中的二级分类ID
     */
    private String currentGc_id = "";

    /* ========== 适配器 ========== */
    private GoodsTypeSecondAdapter secondAdapter;
    /**
     * Created lazily by loadTypeList and reset to null in onDestroyView, so a recreated view gets
     * a fresh adapter attached to its new grid.
     */
    private GoodsTypeGirdAdapter girdAdapter;

    /* 请求代理类 */
    private ProductPresenter productPresenter;

    /**
     * 延迟加载，仅加载可视化的页面
     */
    @Override
    protected void lazyLoad(){
        // isVisible comes from BaseFragment; together with mHasLoadedOnce this guard runs the
        // banner and second-level requests at most once per view, until onDestroyView clears the
        // flag.
        if (!isVisible || mHasLoadedOnce)
            return;
        // Created here as well as in initialize, so whichever of the two runs first has a
        // presenter.
        if (productPresenter == null)
            productPresenter = new ProductPresenter(this);
        productPresenter.getTypeBanner(false);
        // Only these two requests start here; the third-level list is requested later from
        // loadSeconTypeAll, once the second-level result is known.
        productPresenter.getAllSeconType();
        mHasLoadedOnce = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // container.
        view = inflater.inflate(R.layout.fragment_type, null);
        // Binding must come before initialize, which attaches listeners to the bound views and
        // would otherwise hit null fields.
        ButterKnife.bind(this, view);
        initialize();
        lazyLoad();
        return view;
    }

    /**
     * 初始化，监听等
     */
    private void initialize() {
        if (productPresenter == null)
            productPresenter = new ProductPresenter(this);

        /* 点击二级分类 */
        listview_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /* 查询对应的三级分类 */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's full list; storing its id in currentGc_id
                // makes a later pull-to-refresh reload this category.
                GoodsType model = secondAdapter.getAllList().get(position);
                currentGc_id = model.getGc_id();
                /* 查询三级分类 */
                productPresenter.getTypeList(currentGc_id, false);
                /* 刷新二级分类适配器 */
                secondAdapter.updateView(position);
            }
        });

        /* 点击三级分类，进入商品列表 */
        gridView_third.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                // The tapped third-level item's own gc_id becomes the extra for the product list.
                intent.putExtra("gc_id", ((GoodsType)girdAdapter.getItem(position)).getGc_id());
                startActivity(intent);
            }
        });

        /*Banner*/
        gridView_banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Banner taps before loadTypeBanner has set an adapter are ignored; the ADInfo
                // url, not a category id, is sent as gc_id.
                if (bannerAdapter != null){
                    Intent intent = new Intent(getActivity(), ProductListActivity.class);
                    intent.putExtra("gc_id", ((ADInfo)bannerAdapter.getItem(position)).getUrl());
                    startActivity(intent);
                }
            }
        });

        /* 统一设置下拉样式 */
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        /* 下拉列表刷新 */
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            // Pull-to-refresh reloads only the third-level grid, for whatever currentGc_id holds
            // at that moment.
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                /* 刷新三级列表 */
                productPresenter.getTypeList(currentGc_id, true);
            }
        });
    }

    /**清除输入内容*/
    @OnClick(R.id.delete_search)
    public void delete_search(){
        // Only clears the text; no request is made.
        et_search.setText("");
    }

    /**
     * 登录失效
     */
    @Override
    public void errorKey() {
        clearLogin();
    }

    /**
     * 加载所有二级分类
     *
     * @param model
     */
    @Override
    public void loadSeconTypeAll(List<GoodsType> model) {
        // A null result is treated like an empty one, so the list still gets an adapter and simply
        // shows no rows.
        if (model == null)
            model = new ArrayList<GoodsType>();
        secondAdapter = new GoodsTypeSecondAdapter(getActivity(), model);
        listview_second.setAdapter(secondAdapter);
        // With no second-level category there is no third-level list to request.
        if (model.isEmpty())
            return;
        // Defaults the selection to the first entry; for example, with three categories the grid
        // first shows the third-level types of the one at index 0.
        currentGc_id = model.get(0).getGc_id();
        /* 默认加载第一个二级分类的三级分类 */
        productPresenter.getTypeList(currentGc_id, false);
    }

    /**
     * 加载分类列表
     *
     * @param isFlush true 刷新
     * @param model   数据
     */
    @Override
    public void loadTypeList(boolean isFlush, List<GoodsType> model) {
        // The adapter is made once and only its data is replaced on later calls; isFlush is not
        // read, so load and refresh behave the same.
        if (girdAdapter == null) {
            girdAdapter = new GoodsTypeGirdAdapter(getActivity(), new ArrayList<GoodsType>());
            gridView_third.setAdapter(girdAdapter);
        }
        girdAdapter.replaceAll(model);
    }


    /**
     * 设置分类Banner加载状态
     *
     * @param visibable 是否可视
     * @param isFlush   刷新还是加载
     */
    @Override
    public void setTypeBannerLoadingVisibility(int visibable, int isFlush) {
    }

    private TypeBannerAdapter bannerAdapter;

    /* ========== 控件 ========== */
    /* 主Banner区 */
    @Bind(R.id.layout_banner)
    LinearLayout layout_banner;
    /* 分类Banner网格 */
    @Bind(R.id.gridView_banner)
    MyGridView gridView_banner;

    /**
     * 加载分类Banner
     *
     * @param model 数据
     */
    @Override
    public void loadTypeBanner(List<ADInfo> model) {
        // Each call builds a new adapter and then reveals the banner area, which keeps the
        // layout's own visibility until data first arrives.
        bannerAdapter = new TypeBannerAdapter(getActivity(), model);
        gridView_banner.setAdapter(bannerAdapter);
        layout_banner.setVisibility(View.VISIBLE);
    }

    /**
     * 设置二级分类加载状态
     *
     * @param visibable 是否可视
     * @param isFlush   刷新还是加载
     */
    @Override
    public void setSecondLoadingVisibility(int visibable, int isFlush) {
        // Only VISIBLE and INVISIBLE are handled; with VISIBLE, isFlush 20000 or 30000 picks one
        // of two LoadingView states, and any other code leaves the view as it was.
        if (visibable == ViewGroup.VISIBLE) {
            if (20000 == isFlush) {
                loadingview_second.setVisibility(View.VISIBLE);
                loadingview_second.setShowSts(100003);
            } else if (30000 == isFlush) {
                loadingview_second.setVisibility(View.VISIBLE);
                loadingview_second.setShowSts(100002);
            }
        } else if (ViewGroup.INVISIBLE == visibable) {
            loadingview_second.setVisibility(View.GONE);
            loadingview_second.setShowSts(100001);
        }
        // Runs on every call, so each second-level loading update also ends a pull-to-refresh in
        // progress.
        pullToRefreshScrollView.onRefreshComplete();
    }

    /**
     * 设置三级分类加载状态
     *
     * @param visibable 是否可视
     * @param isFlush   刷新还是加载
     */
    @Override
    public void setLoadingVisibility(int visibable, int isFlush) {
        // Same mapping as setSecondLoadingVisibility, but for the third-level loading view and
        // without ending the refresh.
        if (visibable == ViewGroup.VISIBLE) {
            if (20000 == isFlush) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == isFlush) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        } else if (ViewGroup.INVISIBLE == visibable) {
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }
    }

    /**
     * 吐司内容
     *
     * @param text 吐司文字
     */
    @Override
    public void goToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroyView() {
        // Cancels queued requests tagged "TypeFragment" before the view is torn down; resetting
        // mHasLoadedOnce lets lazyLoad fetch again when the view is recreated.
        MyApplication.getRequestQueue().cancelAll("TypeFragment");
        mHasLoadedOnce = false;
        girdAdapter = null;
        super.onDestroyView();
    }
}
