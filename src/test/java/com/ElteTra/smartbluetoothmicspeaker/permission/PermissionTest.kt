package com.ElteTra.smartbluetoothmicspeaker.permission

import android.Manifest
import android.view.View
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Permission
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The combined screen nothing starts: three panels, each shown while its step is open. */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private fun panels(screen: Permission) = listOf(R.id.locationpermissionlayout, R.id.locationonofflayout,
        R.id.bluetoothpermissionlayout).map { screen.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun locationPanelRefusedShowsToastGrantedShowsLocationOnPanel() {
        providers(gps = false, network = false)
        val screen = start(Permission::class.java)
        assertEquals(listOf(true, false, false), panels(screen))
        screen.findViewById<View>(R.id.locationpermission).performClick()
        answer(screen) { it != Manifest.permission.RECORD_AUDIO }
        assertEquals("Permission Denied\nTry Again", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true, false, false), panels(screen))

        screen.findViewById<View>(R.id.locationpermission).performClick()
        answer(screen)
        assertEquals(listOf(false, true, false), panels(screen))
        assertStays(screen)
    }

    @Test
    fun bluetoothPanelGrantedOpensStartsAfterTwoSeconds() {
        grant(*LOCATION_SET.sliceArray(0..3))
        providers(gps = true, network = true)
        val screen = start(Permission::class.java)
        assertEquals(listOf(false, false, true), panels(screen))
        screen.findViewById<View>(R.id.bluetoothpermission).performClick()
        answer(screen)
        assertEquals(listOf(false, false, false), panels(screen))
        idle(1999)
        assertStays(screen)
        idle(1)
        assertOpens(screen, Starts::class.java.name)
    }
}
