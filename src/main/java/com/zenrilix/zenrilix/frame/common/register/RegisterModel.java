/*
 * Turns each call into a form-parameter map and hands it to a RequestModel tagged with the tag
 * given at construction. Each anonymous subclass relays onSuccess, onFailure and errorLoginKey
 * unchanged to the caller's listener. The listener is therefore the only way a result comes back,
 * and nothing keeps the RequestModel instance once it is built.
 */
package com.zenrilix.zenrilix.frame.common.register;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel implements IRegisterModel {
    /**
     * Request tag shared by every call; the screen cancels requests through the request queue by
     * this tag.
     */
    private String tag;

    public RegisterModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getCode(String phone, final ResponseLisener lisenter) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Both requests mark the client as android.
        map.put("client", "android");
        // EmptyBean is used as the reply type, so success hands the listener that bean and not
        // user data.
        new RequestModel<EmptyBean>(EmptyBean.class, HttpUrl.getCode, tag, map) {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                lisenter.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void changePassword(String phone, String password, String code, final ResponseLisener<UserInfoBean> lisenter) {
        Map<String, String> map = new HashMap<>();
        // The phone number is sent as "username" and the SMS code as "verify".
        map.put("username", phone);
        map.put("password", password);
        map.put("verify", code);
        map.put("client", "android");
        // Unlike getCode, a success here yields a UserInfoBean.
        new RequestModel<UserInfoBean>(UserInfoBean.class, HttpUrl.change_pwd, tag, map) {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                lisenter.success(userInfoBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
