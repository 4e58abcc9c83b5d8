/*
 * Drives the category screen: loads top-level and second-level category lists, the full
 * second-level list and the category banner through ProductModel, and feeds them to ITypeView
 * together with their loading indicators. Second-level lists are cached in memory by parent id, so
 * revisiting a parent skips the request unless a fresh one is asked for.
 */
package com.zenrilix.zenrilix.frame.home.productsfragment;

import android.view.View;

import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPresenter {
    private ITypeView typeView;
    private IProductModel productModel;
    /**
     * Holds the last list received for each non-empty parent_id; entries are replaced on each new
     * response and never removed.
     */
    private Map<String, List<GoodsType>> map_data = new HashMap<>();

    public ProductPresenter(ITypeView typeView) {
        this.typeView = typeView;
        productModel = new ProductModel("TypeFragment");
    }

    /**
     * 获取类型列表
     *
     * @param parent_id
     */
    public void getTypeList(final String parent_id, boolean newRequest) {
        // An empty parent_id means the top-level list, which is never served from or stored in the
        // cache.
        if (!Tools.isEmpty(parent_id)) {
            List<GoodsType> datas = map_data.get(parent_id);
            if (datas != null && !newRequest) {
                typeView.loadTypeList(false, datas);
                typeView.setSecondLoadingVisibility(View.INVISIBLE, 20000);
                return;
            }
        }
        // A forced refresh does not show the spinner, so the indicator stays however it was while
        // the request runs.
        if(!newRequest) {
            typeView.setSecondLoadingVisibility(View.VISIBLE, 20000);
        }
        productModel.getTypeList(newRequest,parent_id, new ResponseLisener<GoodsType>() {
            @Override
            public void success(GoodsType model) {
                if (Tools.isEmpty(parent_id)) {
					typeView.loadTypeList(true, model.getDatas());
                } else {
					typeView.loadTypeList(false, model.getDatas());
                    map_data.put(parent_id, model.getDatas());
                }
				typeView.setSecondLoadingVisibility(View.INVISIBLE, 20000);
            }

            @Override
            public void failure(String code, String msg) {
				// On failure the indicator is set visible, with timeout 30000 instead of 20000.
				typeView.setSecondLoadingVisibility(View.VISIBLE, 30000);
            }

			@Override
			public void errorKey() {
				typeView.errorKey();
				typeView.setSecondLoadingVisibility(View.VISIBLE, 30000);
			}
		});
    }

    public void getAllSeconType() {
        typeView.setLoadingVisibility(View.VISIBLE, 20000);
        productModel.getSecondAllType(new ResponseLisener<GoodsType>() {
            @Override
            public void success(GoodsType model) {
                typeView.loadSeconTypeAll(model.getDatas());
                typeView.setLoadingVisibility(View.INVISIBLE, 20000);
            }

            @Override
            public void failure(String code, String msg) {
				typeView.setLoadingVisibility(View.VISIBLE, 30000);
            }

			@Override
			public void errorKey() {
				typeView.setLoadingVisibility(View.VISIBLE, 30000);
			}
		});
    }

    /**
     * 获得banner
     */
	public void getTypeBanner(boolean newRequest) {
		typeView.setTypeBannerLoadingVisibility(View.VISIBLE, 20000);
        productModel.getTypeBanner(newRequest,new ResponseLisener<ADInfo>() {
            @Override
            public void success(ADInfo model) {
				typeView.setTypeBannerLoadingVisibility(View.INVISIBLE, 20000);
                // Hidden first, then shown again with timeout 30000 when the response carries no
                // data, so an empty banner is handled the same as a failed one.
                if (model == null || model.getDatas() == null) {
					typeView.setTypeBannerLoadingVisibility(View.VISIBLE, 30000);
                } else {
					typeView.loadTypeBanner(model.getDatas());
                }
            }

            @Override
            public void failure(String code, String msg) {
				typeView.setTypeBannerLoadingVisibility(View.VISIBLE, 30000);
            }

			@Override
			public void errorKey() {
				typeView.errorKey();
			}
		});
    }
}
