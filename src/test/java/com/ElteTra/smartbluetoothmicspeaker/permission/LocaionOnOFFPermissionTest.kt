package com.ElteTra.smartbluetoothmicspeaker.permission

import android.app.Activity
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocaionOnOFFPermission
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocaionOnOFFPermissionTest {
    // Accepting the location dialog (request 305) opens Starts after 2 s; declining it keeps the screen.
    @Test
    fun acceptedLocationDialogOpensStartsAfterTwoSeconds() {
        val declined = start(LocaionOnOFFPermission::class.java)
        shadowOf(declined).callOnActivityResult(305, Activity.RESULT_CANCELED, null)
        idle(3000)
        assertStays(declined)

        val screen = start(LocaionOnOFFPermission::class.java)
        shadowOf(screen).callOnActivityResult(305, Activity.RESULT_OK, null)
        idle(1999)
        assertStays(screen)
        idle(1)
        assertOpens(screen, Starts::class.java.name)
    }

    // Without Google Play services the served settings check fails with a non-resolvable ApiException
    // (API_NOT_CONNECTED): no dialog is started and the screen stays as it is.
    @Test
    fun settingsCheckWithoutPlayServicesFailsAndScreenStays() {
        providers(gps = false, network = false)
        val screen = start(LocaionOnOFFPermission::class.java)
        screen.findViewById<android.view.View>(R.id.locationonoff).performClick()
        // A second check through the same client queue: once it has failed, the screen's check has too.
        val request = LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build()
        val check = LocationServices.getSettingsClient(screen).checkLocationSettings(request)
        val deadline = System.currentTimeMillis() + 30_000
        while (!check.isComplete && System.currentTimeMillis() < deadline) { idle(10); Thread.sleep(20) }
        idle(10) // runs the screen's failure listener, queued on the main looper before this check's
        assertTrue(check.isComplete)
        val failure = check.exception
        assertTrue(failure is ApiException && failure !is ResolvableApiException)
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, (failure as ApiException).statusCode)
        assertStays(screen)
    }
}
