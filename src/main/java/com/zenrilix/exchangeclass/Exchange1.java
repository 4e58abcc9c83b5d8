/*
 * Plain holder pairing a code string with one Exchange1Datas object; both fields stay null until
 * set, and toString prints them as null.
 */
package com.zenrilix.exchangeclass;

public class Exchange1 {
	private String code;
	private Exchange1Datas datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public Exchange1Datas getDatas() {
		return datas;
	}
	public void setDatas(Exchange1Datas datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "Exchange1{code=" + code + ",datas=" + datas + "}";
	}
	
	
}
