// Stand-in for com.google.android.ump.FormError (Google User Messaging Platform), which no registry
// here serves. No error ever arises here; the type only appears in listener signatures.
package com.google.android.ump;

public final class FormError {
  private FormError() {}
}
