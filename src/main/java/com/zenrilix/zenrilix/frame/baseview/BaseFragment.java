/*
 * Base fragment that turns visibility hints into onVisible and onInvisible calls, with onVisible
 * running the subclass's lazyLoad. Dialog and login helpers delegate to the host activity, cast to
 * BaseActivity, while user and location data come from MyApplication.
 */
package com.zenrilix.zenrilix.frame.baseview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;

public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;

    /**
     * This runs on every hint change, so lazyLoad runs each time the fragment becomes visible, not
     * just once; subclasses that should load only once must guard it themselves.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    /**
     * Does nothing when the fragment has no host activity.
     */
    public void showDialog(Context context,String msg){
        BaseActivity activity = (BaseActivity) this.getActivity();
        if (activity!=null){
            activity.showDialog(context,msg);
        }

    }

    public void dismissDialog(){
        BaseActivity activity = (BaseActivity) this.getActivity();
        if(activity!=null){
            activity.dismissDialog();
        }
    }


    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    public void initNetDatas(boolean mustRefresh) {
    }

    /**
     * Needs an attached activity, since getActivity is dereferenced.
     */
    public UserInfoBean getUserInfo() {
        MyApplication application = (MyApplication) this.getActivity().getApplicationContext();
        return application.getUserInfo();
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * Unlike the activity version, this only opens LoginActivity and returns an empty key; stored
     * login data are kept and the host stays open.
     */
    public String getLoginKey() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return "";
        } else {
            return userInfo.getKey();
        }

    }

    public double getLatitude(){
       MyApplication application = (MyApplication) this.getActivity().getApplicationContext();
        return  application.getLatitude();
    }

    public double getLontitude(){
      MyApplication application = (MyApplication) this.getActivity().getApplicationContext();
        return    application.getLongitude();
    }



    /**
     * Clears login data and opens LoginActivity through the host, so the fragment must be attached
     * to a BaseActivity.
     */
    public void clearLogin(){
        BaseActivity activity = (BaseActivity) this.getActivity();
        activity.clearLoginDatas(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }




}
