/*
 * Plain holder pairing a code string with one Logindatas object; toString prints both, nesting the
 * inner object's output.
 */
package com.zenrilix.loginclass;

public class Login {
	private String code;
	private Logindatas datas;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public Logindatas getDatas() {
		return datas;
	}
	public void setDatas(Logindatas datas) {
		this.datas = datas;
	}
	@Override
	public String toString() {
		return "Login{code=" + code + ",datas=" + datas + "}";
	}
	
	
}
