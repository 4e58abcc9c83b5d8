/*
 * Hosts NewsFragment in frame_news and routes back navigation through the static state_news_title
 * flag. When the flag is 2, back pops the fragment back stack; otherwise the activity finishes.
 * The title view is exposed through a static field.
 */
package com.cc.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.myfragment.NewsFragment;
import com.zalnetor.mytool.UseMethod;

public class NewsActivity extends FragmentActivity implements UseMethod{
	private RelativeLayout rlay_news_back;
	private FragmentManager manager;
	/**
	 * Static flag read by both back paths; it starts at 0, so back finishes until it is set to 2.
	 */
	public static int state_news_title;
	public static TextView tv_news_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_fragment);
		initialize();
	}
	@Override
	public void initialize() {
		findID();
		myclick();
	}
	@Override
	public void findID() {
		rlay_news_back = (RelativeLayout)findViewById(R.id.rlay_news_back);
		tv_news_title = (TextView)findViewById(R.id.tv_news_title);
		manager = getSupportFragmentManager();
		// gofragment runs from findID, so the fragment transaction is committed during onCreate.
		gofragment();
	}
	@Override
	public void myclick() {
		rlay_news_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule as onBackPressed, so the on-screen back row and the system back key
				// behave alike.
				if(state_news_title == 2){
					getSupportFragmentManager().popBackStack();
				}else{
					finish();
				}
			}
		});
	}
	private void gofragment() {
		//获得FragmentTransaction 实例
        FragmentTransaction mFragTransaction = manager.beginTransaction();
        //获得frgment的实例
        Fragment mFrag = new NewsFragment();
        //调用replace()方法
        mFragTransaction.replace(R.id.frame_news, mFrag);
        // The first transaction is itself on the back stack, so each pop undoes one recorded
        // transaction, this one included.
        mFragTransaction.addToBackStack(null);
        mFragTransaction.commit();
	}
	@Override
	public void onBackPressed(){
		// Replaces the default handling, which would pop the back stack first; here the activity
		// finishes whenever the flag is not 2, even with fragments stacked.
		if(state_news_title == 2){
			getSupportFragmentManager().popBackStack();
		}else{
			finish();
		}
	}
}
