// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK), which no registry here
// serves: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * The given width, and the height the SDK documents for anchored adaptive banners: 15% of the
   * screen height in the current orientation, at least 50 dp and at most 90 dp.
   */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int screenHeight = (int) (metrics.heightPixels / metrics.density);
    return new AdSize(width, Math.max(50, Math.min(90, screenHeight * 15 / 100)));
  }

  @Override
  public String toString() {
    return width + "x" + height + "_as";
  }
}
