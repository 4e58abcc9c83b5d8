/*
 * Groups the parts of one detail record with plain accessors: a DetailsGoodsInfo, a
 * DetailsStoreInfo, a list of image path strings, a string-to-string spec_list map and a twxq
 * string. toString concatenates all five, and any null field prints as null.
 */
package com.zenrilix.myclass;

import java.util.List;
import java.util.Map;

public class DetailsDatas {
	private DetailsGoodsInfo goods_info;
	private DetailsStoreInfo store_info;
	private List<String> goods_image;//图片路径
	/**
	 * Keys and values are both plain strings, so any numeric meaning must be parsed by the caller.
	 */
	private Map<String, String> spec_list;
	private String twxq;
	public DetailsGoodsInfo getGoods_info() {
		return goods_info;
	}
	public void setGoods_info(DetailsGoodsInfo goods_info) {
		this.goods_info = goods_info;
	}
	public DetailsStoreInfo getStore_info() {
		return store_info;
	}
	public void setStore_info(DetailsStoreInfo store_info) {
		this.store_info = store_info;
	}
	public List<String> getGoods_image() {
		return goods_image;
	}
	public void setGoods_image(List<String> goods_image) {
		this.goods_image = goods_image;
	}
	public Map<String, String> getSpec_list() {
		return spec_list;
	}
	public void setSpec_list(Map<String, String> spec_list) {
		this.spec_list = spec_list;
	}
	public String getTwxq() {
		return twxq;
	}
	public void setTwxq(String twxq) {
		this.twxq = twxq;
	}
	@Override
	public String toString() {
		return "DetailsDatas{goods_info="+goods_info+",store_info="+store_info+",goods_image="+goods_image+",spec_list="+spec_list+",twxq="+twxq+"}";
	}
}
