/*
 * Shows all comments for one goods item in a list inside a pull-to-refresh scroll view, loaded
 * page by page through the presenter. The adapter's item count doubles as the next request offset.
 * Pulling down asks for offset 0 and replaces the list, while pulling up asks from the current
 * count and appends. Comments passed in the starting intent seed the list, so the first request
 * continues after them.
 */
package com.zenrilix.zenrilix.frame.goods.goodscomment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.teahouse.TeaGoodsCommentsAdapter;
import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends BaseActivity implements IGoodsCommentView{
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.listview)
    MyListView listview;

    private TeaGoodsCommentsAdapter commentsAdapter;
    private String goodsId;
    private GoodsCommentPresenter commentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodscomment);
        setToolBarTitle("全部评价");
        initView();
    }

    private void initView() {
        // The presenter must exist before the first getAllComments call below and before any
        // refresh listener can fire.
        commentPresenter = new GoodsCommentPresenter(this);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        GoodsComment comments = (GoodsComment) intent.getSerializableExtra("comments");
        // Example: an intent carrying 3 comments shows them at once and requests the next page
        // from offset 3; without comments the first page is fetched from 0.
        if(comments != null) {
            commentsAdapter = new TeaGoodsCommentsAdapter(this, comments.getDatas());
            listview.setAdapter(commentsAdapter);
            commentPresenter.getAllComments(commentsAdapter.getCount(), goodsId);
        }else {
            commentPresenter.getAllComments(0, goodsId);
        }
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                commentPresenter.getAllComments(0, goodsId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The adapter is created lazily here and in loadComments, because it is absent
                // when no comments came with the intent and no response has arrived yet.
                if (commentsAdapter == null) {
                    commentsAdapter = new TeaGoodsCommentsAdapter(GoodsCommentActivity.this, new ArrayList<GoodsComment>());
                    listview.setAdapter(commentsAdapter);
                }
                commentPresenter.getAllComments(commentsAdapter.getCount(), goodsId);
            }
        });
    }

    @Override
    public void loadComments(int offset, List<GoodsComment> commentsList) {
        if (commentsAdapter == null) {
            commentsAdapter = new TeaGoodsCommentsAdapter(GoodsCommentActivity.this, new ArrayList<GoodsComment>());
            listview.setAdapter(commentsAdapter);
        }
        // Offset 0 marks a fresh first page, so it replaces whatever is shown; any other offset is
        // a later page and is appended.
        if (offset == 0) {
            commentsAdapter.replaceAll(commentsList);
            return;
        }
        commentsAdapter.addAll(commentsList);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // 4 is the value of View.INVISIBLE, which the presenter sends after every response, so
        // this ends the refresh animation; VISIBLE and viewStyle are ignored.
        if(visibale == 4){
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void goToast(String msg) {
        showTaost(msg);
    }

    @Override
    public void errorKey() {

    }
}
