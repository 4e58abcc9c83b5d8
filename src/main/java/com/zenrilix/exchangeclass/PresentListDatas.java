/*
 * Wraps a single list of PresentListPointprodList entries; the setter keeps the caller's list
 * reference, and the field stays null until set.
 */
package com.zenrilix.exchangeclass;

import java.util.List;

public class PresentListDatas {
	private List<PresentListPointprodList> pointprod_list;
	
	public List<PresentListPointprodList> getPointprod_list() {
		return pointprod_list;
	}
	public void setPointprod_list(List<PresentListPointprodList> pointprod_list) {
		this.pointprod_list = pointprod_list;
	}
	@Override
	public String toString() {
		return "PresentListDatas{pointprod_list=" + pointprod_list + "}";
	}
	
}
