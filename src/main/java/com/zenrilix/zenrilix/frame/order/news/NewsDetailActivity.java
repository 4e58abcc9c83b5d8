/*
 * Displays one system message passed from NewsActivity under the extra key NewsDatas, showing its
 * time, sender name and body.
 */
package com.zenrilix.zenrilix.frame.order.news;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.news.NewsDatas;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;

public class NewsDetailActivity extends BaseActivity {
    @Bind(R.id.message_time)
    TextView message_time;
    @Bind(R.id.message_type)
    TextView message_type;
    @Bind(R.id.message_detail)
    TextView message_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        setToolBarTitle("通知消息");

        // Without the extra, the activity finishes at once and returns before touching the bound
        // views.
        NewsDatas bean = (NewsDatas) getIntent().getSerializableExtra("NewsDatas");
        if (bean == null) {
            finish();
            return;
        }
        message_time.setText(bean.getMessage_time());
        // The message_type view shows the sender's member name, not a message type.
        message_type.setText(bean.getFrom_member_name());
        message_detail.setText(bean.getMessage_body());
    }
}
