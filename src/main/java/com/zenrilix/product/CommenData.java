/*
 * Holds fixed web addresses as public string constants: a base site address and four page
 * addresses on the same host; the class has no methods or state beyond these constants.
 */
package com.zenrilix.product;

public class CommenData {
   public static final String url = "http://mall-test.example/";
   public static final String web_order = "http://mall-test.example//wap/tmpl/app_order/order_list.html";
   public static final String web_shouhou = "http://mall-test.example//wap/tmpl/app_order/return_check.html";
   public static final String web_tousu = "http://mall-test.example//wap/tmpl/app_complaint/sc_list.html";
   public static final String web_virtual= "http://mall-test.example//wap/tmpl/vr_order/vr_order_list.html";
}
