/*
 * Wraps a code string and one FistListGoods object, whose goods_list holds the entries; toString
 * nests that object's own text.
 */
package com.zenrilix.myclass;

public class FirstList {
private String code;
private FistListGoods datas;
public String getCode() {
	return code;
}
public void setCode(String code) {
	this.code = code;
}
public FistListGoods getDatas() {
	return datas;
}
public void setDatas(FistListGoods datas) {
	this.datas = datas;
}
@Override
public String toString() {
	return "FirstList{code="+code+",datas="+datas+"}";
}
}
