/*
 * Shows the order-evaluation list: a ListView backed by EvaluateAdapter over
 * OrderFragment.list_evaluate, with a title bar that closes the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.EvaluateAdapter;
import com.zenrilix.orderchange.OrderFragment;
import com.zenrilix.tool.SingleRequestQueue;

/**
 * 我的订单-评价
 */
public class EvaluateListActivity extends Activity {

	private RelativeLayout rlay_pingjia_title;
	private ListView lv_evaluate;
	/**
	 * Item details shared with EvaluateActivity, which reads them for its labels, picture and
	 * goods_id. This class declares them but never assigns them.
	 */
	public static String evlauate_ima,evaluate_name,evaluate_num,evaluate_price,evaluate_id;
	private EvaluateAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_evaluate);
		initialize();
	}
	
	private void initialize() {
		findID();
		myadapter();
		myclick();
	}

	private void findID() {
		rlay_pingjia_title = (RelativeLayout)findViewById(R.id.rlay_pingjia_title);
		lv_evaluate = (ListView)findViewById(R.id.lv_evaluate);
	}
	
	private void myadapter() {
		adapter = new EvaluateAdapter(this, OrderFragment.list_evaluate, SingleRequestQueue.getRequestQueue(this));
		lv_evaluate.setAdapter(adapter);
	}
	
	private void myclick() {
		rlay_pingjia_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
