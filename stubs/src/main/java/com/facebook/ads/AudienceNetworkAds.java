// Stand-in for com.facebook.ads.AudienceNetworkAds (Meta Audience Network SDK), which no registry
// here serves. There is no ad server, so there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
  private AudienceNetworkAds() {}

  public static void initialize(Context context) {}
}
