package com.ElteTra.smartbluetoothmicspeaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): Robolectric launches the manifest's launcher activity as Android does, runs the
 * main looper past each screen's delays and follows every screen that opens, printing it and saving a PNG of
 * it under target/screens. On a screen that opens nothing by itself it taps the first button, as a user would,
 * and answers a permission request with "Allow". Not part of the test run: started by name with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // the phone has location services on, as most phones do
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= 12; n++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            File png = new File(dir, n + "-" + screen.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + n + ": " + screen.getName() + " -> " + png);
            intent = next(shadow);
            if (intent == null) {
                Button button = firstButton(activity.getWindow().getDecorView());
                if (button == null) break;
                System.out.println("  the user taps \"" + button.getText() + "\"");
                button.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
                if (asked != null) {
                    System.out.println("  the user allows " + String.join(", ", asked.requestedPermissions));
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                    int[] results = new int[asked.requestedPermissions.length];
                    java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                intent = next(shadow);
            }
        }
    }

    /** The next screen of this app that the activity started; system screens it asked for are printed. */
    private static Intent next(ShadowActivity shadow) {
        Intent screen = null;
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
            if (i.getComponent() != null
                    && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                screen = i;
            } else {
                System.out.println("  system screen asked for: " + i.getAction());
            }
        }
        return screen;
    }

    private static Button firstButton(View view) {
        if (view instanceof Button && view.isShown() && view.isEnabled()) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void save(View view, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
