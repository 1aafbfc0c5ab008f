/*
 * Checks the legacy splash screen's permission gate and the help page's banner fallback under
 * Robolectric, building each activity through its full setup lifecycle. The splash tests grant
 * permissions on the shadow application before start(), because the screen reads them while it is
 * being created. They then move the main looper's clock with idle() to see when Mains is launched.
 * assertOpensMainsAfterFiveSeconds brackets the delay: nothing has started at 4.9 s, and by 5.1 s
 * Mains has started and the splash is finishing.
 */
package com.ElteTra.smartbluetoothmicspeaker.legacy;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.ElteTra.smartbluetoothmicspeaker.HowtoUseActivity;
import com.ElteTra.smartbluetoothmicspeaker.R;
import com.ElteTra.smartbluetoothmicspeaker.SplashScreen;
import com.ElteTra.smartbluetoothmicspeaker.ui.Mains;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The older entry screen and help page, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndHelpTest {
    /**
     * The five permissions in the order the splash is expected to request them; assertArrayEquals
     * compares order too, so reordering this array breaks the request check.
     */
    private static final String[] ALL = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO,
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, resume and visible, so the permission check and any delayed
     * launch are already scheduled when this returns.
     */
    private SplashScreen start() {
        return Robolectric.buildActivity(SplashScreen.class, new Intent(app, SplashScreen.class)).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due by then; without
     * it, delayed posts never run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpensMainsAfterFiveSeconds(SplashScreen splash) {
        ShadowActivity shadow = shadowOf(splash);
        // The 4900 ms and 200 ms steps straddle a 5000 ms delay: a launch at 4.9 s fails the null
        // check, and one later than 5.1 s fails the next assertion.
        idle(4900);
        // getNextStartedActivity removes the intent it returns, so each call sees only a later
        // launch, or null.
        assertNull(shadow.getNextStartedActivity());
        idle(200);
        assertEquals(Mains.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAllFivePermissionsOpensMainsAfterItsDelay() {
        shadowOf(app).grantPermissions(ALL);
        SplashScreen splash = start();
        assertEquals(View.GONE, splash.findViewById(R.id.permission).getVisibility());
        assertOpensMainsAfterFiveSeconds(splash);
    }

    @Test
    public void withoutThemTheButtonAsksAndOnlyAFullGrantOpensMains() {
        // The two storage permissions are left out, so only three of the five are held and the
        // button must show.
        shadowOf(app).grantPermissions(RECORD_AUDIO, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        SplashScreen splash = start();
        View button = splash.findViewById(R.id.permission);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txt2).getVisibility());

        button.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(ALL, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(splash).getNextStartedActivity().getAction());

        // The second entry, READ_EXTERNAL_STORAGE, is denied; one denial among five must keep the
        // button and send no launch, even 6 s later.
        splash.onRequestPermissionsResult(asked.requestCode, ALL,
                new int[] {PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_GRANTED,
                        PERMISSION_GRANTED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, button.getVisibility());
        idle(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The grant is made on the shadow application and the result array is all granted, so the
        // screen sees full permission whichever of the two it checks.
        shadowOf(app).grantPermissions(ALL);
        splash.onRequestPermissionsResult(asked.requestCode, ALL, new int[] {PERMISSION_GRANTED,
                PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(View.GONE, button.getVisibility());
        assertOpensMainsAfterFiveSeconds(splash);
    }

    @Test
    public void helpPageFallsBackToTheSecondBannerWhenTheFirstFails() {
        HowtoUseActivity help = Robolectric.buildActivity(HowtoUseActivity.class,
                new Intent(app, HowtoUseActivity.class)).setup().get();
        // Runs what the page posts in its first 100 ms, which the fallback assertions below depend
        // on.
        idle(100);
        LinearLayout container = help.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The fallback is expected as an AdView placed as the container's first child, while the
        // view with id adView is hidden.
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, help.findViewById(R.id.adView).getVisibility());
    }
}
