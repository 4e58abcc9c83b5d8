/*
 * Declares no members, so instances carry no data beyond their identity.
 */
package com.zenrilix.zenrilix.bean.base;

public class EmptyBean {
}
