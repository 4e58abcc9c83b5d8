/*
 * Application object that, on creation, stores itself in a static field, builds the single Volley
 * queue, initialises DbUtils and Fresco, and restores the saved user info. Other code reads the
 * queue statically, and reads the user info and the coordinates through the instance.
 */
package com.zenrilix.zenrilix;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.util.DbUtils;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;

public class MyApplication extends Application {

    /**
     * Set in onCreate and null before the application is created.
     */
    public static MyApplication myApplication;

    /**
     * Static, so SingleRequestQueue and other callers share this one queue.
     */
    private static RequestQueue requestQueue;

    private UserInfoBean userInfo;

    /**
     * The coordinates start at 0.0 until a setter stores a location.
     */
    private double latitude;

    private double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        requestQueue = Volley.newRequestQueue(this);
        DbUtils.init(this);
        Fresco.initialize(this);
        // Reads the userInfo key; setUserInfo only changes this field in memory and leaves the
        // stored copy as it is.
        userInfo = SharedPreferencesTools.getObject("userInfo", UserInfoBean.class, this);
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
