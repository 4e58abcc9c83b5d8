/*
 * Profile view contract. The presenter reads the login key and edited values through the getters
 * and calls back when the save or the avatar upload succeeds.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IUserInfoView extends IBaseView {
    /**
     * The queue tag UserInfoActivity cancels in onDestroy.
     */
    String tag = "UserInfoActivity";

    String getMyKey();

    String getNickName();

    String getSex();

    String getMobilePhone();

    void saveInfoSuccess();

    void uploadPhotoSuccess(String imgUrl);
}
