/*
 * Connects the complaint list and detail screens to ComplainModel. Each constructor binds one kind
 * of view and builds a model tagged with that view's tag, so an instance serves only the view it
 * was created with. Both request methods read the login key from the view and send nothing when it
 * is empty. Responses then drive the view's loading indicator, content, toasts and key-error
 * handling.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.view.View;

import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

public class ComplainPresenter {

    private IComplainListView complainListView;
    private IComplainModel complainModel;

    /**
     * Set only by the detail constructor, so it is null in a presenter built for the list view,
     * and complainListView is null in the other case.
     */
    private IComplianDetailView complianDetailView;

    public ComplainPresenter(IComplainListView IComplainListView) {
        this.complainListView = IComplainListView;
        complainModel = new ComplainModel(IComplainListView.tag);
    }

    public ComplainPresenter(IComplianDetailView iComplianDetailView) {
        this.complianDetailView = iComplianDetailView;
        complainModel = new ComplainModel(iComplianDetailView.tag);
    }

    /**
     * isNew marks a fresh load that shows the loading view first; paging calls with isNew false
     * skip it.
     */
    public void getComplainList(final int offset, final boolean isNew) {
        String key = complainListView.getMyKey();
        if (!Tools.isEmpty(key)) {

            if (isNew)
                complainListView.setLoadingVisibility(View.VISIBLE, 20000);

            complainModel.getComplainList(key, offset, new ResponseLisener<Complain>() {
                @Override
                public void success(final Complain model) {

                    // The view's isNew flag depends only on offset, not on the isNew argument;
                    // offset 0 passes true, and a later page such as offset 6 passes false.
                    if (offset == 0) {
                        complainListView.loadComplainList(model.getDatas(), true);
                    } else {
                        complainListView.loadComplainList(model.getDatas(), false);
                    }
                    complainListView.setLoadingVisibility(View.INVISIBLE, 20000);
                    // An empty first page on a fresh load shows the loading view again with 30000
                    // instead of leaving it hidden. An empty later page only shows a toast.
                    if (offset == 0 && isNew && model.getDatas() != null && model.getDatas().size() == 0) {
                        complainListView.setLoadingVisibility(View.VISIBLE, 30000);
                    }
                    if (offset != 0 && model.getDatas() != null && model.getDatas().size() == 0) {
                        complainListView.goToast("没有啦");
                    }
                }

                @Override
                public void failure(String code, String msg) {

                    // A failed fresh load shows the loading view with 30000, as an empty first
                    // page does; a failed page load only hides it.
                    if (isNew) {
                        complainListView.setLoadingVisibility(View.VISIBLE, 30000);
                    } else {
                        complainListView.setLoadingVisibility(View.INVISIBLE, 20000);
                    }
                }

                @Override
                public void errorKey() {
                    complainListView.errorKey();
                }
            });
        }
    }


    public void getComplainDetail(String complainId) {

        String key = complianDetailView.getMyKsy();
        if (!Tools.isEmpty(key)) {
            // An empty id shows a toast and returns before any loading view or request.
            if (Tools.isEmpty(complainId)) {
                complianDetailView.goToast("投诉编号不能为空");
                return;
            } else {
                complianDetailView.setLoadingVisibility(View.VISIBLE, 20000);

                complainModel.getComplainDetail(key, complainId, new ResponseLisener<Complain>() {
                    @Override
                    public void success(final Complain model) {
                        // A null model is shown as an error, and the loading view is hidden in
                        // both branches.
                        if (model != null) {
                            complianDetailView.loadDetail(model);
                        } else {
                            complianDetailView.loadError();
                        }
                        complianDetailView.setLoadingVisibility(View.INVISIBLE, 20000);
                    }

                    @Override
                    public void failure(String code, String msg) {
                        complianDetailView.setLoadingVisibility(View.INVISIBLE, 20000);
                        complianDetailView.loadError();
                    }

                    @Override
                    public void errorKey() {
                        complianDetailView.errorKey();
                    }
                });

            }
        }

    }

}
