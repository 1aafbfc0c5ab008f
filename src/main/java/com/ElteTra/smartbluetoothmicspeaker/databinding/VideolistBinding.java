/*
 * Binds the views of the videolist layout to typed fields, so callers reach them without repeated
 * lookups. Either inflate overload inflates the layout without attaching it, adds it to the parent
 * only when asked, and hands the root to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when all eight are found. A missing child ends the lookup with
 * a NullPointerException naming that id's resource, so a layout edit that drops or renames one of
 * these ids fails at bind time.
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

public final class VideolistBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to RelativeLayout, so the layout's top element
     * must be a RelativeLayout or a ClassCastException follows.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final RelativeLayout adslayout;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final RelativeLayout layout3;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RecyclerView videolist;

    private VideolistBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull RelativeLayout adslayout, @NonNull ImageView back,
            @NonNull LinearLayout bannerContainer, @NonNull ImageView icon3,
            @NonNull RelativeLayout layout3, @NonNull RelativeLayout toolbar,
            @NonNull RecyclerView videolist) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.adslayout = adslayout;
        this.back = back;
        this.bannerContainer = bannerContainer;
        this.icon3 = icon3;
        this.layout3 = layout3;
        this.toolbar = toolbar;
        this.videolist = videolist;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideolistBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideolistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root itself rather than the parent,
        // which bind relies on. Attaching happens below instead.
        View root = inflater.inflate(R.layout.videolist, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideolistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each lookup, so a break reports exactly the view that failed.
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

            id = R.id.layout3;
            RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.videolist;
            RecyclerView videolist = ViewBindings.findChildViewById(rootView, id);
            if (videolist == null) {
                break missingId;
            }

            // Reached only when every lookup found its view.
            return new VideolistBinding((RelativeLayout) rootView, adViewContainer, adslayout, back,
                    bannerContainer, icon3, layout3, toolbar, videolist);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
