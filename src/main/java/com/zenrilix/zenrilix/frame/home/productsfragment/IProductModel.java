package com.zenrilix.zenrilix.frame.home.productsfragment;

import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

/**
 * Data source for the product-type screen. Every method answers asynchronously through the
 * listener. Where newRequest appears, it is passed on to the request unchanged.
 */
interface IProductModel {
	/**
	 * 获取二级类型
	 *
	 * @param parent_id
	 * @param lisenter
	 */
	void getTypeList(boolean newRequest,String parent_id, ResponseLisener<GoodsType> lisenter);

	/**
	 * 获取所有二级类型
	 *
	 * @param lisenter
	 */
	void getSecondAllType(ResponseLisener<GoodsType> lisenter);

	/**
	 * 获取商品列表
	 *
	 * @param gc_id
	 * @param keyword
	 * @param currentPage
	 * @param lisenter
	 */
	void getProductList(String gc_id, String keyword, int currentPage, ResponseLisener<MyProductGoodsList> lisenter);

	/**
	 * 商品类型的活动广告
	 *
	 * @param newRequest
	 * @param lisenter
	 */
	void getTypeBanner(boolean newRequest, ResponseLisener<ADInfo> lisenter);
}
