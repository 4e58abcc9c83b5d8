/*
 * Chooses which fragment fills the fragment_login container: a RegisterFragment when the shared
 * static CCActivity.state_register is 3, otherwise a LoginFragment. onDestroy resets that flag to
 * 0, so later launches show login unless it is set to 3 again.
 */
package com.zenrilix.zenrilix;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cc.frame.CCActivity;
import com.zenrilix.myfragment.LoginFragment;
import com.zenrilix.myfragment.RegisterFragment;

public class LoginActivity extends Activity {
	private FragmentManager manager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Must be assigned before state() or changeword() run, because both begin their
		// transaction on it.
		manager = getFragmentManager();
		if (CCActivity.state_register == 3) { //检测如果切换
			changeword();
		} else {
			state();	//普通态
		}
	}
	/**
	 * 切换成普通态
	 */
	private void state() { 
		FragmentTransaction ft_login = manager.beginTransaction();
		ft_login.replace(R.id.fragment_login,	
				new LoginFragment());
		ft_login.commit();
	}
	/**
	 * 切换成 注册态
	 */
	private void changeword() {		//当状态为注册
		FragmentTransaction ft_change = manager
				.beginTransaction();
		ft_change.replace(R.id.fragment_login,
				new RegisterFragment());
		ft_change.commit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCActivity.state_register = 0;
	}

}
