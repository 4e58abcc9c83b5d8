// Stand-in for the Baidu location SDK: plain client handing listeners a fix read from system properties; it locates nothing real.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    /**
     * Reads the fix from system properties location.latitude and location.longitude, with fixed
     * defaults; the Baidu SDK locates the device instead.
     */
    private void deliver() {
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("location.latitude", "30.2741")),
                Double.parseDouble(System.getProperty("location.longitude", "120.1551")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
