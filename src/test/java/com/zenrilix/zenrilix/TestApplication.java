package com.zenrilix.zenrilix;

import com.facebook.soloader.SoLoader;

/** The host's part under Robolectric: SoLoader has no native library folder here, so it runs in its test mode. */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate(), so the mode is on during the app's start-up.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
