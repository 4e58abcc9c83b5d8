package com.zenrilix.exchangeclass;

import java.util.List;

/**
 * Holds the porder_list entries; a null list stays null, so callers must check before iterating.
 */
public class ExchangeListDatas {
	private List<ExchangeListpOrderList> porder_list;
	
	public List<ExchangeListpOrderList> getPorder_list() {
		return porder_list;
	}

	public void setPorder_list(List<ExchangeListpOrderList> porder_list) {
		this.porder_list = porder_list;
	}

	@Override
	public String toString() {
		return "ExchangeListDatas{porder_list=" + porder_list + "}";
	}
	
}
