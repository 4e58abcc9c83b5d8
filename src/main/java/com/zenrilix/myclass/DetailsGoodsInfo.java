/*
 * Carries the goods fields of one detail record through plain getters and setters, with no checks
 * on any value. Price, review counts and stock are held as strings. Freight is a double and the
 * sales count an int, so when they are never set they read as 0.0 and 0 rather than null.
 * spec_info nests a list of DetailsSpecInfo, and each of those holds its own attribute values.
 */
package com.zenrilix.myclass;

import java.util.List;

public class DetailsGoodsInfo {
private String goods_name;
/**
 * Kept as a string, so callers must parse it before any arithmetic or comparison.
 */
private String goods_price;
private String evaluation_count;//评价人数
private String evaluation_good_star;//好评
private String goods_storage;//商品库存
private List<DetailsSpecInfo> spec_info;
/**
 * A primitive double, so a record that never sets it reads 0.0, which looks the same as a freight
 * of zero.
 */
private double goods_freight;//运费
private int goods_salenum;//产品销售量
private String goods_jingle;
private String goods_address;
public String getGoods_name() {
	return goods_name;
}
public void setGoods_name(String goods_name) {
	this.goods_name = goods_name;
}
public String getGoods_price() {
	return goods_price;
}
public void setGoods_price(String goods_price) {
	this.goods_price = goods_price;
}
public String getEvaluation_count() {
	return evaluation_count;
}
public void setEvaluation_count(String evaluation_count) {
	this.evaluation_count = evaluation_count;
}
public String getEvaluation_good_star() {
	return evaluation_good_star;
}
public void setEvaluation_good_star(String evaluation_good_star) {
	this.evaluation_good_star = evaluation_good_star;
}
public String getGoods_storage() {
	return goods_storage;
}
public void setGoods_storage(String goods_storage) {
	this.goods_storage = goods_storage;
}
public List<DetailsSpecInfo> getSpec_info() {
	return spec_info;
}
public void setSpec_info(List<DetailsSpecInfo> spec_info) {
	this.spec_info = spec_info;
}
public double getGoods_freight() {
	return goods_freight;
}
public void setGoods_freight(double goods_freight) {
	this.goods_freight = goods_freight;
}
public int getGoods_salenum() {
	return goods_salenum;
}
public void setGoods_salenum(int goods_salenum) {
	this.goods_salenum = goods_salenum;
}
public String getGoods_jingle() {
	return goods_jingle;
}
public void setGoods_jingle(String goods_jingle) {
	this.goods_jingle = goods_jingle;
}
public String getGoods_address() {
	return goods_address;
}
public void setGoods_address(String goods_address) {
	this.goods_address = goods_address;
}
@Override
public String toString() {
	// Nested spec_info entries print through DetailsSpecInfo.toString, and the two primitives
	// print as numbers, for example 0.0 and 0 when unset.
	return "DetailsGoodsInfo{goods_name="+goods_name+",goods_price="+goods_price+
			",evaluation_count="+evaluation_count+",evaluation_good_star="+evaluation_good_star
			+",goods_storage="+goods_storage+",spec_info="+spec_info+",goods_freight="+goods_freight
			+",goods_salenum="+goods_salenum+",goods_jingle="+goods_jingle+",goods_address="+goods_address+"]";
}
}
