/*
 * Builds a toast's content view in code. makeText chooses a background colour and icon shape from
 * type and converts dp sizes to pixels with the screen density. It lays a white icon and white
 * text side by side in a horizontal LinearLayout on a rounded background, then wraps the Toast in
 * an MDToast. show simply forwards to that Toast, so each makeText call gives a separate toast.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A Toast whose view is a small icon beside the message, on a rounded background coloured by type:
 * 1 (success) green with a round icon, 3 (error) red with a square icon, any other type grey with
 * a round icon. The view is built in code.
 */
public class MDToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        int background;
        int iconShape;
        // Only 1 and 3 are singled out; 0, 2 or any other number falls to the last branch.
        if (type == 1) {
            background = Color.parseColor("#2E7D32");
            iconShape = GradientDrawable.OVAL;
        } else if (type == 3) {
            background = Color.parseColor("#C62828");
            iconShape = GradientDrawable.RECTANGLE;
        } else {
            background = Color.parseColor("#424242");
            iconShape = GradientDrawable.OVAL;
        }

        GradientDrawable iconShapeDrawable = new GradientDrawable();
        iconShapeDrawable.setShape(iconShape);
        iconShapeDrawable.setColor(Color.WHITE);
        // Sizes are dp times density, truncated by the int cast: at density 2.75 the 20 dp icon
        // becomes 55 px.
        int iconSize = (int) (20 * density);
        iconShapeDrawable.setSize(iconSize, iconSize);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(iconShapeDrawable);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setPadding((int) (10 * density), 0, 0, 0);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(background);
        backgroundDrawable.setCornerRadius(24 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (14 * density);
        // Vertical padding is half the horizontal: at density 3, 14 dp gives 42 px left and right
        // and 21 px top and bottom.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        layout.setBackground(backgroundDrawable);
        layout.addView(icon);
        layout.addView(text);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return new MDToast(toast);
    }

    public void show() {
        toast.show();
    }
}
