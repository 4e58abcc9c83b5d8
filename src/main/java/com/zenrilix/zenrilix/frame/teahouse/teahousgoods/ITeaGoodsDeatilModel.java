/*
 * Declares the two asynchronous lookups behind the goods detail screen: one goods record by id and
 * location, and one page of its comments. Each reports back through a ResponseLisener.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseGoods;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface ITeaGoodsDeatilModel {

    void getGoodsDeatil(String goodsId, String lat, String lon, ResponseLisener<TeaHouseGoods> resopnseLisener);

    void getComments(String goodsId, int offset,int pagesize, ResponseLisener<GoodsComment> resopnseLisener);

}
