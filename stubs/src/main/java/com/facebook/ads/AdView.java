// Stand-in for com.facebook.ads.AdView (Meta Audience Network SDK), which no registry here serves.
// There is no ad server: the view stays empty. The app never gives a banner a listener, so a
// failed load has no one to tell and loadAd does nothing visible.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
  }

  public void loadAd() {}

  public void destroy() {}
}
