/*
 * Shows and edits the member profile passed in as "memberInfo", with an empty PersonalMemberInfo
 * when none is passed. UserInfoPresenter reads the fields, the sex code and the login key through
 * the getters. The success callbacks copy the values into memberInfo and set result 120 carrying
 * it. A picked image path is uploaded at once rather than at save time, and queued requests under
 * IUserInfoView.tag are cancelled on destroy.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.baseview.CameraManagerActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.dialog.SexSelectDialog;
import com.zenrilix.zenrilix.util.Tools;

/**
 * 个人信息：头像、昵称、性别、手机号；修改后带回 memberInfo（结果码 120）
 */
public class UserInfoActivity extends CameraManagerActivity implements IUserInfoView {
    @Bind(R.id.img_head)
    FrescoDraweeView img_head;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.et_nickname)
    EditText et_nickname;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.btn_save)
    Button btn_save;

    private UserInfoPresenter userInfoPresenter;
    private PersonalMemberInfo memberInfo;
    /**
     * Sex code as text: "1" shows 男, "2" shows 女, and any other value shows 保密. "3" is kept when
     * the passed profile has no sex.
     */
    private String sex = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        setToolBarTitle("个人信息");
        userInfoPresenter = new UserInfoPresenter(this);
        memberInfo = (PersonalMemberInfo) getIntent().getSerializableExtra("memberInfo");
        // Missing extra: the empty object lets initView and the success callbacks run without null
        // checks on memberInfo.
        if (memberInfo == null) {
            memberInfo = new PersonalMemberInfo();
        }
        initView();
        // The callback receives the chosen image's path and uploads it immediately through the
        // presenter.
        setPhotoLisenter(new PhotoLisenter() {
            @Override
            public void getImagePath(String path) {
                userInfoPresenter.uploadPhoto(path);
            }
        });
    }

    private void initView() {
        // The avatar URL is only set when one exists; otherwise the view keeps its layout default.
        if (!Tools.isEmpty(memberInfo.getAvator())) {
            img_head.setUrl(memberInfo.getAvator(), false);
        }
        tv_username.setText(memberInfo.getUser_name());
        et_nickname.setText(memberInfo.getMember_nickname());
        et_phone.setText(memberInfo.getMember_mobile());
        // An empty sex keeps the "3" default, so showSex displays 保密.
        if (!Tools.isEmpty(memberInfo.getMember_sex())) {
            sex = memberInfo.getMember_sex();
        }
        showSex();
    }

    private void showSex() {
        if ("1".equals(sex)) {
            tv_sex.setText("男");
        } else if ("2".equals(sex)) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("保密");
        }
    }

    @OnClick(R.id.img_head)
    public void img_head() {
        addPhoto(this);
    }

    @OnClick(R.id.tv_sex)
    public void tv_sex() {
        SexSelectDialog.Builder builder = new SexSelectDialog.Builder(this);
        builder.setSex(sex);
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's which becomes the text code; for example 2 becomes "2" and shows 女,
                // and a value other than 1 or 2 shows 保密.
                sex = "" + which;
                showSex();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.btn_save)
    public void btn_save() {
        // The presenter pulls the current values through the getters, so nothing is passed here.
        userInfoPresenter.savaUserInfo();
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public String getNickName() {
        return et_nickname.getText().toString().trim();
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getMobilePhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public void saveInfoSuccess() {
        // The local copy is updated only after the server accepts, using the field contents read
        // again at this moment.
        memberInfo.setMember_nickname(getNickName());
        memberInfo.setMember_sex(sex);
        memberInfo.setMember_mobile(getMobilePhone());
        showTaost("保存成功");
        // The result must be set before finish so the caller receives the updated profile.
        backMemberInfo();
        finish();
    }

    @Override
    public void uploadPhotoSuccess(String imgUrl) {
        memberInfo.setAvator(imgUrl);
        // The new URL shows at once. The result is set but the screen stays open, so the caller
        // gets the new avatar even if the user leaves without saving.
        img_head.setUrl(imgUrl, false);
        backMemberInfo();
    }

    /**
     * Each call replaces any earlier result with a fresh serialized copy of memberInfo under
     * "memberInfo", always with code 120.
     */
    private void backMemberInfo() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("memberInfo", memberInfo);
        intent.putExtras(bundle);
        setResult(120, intent);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (visibale == View.VISIBLE) {
            // The same "上传中..." dialog covers both the profile save and the avatar upload.
            showDialog(this, "上传中...");
        } else {
            dismissDialog();
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        // Passes true and then closes this screen, because the profile cannot be edited without a
        // valid login.
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getRequestQueue().cancelAll(IUserInfoView.tag);
    }
}
