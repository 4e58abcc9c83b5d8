/*
 * Holds one order line as six string fields, including the points and chosen count, which are kept
 * as text, so any arithmetic needs parsing by the caller. Every getter and setter is a direct
 * field access with no checks.
 */
package com.zenrilix.exchangeclass;

public class Exchange1OrderList {
	private String pmember_id;
	private String pgoods_id;
	private String pgoods_name;
	private String pgoods_points;
	/**
	 * Count is stored as a String and is null until set, so check for null before parsing it to a
	 * number.
	 */
	private String pgoods_choosenum;
	private String pgoods_image;
	
	public String getPmember_id() {
		return pmember_id;
	}
	public void setPmember_id(String pmember_id) {
		this.pmember_id = pmember_id;
	}
	public String getPgoods_id() {
		return pgoods_id;
	}
	public void setPgoods_id(String pgoods_id) {
		this.pgoods_id = pgoods_id;
	}
	public String getPgoods_name() {
		return pgoods_name;
	}
	public void setPgoods_name(String pgoods_name) {
		this.pgoods_name = pgoods_name;
	}
	public String getPgoods_points() {
		return pgoods_points;
	}
	public void setPgoods_points(String pgoods_points) {
		this.pgoods_points = pgoods_points;
	}
	public String getPgoods_choosenum() {
		return pgoods_choosenum;
	}
	public void setPgoods_choosenum(String pgoods_choosenum) {
		this.pgoods_choosenum = pgoods_choosenum;
	}
	public String getPgoods_image() {
		return pgoods_image;
	}
	public void setPgoods_image(String pgoods_image) {
		this.pgoods_image = pgoods_image;
	}
	/**
	 * Builds a one-line summary by concatenation; null fields print as the text null instead of
	 * throwing.
	 */
	@Override
	public String toString() {
		return "Exchange1OrderList{pmember_id=" + pmember_id + "," + "pgoods_id="
				+ pgoods_id + "," + "pgoods_name=" + pgoods_name + ","
				+ "pgoods_points" + pgoods_points + "," + "pgoods_choosenum="
				+ pgoods_choosenum + "," + "pgoods_image=" + pgoods_image + "}";
	}
	
	
}
