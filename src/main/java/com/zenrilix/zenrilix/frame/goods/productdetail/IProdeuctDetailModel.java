/*
 * Model contract that loads a goods item's standard goods list by common id, via a listener.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import com.zenrilix.zenrilix.bean.goods.StandardGoodsList;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

interface IProdeuctDetailModel {
    void getStandardGoodsList(String goods_commonid, ResponseLisener<StandardGoodsList> lisenter);
}
