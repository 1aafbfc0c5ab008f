/*
 * Binds the permission layout into typed, final fields: three AppCompatButtons, each beside a
 * RelativeLayout container, plus the top RelativeLayout that getRoot returns. Both inflate
 * overloads funnel into bind. bind resolves the six ids one after another and stops by throwing at
 * the first absent view, so code holding a PermissionBinding can use every field without null
 * checks. No state is kept beyond the fields that the private constructor sets once.
 */
package com.ElteTra.smartbluetoothmicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ElteTra.smartbluetoothmicspeaker.R;

/**
 * Typed references to the views of R.layout.permission; after bind returns, every field is set to
 * a view that exists in the inflated layout.
 */
public final class PermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton bluetoothpermission;

    @NonNull
    public final RelativeLayout bluetoothpermissionlayout;

    @NonNull
    public final AppCompatButton locationonoff;

    @NonNull
    public final RelativeLayout locationonofflayout;

    @NonNull
    public final AppCompatButton locationpermission;

    @NonNull
    public final RelativeLayout locationpermissionlayout;

    private PermissionBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton bluetoothpermission,
            @NonNull RelativeLayout bluetoothpermissionlayout,
            @NonNull AppCompatButton locationonoff, @NonNull RelativeLayout locationonofflayout,
            @NonNull AppCompatButton locationpermission,
            @NonNull RelativeLayout locationpermissionlayout) {
        this.rootView = rootView;
        this.bluetoothpermission = bluetoothpermission;
        this.bluetoothpermissionlayout = bluetoothpermissionlayout;
        this.locationonoff = locationonoff;
        this.locationonofflayout = locationonofflayout;
        this.locationpermission = locationpermission;
        this.locationpermissionlayout = locationpermissionlayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the root is left detached, and without a
        // container's layout params, until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, even when attachToParent is true, and the root is added by
        // hand, so bind always receives the layout's own root rather than the parent. A true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, and each break leaves id on the view just tried, so when
            // several views are missing the error names only the first of them.
            id = R.id.bluetoothpermission;
            AppCompatButton bluetoothpermission = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothpermission == null) {
                break missingId;
            }

            id = R.id.bluetoothpermissionlayout;
            RelativeLayout bluetoothpermissionlayout = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothpermissionlayout == null) {
                break missingId;
            }

            id = R.id.locationonoff;
            AppCompatButton locationonoff = ViewBindings.findChildViewById(rootView, id);
            if (locationonoff == null) {
                break missingId;
            }

            id = R.id.locationonofflayout;
            RelativeLayout locationonofflayout = ViewBindings.findChildViewById(rootView, id);
            if (locationonofflayout == null) {
                break missingId;
            }

            id = R.id.locationpermission;
            AppCompatButton locationpermission = ViewBindings.findChildViewById(rootView, id);
            if (locationpermission == null) {
                break missingId;
            }

            id = R.id.locationpermissionlayout;
            RelativeLayout locationpermissionlayout = ViewBindings.findChildViewById(rootView, id);
            if (locationpermissionlayout == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException if the layout's top
            // element is of another type, even when every child is present.
            return new PermissionBinding((RelativeLayout) rootView, bluetoothpermission,
                    bluetoothpermissionlayout, locationonoff, locationonofflayout,
                    locationpermission, locationpermissionlayout);
        }
        // getResourceName turns the numeric id into its "package:id/name" form so the message
        // names the missing view; bind never returns null in place of a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
