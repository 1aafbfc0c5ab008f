// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads
// SDK), which no registry here serves. The app only receives it and reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
