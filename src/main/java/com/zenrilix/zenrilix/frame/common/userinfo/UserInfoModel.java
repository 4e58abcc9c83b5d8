/*
 * Sends profile changes with RequestModel under the screen's tag and relays its three outcomes to
 * the listener. Avatar uploads go through PictureUpLoadModel with the listener passed straight
 * through, so upload results skip the relay used for the profile save.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import com.zenrilix.zenrilix.bean.base.BaseBean;
import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basemodel.PictureUpLoadModel;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoModel implements IUserInfoModel {
    private String tag;

    public UserInfoModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void saveUserInfo(String key, String nickname, String sex, String mobilephone, final ResponseLisener<BaseBean> lisenter) {
        // Built from HttpUrl.url plus a fixed path instead of a named HttpUrl entry.
        String url = HttpUrl.url + "/app/index.php?act=member_index&op=eidt_user";
        Map<String, String> map = new HashMap<>();
        // The login key goes with the three edited fields. Unlike RegisterModel, no "client"
        // parameter is sent.
        map.put("key", key);
        map.put("member_nickname", nickname);
        map.put("member_sex", sex);
        map.put("member_mobile", mobilephone);
        new RequestModel<BaseBean>(BaseBean.class, url, tag, map) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                lisenter.success(baseBean);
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
    public void submitHeadImg(String key, String filePath, ResponseLisener<PhotoUpBean> lisenter) {
        List<String> files = new ArrayList<>();
        files.add(filePath);
        // A single-file list with the "avatar" type; this request is not given this model's tag.
        PictureUpLoadModel.uploadPhoto(key, "avatar", files, lisenter);
    }
}
