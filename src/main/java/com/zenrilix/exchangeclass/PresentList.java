/*
 * Plain holder pairing a code string with a PresentListDatas object, which in turn carries the
 * list of PresentListPointprodList entries.
 */
package com.zenrilix.exchangeclass;

public class PresentList {
	private String code;
	private PresentListDatas datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public PresentListDatas getDatas() {
		return datas;
	}
	public void setDatas(PresentListDatas datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "PresentList{code=" + code + ",datas=" + datas + "}";
	}
	
	
}
