/*
 * Plain holder pairing a code string with an ExchangeListDatas object; toString embeds the nested
 * object's toString after the code.
 */
package com.zenrilix.exchangeclass;

public class ExchangeList {
	private String code;
	private ExchangeListDatas datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public ExchangeListDatas getDatas() {
		return datas;
	}
	public void setDatas(ExchangeListDatas datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "ExchangeList{code=" + code + ",datas=" + datas + "}";
	}
	
	
}
