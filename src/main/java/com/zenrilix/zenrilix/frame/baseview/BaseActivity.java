/*
 * Base screen for the app's activities: it registers each instance with AppManager on creation,
 * optionally wraps the layout in a ToolBarView, and binds ButterKnife views. It also offers one
 * reusable wait dialog, login-state helpers backed by MyApplication and SharedPreferences, stored
 * location access, a dial-confirmation dialog and keyboard helpers. Subclasses must set hasToolbar
 * before calling setContentView, and can override goBack to change what the toolbar's navigation
 * button does.
 */
package com.zenrilix.zenrilix.frame.baseview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.myview.ToolBarView;
import com.zenrilix.zenrilix.myview.dialog.CustomerDialog;
import com.zenrilix.zenrilix.util.AppManager;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;
import com.zenrilix.zenrilix.util.Tools;

public class BaseActivity extends AppCompatActivity {

    private Dialog progressDialog;

    public Toolbar toolbar;

    public ToolBarView toolBarView;

    private CustomerDialog customerDialog;

    private CustomerDialog.Builder builder;

    /**
     * This is read only inside setContentView, so a subclass that wants a plain layout must set it
     * to false before that call.
     */
    public boolean hasToolbar=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        if(hasToolbar){
            toolBarView = new ToolBarView(this, layoutResID);
            toolbar = toolBarView.getToolBar();
            // This passes a View, so it goes to the framework overload rather than back into this
            // int override.
            setContentView(toolBarView.getContentView());
            setSupportActionBar(toolbar);

            initToolBar();
        }else{
            super.setContentView(layoutResID);
        }
        // Binding comes after the content is set in both branches so the annotated views can be
        // found.
        ButterKnife.bind(this);

    }

    public void initToolBar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * This works only when hasToolbar was true at setContentView; otherwise toolBarView is null.
     */
    public void setToolBarTitle(String title) {
        toolBarView.getTitle().setText(title);
    }

    public void goBack() {
        this.finish();
    }

    /**
     * One dialog is created lazily and reused, so context matters only on the first call, and an
     * empty msg leaves the previous text in place. Nothing happens for a null context or while the
     * activity is finishing.
     */
    public void showDialog(Context context, String msg) {
        if(context==null || isFinishing()){
            return ;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.MyDialog);
            progressDialog.setContentView(R.layout.wait_dialog);
            // Back dismisses it; touches outside do not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView msg_tv = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (!Tools.isEmpty(msg)) {
            msg_tv.setText(msg);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * This is skipped while finishing and does nothing if showDialog never built the dialog.
     */
    public void dismissDialog() {
        if(isFinishing()){
            return ;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showTaost(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public UserInfoBean getUserInfo() {
        MyApplication application = (MyApplication) this.getApplication();
        return application.getUserInfo();
    }

    public String getLoginKey() {
        return getLoginKey(true);
    }

    /**
     * With no logged-in user, this clears saved login data, opens LoginActivity when tologin is
     * true, finishes this activity and returns an empty key, so callers must handle that result.
     */
    public String getLoginKey(boolean tologin) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            clearLoginDatas(tologin);
            this.finish();
            return "";
        } else {
            return userInfo.getKey();
        }

    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }


    /**
     * Clears the in-memory user and both stored entries, userInfo and memberInfo, so isLogin
     * returns false afterwards.
     */
    public void clearLoginDatas(boolean toLogin) {
        MyApplication application = (MyApplication) this.getApplication();
        application.setUserInfo(null);
        SharedPreferencesTools.setObject("userInfo", null, this);
        SharedPreferencesTools.setObject("memberInfo", null, this);
        if (toLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }


    public double getLat(){
        MyApplication application = (MyApplication) this.getApplicationContext();
        return application.getLatitude();
    }

    public double getLont(){
        MyApplication application = (MyApplication) this.getApplicationContext();
       return application.getLongitude();
    }


    public void setLocation(double latitude,double longtitude){
        MyApplication application = (MyApplication) this.getApplication();
        application.setLatitude(latitude);
        application.setLongitude(longtitude);
    }


    /**
     * For a non-null phone that is not exactly empty, choosing button index 0 opens the dialer
     * with the number filled in through ACTION_DIAL. Any other choice, or a missing number, only
     * closes the dialog, whose title then says no number is available.
     */
    public void callPhone(final String phone){
        CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
        if(null!=phone && !"".trim().equals(phone)){
            builder.setTitle("是否拨打" + phone) ;
        }else{
            builder.setTitle("暂无商家电话号码！") ;
        }
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                if(null!=phone && !"".trim().equals(phone)){
                    switch (which){
                        case 0:
                            Uri uri = Uri.parse("tel:"+phone);
                            Intent it = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(it);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        builder.create().show();

    }


    /**
     * The builder is kept and reused, so each call overwrites its title and listener and creates a
     * new dialog stored in customerDialog.
     */
    public void showCustomerDialog(String title, DialogInterface.OnClickListener lisenter){
        if (builder==null){
            builder = new CustomerDialog.Builder(this);
        }

        builder.setTitle(title);
        builder.setListener(lisenter);
        customerDialog = builder.create();
        customerDialog.show();

    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for an EditText touched outside its on-screen box, and the strict
        // comparisons count the border as outside. For a field at left 10, top 100, 200 wide and
        // 50 high, a touch at (50, 120) gives false and one at (50, 200) gives true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 关闭键盘事件
     */
    protected void hideSoftInput(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only suggests a collection to the runtime.
        System.gc();
    }

}
