/*
 * Second nesting level beneath Present: its own code string plus a PresentDatasPinfo object, both
 * reachable only through the plain getters.
 */
package com.zenrilix.exchangeclass;

public class PresentDatas {
	private String code;
	private PresentDatasPinfo pinfo;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public PresentDatasPinfo getPinfo() {
		return pinfo;
	}
	public void setPinfo(PresentDatasPinfo pinfo) {
		this.pinfo = pinfo;
	}
	@Override
	public String toString() {
		return "PresentDatas{code=" + code + ",pinfo=" + pinfo + "}";
	}
	
	
}
