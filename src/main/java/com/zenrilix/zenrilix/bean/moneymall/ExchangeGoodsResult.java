/*
 * Empty class with no fields or methods.
 */
package com.zenrilix.zenrilix.bean.moneymall;

public class ExchangeGoodsResult {
}
