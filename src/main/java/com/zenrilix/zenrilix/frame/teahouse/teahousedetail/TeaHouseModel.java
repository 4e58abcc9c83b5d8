/*
 * Fetches one store's detail from the store endpoint and hands the parsed TeaHouseStore, a failure
 * code and message, or a login-key error to the caller's ResponseLisener. The tag given to the
 * constructor is passed along with every request.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class TeaHouseModel implements ITeahouseModel {

    private String tag;


    public TeaHouseModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getTeaHouseDetail(String store_id, String lantitude, String longtitude, final ResponseLisener lisenter) {
        // The query is built by plain concatenation: store id in the path, a fixed page of 100
        // from offset 0, then the caller's coordinates, so store 7 at 30.5, 120.1 gives
        // /store/7?pagesize=100&offset=0&lat=30.5&lon=120.1.
        String url = "http://api.teashop.example/v1/store/" + store_id + "?pagesize=100&offset=0&lat=" + lantitude + "&lon=" + longtitude;
        // The anonymous RequestModel is not kept anywhere; each of its three callbacks forwards
        // unchanged to the listener, with errorLoginKey becoming errorKey.
        new RequestModel<TeaHouseStore>(TeaHouseStore.class,
                url,
                tag, null, 0) {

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
