/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.zenrilix.product;

public class Password {}
