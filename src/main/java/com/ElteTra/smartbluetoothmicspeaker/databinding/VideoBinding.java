/*
 * Gives typed access to the 33 required children of the video layout, whose root is a
 * LinearLayout. Callers get an instance through either inflate overload or by calling bind on an
 * existing root. bind looks up each child beneath that root in field order and constructs the
 * binding only when every one is found; otherwise it throws naming the first id it missed. The
 * fields hold plain widgets alongside a SurfaceView, two SeekBars, four Spinners and a
 * LottieAnimationView. Each field is assigned once and never replaced.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Unlike the two RelativeLayout-rooted bindings, this one is rooted in a LinearLayout, so getRoot
 * and the cast in bind use that type.
 */
public final class VideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the Lottie library's LottieAnimationView; the view under id audio must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView audio;

  @NonNull
  public final ImageView cameraicon;

  @NonNull
  public final FrameLayout cameralyout;

  @NonNull
  public final TextView camerasetting;

  @NonNull
  public final RelativeLayout flashlayout;

  @NonNull
  public final ImageView flashonoff;

  @NonNull
  public final TextView flashtxt;

  @NonNull
  public final ImageView flip;

  @NonNull
  public final RelativeLayout fliplayout;

  @NonNull
  public final TextView fliptxt;

  @NonNull
  public final RelativeLayout laySettingsItems;

  @NonNull
  public final RelativeLayout layexp;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout layzoomout;

  @NonNull
  public final RelativeLayout miclayout;

  /**
   * The binding only holds this SurfaceView reference; nothing here touches its surface.
   */
  @NonNull
  public final SurfaceView previewcamera;

  @NonNull
  public final RelativeLayout recordplay;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final RelativeLayout settinglayout;

  @NonNull
  public final TextView settingtxt;

  /**
   * One of two SeekBar fields, with zoomSeekBar; the binding sets neither range nor listener, so
   * both keep what the layout gives them until callers change them.
   */
  @NonNull
  public final SeekBar simpleSeekBar;

  /**
   * spinner1 to spinner4 are only found here; no adapter or selection is set by the binding.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final ImageView startstop;

  @NonNull
  public final TextView startstoptxt;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView timertxt;

  @NonNull
  public final TextView txtAudio;

  @NonNull
  public final TextView txtSeek;

  @NonNull
  public final TextView txtZoom;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * Private, so instances come only from bind after all 33 lookups pass; parameters follow the
   * same order as the fields and as the call in bind.
   */
  private VideoBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView audio,
      @NonNull ImageView cameraicon, @NonNull FrameLayout cameralyout,
      @NonNull TextView camerasetting, @NonNull RelativeLayout flashlayout,
      @NonNull ImageView flashonoff, @NonNull TextView flashtxt, @NonNull ImageView flip,
      @NonNull RelativeLayout fliplayout, @NonNull TextView fliptxt,
      @NonNull RelativeLayout laySettingsItems, @NonNull RelativeLayout layexp,
      @NonNull LinearLayout layout1, @NonNull RelativeLayout layzoomout,
      @NonNull RelativeLayout miclayout, @NonNull SurfaceView previewcamera,
      @NonNull RelativeLayout recordplay, @NonNull ImageView setting,
      @NonNull RelativeLayout settinglayout, @NonNull TextView settingtxt,
      @NonNull SeekBar simpleSeekBar, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull Spinner spinner3, @NonNull Spinner spinner4, @NonNull ImageView startstop,
      @NonNull TextView startstoptxt, @NonNull TextView textView, @NonNull TextView timertxt,
      @NonNull TextView txtAudio, @NonNull TextView txtSeek, @NonNull TextView txtZoom,
      @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.audio = audio;
    this.cameraicon = cameraicon;
    this.cameralyout = cameralyout;
    this.camerasetting = camerasetting;
    this.flashlayout = flashlayout;
    this.flashonoff = flashonoff;
    this.flashtxt = flashtxt;
    this.flip = flip;
    this.fliplayout = fliplayout;
    this.fliptxt = fliptxt;
    this.laySettingsItems = laySettingsItems;
    this.layexp = layexp;
    this.layout1 = layout1;
    this.layzoomout = layzoomout;
    this.miclayout = miclayout;
    this.previewcamera = previewcamera;
    this.recordplay = recordplay;
    this.setting = setting;
    this.settinglayout = settinglayout;
    this.settingtxt = settingtxt;
    this.simpleSeekBar = simpleSeekBar;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.startstop = startstop;
    this.startstoptxt = startstoptxt;
    this.textView = textView;
    this.timertxt = timertxt;
    this.txtAudio = txtAudio;
    this.txtSeek = txtSeek;
    this.txtZoom = txtZoom;
    this.zoomSeekBar = zoomSeekBar;
  }

  /**
   * Returns the LinearLayout passed to bind; every view held in the fields is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root's layout parameters from the layout
   * file are not applied until it is added to a container.
   */
  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root for bind; when attachToParent
    // is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // With 33 lookups, id is what tells the error path which one failed: it is set before each
    // lookup and left unchanged on break. If flip and zoomSeekBar were both absent, flip is
    // checked eighth and zoomSeekBar last, so only flip is named.
    missingId: {
      id = R.id.audio;
      // The generic return is checked by a cast at this assignment; a view under id audio that is
      // not a LottieAnimationView throws ClassCastException rather than breaking out.
      LottieAnimationView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageView cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.cameralyout;
      FrameLayout cameralyout = ViewBindings.findChildViewById(rootView, id);
      if (cameralyout == null) {
        break missingId;
      }

      id = R.id.camerasetting;
      TextView camerasetting = ViewBindings.findChildViewById(rootView, id);
      if (camerasetting == null) {
        break missingId;
      }

      id = R.id.flashlayout;
      RelativeLayout flashlayout = ViewBindings.findChildViewById(rootView, id);
      if (flashlayout == null) {
        break missingId;
      }

      id = R.id.flashonoff;
      ImageView flashonoff = ViewBindings.findChildViewById(rootView, id);
      if (flashonoff == null) {
        break missingId;
      }

      id = R.id.flashtxt;
      TextView flashtxt = ViewBindings.findChildViewById(rootView, id);
      if (flashtxt == null) {
        break missingId;
      }

      id = R.id.flip;
      ImageView flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.fliplayout;
      RelativeLayout fliplayout = ViewBindings.findChildViewById(rootView, id);
      if (fliplayout == null) {
        break missingId;
      }

      id = R.id.fliptxt;
      TextView fliptxt = ViewBindings.findChildViewById(rootView, id);
      if (fliptxt == null) {
        break missingId;
      }

      id = R.id.laySettingsItems;
      RelativeLayout laySettingsItems = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsItems == null) {
        break missingId;
      }

      id = R.id.layexp;
      RelativeLayout layexp = ViewBindings.findChildViewById(rootView, id);
      if (layexp == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layzoomout;
      RelativeLayout layzoomout = ViewBindings.findChildViewById(rootView, id);
      if (layzoomout == null) {
        break missingId;
      }

      // miclayout is also an id in StartdialogBinding; this lookup is confined to the video
      // layout's root, so it finds only this layout's view.
      id = R.id.miclayout;
      RelativeLayout miclayout = ViewBindings.findChildViewById(rootView, id);
      if (miclayout == null) {
        break missingId;
      }

      id = R.id.previewcamera;
      SurfaceView previewcamera = ViewBindings.findChildViewById(rootView, id);
      if (previewcamera == null) {
        break missingId;
      }

      id = R.id.recordplay;
      RelativeLayout recordplay = ViewBindings.findChildViewById(rootView, id);
      if (recordplay == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settinglayout;
      RelativeLayout settinglayout = ViewBindings.findChildViewById(rootView, id);
      if (settinglayout == null) {
        break missingId;
      }

      id = R.id.settingtxt;
      TextView settingtxt = ViewBindings.findChildViewById(rootView, id);
      if (settingtxt == null) {
        break missingId;
      }

      id = R.id.simpleSeekBar;
      SeekBar simpleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleSeekBar == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.spinner4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.startstop;
      ImageView startstop = ViewBindings.findChildViewById(rootView, id);
      if (startstop == null) {
        break missingId;
      }

      id = R.id.startstoptxt;
      TextView startstoptxt = ViewBindings.findChildViewById(rootView, id);
      if (startstoptxt == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timertxt;
      TextView timertxt = ViewBindings.findChildViewById(rootView, id);
      if (timertxt == null) {
        break missingId;
      }

      id = R.id.txtAudio;
      TextView txtAudio = ViewBindings.findChildViewById(rootView, id);
      if (txtAudio == null) {
        break missingId;
      }

      id = R.id.txtSeek;
      TextView txtSeek = ViewBindings.findChildViewById(rootView, id);
      if (txtSeek == null) {
        break missingId;
      }

      id = R.id.txtZoom;
      TextView txtZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtZoom == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // Every local here is non-null; the cast requires rootView itself to be a LinearLayout, so a
      // root of another class fails only after all children were found.
      return new VideoBinding((LinearLayout) rootView, audio, cameraicon, cameralyout,
          camerasetting, flashlayout, flashonoff, flashtxt, flip, fliplayout, fliptxt,
          laySettingsItems, layexp, layout1, layzoomout, miclayout, previewcamera, recordplay,
          setting, settinglayout, settingtxt, simpleSeekBar, spinner1, spinner2, spinner3, spinner4,
          startstop, startstoptxt, textView, timertxt, txtAudio, txtSeek, txtZoom, zoomSeekBar);
    }
    // Runs only after a break; getResourceName yields a package:type/entry string such as
    // <package>:id/flip, which the NullPointerException carries in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
