// Stand-in for com.facebook.ads.InterstitialAd (Meta Audience Network SDK), which no registry here
// serves. There is no ad server: every load fails through the listener's onError (when the ad has
// one), posted to the main thread like a network answer, so the ad is never loaded and show has
// nothing to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
  private InterstitialAdListener listener;

  public InterstitialAd(Context context, String placementId) {}

  public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
    return new InterstitialAdLoadConfigBuilder();
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onError(this, new AdError(AdError.NETWORK_ERROR_CODE, "No ad server"));
      }
    });
  }

  /** The listener given to the config stays with the ad for later loads, as in the SDK. */
  public void loadAd(InterstitialLoadAdConfig config) {
    listener = config.listener;
    loadAd();
  }

  public boolean isAdLoaded() {
    return false;
  }

  public boolean show() {
    return false;
  }

  public void destroy() {}

  public final class InterstitialAdLoadConfigBuilder {
    private InterstitialAdListener listener;

    public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
      this.listener = listener;
      return this;
    }

    public InterstitialLoadAdConfig build() {
      return new InterstitialLoadAdConfig(listener);
    }
  }

  public static final class InterstitialLoadAdConfig {
    private final InterstitialAdListener listener;

    private InterstitialLoadAdConfig(InterstitialAdListener listener) {
      this.listener = listener;
    }
  }
}
