// Stand-in for com.facebook.ads.AdSize (Meta Audience Network SDK), which no registry here serves.
// BANNER_HEIGHT_50 is the full-width banner 50 dp high; with no ad to show, nothing reads it.
package com.facebook.ads;

public class AdSize {
  public static final AdSize BANNER_HEIGHT_50 = new AdSize();

  private AdSize() {}
}
