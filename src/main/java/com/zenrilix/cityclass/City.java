/*
 * Plain data holder that pairs a code string with a CityAreaList; toString nests the area list's
 * own toString output.
 */
package com.zenrilix.cityclass;

public class City {
	private String code;
	private CityAreaList datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public CityAreaList getDatas() {
		return datas;
	}
	public void setDatas(CityAreaList datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "City{code=" + code + ","
				+ "datas=" + datas + "}";
	}
	
	
}
