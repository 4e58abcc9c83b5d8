/*
 * Wraps a status string and a CityResult through getters and setters; toString concatenates both,
 * so an unset field prints as "null".
 */
package com.baidu.cityclass;

public class MyCity {
	private	String  status;
	private	CityResult	result;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public CityResult getResult() {
		return result;
	}
	public void setResult(CityResult result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "MyCity{"+
				"status="+status+
				",result="+result+
				"}";
	}
}
