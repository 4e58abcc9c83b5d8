/*
 * Declares the favorites requests: collect, isCollect, a paged list for one category from an
 * offset, and a count for one category. Each answers through a ResponseLisener typed to its
 * response.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.bean.collect.CollectBeanNum;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IGoodsCollectModel {


    public void collect(String loginkey, String fav_id, String method,String bonth, ResponseLisener<EmptyBean> lisenter);
    public void isCollect(String loginkey,String fav_id,String fav_type,ResponseLisener<EmptyBean> lisenter);
    public void getCollectList(String loginKey,String bonth,int offset,ResponseLisener<CollectBean> lisenter);
    public void getCollectCount(String loginKey,String bonth,ResponseLisener<CollectBeanNum> lisener);
}
