/*
 * Loads the stores for one area and category, fetches each store's goods, and shows them in a
 * pull-to-refresh list that the user can filter by price or distance, sort, or search by text.
 * initialize either geocodes the current coordinates first (getCityName, then getCityId) or goes
 * straight to postGson, which loads the stores and has getfirstlist request goods once per store.
 * Store rows live in firstdatas (master) and firstdatas_0 (working copy). Goods live in map_first,
 * keyed by store index, and in list_first_1, which is kept parallel to firstdatas_0. Filters
 * rebuild the working copies from the masters, then remove or swap entries at the same indices in
 * both lists before listAdapter redraws. A location client keeps writing fresh coordinates into
 * StartActivity while the activity is alive.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.cityclass.CityAddressComponent;
import com.baidu.cityclass.CityResult;
import com.baidu.cityclass.MyCity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.firstcityclass.FirstCity;
import com.zenrilix.firstcityclass.FirstCityDatas;
import com.zenrilix.myadapter.FirstListAdapter;
import com.zenrilix.myadapter.MyFirstAdapter;
import com.zenrilix.myclass.FirstDatas;
import com.zenrilix.myclass.FirstGoodsList;
import com.zenrilix.myclass.FirstList;
import com.zenrilix.myclass.FirstStore;
import com.zenrilix.myclass.FistListGoods;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TeaHouseActivity extends Activity{
	/**
	 * Recreated by every initLocation call; the old client is stopped first, and onDestroy stops
	 * the last one.
	 */
	private LocationClient locationClient;
	public static TextView tv_city_name;
	private LinearLayout lay_first_city;
	private CheckBox cb_first_price,cb_first_jvli,cb_first_paixu;
	private LinearLayout lay_pop_list;
	private ImageButton imageButton_first_seartch;
	public static EditText et_first_title_search;
	private PullToRefreshListView myList_first;
	private ListView lv;
	private ImageView image_first_exception;
	private SharedPreferences share;
	private int state_login;
	/**
	 * Tells the dropdown click handler which checkbox opened the popup: 1 for price, 2 for jvli
	 * (distance), 3 for paixu (ordering). The checkbox listeners set it before the dropdown is
	 * filled.
	 */
	private int state_cb;
	/**
	 * Positions 0 to 5 select the cases of the state_cb 3 branch in myAdapter, so reordering
	 * entries changes which ordering runs.
	 */
	private String[] str_paixu={"默认排序","距离优先","评价最高","销量优先","价格最低","价格最高"};
	/**
	 * Positions 1 to 4 drop stores farther than 500, 1000, 3000 and 5000 meters; position 0 keeps
	 * every store.
	 */
	private String[] str_jvli={"全城","500m","1km","3km","5km"};
	/**
	 * Positions 1 to 4 keep goods priced at most 50, above 50 up to 100, above 100 up to 200, and
	 * above 200; position 0 keeps all.
	 */
	private String[] str_price={"不限","50元以下","50-100元","100-200元","200元以上"};
	private String area_name,provincial_name;
	public static String city_name; //定位得到的城市名
	/**
	 * Built in findID, so url_my_city captures the coordinates held in StartActivity when that
	 * refresh starts.
	 */
	private String url0,url1,url_my_city,url_location;
	private String url_first_list=CCActivity.url+"/app/index.php?act=goods&op=index_goods";//商家商品地址
	/**
	 * Master store list from the last parsed response. Filters never change it; addlist2 copies it
	 * into firstdatas_0.
	 */
	public static List<FirstDatas> firstdatas;
	/**
	 * Working store list handed to the list adapter; the search, filters and orderings remove or
	 * reorder its entries.
	 */
	public static List<FirstDatas> firstdatas_0;
	/**
	 * Goods per store, keyed by the store's index in firstdatas_0 when the request was made. Its
	 * size is compared with the store count to detect that every request has answered.
	 */
	public static Map<Integer, List<FirstGoodsList>> map_first;
	public static List<FirstGoodsList> first_goods_list;
	/**
	 * Appended in response arrival order, not by store index, and only on successful responses.
	 */
	public static List<List<FirstGoodsList>> list_first;
	/**
	 * Rebuilt by addmap. Entry i holds the goods of store i in firstdatas_0, and every filter
	 * keeps the two lists aligned.
	 */
	public static List<List<FirstGoodsList>> list_first_1;
	private ListView lv_fist_fragment;
	public static List<String> list_ima;
	public static List<String> list_details_image;
	public ImageLoader imageLoader;
	public static int goods_storage;
	public static double store_latitude,store_longitude;
	public static String first_details_store_name,first_details_addrres;
	public static Map<Integer, Bitmap> map_first_ima;
	private Gson gson;
	private RelativeLayout rlay_first_list_btn,rlay_teahouse_back;
	private MyProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_first_fragment_content);
		initialize();
	}
	
	@Override
	protected void onResume() {
		// finish() does not stop this method, so the city check below and super.onResume still
		// run.
		if(StartActivity.state_back!=0){
			finish();
		}
		// Any nonzero state_city rebuilds the whole screen, including the location client,
		// progress dialog and data lists.
		if(CCActivity.state_city!=0){
			initialize();
		}
		super.onResume();
	}
	
	/**
	 * Also run on pull-down refresh. findID must come before stateView and myclick, because both
	 * use the views it looks up.
	 */
	private void initialize() {
		initLocation();
		findID();
		stateView();
		// When state_city is 2, the stored CCActivity.area_id is used directly. Any other value
		// resolves the area from the coordinates first.
		if(CCActivity.state_city!=2){//定位点
			getCityName();
		}else {
		postGson();
		}
	        myclick();
	}

	/**
	 * Besides looking up views, this resets the store lists and URLs and replaces the progress
	 * dialog. Every refresh therefore starts from empty lists, and only one dialog is shown at a
	 * time.
	 */
	private void findID() {
		cb_first_price=(CheckBox) findViewById(R.id.cb_first_price);
		cb_first_jvli=(CheckBox) findViewById(R.id.cb_first_jvli);
		cb_first_paixu=(CheckBox) findViewById(R.id.cb_first_paixu);
		lay_first_city=(LinearLayout) findViewById(R.id.lay_first_city);
		et_first_title_search=(EditText) findViewById(R.id.et_first_title_search);
		myList_first=(PullToRefreshListView) findViewById(R.id.myList_first);
		// Adapters are set on this inner ListView of the pull-to-refresh widget, not on
		// myList_first itself.
		lv=myList_first.getRefreshableView();
		tv_city_name=(TextView) findViewById(R.id.tv_city_name);
		imageButton_first_seartch=(ImageButton) findViewById(R.id.imageButton_first_seartch);
		image_first_exception=(ImageView) findViewById(R.id.image_first_exception);
		rlay_teahouse_back=(RelativeLayout) findViewById(R.id.rlay_teahouse_back);
		lv_fist_fragment=(ListView) findViewById(R.id.lv_fist_fragment);
		rlay_first_list_btn=(RelativeLayout) findViewById(R.id.rlay_first_list_btn);
		lay_pop_list=(LinearLayout) findViewById(R.id.lay_pop_list);
		gson=new Gson();
		url0=CCActivity.url+"/app/index.php?act=index";
		url1=CCActivity.url+"/app/index.php?act=store&op=store_list";
		// The coordinates are read once here. Later location updates affect only the next
		// initialize.
		url_my_city="http://api.map.baidu.com/geocoder?output=json&location="+StartActivity.latitude+","+StartActivity.longitude;//定位城市
		url_location=CCActivity.url+"/app/index.php?act=index&op=area_current";//传城市名字，返回ID
		list_ima=new ArrayList<String>();
		list_first=new ArrayList<List<FirstGoodsList>>();
		list_details_image=new ArrayList<String>();
		imageLoader=ImageLoader.getInstance();
		firstdatas=new ArrayList<FirstDatas>();
		firstdatas_0=new ArrayList<FirstDatas>();
		if (dialog != null) {
			dialog.cancel();
		}
		dialog = new MyProgressDialog(this);
		dialog.show();
	}

	private void datas() {
		share=getSharedPreferences("login", MODE_PRIVATE);
		state_login=share.getInt("state", -1);
	}
	public static boolean state_first_list_other=true;
	/**
	 * Rebuilds both working lists from the masters, so any price or distance filter chosen earlier
	 * is discarded. It then walks stores and goods lists in step and drops each pair whose
	 * FirstDatas.toString() lacks the typed text. Empty text keeps every row, because contains("")
	 * is true.
	 */
	private void sousuo() {
		String et_seartch=et_first_title_search.getText().toString();
		addlist2();
		addmap();
		Iterator<FirstDatas> iter = firstdatas_0.iterator();
		Iterator<List<FirstGoodsList>> iter_goods = list_first_1.iterator();
        while (iter.hasNext()) {
            FirstDatas str = iter.next();
            // Advancing the goods iterator in step makes the removal below drop the same index
            // from list_first_1. This requires list_first_1 to have at least as many entries as
            // firstdatas_0.
            iter_goods.next();
            if (str.toString().contains(et_seartch) == false) {
                iter.remove();
                iter_goods.remove();
            }
        }
        Log.i("dxx", "firstdatas_0="+firstdatas_0);
        listAdapter();
	}

	/**
	 * Fills the popup list with the given labels. A chosen row replaces the checkbox text with
	 * that label and runs the filter or ordering that matches state_cb and the row position.
	 */
	private void myAdapter(final CheckBox cb,final String[] str) {
		FirstListAdapter adapter=new FirstListAdapter(TeaHouseActivity.this, str);
		lv_fist_fragment.setAdapter(adapter);
		lv_fist_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Unchecking fires the checkbox listener, which hides lay_pop_list.
				cb.setChecked(false);
				cb.setText(str[position]);
				// Price filters act on goods only. A store stays in the list even when all of its
				// goods are removed. Example: a price of 75 survives position 2 (above 50, up to
				// 100) and is removed by positions 1 and 3.
				if(state_cb==1){
					addlist2();
					addmap();
					switch (position) {
					case 0:
						break;
					case 1:
						for (Iterator<List<FirstGoodsList>> iterator_1_1 = list_first_1.iterator(); iterator_1_1.hasNext();) {
							List<FirstGoodsList> list_1_1 = iterator_1_1.next();
							for (Iterator<FirstGoodsList> iterator_1_11 = list_1_1.iterator(); iterator_1_11.hasNext();) {
								FirstGoodsList list_1_11 = iterator_1_11.next();
								// Double.parseDouble throws NumberFormatException for a price
								// string that is not numeric.
								if(Double.parseDouble(list_1_11.getGoods_price())>50){
									iterator_1_11.remove();
								}
							}
						}
						break;
					case 2:
						for (Iterator<List<FirstGoodsList>> iterator_1_2 = list_first_1.iterator(); iterator_1_2.hasNext();) {
							List<FirstGoodsList> list_1_2 = iterator_1_2.next();
							for (Iterator<FirstGoodsList> iterator_1_21 = list_1_2.iterator(); iterator_1_21.hasNext();) {
								FirstGoodsList list_1_21 = iterator_1_21.next();
								double i=Double.parseDouble(list_1_21.getGoods_price());
								// The bounds are exclusive below and inclusive above: 50 is
								// removed here and 100 is kept.
								if(i<=50||i>100){
									iterator_1_21.remove();
								}
							}
						}
						break;
					case 3:
						for (Iterator<List<FirstGoodsList>> iterator_1_3 = list_first_1.iterator(); iterator_1_3.hasNext();) {
							List<FirstGoodsList> list_1_3 = iterator_1_3.next();
							for (Iterator<FirstGoodsList> iterator_1_31 = list_1_3.iterator(); iterator_1_31.hasNext();) {
								FirstGoodsList list_1_31 = iterator_1_31.next();
								double i=Double.parseDouble(list_1_31.getGoods_price());
								if(i<=100||i>200){
									iterator_1_31.remove();
								}
							}
						}
						break;
					case 4:
						for (Iterator<List<FirstGoodsList>> iterator_1_4 = list_first_1.iterator(); iterator_1_4.hasNext();) {
							List<FirstGoodsList> list_1_4 = iterator_1_4.next();
							for (Iterator<FirstGoodsList> iterator_1_41 = list_1_4.iterator(); iterator_1_41.hasNext();) {
								FirstGoodsList list_1_41 = iterator_1_41.next();
								if(Double.parseDouble(list_1_41.getGoods_price())<=200){
									iterator_1_41.remove();
								}
							}
						}
						break;
					default:
						break;
					}
				}else if(state_cb==2){
					addlist2();
					addmap();
					// This goods iterator is advanced once per store below, so both removals hit
					// the same index.
					Iterator<List<FirstGoodsList>> iterator_2_0 = list_first_1.iterator();
					switch (position) {
					case 0:
						break;
					case 1:
						for (Iterator<FirstDatas> iterator_2_1 = firstdatas_0.iterator(); iterator_2_1.hasNext();) {
							FirstDatas list_2_1 = iterator_2_1.next();
							iterator_2_0.next();
							// A blank coordinate stays 0, so that store is measured from latitude
							// 0, longitude 0.
							double i=0,j=0;
							String store_longitude_0=list_2_1.getStore_longitude();
							String store_latitude_0=list_2_1.getStore_latitude();
							if(!store_longitude_0.equals("")){
								i = Double.parseDouble(store_longitude_0);
							}
							if (!store_latitude_0.equals("")) {
								j = Double.parseDouble(store_latitude_0);
							}
							// Distance takes longitude before latitude, and the cast truncates to
							// whole meters. With the 500m option, 500 is kept and 501 is removed.
							int ii = (int) Distance(StartActivity.longitude, StartActivity.latitude, i,j);
							if (ii>500) {
								iterator_2_1.remove();
								iterator_2_0.remove();
							}
						}
						break;
					case 2:
						for (Iterator<FirstDatas> iterator_2_2 = firstdatas_0.iterator(); iterator_2_2.hasNext();) {
							FirstDatas list_2_2 = iterator_2_2.next();
							iterator_2_0.next();
							double i=0,j=0;
							String store_longitude_0=list_2_2.getStore_longitude();
							String store_latitude_0=list_2_2.getStore_latitude();
							if(!store_longitude_0.equals("")){
								i = Double.parseDouble(store_longitude_0);
							}
							if (!store_latitude_0.equals("")) {
								j = Double.parseDouble(store_latitude_0);
							}
							int ii = (int) Distance(StartActivity.longitude, StartActivity.latitude, i,j);
							if (ii>1000) {
								iterator_2_2.remove();
								iterator_2_0.remove();
							}
						}
						break;
					case 3:
						for (Iterator<FirstDatas> iterator_2_3 = firstdatas_0.iterator(); iterator_2_3.hasNext();) {
							FirstDatas list_2_3 = iterator_2_3.next();
							iterator_2_0.next();
							double i=0,j=0;
							String store_longitude_0=list_2_3.getStore_longitude();
							String store_latitude_0=list_2_3.getStore_latitude();
							if(!store_longitude_0.equals("")){
								i = Double.parseDouble(store_longitude_0);
							}
							if (!store_latitude_0.equals("")) {
								j = Double.parseDouble(store_latitude_0);
							}
							int ii = (int) Distance(StartActivity.longitude, StartActivity.latitude, i,j);
							if (ii>3000) {
								iterator_2_3.remove();
								iterator_2_0.remove();
							}
						}
						break;
					case 4:
						for (Iterator<FirstDatas> iterator_2_4 = firstdatas_0.iterator(); iterator_2_4.hasNext();) {
							FirstDatas list_2_4 = iterator_2_4.next();
							iterator_2_0.next();
							double i=0,j=0;
							String store_longitude_0=list_2_4.getStore_longitude();
							String store_latitude_0=list_2_4.getStore_latitude();
							if(!store_longitude_0.equals("")){
								i = Double.parseDouble(store_longitude_0);
							}
							if (!store_latitude_0.equals("")) {
								j = Double.parseDouble(store_latitude_0);
							}
							int ii = (int) Distance(StartActivity.longitude, StartActivity.latitude, i,j);
							if (ii>5000) {
								iterator_2_4.remove();
								iterator_2_0.remove();
							}
						}
						break;
					default:
						break;
					}
				}else if(state_cb==3){
				switch (position) {
				case 0:
					break;
				case 1:
					// Exchange sort by distance, nearest first. Each store swap is mirrored in
					// list_first_1 so goods stay with their store.
					for (int i = 0; i < firstdatas_0.size()-1; i++) {
						for (int j = i+1; j < firstdatas_0.size(); j++) {
							double store_longitude_00_i = 0, store_latitude_00_i = 0,store_longitude_00_j = 0,store_latitude_00_j = 0;
							String store_longitude_0=firstdatas_0.get(i).getStore_longitude();
							String store_latitude_0=firstdatas_0.get(i).getStore_latitude();
							if(!store_longitude_0.equals("")){
								store_longitude_00_i = Double.parseDouble(store_longitude_0);
							}
							if(!store_latitude_0.equals("")){
								store_latitude_00_i = Double.parseDouble(store_latitude_0);
							}
							String store_longitude_1=firstdatas_0.get(j).getStore_longitude();
							String store_latitude_1=firstdatas_0.get(j).getStore_latitude();
							// If a coordinate here fails to parse, a toast is shown and that
							// coordinate stays 0; the pair is still compared.
							try {
								if(!store_longitude_1.equals("")){
									store_longitude_00_j = Double.parseDouble(store_longitude_1);
								}
								if(!store_latitude_1.equals("")){
									store_latitude_00_j = Double.parseDouble(store_latitude_1);
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(TeaHouseActivity.this, "商家位置错误", Toast.LENGTH_SHORT).show();
							}
							int ii =(int) Distance(StartActivity.longitude, StartActivity.latitude, store_longitude_00_i,store_latitude_00_i);
							int jj =(int) Distance(StartActivity.longitude, StartActivity.latitude, store_longitude_00_j,store_latitude_00_j);
							if (ii>jj) {
								FirstDatas list_i=firstdatas_0.get(i);
								FirstDatas list_j=firstdatas_0.get(j);
								firstdatas_0.set(i, list_j);
								firstdatas_0.set(j, list_i);
								List<FirstGoodsList> list_fi=list_first_1.get(i);
								List<FirstGoodsList> list_fj=list_first_1.get(j);
								list_first_1.set(i, list_fj);
								list_first_1.set(j, list_fi);
							}
						}
					}
					break;
				case 2:
					// Reorders goods inside each store by evaluation star, highest first; the
					// store order is unchanged.
					for (int i = 0; i < list_first_1.size(); i++) {
						for (int j = 0; j < list_first_1.get(i).size()-1; j++) {
							for (int k = j+1; k < list_first_1.get(i).size(); k++) {
								double starj=Double.parseDouble(list_first_1.get(i).get(j).getEvaluation_good_star());
								double stark=Double.parseDouble(list_first_1.get(i).get(k).getEvaluation_good_star());
								FirstGoodsList listj=list_first_1.get(i).get(j);
								FirstGoodsList listk=list_first_1.get(i).get(k);
								if(starj<stark){
									list_first_1.get(i).set(j, listk);
									list_first_1.get(i).set(k, listj);
								}
							}
						}
					}
					break;
				case 3:
					// Same exchange sort as above, keyed on sale count, highest first.
					for (int i = 0; i < list_first_1.size(); i++) {
						for (int j = 0; j < list_first_1.get(i).size()-1; j++) {
							for (int k = j+1; k < list_first_1.get(i).size(); k++) {
								int starj=list_first_1.get(i).get(j).getGoods_salenum();
								int stark=list_first_1.get(i).get(k).getGoods_salenum();
								FirstGoodsList listj=list_first_1.get(i).get(j);
								FirstGoodsList listk=list_first_1.get(i).get(k);
								if(starj<stark){
									list_first_1.get(i).set(j, listk);
									list_first_1.get(i).set(k, listj);
								}
							}
						}
					}
					break;
				// Ascending by price within each store. Example: 30, 10, 20 becomes 10, 30, 20
				// after the first swap, then 10, 20, 30.
				case 4:
					for (int i = 0; i < list_first_1.size(); i++) {
						for (int j = 0; j < list_first_1.get(i).size()-1; j++) {
							for (int k = j+1; k < list_first_1.get(i).size(); k++) {
								double firstj=Double.parseDouble(list_first_1.get(i).get(j).getGoods_price());
								double firstk=Double.parseDouble(list_first_1.get(i).get(k).getGoods_price());
								FirstGoodsList listj=list_first_1.get(i).get(j);
								FirstGoodsList listk=list_first_1.get(i).get(k);
								if(firstj>firstk){
									list_first_1.get(i).set(j, listk);
									list_first_1.get(i).set(k, listj);
								}
							}
						}
					}
					break;
				// Descending by price within each store; it mirrors the comparison in position 4.
				case 5:
					for (int i = 0; i < list_first_1.size(); i++) {
						for (int j = 0; j < list_first_1.get(i).size()-1; j++) {
							for (int k = j+1; k < list_first_1.get(i).size(); k++) {
								double firstj=Double.parseDouble(list_first_1.get(i).get(j).getGoods_price());
								double firstk=Double.parseDouble(list_first_1.get(i).get(k).getGoods_price());
								FirstGoodsList listj=list_first_1.get(i).get(j);
								FirstGoodsList listk=list_first_1.get(i).get(k);
								if(firstj<firstk){
									list_first_1.get(i).set(j, listk);
									list_first_1.get(i).set(k, listj);
									}
							}
						}
					}
					break;
				default:
					break;
				}
				}
				// Runs for every choice, including position 0, which shows the freshly rebuilt,
				// unfiltered lists for price and distance.
				listAdapter();
			}});
	}
	/**
	 * A new adapter is built on each redraw from firstdatas_0 and the shared request queue,
	 * instead of notifying the old adapter.
	 */
	private void listAdapter() {
		state_first_list_other=true;
		MyFirstAdapter  adapter_first=new MyFirstAdapter(TeaHouseActivity.this, firstdatas_0,SingleRequestQueue.getRequestQueue(this));
		lv.setAdapter(adapter_first);
	}
	private void myclick() {
		// The three checkboxes act as exclusive tabs: checking one fills the popup for it and
		// unchecks the other two.
		cb_first_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					state_cb=1;
					myAdapter(cb_first_price,str_price);
					cb_first_jvli.setChecked(false);
					cb_first_paixu.setChecked(false);
					// This has to follow the two setChecked(false) calls, because their listeners
					// set the popup to GONE.
					lay_pop_list.setVisibility(View.VISIBLE);
				}else {
					lay_pop_list.setVisibility(View.GONE);
				}
			}
		});
		cb_first_jvli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					state_cb=2;
					myAdapter(cb_first_jvli,str_jvli);
					cb_first_price.setChecked(false);
					cb_first_paixu.setChecked(false);
					lay_pop_list.setVisibility(View.VISIBLE);
				}else {
					lay_pop_list.setVisibility(View.GONE);
				}
			}
		});
		cb_first_paixu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					state_cb=3;
					myAdapter(cb_first_paixu,str_paixu);
					cb_first_price.setChecked(false);
					cb_first_jvli.setChecked(false);
					lay_pop_list.setVisibility(View.VISIBLE);
				}else {
					lay_pop_list.setVisibility(View.GONE);
				}
			}
		});
		// Closes the popup by unchecking every tab.
		rlay_first_list_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cb_first_price.setChecked(false);
				cb_first_jvli.setChecked(false);
				cb_first_paixu.setChecked(false);
				lay_pop_list.setVisibility(View.GONE);
			}
		});
		// After the city screen, onResume checks CCActivity.state_city to decide whether to
		// rebuild.
		lay_first_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1=new Intent(TeaHouseActivity.this,CityActivity.class);
				startActivity(intent1);
			}
		});
		imageButton_first_seartch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sousuo();
			}
		});
		rlay_teahouse_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Pull-down reruns the whole load. onRefreshComplete is called later, from goodsAnswered
		// or the error handlers.
		myList_first.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				initialize();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
			}});
	}
	/**
	 * Clears the tabs and sets the search hint from CCActivity.sc_id. Because the switch is on a
	 * String, sc_id must be non-null. An unlisted id leaves the hint unchanged.
	 */
	private void stateView() {
		cb_first_price.setChecked(false);
		cb_first_jvli.setChecked(false);
		cb_first_paixu.setChecked(false);
		String zenrilix_sc_id=CCActivity.sc_id;
		int zenrilix_sc_id_0 =-1;
		// Maps the category id to an index from 0 to 4; the second switch picks the hint from that
		// index.
		switch (zenrilix_sc_id) {
		case "12"://sc_id
			zenrilix_sc_id_0=0;
			break;
		case "14"://sc_id
			zenrilix_sc_id_0=1;
			break;
		case "15"://sc_id
			zenrilix_sc_id_0=2;
			break;
		case "16"://sc_id
			zenrilix_sc_id_0=3;
			break;
		case "17"://sc_id
			zenrilix_sc_id_0=4;
			break;
		default:
			break;
		}
		switch (zenrilix_sc_id_0) {
		case 0:
			et_first_title_search.setHint("搜索附近的茶楼");
			break;
		case 1:
			et_first_title_search.setHint("搜索附近的美食");
			break;
		case 2:
			et_first_title_search.setHint("搜索附近的KTV");
			break;
		case 3:
			et_first_title_search.setHint("搜索附近的酒店");
			break;
		case 4:
			et_first_title_search.setHint("搜索附近的浴足保健");
			break;
		default:
			break;
		}
	}
	/**
	 * Posts area_id and sc_id to the store list URL. On a parseable response it copies the stores
	 * into firstdatas_0, starts the goods requests, and shows CCActivity.teahouse_city_name.
	 */
	private void postGson() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						String firststore=response;
						Log.i("dxx", "firststore="+firststore);
						Log.i("dxx", "area_id="+CCActivity.area_id);
						try {
							FirstStore firstStore=gson.fromJson(firststore, FirstStore.class);
							firstdatas=firstStore.getDatas();
							Log.i("dxx", "firstdatas="+firstdatas);
							// Must run before getfirstlist, which loops over and indexes into
							// firstdatas_0.
							addlist2();
							getfirstlist();
							tv_city_name.setText(CCActivity.teahouse_city_name);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						//没有数据
						if(firstdatas.size()==0){
							image_first_exception.setVisibility(View.VISIBLE);
							dialog.cancel();
							firstdatas_0=firstdatas;
							listAdapter();
						}else {
							image_first_exception.setVisibility(View.GONE);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("dxx", error.getMessage(), error);
						dialog.cancel();
						myList_first.onRefreshComplete();
					}
				}) {
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						map.put("area_id", CCActivity.area_id);
						map.put("sc_id", CCActivity.sc_id);// sc_id
						return map;
					}
				};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}

	//所有商家列表
	private void getfirstlist(){
		 map_first=new HashMap<Integer,List<FirstGoodsList>>();
		 for (int i = 0; i < firstdatas_0.size(); i++) {
			final int finalI=i;
				StringRequest stringRequest=new StringRequest(Request.Method.POST, url_first_list, new Response.Listener<String>() {
					@Override
					public void onResponse(String firstlist) {
						FirstList firstList=gson.fromJson(firstlist, FirstList.class);
						FistListGoods FirstListGoods=firstList.getDatas();
						String code=firstList.getCode();
						// Code 200 uses the returned goods and 420 uses an empty list. Any other
						// code reuses whatever first_goods_list already holds.
						if(code.equals("200")){
							first_goods_list=FirstListGoods.getGoods_list();
						}else if(code.equals("420")){
							first_goods_list=new ArrayList<FirstGoodsList>();
						}
						list_first.add(first_goods_list);
						goodsAnswered(finalI, first_goods_list);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						goodsAnswered(finalI, new ArrayList<FirstGoodsList>());
					}
				}) {
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						map.put("store_id", firstdatas_0.get(finalI).getStore_id());
						return map;
					}
				};
				SingleRequestQueue.getRequestQueue(this).add(stringRequest);
		}
		// The dialog closes as soon as the requests are queued, not when their responses arrive.
		dialog.cancel();
	}
	
	/**
	 * Keeps a store's goods under its index. Only the last response to arrive builds list_first_1
	 * and the adapter; a failed request counts as an empty goods list toward this size check.
	 */
	private void goodsAnswered(int index, List<FirstGoodsList> goods) {
		map_first.put(index, goods);
		// Example: with 3 stores, the answer that fills keys 0, 1 and 2 triggers the rebuild. A
		// repeated index overwrites its entry and does not add to the size.
		if (map_first.size()==firstdatas_0.size()) {
			myList_first.onRefreshComplete();
			addmap();
			listAdapter();
		}
	}
	 /**
	  * Copies each goods list into a new list, so removals and swaps during filtering leave
	  * map_first unchanged. Keys are read as 0 to size-1, matching the indices getfirstlist
	  * assigns.
	  */
	 private void addmap() {
		 list_first_1=new ArrayList<List<FirstGoodsList>>();
			for (int i = 0; i < map_first.size(); i++) {
				List<FirstGoodsList> li=new ArrayList<FirstGoodsList>();
				li.addAll(map_first.get(i));
				list_first_1.add(li);
			}
			Log.i("dxx", "list_first_1="+list_first_1);
	}
	/**
	 * Shallow copy: a new list holding the same FirstDatas objects, so removals and swaps on
	 * firstdatas_0 never touch firstdatas.
	 */
	private void addlist2() {
		firstdatas_0=new ArrayList<FirstDatas>();
			for (int i = 0; i < firstdatas.size(); i++) {
				FirstDatas li=firstdatas.get(i);
				firstdatas_0.add(li);
			}
	}
	/**
	 * Earth's equatorial radius in meters, so Distance returns meters.
	 */
	private static final double EARTH_RADIUS = 6378137.0;
	/**
	 * Haversine great-circle distance, with inputs in degrees. Example: two points 0.01 degrees of
	 * latitude apart on the same longitude give about 6378137 × 0.000174533 ≈ 1113 m. That point
	 * fails the 1km option and passes the 3km one.
	 */
	public static double Distance(double long1, double lat1, double long2, double lat2) {
		lat1 = lat1 * Math.PI / 180.0;
		lat2 = lat2 * Math.PI / 180.0;
		double a = lat1 - lat2;
		double b = (long1 - long2) * Math.PI / 180.0;
		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		d = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2) * sb2 * sb2));
		return d;
	}
	
	/**
	 * GETs the geocoder with the captured coordinates and reads district, province and city from
	 * the address component. On success it goes on to getCityId. On failure no stores are
	 * requested; it shows a toast, closes the dialog and ends the refresh.
	 */
	private void getCityName() {
		StringRequest stringRequest = new StringRequest(url_my_city, new Response.Listener<String>() {
					@Override
					public void onResponse(String city_location) {
						Log.i("dxx", "city_location:"+ city_location);
						MyCity  myCity = gson.fromJson(city_location, MyCity.class);
						CityResult	cityResult = myCity.getResult();
						CityAddressComponent  cityAddressComponent= cityResult.getAddressComponent();
						area_name= cityAddressComponent.getDistrict();
						provincial_name= cityAddressComponent.getProvince();
						city_name= cityAddressComponent.getCity();
						CCActivity.teahouse_city_name=city_name;//搜索城市名
						getCityId();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("dxx", error.getMessage(), error);
						Toast.makeText(TeaHouseActivity.this, "定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
						dialog.cancel();
						myList_first.onRefreshComplete();
					}
				});
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}

	/**
	 * Posts the province, city and district names to get an area id. postGson runs after success,
	 * a parse failure or a network error alike; in the two failure cases the previous
	 * CCActivity.area_id is used.
	 */
	private void getCityId() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_location,new Response.Listener<String>() {
					@Override
					public void onResponse(String location_s) {
						Log.i("dxx", "location_s=" + location_s);
						try {
							FirstCity firstCity = gson.fromJson(location_s, FirstCity.class);
							// Reads the entry at index 1. A list with fewer than two entries
							// throws, and the catch below handles it.
							FirstCityDatas firstCityDatas = firstCity.getDatas().get(1);
							CCActivity.area_id = firstCityDatas.getArea_id();
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(TeaHouseActivity.this, "定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
							dialog.cancel();
						}
						postGson();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(TeaHouseActivity.this, "定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
						dialog.cancel();
						postGson();
					}
				}) {
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						map.put("provincial_name", provincial_name);
						map.put("city_name", city_name);
						map.put("area_name", area_name);
						return map;
					}
				};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	//======================================================定位类 => 经纬度=================================
	private void initLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		// 设置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setPriority(2); // 设置定位优先级
		option.setProdName("CCLocation"); // 设置产品线名称
		option.setScanSpan(5000); // 定时定位, 每隔5s定位一次
		locationClient.setLocOption(option);

		// 注册位置监听器
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				// A null fix leaves the previous coordinates in place.
				if (bdLocation == null) {
					Toast.makeText(TeaHouseActivity.this, "定位失败，请检查网络连接", Toast.LENGTH_SHORT).show();
				} else {
					StartActivity.latitude = bdLocation.getLatitude();
					StartActivity.longitude = bdLocation.getLongitude();
				}
			}
		});
		locationClient.start();
		locationClient.requestLocation();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}
}
