/*
 * Drives one favorites list. It reads the login key and category from its view and asks the model
 * for a page from an offset. It turns the outcome into list updates, loading states, a toast or a
 * login reset on the view.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import android.view.View;

import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

public class GoodsCollectPresenter {
    private IGoodsCollectModel collectModel;
    private IGoodsCollectView goodsListView;
    public GoodsCollectPresenter(IGoodsCollectView goodsListView){
        this.collectModel=new GoodsCollextModel(goodsListView.tag);
        this.goodsListView=goodsListView;
    }

    /**
     * Nothing happens, not even a loading state, when the login key or category is empty. isNew
     * shows loading style 20000 before the request.
     */
    public void getCollectList(final int offset, final boolean isNew){
        final String loginkey = goodsListView.getLoginKKey();
        if (!Tools.isEmpty(loginkey)) {
            final String both=goodsListView.getBonth();
            if (!Tools.isEmpty(both)) {
                if (isNew) {
                    goodsListView.setLoadingVisibility(View.VISIBLE,20000);
                }
                collectModel.getCollectList(loginkey,both, offset, new ResponseLisener<CollectBean>() {
                    @Override
                    public void success(CollectBean model) {
                        goodsListView.loadCollectList(model.getDatas(), offset);
                        goodsListView.setLoadingVisibility(View.INVISIBLE,20000);
                        // An empty first page of a fresh load switches the view to style 30000
                        // after the hide above. An empty later page shows a toast instead.
                        if (offset==0&&isNew) {
                            if (model.getDatas() != null&&model.getDatas().size()==0) {
                                goodsListView.setLoadingVisibility(View.VISIBLE, 30000);
                            }
                        }
                        if(offset!=0&&model.getDatas() != null&&model.getDatas().size()==0) {
                                goodsListView.goToast("没有啦");
                        }
                    }

                    @Override
                    public void failure(String code, String message) {
                        // A failed fresh load shows style 30000; a failed refresh or page load
                        // only hides the indicator.
                        if (isNew) {
                            goodsListView.setLoadingVisibility(View.VISIBLE, 30000);
                        } else {
                            goodsListView.setLoadingVisibility(View.INVISIBLE,20000);
                        }
                    }

                    @Override
                    public void errorKey() {
                        goodsListView.errorKey();
                    }
                });
            }
        }
    }

}
