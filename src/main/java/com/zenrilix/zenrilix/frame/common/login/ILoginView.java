/*
 * View side of login: LoginPresenter reads phone and password here and calls back to toggle
 * loading, deliver the user, or show a toast; tag becomes the request tag.
 */
package com.zenrilix.zenrilix.frame.common.login;

import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface ILoginView extends IBaseView {
    public String tag = "LoginActivity";

    public String getPhoneNumber();

    public String getPassword();

    public void setLoadindVisibility(int visibility, int viewSate);

    public void onSuccess(UserInfoBean model);

    public void goToast(String message);

}
