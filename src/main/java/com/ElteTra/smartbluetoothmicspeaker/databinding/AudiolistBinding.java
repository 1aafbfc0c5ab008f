/*
 * Gives typed, final references to the views of the audiolist layout so screens avoid repeated id
 * lookups. Callers either inflate, which builds the view tree and then binds it, or call bind on a
 * tree they already hold. Both paths end in bind, which looks up each required child by id and
 * refuses to build a binding if any of them is absent. getRoot returns the top RelativeLayout, for
 * setContentView or for adding to a parent.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;

/**
 * Typed references to the views of R.layout.audiolist; after bind returns, every field is set to a
 * view that exists in the inflated layout.
 */
public final class AudiolistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final RecyclerView audiolist;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final ImageView icon3;

    private AudiolistBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull RecyclerView audiolist, @NonNull ImageView back,
            @NonNull LinearLayout bannerContainer, @NonNull ImageView icon3) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.audiolist = audiolist;
        this.back = back;
        this.bannerContainer = bannerContainer;
        this.icon3 = icon3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiolistBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached; the
        // caller adds getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiolistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root afterwards, while a non-null parent still
        // supplies layout params. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.audiolist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudiolistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.adViewContainer;
            // findChildViewById searches only the views below rootView, so the root's own id never
            // satisfies a lookup.
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.audiolist;
            RecyclerView audiolist = ViewBindings.findChildViewById(rootView, id);
            if (audiolist == null) {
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

            id = R.id.icon3;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout; any other root throws
            // ClassCastException here, after every lookup has passed.
            return new AudiolistBinding((RelativeLayout) rootView, adViewContainer, audiolist, back,
                    bannerContainer, icon3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
