// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform),
// which no registry here serves. Nothing reads the parameters, since no request is sent.
package com.google.android.ump;

public final class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static final class Builder {
    public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
