/*
 * Holds a code string and a list of MyCityDatas entries; toString prints both, with the list shown
 * through each element's own toString.
 */
package com.zenrilix.mycity;

import java.util.List;

public class MyCity {
	private String code;
	private List<MyCityDatas> datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List<MyCityDatas> getDatas() {
		return datas;
	}
	public void setDatas(List<MyCityDatas> datas) {
		this.datas = datas;
	}
	
	@Override
	public String toString() {
		return "MyCity{code="+code+",datas="+datas+"}";
	}
}
