/*
 * Binds the views of the scandetails layout to typed fields, so callers reach them without
 * repeating id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up each required
 * id under the root in a fixed order and hands the found views to the private constructor. If any
 * id is absent, bind stops at the first missing one and throws a NullPointerException naming that
 * resource, so an instance is only built once every looked-up view has been found. All fields are
 * final, so a binding keeps the same view references for its whole life.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;

/**
 * Holds one reference per view of the layout. Every public field is set once, in the constructor,
 * and each is non-null by the time bind returns.
 */
public final class ScandetailsBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot exposes. bind casts the passed view to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Permissoninfo, permissioninfo and permissionInfo1 are three separate views bound from three
   * different ids. Ids are case-sensitive, so these fields never refer to the same view.
   */
  @NonNull
  public final TextView Permissoninfo;

  /**
   * RSSIinfo, rssiinfo and rssiInfo come from the distinct ids R.id.RSSIinfo, R.id.rssiinfo and
   * R.id.rssi_info. A field name does not always spell its id, because snake_case ids such as
   * rssi_info become camelCase fields.
   */
  @NonNull
  public final TextView RSSIinfo;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView btImg;

  @NonNull
  public final ImageView btImgPair;

  /**
   * dInfo1 to dInfo12 are ordered by the string order of their ids, so dInfo10 to dInfo12 sit
   * between dInfo1 and dInfo2, here, in the constructor and in bind alike.
   */
  @NonNull
  public final TextView dInfo1;

  @NonNull
  public final TextView dInfo10;

  @NonNull
  public final TextView dInfo11;

  @NonNull
  public final TextView dInfo12;

  @NonNull
  public final TextView dInfo2;

  @NonNull
  public final TextView dInfo3;

  @NonNull
  public final TextView dInfo4;

  @NonNull
  public final TextView dInfo5;

  @NonNull
  public final TextView dInfo6;

  @NonNull
  public final TextView dInfo7;

  @NonNull
  public final TextView dInfo8;

  @NonNull
  public final TextView dInfo9;

  /**
   * deviceInfo is bound from R.id.device_info and deviceinfo from R.id.deviceinfo. They are two
   * different views despite the near-identical names.
   */
  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceinfo;

  @NonNull
  public final RelativeLayout deviceinfolayout;

  @NonNull
  public final TextView devices;

  @NonNull
  public final RelativeLayout findDevice;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layoutoption;

  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final RelativeLayout line2;

  @NonNull
  public final RelativeLayout line3;

  @NonNull
  public final LinearLayout linelayout;

  /**
   * mainLayout is a CardView found by R.id.mainLayout. It is unrelated to mainlayout below, which
   * is never looked up by id.
   */
  @NonNull
  public final CardView mainLayout;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself. It is
   * the only public field whose absence can never make bind fail with a missing id.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout pairDevice;

  @NonNull
  public final TextView permissionInfo1;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissioninfo;

  @NonNull
  public final RelativeLayout relBtnConnected;

  @NonNull
  public final RelativeLayout relTopHeading;

  /**
   * Bound from R.id.rssi_info. rssiInfo1 to rssiInfo10 follow in id string order, with rssiInfo10
   * placed before rssiInfo2.
   */
  @NonNull
  public final TextView rssiInfo;

  @NonNull
  public final TextView rssiInfo1;

  @NonNull
  public final TextView rssiInfo10;

  @NonNull
  public final TextView rssiInfo2;

  @NonNull
  public final TextView rssiInfo3;

  @NonNull
  public final TextView rssiInfo4;

  @NonNull
  public final TextView rssiInfo5;

  @NonNull
  public final TextView rssiInfo6;

  @NonNull
  public final TextView rssiInfo7;

  @NonNull
  public final TextView rssiInfo8;

  @NonNull
  public final TextView rssiInfo9;

  @NonNull
  public final RelativeLayout rssiInfoLayout;

  @NonNull
  public final TextView rssiinfo;

  @NonNull
  public final TextView scanRecInfo;

  @NonNull
  public final LinearLayout tablayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtPairDevice;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * argument is a found view. The parameter order must match the argument order in bind exactly,
   * since many parameters share the TextView or RelativeLayout type and a swap would still
   * compile.
   */
  private ScandetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView Permissoninfo,
      @NonNull TextView RSSIinfo, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout adslayout, @NonNull ImageView back,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView btImg,
      @NonNull ImageView btImgPair, @NonNull TextView dInfo1, @NonNull TextView dInfo10,
      @NonNull TextView dInfo11, @NonNull TextView dInfo12, @NonNull TextView dInfo2,
      @NonNull TextView dInfo3, @NonNull TextView dInfo4, @NonNull TextView dInfo5,
      @NonNull TextView dInfo6, @NonNull TextView dInfo7, @NonNull TextView dInfo8,
      @NonNull TextView dInfo9, @NonNull TextView deviceInfo, @NonNull TextView deviceName,
      @NonNull TextView deviceinfo, @NonNull RelativeLayout deviceinfolayout,
      @NonNull TextView devices, @NonNull RelativeLayout findDevice, @NonNull ImageView icon,
      @NonNull RelativeLayout layoutoption, @NonNull RelativeLayout line1,
      @NonNull RelativeLayout line2, @NonNull RelativeLayout line3,
      @NonNull LinearLayout linelayout, @NonNull CardView mainLayout,
      @NonNull RelativeLayout mainlayout, @NonNull RelativeLayout pairDevice,
      @NonNull TextView permissionInfo1, @NonNull RelativeLayout permissionLayout,
      @NonNull TextView permissioninfo, @NonNull RelativeLayout relBtnConnected,
      @NonNull RelativeLayout relTopHeading, @NonNull TextView rssiInfo,
      @NonNull TextView rssiInfo1, @NonNull TextView rssiInfo10, @NonNull TextView rssiInfo2,
      @NonNull TextView rssiInfo3, @NonNull TextView rssiInfo4, @NonNull TextView rssiInfo5,
      @NonNull TextView rssiInfo6, @NonNull TextView rssiInfo7, @NonNull TextView rssiInfo8,
      @NonNull TextView rssiInfo9, @NonNull RelativeLayout rssiInfoLayout,
      @NonNull TextView rssiinfo, @NonNull TextView scanRecInfo, @NonNull LinearLayout tablayout,
      @NonNull RelativeLayout toolbar, @NonNull TextView txtPairDevice) {
    // Only stores references and does no checking; all validation has already happened in bind.
    this.rootView = rootView;
    this.Permissoninfo = Permissoninfo;
    this.RSSIinfo = RSSIinfo;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.btImg = btImg;
    this.btImgPair = btImgPair;
    this.dInfo1 = dInfo1;
    this.dInfo10 = dInfo10;
    this.dInfo11 = dInfo11;
    this.dInfo12 = dInfo12;
    this.dInfo2 = dInfo2;
    this.dInfo3 = dInfo3;
    this.dInfo4 = dInfo4;
    this.dInfo5 = dInfo5;
    this.dInfo6 = dInfo6;
    this.dInfo7 = dInfo7;
    this.dInfo8 = dInfo8;
    this.dInfo9 = dInfo9;
    this.deviceInfo = deviceInfo;
    this.deviceName = deviceName;
    this.deviceinfo = deviceinfo;
    this.deviceinfolayout = deviceinfolayout;
    this.devices = devices;
    this.findDevice = findDevice;
    this.icon = icon;
    this.layoutoption = layoutoption;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.linelayout = linelayout;
    this.mainLayout = mainLayout;
    this.mainlayout = mainlayout;
    this.pairDevice = pairDevice;
    this.permissionInfo1 = permissionInfo1;
    this.permissionLayout = permissionLayout;
    this.permissioninfo = permissioninfo;
    this.relBtnConnected = relBtnConnected;
    this.relTopHeading = relTopHeading;
    this.rssiInfo = rssiInfo;
    this.rssiInfo1 = rssiInfo1;
    this.rssiInfo10 = rssiInfo10;
    this.rssiInfo2 = rssiInfo2;
    this.rssiInfo3 = rssiInfo3;
    this.rssiInfo4 = rssiInfo4;
    this.rssiInfo5 = rssiInfo5;
    this.rssiInfo6 = rssiInfo6;
    this.rssiInfo7 = rssiInfo7;
    this.rssiInfo8 = rssiInfo8;
    this.rssiInfo9 = rssiInfo9;
    this.rssiInfoLayout = rssiInfoLayout;
    this.rssiinfo = rssiinfo;
    this.scanRecInfo = scanRecInfo;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.txtPairDevice = txtPairDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind. The caller can set this view as screen content or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static ScandetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, the inflater builds no
    // LayoutParams for the root, so whoever adds the returned root to a container must supply
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScandetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than parent. With
    // true, inflate would return parent and bind would search the wrong view. Passing a non-null
    // parent still lets the inflater build LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.scandetails, parent, false);
    // Attachment is done here by hand instead. Because addView is called on parent, attachToParent
    // true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so the result is the same whether or not root was just added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ScandetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block is the single exit for every failed lookup. Each break jumps past the
    // return to the throw below, carrying whichever id was assigned last.
    missingId: {
      // Each step assigns id before its lookup. On a break, id therefore names exactly the view
      // that was not found.
      id = R.id.Permissoninfo;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // A view with the id but of another class fails here with a ClassCastException on
      // assignment, not with the missing-id error.
      TextView Permissoninfo = ViewBindings.findChildViewById(rootView, id);
      if (Permissoninfo == null) {
        break missingId;
      }

      id = R.id.RSSIinfo;
      TextView RSSIinfo = ViewBindings.findChildViewById(rootView, id);
      if (RSSIinfo == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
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

      // The lookup uses the id as written in the layout, banner_container, while the field and
      // local use the camelCase form.
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bt_img;
      ImageView btImg = ViewBindings.findChildViewById(rootView, id);
      if (btImg == null) {
        break missingId;
      }

      id = R.id.bt_img_pair;
      ImageView btImgPair = ViewBindings.findChildViewById(rootView, id);
      if (btImgPair == null) {
        break missingId;
      }

      id = R.id.dInfo1;
      TextView dInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo1 == null) {
        break missingId;
      }

      id = R.id.dInfo10;
      TextView dInfo10 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo10 == null) {
        break missingId;
      }

      id = R.id.dInfo11;
      TextView dInfo11 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo11 == null) {
        break missingId;
      }

      id = R.id.dInfo12;
      TextView dInfo12 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo12 == null) {
        break missingId;
      }

      id = R.id.dInfo2;
      TextView dInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo2 == null) {
        break missingId;
      }

      // Checks run in this fixed order. For example, if both R.id.dInfo3 and R.id.toolbar are
      // absent, the exception names dInfo3 and the toolbar lookup never runs.
      id = R.id.dInfo3;
      TextView dInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo3 == null) {
        break missingId;
      }

      id = R.id.dInfo4;
      TextView dInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo4 == null) {
        break missingId;
      }

      id = R.id.dInfo5;
      TextView dInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo5 == null) {
        break missingId;
      }

      id = R.id.dInfo6;
      TextView dInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo6 == null) {
        break missingId;
      }

      id = R.id.dInfo7;
      TextView dInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo7 == null) {
        break missingId;
      }

      id = R.id.dInfo8;
      TextView dInfo8 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo8 == null) {
        break missingId;
      }

      id = R.id.dInfo9;
      TextView dInfo9 = ViewBindings.findChildViewById(rootView, id);
      if (dInfo9 == null) {
        break missingId;
      }

      // Same lookup pattern with R.id.device_info. The similarly named deviceinfo is checked
      // separately three steps later.
      id = R.id.device_info;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceinfo;
      TextView deviceinfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceinfo == null) {
        break missingId;
      }

      id = R.id.deviceinfolayout;
      RelativeLayout deviceinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceinfolayout == null) {
        break missingId;
      }

      id = R.id.devices;
      TextView devices = ViewBindings.findChildViewById(rootView, id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.findDevice;
      RelativeLayout findDevice = ViewBindings.findChildViewById(rootView, id);
      if (findDevice == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutoption;
      RelativeLayout layoutoption = ViewBindings.findChildViewById(rootView, id);
      if (layoutoption == null) {
        break missingId;
      }

      id = R.id.line1;
      RelativeLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      RelativeLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      RelativeLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.linelayout;
      LinearLayout linelayout = ViewBindings.findChildViewById(rootView, id);
      if (linelayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      CardView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast here. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before the lookups from pairDevice onward, unless an
      // earlier id was already missing.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.pairDevice;
      RelativeLayout pairDevice = ViewBindings.findChildViewById(rootView, id);
      if (pairDevice == null) {
        break missingId;
      }

      id = R.id.permissionInfo1;
      TextView permissionInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (permissionInfo1 == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permissioninfo;
      TextView permissioninfo = ViewBindings.findChildViewById(rootView, id);
      if (permissioninfo == null) {
        break missingId;
      }

      id = R.id.rel_btn_connected;
      RelativeLayout relBtnConnected = ViewBindings.findChildViewById(rootView, id);
      if (relBtnConnected == null) {
        break missingId;
      }

      id = R.id.rel_top_heading;
      RelativeLayout relTopHeading = ViewBindings.findChildViewById(rootView, id);
      if (relTopHeading == null) {
        break missingId;
      }

      // Binds R.id.rssi_info. The R.id.RSSIinfo and R.id.rssiinfo lookups elsewhere in this block
      // are independent of it.
      id = R.id.rssi_info;
      TextView rssiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo == null) {
        break missingId;
      }

      id = R.id.rssiInfo1;
      TextView rssiInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo1 == null) {
        break missingId;
      }

      id = R.id.rssiInfo10;
      TextView rssiInfo10 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo10 == null) {
        break missingId;
      }

      id = R.id.rssiInfo2;
      TextView rssiInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo2 == null) {
        break missingId;
      }

      id = R.id.rssiInfo3;
      TextView rssiInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo3 == null) {
        break missingId;
      }

      id = R.id.rssiInfo4;
      TextView rssiInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo4 == null) {
        break missingId;
      }

      id = R.id.rssiInfo5;
      TextView rssiInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo5 == null) {
        break missingId;
      }

      id = R.id.rssiInfo6;
      TextView rssiInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo6 == null) {
        break missingId;
      }

      id = R.id.rssiInfo7;
      TextView rssiInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo7 == null) {
        break missingId;
      }

      id = R.id.rssiInfo8;
      TextView rssiInfo8 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo8 == null) {
        break missingId;
      }

      id = R.id.rssiInfo9;
      TextView rssiInfo9 = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfo9 == null) {
        break missingId;
      }

      id = R.id.rssiInfoLayout;
      RelativeLayout rssiInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssiInfoLayout == null) {
        break missingId;
      }

      id = R.id.rssiinfo;
      TextView rssiinfo = ViewBindings.findChildViewById(rootView, id);
      if (rssiinfo == null) {
        break missingId;
      }

      id = R.id.scan_rec_info;
      TextView scanRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (scanRecInfo == null) {
        break missingId;
      }

      id = R.id.tablayout;
      LinearLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last required lookup. Passing it means all the ids above were found.
      id = R.id.txt_pair_device;
      TextView txtPairDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtPairDevice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout again for
      // rootView, so rootView and mainlayout end up holding the same object.
      return new ScandetailsBinding((RelativeLayout) rootView, Permissoninfo, RSSIinfo,
          adViewContainer, adslayout, back, bannerContainer, btImg, btImgPair, dInfo1, dInfo10,
          dInfo11, dInfo12, dInfo2, dInfo3, dInfo4, dInfo5, dInfo6, dInfo7, dInfo8, dInfo9,
          deviceInfo, deviceName, deviceinfo, deviceinfolayout, devices, findDevice, icon,
          layoutoption, line1, line2, line3, linelayout, mainLayout, mainlayout, pairDevice,
          permissionInfo1, permissionLayout, permissioninfo, relBtnConnected, relTopHeading,
          rssiInfo, rssiInfo1, rssiInfo10, rssiInfo2, rssiInfo3, rssiInfo4, rssiInfo5, rssiInfo6,
          rssiInfo7, rssiInfo8, rssiInfo9, rssiInfoLayout, rssiinfo, scanRecInfo, tablayout,
          toolbar, txtPairDevice);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry, for example
    // com.ElteTra.smartbluetoothmicspeaker:id/toolbar, so the message names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view leads to this one NullPointerException, so callers see a single failure
    // type whichever id was absent. No partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
