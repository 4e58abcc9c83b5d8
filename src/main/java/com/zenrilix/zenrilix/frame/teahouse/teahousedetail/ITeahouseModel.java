/*
 * Loads one store's detail for the given coordinates and reports the result to the listener.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

 interface ITeahouseModel {
    void getTeaHouseDetail(String storeId,String latitude,String longitude,ResponseLisener responseLisener);
}
