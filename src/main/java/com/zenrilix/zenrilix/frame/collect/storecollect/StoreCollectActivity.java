/*
 * Shows the user's store favourites in a pull-to-refresh list and lets them delete entries. The
 * activity gives its login key to StoreCollectPresenter, which fetches pages and calls back
 * loadCollectBean, deleteSuccess and setLoadingVisibility. Paging is by offset, the number of rows
 * already shown, so offset 0 replaces the list and any other offset appends to it.
 */
package com.zenrilix.zenrilix.frame.collect.storecollect;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.collect.StoreCollectAdapter;
import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.DividerItemDecoration;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.util.FullyLinearLayoutManager;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectActivity extends BaseActivity implements IStoreCollectView {

	@Bind(R.id.pullToRefreshScrollView)
	PullToRefreshScrollView pullToRefreshScrollView;
	@Bind(R.id.loadingview)
	LoadingView loadingview;
	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;

	private StoreCollectAdapter storeCollectAdapter;
	private StoreCollectPresenter storeCollectPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storecollect);
		setToolBarTitle("商家收藏");
		storeCollectPresenter = new StoreCollectPresenter(this);
		// The first load passes isNew true, so the presenter shows the loadingview with style
		// 20000 rather than the dialog.
		storeCollectPresenter.getCollectList(0, true);
		initView();
		Tools.setPullToRefreshStyle(pullToRefreshScrollView);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				storeCollectPresenter.getCollectList(0, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull up asks for the page after the rows already shown: with 20 rows the offset
				// is 20, and loadCollectBean then appends.
				if (storeCollectAdapter != null)
					storeCollectPresenter.getCollectList(storeCollectAdapter.getItemCount(), false);
				else
					storeCollectPresenter.getCollectList(0, false);
			}
		});
	}

	private void initView() {
		recyclerview.setLayoutManager(new FullyLinearLayoutManager(this, 10));
		recyclerview.setAdapter(storeCollectAdapter = new StoreCollectAdapter(this, new ArrayList<>()));
		recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, 10, getResources().getColor(R.color.tansparent)));
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		storeCollectAdapter.setLisenter(new StoreCollectAdapter.OnItemLisenter() {
			@Override
			public void itemClick(View view, int position) {
			}

			@Override
			public void itemClose(int position, String fav_id) {
				// Deletion goes through the presenter, and the row is removed only when
				// deleteSuccess is called back with this same position.
				storeCollectPresenter.deleteCollect(position, fav_id);
			}
		});
	}


	@Override
	public void setLoadingVisibility(int visibale, int viewStyle) {
		// Only VISIBLE and INVISIBLE are handled: any other visibility value, or VISIBLE with a
		// style other than 10000, 20000 or 30000, changes nothing. The INVISIBLE branch ignores
		// viewStyle and resets every indicator at once.
		if (visibale == View.VISIBLE) {
			if (20000 == viewStyle) {
				loadingview.setVisibility(View.VISIBLE);
				loadingview.setShowSts(100003);
			} else if (30000 == viewStyle) {
				loadingview.setVisibility(View.VISIBLE);
				loadingview.setShowSts(100002);
			} else if (10000 == viewStyle)
				showDialog(this, "加载中...");
		} else if (View.INVISIBLE == visibale) {
			pullToRefreshScrollView.onRefreshComplete();
			dismissDialog();
			loadingview.setVisibility(View.GONE);
			loadingview.setShowSts(100001);
		}
	}

	@Override
	public String getMyKy() {
		return getLoginKey();
	}

	@Override
	public void deleteSuccess(int position) {
		// The row is removed from the adapter's backing list before notifying, so the RecyclerView
		// animates the removal against data that already lacks it.
		storeCollectAdapter.getDatas().remove(position);
		storeCollectAdapter.notifyItemRemoved(position);
	}

	@Override
	public void loadCollectBean(List<CollectBean> datas, int offset) {
		if (storeCollectAdapter == null)
			recyclerview.setAdapter(storeCollectAdapter = new StoreCollectAdapter(this, new ArrayList<>()));
		// Offset 0 is a first page (initial load, pull down or restart), so the list is replaced,
		// while a non-zero offset is a following page and is appended.
		if (0 == offset)
			storeCollectAdapter.replaceAll(datas);
		else
			storeCollectAdapter.addAll(datas);
	}

	@Override
	public void goToast(String message) {
		showTaost(message);
	}

	@Override
	public void errorKey() {
		clearLoginDatas(true);
	}

	@Override
	protected void onStop() {
		// Drops pending requests carrying the same tag the presenter gives its model, then hides
		// every loading indicator so none stays showing for a request that will never answer.
		MyApplication.getRequestQueue().cancelAll(IStoreCollectView.tag);
		setLoadingVisibility(View.INVISIBLE, 0);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from offset 0 without the full-page loading view each time the activity returns
		// to the foreground.
		storeCollectPresenter.getCollectList(0, false);
	}

	@Override
	public List<CollectBean> getCollectList() {
		return null;
	}

}
