/*
 * Adds to IBaseView what the presenter needs: the login key, the category, a receiver for list
 * pages and a constant request tag.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IGoodsCollectView extends IBaseView{
    public final String tag = "GoodsListFragment";
    public String getLoginKKey();
    public void loadCollectList(List<CollectBean> datas, int offset);
    public String getBonth();
}
