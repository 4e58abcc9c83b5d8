/*
 * Hosts the password-change form: phone number, verification code and a new password entered
 * twice, with buttons to request a code and to submit. It serves as the view for
 * ChangePwdPresenter, which reads trimmed input through the getters and calls back through
 * startCodeTime, goToast, setLoadingVisibility, success and errorKey. Text watchers enable the
 * submit button only while all four fields are non-empty. The code button is switched back on once
 * the phone field holds text again.
 */
package com.zenrilix.zenrilix.frame.common.changepwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.util.MyCountTimer;
import com.zenrilix.zenrilix.util.Tools;

public class ChangePwdActivity extends BaseActivity implements IChangePwdView {
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.et_register_verify)
    EditText et_register_verify;
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_pwdagain)
    EditText et_pwdagain;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    private MyCountTimer myCountTimer;
    private ChangePwdPresenter changePwdPresenter;

    /**
     * Shared by the code field and both password fields. Only afterTextChanged acts, re-evaluating
     * the submit button after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkCanOK();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        // The presenter keeps this activity as its view and calls back into it from validation and
        // network results.
        changePwdPresenter = new ChangePwdPresenter(this);
        // The toolbar title comes from the launching intent's "title" extra.
        String title = getIntent().getStringExtra("title");
        setToolBarTitle(title);
        // The countdown is tied to btn_code, and startCodeTime starts it only after getCode's
        // phone checks pass.
        myCountTimer = new MyCountTimer(btn_code, R.color.cffffff, R.color.cffffff, R.drawable.shape_cff9984, R.drawable.shape_cff9984);

        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a non-empty phone number re-enables a disabled code button, but clearing
                // the field never disables it.
                if (!btn_code.isEnabled() && !Tools.isEmpty(getPhoneNumber())) {
                    btn_code.setEnabled(true);
                }
                checkCanOK();
            }
        });
        et_register_verify.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);
        et_pwdagain.addTextChangedListener(textWatcher);
    }

    /**
     * Enables submit only when all four trimmed values are non-empty. For example, passwords of "
     * " trim to "" and keep it disabled. Length and match rules are checked later in submitPwd.
     */
    private void checkCanOK() {
        String phone = getPhoneNumber();
        String code = getVertyCode();
        String password = getPassword();
        String password2 = getPwdAgain();
        if (!Tools.isEmpty(phone) && !Tools.isEmpty(code) && !Tools.isEmpty(password) && !Tools.isEmpty(password2)) {
            btn_ok.setEnabled(true);
        } else {
            btn_ok.setEnabled(false);
        }
    }

    @Override
    public String getPhoneNumber() {
        return phone_num.getText().toString().trim();
    }

    @Override
    public String getVertyCode() {
        return et_register_verify.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return et_pwd.getText().toString().toString().trim();
    }

    @Override
    public String getPwdAgain() {
        return et_pwdagain.getText().toString().trim();
    }

    @Override
    public void startCodeTime() {
        if (myCountTimer != null) {
            myCountTimer.start();
        }

    }

    @Override
    public void success() {
        showTaost("修改成功");
        finish();
    }

    @OnClick(R.id.btn_code)
    public void btn_code() {
        changePwdPresenter.getCode();
    }

    @OnClick(R.id.btn_ok)
    public void btn_ok() {
        changePwdPresenter.submitPwd();
    }

    /**
     * Only the first argument is used. Any value other than View.VISIBLE, such as the INVISIBLE
     * the presenter sends, closes the dialog.
     */
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (visibale == View.VISIBLE) {
            showDialog(this, "加载...");
        } else {
            dismissDialog();
        }
    }

    /**
     * Reached when a request reports a login-key error: stored login data is cleared and the
     * screen closes.
     */
    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    protected void onStop() {
        // Cancels pending requests tagged "ChangePwdActivity", the tag the presenter gives
        // RegisterModel, and closes any loading dialog, so leaving mid-request does not leave the
        // dialog showing.
        super.onStop();
        MyApplication.getRequestQueue().cancelAll("ChangePwdActivity");
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer drives btn_code after the activity is gone.
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
    }

}
