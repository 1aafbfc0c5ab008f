/*
 * Inflates the audioadapter layout, or wraps a view already inflated from it, and keeps typed
 * references to its four descendant views delete, name, share and videothumb. Both inflate
 * overloads end in bind, which returns a binding only when all four ids are found and otherwise
 * throws, naming the first absent one.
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

public final class AudioadapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView videothumb;

  private AudioadapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull TextView name, @NonNull ImageView share, @NonNull ImageView videothumb) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
    this.share = share;
    this.videothumb = videothumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, the same object on every call.
    return rootView;
  }

  @NonNull
  public static AudioadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the single-argument path, the parent only supplies LayoutParams; attaching, when asked
    // for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audioadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioadapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run delete, name, share, videothumb; with name and share both absent, the error
    // names name.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.videothumb;
      ImageView videothumb = ViewBindings.findChildViewById(rootView, id);
      if (videothumb == null) {
        break missingId;
      }

      // The bound view itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new AudioadapterBinding((RelativeLayout) rootView, delete, name, share, videothumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
