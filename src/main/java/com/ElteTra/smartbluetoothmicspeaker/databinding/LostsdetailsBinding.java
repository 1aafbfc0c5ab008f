/*
 * Gives typed access to the views of the lostsdetails layout: a top bar with a back image, ad and
 * banner containers, a pulsing animation area, a details block with name, strength, meter and info
 * texts, distance and signal images, a button and a Lottie animation. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves sixteen child ids in order and
 * throws a NullPointerException naming the first one it cannot find. Fields are final and set once
 * by the private constructor, so a returned binding has no null view.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;
import com.airbnb.lottie.LottieAnimationView;

public final class LostsdetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached through getRoot; it is cast in bind, not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  /**
   * The id animLayout is also used by LostsBinding, which binds it as a RelativeLayout; here the
   * view under that id must be a PulsatorLayout, because each binding casts to the class its own
   * layout uses.
   */
  @NonNull
  public final PulsatorLayout animLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStrength;

  @NonNull
  public final TextView devicemeterValue;

  @NonNull
  public final ImageView distanceImg;

  /**
   * A plain Button reference; any click listener must be attached by the caller, as bind sets
   * none.
   */
  @NonNull
  public final Button foundbtn;

  /**
   * Typed as the Lottie LottieAnimationView, so the layout must declare that class under
   * foundedanim or the lookup fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView foundedanim;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infotxt;

  @NonNull
  public final ImageView signalImg;

  @NonNull
  public final RelativeLayout topbar;

  /**
   * Private; bind is the only caller and passes only views that passed its null checks.
   */
  private LostsdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RelativeLayout adslayout,
      @NonNull PulsatorLayout animLayout, @NonNull ImageView back,
      @NonNull LinearLayout bannerContainer, @NonNull RelativeLayout detailsLayout,
      @NonNull TextView deviceName, @NonNull TextView deviceStrength,
      @NonNull TextView devicemeterValue, @NonNull ImageView distanceImg, @NonNull Button foundbtn,
      @NonNull LottieAnimationView foundedanim, @NonNull ImageView icon, @NonNull TextView infotxt,
      @NonNull ImageView signalImg, @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.animLayout = animLayout;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.detailsLayout = detailsLayout;
    this.deviceName = deviceName;
    this.deviceStrength = deviceStrength;
    this.devicemeterValue = devicemeterValue;
    this.distanceImg = distanceImg;
    this.foundbtn = foundbtn;
    this.foundedanim = foundedanim;
    this.icon = icon;
    this.infotxt = infotxt;
    this.signalImg = signalImg;
    this.topbar = topbar;
  }

  /**
   * Returns the root as a RelativeLayout, which bind has already cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the root element have no
   * parent to resolve against until the caller adds it somewhere.
   */
  @NonNull
  public static LostsdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attachment
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lostsdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a RelativeLayout containing every id below; any other root throws.
   */
  @NonNull
  public static LostsdetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById searches below rootView and yields null for an absent id; a present view
      // of the wrong class throws ClassCastException here instead of reaching the error message.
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
      PulsatorLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceStrength;
      TextView deviceStrength = ViewBindings.findChildViewById(rootView, id);
      if (deviceStrength == null) {
        break missingId;
      }

      id = R.id.devicemeterValue;
      TextView devicemeterValue = ViewBindings.findChildViewById(rootView, id);
      if (devicemeterValue == null) {
        break missingId;
      }

      // The XML ids distance_img and signal_img map to the fields distanceImg and signalImg; the
      // error message uses the id names.
      id = R.id.distance_img;
      ImageView distanceImg = ViewBindings.findChildViewById(rootView, id);
      if (distanceImg == null) {
        break missingId;
      }

      id = R.id.foundbtn;
      Button foundbtn = ViewBindings.findChildViewById(rootView, id);
      if (foundbtn == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed. For example, with both foundedanim and topbar absent, the message names only
      // foundedanim.
      id = R.id.foundedanim;
      LottieAnimationView foundedanim = ViewBindings.findChildViewById(rootView, id);
      if (foundedanim == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infotxt;
      TextView infotxt = ViewBindings.findChildViewById(rootView, id);
      if (infotxt == null) {
        break missingId;
      }

      id = R.id.signal_img;
      ImageView signalImg = ViewBindings.findChildViewById(rootView, id);
      if (signalImg == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root cast happens only once all sixteen lookups have succeeded, so a root of the wrong
      // class throws ClassCastException, not the missing-view error.
      return new LostsdetailsBinding((RelativeLayout) rootView, adViewContainer, adslayout,
          animLayout, back, bannerContainer, detailsLayout, deviceName, deviceStrength,
          devicemeterValue, distanceImg, foundbtn, foundedanim, icon, infotxt, signalImg, topbar);
    }
    // id holds the last id tried, which is the one not found. A missing topbar is reported as
    // "Missing required view with ID: com.ElteTra.smartbluetoothmicspeaker:id/topbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
