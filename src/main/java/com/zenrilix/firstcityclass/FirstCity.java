/*
 * Pairs a code string with a list of FirstCityDatas entries; the setter keeps the caller's list
 * reference, and toString relies on the list's own toString.
 */
package com.zenrilix.firstcityclass;

import java.util.List;

public class FirstCity {
	private String code;
	private List<FirstCityDatas> datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public List<FirstCityDatas> getDatas() {
		return datas;
	}
	public void setDatas(List<FirstCityDatas> datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "FirstCity{code=" + code + ",datas=" + datas + "}";
	}
	
	
}
