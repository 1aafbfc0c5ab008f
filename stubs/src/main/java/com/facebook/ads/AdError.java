// Stand-in for com.facebook.ads.AdError (Meta Audience Network SDK), which no registry here serves:
// the error handed to InterstitialAdListener.onError.
package com.facebook.ads;

public class AdError {
  /** The SDK's code for a request that got no answer from the network. */
  public static final int NETWORK_ERROR_CODE = 1000;

  private final int code;
  private final String message;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return "AdError " + code + ": " + message;
  }
}
