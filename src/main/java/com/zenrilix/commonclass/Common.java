/*
 * Pairs a code string with a list of CommonDatas entries; the setter keeps the given list
 * reference itself, and toString relies on the list's own toString.
 */
package com.zenrilix.commonclass;

import java.util.List;

public class Common {
	private String code;
	private List<CommonDatas> datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public List<CommonDatas> getDatas() {
		return datas;
	}
	public void setDatas(List<CommonDatas> datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "Common{code=" + code + ",datas=" + datas + "}";
	}
	
}
