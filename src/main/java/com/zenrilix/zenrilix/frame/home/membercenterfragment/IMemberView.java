/*
 * Display contract for the member-centre screen: it receives user info, order and news counts as
 * strings, and FootGoodsBean lists with a count. It supplies its login key, and tag holds a fixed
 * screen tag.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface IMemberView extends IBaseView {
    public final static  String tag="MemberFragment";
    void loadUserInfo(PersonalMemberInfo personalMemberInfo);
    void setVirtualNum(String num);
    void setPysicalNum(String num);
    void setNewsNum(String num);
    void loadFootGoods(int footNum,List<FootGoodsBean> footGoodsBeanList);
    public String getLoginnkey();
}
