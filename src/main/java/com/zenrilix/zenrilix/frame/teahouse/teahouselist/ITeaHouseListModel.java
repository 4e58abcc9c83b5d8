/*
 * Contract for fetching the store list: the caller supplies the query string and receives a
 * TeaHouseStore through the listener.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

interface ITeaHouseListModel {
    /**
     * @param endUrl 拼接在列表接口后的查询参数
     */
    public void getTeaHousetList(String endUrl, ResponseLisener<TeaHouseStore> lisenter);
}
