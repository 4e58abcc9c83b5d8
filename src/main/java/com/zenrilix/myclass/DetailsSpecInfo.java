/*
 * Describes one spec attribute: its type string, the id of the chosen value and a list of
 * DetailsAttrValue options, with plain accessors and a toString that nests the options.
 */
package com.zenrilix.myclass;

import java.util.List;

public class DetailsSpecInfo {
	private String attr_type;
	/**
	 * A primitive int, so it reads 0 until it is set.
	 */
	private int chosen_id;
	private List<DetailsAttrValue> attr_value;
	public String getAttr_type() {
		return attr_type;
	}
	public void setAttr_type(String attr_type) {
		this.attr_type = attr_type;
	}
//	chosen_id可能是整型，格式不同
	public int getChosen_id() {
		return chosen_id;
	}
	public void setChosen_id(int chosen_id) {
		this.chosen_id = chosen_id;
	}
	
	public List<DetailsAttrValue> getAttr_value() {
		return attr_value;
	}
	public void setAttr_value(List<DetailsAttrValue> attr_value) {
		this.attr_value = attr_value;
	}
	@Override
	public String toString() {
		return "DetailsSpecInfo{attr_type="+attr_type+",chosen_id="+chosen_id+",attr_value="+attr_value+"}";
	}
}
