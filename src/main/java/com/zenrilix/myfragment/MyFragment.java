/*
 * Builds the member account screen. On each resume it reads the saved login from the "login"
 * preferences. When a login state is stored, it sends Volley requests for the avatar, the member
 * details, the unread message count and two order counts, and fills each view as its answer
 * arrives. Otherwise it shows a sign-in prompt and hides the counters. Click handlers open web
 * pages or activities and send the user to LoginActivity where an action needs a login. A camera
 * or gallery pick passes through a crop activity to replace the avatar on screen, and state_photo
 * then keeps server avatars from overwriting it.
 */
package com.zenrilix.myfragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.AboutWeActivity;
import com.cc.frame.AddressActivity;
import com.cc.frame.CCActivity;
import com.cc.frame.ExchangeActivity;
import com.cc.frame.ExchangeDetailsActivity;
import com.cc.frame.MySettingActivity;
import com.cc.frame.NewsActivity;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myview.RoundImageView;
import com.zenrilix.zenrilix.bean.news.NewsNum;
import com.zenrilix.zenrilix.bean.news.NewsNumDatas;
import com.zenrilix.zenrilix.bean.order.OrderNum;
import com.zenrilix.zenrilix.bean.userinfo.Personal;
import com.zenrilix.zenrilix.bean.userinfo.PersonalDatas;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.tool.SingleRequestQueue;
import com.zalnetor.mytool.MyLoginDatas;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; findID looks every child up in it, so it must exist
     * before onResume runs.
     */
    private View view;
    private RelativeLayout raly_my, rlay_my_details, rlay_my_order, rlay_my_address, rlay_my_about, rlay_my_exit,
            rlay_my_order_product, rlay_my_order_parlor, rlay_product_num, rlay_parlor_num, rlay_my_exchange, rlay_my_exchange_details,
            rlay_my_news, rlay_my_shouhou, rlay_my_tousu;
    private TextView tv_my_name, tv_number_product, tv_number_parlor, tv_my_jifen, tv_my_news;
    private RoundImageView image_my;
    private AlertDialog dialog;
    private Gson gson;
    /**
     * Endpoint URLs are built from CCActivity.url when the fragment is constructed, so a later
     * change to that static does not reach these four.
     */
    private String url_finish = CCActivity.url + "/app/index.php?act=logout";
    private String url_num = CCActivity.url + "/app/index.php?act=member_order&op=order_count";
    private String url_parlor_num = CCActivity.url + "/app/index.php?act=member_vr_order&op=order_count";
    private String url_news_num = CCActivity.url + "/app/index.php?act=member_information&op=receivedSystemNewNum";
    /**
     * Unlike the fields above, this URL is rebuilt in init on every resume.
     */
    private String url_detais;
    private String url_ima;

    /**
     * Becomes true once the user starts a camera or gallery pick. After that, neither init nor
     * getdetails loads the server avatar, so a locally chosen picture survives later resumes of
     * this instance.
     */
    private boolean state_photo;
    private SharedPreferences share;
    private SharedPreferences.Editor editor;
    /**
     * -1 means logged out. Every login-gated click handler in myclick compares this cached value
     * against -1.
     */
    private int state_login;
    private String username, login_key;
    /**
     * Running totals that the count responses add into; init resets both to 0 before the requests
     * are sent.
     */
    private int order_num, parlor_num;
    private Bitmap photo;
    private PersonalMemberInfo memberInfo;

    /**
     * Also compared against resultCode in onActivityResult, where 0 is Activity.RESULT_CANCELED.
     */
    private static final int NONE = 0;
    // 拍照
    private static final int PHOTO_GRAPH = 1;
    // 读取相册
    private static final int PHOTO_ZOOM = 2;
    // 裁剪处理
    private static final int PHOTO_RESOULT = 3;
    private static final String IMAGE_UNSPECIFIED = "image/*";


    /**
     * Only inflates the layout; view lookup, listeners and data loading happen in onResume so that
     * they repeat each time the fragment becomes visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.layout_my, null);
        return view;
    }


    /**
     * 当视图可见时获取数据
     */
    @Override
    public void onResume() {
        // Runs findID, init and myclick on every resume, so views are looked up again, listeners
        // are replaced and every request is fired again.
        initialize();
        super.onResume();
    }

    //初始化
    private void initialize() {
        //创建ID
        findID();
        //初始化数据
        init();
        //设置点击事件
        myclick();
    }


    //创建视图
    private void findID() {
        raly_my = (RelativeLayout) view.findViewById(R.id.raly_my);
        rlay_my_details = (RelativeLayout) view.findViewById(R.id.rlay_my_details);
        rlay_my_order = (RelativeLayout) view.findViewById(R.id.rlay_my_order);
        rlay_my_address = (RelativeLayout) view.findViewById(R.id.rlay_my_address);
        rlay_my_about = (RelativeLayout) view.findViewById(R.id.rlay_my_about);
        rlay_my_exit = (RelativeLayout) view.findViewById(R.id.rlay_my_exit);
        rlay_my_order_product = (RelativeLayout) view.findViewById(R.id.rlay_my_order_product);
        rlay_my_order_parlor = (RelativeLayout) view.findViewById(R.id.rlay_my_order_parlor);
        tv_my_name = (TextView) view.findViewById(R.id.tv_my_name);
        tv_number_product = (TextView) view.findViewById(R.id.tv_number_product);
        tv_number_parlor = (TextView) view.findViewById(R.id.tv_number_parlor);
        tv_my_jifen = (TextView) view.findViewById(R.id.tv_my_jifen);
        tv_my_news = (TextView) view.findViewById(R.id.tv_my_news);
        image_my = (RoundImageView) view.findViewById(R.id.image_my);
        // A fresh Gson is created on each resume; the response parsers below all use this
        // instance.
        gson = new Gson();
        rlay_product_num = (RelativeLayout) view.findViewById(R.id.rlay_product_num);
        rlay_parlor_num = (RelativeLayout) view.findViewById(R.id.rlay_parlor_num);
        rlay_my_exchange = (RelativeLayout) view.findViewById(R.id.rlay_my_exchange);
        rlay_my_exchange_details = (RelativeLayout) view.findViewById(R.id.rlay_my_exchange_details);
        rlay_my_news = (RelativeLayout) view.findViewById(R.id.rlay_my_news);
        rlay_my_shouhou = (RelativeLayout) view.findViewById(R.id.rlay_my_shouhou);
        rlay_my_tousu = (RelativeLayout) view.findViewById(R.id.rlay_my_tousu);
    }


    //初始化数据
    private void init() {
        // The preference keys read here (state, number, key, member_img) are all wiped by
        // editor.clear() when logout succeeds.
        share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = share.edit();
        // The default of -1 covers both a first launch and a cleared logout, and both cases lead
        // to the logged-out branch below.
        state_login = share.getInt("state", -1);
        // Missing values fall back to the literal text "null", and that text is what the requests
        // would send as username or key.
        username = share.getString("number", "null");
        login_key = share.getString("key", "null");
        url_ima = share.getString("member_img" , "http://www.osdfuyhotvbpseit0");
        url_detais = CCActivity.url + "/app/index.php?act=member_index&op=user_info";
        // The reset is needed because productnum and parlornum add into these fields. Without it,
        // two resumes with 3 orders each would show 6.
        order_num = 0;
        parlor_num = 0;

        if (state_login != -1) {
            // A locally picked photo is not replaced by the saved avatar URL.
            if(!state_photo) setIamge(url_ima);

            // The four requests run in parallel and may complete in any order; each one writes
            // only its own views.
            getNewsNum();
            getdetails();
            rlay_product_num.setVisibility(View.VISIBLE);
            rlay_parlor_num.setVisibility(View.VISIBLE);
            tv_my_jifen.setVisibility(View.VISIBLE);
            productnum();
            parlornum();
        } else {
            // Logged-out layout: a default picture, a prompt to log in, and hidden counters and
            // points.
            image_my.setImageResource(R.mipmap.weideng_one);
            tv_my_name.setText("点击登录");
            rlay_product_num.setVisibility(View.GONE);
            rlay_parlor_num.setVisibility(View.GONE);
            tv_my_jifen.setVisibility(View.GONE);
        }
    }


    private void myclick() {
        // The header area does something only when logged out, opening the login screen.
        raly_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (state_login == -1) {
                    goLogin();
                }
            }
        });


        // Asks for confirmation before logging out; only the "是" button, registered as the
        // negative button, calls myfinish.
        rlay_my_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("退出登录");
                builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        myfinish();
                    }
                });

                builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        // Order, after-sales, complaint and group-buy entries all open WebViewAcrivity with a page
        // address under "web" and a screen title under "title".
        rlay_my_order_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent_web_order = new Intent(getActivity(), WebViewAcrivity.class);
                    intent_web_order.putExtra("web", "http://test.shop.example//wap/tmpl/app_order/order_list.html");
                    intent_web_order.putExtra("title", "我的订单");
                    startActivity(intent_web_order);
                } else {
                    goLogin();
                }
            }
        });

        rlay_my_shouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent_web_order = new Intent(getActivity(), WebViewAcrivity.class);
                    intent_web_order.putExtra("web", "http://test.shop.example//wap/tmpl/app_order/return_check.html");
                    intent_web_order.putExtra("title", "我的售后");
                    startActivity(intent_web_order);
                } else {
                    goLogin();
                }
            }
        });

        rlay_my_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent_web_order = new Intent(getActivity(), WebViewAcrivity.class);
                    intent_web_order.putExtra("web", "http://test.shop.example//wap/tmpl/app_complaint/sc_list.html");
                    intent_web_order.putExtra("title", "交易投诉");
                    startActivity(intent_web_order);
                } else {
                    goLogin();
                }
            }
        });

        rlay_my_order_parlor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent_web_order = new Intent(getActivity(), WebViewAcrivity.class);
                    intent_web_order.putExtra("web", "http://test.shop.example//wap/tmpl/vr_order/vr_order_list.html");
                    intent_web_order.putExtra("title", "团购订单");
                    startActivity(intent_web_order);
                } else {
                    goLogin();
                }
            }
        });

        // Address and settings screens open only with a login; otherwise the user is sent to
        // LoginActivity.
        rlay_my_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent_address = new Intent(getActivity(), AddressActivity.class);
                    startActivity(intent_address);
                } else {
                    goLogin();
                }
            }
        });

        rlay_my_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent = new Intent(getActivity(), MySettingActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });

        // About and exchange open without any login check.
        rlay_my_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_about = new Intent(getActivity(), AboutWeActivity.class);
                startActivity(intent_about);
            }
        });

        rlay_my_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_exchange = new Intent(getActivity(), ExchangeActivity.class);
                startActivity(intent_exchange);
            }
        });

        rlay_my_exchange_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    // The shared static is set before startActivity, so the value is already in
                    // place when the details activity starts.
                    CCActivity.state_exchange_details = 2;
                    Intent intent_exchange_details = new Intent(getActivity(), ExchangeDetailsActivity.class);
                    startActivity(intent_exchange_details);
                } else {
                    goLogin();
                }
            }
        });

        rlay_my_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This item checks login through MyLoginDatas.getstate(getActivity()) rather than
                // the state_login cached at the last resume.
                if (MyLoginDatas.getstate(getActivity()) != -1) {

                    Intent intent_news = new Intent(getActivity(), NewsActivity.class);
                    startActivity(intent_news);
                } else {
                    goLogin();
                }
            }
        });
    }


    private void myfinish() {
        // Posts username, key and client=android to the logout endpoint. Local preferences are
        // cleared only in the success listener, so on a network error the user stays logged in on
        // this device.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_finish, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "response -> " + s);
                editor.clear();
                editor.commit();
                // Re-running initialize after clearing reads state -1 and switches the screen to
                // the logged-out layout without waiting for the next resume; a tab left before the
                // answer does that on its next resume.
                if (isAdded()) {
                    initialize();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("key", login_key);
                //手机类型
                params.put("client", "android");

                return params;
            }
        };

        // All requests in this class go through the single queue returned by SingleRequestQueue
        // for this activity.
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }


    private void goLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    /**
     * The built dialog is kept in a field so that each button handler can cancel it after acting.
     */
    private void photoDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.photo_dialog, null);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        Button btn_photo = (Button) v.findViewById(R.id.btn_photo);
        Button btn_xiangche = (Button) v.findViewById(R.id.btn_xiangche);
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getActivity());
        dialog_builder.setView(v);
        dialog = dialog_builder.create();
        dialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes the full image to temp.jpg in the external storage root, and
                // onActivityResult reads back that same path.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "temp.jpg")));
                startActivityForResult(intent, PHOTO_GRAPH);
                dialog.cancel();
                // The flag is set when the action starts, not when a picture arrives, so even a
                // cancelled pick stops later server avatar loads.
                state_photo = true;

            }
        });
        btn_xiangche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks any image from the shared media store; the chosen item's Uri comes back in
                // the result's data.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_UNSPECIFIED);
                startActivityForResult(intent, PHOTO_ZOOM);
                dialog.cancel();
                state_photo = true;

            }
        });
    }

    //结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("dxx", "onActivityResult");
        // A cancelled camera, gallery or crop activity (result code 0) leaves the avatar
        // unchanged.
        if (resultCode == NONE)
            return;
        // 拍照
        if (requestCode == PHOTO_GRAPH) {
            File picture = new File(Environment.getExternalStorageDirectory()
                    + "/temp.jpg");
            startPhotoZoom(Uri.fromFile(picture));
        }

        if (data == null)
            return;

        // 读取相册缩放图片
        if (requestCode == PHOTO_ZOOM) {
            startPhotoZoom(data.getData());
        }

        // 处理结果
        if (requestCode == PHOTO_RESOULT) {
            // Because the crop was asked for return-data, the cropped bitmap comes back inline
            // under the "data" extra.
            Bundle extras = data.getExtras();
            if (extras != null) {
                photo = extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                // The new picture is shown on screen only; nothing in this class sends it to the
                // server.
                image_my.setImageBitmap(photo);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks a crop activity for a square (1:1) selection scaled to 75×75 and returned inline; its
     * result comes back to onActivityResult as PHOTO_RESOULT.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 75);
        intent.putExtra("outputY", 75);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_RESOULT);
    }


    /**
     * Loads any image URL into the avatar. Max width and height of 0 tell Volley not to scale the
     * image down, and RGB_565 decoding uses 2 bytes per pixel. On failure the error icon is shown.
     */
    private void setIamge(String url_ima) {


        ImageRequest imgRequest = new ImageRequest(
                url_ima,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap arg0) {
                        image_my.setImageBitmap(arg0);
                    }
                }, 0, 0, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        image_my.setImageResource(R.mipmap.icon_error);
                    }
                });
        SingleRequestQueue.getRequestQueue(getActivity()).add(imgRequest);
    }


    /**
     * 获取商品个数
     */
    private void productnum() {
        // Posts the login key and sums the per-state counts in datas, skipping the entry keyed 0.
        // For example, {0:5, 10:2, 20:3} shows 5 (2+3).
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_num, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "product_num_s=" + s);
                OrderNum orderNum;
                // If parsing fails, the method returns without touching the view, so the count
                // keeps its previous text.
                try {
                    orderNum = gson.fromJson(s, OrderNum.class);
                } catch (JsonSyntaxException e) {
                    // a lapsed key is answered with an error text in place of the counts
                    return;
                }
                Map<Integer, Integer> m = orderNum.getDatas();
                Iterator it = m.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    int key = (int) entry.getKey();
                    if (key != 0) {
                        int value = (int) entry.getValue();
                        order_num = order_num + value;
                    }
                }
                // The int is turned into a String first because setText(int) would treat the
                // number as a resource id.
                tv_number_product.setText(order_num + "");
            }

        }, new Response.ErrorListener() {
            // Network errors are ignored; the count view keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", login_key);
                return params;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }


    /**
     * Same summing as productnum, skipping key 0, but against the group-buy order endpoint and
     * into parlor_num.
     */
    private void parlornum() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_parlor_num, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "parlor_num_s=" + s);
                OrderNum orderNum;
                try {
                    orderNum = gson.fromJson(s, OrderNum.class);
                } catch (JsonSyntaxException e) {
                    // a lapsed key is answered with an error text in place of the counts
                    return;
                }
                Map<Integer, Integer> m = orderNum.getDatas();
                Iterator it = m.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    int key = (int) entry.getKey();
                    if (key != 0) {
                        int value = (int) entry.getValue();
                        parlor_num = parlor_num + value;
                    }
                }
                tv_number_parlor.setText(parlor_num + "");
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", login_key);
                return params;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }


    /**
     * 获取个人信息
     */
    private void getdetails() {
        // Posts the key and fills the name and points views from the member info once the response
        // code is "200".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_detais, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "details_s=" + s);
                // Parsing and reading datas happen before the code check; only after "200" is the
                // member info used.
                Personal personal = gson.fromJson(s, Personal.class);
                PersonalDatas datas = personal.getDatas();
                // a lapsed key is answered with another code and no member info
                if (!"200".equals(personal.getCode())) {
                    return;
                }
                memberInfo = datas.getMember_info();

                // Without a local photo, the avatar is loaded again from the server's member
                // record, which may replace the image loaded from the saved URL in init.
                if(!state_photo){
                    setIamge(memberInfo.getAvator());
                }
                Log.i("dxx",""+state_photo);


                tv_my_name.setText(memberInfo.getMember_nickname());
                // Points are shown with the unit "分" appended.
                tv_my_jifen.setText(memberInfo.getMember_points() + "分");
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", login_key);
                return params;
            }
        };

        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * 获取新消息的
     */
    private void getNewsNum() {
        // Posts the key and shows the unread system message count only when the response code is
        // "200"; other codes leave the view unchanged.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_news_num, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "newsnum_s=" + s);
                NewsNum newsNum = gson.fromJson(s, NewsNum.class);
                if (newsNum.getCode().equals("200")) {
                    NewsNumDatas datas = newsNum.getDatas();
                    tv_my_news.setText(datas.getCountnum());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", login_key);
                return params;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

}
