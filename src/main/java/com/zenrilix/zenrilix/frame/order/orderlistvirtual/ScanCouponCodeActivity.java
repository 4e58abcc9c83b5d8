/*
 * Shows the redeem codes of one virtual order: the order arrives as a serializable intent extra,
 * its validity date goes into the header text and its code list feeds a CouponCodeAdapter.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.CouponCodeAdapter;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;

public class ScanCouponCodeActivity extends BaseActivity{

    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scancouponcode);
        setToolBarTitle("查看兑换码");

        // Without the "Virtualorder" extra, nothing but the title is filled in; the key must match
        // the one used by whoever starts this screen.
        VirtualOrder virtualOrder = (VirtualOrder) getIntent().getSerializableExtra("Virtualorder");
        if(virtualOrder!=null){
            tv_state.setText("有效期至：" + virtualOrder.getVr_indate());
            CouponCodeAdapter adapter = new CouponCodeAdapter(this,virtualOrder.getCode());
            listview.setAdapter(adapter);
        }
    }



}
