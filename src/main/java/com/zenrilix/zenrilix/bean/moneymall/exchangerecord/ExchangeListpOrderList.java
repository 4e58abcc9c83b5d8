/*
 * Holds one points-exchange order record: goods id, name and image, order id and serial number,
 * unit points, quantity, total points, state and time, all kept as Strings with plain accessors.
 * No field is derived from another, so point_allpoint is whatever was set and is not checked
 * against point_goodspoints times point_goodsnum. Callers that need arithmetic or state checks
 * must parse the strings themselves.
 */
package com.zenrilix.zenrilix.bean.moneymall.exchangerecord;

/**
 * Description(商品数据bean)
 */
public class ExchangeListpOrderList {

    private String point_goodsid; //兑换商品的ID
    private String point_goodsname; //兑换商品名称
    private String point_orderid; //兑换订单的ID
    /**
     * Unit points are kept as text; with "50" here and "2" in point_goodsnum, a consistent
     * point_allpoint would be "100", but this class does not enforce that.
     */
    private String point_goodspoints; //兑换商品的积分值
    private String point_goodsnum; //兑换商品的数量
    private String point_ordersn; //兑换的订单编号
    private String point_allpoint; //兑换订单的总积分值
    /**
     * The state is an uninterpreted String, and this class defines no allowed values for it.
     */
    private String point_orderstate; //兑换订单的状态
    private String point_goodsimage; //兑换商品的图片
    /**
     * The time is stored as text with no format enforced, so sorting records by it requires
     * parsing first.
     */
    private String point_addtime; //兑换商品的时间

    public String getPoint_goodsid () {
        return point_goodsid;
    }

    public void setPoint_goodsid (String point_goodsid) {
        this.point_goodsid = point_goodsid;
    }

    public String getPoint_goodsname () {
        return point_goodsname;
    }

    public void setPoint_goodsname (String point_goodsname) {
        this.point_goodsname = point_goodsname;
    }

    public String getPoint_orderid () {
        return point_orderid;
    }

    public void setPoint_orderid (String point_orderid) {
        this.point_orderid = point_orderid;
    }

    public String getPoint_goodspoints () {
        return point_goodspoints;
    }

    public void setPoint_goodspoints (String point_goodspoints) {
        this.point_goodspoints = point_goodspoints;
    }

    public String getPoint_goodsnum () {
        return point_goodsnum;
    }

    public void setPoint_goodsnum (String point_goodsnum) {
        this.point_goodsnum = point_goodsnum;
    }

    public String getPoint_ordersn () {
        return point_ordersn;
    }

    public void setPoint_ordersn (String point_ordersn) {
        this.point_ordersn = point_ordersn;
    }

    public String getPoint_allpoint () {
        return point_allpoint;
    }

    public void setPoint_allpoint (String point_allpoint) {
        this.point_allpoint = point_allpoint;
    }

    public String getPoint_orderstate () {
        return point_orderstate;
    }

    public void setPoint_orderstate (String point_orderstate) {
        this.point_orderstate = point_orderstate;
    }

    public String getPoint_goodsimage () {
        return point_goodsimage;
    }

    public void setPoint_goodsimage (String point_goodsimage) {
        this.point_goodsimage = point_goodsimage;
    }

    public String getPoint_addtime () {
        return point_addtime;
    }

    public void setPoint_addtime (String point_addtime) {
        this.point_addtime = point_addtime;
    }

    @Override
    public String toString () {
        // Every field except point_goodsid is printed, so two records that differ only in goods id
        // produce the same string.
        return "ExchangeListpOrderList{"+
                "point_goodsname="+point_goodsname+
                ",point_orderid="+point_orderid+
                ",point_goodspoints="+point_goodspoints+
                ",point_goodsnum="+point_goodsnum+
                ",point_ordersn="+point_ordersn+
                ",point_allpoint="+point_allpoint+
                ",point_orderstate="+point_orderstate+
                ",point_goodsimage="+point_goodsimage+
                ",point_addtime="+point_addtime+
                "}";
    }
}
