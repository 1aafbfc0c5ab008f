// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), which no registry
// here serves: the banner and old-interstitial callbacks, all empty so the app overrides the ones
// it needs.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {}

  public void onAdFailedToLoad(LoadAdError adError) {}

  public void onAdOpened() {}

  public void onAdClicked() {}

  public void onAdClosed() {}
}
