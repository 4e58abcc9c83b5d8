/*
 * Validates the login form and acts as its own ResponseLisener, so LoginModel's results arrive at
 * this class's success, failure and errorKey methods. login shows the loading indicator before
 * sending, and both success and failure hide it. errorKey is passed straight to the view.
 */
package com.zenrilix.zenrilix.frame.common.login;

import android.view.View;

import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

class LoginPresenter implements ResponseLisener<UserInfoBean> {
    private ILoginView loginView;
    private ILoginModel loginModel;

    public LoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModel(ILoginView.tag);
    }

    public void login() {
        // Does nothing if either collaborator is missing.
        if (loginView == null || loginModel == null) return;
        String phone = loginView.getPhoneNumber();
        String password = loginView.getPassword();
        // Checks run in order: empty phone, phone format, empty password. The first failure toasts
        // and returns, and unlike the change-password flow there is no password length rule.
        if ("".equals(phone)) {
            loginView.goToast("请输入手机号");
            return;
        }
        if (Tools.isNOTMobileNO(phone)) {
            loginView.goToast("请输入正确手机号");
            return;
        }
        if ("".equals(password)) {
            loginView.goToast("请输入密码");
            return;
        }
        loginView.setLoadindVisibility(View.VISIBLE, 10000);//显示加载框
        loginModel.login(phone, password, this);
    }

    @Override
    public void success(UserInfoBean model) {
        loginView.setLoadindVisibility(View.INVISIBLE, 10000);//隐藏加载框
        loginView.onSuccess(model);
    }

    @Override
    public void failure(String code, String message) {
        loginView.setLoadindVisibility(View.INVISIBLE, 10000);//隐藏加载框
        // An empty server message falls back to a generic login-failed text.
        if (Tools.isEmpty(message)) {
            loginView.goToast("登录失败");
        } else {
            loginView.goToast(message);
        }
    }

    @Override
    public void errorKey() {
        loginView.errorKey();
    }

}
