/*
 * Gets one position fix from the Baidu location client and stores it in static fields and through
 * setLocation, then opens HomeActivity and closes itself. onCreate configures the client,
 * registers this activity as its listener and starts it. Nothing moves on until onReceiveLocation
 * runs.
 */
package com.zenrilix.zenrilix;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;

/**
 * The launcher: takes one location fix, keeps it for the screens that read it, then opens the home screen.
 */
public class StartActivity extends BaseActivity implements BDLocationListener {

    /**
     * Written in each location callback and read statically. Both fields stay 0.0 until a fix
     * arrives.
     */
    public static double latitude;
    public static double longitude;
    //非0时返回的页面直接关闭
    public static int state_back = 0;

    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll coordinates, so the stored latitude and longitude are in Baidu's
        // coordinate system, not raw GPS values.
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped before the fix is used, so the client does not keep running after this screen is
        // gone.
        locationClient.stop();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        setLocation(latitude, longitude);
        startActivity(new Intent(this, HomeActivity.class));
        // Removes the launcher from the back stack, so pressing back on the home screen does not
        // return here.
        finish();
    }
}
