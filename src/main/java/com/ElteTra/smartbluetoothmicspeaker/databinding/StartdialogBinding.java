/*
 * Holds typed references to the six required children of the startdialog layout; inflate passes
 * the inflated root to bind, which looks up each child beneath it and builds the binding only when
 * all are present.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;

/**
 * The id start is also bound in StartBinding and miclayout in VideoBinding; each lookup is limited
 * to this binding's own root, so the shared ids resolve to this layout's views.
 */
public final class StartdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout miclayout;

  @NonNull
  public final TextView mictxt;

  @NonNull
  public final Switch onoffmic;

  @NonNull
  public final AppCompatButton start;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Reachable only from bind, after all six lookups have returned non-null views.
   */
  private StartdialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout miclayout, @NonNull TextView mictxt, @NonNull Switch onoffmic,
      @NonNull AppCompatButton start, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.miclayout = miclayout;
    this.mictxt = mictxt;
    this.onoffmic = onoffmic;
    this.start = start;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches; attachToParent true needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.startdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartdialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so a break reports the first missing view in the order
    // close, miclayout, mictxt, onoffmic, start, toolbar.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.miclayout;
      RelativeLayout miclayout = ViewBindings.findChildViewById(rootView, id);
      if (miclayout == null) {
        break missingId;
      }

      id = R.id.mictxt;
      TextView mictxt = ViewBindings.findChildViewById(rootView, id);
      if (mictxt == null) {
        break missingId;
      }

      id = R.id.onoffmic;
      // Typed as the platform Switch; a view of an unrelated switch class under this id fails the
      // cast at this assignment.
      Switch onoffmic = ViewBindings.findChildViewById(rootView, id);
      if (onoffmic == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new StartdialogBinding((RelativeLayout) rootView, close, miclayout, mictxt, onoffmic,
          start, toolbar);
    }
    // Turns the stored id into its resource name for the message; this line runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
