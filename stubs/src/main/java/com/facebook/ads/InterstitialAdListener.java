// Stand-in for com.facebook.ads.InterstitialAdListener (Meta Audience Network SDK), which no
// registry here serves. In the SDK the first four callbacks come from its parent AdListener, which
// the app never names.
package com.facebook.ads;

public interface InterstitialAdListener {
  void onError(Ad ad, AdError adError);

  void onAdLoaded(Ad ad);

  void onAdClicked(Ad ad);

  void onLoggingImpression(Ad ad);

  void onInterstitialDisplayed(Ad ad);

  void onInterstitialDismissed(Ad ad);
}
