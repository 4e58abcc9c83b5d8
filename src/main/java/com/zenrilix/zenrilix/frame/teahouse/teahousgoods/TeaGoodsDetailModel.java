/*
 * Turns the goods detail and comment lookups into URLs and issues them through RequestModel. Each
 * method builds its URL from the arguments and creates an anonymous RequestModel subclass with the
 * result class, URL and tag. Nothing else is done with that instance. Its three callbacks are
 * forwarded one-to-one to the caller's ResponseLisener, so success, failure and login-key errors
 * reach the presenter unchanged.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseGoods;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.SystemUtils;

public class TeaGoodsDetailModel implements ITeaGoodsDeatilModel {

    /**
     * Handed to every RequestModel this model creates; the presenter supplies
     * "TeaHouseGoodsDeatilActivity".
     */
    private String tag;

    public TeaGoodsDetailModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getGoodsDeatil(String goods_id, String lat, String lont, final ResponseLisener<TeaHouseGoods> listener) {

        Class c = TeaHouseGoods.class;
        // Only the detail request carries the device id, as the mark parameter.
        String mark = SystemUtils.getDeviceId(MyApplication.myApplication);
        // Example: goods 12 at lat 30.1, lon 120.2 gives
        // ".../goods/12?lat=30.1&lon=120.2&mark=<device id>"; none of the values are encoded.
        String url = "https://api.teashop.example/v1/goods/" + goods_id + "?" + "lat=" + lat + "&lon=" + lont + "&mark=" + mark;

        new RequestModel<TeaHouseGoods>(c, url, tag, null, 0) {
            @Override
            public void onSuccess(TeaHouseGoods baseBean) {
                listener.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                listener.errorKey();
            }

        };
    }

    @Override
    public void getComments(String goods_id, int offset,int pagesize, final ResponseLisener<GoodsComment> listener) {

        Class c = GoodsComment.class;
        // Example: goods 12, offset 0, page size 3 gives ".../comment/12?offset=0&pagesize=3".
        String url = "https://api.teashop.example/v1/comment/" + goods_id + "?" + "offset=" + offset+"&pagesize="+pagesize;

        new RequestModel<GoodsComment>(c, url, tag, null, 0) {
            @Override
            public void onSuccess(GoodsComment baseBean) {
                listener.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                listener.errorKey();
            }
        };
    }


}
