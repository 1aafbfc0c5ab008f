/*
 * Gives typed access to the views of the lostadapter layout. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up seven child views by id and reuses the root
 * itself as mainLayout. The first id it cannot find ends the lookup with a NullPointerException,
 * so a binding that is returned has every field set.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;

public final class LostadapterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind passes the same object again as mainLayout, so both fields
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView devicemeterValue;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView iconsignal;

  @NonNull
  public final ImageView locationDeisgn;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView nextButton;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private LostadapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView devicemeterValue, @NonNull ImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull ImageView iconsignal,
      @NonNull ImageView locationDeisgn, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView nextButton) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.devicemeterValue = devicemeterValue;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.iconsignal = iconsignal;
    this.locationDeisgn = locationDeisgn;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, relying on the cast made in
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters set on the root in XML
   * have no parent to resolve against.
   */
  @NonNull
  public static LostadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so that its layout parameters apply; attaching is done by
    // addView below instead, which throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.lostadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostadapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceName;
      // findChildViewById searches below rootView and returns null when the id is absent; if a
      // view of another type carries this id, the assignment throws ClassCastException instead.
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.devicemeterValue;
      TextView devicemeterValue = ViewBindings.findChildViewById(rootView, id);
      if (devicemeterValue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iconsignal;
      ImageView iconsignal = ViewBindings.findChildViewById(rootView, id);
      if (iconsignal == null) {
        break missingId;
      }

      id = R.id.location_deisgn;
      ImageView locationDeisgn = ViewBindings.findChildViewById(rootView, id);
      if (locationDeisgn == null) {
        break missingId;
      }

      // mainLayout is the root view, not a child lookup; if the root is not a RelativeLayout this
      // cast throws ClassCastException, and that is reached only once the six lookups above have
      // succeeded.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new LostadapterBinding((RelativeLayout) rootView, deviceName, devicemeterValue, icon,
          iconLayout, iconsignal, locationDeisgn, mainLayout, nextButton);
    }
    // getResourceName gives the qualified name. A missing icon is reported as "Missing required
    // view with ID: com.ElteTra.smartbluetoothmicspeaker:id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
