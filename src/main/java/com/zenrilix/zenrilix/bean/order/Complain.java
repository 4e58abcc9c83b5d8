/*
 * Read-only holder for a complaint entry: subject, content, time, active flag and the goods it
 * concerns, all kept as strings. The datas list has the same type, so one object can act as a
 * wrapper whose datas carries the individual complaints. There are no setters, so nothing in this
 * class changes a value once the fields are filled.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class Complain {
    private List<Complain> datas;
    private String complain_id;
    private String complain_subject_content;
    private String complain_datetime;
    private String complain_active;
    private String goods_name;
    private String goods_image;
    private String goods_pay_price;
    private String goods_num;
    private String complain_content;

    public List<Complain> getDatas() {
        return datas;
    }

    public String getComplain_id() {
        return complain_id;
    }

    public String getComplain_subject_content() {
        return complain_subject_content;
    }

    public String getComplain_datetime() {
        return complain_datetime;
    }

    public String getComplain_active() {
        return complain_active;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getComplain_content() {
        return complain_content;
    }
}
