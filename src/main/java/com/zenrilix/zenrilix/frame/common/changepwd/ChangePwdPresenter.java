/*
 * Validates the change-password form and issues two network calls, both through RegisterModel:
 * requesting an SMS code and changing the password. It reads input only through IChangePwdView's
 * getters and reports back only through that interface. The model is built with the tag
 * "ChangePwdActivity", which the activity cancels in onStop.
 */
package com.zenrilix.zenrilix.frame.common.changepwd;

import android.view.View;

import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.common.register.IRegisterModel;
import com.zenrilix.zenrilix.frame.common.register.RegisterModel;
import com.zenrilix.zenrilix.util.Tools;

public class ChangePwdPresenter {
    private IChangePwdView changePwdView;
    private IRegisterModel registerModel;

    public ChangePwdPresenter(IChangePwdView changePwdView) {
        this.changePwdView = changePwdView;
        this.registerModel = new RegisterModel("ChangePwdActivity");
    }

    /**
     * Checks for an empty phone, then its format. The countdown starts before the request is sent,
     * not on success, so a failed request still leaves the timer running alongside the failure
     * toast. A successful response does nothing further.
     */
    public void getCode() {
        String phone = changePwdView.getPhoneNumber();
        if (Tools.isEmpty(phone)) {
            changePwdView.goToast("请输入手机号");
        } else if (Tools.isNOTMobileNO(phone)) {
            changePwdView.goToast("请输入正确手机号");
        } else {
            changePwdView.startCodeTime();
            registerModel.getCode(phone, new ResponseLisener() {
                @Override
                public void success(Object model) {
                }

                @Override
                public void failure(String code, String message) {
                    changePwdView.goToast("验证码获取失败");
                }

                @Override
                public void errorKey() {
                    changePwdView.errorKey();
                }
            });
        }
    }

    /**
     * Rules run in order: phone present, phone format, code present, password length 6 to 16
     * inclusive, and the two passwords equal. The first failing rule gives the only toast. For
     * example, "abc12" (5 chars) gets the length message, and "abc123" against "abc124" gets the
     * mismatch message. Values are already trimmed by the view.
     */
    public void submitPwd() {
        String code = changePwdView.getVertyCode();
        String phone = changePwdView.getPhoneNumber();
        String pwd = changePwdView.getPassword();
        String pwdAgain = changePwdView.getPwdAgain();
        if (Tools.isEmpty(phone)) {
            changePwdView.goToast("请输入手机号");
        } else if (Tools.isNOTMobileNO(phone)) {
            changePwdView.goToast("请输入正确手机号");
        } else if (Tools.isEmpty(code)) {
            changePwdView.goToast("请输入验证码");
        } else if (Tools.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            changePwdView.goToast("请输入6-16位密码");
        } else if (!pwd.equals(pwdAgain)) {
            changePwdView.goToast("前后密码不一致");
        } else {
            // Success and failure both hide the loading dialog. On errorKey the activity finishes,
            // and its onStop dismisses the dialog.
            changePwdView.setLoadingVisibility(View.VISIBLE, 10000);
            registerModel.changePassword(phone, pwd, code, new ResponseLisener<UserInfoBean>() {
                @Override
                public void success(UserInfoBean model) {
                    changePwdView.setLoadingVisibility(View.INVISIBLE, 10000);
                    changePwdView.success();
                }

                @Override
                public void failure(String code, String message) {
                    changePwdView.setLoadingVisibility(View.INVISIBLE, 10000);
                    // An empty server message falls back to a generic failure text.
                    if (Tools.isEmpty(message)) {
                        changePwdView.goToast("修改密码失败");
                    } else {
                        changePwdView.goToast(message);
                    }
                }

                @Override
                public void errorKey() {
                    changePwdView.errorKey();
                }
            });
        }
    }

}
