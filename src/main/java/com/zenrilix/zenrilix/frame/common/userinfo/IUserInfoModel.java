/*
 * Model contract for the profile screen: one call saves the editable text fields under the login
 * key, and the other uploads a local image file as the avatar.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import com.zenrilix.zenrilix.bean.base.BaseBean;
import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IUserInfoModel {
    /**
     * 保存昵称、性别、手机号
     */
    void saveUserInfo(String key, String nickname, String sex, String mobilephone, ResponseLisener<BaseBean> lisenter);

    /**
     * 上传头像
     */
    void submitHeadImg(String key, String filePath, ResponseLisener<PhotoUpBean> lisenter);
}
