/*
 * Holds one order record as nine string fields with plain getters and setters and no validation,
 * so values arrive and leave exactly as stored.
 */
package com.zenrilix.exchangeclass;

public class ExchangeListpOrderList {
	private String point_goodsname;
	private String point_orderid;
	/**
	 * This and the other number-like fields are Strings, so comparing or sorting them directly is
	 * lexical ("10" sorts before "9") unless they are parsed first.
	 */
	private String point_goodspoints;
	private String point_goodsnum;
	private String point_ordersn;
	private String point_allpoint;
	/**
	 * State is kept as raw text; nothing here maps it to fixed values or rejects unknown ones.
	 */
	private String point_orderstate;
	private String point_goodsimage;
	/**
	 * Kept as unparsed text; no format is checked here.
	 */
	private String point_addtime;

	public String getPoint_goodsname() {
		return point_goodsname;
	}
	public void setPoint_goodsname(String point_goodsname) {
		this.point_goodsname = point_goodsname;
	}
	public String getPoint_orderid() {
		return point_orderid;
	}
	public void setPoint_orderid(String point_orderid) {
		this.point_orderid = point_orderid;
	}
	public String getPoint_goodspoints() {
		return point_goodspoints;
	}
	public void setPoint_goodspoints(String point_goodspoints) {
		this.point_goodspoints = point_goodspoints;
	}
	public String getPoint_goodsnum() {
		return point_goodsnum;
	}
	public void setPoint_goodsnum(String point_goodsnum) {
		this.point_goodsnum = point_goodsnum;
	}
	public String getPoint_ordersn() {
		return point_ordersn;
	}
	public void setPoint_ordersn(String point_ordersn) {
		this.point_ordersn = point_ordersn;
	}
	public String getPoint_allpoint() {
		return point_allpoint;
	}
	public void setPoint_allpoint(String point_allpoint) {
		this.point_allpoint = point_allpoint;
	}
	public String getPoint_orderstate() {
		return point_orderstate;
	}
	public void setPoint_orderstate(String point_orderstate) {
		this.point_orderstate = point_orderstate;
	}
	public String getPoint_goodsimage() {
		return point_goodsimage;
	}
	public void setPoint_goodsimage(String point_goodsimage) {
		this.point_goodsimage = point_goodsimage;
	}
	public String getPoint_addtime() {
		return point_addtime;
	}
	public void setPoint_addtime(String point_addtime) {
		this.point_addtime = point_addtime;
	}

	/**
	 * Emits all nine fields in declaration order, separated by commas; null fields appear as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "ExchangeListpOrderList{point_goodsname=" + point_goodsname + ","
				+ "point_orderid=" + point_orderid + ","
				+ "point_goodspoints=" + point_goodspoints + ","
				+ "point_goodsnum=" + point_goodsnum + ","
				+ "point_ordersn=" + point_ordersn + ","
				+ "point_allpoint=" + point_allpoint + ","
				+ "point_orderstate=" + point_orderstate + ","
				+ "point_goodsimage=" + point_goodsimage + ","
				+ "point_addtime=" + point_addtime + "}";
	}
}
