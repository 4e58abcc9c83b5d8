/*
 * The complaint list screen's contract: supplies the login key, receives complaint rows and fixes
 * the request tag.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IComplainListView extends IBaseView {

    public static final String tag = "ComplainListActivity";

    String getMyKey();

    void loadComplainList(List<Complain> listData, boolean isNew);
}
