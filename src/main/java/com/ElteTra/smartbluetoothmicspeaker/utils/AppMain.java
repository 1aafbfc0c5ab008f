/*
 * Initializes the ads library once, when the application process starts, before any activity.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class AppMain extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
