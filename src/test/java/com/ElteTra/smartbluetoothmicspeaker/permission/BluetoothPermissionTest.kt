package com.ElteTra.smartbluetoothmicspeaker.permission

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.BluetoothPermission
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocaionOnOFFPermission
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocationPermission
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BluetoothPermissionTest {
    /** Clicks Allow and answers the Bluetooth request; the enable-Bluetooth request always follows. */
    private fun allow(allow: (String) -> Boolean = { true }): BluetoothPermission {
        val screen = start(BluetoothPermission::class.java)
        screen.findViewById<android.view.View>(R.id.bluetoothpermission).performClick()
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), answer(screen, allow))
        return screen
    }

    // Everything LocationPermission asks for on API 33+ (READ_MEDIA_AUDIO, not storage) and both providers on.
    @Test
    fun allGrantedAndLocationOnOpensStartsAfterTwoSeconds() {
        grant(*LOCATION_SET)
        providers(gps = true, network = true)
        val screen = allow()
        assertEquals(listOf(BluetoothAdapter.ACTION_REQUEST_ENABLE), started(screen))
        idle(1999)
        assertStays(screen)
        idle(1)
        assertOpens(screen, Starts::class.java.name)
    }

    // The Bluetooth answer is not inspected: a refusal routes on like a grant.
    @Test
    fun refusedBluetoothWithLocationPermissionsMissingOpensLocationPermission() {
        grant(*LOCATION_SET.sliceArray(0..3)) // READ_MEDIA_AUDIO missing
        providers(gps = true, network = true)
        assertOpens(allow { false }, BluetoothAdapter.ACTION_REQUEST_ENABLE, LocationPermission::class.java.name)
    }

    @Test
    fun locationOffOpensLocationOn() {
        grant(*LOCATION_SET)
        providers(gps = false, network = false)
        assertOpens(allow(), BluetoothAdapter.ACTION_REQUEST_ENABLE, LocaionOnOFFPermission::class.java.name)
    }
}
