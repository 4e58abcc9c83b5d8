/*
 * Declares an empty class with no fields or methods.
 */
package com.zenrilix.zenrilix.util;

public class MyImageOptions {
}
