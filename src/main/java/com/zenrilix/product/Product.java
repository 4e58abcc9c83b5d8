/*
 * Top level of a product-class reply: a code string with a ProductDatas holding the class list,
 * printed in square brackets by toString.
 */
package com.zenrilix.product;

public class Product {

	//用于转换第一级Code
	private String code;
	
	//用于转换第一级Datas
	private ProductDatas datas;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ProductDatas getDatas() {
		return datas;
	}

	public void setDatas(ProductDatas datas) {
		this.datas = datas;
	}

	@Override
	public String toString() {
		return "Product[code=" + code + ",datas=" + datas + "]";
	}

}
