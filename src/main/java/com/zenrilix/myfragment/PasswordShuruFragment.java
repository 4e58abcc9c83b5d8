/*
 * Takes the password typed on the last step of registration or password change and sends it to the
 * server. Static flags on other classes pick the branch: CCActivity.state_register == 3 or
 * LoginFragment.state_login == 2 runs change(), and state_login == 1 runs submit(); the same
 * checks pick the title. Both requests post the phone number that RegisterFragment left in
 * RegisterFragment.phone. On a "200" reply the fragment writes to the "login" SharedPreferences,
 * pops every back stack entry and finishes the host activity.
 */
package com.zenrilix.myfragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.loginclass.Login;
import com.zenrilix.zenrilix.bean.userinfo.LoginError;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PasswordShuruFragment extends Fragment {
    private View view;
    private RelativeLayout rlay_password_shuru_back, rlay_poassword_shuru_next;
    private TextView tv_password_shuru;
    private EditText et_shuru_password;
    private Gson gson;
    private SharedPreferences share;
    private SharedPreferences.Editor editor;
    private String url_register = CCActivity.url + "/app/index.php?act=login&op=register";
    private String url_change = CCActivity.url + "/app/index.php?act=login&op=updatepwd";
    /**
     * Back stack size read in cleanback just before popping.
     */
    private int backStackCount;
    /**
     * Read from the EditText on each next click; getParams and the success handlers read this same
     * field, so it must be set before a request is queued.
     */
    private String password;
    private FragmentManager manager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView/onCreateView, so typed text survives a
        // trip through the back stack; onDestroyView detaches it so it can be added again.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_password_shuru, null);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Views and listeners are looked up on every resume, so the title and mode follow the
        // current static flags each time the screen comes back.
        initialize();
        super.onResume();
    }

    private void initialize() {
        findID();
        initstate();
        myclick();
    }

    private void findID() {
        rlay_password_shuru_back = (RelativeLayout) view.findViewById(R.id.rlay_password_shuru_back);
        rlay_poassword_shuru_next = (RelativeLayout) view.findViewById(R.id.rlay_poassword_shuru_next);
        tv_password_shuru = (TextView) view.findViewById(R.id.tv_password_shuru);
        et_shuru_password = (EditText) view.findViewById(R.id.et_shuru_password);
        manager = getFragmentManager();
        gson = new Gson();
        share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = share.edit();
    }

    private void initstate() {
        // state_register 3 is checked first and wins over any state_login value; e.g.
        // state_register 3 with state_login 1 still shows the change title. If no branch matches,
        // the layout's own text stays.
        if (CCActivity.state_register == 3) {
            tv_password_shuru.setText("修改密码");
        } else if (LoginFragment.state_login == 1) {
            tv_password_shuru.setText("输入密码");
        } else if (LoginFragment.state_login == 2) {
            tv_password_shuru.setText("修改密码");
        }
    }

    private void myclick() {
        rlay_password_shuru_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.popBackStack();
            }
        });

        rlay_poassword_shuru_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password = et_shuru_password.getText().toString();

                // Same order of checks as initstate; if no flag matches, the click does nothing.
                if (CCActivity.state_register == 3) {
                    change();
                } else if (LoginFragment.state_login == 1) {
                    submit();
                } else if (LoginFragment.state_login == 2) {
                    change();
                }
            }
        });
    }

    private void goFirst() {
        // A reply can arrive after the fragment has been detached; getActivity() is then null and
        // there is nothing to finish.
        if (getActivity() == null) {
            return;
        }
        cleanback();
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        // Detaching the kept view from its old container lets onCreateView return it again without
        // a "child already has a parent" failure.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        super.onDestroyView();
    }

    private void cleanback() {
        // popBackStack is asynchronous and removes one entry per call, so it is called once per
        // counted entry, e.g. 3 entries lead to 3 calls, and the stack is empty once the queued
        // pops run.
        backStackCount = getFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackCount; i++) {
            getFragmentManager().popBackStack();
        }
    }

    private void submit() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_register, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("dxx", "注册response -> " + response);
                try {
                    Login login = gson.fromJson(response, Login.class);
                    // On success the server's username, key and member image replace the saved
                    // login values, the typed password is stored with them, and state 1 is
                    // written; commit() writes synchronously before the activity is finished.
                    if (login.getCode().equals("200")) {
                        editor.putString("number", login.getDatas().getUsername());
                        editor.putString("password", password);
                        editor.putString("key", login.getDatas().getKey());
                        editor.putString("member_img", login.getDatas().getMember_img());
                        editor.putInt("state" , 1);
                        editor.commit();
                        goFirst();
                    } else {
                        // A non-200 reply is read as carrying an error object under datas, and its
                        // message is shown in a toast.
                        LoginError error = login.getDatas().getError();
                        Toast.makeText(getActivity(), error.getError(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged; the user gets no toast.
                Log.e("dxx", error.getMessage(), error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Registration sends the phone and SMS code captured on RegisterFragment together
                // with the new password; client is always "android".
                map.put("password", password);
                map.put("username", RegisterFragment.phone);
                map.put("client", "android");
                map.put("verify", RegisterFragment.verify);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

    private void change() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_change, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("dxx", "修改密码response -> " + response);
                try {
                    Login login = gson.fromJson(response, Login.class);
                    // Only the password entry is updated; number, key and state keep their saved
                    // values.
                    if (login.getCode().equals("200")) {
                        editor.putString("password", password);
                        editor.commit();
                        goFirst();
                    } else {
                        Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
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
                // Unlike registration, no SMS code is sent here; the phone from RegisterFragment
                // names the account.
                map.put("password", password);
                map.put("username", RegisterFragment.phone);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }
}
