/*
 * Sends the login request and forwards its outcome unchanged to a ResponseLisener. The tag given
 * to the constructor is passed to the request, so requests can be matched by that tag.
 */
package com.zenrilix.zenrilix.frame.common.login;

import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements ILoginModel {
    private String tag;

    public LoginModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void login(String username, String password, final ResponseLisener lisener) {
        String url = "https://api.shop.example/v1/member/login";
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        // Besides the credentials, every login sends the fixed platform value "android" as type.
        map.put("type", "android");
        // The request is only constructed here. Its three overrides map success, failure and
        // login-key errors one-to-one onto the listener.
        new RequestModel<UserInfoBean>(UserInfoBean.class, url, tag, map) {
            @Override
            public void onSuccess(UserInfoBean logindatas) {
                lisener.success(logindatas);
            }

            @Override
            public void onFailure(String code, String message) {
                lisener.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisener.errorKey();
            }
        };
    }
}
