/*
 * Shows a home screen made of a grid of eight category tiles and an auto-cycling banner whose
 * images come from the server. onCreateView inflates the layout, then initialize runs findID first
 * so that views, URL, Gson and the dialog exist; it then starts the banner request and attaches
 * the click listener and adapter. On success the banner JSON is parsed, turned into ADInfo objects
 * by getMyImage and handed to the ImageCycleView, whose listener loads each URL with Universal
 * Image Loader. Tile taps write static fields on CCActivity before starting the target activity,
 * and onResume and onPause start and stop the banner cycling.
 */
package com.zenrilix.myfragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.ExchangeActivity;
import com.cc.frame.TeaHouseActivity;
import com.cc.frame.TeaShopsActivity;
import com.zenrilix.bannerclass.FirstBanner;
import com.zenrilix.bannerclass.FirstBannerDatas;
import com.zenrilix.bannerclass.FirstBannerList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.CCFirstAdapter;
import com.zenrilix.myview.ImageCycleView;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.ADInfo;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CCFirst extends Fragment
{
	private MyGridView gv_ccfirst;
	private CCFirstAdapter adapter;
	/**
	 * Tile labels; index i pairs with first_pictrue[i] in the adapter, and the same index is the
	 * grid position handled in myclick.
	 */
	private String[] str_kinds = new String[]
	{ "茶楼", "美食", "酒店", "茶楼商城", "浴足保健", "KTV", "活动专区", "要玩币商城" };
	private String url0;
	private Gson gson;
	private List<FirstBannerList> list_ima_banner;

	public ImageLoader imageLoader;
	/**
	 * Tile icons, in the same order as str_kinds, so both arrays must keep eight entries in step.
	 */
	private Integer[] first_pictrue = new Integer[]
	{ R.mipmap.chalou,
			R.mipmap.meishi,
			R.mipmap.jiudian,
			R.mipmap.chaloushangcheng,
			R.mipmap.zuyubaojian,
			R.mipmap.ktvhong,
			R.mipmap.huodongzhuanqu,
			R.mipmap.yaowanbi };
	private ImageCycleView mAdView;
	private ArrayList<ADInfo> infos;
	private MyProgressDialog dialog;

	private View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// With a null root the layout_* attributes on the layout's root element are not applied.
		view = inflater.inflate(R.layout.layout_ccfirst, null);
		initialize();
		return view;
	}

	private void initialize()
	{
		// findID must come first because getimage uses url0, dialog and gson, and myadapter and
		// myclick use gv_ccfirst.
		findID();
		getimage();
		myclick();
		myadapter();
	}

	private void findID()
	{
		gv_ccfirst = (MyGridView) view.findViewById(R.id.gv_ccfirst);
		mAdView = (ImageCycleView) view.findViewById(R.id.vp_banner);// 首页banner

		// CCActivity.url is a static base address, so it must already be set when this fragment is
		// created.
		url0 = CCActivity.url + "/app/index.php?act=index";
		list_ima_banner = new ArrayList<FirstBannerList>();

		imageLoader = ImageLoader.getInstance();

		dialog = new MyProgressDialog(getActivity());
		gson = new Gson();
	}

	private void myadapter()
	{
		adapter = new CCFirstAdapter(getActivity(), str_kinds, first_pictrue);
		gv_ccfirst.setAdapter(adapter);
	}

	private void myclick()
	{
		gv_ccfirst.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Positions 0, 1, 2, 4 and 5 all open TeaHouseActivity and differ only in the
				// string written to the static CCActivity.sc_id first, plus the transition
				// animation for 0 and 1.
				switch (position)
				{
				case 0:
					CCActivity.sc_id = "12";
					Intent intent0 = new Intent(getActivity(),
							TeaHouseActivity.class);
					startActivity(intent0);
					getActivity().overridePendingTransition(
							android.R.anim.fade_in, android.R.anim.fade_out);
					break;
				case 1:
					CCActivity.sc_id = "14";
					Intent intent1 = new Intent(getActivity(),
							TeaHouseActivity.class);
					startActivity(intent1);
					getActivity().overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
					break;
				case 2:
					CCActivity.sc_id = "16";
					Intent intent2 = new Intent(getActivity(),
							TeaHouseActivity.class);
					startActivity(intent2);
					break;
				case 3:
					// Position 3 sets a flag on CCActivity instead of sc_id and opens
					// TeaShopsActivity.
					CCActivity.state_all_product = 1;
					Intent intent3 = new Intent(getActivity(),
							TeaShopsActivity.class);
					startActivity(intent3);
					getActivity().overridePendingTransition(
							android.R.anim.fade_in, android.R.anim.fade_out);
					break;
				case 4:
					CCActivity.sc_id = "17";
					Intent intent4 = new Intent(getActivity(),
							TeaHouseActivity.class);
					startActivity(intent4);
					break;
				case 5:
					CCActivity.sc_id = "15";
					Intent intent5 = new Intent(getActivity(),
							TeaHouseActivity.class);
					startActivity(intent5);
					break;
				case 7:
					Intent intent_exchange = new Intent(getActivity(),
							ExchangeActivity.class);
					startActivity(intent_exchange);
					break;
				default:
					break;
				}
			}
		});

	}

	private void getimage()
	{
		// The dialog is shown before the request, and every path through both listeners below
		// cancels it.
		dialog.show();

		StringRequest stringRequest = new StringRequest(url0,
				new Response.Listener<String>()
				{

					@Override
					public void onResponse(String s)
					{
						Log.i("dxx", "banner_s=" + s);
						FirstBanner firstBanner;
						// A parse failure is treated like a response with no data, so the dialog
						// is closed and the banner stays empty.
						try
						{
							firstBanner = gson.fromJson(s, FirstBanner.class);
						} catch (JsonParseException e)
						{
							firstBanner = null;
						}
						// Null-checks each level, so a body with no datas or no banner list
						// returns early without touching list_ima_banner.
						FirstBannerDatas datas = firstBanner == null ? null
								: firstBanner.getDatas();
						if (datas == null || datas.getBanner() == null)
						{
							dialog.cancel();
							return;
						}
						list_ima_banner = datas.getBanner();

						// getMyImage rebuilds infos from list_ima_banner, so it must run before
						// infos is passed to the view.
						getMyImage();
						mAdView.setImageResources(infos, mAdCycleViewListener);
						dialog.cancel();
					}
				}, new Response.ErrorListener()
				{

					@Override
					public void onErrorResponse(VolleyError volleyError)
					{
						dialog.cancel();
					}
				});
		// Volley delivers these listener calls on the main thread, so the dialog and view can be
		// touched directly.
		SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
	}

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener()
	{
		@Override
		public void onImageClick(ADInfo info, int position, View imageView)
		{

		}

		@Override
		public void displayImage(String imageURL, ImageView imageView)
		{
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
			ImageLoader.getInstance().displayImage(imageURL, imageView);
		}
	};

	private void getMyImage()
	{
		infos = new ArrayList<ADInfo>();
		// Each banner entry's title becomes the image URL; for three entries the contents are
		// "top-->0", "top-->1" and "top-->2".
		for (int i = 0; i < list_ima_banner.size(); i++)
		{
			ADInfo info = new ADInfo();
			info.setUrl(list_ima_banner.get(i).getTitle());
			info.setContent("top-->" + i);
			infos.add(info);
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		/** 开启图片的轮播线程 **/
		mAdView.startImageCycle();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops cycling while the fragment is not visible; onResume starts it again.
		mAdView.pushImageCycle();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		/** 销毁图片的轮播线程 **/
		mAdView.pushImageCycle();
	}

}
