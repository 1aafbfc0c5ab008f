/*
 * Binds the videospinner layout, whose only view is its root TextView, so the binding exposes just
 * that root. inflate inflates without attaching, adds the view to the parent when asked, and
 * passes it to bind, which rejects null and casts the root to TextView.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ElteTra.smartbluetoothmicspeaker.R;

public final class VideospinnerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private VideospinnerBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideospinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideospinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.videospinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideospinnerBinding bind(@NonNull View rootView) {
        // Null is checked explicitly because there are no child lookups here that would report a
        // missing view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new VideospinnerBinding((TextView) rootView);
    }
}
