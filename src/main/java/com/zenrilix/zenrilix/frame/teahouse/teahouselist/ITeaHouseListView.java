/*
 * Contract between the store list screen and its presenter: the presenter reads location, the
 * three filter beans, offset and keyword from it, and hands back store lists that either replace
 * or extend the rows shown.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import com.zenrilix.zenrilix.bean.TeaHouse.SelectRankBean;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface ITeaHouseListView extends IBaseView{
    String tag= "TeaHouseListActivity";
    /**
     * 获取纬度
     */
    String getmyLat();
    /**
     * 获取经度
     */
    String getmylon();

    // 获取价格规则
    SelectRankBean getPriceRankBean();

    //获取距离筛选规则
    SelectRankBean getDistanceRankBean();

    //获取排序规则
    SelectRankBean getRankRankBean();

    //获取当前查询的偏移量
    int getOffset();
    //获取搜索关键字
    String getKeyword();

    /**
     * 加载商家列表
     *            @param isBoolean true 代表刷新数据 false 代表加载更多
     */
    void loadToreList(List<TeaHouseStore> listDatas, boolean isBoolean);
}
