/*
 * Models one shopping cart item, or a cart holding items in its own cart_list, with identifiers,
 * name, price, image and totals kept as Strings. The quantity exists twice: the goods_num String
 * and the cached int goosNum. The getter and setter of goods_num re-parse it into goosNum, while
 * getGoosNum parses lazily when the cache is still 0.
 */
package com.zenrilix.zenrilix.bean.shopcar;

import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class ShoppingCart {
    private String cart_num;
    private String cart_id;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_image_url;
    private String goods_sum;
    /**
     * Parsed copy of goods_num; 0 means not yet parsed or a parsed value of zero.
     */
    private int goosNum = 0;
    private String isChecked;
    private String sum;
    /**
     * Same type as the item, so a cart object can list its items and each item leaves this unused
     * or null.
     */
    private List<ShoppingCart> cart_list;

    public String getCart_num() {
        return cart_num;
    }

    public void setCart_num(String cart_num) {
        this.cart_num = cart_num;
    }

    public List<ShoppingCart> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<ShoppingCart> cart_list) {
        this.cart_list = cart_list;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * An empty flag is replaced with "00" and stored in the field, so reading it also changes the
     * object's state, and later reads see "00".
     */
    public String getIsChecked() {
        if (Tools.isEmpty(isChecked)) {
            isChecked = "00";
        }
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {

        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * Each read re-parses goods_num and overwrites goosNum. A non-integer such as "2.5" throws
     * inside the try, leaving the fallback value 1. An empty goods_num leaves goosNum as it was.
     */
    public String getGoods_num() {

        if (!Tools.isEmpty(goods_num)) {
            int number = 1;
            try {
                number = Integer.parseInt(goods_num);
            } catch (Exception e) {
            }
            setGoosNum(number);
        }
        return goods_num;
    }

    /**
     * Keeps goosNum in step with the new text, e.g. "3" sets it to 3 and "abc" sets it to 1.
     * Setting an empty value leaves the old goosNum in place while goods_num itself is cleared.
     */
    public void setGoods_num(String goods_num) {
        if (!Tools.isEmpty(goods_num)) {
            int number = 1;
            try {
                number = Integer.parseInt(goods_num);
            } catch (Exception e) {
            }
            setGoosNum(number);
        }
        this.goods_num = goods_num;
    }

    /**
     * Parses only while the cache is 0, so goods_num "4" yields 4 and is then served from the
     * field. A goods_num of "0" parses to 0 again, so it is re-parsed on each call.
     */
    public int getGoosNum() {
        if (goosNum == 0 && !Tools.isEmpty(goods_num)) {
            int number = 1;
            try {
                number = Integer.parseInt(goods_num);
            } catch (Exception e) {
            }
            setGoosNum(number);
        }
        return goosNum;
    }

    public void setGoosNum(int number) {
        this.goosNum = number;
    }


    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_sum() {
        return goods_sum;
    }

    public void setGoods_sum(String goods_sum) {
        this.goods_sum = goods_sum;
    }
}
