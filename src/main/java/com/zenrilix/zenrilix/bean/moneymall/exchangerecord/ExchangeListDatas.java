/*
 * Carries a list of ExchangeListpOrderList entries and an error string; error has a getter but no
 * setter here, and toString prints only the order list.
 */
package com.zenrilix.zenrilix.bean.moneymall.exchangerecord;

import java.util.List;

public class ExchangeListDatas {
	private List<ExchangeListpOrderList> porder_list;
	private String error;
	
	public List<ExchangeListpOrderList> getPorder_list() {
		return porder_list;
	}

	public void setPorder_list(List<ExchangeListpOrderList> porder_list) {
		this.porder_list = porder_list;
	}

	public String getError() {
		return error;
	}

	@Override
	public String toString() {
		return "ExchangeListDatas{porder_list=" + porder_list + "}";
	}
	
}
