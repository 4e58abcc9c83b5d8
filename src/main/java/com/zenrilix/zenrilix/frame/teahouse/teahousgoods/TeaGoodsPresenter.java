/*
 * Drives the goods detail screen by combining the detail model, a separate collect model and the
 * view. getGoodsDeatil caches the loaded record in teaHouseGoods. goPictureScan, goSubmitOrder,
 * goCallPhone and goLocation read that record and do nothing while it is null. getComments caches
 * the latest comment page, which seeAllComments needs before it can open the full list.
 * checkCollect and toCollect only send requests when the view supplies both a login key and a
 * goods id.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseGoods;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.collect.goodscollect.GoodsCollextModel;
import com.zenrilix.zenrilix.frame.collect.goodscollect.IGoodsCollectModel;
import com.zenrilix.zenrilix.frame.goods.goodscomment.GoodsCommentActivity;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;

public class TeaGoodsPresenter {

    private ITeaGoodsDetailView teaGoodsDetailView;
    private ITeaGoodsDeatilModel model;
    private TeaHouseGoods teaHouseGoods;
    /**
     * Page size for every comment request; it is static, so all presenter instances share it.
     */
    private static int commentNum = 3;
    private IGoodsCollectModel goodsCollectModel;
    private GoodsComment goodsComment;

    public TeaGoodsPresenter(ITeaGoodsDetailView teaGoodsDetailView) {
        this.teaGoodsDetailView = teaGoodsDetailView;
        model = new TeaGoodsDetailModel("TeaHouseGoodsDeatilActivity");
        goodsCollectModel = new GoodsCollextModel("TeaHouseGoodsDeatilActivity");
    }

    /**
     * Returns the record from the latest detail success, which is null before the first reply or
     * after a null one.
     */
    public TeaHouseGoods getTeaHouseGoods() {
        return teaHouseGoods;
    }

    public void getGoodsDeatil() {

        String goodsId = teaGoodsDetailView.getGoodsId();
        // With no goods id, no request is sent; the view gets a toast and loading set visible with
        // 30000.
        if (Tools.isEmpty(goodsId)) {
            teaGoodsDetailView.goToast("商品编号不能为空");
            teaGoodsDetailView.setLoadingVisibility(View.VISIBLE, 30000);
        } else {
            teaGoodsDetailView.setLoadingVisibility(View.VISIBLE, 20000);
            model.getGoodsDeatil(goodsId, teaGoodsDetailView.getLattt(), teaGoodsDetailView.getLonttt(), new ResponseLisener<TeaHouseGoods>() {
                @Override
                public void success(TeaHouseGoods model) {
                    // The reply is stored even when null, so a null reply clears an earlier record
                    // and disables the actions that depend on it.
                    teaHouseGoods = model;
                    if (model != null) {

                        // An empty image list gets the main image added, so the banner count
                        // becomes "1" and goPictureScan later has one image to show; a null list
                        // instead sends an empty count.
                        if (model.getImages_list() != null) {
                            if (model.getImages_list().size() == 0) {
                                model.getImages_list().add(model.getGoods_image());
                            }
                            teaGoodsDetailView.setBanner(model.getGoods_image(), model.getImages_list().size() + "");
                        } else {
                            teaGoodsDetailView.setBanner(model.getGoods_image(), "");
                        }
                        teaGoodsDetailView.setGoodsName(model.getGoods_name(), model.getGoods_jingle());
                        teaGoodsDetailView.setCommentInfo(model.getScore_avg(), model.getComments() + "人评论");
                        teaGoodsDetailView.setGoodsprice("￥" + model.getGoods_price(), "市场价￥" + model.getGoods_marketprice());
                        teaGoodsDetailView.setStoreInfo(model.getStore_name(), model.getDistance(), model.getArea_info() + model.getStore_address());
                        teaGoodsDetailView.loadWebView(model.getDetail());

                        // Loading is hidden only when the reply is non-null; a null reply leaves
                        // the loading state as it was.
                        teaGoodsDetailView.setLoadingVisibility(View.INVISIBLE, 20000);
                    }
                }

                @Override
                public void failure(String code, String message) {
                    teaGoodsDetailView.setLoadingVisibility(View.VISIBLE, 30000);
                }

                @Override
                public void errorKey() {
                    teaGoodsDetailView.errorKey();
                }
            });
        }
    }

    /**
     * Requests one page of commentNum (3) comments from the given offset; with an empty goods id
     * it does nothing.
     */
    public void getComments(int offset) {

        String goodsId = teaGoodsDetailView.getGoodsId();

        if (!Tools.isEmpty(goodsId)) {
            model.getComments(goodsId, offset, commentNum, new ResponseLisener<GoodsComment>() {
                @Override
                public void success(GoodsComment model) {
                    if (model != null) {
                        // A null reply keeps the previously cached comment page, but loading is
                        // still hidden below.
                        goodsComment = model;
                        teaGoodsDetailView.loadComments(model.getDatas());
                    }
                    teaGoodsDetailView.setLoadingVisibility(View.INVISIBLE, 22000);
                }

                @Override
                public void failure(String code, String message) {
                    teaGoodsDetailView.setLoadingVisibility(View.INVISIBLE, 22000);
                }

                @Override
                public void errorKey() {
                    teaGoodsDetailView.errorKey();
                }
            });
        }
    }

    public void goPictureScan() {
        // The picture viewer opens only when the cached record has at least one image.
        if (teaHouseGoods != null && teaHouseGoods.getImages_list() != null && teaHouseGoods.getImages_list().size() != 0) {

            Intent intent = new Intent();

            intent.putStringArrayListExtra("images", (ArrayList<String>) teaHouseGoods.getImages_list());

            teaGoodsDetailView.goPictureScan(intent);
        }
    }

    public void goSubmitOrder(int Number) {

        if (teaHouseGoods != null) {

            // A storage value that is empty or exactly "0" blocks ordering with a stock toast.
            if (Tools.isEmpty(teaHouseGoods.getGoods_storage()) || "0".equals(teaHouseGoods.getGoods_storage())) {
                teaGoodsDetailView.goToast("库存不足");
            } else {
                Intent intent = new Intent();
                // For is_virtual "0" the id and quantity are packed into one extra with ifcar "0"
                // (goods 12, quantity 2 gives "12|2"); otherwise they go into separate goods_id
                // and goods_num extras.
                if ("0".equals(teaHouseGoods.getIs_virtual())) {
                    intent.putExtra("goods_id", teaHouseGoods.getGoods_id() + "|" + Number);
                    intent.putExtra("ifcar", "0");
                } else {
                    intent.putExtra("goods_id", teaHouseGoods.getGoods_id());
                    intent.putExtra("goods_num", Number + "");
                }

                teaGoodsDetailView.goSubmitOrder(intent, teaHouseGoods.getIs_virtual());
            }
        }
    }

    public void goCallPhone() {

        if (teaHouseGoods != null) {
            if (!Tools.isEmpty(teaHouseGoods.getStore_phone())) {
                teaGoodsDetailView.goCallPhone(teaHouseGoods.getStore_phone());
            }
        }
    }

    public void goLocation() {

        if (teaHouseGoods != null) {
            // Both store coordinates must be non-empty; otherwise the view only gets a toast.
            if (!Tools.isEmpty(teaHouseGoods.getStore_latitude()) && !Tools.isEmpty(teaHouseGoods.getStore_longitude())) {

                Intent intent = new Intent();
                intent.putExtra("lant_id", teaHouseGoods.getStore_latitude());
                intent.putExtra("lon_id", teaHouseGoods.getStore_longitude());
                intent.putExtra("address", teaHouseGoods.getStore_address());
                intent.putExtra("store", teaHouseGoods.getStore_name());

                teaGoodsDetailView.goLocation(intent);
            } else {
                teaGoodsDetailView.goToast("商家暂无经纬度定位");
            }
        }
    }

    /**
     * Success marks the goods as collected and any failure as not collected; a login-key error
     * changes nothing.
     */
    public void checkCollect() {
        String key = teaGoodsDetailView.getMyKey();
        if (!Tools.isEmpty(key)) {
            String id = teaGoodsDetailView.getGoodsId();
            if (!Tools.isEmpty(id)) {
                goodsCollectModel.isCollect(key, id, "goods", new ResponseLisener<EmptyBean>() {
                    @Override
                    public void success(EmptyBean model) {
                        teaGoodsDetailView.isCollect(true);
                    }

                    @Override
                    public void failure(String code, String message) {
                        teaGoodsDetailView.isCollect(false);
                    }

                    @Override
                    public void errorKey() {

                    }
                });
            }
        }
    }

    /**
     * method is passed to the collect model and echoed back to the view, so the view knows which
     * action the result belongs to.
     */
    public void toCollect(final String method) {
        String key = teaGoodsDetailView.getMyKey();
        if (!Tools.isEmpty(key)) {
            String id = teaGoodsDetailView.getGoodsId();
            if (!Tools.isEmpty(id)) {
                goodsCollectModel.collect(key, id, method, "goods", new ResponseLisener<EmptyBean>() {
                    @Override
                    public void success(EmptyBean model) {
                        teaGoodsDetailView.collectSuccess(true, method);
                    }

                    @Override
                    public void failure(String code, String message) {
                        teaGoodsDetailView.collectSuccess(false, method);
                    }

                    @Override
                    public void errorKey() {

                    }
                });
            }
        }
    }

    public void seeAllComments() {
        // Needs a cached comment page; the whole page is serialized under "comments" along with
        // goods_id for GoodsCommentActivity.
        if (goodsComment != null) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("comments", goodsComment);
            intent.putExtras(mBundle);
            intent.putExtra("goods_id", teaGoodsDetailView.getGoodsId());
            teaGoodsDetailView.seeAllComments(intent, GoodsCommentActivity.class);
        }
    }

}
