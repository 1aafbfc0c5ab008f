package com.ElteTra.smartbluetoothmicspeaker.permission

import android.Manifest
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocaionOnOFFPermission
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocationPermission
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    private fun clickAllow() = start(LocationPermission::class.java).also {
        it.findViewById<android.view.View>(R.id.locationpermission).performClick()
        assertEquals(LocationPermission.LOCATION1, shadowOf(it).lastRequestedPermission.requestCode)
    }

    @Test
    fun grantingAllWithLocationOnOpensStartsAfterTwoSeconds() {
        providers(gps = true, network = true)
        val screen = clickAllow()
        assertArrayEquals(LOCATION_SET, answer(screen))
        idle(1999)
        assertStays(screen)
        idle(1)
        assertOpens(screen, Starts::class.java.name)
    }

    @Test
    fun grantingAllWithLocationOffOpensLocationOn() {
        providers(gps = false, network = false)
        val screen = clickAllow()
        answer(screen)
        assertOpens(screen, LocaionOnOFFPermission::class.java.name)
    }

    // A refused permission shows the toast and keeps the screen; a dismissed dialog (no results) does nothing.
    @Test
    fun refusingOneShowsToastAndStays() {
        providers(gps = true, network = true)
        val screen = clickAllow()
        answer(screen) { it != Manifest.permission.CAMERA }
        idle(2000)
        assertEquals("Permission Denied\nTry Again", ShadowToast.getTextOfLatestToast())
        assertStays(screen)

        ShadowToast.reset()
        screen.onRequestPermissionsResult(LocationPermission.LOCATION1, arrayOf(), intArrayOf())
        idle(2000)
        assertEquals(0, ShadowToast.shownToastCount())
        assertStays(screen)
    }
}
