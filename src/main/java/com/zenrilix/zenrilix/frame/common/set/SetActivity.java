/*
 * Settings screen with two actions. The row opens ChangePwdActivity titled for changing the
 * password. The exit button asks for confirmation and then clears the stored login data, sets its
 * result and finishes.
 */
package com.zenrilix.zenrilix.frame.common.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.changepwd.ChangePwdActivity;

/**
 * 设置：修改密码、退出登录（退出后以结果码 130 返回个人中心）
 */
public class SetActivity extends BaseActivity {
    @Bind(R.id.rlay_changepwd)
    RelativeLayout rlay_changepwd;
    @Bind(R.id.btn_exit)
    Button btn_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        setToolBarTitle("设置");
    }

    @OnClick(R.id.rlay_changepwd)
    public void rlay_changepwd() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        // The same screen LoginActivity opens for a forgotten password; only this title differs.
        intent.putExtra("title", "修改密码");
        startActivity(intent);
    }

    @OnClick(R.id.btn_exit)
    public void btn_exit() {
        showCustomerDialog("确定退出登录？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only which == 0 logs out; any other button value leaves the login untouched and
                // the screen open.
                if (which == 0) {
                    clearLoginDatas(false);
                    // An empty Intent is passed, so the caller receives data with no extras.
                    setResult(130, new Intent());
                    finish();
                }
            }
        });
    }
}
