/*
 * Wraps the view tree inflated from R.layout.main and holds a typed, final reference to each view
 * that has a required id, so callers reach those views as fields instead of making repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind searches that
 * root for every id in a fixed order and constructs the binding only when all of them are found;
 * otherwise it throws, naming the first absent id. The root itself must be a RelativeLayout, and
 * getRoot returns it. An instance holds no state besides these view references, and they never
 * change after construction.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The constructor is private, so only bind creates an instance, and every instance has every field
 * set to a view found under its root.
 */
public final class MainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once from bind's lookups, so a field never switches
   * to another view; binding a newly inflated tree needs a new instance.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView adsblock;

  @NonNull
  public final RelativeLayout adslayout;

  /**
   * anim1 through anim5 are separate ids, each looked up on its own. Adding another needs a field,
   * a constructor parameter, a lookup step and a constructor argument, all kept in matching order.
   */
  @NonNull
  public final LottieAnimationView anim1;

  @NonNull
  public final LottieAnimationView anim2;

  @NonNull
  public final LottieAnimationView anim3;

  @NonNull
  public final LottieAnimationView anim4;

  @NonNull
  public final LottieAnimationView anim5;

  @NonNull
  public final AppCompatButton audio;

  /**
   * Looked up under R.id.banner_container, the one id here whose spelling differs from its field
   * name.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final RelativeLayout batterylayout;

  @NonNull
  public final TextView batterylevel;

  @NonNull
  public final TextView batterytxt;

  /**
   * The CardView fields come in sets with a RelativeLayout field and a TextView field whose names
   * share a stem. bind checks each view of a set on its own, so nothing here ties a layout or text
   * view to its card.
   */
  @NonNull
  public final CardView bluetoothmicrecordingdevice;

  @NonNull
  public final RelativeLayout bluetoothmicrecordinglayout;

  @NonNull
  public final TextView bluetoothmicrecordingtxt;

  @NonNull
  public final CardView bluetoothvideo;

  @NonNull
  public final RelativeLayout bluetoothvideolayout;

  @NonNull
  public final TextView bluetoothvideotxt;

  @NonNull
  public final CardView discoverbtdevice;

  @NonNull
  public final RelativeLayout discoverbtdevicelayout;

  @NonNull
  public final TextView discoverbtdevicetxt;

  @NonNull
  public final CardView findbtdevice;

  @NonNull
  public final RelativeLayout findbtdevicelayout;

  @NonNull
  public final TextView findbtdevicetxt;

  @NonNull
  public final CardView mictospeaker;

  @NonNull
  public final RelativeLayout mictospeakerlayout;

  @NonNull
  public final TextView mictospeakertxt;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LottieAnimationView onoffanim;

  @NonNull
  public final TextView onofftxt;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final LinearLayout videoaudiolayout;

  @NonNull
  public final AppCompatButton videos;

  /**
   * Parameters arrive in the same order as the argument list in bind. Many share a type, such as
   * the five LottieAnimationView and the several TextView parameters, so swapping two would still
   * compile and bind a field to the wrong view.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull ImageView adsblock, @NonNull RelativeLayout adslayout,
      @NonNull LottieAnimationView anim1, @NonNull LottieAnimationView anim2,
      @NonNull LottieAnimationView anim3, @NonNull LottieAnimationView anim4,
      @NonNull LottieAnimationView anim5, @NonNull AppCompatButton audio,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView battery,
      @NonNull RelativeLayout batterylayout, @NonNull TextView batterylevel,
      @NonNull TextView batterytxt, @NonNull CardView bluetoothmicrecordingdevice,
      @NonNull RelativeLayout bluetoothmicrecordinglayout,
      @NonNull TextView bluetoothmicrecordingtxt, @NonNull CardView bluetoothvideo,
      @NonNull RelativeLayout bluetoothvideolayout, @NonNull TextView bluetoothvideotxt,
      @NonNull CardView discoverbtdevice, @NonNull RelativeLayout discoverbtdevicelayout,
      @NonNull TextView discoverbtdevicetxt, @NonNull CardView findbtdevice,
      @NonNull RelativeLayout findbtdevicelayout, @NonNull TextView findbtdevicetxt,
      @NonNull CardView mictospeaker, @NonNull RelativeLayout mictospeakerlayout,
      @NonNull TextView mictospeakertxt, @NonNull ImageView more,
      @NonNull LottieAnimationView onoffanim, @NonNull TextView onofftxt,
      @NonNull RelativeLayout toolbar, @NonNull RelativeLayout topbar,
      @NonNull LinearLayout videoaudiolayout, @NonNull AppCompatButton videos) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adsblock = adsblock;
    this.adslayout = adslayout;
    this.anim1 = anim1;
    this.anim2 = anim2;
    this.anim3 = anim3;
    this.anim4 = anim4;
    this.anim5 = anim5;
    this.audio = audio;
    this.bannerContainer = bannerContainer;
    this.battery = battery;
    this.batterylayout = batterylayout;
    this.batterylevel = batterylevel;
    this.batterytxt = batterytxt;
    this.bluetoothmicrecordingdevice = bluetoothmicrecordingdevice;
    this.bluetoothmicrecordinglayout = bluetoothmicrecordinglayout;
    this.bluetoothmicrecordingtxt = bluetoothmicrecordingtxt;
    this.bluetoothvideo = bluetoothvideo;
    this.bluetoothvideolayout = bluetoothvideolayout;
    this.bluetoothvideotxt = bluetoothvideotxt;
    this.discoverbtdevice = discoverbtdevice;
    this.discoverbtdevicelayout = discoverbtdevicelayout;
    this.discoverbtdevicetxt = discoverbtdevicetxt;
    this.findbtdevice = findbtdevice;
    this.findbtdevicelayout = findbtdevicelayout;
    this.findbtdevicetxt = findbtdevicetxt;
    this.mictospeaker = mictospeaker;
    this.mictospeakerlayout = mictospeakerlayout;
    this.mictospeakertxt = mictospeakertxt;
    this.more = more;
    this.onoffanim = onoffanim;
    this.onofftxt = onofftxt;
    this.toolbar = toolbar;
    this.topbar = topbar;
    this.videoaudiolayout = videoaudiolayout;
    this.videos = videos;
  }

  /**
   * Returns the same RelativeLayout on each call, and never null, because bind's cast succeeded
   * before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout parameters from a container and
   * is not attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false, even when attachToParent is true. The parent is still passed
    // so the root receives layout parameters generated from it. Attaching happens in the next
    // step, so the value returned is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as an already inflated view. It must be a RelativeLayout
   * with every required id somewhere below it, or this method throws.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Each failed lookup leaves the labelled block with break. Control reaches the return only
    // when every step succeeds, so leaving the block always means id holds the view that was not
    // found.
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its generic result is cast to the declared variable type, so a view of another class under
      // this id fails with ClassCastException rather than reaching the null check.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.adsblock;
      ImageView adsblock = ViewBindings.findChildViewById(rootView, id);
      if (adsblock == null) {
        break missingId;
      }

      id = R.id.adslayout;
      RelativeLayout adslayout = ViewBindings.findChildViewById(rootView, id);
      if (adslayout == null) {
        break missingId;
      }

      id = R.id.anim1;
      LottieAnimationView anim1 = ViewBindings.findChildViewById(rootView, id);
      if (anim1 == null) {
        break missingId;
      }

      id = R.id.anim2;
      LottieAnimationView anim2 = ViewBindings.findChildViewById(rootView, id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.anim3;
      LottieAnimationView anim3 = ViewBindings.findChildViewById(rootView, id);
      if (anim3 == null) {
        break missingId;
      }

      id = R.id.anim4;
      LottieAnimationView anim4 = ViewBindings.findChildViewById(rootView, id);
      if (anim4 == null) {
        break missingId;
      }

      id = R.id.anim5;
      LottieAnimationView anim5 = ViewBindings.findChildViewById(rootView, id);
      if (anim5 == null) {
        break missingId;
      }

      id = R.id.audio;
      AppCompatButton audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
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

      id = R.id.batterylayout;
      RelativeLayout batterylayout = ViewBindings.findChildViewById(rootView, id);
      if (batterylayout == null) {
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

      id = R.id.bluetoothmicrecordingdevice;
      CardView bluetoothmicrecordingdevice = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothmicrecordingdevice == null) {
        break missingId;
      }

      id = R.id.bluetoothmicrecordinglayout;
      RelativeLayout bluetoothmicrecordinglayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothmicrecordinglayout == null) {
        break missingId;
      }

      id = R.id.bluetoothmicrecordingtxt;
      TextView bluetoothmicrecordingtxt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothmicrecordingtxt == null) {
        break missingId;
      }

      id = R.id.bluetoothvideo;
      CardView bluetoothvideo = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothvideo == null) {
        break missingId;
      }

      id = R.id.bluetoothvideolayout;
      RelativeLayout bluetoothvideolayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothvideolayout == null) {
        break missingId;
      }

      id = R.id.bluetoothvideotxt;
      TextView bluetoothvideotxt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothvideotxt == null) {
        break missingId;
      }

      id = R.id.discoverbtdevice;
      CardView discoverbtdevice = ViewBindings.findChildViewById(rootView, id);
      if (discoverbtdevice == null) {
        break missingId;
      }

      id = R.id.discoverbtdevicelayout;
      RelativeLayout discoverbtdevicelayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverbtdevicelayout == null) {
        break missingId;
      }

      id = R.id.discoverbtdevicetxt;
      TextView discoverbtdevicetxt = ViewBindings.findChildViewById(rootView, id);
      if (discoverbtdevicetxt == null) {
        break missingId;
      }

      id = R.id.findbtdevice;
      CardView findbtdevice = ViewBindings.findChildViewById(rootView, id);
      if (findbtdevice == null) {
        break missingId;
      }

      id = R.id.findbtdevicelayout;
      RelativeLayout findbtdevicelayout = ViewBindings.findChildViewById(rootView, id);
      if (findbtdevicelayout == null) {
        break missingId;
      }

      id = R.id.findbtdevicetxt;
      TextView findbtdevicetxt = ViewBindings.findChildViewById(rootView, id);
      if (findbtdevicetxt == null) {
        break missingId;
      }

      id = R.id.mictospeaker;
      CardView mictospeaker = ViewBindings.findChildViewById(rootView, id);
      if (mictospeaker == null) {
        break missingId;
      }

      id = R.id.mictospeakerlayout;
      RelativeLayout mictospeakerlayout = ViewBindings.findChildViewById(rootView, id);
      if (mictospeakerlayout == null) {
        break missingId;
      }

      id = R.id.mictospeakertxt;
      TextView mictospeakertxt = ViewBindings.findChildViewById(rootView, id);
      if (mictospeakertxt == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.onoffanim;
      LottieAnimationView onoffanim = ViewBindings.findChildViewById(rootView, id);
      if (onoffanim == null) {
        break missingId;
      }

      id = R.id.onofftxt;
      TextView onofftxt = ViewBindings.findChildViewById(rootView, id);
      if (onofftxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.videoaudiolayout;
      LinearLayout videoaudiolayout = ViewBindings.findChildViewById(rootView, id);
      if (videoaudiolayout == null) {
        break missingId;
      }

      // This is the last lookup. The order matters only for which id is reported, since the first
      // missing view ends the search: with both anim3 and videos absent, the error names anim3
      // only.
      id = R.id.videos;
      AppCompatButton videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that contains every id but is not a
      // RelativeLayout therefore throws ClassCastException instead of the missing-view error.
      return new MainBinding((RelativeLayout) rootView, adViewContainer, adsblock, adslayout, anim1,
          anim2, anim3, anim4, anim5, audio, bannerContainer, battery, batterylayout, batterylevel,
          batterytxt, bluetoothmicrecordingdevice, bluetoothmicrecordinglayout,
          bluetoothmicrecordingtxt, bluetoothvideo, bluetoothvideolayout, bluetoothvideotxt,
          discoverbtdevice, discoverbtdevicelayout, discoverbtdevicetxt, findbtdevice,
          findbtdevicelayout, findbtdevicetxt, mictospeaker, mictospeakerlayout, mictospeakertxt,
          more, onoffanim, onofftxt, toolbar, topbar, videoaudiolayout, videos);
    }
    // The name has the form package:type/entry. A missing anim3, for example, yields
    // "com.ElteTra.smartbluetoothmicspeaker:id/anim3".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only from a break. The message joins the fixed prefix and the full resource name,
    // for example the prefix followed by the anim3 name shown above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
