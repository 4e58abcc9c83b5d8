/*
 * Wraps the list of order groups that MyOrder holds in its datas field.
 */
package com.zenrilix.orderclass;

import java.util.List;

public class MyOrderDatas {

    private List<MyOrderGroupList> order_group_list;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MyOrderGroupList> getOrder_group_list() {
        return order_group_list;
    }

    public void setOrder_group_list(List<MyOrderGroupList> order_group_list) {
        this.order_group_list = order_group_list;
    }

    @Override
    public String toString() {
        return "MyOrderDatas{" +
                "order_group_list=" + order_group_list +
                "}";
    }
}
