/*
 * Wraps the list of virtual orders held by VirtualOrder.datas.
 */
package com.zenrilix.parlorclass;

import java.util.List;

public class VirtualOrderDatas {

    /**
     * Package-private, so classes in this package may reach it without the accessors.
     */
    List<VirtualOrderOrderList> order_list;

    public List<VirtualOrderOrderList> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<VirtualOrderOrderList> order_list) {
        this.order_list = order_list;
    }

    @Override
    public String toString() {
        return "VirtualOrderDatas{" +
                "order_list=" + order_list +
                "}";
    }
}
