package com.zenrilix.zenrilix.frame.home.productsfragment;

import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

/**
 * View for the type screen. Besides IBaseView's loading and error hooks, it has separate
 * indicators for the second-level list and the banner.
 */
interface ITypeView extends IBaseView {
	/**
	 * Interface fields are implicitly static final. ProductPresenter repeats this same string as
	 * its model tag.
	 */
	String tag = "TypeFragment";

	/**
	 * for 二级目录加载中的进度条
	 *
	 * @param visibility
	 * @param timeout
	 */
	void setSecondLoadingVisibility(int visibility, int timeout);

	/**
	 * 二级类型目录加载
	 *
	 * @param first  是不是一级类型列表
	 * @param datas
	 */
	void loadTypeList(boolean first, List<GoodsType> datas);

	/**
	 * 加载所有二级类型
	 *
	 * @param datas
	 */
	void loadSeconTypeAll(List<GoodsType> datas);

	/**
	 * for 类型ViewPager的loading
	 *
	 * @param visibility
	 * @param timeout
	 */
	void setTypeBannerLoadingVisibility(int visibility, int timeout);

	/**
	 * 商品类型对应的活动banner加载
	 *
	 * @param datas
	 */
	void loadTypeBanner(List<ADInfo> datas);
}
