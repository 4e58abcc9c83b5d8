/*
 * Pairs a code string with one DetailsDatas object through plain getters and setters; toString
 * embeds the nested object's own text.
 */
package com.zenrilix.myclass;

public class Details {
	private String code;

	private DetailsDatas datas;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public DetailsDatas getDatas() {
		return datas;
	}

	public void setDatas(DetailsDatas datas) {
		this.datas = datas;
	}
	
	@Override
	public String toString() {
		return "Details{code="+code+",datas="+datas+"]";
	}
}
