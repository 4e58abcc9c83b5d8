/*
 * Drives the shipping-address list screen by reading the login key and list state from the view,
 * calling the model to load, delete or set a default address, and pushing results back to the
 * view. Each network call starts only when its key or address id is non-empty. Loading and
 * deleting show a loading indicator first and hide it again after success or failure. On a
 * login-key error only the view's errorKey runs, so the indicator is left as it is. The presenter
 * edits the view's own lists in place rather than keeping copies.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import android.content.Intent;
import android.view.View;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

/**
 * 所有收货地址列表页面
 */
public class SearchAddresspresenter {

    private ISearchAdedressView searchAdedressView;
    private ISearchAddressModel searchAddressModel;

    public SearchAddresspresenter(ISearchAdedressView searchAdedressView) {
        this.searchAdedressView = searchAdedressView;
        // The model gets the fixed tag "SearchAddressActivity", which it attaches to every request
        // it makes.
        searchAddressModel = new SearchAddressModel("SearchAddressActivity");
    }

    /**
     * The offset goes to the model and comes back to loadAddressDatas unchanged. isRefresh picks
     * the value passed with setLoadingVisibility: 22000 when true and 10000 when false. The same
     * value is used again when hiding, so show and hide always match.
     */
    public void getAddressDatas(final int offset, final boolean isRefresh) {
        String loginkey = searchAdedressView.getMYKey();
        // With an empty login key nothing happens at all: no indicator and no request.
        if (!Tools.isEmpty(loginkey)) {
            if (isRefresh) {
                searchAdedressView.setLoadingVisibility(View.VISIBLE, 22000);// 设置正在加载条的显示
            } else {
                searchAdedressView.setLoadingVisibility(View.VISIBLE, 10000);// 设置正在加载条的显示
            }
            searchAddressModel.getAllAddressList(offset, loginkey, new ResponseLisener<Address>() {
                @Override
                public void success(Address model) {
                    // A null reply or null data skips loading, but the indicator below is still
                    // hidden.
                    if (model != null && model.getDatas() != null) {
                        searchAdedressView.loadAddressDatas(model.getDatas(), offset);
                    }
                    if (isRefresh) {
                        searchAdedressView.setLoadingVisibility(View.INVISIBLE, 22000);// 设置正在加载条的显示
                    } else {
                        searchAdedressView.setLoadingVisibility(View.INVISIBLE, 10000);// 设置正在加载条的显示
                    }
                }

                @Override
                public void failure(String code, String message) {
                    searchAdedressView.goToast(message);
                    if (isRefresh) {
                        searchAdedressView.setLoadingVisibility(View.INVISIBLE, 22000);// 设置正在加载条的显示
                    } else {
                        searchAdedressView.setLoadingVisibility(View.INVISIBLE, 10000);// 设置正在加载条的显示
                    }
                }

                @Override
                public void errorKey() {
                    searchAdedressView.errorKey();
                }
            });
        }
    }

    /**
     * In edit mode this counts the selected rows. For example, [true, false, true] calls
     * setDeleteNum(true, 2). Outside edit mode it always reports 0.
     */
    public void changeEditSts(boolean isEdit) {
        // 改变编辑状态
        if (isEdit) {// 删除
            // 如果是删除状态，统计所选择的地址数量
            List<Boolean> datas = searchAdedressView.getListSelected();
            int num = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i)) {
                    num += 1;
                }
            }
            searchAdedressView.setDeleteNum(isEdit, num);

        } else {// 继续编辑

            searchAdedressView.setDeleteNum(isEdit, 0);
        }
    }

    public void cilckBottomBtn() {
        // An empty Intent is handed to the view, which is left to fill it in and use it.
        Intent intent = new Intent();
        searchAdedressView.toAddNewAddress(intent);
    }
    /**
     * The row is removed only after the server confirms the deletion. position is used as-is when
     * the reply arrives, so it must still index the same entry in the view's list at that point.
     */
    public void deleteAddress(final int position, String addressid) {
        if (!Tools.isEmpty(addressid)) {
            searchAdedressView.setLoadingVisibility(View.VISIBLE, 10000);// 设置正在加载条的显示
            searchAddressModel.deleteAddress(searchAdedressView.getMYKey(), addressid, new ResponseLisener<Address>() {
                @Override
                public void success(Address model) {
                    // 同时删除相应的数据
                    List<Address> datas_address = searchAdedressView.getAddressList();
                    // The row is taken out of the view's own list before deleteAddressSucess, so
                    // the view sees the shortened list.
                    datas_address.remove(position);// 移除该项
                    searchAdedressView.deleteAddressSucess();
                    searchAdedressView.setLoadingVisibility(View.INVISIBLE, 10000);// 设置正在加载条的显示
                }

                @Override
                public void failure(String code, String message) {
                    searchAdedressView.goToast(message);
                    searchAdedressView.setLoadingVisibility(View.INVISIBLE, 10000);// 设置正在加载条的显示
                }

                @Override
                public void errorKey() {
                    searchAdedressView.errorKey();
                }
            });
        }
    }

    /**
     * 设置默认
     */
    public void setDefaultAdd(String addressid) {
        if (!Tools.isEmpty(addressid)) {
            // This call shows no loading indicator, and its three callbacks take no action on the
            // reply.
            searchAddressModel.setDefaultAddress(searchAdedressView.getMYKey(), addressid, new ResponseLisener<EmptyBean>() {
                @Override
                public void success(EmptyBean model) {

                }

                @Override
                public void failure(String code, String message) {

                }

                @Override
                public void errorKey() {

                }
            });
        }
    }

    /**
     * 获取所选择地址的拼接字符串id
     * @param delete 是否要删除已选择所有项
     */
    private String getSelectAddress(boolean delete) {
        List<Boolean> datas_select = searchAdedressView.getListSelected();
        List<Address> datas_address = searchAdedressView.getAddressList();
        String s = "";
        // The ids are joined only when both lists exist and are the same length, so each flag
        // lines up with its address. Otherwise the method returns "".
        if (datas_select != null && datas_address != null && datas_select.size() == datas_address.size()) {//　创建了一个变长字符串
            StringBuffer adress_id = new StringBuffer("");
            // For example, flags [true, false, true] with ids 3, 5 and 8 build "3,8,". The
            // trailing comma is cut below.
            for (int i = 0; i < datas_address.size(); i++) {// 得到地址的id
                if (datas_select.get(i)) {
                    adress_id.append(datas_address.get(i).getAddress_id() + ",");
                    if(delete){
                        // The entry is removed from both lists so they stay aligned. i-- makes the
                        // next pass check the same index again, which now holds the following
                        // entry, and the loop bound shrinks with the list. In the example above,
                        // the lists end as [false] and [5].
                        datas_select.remove(i);
                        datas_address.remove(i);
                        i--;
                    }
                }
            }
            // This drops the last comma. If nothing was selected the buffer is empty and the
            // result is "".
            s = adress_id.length() == 0 ? "" : adress_id.substring(0, adress_id.length() - 1).toString();
        }
        return s;
    }
}
