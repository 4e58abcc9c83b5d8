/*
 * Hosts the product list screen: a searchable, paged goods grid opened either for a category id
 * passed in the intent or for a free keyword search. User actions (text edits, pulls, taps) call
 * ProductListPresenter, which reads the keyword and gcId back through the getters and answers via
 * loadProductList, loadHotsearch and setLoadingVisibility. currentPage is shared state: refreshes
 * and new searches reset it to 1, and it only grows when an appended page arrives. A non-empty
 * keyword clears gcId so searches span all categories; clearing the text restores gcId from the
 * intent.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.goodtype.ProductGridAdapter;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.myview.FlowRadioGroup;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements IProductListView {

    @Bind(R.id.delete_search)
    ImageView delete_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.gridView_all_product)
    PullToRefreshGridView gridView_all_product;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.rlay_all_kinds_title)
    RelativeLayout rlay_all_kinds_title;
    @Bind(R.id.layout_hotsearch)
    LinearLayout layout_hotsearch;

    private ProductListPresenter productListPresenter;
    private ProductGridAdapter productGridAdapter;
    /**
     * Category id from the intent; emptied while a keyword is typed, so the presenter then sends
     * only the keyword.
     */
    private String gcId = "";
    /**
     * Last page loaded into the grid; pull up asks for currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Set once hot search terms arrive; until then onResume and taps on the search field request
     * them again.
     */
    private boolean hasHot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasToolbar = false;
        setContentView(R.layout.activity_productlist);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the presenter built in initView already exists; hot terms are
        // only fetched when no category was given.
        if (Tools.isEmpty(gcId) && !hasHot){
            productListPresenter.getHotsearch();
        }
    }

    private void initView() {
        setGcId();
        productListPresenter = new ProductListPresenter(this);
        // With a category the first page loads at once; without one the screen waits for typing
        // with the field focused and the keyboard shown.
        if (!Tools.isEmpty(gcId)) {
            currentPage = 1;
            productListPresenter.getProductList(true, currentPage);
        } else {
            et_search.requestFocus();
            loadingview.setShowSts(100002);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        gridView_all_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                // Position indexes the adapter's current list, which holds all pages appended so
                // far.
                intent.putExtra("goods_id", ((MyProductGoodsList) productGridAdapter.getList().get(position)).getGoods_id());
                startActivity(intent);
            }
        });
        gridView_all_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull down resets to page 1 and passes isNew false, so no full loading view
                // shows; page 1 success then replaces the grid.
                productListPresenter.getProductList(false, currentPage = 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The next page is requested; the counter only advances once that page arrives, so
                // a failed page is asked for again on the next pull up.
                productListPresenter.getProductList(false, currentPage + 1);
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
                // Fires on every edit, including the setText calls from hot search buttons and
                // delete_search, so each change starts a new page 1 request.
                String message = et_search.getText().toString().trim();
                if (Tools.isEmpty(message)) {
                    delete_search.setVisibility(View.GONE);
                    // Empty text falls back to the intent's category; with none, the empty state
                    // is shown instead of a request.
                    setGcId();
                    if (!Tools.isEmpty(gcId)) {
                        productListPresenter.getProductList(true, currentPage = 1);
                    } else {
                        setLoadingVisibility(View.VISIBLE, 30000);
                    }
                } else {
                    delete_search.setVisibility(View.VISIBLE);
                    // Any keyword drops the category filter before the request reads getGc_id.
                    gcId = "";
                    productListPresenter.getProductList(true, currentPage = 1);
                }
            }
        });

        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses terms already loaded; otherwise fetches them, and loadHotsearch shows the
                // panel when they arrive.
                if (hasHot){
                    layout_hotsearch.setVisibility(View.VISIBLE);
                }else {
                    productListPresenter.getHotsearch();
                }
            }
        });
    }

    @Override
    public void loadHotsearch(List<String> datas) {
        hasHot = true;
        layout_hotsearch.setVisibility(View.VISIBLE);
        FlowRadioGroup group = (FlowRadioGroup) findViewById(R.id.radiogroup);
        // Cleared first so a second load replaces the buttons instead of adding duplicates.
        group.removeAllViews();
        for (int i=0;i<datas.size();i++){
            final String model = datas.get(i);
            RadioButton radio = (RadioButton) LayoutInflater.from(this).inflate(R.layout.layout_hotsearch_radiobtn, null);
            radio.setText(model);
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text triggers afterTextChanged, which runs the search for this
                    // term.
                    et_search.setText(model);
                    layout_hotsearch.setVisibility(View.GONE);
                }
            });
            group.addView(radio);
        }
    }

    @OnClick(R.id.layout_hotsearch)
    public void layout_hotsearch(){
        // Tapping the panel area hides it without changing the search.
        layout_hotsearch.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        //①得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        finish();
    }

    @OnClick(R.id.delete_search)
    public void delete_search() {
        et_search.setText("");
        setGcId();
    }

    @Override
    public String getKeyword() {
        return et_search.getText().toString().trim();
    }

    private void setGcId() {
        Intent intent = getIntent();
        // Without an intent gcId keeps its current value.
        if (intent != null) {
            gcId = intent.getStringExtra("gc_id");
        }
    }

    @Override
    public String getGc_id() {
        return gcId;
    }

    @Override
    public void loadProductList(List<MyProductGoodsList> datas, boolean isRefresh) {
        // The adapter is created lazily on the first result and kept for later pages.
        if (productGridAdapter == null) {
            productGridAdapter = new ProductGridAdapter(this, new ArrayList<MyProductGoodsList>());
            gridView_all_product.setAdapter(productGridAdapter);
        }
        if (isRefresh) {
            productGridAdapter.replaceAll(datas);
        } else {
            // Only appended pages advance the counter: after page 2 arrives with currentPage 1, it
            // becomes 2 and the next pull up asks for 3.
            currentPage++;
            productGridAdapter.addAll(datas);
        }
    }

    // viewStyle: 20000 shows the loading state, 30000 the empty state
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // A VISIBLE call with any other viewStyle changes nothing.
        if (visibale == View.VISIBLE) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        } else if (View.INVISIBLE == visibale) {
            // Hiding also ends the pull-to-refresh animation, which is how pull requests signal
            // completion.
            gridView_all_product.onRefreshComplete();
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        // Login key rejected: stored login data is cleared and the screen closes.
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still queued under IProductListView.tag, the tag the presenter hands
        // the model for every call.
        MyApplication.getRequestQueue().cancelAll(IProductListView.tag);
        gridView_all_product.removeAllViews();
        productGridAdapter = null;
        super.onDestroy();
    }
}
