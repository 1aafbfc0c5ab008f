/*
 * Holds typed references to the views of R.layout.mic so callers reach them without repeated id
 * lookups. inflate builds the view tree from that layout, attaches it to a parent if asked, and
 * hands the root to bind. bind looks up each required id under the root in a fixed order and stops
 * at the first one that is missing. Only when all are found does it call the private constructor,
 * which stores the root and the found views in final fields. A missing id ends in a
 * NullPointerException naming that id, so any binding that exists holds every view.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Final, with a private constructor, so an instance comes only from bind, either directly or
 * through one of the inflate overloads, and its fields cannot be reassigned afterwards.
 */
public final class MicBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the passed view to RelativeLayout, so the top
   * element of the layout must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These public final fields are set once in the constructor and are non-null in any instance,
   * because bind reaches the constructor only after each lookup has returned a view.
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
  public final ImageView bluetooth;

  @NonNull
  public final RelativeLayout bluetoothlayout;

  @NonNull
  public final TextView bluetoothstatus;

  /**
   * Declared as android.widget.Switch, so the view with this id in the layout must be a Switch or
   * a subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final Switch bluetoothswitch;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView clock;

  /**
   * The view with this id must be an AppCompatButton or a subclass; a plain Button under the same
   * id would make bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton connect;

  @NonNull
  public final RelativeLayout connectionlayout;

  @NonNull
  public final TextView firsttitle;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layoutsetting;

  @NonNull
  public final Switch noiseswitch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Switch qualityswitch;

  @NonNull
  public final Switch recordswitch;

  @NonNull
  public final RelativeLayout settingmain1;

  @NonNull
  public final RelativeLayout settingmain2;

  @NonNull
  public final LottieAnimationView speaker;

  @NonNull
  public final LottieAnimationView startmic;

  @NonNull
  public final RelativeLayout temp;

  @NonNull
  public final TextView timer;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt11;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView volume;

  @NonNull
  public final SeekBar volumesetting;

  /**
   * Stores its arguments without checking them, so non-null rests on bind passing only views it
   * found. The argument order in bind must match this list, and a swap of two same-typed
   * arguments, such as two TextViews, would compile and bind the wrong view to a field.
   */
  private MicBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout adslayout, @NonNull ImageView back,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView battery,
      @NonNull TextView batterylevel, @NonNull TextView batterytxt, @NonNull ImageView bluetooth,
      @NonNull RelativeLayout bluetoothlayout, @NonNull TextView bluetoothstatus,
      @NonNull Switch bluetoothswitch, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView clock, @NonNull AppCompatButton connect,
      @NonNull RelativeLayout connectionlayout, @NonNull TextView firsttitle,
      @NonNull ImageView icon1, @NonNull ImageView icon11, @NonNull ImageView icon12,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull RelativeLayout layoutsetting,
      @NonNull Switch noiseswitch, @NonNull ProgressBar progress, @NonNull Switch qualityswitch,
      @NonNull Switch recordswitch, @NonNull RelativeLayout settingmain1,
      @NonNull RelativeLayout settingmain2, @NonNull LottieAnimationView speaker,
      @NonNull LottieAnimationView startmic, @NonNull RelativeLayout temp, @NonNull TextView timer,
      @NonNull RelativeLayout toolbar, @NonNull TextView txt1, @NonNull TextView txt11,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4,
      @NonNull TextView volume, @NonNull SeekBar volumesetting) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.battery = battery;
    this.batterylevel = batterylevel;
    this.batterytxt = batterytxt;
    this.bluetooth = bluetooth;
    this.bluetoothlayout = bluetoothlayout;
    this.bluetoothstatus = bluetoothstatus;
    this.bluetoothswitch = bluetoothswitch;
    this.bottomLayout = bottomLayout;
    this.clock = clock;
    this.connect = connect;
    this.connectionlayout = connectionlayout;
    this.firsttitle = firsttitle;
    this.icon1 = icon1;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutsetting = layoutsetting;
    this.noiseswitch = noiseswitch;
    this.progress = progress;
    this.qualityswitch = qualityswitch;
    this.recordswitch = recordswitch;
    this.settingmain1 = settingmain1;
    this.settingmain2 = settingmain2;
    this.speaker = speaker;
    this.startmic = startmic;
    this.temp = temp;
    this.timer = timer;
    this.toolbar = toolbar;
    this.txt1 = txt1;
    this.txt11 = txt11;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.volume = volume;
    this.volumesetting = volumesetting;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, which is legal as a
   * covariant override and spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater does not turn the root
   * element's layout attributes into layout params, and nothing is attached.
   */
  @NonNull
  public static MicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static MicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the inflater can build layout params of the parent's type for the root,
    // but attachToRoot stays false because with true inflate would return parent itself, and bind
    // would then receive the wrong root.
    View root = inflater.inflate(R.layout.mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a missing view throws while the root is already in parent's
    // tree.
    return bind(root);
  }

  @NonNull
  public static MicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is declared outside the labeled block so it still holds the id being checked after a
    // break; a full pass returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in field order, which decides what the error names: with both back and clock
      // absent, back is checked first and the message names back.
      id = R.id.adViewContainer;
      // findChildViewById is generic, so the cast to the declared type happens on this assignment;
      // it returns null for an absent id, while a view under the id of another class throws
      // ClassCastException here instead of reaching the null check.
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

      // The layout id banner_container keeps its underscore in R.id, while the field is named
      // bannerContainer, so a search for one spelling will not find the other.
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

      id = R.id.bluetooth;
      ImageView bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.bluetoothlayout;
      RelativeLayout bluetoothlayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothlayout == null) {
        break missingId;
      }

      id = R.id.bluetoothstatus;
      TextView bluetoothstatus = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothstatus == null) {
        break missingId;
      }

      id = R.id.bluetoothswitch;
      Switch bluetoothswitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothswitch == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.connect;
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

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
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

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layoutsetting;
      RelativeLayout layoutsetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutsetting == null) {
        break missingId;
      }

      id = R.id.noiseswitch;
      Switch noiseswitch = ViewBindings.findChildViewById(rootView, id);
      if (noiseswitch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qualityswitch;
      Switch qualityswitch = ViewBindings.findChildViewById(rootView, id);
      if (qualityswitch == null) {
        break missingId;
      }

      id = R.id.recordswitch;
      Switch recordswitch = ViewBindings.findChildViewById(rootView, id);
      if (recordswitch == null) {
        break missingId;
      }

      id = R.id.settingmain1;
      RelativeLayout settingmain1 = ViewBindings.findChildViewById(rootView, id);
      if (settingmain1 == null) {
        break missingId;
      }

      id = R.id.settingmain2;
      RelativeLayout settingmain2 = ViewBindings.findChildViewById(rootView, id);
      if (settingmain2 == null) {
        break missingId;
      }

      // Both this view and startmic must be LottieAnimationView instances from the Lottie library;
      // a plain ImageView in the layout would fail the cast on assignment.
      id = R.id.speaker;
      LottieAnimationView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.startmic;
      LottieAnimationView startmic = ViewBindings.findChildViewById(rootView, id);
      if (startmic == null) {
        break missingId;
      }

      id = R.id.temp;
      RelativeLayout temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt11;
      TextView txt11 = ViewBindings.findChildViewById(rootView, id);
      if (txt11 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Last of the 44 lookups; reaching the return below means every required id was found under
      // the root.
      id = R.id.volumesetting;
      SeekBar volumesetting = ViewBindings.findChildViewById(rootView, id);
      if (volumesetting == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root holding all the ids but not being
      // a RelativeLayout throws ClassCastException rather than the missing-view error.
      return new MicBinding((RelativeLayout) rootView, adViewContainer, adslayout, back,
          bannerContainer, battery, batterylevel, batterytxt, bluetooth, bluetoothlayout,
          bluetoothstatus, bluetoothswitch, bottomLayout, clock, connect, connectionlayout,
          firsttitle, icon1, icon11, icon12, icon2, icon3, layout1, layout2, layout3, layout4,
          layoutsetting, noiseswitch, progress, qualityswitch, recordswitch, settingmain1,
          settingmain2, speaker, startmic, temp, timer, toolbar, txt1, txt11, txt2, txt3, txt4,
          volume, volumesetting);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as
    // "com.ElteTra.smartbluetoothmicspeaker:id/adslayout". This keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view; getResourceName itself throws
    // Resources.NotFoundException if id is unknown to rootView's resources, and that exception
    // would escape instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
