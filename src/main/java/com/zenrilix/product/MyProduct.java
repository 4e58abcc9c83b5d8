/*
 * Top level of a product reply, pairing the code string with a MyProductDatas that carries the
 * goods list; toString uses square brackets around the fields.
 */
package com.zenrilix.product;

public class MyProduct {

	//用于转换第一级Code
	private String code;
	
	//用于转换第一级Datas
	private MyProductDatas datas;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public MyProductDatas getDatas() {
		return datas;
	}

	public void setDatas(MyProductDatas datas) {
		this.datas = datas;
	}

	@Override
	public String toString() {
		return "MyProduct[code=" + code + ",datas=" + datas + "]";
	}
	
}
