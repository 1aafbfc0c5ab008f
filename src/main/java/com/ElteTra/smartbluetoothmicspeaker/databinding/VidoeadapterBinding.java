/*
 * Binds the vidoeadapter layout's root and its three image views, delete, share and videothumb, to
 * typed fields. The inflate overloads inflate without attaching, add to the parent only when
 * asked, and call bind. bind looks the children up in that order and throws a NullPointerException
 * naming the first id not found. The root must be a RelativeLayout because bind casts it.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;

public final class VidoeadapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView share;

    @NonNull
    public final ImageView videothumb;

    private VidoeadapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
            @NonNull ImageView share, @NonNull ImageView videothumb) {
        this.rootView = rootView;
        this.delete = delete;
        this.share = share;
        this.videothumb = videothumb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VidoeadapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VidoeadapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated row rather than the parent. A non-null parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.vidoeadapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VidoeadapterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each lookup sets id first, so the break below reports the view that was not found.
            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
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

            // Reached only when all three children were found.
            return new VidoeadapterBinding((RelativeLayout) rootView, delete, share, videothumb);
        }
        // Converts the numeric id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
