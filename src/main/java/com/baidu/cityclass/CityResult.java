/*
 * Holds one address result: a formatted address string and a CityAddressComponent, exposed through
 * getters and setters, with a toString that embeds the component's own toString output.
 */
package com.baidu.cityclass;

public class CityResult {
	private	String	formatted_address;
	private	CityAddressComponent	addressComponent;
	public String getFormatted_address() {
		return formatted_address;
	}
	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
	public CityAddressComponent getAddressComponent() {
		return addressComponent;
	}
	public void setAddressComponent(CityAddressComponent addressComponent) {
		this.addressComponent = addressComponent;
	}
	@Override
	public String toString() {
		return "CityResult{"+
				"formatted_address="+formatted_address+
				",addressComponent="+addressComponent+
				"}";
	}
}
