/*
 * Shows a login screen that posts the entered phone number and password to the server's login
 * endpoint and, when the reply code is "200", saves the credentials and returned key in the
 * "login" SharedPreferences and finishes the activity. The view is inflated once and reused across
 * onCreateView calls, and onDestroyView detaches it from its parent so it can be added again. View
 * lookups and listeners are rebuilt in onResume through initialize. Register and forgot-password
 * both swap in RegisterFragment on the back stack and differ only in the static state_login value
 * set just before.
 */
package com.zenrilix.myfragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.loginclass.Login;
import com.zenrilix.loginclass.Logindatas;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends Fragment
{
	private View view;
	private RelativeLayout rlay_login_register, rlay_login_X, raly_login_login,
			rlay_login_forget_password;
	private FragmentManager manager;
	private EditText et_login_phone_number, et_login_password;
	private String url_login, str_number, str_password, user_name;
	private Gson gson;
	private SharedPreferences share;
	private int backStackCount;
	/**
	 * Static and public, so other code can read it; set to 1 before register and 2 before
	 * forgot-password.
	 */
	public static int state_login;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Reuses the first inflated view, so field text and layout state persist when the fragment
		// comes back from the back stack.
		if (view == null)
		{
			view = inflater.inflate(R.layout.layout_login, null);
		}
		return view;
	}

	@Override
	public void onResume()
	{
		// Runs on every resume rather than once, so views are looked up and listeners reattached
		// each time the fragment returns.
		initialize();
		super.onResume();
	}

	private void initialize()
	{
		firststate();
		findID();
		myclick();
	}

	private void firststate()
	{
		// Mode 0 is Context.MODE_PRIVATE; postLogin writes to this file.
		share = getActivity().getSharedPreferences("login", 0);
	}

	private void findID()
	{
		rlay_login_register = (RelativeLayout) view
				.findViewById(R.id.rlay_login_register);
		rlay_login_X = (RelativeLayout) view.findViewById(R.id.rlay_login_X);
		raly_login_login = (RelativeLayout) view
				.findViewById(R.id.raly_login_login);
		rlay_login_forget_password = (RelativeLayout) view
				.findViewById(R.id.rlay_login_forget_password);
		et_login_phone_number = (EditText) view
				.findViewById(R.id.et_login_phone_number);
		et_login_password = (EditText) view
				.findViewById(R.id.et_login_password);

		manager = getFragmentManager();
		gson = new Gson();
		url_login = CCActivity.url + "/app/index.php?act=login";

	}

	private void myclick()
	{
		rlay_login_register.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				state_login = 1;
				goRegister();
			}
		});
		rlay_login_X.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				getActivity().finish();
			}
		});
		raly_login_login.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				str_password = et_login_password.getText().toString();
				str_number = et_login_phone_number.getText().toString();
				// Only fully empty fields are rejected; a value made of spaces passes and is sent.
				if (str_password.equals("") || str_number.equals(""))
				{
					Toast.makeText(getActivity(), "请输入完整信息", Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					postLogin();
				}
			}
		});
		rlay_login_forget_password.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				state_login = 2;
				goRegister();
			}
		});
	}

	private void goFirst()
	{
		cleanback();
		getActivity().finish();
	}
	
	private void goRegister()
	{
		FragmentTransaction ft_register = manager.beginTransaction();
		// addToBackStack means Back returns to this login fragment instead of leaving the
		// activity.
		ft_register.replace(R.id.fragment_login, new RegisterFragment());
		ft_register.addToBackStack(null);
		ft_register.commit();
	}

	@Override
	public void onDestroyView()
	{
		// The view is kept across destroy, and a view can have only one parent, so it must be
		// removed here or adding it again would throw.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
		{
			parent.removeView(view);
		}
		super.onDestroyView();
	}

	private void cleanback()
	{
		// The count is read once and one pop is queued per entry; with two entries, two pops are
		// queued.
		backStackCount = getFragmentManager().getBackStackEntryCount();

		for (int i = 0; i < backStackCount; i++)
		{
			getFragmentManager().popBackStack();
		}
	}

	private void postLogin()
	{
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url_login, new Response.Listener<String>()
				{

					@Override
					public void onResponse(String s)
					{
						// the body carries the session key, so it is not logged
						Log.i("dxx", "response received");
						try
						{
							Login login = gson.fromJson(s, Login.class);
							// A missing code throws and lands in the catch below, showing the same
							// message as a wrong password.
							if (login.getCode().equals("200"))
							{
								Logindatas datas = login.getDatas();
								// 存储用户名密码
								SharedPreferences.Editor editor = share.edit();
								editor.putString("number", str_number);
								editor.putString("password", str_password);
								// Stores the session key returned by the server alongside the
								// entered number and password.
								editor.putString("key", datas.getKey());
								editor.putString("member_img",
										datas.getMember_img());
								// The "state" value 1 marks the user as logged in.
								editor.putInt("state", 1);// 1代表登陆了
								editor.commit();
								getActivity().finish();
								goFirst();
							}
							else
							{
								Toast.makeText(getActivity(), "用户名或密码错误",
										Toast.LENGTH_SHORT).show();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							Toast.makeText(getActivity(), "用户名或密码错误",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError volleyError)
					{
						// Network errors are only logged; no message is shown to the user.
						Log.e("dxx", volleyError.getMessage(), volleyError);
					}
				})
		{

			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("username", et_login_phone_number.getText().toString());
				map.put("password", et_login_password.getText().toString());
				map.put("client", "android");
				return map;
			}
		};
		// Uses the shared request queue, so the request is not tied to this fragment's lifecycle.
		SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
	}

}
