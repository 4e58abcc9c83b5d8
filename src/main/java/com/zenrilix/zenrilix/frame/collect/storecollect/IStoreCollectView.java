package com.zenrilix.zenrilix.frame.collect.storecollect;

import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IStoreCollectView extends IBaseView {

	/**
	 * Request tag shared by the activity and presenter's model, so that onStop can cancel every
	 * pending request of this screen.
	 */
	String tag = "StoreCollectActivity";

	/**
	 * 获取收藏集合.
	 *
	 * @return the collect list
	 */
	List<CollectBean> getCollectList();

	/**
	 * 获取登录key.
	 *
	 * @return my ky
	 */
	String getMyKy();

	/**
	 * 删除成功.
	 *
	 * @param position the position
	 */
	void deleteSuccess(int position);

	/**
	 * 加载收藏集合.
	 *
	 * @param datas  the datas
	 * @param offset the offset
	 */
	void loadCollectBean(List<CollectBean> datas, int offset);

}
