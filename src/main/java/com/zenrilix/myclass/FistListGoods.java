/*
 * Holds only the goods_list of FirstGoodsList entries, reached through FirstList.getDatas;
 * toString prints that list inside square brackets.
 */
package com.zenrilix.myclass;

import java.util.List;

public class FistListGoods {
	
	private List<FirstGoodsList>  goods_list;

	public List<FirstGoodsList>  getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<FirstGoodsList> goods_list) {
		this.goods_list = goods_list;
	}
	
	@Override
	public String toString() {
		return "FistListGoods[goods_list="+goods_list+"]";
	}
}
