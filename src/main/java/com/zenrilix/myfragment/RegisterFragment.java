/*
 * Runs the first step of registration and password recovery: it collects a phone number and SMS
 * code, requests the code, runs a 60-second resend countdown and moves on to
 * PasswordShuruFragment. The mode comes from static flags, checked in order:
 * CCActivity.state_register == 3, then LoginFragment.state_login == 2 or 1. The phone and code are
 * published in static fields for the next fragment's requests. In registration mode the next step
 * needs the agreement checkbox and a last SMS reply of "200"; in the other modes the forget
 * endpoint must answer "200" first.
 */
package com.zenrilix.myfragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.AgreementActivity;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.loginclass.Login;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment {
    private FragmentManager manager;
    private View view;
    private RelativeLayout rlay_register_next, rlay_register_back, rlay_register_yangzhengma;
    private TextView tv_register_title, tv_register_time,tv_register_agreement;
    private EditText et_register_phone, et_register_verify;
    /**
     * Written on next clicks (phone also on code-button clicks) and read by
     * PasswordShuruFragment's requests.
     */
    public static String phone, verify;
    private CheckBox cb_register;
    private Gson gson;
    private String register_url;
    private String code_url, forget_url;
    /**
     * Seconds left in the resend countdown; while it is below 1 the code button sends a new
     * request.
     */
    private int time;
    private String this_url;
    /**
     * Reply code of the last SMS request; it starts empty, so registration cannot go on until a
     * request has returned "200".
     */
    private String code = "";
    /**
     * Loop flag for the countdown thread; the handler clears it once time drops below 1.
     */
    private boolean state_thread;
    /**
     * Bound to the looper of the thread that creates the fragment, so the worker thread's empty
     * messages update the label on that thread, e.g. time 59 gives "(59)" followed by the resend
     * text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // time reaches 0 after 60 ticks; clearing state_thread here ends the worker loop at
            // its next check, and the label returns to its starting text.
            if (time < 1) {
                state_thread = false;
                tv_register_time.setText("获取验证码");
            } else {
                tv_register_time.setText("(" + time + ")重新获取");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across back stack trips so typed input survives; onDestroyView detaches
        // it before reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_register, null);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Views, URLs and listeners are set again on every resume, so the title and mode follow
        // the current static flags.
        initialize();
        super.onResume();
    }

    private void initialize() {
        findID();
        initstate();
        myclick();
    }


    private void findID() {
        rlay_register_next = (RelativeLayout) view.findViewById(R.id.rlay_register_next);
        rlay_register_back = (RelativeLayout) view.findViewById(R.id.rlay_register_back);
        rlay_register_yangzhengma = (RelativeLayout) view.findViewById(R.id.rlay_register_yangzhengma);
        tv_register_title = (TextView) view.findViewById(R.id.tv_register_title);
        tv_register_time = (TextView) view.findViewById(R.id.tv_register_time);
        et_register_phone = (EditText) view.findViewById(R.id.et_register_phone);
        et_register_verify = (EditText) view.findViewById(R.id.et_register_verify);
        cb_register = (CheckBox) view.findViewById(R.id.cb_register);
        tv_register_agreement = (TextView) view.findViewById(R.id.tv_register_agreement);
        manager = getFragmentManager();
        gson = new Gson();
        register_url = CCActivity.url + "/app/index.php?act=login&op=register";
        code_url = CCActivity.url + "/app/index.php?act=login&op=getsms";
        forget_url = CCActivity.url + "/app/index.php?act=login&op=getpwd";
    }

    private void initstate() {
        // The checkbox is pre-checked in both non-registration modes; the next-click branches for
        // those modes never read it.
        if (CCActivity.state_register == 3) { //修改密码
            tv_register_title.setText("修改密码");
            cb_register.setChecked(true);
        } else if (LoginFragment.state_login == 1) { //注册
            tv_register_title.setText("注册");
        } else if (LoginFragment.state_login == 2) { //忘记密码
            tv_register_title.setText("忘记密码");
            cb_register.setChecked(true);
        }
    }

    private void myclick() {
        rlay_register_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured into the static fields before any branch, so the next screen sees the
                // latest input.
                phone = et_register_phone.getText().toString();
                verify = et_register_verify.getText().toString();

                // Same order of checks as initstate, so state_register 3 wins over state_login.
                if (CCActivity.state_register == 3) {
                    //发送修改密码接口 跳转页面
                    getfind();
                } else if (LoginFragment.state_login == 2) {
                    //忘记密码 （修改密码）
                    //发送忘记密码接口  跳转页面
                    getfind();

                } else if (LoginFragment.state_login == 1) {
                    //注册
                    if (cb_register.isChecked()) {
                        //需要判断验证码
                        if (code.equals("200")) {
                            goNext();
                        } else {
                            // Only the reply code of the last SMS request is checked here; the
                            // typed code is sent later, with the password, by
                            // PasswordShuruFragment.submit().
                            Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "请阅读并同意注册协议", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        rlay_register_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.popBackStack();
            }
        });


        rlay_register_yangzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = et_register_phone.getText().toString();
                // Ignored while a countdown runs (time >= 1); time starts at 0, so the first click
                // is accepted.
                if (time < 1) {
                    submit();
                    // The countdown starts at once, whether or not the SMS request later succeeds.
                    myThread();
                }
            }
        });

        tv_register_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent);
                // Plays the platform's built-in slide animations for the switch to the agreement
                // screen.
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    //下一步
    private void goNext() {
        // Added to the back stack so the back button returns here with the kept view and its
        // input.
        FragmentTransaction ft_first = manager.beginTransaction();
        ft_first.replace(R.id.fragment_login, new PasswordShuruFragment());
        ft_first.addToBackStack(null);
        ft_first.commit();
    }


    @Override
    public void onDestroyView() {
        // Detaches the kept view from its old container so onCreateView can return it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        super.onDestroyView();
    }


    //请求 验证码
    private void submit() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, code_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("dxx", "验证码 -> " + response);
                Login login = null;
                try {
                    login = gson.fromJson(response, Login.class);
                } catch (JsonParseException e) {
                    Log.e("dxx", "验证码 parse", e);
                }
                // A parse failure or a missing code sets code to empty, which blocks the
                // registration next step; a network error leaves the previous value.
                code = (login != null && login.getCode() != null) ? login.getCode() : "";
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("dxx", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Only the phone field is posted; it was read from the EditText just before this
                // call.
                map.put("phone", phone);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

    private void getfind() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, forget_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("dxx", "忘记密码response -> " + response);
                Login login = null;
                try {
                    login = gson.fromJson(response, Login.class);
                } catch (JsonParseException e) {
                    Log.e("dxx", "忘记密码 parse", e);
                }
                // Null-safe check: a parse failure or a null code is treated like a rejection.
                if (login != null && "200".equals(login.getCode())) {
                    goNext();
                } else {
                    Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("dxx", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Posts the phone as username together with the typed code; on success
                // PasswordShuruFragment.change() reuses the same static phone.
                map.put("username", phone);
                map.put("verify", verify);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

    private void myThread() {
        // Resets the countdown to 60 seconds; the click handler only starts this when time < 1.
        time = 60;
        state_thread = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (state_thread) {
                    try {
                        // Each pass sleeps one second, then decrements time and posts a message;
                        // the loop runs until the handler clears state_thread.
                        Thread.sleep(1000);
                        time--;
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop goes on while state_thread is
                        // true.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
