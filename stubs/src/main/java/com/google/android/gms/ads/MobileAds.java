// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK), which no registry
// here serves. There is no ad server: initialization has nothing to set up and only reports that
// it is complete.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context) {}

  /** Calls the listener on the main thread, as the SDK does once it has started. */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(
        () -> listener.onInitializationComplete(new InitializationStatus() {}));
  }
}
