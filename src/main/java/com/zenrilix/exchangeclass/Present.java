/*
 * Plain holder pairing a code string with one PresentDatas object; toString prints both, nesting
 * the inner object's output.
 */
package com.zenrilix.exchangeclass;

public class Present {
	private String code;
	private PresentDatas datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public PresentDatas getDatas() {
		return datas;
	}
	public void setDatas(PresentDatas datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "Present{code=" + code + ",datas=" + datas + "}";
	}
	
	
}
