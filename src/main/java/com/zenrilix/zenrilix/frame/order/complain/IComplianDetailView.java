/*
 * The complaint detail screen's contract: supplies the login key, shows one Complain, or shows an
 * error state.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IComplianDetailView extends IBaseView {
    public static final String tag = "ComplainDetailActivity";

    String getMyKsy();

    void loadDetail(Complain model);

    void loadError();
}
