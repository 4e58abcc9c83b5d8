/*
 * Data-access contract for the member-centre screen: four lookups keyed by a login-key string and
 * a FootGoodsBean query by offset. Each returns nothing and reports its result through the
 * ResponseLisener passed in.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;
import com.zenrilix.zenrilix.bean.news.NewsNumDatas;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

interface IMemberModel {
    public void  getMemberInfo(String key,ResponseLisener<PersonalMemberInfo> responseLisener);

    public void  getVirtualOrderNum(String key,ResponseLisener<String> responseLisener);

    public void  getPhysicalOrderNum(String key,ResponseLisener<String> responseLisener);

    public void  getNewsNum(String key,ResponseLisener<NewsNumDatas> responseLisener);

    public void  getFootGoods(int offset,ResponseLisener<FootGoodsBean> responseLisener);
}
