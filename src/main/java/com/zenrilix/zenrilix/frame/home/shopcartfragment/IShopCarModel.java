package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import com.zenrilix.zenrilix.bean.shopcar.ShopCarChange;
import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

/**
 * 简介：模型接口
 */
public interface IShopCarModel {
	
	/**登录后购物车数量*/
	void getShopCarNum(String key,ResponseLisener<ShoppingCart> responseLisener);
	
	/**
	 * 
	 * @Title:getShopCarList 
	 * 
	 * @param @param key 登录身份KEY
	 * 
	 * @Description:根据用户key 获取用户购物车内商品信息
	 */
	void getShopCarList(String key,ResponseLisener<ShoppingCart> responseLisener);
	
	/**
	 * 
	 * @Title:addShopCar 
	 * 
	 * @param @param key 登录身份key
	 * 
	 * @param @param goods_id 商品标号
	 * 
	 * @param @param num 商品数量
	 * 
	 * @Description:加入购物车
	 */
	void addShopCar(String key,String goods_id,String num,ResponseLisener<ShoppingCart> responseLisener);
	
	/**
	 * 
	 * @Title:deletecart 
	 * 
	 * @param @param key 登录身份key
	 * 
	 * @param @param goods_id 商品标号
	 * 
	 * @Description:删除购物车商品
	 */
	void deletecart(String key,String goods_id,ResponseLisener<ShoppingCart> responseLisener);
	
	/**
	 * 
	 * @Title:changeCar 
	 * 
	 * @param @param key 登录身份key
	 * 
	 * @param @param goods_id 商品标号
	 * 
	 * @param @param num 商品数量
	 * 
	 * @Description:修改购物车商品数量
	 */
	void changeCar(String key,String goods_id,String num,ResponseLisener<ShopCarChange> responseLisener);

}
