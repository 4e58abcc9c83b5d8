/*
 * Declares the Volley tag SelectCityActivity uses to mark and cancel its request.
 */
package com.zenrilix.zenrilix.frame.common.address.selectcity;

/**
 * 选择地址view
 */
public interface ISelectCityView {
    public final static String tag = "SelectCityActivity";
}
