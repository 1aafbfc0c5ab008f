// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK), which no registry
// here serves: the error handed to onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  public LoadAdError(int code, String message) {
    super(code, message);
  }
}
