/*
 * Wraps a three-level map of strings, so a single value is reached as
 * area_list.get(a).get(b).get(c); the field stays null until the setter runs.
 */
package com.zenrilix.cityclass;

import java.util.Map;

public class CityAreaList {
	private Map<String, Map<String, Map<String, String>>> area_list;

	public Map<String, Map<String, Map<String, String>>> getArea_list() {
		return area_list;
	}

	public void setArea_list(Map<String, Map<String, Map<String, String>>> area_list) {
		this.area_list = area_list;
	}

	@Override
	public String toString() {
		return "CityAreaList{area_list=" + area_list + "}";
	}
	
}
