/*
 * Shows the user's addresses in a pull-to-refresh list backed by SearchAddresspresenter, which
 * loads pages, deletes entries and sets the default. Pulling down reloads from offset 0, and
 * pulling up asks for the next page at the current list size. loadAddressDatas merges each page
 * into addressList and keeps listSelected at one flag per address. Editing or adding opens
 * AddAddressActivity, and a return with result code 111 reloads the list from the start.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.address.AddressAdapter;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.address.addaddress.AddAddressActivity;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表；extra "select" 为 true 时点击地址以结果码 112 带回 "addressInfo"
 */
public class SearchAddressActivity extends BaseActivity implements ISearchAdedressView {
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.btn_add)
    Button btn_add;

    private SearchAddresspresenter searchAddresspresenter;
    private AddressAdapter addressAdapter;
    /**
     * Mutated in place and never reassigned; getAddressList hands this same instance to the
     * presenter.
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Parallel to addressList: each loaded address gets a false flag at the same index.
     */
    private List<Boolean> listSelected = new ArrayList<>();
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchaddress);
        isSelect = getIntent().getBooleanExtra("select", false);
        if (isSelect) {
            setToolBarTitle("选择收货地址");
        } else {
            setToolBarTitle("地址管理");
        }
        initView();
        // The listeners set in initView read searchAddresspresenter only when they fire, so
        // creating it after initView is fine.
        searchAddresspresenter = new SearchAddresspresenter(this);
        searchAddresspresenter.getAddressDatas(0, false);
    }

    private void initView() {
        addressAdapter = new AddressAdapter(this, addressList);
        listview.setAdapter(addressAdapter);
        addressAdapter.setLisenter(new AddressAdapter.AddressEditLisenter() {
            @Override
            public void delete(final int position, final String address_id) {
                showCustomerDialog("确定删除该地址？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only which == 0 deletes; any other value leaves the list as it is.
                        if (which == 0) {
                            searchAddresspresenter.deleteAddress(position, address_id);
                        }
                    }
                });
            }

            @Override
            public void setDefaultAdd(int position, String address_id) {
                // position is not used; only the address id is passed on.
                searchAddresspresenter.setDefaultAdd(address_id);
            }

            @Override
            public void toEdit(int position, Address address) {
                Intent intent = new Intent(SearchAddressActivity.this, AddAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressInfo", address);
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In management mode a row tap does nothing; edits go through the adapter's
                // callbacks instead.
                if (isSelect) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressInfo", addressList.get(position));
                    intent.putExtras(bundle);
                    setResult(112, intent);
                    finish();
                }
            }
        });
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                searchAddresspresenter.getAddressDatas(0, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The offset is the number of addresses already shown. For example, with 10
                // loaded, the next request starts at 10 and its results are appended.
                searchAddresspresenter.getAddressDatas(addressList.size(), true);
            }
        });
    }

    @OnClick(R.id.btn_add)
    public void btn_add() {
        searchAddresspresenter.cilckBottomBtn();
    }

    @Override
    public String getMYKey() {
        return getLoginKey();
    }

    @Override
    public void loadAddressDatas(List<Address> datas, int offset) {
        // Offset 0 means a fresh first page, so both lists are cleared together to stay aligned.
        if (offset == 0) {
            addressList.clear();
            listSelected.clear();
        }
        addressList.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            listSelected.add(false);
        }
        addressAdapter.notifyDataSetChanged();
        // Only a later page that comes back empty shows the no-more toast; an empty first page
        // shows nothing.
        if (offset != 0 && datas.size() == 0) {
            showTaost("没有更多地址了");
        }
    }

    @Override
    public List<Address> getAddressList() {
        return addressList;
    }

    @Override
    public List<Boolean> getListSelected() {
        return listSelected;
    }

    @Override
    public void setDeleteNum(boolean isEdit, int num) {
        if (isEdit) {
            btn_add.setText("删除(" + num + ")");
        } else {
            btn_add.setText("添加新地址");
        }
    }

    @Override
    public void deleteAddressSucess() {
        // Drops flags from the end until listSelected is no longer than addressList. For example,
        // 5 flags with 4 addresses left after one removal gives 4 flags. Earlier flags keep their
        // positions.
        while (listSelected.size() > addressList.size()) {
            listSelected.remove(listSelected.size() - 1);
        }
        addressAdapter.notifyDataSetChanged();
        showTaost("删除成功");
    }

    @Override
    public void toAddNewAddress(Intent intent) {
        intent.setClass(this, AddAddressActivity.class);
        startActivityForResult(intent, 111);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // Style 22000 marks a pull-to-refresh load, so no dialog is shown. Hiding calls
        // onRefreshComplete to end the pull indicator, and a VISIBLE call for this style does
        // nothing.
        if (viewStyle == 22000) {
            if (visibale == View.INVISIBLE) {
                pullToRefreshScrollView.onRefreshComplete();
            }
        } else if (visibale == View.VISIBLE) {
            showDialog(this, "加载中...");
        } else {
            dismissDialog();
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen returning 111 triggers a full reload from
        // offset 0. Other results keep the current list.
        if (resultCode == 111) {
            searchAddresspresenter.getAddressDatas(0, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with this screen's tag, so their callbacks do not reach a
        // destroyed activity.
        MyApplication.getRequestQueue().cancelAll(ISearchAdedressView.tag);
    }
}
