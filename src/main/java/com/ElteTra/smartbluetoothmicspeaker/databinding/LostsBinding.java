/*
 * Gives typed access to the views of the losts layout: a toolbar with a back image, ad and banner
 * containers, an animation area, a RecyclerView and six separate found-device images. Either
 * inflate overload inflates the layout and hands its root to bind. bind resolves fifteen child ids
 * in a fixed order and stops at the first one missing with a NullPointerException naming it. Every
 * field is final and is set once by the private constructor, so a returned binding never holds a
 * null view.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class LostsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; unlike the child fields
   * it is found by a cast, not an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final RelativeLayout animLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView centerImage;

  /**
   * The device list view; only the reference is held here, and setting an adapter or layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView finddevicelist;

  /**
   * foundDevice through foundDevice6 are six independent ImageView fields, each bound from its own
   * id, not an array, so code that treats them as a group must name each one.
   */
  @NonNull
  public final ImageView foundDevice;

  @NonNull
  public final ImageView foundDevice2;

  @NonNull
  public final ImageView foundDevice3;

  @NonNull
  public final ImageView foundDevice4;

  @NonNull
  public final ImageView foundDevice5;

  @NonNull
  public final ImageView foundDevice6;

  /**
   * Typed as the PulsatorLayout from the pulsator4droid library, so the view under this id in the
   * layout must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final PulsatorLayout scanninganim;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private; bind calls it only after all fifteen lookups have returned non-null views, which is
   * what backs the NonNull marks on the fields.
   */
  private LostsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout adslayout, @NonNull RelativeLayout animLayout,
      @NonNull ImageView back, @NonNull LinearLayout bannerContainer,
      @NonNull ImageView centerImage, @NonNull RecyclerView finddevicelist,
      @NonNull ImageView foundDevice, @NonNull ImageView foundDevice2,
      @NonNull ImageView foundDevice3, @NonNull ImageView foundDevice4,
      @NonNull ImageView foundDevice5, @NonNull ImageView foundDevice6,
      @NonNull PulsatorLayout scanninganim, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.animLayout = animLayout;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.centerImage = centerImage;
    this.finddevicelist = finddevicelist;
    this.foundDevice = foundDevice;
    this.foundDevice2 = foundDevice2;
    this.foundDevice3 = foundDevice3;
    this.foundDevice4 = foundDevice4;
    this.foundDevice5 = foundDevice5;
    this.foundDevice6 = foundDevice6;
    this.scanninganim = scanninganim;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout root rather than a plain View, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller then adds getRoot() to a
   * container itself.
   */
  @NonNull
  public static LostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done by addView below, which throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.losts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated root, which must be a RelativeLayout holding every id below,
   * otherwise it throws.
   */
  @NonNull
  public static LostsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById looks only below rootView and returns null for an absent id; a view of
      // the wrong class under the id throws ClassCastException at the assignment instead.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.adslayout;
      RelativeLayout adslayout = ViewBindings.findChildViewById(rootView, id);
      if (adslayout == null) {
        break missingId;
      }

      id = R.id.animLayout;
      RelativeLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The XML id banner_container maps to the field bannerContainer; the error message uses the
      // id name, not the field name.
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.finddevicelist;
      RecyclerView finddevicelist = ViewBindings.findChildViewById(rootView, id);
      if (finddevicelist == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null. For example, if foundDevice3
      // and toolbar are both absent, the error reports only foundDevice3, and toolbar is never
      // tried.
      id = R.id.foundDevice;
      ImageView foundDevice = ViewBindings.findChildViewById(rootView, id);
      if (foundDevice == null) {
        break missingId;
      }

      id = R.id.foundDevice2;
      ImageView foundDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (foundDevice2 == null) {
        break missingId;
      }

      id = R.id.foundDevice3;
      ImageView foundDevice3 = ViewBindings.findChildViewById(rootView, id);
      if (foundDevice3 == null) {
        break missingId;
      }

      id = R.id.foundDevice4;
      ImageView foundDevice4 = ViewBindings.findChildViewById(rootView, id);
      if (foundDevice4 == null) {
        break missingId;
      }

      id = R.id.foundDevice5;
      ImageView foundDevice5 = ViewBindings.findChildViewById(rootView, id);
      if (foundDevice5 == null) {
        break missingId;
      }

      id = R.id.foundDevice6;
      ImageView foundDevice6 = ViewBindings.findChildViewById(rootView, id);
      if (foundDevice6 == null) {
        break missingId;
      }

      id = R.id.scanninganim;
      PulsatorLayout scanninganim = ViewBindings.findChildViewById(rootView, id);
      if (scanninganim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new LostsBinding((RelativeLayout) rootView, adViewContainer, adslayout, animLayout,
          back, bannerContainer, centerImage, finddevicelist, foundDevice, foundDevice2,
          foundDevice3, foundDevice4, foundDevice5, foundDevice6, scanninganim, toolbar);
    }
    // id still holds the last id tried, which is the one not found. getResourceName turns it into
    // a qualified name such as "com.ElteTra.smartbluetoothmicspeaker:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
