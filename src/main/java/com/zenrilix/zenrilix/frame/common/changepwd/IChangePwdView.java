/*
 * Contract between ChangePwdActivity and ChangePwdPresenter: trimmed form-input getters plus
 * callbacks for the countdown and success.
 */
package com.zenrilix.zenrilix.frame.common.changepwd;

import com.zenrilix.zenrilix.frame.baseview.IBaseView;

interface IChangePwdView extends IBaseView {
    String tag = "ChangePwdActivity";

    String getPhoneNumber();

    String getVertyCode();

    String getPassword();

    String getPwdAgain();

    void startCodeTime();

    void success();
}
