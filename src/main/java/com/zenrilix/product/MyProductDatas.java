/*
 * Second level of the product reply, holding only the goods list; the list is stored and returned
 * as the same reference, not a copy.
 */
package com.zenrilix.product;

import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import java.util.List;

public class MyProductDatas {
	  //用于封装第二级数据的集合Goods_List
	private List<MyProductGoodsList> goods_list;

	public List<MyProductGoodsList> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<MyProductGoodsList> goods_list) {
		this.goods_list = goods_list;
	}

	@Override
	public String toString() {
		return "MyProductDatas{" +
				"goods_list=" + goods_list +
				'}';
	}
}
