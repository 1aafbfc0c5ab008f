// Stand-in for the old com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK before
// version 20), which no registry here serves. There is no ad server: every loadAd fails through the
// listener's onAdFailedToLoad, posted to the main thread like a network answer, so the ad is never
// loaded and show has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
  private AdListener adListener;
  private boolean loading;

  public InterstitialAd(Context context) {}

  /** No request goes anywhere, so the unit id is not kept. */
  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** The failure goes to the listener set by the time it arrives (the app sets it after loadAd). */
  public void loadAd(AdRequest adRequest) {
    loading = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      loading = false;
      if (adListener != null) {
        adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad server"));
      }
    });
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {}
}
