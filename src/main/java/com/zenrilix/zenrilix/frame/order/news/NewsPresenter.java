/*
 * Declares an empty class with no fields or methods.
 */
package com.zenrilix.zenrilix.frame.order.news;

public class NewsPresenter {
}
