/*
 * Builds GET URLs for the complaint list and complaint detail endpoints and sends each through an
 * anonymous RequestModel typed to Complain. Each request forwards its three outcomes to the
 * caller's ResponseLisener: parsed data, a failure code and message, or a rejected login key. The
 * model keeps no state beyond the tag given to every request.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.net.Uri;

import com.android.volley.Request;
import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class ComplainModel implements IComplainModel {

    /**
     * Passed to every RequestModel; the presenter supplies the view interface's tag constant here.
     */
    private String tag;

    public ComplainModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getComplainList(String loginKey, int offset, final ResponseLisener<Complain> lisenter) {
        Class<Complain> clazz = Complain.class;
        // Page size is fixed at 6 per request, and offset is passed through unchanged.
        String url = "http://api.shop.example/v1/return/complaintslist?key=" + loginKey + "&type=android&pagesize=6&"
                + "offset=" + offset;
        // The instance is never stored; the three callbacks overridden below are the only link
        // back to the caller.
        new RequestModel<Complain>(clazz, url, tag, null, Request.Method.GET) {

            @Override
            public void onSuccess(Complain complain) {
                lisenter.success(complain);

            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code, msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };

    }

    @Override
    public void getComplainDetail(String loginKey, String complainId, final ResponseLisener<Complain> lisenter) {
        Class<Complain> clazz = Complain.class;
        // The complaint id is Uri.encode-escaped, so characters such as & or spaces cannot split
        // the query string.
        String url = "http://api.shop.example/v1/return/complaintdetail?key=" + loginKey + "&type=android&complainid=" + Uri.encode(complainId);
        new RequestModel<Complain>(clazz, url, tag, null, Request.Method.GET) {

            @Override
            public void onSuccess(Complain model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                lisenter.failure(code, msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
