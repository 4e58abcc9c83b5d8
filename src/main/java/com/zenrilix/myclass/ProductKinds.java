/*
 * Root object that AllKindsFragment fills with Gson from its second- and third-level class
 * requests: a code string plus a ProductKindsDatas that carries the class list.
 */
package com.zenrilix.myclass;

public class ProductKinds {
private String code;
private ProductKindsDatas datas;
public String getCode() {
	return code;
}
public void setCode(String code) {
	this.code = code;
}
public ProductKindsDatas getDatas() {
	return datas;
}
public void setDatas(ProductKindsDatas datas) {
	this.datas = datas;
}
@Override
public String toString() {
	return "ProductKinds{code="+code+",datas="+datas+"}";
}
}
