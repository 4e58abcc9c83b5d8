/*
 * Plain holder pairing a code string with a PresentMsgDatas object; both fields stay null until
 * set, and toString prints them as null.
 */
package com.zenrilix.exchangeclass;

public class PresentMsg {
	private String code;
	private PresentMsgDatas datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public PresentMsgDatas getDatas() {
		return datas;
	}
	public void setDatas(PresentMsgDatas datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "PresentMsg{code=" + code + ",datas=" + datas + "}";
	}
	
}
