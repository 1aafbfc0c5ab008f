/*
 * Binds the views of R.layout.normaladapter to typed final fields along the same path: inflate
 * builds the tree and optionally attaches it, bind looks up six ids under the root in order, and
 * the private constructor stores the results. A missing id ends in a NullPointerException naming
 * the first absent one.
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

public final class NormaladapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView, so getRoot() and this field give the same view.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final TextView pairedunpairTxt;

  @NonNull
  public final RelativeLayout pairtextbg;

  private NormaladapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceMac,
      @NonNull TextView deviceName, @NonNull TextView deviceType, @NonNull ImageView icon,
      @NonNull RelativeLayout mainlayout, @NonNull TextView pairedunpairTxt,
      @NonNull RelativeLayout pairtextbg) {
    this.rootView = rootView;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
    this.deviceType = deviceType;
    this.icon = icon;
    this.mainlayout = mainlayout;
    this.pairedunpairTxt = pairedunpairTxt;
    this.pairtextbg = pairtextbg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormaladapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormaladapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the returned view is the layout root, not parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.normaladapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormaladapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.deviceMac;
      TextView deviceMac = ViewBindings.findChildViewById(rootView, id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // mainlayout is the root itself, so it needs no lookup and can never be the missing view.
      // This cast also runs after the first four lookups, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.pairedunpairTxt;
      TextView pairedunpairTxt = ViewBindings.findChildViewById(rootView, id);
      if (pairedunpairTxt == null) {
        break missingId;
      }

      id = R.id.pairtextbg;
      RelativeLayout pairtextbg = ViewBindings.findChildViewById(rootView, id);
      if (pairtextbg == null) {
        break missingId;
      }

      // By this point the cast above has already succeeded, so this one cannot fail, and the first
      // and sixth arguments are the same view.
      return new NormaladapterBinding((RelativeLayout) rootView, deviceMac, deviceName, deviceType,
          icon, mainlayout, pairedunpairTxt, pairtextbg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first absent id among the six, in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
