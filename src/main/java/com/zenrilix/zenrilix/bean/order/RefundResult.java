/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.zenrilix.zenrilix.bean.order;

public class RefundResult {
}
