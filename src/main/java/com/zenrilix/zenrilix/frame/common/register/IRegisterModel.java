/*
 * Contract for the two SMS verification steps: requesting a code for a phone number, then changing
 * the password with that code.
 */
package com.zenrilix.zenrilix.frame.common.register;

import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IRegisterModel {
    /**
     * 获取短信验证码
     */
    void getCode(String phone, ResponseLisener lisenter);

    /**
     * 通过验证码修改密码
     */
    void changePassword(String phone, String password, String code, ResponseLisener<UserInfoBean> lisenter);
}
