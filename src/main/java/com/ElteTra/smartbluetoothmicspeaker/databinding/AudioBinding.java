/*
 * Inflates the audio layout, or wraps a view tree already inflated from it, and holds typed
 * references to 30 of its descendant views in public final fields, with the RelativeLayout root
 * kept private behind getRoot. Both inflate overloads end in bind, which looks up every id in a
 * fixed order and calls the private constructor only when all are found, so each field of a
 * returned instance is non-null. The first id that is not found makes bind throw instead of
 * returning a binding.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import com.airbnb.lottie.LottieAnimationView;

public final class AudioBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same view object that was given to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to the view that bind found under the matching id; ids written with
   * underscores, such as banner_container and info_txt, map to camel-case fields.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final TextView batterylevel;

  @NonNull
  public final TextView batterytxt;

  @NonNull
  public final RelativeLayout bluetoothlayout;

  @NonNull
  public final Switch bluetoothswitch;

  @NonNull
  public final AppCompatButton connect;

  @NonNull
  public final RelativeLayout connectionlayout;

  @NonNull
  public final TextView firsttitle;

  @NonNull
  public final TextView firsttitle1;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final RelativeLayout layoutsetting;

  @NonNull
  public final RelativeLayout layoutsetting1;

  @NonNull
  public final Switch miconoff;

  @NonNull
  public final RelativeLayout micpercentage;

  @NonNull
  public final Button playcurrent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LottieAnimationView recordinganim;

  @NonNull
  public final RelativeLayout recordinglayout;

  @NonNull
  public final Button startstop;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView videolist;

  /**
   * Private so that instances come only from bind, which supplies every argument only after its
   * null check; the fields are final and never reassigned.
   */
  private AudioBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout adslayout, @NonNull ImageView back,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView battery,
      @NonNull TextView batterylevel, @NonNull TextView batterytxt,
      @NonNull RelativeLayout bluetoothlayout, @NonNull Switch bluetoothswitch,
      @NonNull AppCompatButton connect, @NonNull RelativeLayout connectionlayout,
      @NonNull TextView firsttitle, @NonNull TextView firsttitle1, @NonNull ImageView icon11,
      @NonNull ImageView icon12, @NonNull ImageView info, @NonNull TextView infoTxt,
      @NonNull RelativeLayout layoutsetting, @NonNull RelativeLayout layoutsetting1,
      @NonNull Switch miconoff, @NonNull RelativeLayout micpercentage, @NonNull Button playcurrent,
      @NonNull ProgressBar progress, @NonNull LottieAnimationView recordinganim,
      @NonNull RelativeLayout recordinglayout, @NonNull Button startstop, @NonNull TextView title,
      @NonNull RelativeLayout toolbar, @NonNull TextView txt2, @NonNull TextView videolist) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.battery = battery;
    this.batterylevel = batterylevel;
    this.batterytxt = batterytxt;
    this.bluetoothlayout = bluetoothlayout;
    this.bluetoothswitch = bluetoothswitch;
    this.connect = connect;
    this.connectionlayout = connectionlayout;
    this.firsttitle = firsttitle;
    this.firsttitle1 = firsttitle1;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.info = info;
    this.infoTxt = infoTxt;
    this.layoutsetting = layoutsetting;
    this.layoutsetting1 = layoutsetting1;
    this.miconoff = miconoff;
    this.micpercentage = micpercentage;
    this.playcurrent = playcurrent;
    this.progress = progress;
    this.recordinganim = recordinganim;
    this.recordinglayout = recordinglayout;
    this.startstop = startstop;
    this.title = title;
    this.toolbar = toolbar;
    this.txt2 = txt2;
    this.videolist = videolist;
  }

  /**
   * Returns the root given to bind; after inflate that is the freshly inflated layout root, which
   * the caller must add to a window or parent itself unless attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from and are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed here even when attaching: the parent is used only to build LayoutParams from
    // the root's layout attributes, and attaching is left to addView below, so the returned view
    // is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.audio, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws while the inflated root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from the audio layout; each lookup must give a non-null
   * result before the next one starts.
   */
  @NonNull
  public static AudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if both adslayout and back are absent, the break at adslayout is taken first,
    // so back is never looked up and the error names adslayout only.
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById returns null when no view under rootView has this id; the result is
      // assigned to the declared type, so a view that has the id but is of another class fails
      // with a ClassCastException here instead of the missing-id error.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.adslayout;
      RelativeLayout adslayout = ViewBindings.findChildViewById(rootView, id);
      if (adslayout == null) {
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

      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batterylevel;
      TextView batterylevel = ViewBindings.findChildViewById(rootView, id);
      if (batterylevel == null) {
        break missingId;
      }

      id = R.id.batterytxt;
      TextView batterytxt = ViewBindings.findChildViewById(rootView, id);
      if (batterytxt == null) {
        break missingId;
      }

      id = R.id.bluetoothlayout;
      RelativeLayout bluetoothlayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothlayout == null) {
        break missingId;
      }

      id = R.id.bluetoothswitch;
      Switch bluetoothswitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothswitch == null) {
        break missingId;
      }

      id = R.id.connect;
      // The declared type is AppCompatButton, so the view under this id must be that class or a
      // subclass for the assignment to succeed.
      AppCompatButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connectionlayout;
      RelativeLayout connectionlayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionlayout == null) {
        break missingId;
      }

      id = R.id.firsttitle;
      TextView firsttitle = ViewBindings.findChildViewById(rootView, id);
      if (firsttitle == null) {
        break missingId;
      }

      id = R.id.firsttitle1;
      TextView firsttitle1 = ViewBindings.findChildViewById(rootView, id);
      if (firsttitle1 == null) {
        break missingId;
      }

      id = R.id.icon11;
      ImageView icon11 = ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = R.id.icon12;
      ImageView icon12 = ViewBindings.findChildViewById(rootView, id);
      if (icon12 == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.layoutsetting;
      RelativeLayout layoutsetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutsetting == null) {
        break missingId;
      }

      id = R.id.layoutsetting1;
      RelativeLayout layoutsetting1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutsetting1 == null) {
        break missingId;
      }

      id = R.id.miconoff;
      Switch miconoff = ViewBindings.findChildViewById(rootView, id);
      if (miconoff == null) {
        break missingId;
      }

      id = R.id.micpercentage;
      RelativeLayout micpercentage = ViewBindings.findChildViewById(rootView, id);
      if (micpercentage == null) {
        break missingId;
      }

      id = R.id.playcurrent;
      Button playcurrent = ViewBindings.findChildViewById(rootView, id);
      if (playcurrent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordinganim;
      LottieAnimationView recordinganim = ViewBindings.findChildViewById(rootView, id);
      if (recordinganim == null) {
        break missingId;
      }

      id = R.id.recordinglayout;
      RelativeLayout recordinglayout = ViewBindings.findChildViewById(rootView, id);
      if (recordinglayout == null) {
        break missingId;
      }

      id = R.id.startstop;
      Button startstop = ViewBindings.findChildViewById(rootView, id);
      if (startstop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.videolist;
      TextView videolist = ViewBindings.findChildViewById(rootView, id);
      if (videolist == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; the cast also requires the bound view itself to
      // be a RelativeLayout, and throws ClassCastException otherwise.
      return new AudioBinding((RelativeLayout) rootView, adViewContainer, adslayout, back,
          bannerContainer, battery, batterylevel, batterytxt, bluetoothlayout, bluetoothswitch,
          connect, connectionlayout, firsttitle, firsttitle1, icon11, icon12, info, infoTxt,
          layoutsetting, layoutsetting1, miconoff, micpercentage, playcurrent, progress,
          recordinganim, recordinglayout, startstop, title, toolbar, txt2, videolist);
    }
    // getResourceName gives the full package:type/entry form, so a missing adslayout reads
    // "Missing required view with ID: com.ElteTra.smartbluetoothmicspeaker:id/adslayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
