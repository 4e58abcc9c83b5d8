/*
 * Carries one points-exchange goods entry: id, image, points cost, member id, name and chosen
 * quantity, all as Strings with plain accessors. order_list refers to a single ExcahngeGoodsOrder
 * rather than a list, so an instance can wrap exactly one nested order.
 */
package com.zenrilix.zenrilix.bean.moneymall;

/**
 * @Title: 兑换商品订单
 */
public class ExcahngeGoodsOrder {
    private String pgoods_id;
    private String pgoods_image;
    /**
     * Points and quantity are both Strings, so a total must be computed by parsing them; for
     * example "100" points with a chosen count of "3" gives 300.
     */
    private String pgoods_points;
    private String pmember_id;
    private String pgoods_name;
    private String pgoods_choosenum;
    private ExcahngeGoodsOrder order_list;


    public ExcahngeGoodsOrder getOrder_list() {
        return order_list;
    }

    public void setOrder_list(ExcahngeGoodsOrder order_list) {
        this.order_list = order_list;
    }

    public String getPgoods_image() {
        return pgoods_image;
    }

    public void setPgoods_image(String pgoods_image) {
        this.pgoods_image = pgoods_image;
    }

    public String getPgoods_choosenum() {
        return pgoods_choosenum;
    }

    public void setPgoods_choosenum(String pgoods_choosenum) {
        this.pgoods_choosenum = pgoods_choosenum;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }

    public void setPgoods_points(String pgoods_points) {
        this.pgoods_points = pgoods_points;
    }

    public String getPgoods_name() {
        return pgoods_name;
    }

    public void setPgoods_name(String pgoods_name) {
        this.pgoods_name = pgoods_name;
    }

    public String getPgoods_id() {
        return pgoods_id;
    }

    public void setPgoods_id(String pgoods_id) {
        this.pgoods_id = pgoods_id;
    }

    public String getPmember_id() {
        return pmember_id;
    }

    public void setPmember_id(String pmember_id) {
        this.pmember_id = pmember_id;
    }
}
