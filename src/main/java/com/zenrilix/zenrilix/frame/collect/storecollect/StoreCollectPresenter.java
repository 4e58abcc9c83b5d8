/*
 * Turns view requests for the store favourites list and for deletions into calls on the
 * goods-collect model with type "store", and reports results back through IStoreCollectView. Each
 * call first reads the login key from the view and does nothing when it is empty.
 */
package com.zenrilix.zenrilix.frame.collect.storecollect;

import android.view.View;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.collect.goodscollect.GoodsCollextModel;
import com.zenrilix.zenrilix.frame.collect.goodscollect.IGoodsCollectModel;
import com.zenrilix.zenrilix.util.Tools;

public class StoreCollectPresenter {

	private IStoreCollectView storeCollectView;
	private IGoodsCollectModel collectModel;

	public StoreCollectPresenter(IStoreCollectView storeCollectView) {
		collectModel = new GoodsCollextModel(IStoreCollectView.tag);
		this.storeCollectView = storeCollectView;
	}

	public void deleteCollect(final int position, String fav_id) {
		final String key = storeCollectView.getMyKy();
		// Both a key and a fav_id are needed: without either, no request is sent and no dialog
		// appears.
		if (!Tools.isEmpty(key) && !Tools.isEmpty(fav_id)) {
			storeCollectView.setLoadingVisibility(View.VISIBLE, 10000);
			collectModel.collect(key, fav_id, "del", "store", new ResponseLisener<EmptyBean>() {
				@Override
				public void success(EmptyBean model) {
					// position was captured when the delete was requested, so the row removed is
					// whatever sits at that index when the response arrives.
					storeCollectView.deleteSuccess(position);
					storeCollectView.setLoadingVisibility(View.INVISIBLE, 10000);
				}

				@Override
				public void failure(String code, String message) {
					storeCollectView.goToast(message);
					storeCollectView.setLoadingVisibility(View.INVISIBLE, 10000);
				}

				@Override
				public void errorKey() {
					storeCollectView.errorKey();
				}
			});
		}
	}

	public void getCollectList(final int offset, boolean isNew) {
		final String key = storeCollectView.getMyKy();
		if (!Tools.isEmpty(key)) {
			if (isNew)
				storeCollectView.setLoadingVisibility(View.VISIBLE, 20000);
			collectModel.getCollectList(key, "store", offset, new ResponseLisener<CollectBean>() {
				@Override
				public void success(CollectBean model) {
					// A null model or null data skips the list update but still hides the loading
					// indicators below.
					if (model != null && model.getDatas() != null) {
						storeCollectView.loadCollectBean(model.getDatas(), offset);
						// An empty page means the end of the list only when paging on, while an
						// empty first page just clears the list without a toast.
						if (model.getDatas().size() == 0 && offset != 0)
							storeCollectView.goToast("没有更多啦");
					}
					storeCollectView.setLoadingVisibility(View.INVISIBLE, 20000);
				}

				@Override
				public void failure(String code, String message) {
					storeCollectView.setLoadingVisibility(View.INVISIBLE, 30000);
				}

				@Override
				public void errorKey() {
					storeCollectView.errorKey();
				}
			});
		}
	}

}
