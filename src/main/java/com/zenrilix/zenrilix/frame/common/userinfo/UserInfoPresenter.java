/*
 * Connects the user-info screen to its model. Each public method reads input from the view and
 * hands it to the model with a callback. The callback sends the outcome back to the view as a
 * success call, a toast or a login-key error. The model is built here with a fixed tag, so the
 * view only supplies data and receives results.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import android.view.View;

import com.zenrilix.zenrilix.bean.base.BaseBean;
import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

public class UserInfoPresenter {
    private IUserInfoView userInfoView;
    private IUserInfoModel userInfoModel;

    public UserInfoPresenter(IUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
        userInfoModel = new UserInfoModel("UserInfoActivity");
    }

    /**
     * Reads the login key and the three profile fields from the view and sends them in one request
     * without checking them first; only uploadPhoto guards against empty input and shows a loading
     * state.
     */
    public void savaUserInfo() {
        String goTel = userInfoView.getMyKey();
        String nickname = userInfoView.getNickName();
        String sex = userInfoView.getSex();
        String mobilephone = userInfoView.getMobilePhone();
        userInfoModel.saveUserInfo(goTel, nickname, sex, mobilephone, new ResponseLisener<BaseBean>() {
            @Override
            public void success(BaseBean model) {
                userInfoView.saveInfoSuccess();
            }

            @Override
            public void failure(String code, String msg) {
                userInfoView.goToast(msg);
            }

            @Override
            public void errorKey() {
                userInfoView.errorKey();
            }
        });
    }

    public void uploadPhoto(String filePath) {
        String loginkey = userInfoView.getMyKey();
        // When the path or the key is empty, nothing happens at all: no request, no loading state
        // and no toast.
        if (!Tools.isEmpty(filePath) && !Tools.isEmpty(loginkey)) {
            userInfoView.setLoadingVisibility(View.VISIBLE, 10000);
            userInfoModel.submitHeadImg(loginkey, filePath, new ResponseLisener<PhotoUpBean>() {
                @Override
                public void success(PhotoUpBean model) {
                    userInfoView.setLoadingVisibility(View.INVISIBLE, 10000);
                    // A successful response with no body is still reported to the user as an
                    // upload failure.
                    if (model != null) {
                        userInfoView.uploadPhotoSuccess(model.getAgent_img());
                    } else {
                        userInfoView.goToast("图片上传失败");
                    }
                }

                @Override
                public void failure(String code, String msg) {
                    userInfoView.goToast("图片上传失败");
                    userInfoView.setLoadingVisibility(View.INVISIBLE, 10000);
                    // Code 440 is treated like the model's login-key error: the call goes to this
                    // listener's own errorKey, so the view receives errorKey after the toast has
                    // been shown.
                    if ("440".equals(code)) {
                        errorKey();
                    }
                }

                @Override
                public void errorKey() {
                    userInfoView.errorKey();
                }
            });
        }
    }
}
