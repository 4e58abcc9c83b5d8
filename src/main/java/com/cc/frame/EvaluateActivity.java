/*
 * Lets the user rate one order item with one to five stars and a text comment, then posts the
 * rating to the goods_comment_add endpoint. onCreate runs initialize, which builds the star state,
 * binds views and networking, fills the item's name, count, price and picture from static fields
 * of EvaluateListActivity, and wires the listeners. Star clicks keep map_cb and the five check
 * boxes in step. The submit click counts the true entries in map_cb as the score, requires both a
 * comment and a score, and only then calls postcommon. A response code of "200" closes the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends Activity {

	private RelativeLayout rlay_evaluate_title_back,rlay_evaluate_submit;
	private TextView tv_evaluate_text,tv_evaluate_number_item,tv_evaluate_one_price;
	private EditText et_evaluate_text;
	private ImageView image_evaluate_item;
	private CheckBox cb_evalueate_1,cb_evalueate_2,cb_evalueate_3,cb_evalueate_4,cb_evalueate_5;
	/**
	 * Five boxes in star order; index i here must match key i in map_cb, because the click
	 * handlers copy map_cb.get(i) onto list_cb.get(i).
	 */
	private List<CheckBox> list_cb;
	/**
	 * Star state keyed 0 to 4; key i is true when star i+1 is lit. Its size of 5 bounds every loop
	 * over the stars.
	 */
	private Map<Integer,Boolean> map_cb;
	private String url_common_add;
	private RequestQueue mRequestQueue;
	private Gson gson;
	private SharedPreferences share;
	/**
	 * login_key is read once in findID. str_evaluate and star are set by the submit click and read
	 * later by getParams, when Volley builds the request body.
	 */
	private String login_key,str_evaluate;
	private int star;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pingjia);
		initialize();
	}
	
	/**
	 * Order matters: findID must run before initstate because getima needs mRequestQueue and the
	 * image view. initmap must run before any click handler reads map_cb.
	 */
	private void initialize() {
		initmap();
		findID();
		initstate();
		myclcik();
	}
	
	private void initmap() {
		map_cb = new HashMap<Integer, Boolean>();
		for(int i = 0 ; i < 5 ; i++){
			map_cb.put(i, false);
		}
	}
	
	private void findID() {
		rlay_evaluate_title_back = (RelativeLayout)findViewById(R.id.rlay_evaluate_title_back);
		rlay_evaluate_submit = (RelativeLayout)findViewById(R.id.rlay_evaluate_submit);
		et_evaluate_text = (EditText)findViewById(R.id.et_evaluate_text);
		tv_evaluate_text = (TextView)findViewById(R.id.tv_evaluate_text);
		tv_evaluate_number_item = (TextView)findViewById(R.id.tv_evaluate_number_item);
		tv_evaluate_one_price = (TextView)findViewById(R.id.tv_evaluate_one_price);
		image_evaluate_item = (ImageView)findViewById(R.id.image_evaluate_item);
		cb_evalueate_1 = (CheckBox)findViewById(R.id.cb_evalueate_1);
		cb_evalueate_2 = (CheckBox)findViewById(R.id.cb_evalueate_2);
		cb_evalueate_3 = (CheckBox)findViewById(R.id.cb_evalueate_3);
		cb_evalueate_4 = (CheckBox)findViewById(R.id.cb_evalueate_4);
		cb_evalueate_5 = (CheckBox)findViewById(R.id.cb_evalueate_5);
		list_cb = new ArrayList<CheckBox>();
		list_cb.add(cb_evalueate_1);
		list_cb.add(cb_evalueate_2);
		list_cb.add(cb_evalueate_3);
		list_cb.add(cb_evalueate_4);
		list_cb.add(cb_evalueate_5);
		mRequestQueue = Volley.newRequestQueue(this);
		gson = new Gson();
		url_common_add = CCActivity.url +"/app/index.php?act=member_order&op=goods_comment_add";
		share = getSharedPreferences("login", MODE_PRIVATE);
		// An empty string when no key is stored under "login"/"key"; it is sent as is with the
		// comment.
		login_key = share.getString("key", "");
	}
	
	private void initstate() {
		tv_evaluate_text.setText(EvaluateListActivity.evaluate_name);
		tv_evaluate_number_item.setText(EvaluateListActivity.evaluate_num);
		tv_evaluate_one_price.setText(EvaluateListActivity.evaluate_price);
		getima();
	}
	
	private void myclcik() {
		rlay_evaluate_title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Clicking box k lights boxes 1 to k and clears the rest. CompoundButton toggles the box
		// before this listener runs, and re-applying the map overrides that toggle. So clicking an
		// already lit box again keeps the same star count instead of unchecking it.
		cb_evalueate_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i = 0;i < map_cb.size() ;i++){
					if(i == 0){
						map_cb.put(i, true);
					}else{
						map_cb.put(i, false);
					}
				}
				for(int i = 0;i < map_cb.size() ;i++){
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		
		// Same pattern with a cut-off at index 1, giving two stars.
		cb_evalueate_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i = 0;i < map_cb.size() ;i++){
					if(i <= 1){
						map_cb.put(i, true);
					}else{
						map_cb.put(i, false);
					}
				}
				for(int i = 0;i < map_cb.size() ;i++){
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		
		// Cut-off at index 2: keys 0 to 2 true, three stars.
		cb_evalueate_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i = 0;i < map_cb.size() ;i++){
					if(i <= 2){
						map_cb.put(i, true);
					}else{
						map_cb.put(i, false);
					}
				}
				for(int i = 0;i < map_cb.size() ;i++){
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		
		// Cut-off at index 3, giving four stars.
		cb_evalueate_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i = 0;i < map_cb.size() ;i++){
					if(i <= 3){
						map_cb.put(i, true);
					}else{
						map_cb.put(i, false);
					}
				}
				for(int i = 0;i < map_cb.size() ;i++){
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		
		// Every index 0 to 4 satisfies i <= 4, so all five boxes are lit.
		cb_evalueate_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i = 0;i < map_cb.size() ;i++){
					if(i <= 4){
						map_cb.put(i, true);
					}else{
						map_cb.put(i, false);
					}
				}
				for(int i = 0;i < map_cb.size() ;i++){
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		
		rlay_evaluate_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				str_evaluate = et_evaluate_text.getText().toString();
				// Reset before counting, since the field keeps the value from the previous
				// attempt. Example: after clicking the third box, keys 0 to 2 are true and star
				// becomes 3.
				star = 0;
				for(int i = 0;i < map_cb.size() ;i++){
					if(map_cb.get(i)){
						star++;
					}
				}
				// The comment is checked before the stars, so if both are missing only the comment
				// prompt appears. Text made only of spaces counts as filled.
				if(str_evaluate.equals("")){
					Toast.makeText(EvaluateActivity.this, "请填写评价内容", Toast.LENGTH_SHORT).show();
				}else if(star == 0){
					Toast.makeText(EvaluateActivity.this, "请选择评价星级", Toast.LENGTH_SHORT).show();
				}else{
					postcommon();
				}
			}
		});
	}
	
	/**
	 * The response JSON is parsed into DelAddress. The returned message is toasted whatever the
	 * code, and finish runs only for "200".
	 */
	private void postcommon() {
		StringRequest postRequest = new StringRequest(Request.Method.POST, url_common_add,  
                new Response.Listener<String>() {  
  
                    @Override  
                    public void onResponse(String s) {  
                        Log.i("dxx", "evaluate_s="+s);  
                        DelAddress address = gson.fromJson(s, DelAddress.class);
                        DelAddressDatas datas = address.getDatas();
                        if(address.getCode().equals("200")){
                        	finish();
                        }
                        Toast.makeText(EvaluateActivity.this, datas.getMsg(), Toast.LENGTH_SHORT).show();
                    }  
                }, new Response.ErrorListener() {  
            @Override  
            public void onErrorResponse(VolleyError volleyError) {  
            }  
        }) {  
            @Override  
            protected Map<String, String> getParams() throws AuthFailureError {  
                Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				map.put("goods_id", EvaluateListActivity.evaluate_id);
				map.put("score", star+"");
				map.put("comment", str_evaluate);
                return map;  
            }  
        };  
        mRequestQueue.add(postRequest);  
	}
	
	/**
	 * Shows icon_empty while loading and icon_error if the load fails. A new ImageLoader and
	 * BitmapCache are made on each call.
	 */
	private void getima() {
		ImageLoader mImageLoader = new ImageLoader(mRequestQueue,new BitmapCache());
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(image_evaluate_item, R.mipmap.icon_empty, R.mipmap.icon_error);
		mImageLoader.get(EvaluateListActivity.evlauate_ima, listener);
	}
}
