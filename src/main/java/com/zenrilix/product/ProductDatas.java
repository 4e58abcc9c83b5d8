/*
 * Second level of the product-class reply, holding only the list of ProductClassList entries,
 * stored and returned without copying.
 */
package com.zenrilix.product;

import java.util.List;

public class ProductDatas {
	  //用于封装第二级数据的集合
	private List<ProductClassList> class_list;

	public List<ProductClassList> getClass_list() {
		return class_list;
	}

	public void setClass_list(List<ProductClassList> class_list) {
		this.class_list = class_list;
	}

	@Override
	public String toString() {
		return "ProductDatas[class_list=" + class_list + "]";
	}

}
