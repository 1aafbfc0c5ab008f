// Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform), which no
// registry here serves. Consent is never required here: every update succeeds and ads may always be
// requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
  ConsentInformation() {}

  /** Calls the success listener on the main thread, like the answer to an update request. */
  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
    new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
  }

  public boolean canRequestAds() {
    return true;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
