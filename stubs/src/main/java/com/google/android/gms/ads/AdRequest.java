// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), which no registry
// here serves. The app only builds empty requests.
package com.google.android.gms.ads;

public class AdRequest {
  /** The SDK's code for a request that got no answer from the network. */
  public static final int ERROR_CODE_NETWORK_ERROR = 2;

  private AdRequest() {}

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
