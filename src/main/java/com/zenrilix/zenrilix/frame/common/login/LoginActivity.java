/*
 * Login screen. LoginPresenter pulls the phone and password back through the getters and reports
 * through the view callbacks. On success the user info goes into the application object and into
 * shared preferences, and the activity finishes with RESULT_OK. Requests tagged with
 * ILoginView.tag are cancelled in onDestroy, so a reply cannot reach a destroyed screen.
 */
package com.zenrilix.zenrilix.frame.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.changepwd.ChangePwdActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_forgetpwd)
    TextView tv_forgetpwd;
    @Bind(R.id.loadingview)
    LoadingView loadingview;

    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlogin);
        setToolBarTitle("登录");
        // Starts in the Success state so the form shows, not a spinner; setLoadingVisibility
        // switches between the two states.
        loadingview.setShowSts(LoadingView.Success);
        loginPresenter = new LoginPresenter(this);
    }

    @OnClick(R.id.btn_login)
    public void btn_login() {
        loginPresenter.login();
    }

    @OnClick(R.id.tv_forgetpwd)
    public void tv_forgetpwd() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        // The same ChangePwdActivity also serves the change-password entry in SetActivity; only
        // this title extra differs.
        intent.putExtra("title", "找回密码");
        startActivity(intent);
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed so surrounding spaces never reach the request; an empty field gives "" rather
        // than null.
        return et_phone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return et_password.getText().toString().trim();
    }

    @Override
    public void setLoadindVisibility(int visibility, int viewSate) {
        setLoadingVisibility(visibility, viewSate);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // Only View.VISIBLE shows the loading state; INVISIBLE and GONE both return to Success,
        // and the second argument is not used.
        if (visibale == View.VISIBLE) {
            loadingview.setShowSts(LoadingView.Loading);
        } else {
            loadingview.setShowSts(LoadingView.Success);
        }
    }

    @Override
    public void onSuccess(UserInfoBean model) {
        ((MyApplication) getApplication()).setUserInfo(model);
        // Saved under "userInfo" so the login survives a restart, not just the in-memory copy set
        // on the line above.
        SharedPreferencesTools.setObject("userInfo", model, this);
        // The caller can check for RESULT_OK to learn that a login actually happened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        // Passes false and leaves the screen open, unlike UserInfoActivity, which passes true and
        // finishes.
        clearLoginDatas(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getRequestQueue().cancelAll(ILoginView.tag);
    }
}
