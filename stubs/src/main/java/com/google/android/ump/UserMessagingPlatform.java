// Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform), which
// no registry here serves. Consent is never required here, so there is no form to show.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return new ConsentInformation();
  }

  /** No consent is required, so the listener is called at once with no error. */
  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}
