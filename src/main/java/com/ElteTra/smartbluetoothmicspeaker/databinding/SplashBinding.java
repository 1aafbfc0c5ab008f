/*
 * Binds the splash layout's single required view, anim1, a LottieAnimationView, alongside the
 * RelativeLayout root. Both inflate methods end in bind, which looks up anim1 under the root and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import com.airbnb.lottie.LottieAnimationView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView anim1;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView anim1) {
    this.rootView = rootView;
    this.anim1 = anim1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than parent. Attachment happens
    // next, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup, so a break carries R.id.anim1 to the throw below.
      id = R.id.anim1;
      LottieAnimationView anim1 = ViewBindings.findChildViewById(rootView, id);
      if (anim1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SplashBinding((RelativeLayout) rootView, anim1);
    }
    // Reached only when anim1 is absent, so the message always names anim1's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
