/*
 * Fetches the store list by appending the caller's query string to the list endpoint, and passes
 * the parsed TeaHouseStore, a failure, or a login-key error to the listener unchanged.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

/**
 * MVP- M ，访问数据层，将数据通过ResponseLisener传给presenter
 */
public class TeaHouseListModel implements ITeaHouseListModel {
    private String tag;

    public TeaHouseListModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getTeaHousetList(String endUrl, final ResponseLisener<TeaHouseStore> lisenter) {

        // endUrl goes straight after the question mark, so it must already be a complete query
        // string without a leading question mark; the response is parsed into one TeaHouseStore.
        String url = "http://api.teashop.example/v1/store/teas?" + endUrl;
        new RequestModel<TeaHouseStore>(TeaHouseStore.class, url, tag, null, 0) {
            @Override
            public void onSuccess(TeaHouseStore listModel) {
                lisenter.success(listModel);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                lisenter.failure(errorNo, strMsg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
