/*
 * Shows the detail of one notification chosen in NewsFragment. When its view is created, it
 * retitles the host NewsActivity through that activity's static fields. It then fills three text
 * views from the NewsFragment.list_news entry at index NewsFragment.pos.
 */
package com.zenrilix.myfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.frame.NewsActivity;
import com.zenrilix.zenrilix.R;
import com.zalnetor.mytool.UseMethod;

/**
 * 该类功能为通知详情
 */

public class NewsDetailsFragment extends Fragment implements UseMethod {

    private String url_news_details;
    private View view;
    private TextView tv_news_details_time, tv_news_details_1, tv_news_details_2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_news_details, null);
        initialize();
        return view;
    }

    @Override
    public void initialize() {

        //创建ID
        findID();
        //设置点击事件
        myclick();
    }

    @Override
    public void findID() {
        tv_news_details_time = (TextView) view.findViewById(R.id.tv_news_details_time);
        tv_news_details_1 = (TextView) view.findViewById(R.id.tv_news_details_1);
        tv_news_details_2 = (TextView) view.findViewById(R.id.tv_news_details_2);

        // Writes to NewsActivity's shared statics, so the host activity's title view must exist
        // before this fragment inflates.
        NewsActivity.state_news_title = 2;
        NewsActivity.tv_news_title.setText("通知消息");

        // NewsFragment.list_news and NewsFragment.pos must already be set, and pos must be a valid
        // index, before this fragment is created.
        tv_news_details_1.setText(NewsFragment.list_news.get(NewsFragment.pos).getFrom_member_name());
        tv_news_details_2.setText(NewsFragment.list_news.get(NewsFragment.pos).getMessage_body());
        // Only the first ten characters of the message time are shown; a shorter string makes
        // substring throw StringIndexOutOfBoundsException.
        tv_news_details_time.setText(NewsFragment.list_news.get(NewsFragment.pos).getMessage_time().substring(0,10));
    }

    @Override
    public void myclick() {

    }
}
