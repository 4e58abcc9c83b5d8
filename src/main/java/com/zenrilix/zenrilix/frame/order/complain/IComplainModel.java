/*
 * The complaint request contract: fetch a page by offset or one complaint by id, with results
 * reported through a ResponseLisener.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IComplainModel {
    void getComplainList(String loginKey, int offset, ResponseLisener<Complain> lisenter);

    void getComplainDetail(String loginKey, String complainid,  ResponseLisener<Complain> lisenter);
}
