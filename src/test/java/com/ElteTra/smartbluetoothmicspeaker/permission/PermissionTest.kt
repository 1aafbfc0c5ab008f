package com.ElteTra.smartbluetoothmicspeaker.permission

import android.Manifest
import android.os.Build
import android.view.View
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Permission
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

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
    fun bluetoothPanelRefusedStaysGrantedOpensStartsAfterTwoSeconds() {
        grant(*LOCATION_SET.sliceArray(0..3))
        providers(gps = true, network = true)
        val screen = start(Permission::class.java)
        assertEquals(listOf(false, false, true), panels(screen))
        screen.findViewById<View>(R.id.bluetoothpermission).performClick()
        answer(screen) { false }
        assertEquals(listOf(false, false, true), panels(screen))
        idle(2000)
        assertStays(screen)
        screen.findViewById<View>(R.id.bluetoothpermission).performClick()
        answer(screen)
        assertEquals(listOf(false, false, false), panels(screen))
        idle(1999)
        assertStays(screen)
        idle(1)
        assertOpens(screen, Starts::class.java.name)
    }

    @Test
    fun everythingGrantedOpensStartsAfterTwoSeconds() {
        grant(*LOCATION_SET.sliceArray(0..3), Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        providers(gps = true, network = true)
        val screen = start(Permission::class.java)
        assertEquals(listOf(false, false, false), panels(screen))
        idle(2000)
        assertOpens(screen, Starts::class.java.name)
    }

    @Test
    fun belowAndroid12GrantedLocationOpensStartsWithoutBluetoothPermissions() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            providers(gps = true, network = true)
            val screen = start(Permission::class.java)
            screen.findViewById<View>(R.id.locationpermission).performClick()
            answer(screen)
            idle(2000)
            assertOpens(screen, Starts::class.java.name)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
