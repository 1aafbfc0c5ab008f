/*
 * Holds typed, final references to the scan layout's views: two RecyclerViews with their
 * RelativeLayout sections, the back ImageView, the banner and ad containers, and two further
 * RelativeLayouts. inflate builds the tree and passes it to bind, and bind may also be called
 * directly on an existing tree. bind resolves nine child ids in a fixed order and throws on the
 * first absent one, so a ScanBinding exists only when every field points at a real view. getRoot
 * returns the top RelativeLayout.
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
 * Typed references to the views of R.layout.scan; after bind returns, every field is set to a view
 * that exists in the inflated layout.
 */
public final class ScanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final RecyclerView knownList;

    @NonNull
    public final RelativeLayout knownlayout;

    @NonNull
    public final RelativeLayout l1;

    @NonNull
    public final RelativeLayout l2;

    @NonNull
    public final RelativeLayout unknowblayout;

    @NonNull
    public final RecyclerView unknownList;

    private ScanBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull ImageView back, @NonNull LinearLayout bannerContainer,
            @NonNull RecyclerView knownList, @NonNull RelativeLayout knownlayout,
            @NonNull RelativeLayout l1, @NonNull RelativeLayout l2,
            @NonNull RelativeLayout unknowblayout, @NonNull RecyclerView unknownList) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.back = back;
        this.bannerContainer = bannerContainer;
        this.knownList = knownList;
        this.knownlayout = knownlayout;
        this.l1 = l1;
        this.l2 = l2;
        this.unknowblayout = unknowblayout;
        this.unknownList = unknownList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root lacks a container's layout params
        // until the caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root that bind needs.
        // Attaching is done afterwards by addView, which throws NullPointerException when
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each lookup sets id before searching, so a break leaves id naming the view that
            // failed; the order only decides which missing id is reported.
            id = R.id.adViewContainer;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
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

            id = R.id.knownList;
            RecyclerView knownList = ViewBindings.findChildViewById(rootView, id);
            if (knownList == null) {
                break missingId;
            }

            id = R.id.knownlayout;
            RelativeLayout knownlayout = ViewBindings.findChildViewById(rootView, id);
            if (knownlayout == null) {
                break missingId;
            }

            id = R.id.l1;
            RelativeLayout l1 = ViewBindings.findChildViewById(rootView, id);
            if (l1 == null) {
                break missingId;
            }

            id = R.id.l2;
            RelativeLayout l2 = ViewBindings.findChildViewById(rootView, id);
            if (l2 == null) {
                break missingId;
            }

            // The id is matched exactly as written, unknowblayout, so renaming it only in the
            // layout makes this lookup fail and bind throw.
            id = R.id.unknowblayout;
            RelativeLayout unknowblayout = ViewBindings.findChildViewById(rootView, id);
            if (unknowblayout == null) {
                break missingId;
            }

            id = R.id.unknownList;
            RecyclerView unknownList = ViewBindings.findChildViewById(rootView, id);
            if (unknownList == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException when the layout's top
            // element is another type, even though all nine children were found.
            return new ScanBinding((RelativeLayout) rootView, adViewContainer, back, bannerContainer,
                    knownList, knownlayout, l1, l2, unknowblayout, unknownList);
        }
        // Converts the failing id into its "package:id/name" resource name for the message; bind
        // either returns a complete binding or throws, never returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
