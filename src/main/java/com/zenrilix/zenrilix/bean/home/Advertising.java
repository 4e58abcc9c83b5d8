/*
 * Empty class with no fields or methods.
 */
package com.zenrilix.zenrilix.bean.home;

public class Advertising {
}
