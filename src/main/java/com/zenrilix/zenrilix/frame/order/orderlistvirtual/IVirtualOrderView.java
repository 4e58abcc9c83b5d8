/*
 * View contract that the virtual order presenter drives: it supplies the login key and status
 * filter and receives each loaded page, with newGet true to replace the list rather than append.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IVirtualOrderView  extends IBaseView {
    public static final String tag = "VirtualOrderFragment";
    String getOrderSts();
	String getMMKey();

    void loadOrderList(List<VirtualOrder> orders, boolean newGet);
}
