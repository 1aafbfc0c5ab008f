/*
 * Drives the lost-device finder. Losts builds its list from classic ACTION_FOUND broadcasts and LE
 * scan callbacks that Bt feeds in, and a tap on a row starts LostsDetails with the device's name,
 * MAC, RSSI and type as extras. Each test starts from Bt.on(), which enables the adapter, grants
 * permissions and writes the unpaid flag before any screen is built. LostsDetails is then built by
 * hand from the captured intent, because Robolectric does not launch started activities itself.
 * The tests check that rows update per MAC and that tracking ignores other devices. They also
 * check which bond changes raise a toast, and that the screens close or go quiet when Bluetooth,
 * location or their lifecycle ends.
 */
package com.ElteTra.smartbluetoothmicspeaker.finder

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.Losts
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.LostsDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Find a lost device: Losts lists what the adapter reports; LostsDetails tracks one device. */
@RunWith(RobolectricTestRunner::class)
class LostsTest {
    /**
     * With this class value the row shows the audio icon, as the first test asserts.
     */
    private val speaker = Bt.device("00:11:22:33:44:55", "Speaker", BluetoothDevice.DEVICE_TYPE_CLASSIC, 0x240418)
    /**
     * With class 0 the row shows the uncategorized icon.
     */
    private val tag = Bt.device("66:77:88:99:AA:BB", "Tag", BluetoothDevice.DEVICE_TYPE_LE, 0)

    /**
     * Runs before each test, so permissions, the enabled adapter and the unpaid flag are in place
     * before Losts or LostsDetails is created.
     */
    @Before
    fun setUp() = Bt.on()

    /**
     * findViewHolderForAdapterPosition is null for a row not yet laid out, and the !! turns that
     * into a failure, so callers idle the looper before reading rows.
     */
    private fun row(losts: Losts, i: Int) = losts.binding.finddevicelist.findViewHolderForAdapterPosition(i)!!.itemView

    /** The tag (signal -80) found and tapped in the list, which then leaves the screen: the intent it started. */
    private fun tagTapped(): Intent {
        val list = Bt.start(Losts::class.java)
        // Bt.le waits up to 3 s of looper time (30 × 100 ms) for Losts to open an LE scan before
        // it delivers the result.
        Bt.le(tag, -80)
        Bt.idle(2000)
        row(list.get(), 0).performClick()
        // Bt.next fails unless the last started activity is LostsDetails; Losts is then paused and
        // stopped, as leaving the screen would do.
        return Bt.next(list.get(), LostsDetails::class.java).also { list.pause().stop() }
    }

    private fun assertRow(losts: Losts, i: Int, name: String, signal: Int, distance: String, type: Int) {
        // All four fields are compared as one list, so a failure shows every mismatch at once.
        // Icons are compared by the drawable resource id that Robolectric records.
        val v = row(losts, i)
        assertEquals(listOf(name, signal, distance, type), listOf(Bt.text(v, R.id.deviceName), Bt.icon(v, R.id.iconsignal),
            Bt.text(v, R.id.devicemeterValue), Bt.icon(v, R.id.icon)))
    }

    @Test
    fun listsReportedDevicesAndOpensTrackingForTheTappedOne() {
        val losts = Bt.start(Losts::class.java).get()
        Bt.found(speaker, -50)
        Bt.le(tag, -80)
        Bt.idle(2000)
        // Two rows: the classic speaker and the LE tag share one list.
        assertEquals(2, losts.binding.finddevicelist.adapter!!.itemCount)
        // At -50 the speaker gets signal5 and 1m, and at -80 the tag gets signal2 and 5m. This
        // pins how Losts maps RSSI to bars and to distance.
        assertRow(losts, 0, "Speaker", R.drawable.signal5, "1m", R.drawable.ic_audio_device)
        assertRow(losts, 1, "Tag", R.drawable.signal2, "5m", R.drawable.ic_uncategorized_device)

        Bt.found(speaker, -65) // the same MAC again updates its row
        Bt.idle(2000)
        assertEquals(2, losts.binding.finddevicelist.adapter!!.itemCount)
        // The second reading, -65, maps to signal4 and 2m, and the row keeps position 0.
        assertRow(losts, 0, "Speaker", R.drawable.signal4, "2m", R.drawable.ic_audio_device)

        row(losts, 0).performClick()
        val i = Bt.next(losts, LostsDetails::class.java)
        // The rssi extra is the latest reading, -65, not the first, -50.
        assertEquals(listOf("Speaker", "00:11:22:33:44:55", -65, BluetoothDevice.DEVICE_TYPE_CLASSIC),
            listOf(i.getStringExtra("name"), i.getStringExtra("mac"), i.getIntExtra("rssi", 0), i.getIntExtra("type", 0)))
    }

    @Test
    fun trackingFollowsOnlyItsDeviceReportsPairingAndClosesWhenFound() {
        // The intent carries the tag's -80 reading, which the details show first.
        val intent = tagTapped()
        val details = Bt.start(LostsDetails::class.java, intent).get()
        assertEquals(BluetoothDevice.DEVICE_TYPE_LE, details.customDevice!!.typeid) // the "type" extra is kept
        assertEquals("Tag", details.binding.deviceName.text.toString())
        // The signal is shown as the raw RSSI number.
        assertEquals("-80", details.binding.deviceStrength.text.toString())

        Bt.le(Bt.device("12:34:56:78:9A:BC", "Other", BluetoothDevice.DEVICE_TYPE_LE, 0), -30)
        Bt.idle(2000)
        // A stronger report from another MAC leaves the text unchanged, so tracking filters on the
        // MAC extra.
        assertEquals("-80", details.binding.deviceStrength.text.toString())
        Bt.le(tag, -45)
        // No idle is needed: the text is set inside the scan callback that Bt.le calls.
        assertEquals("-45", details.binding.deviceStrength.text.toString())

        // Only bonding -> bonded and bonded -> none are reported
        Bt.bond(tag, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING)
        assertEquals("Device Successfully Paired", Bt.toast())
        Bt.bond(tag, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING)
        // Still one toast, so bonding -> none shows nothing.
        assertEquals(1, ShadowToast.shownToastCount())
        Bt.bond(tag, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED)
        assertEquals("Device Successfully Unpaired", Bt.toast())

        // "found" plays once (no loop) in the shown window, then the screen closes
        details.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        // Lets the visibility change reach the animation view before the tap.
        Bt.idle(0)
        details.binding.foundbtn.performClick()
        assertTrue(details.binding.foundedanim.isAnimating)
        // Right after the tap the screen is still open. It is finishing after 3 s of looper time,
        // so the close is delayed by at most that long.
        assertFalse(details.isFinishing)
        Bt.idle(3000)
        assertTrue(details.isFinishing)
    }

    @Test
    fun closesWithResult1WhenBluetoothOrLocationGoesOff() {
        val off = Bt.start(Losts::class.java).get()
        Bt.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        Bt.idle(0)
        // An adapter STATE_OFF broadcast alone closes Losts with result code 1.
        assertTrue(off.isFinishing)
        assertEquals(1, shadowOf(off).resultCode)

        val noLocation = Bt.start(Losts::class.java).get()
        val lm = Bt.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // With both providers off, this report and the wait give Losts a reading to handle; it
        // then closes with the same result code 1.
        Bt.found(speaker, -50)
        Bt.idle(2000)
        assertTrue(noLocation.isFinishing)
        assertEquals(1, shadowOf(noLocation).resultCode)
    }

    @Test
    fun trackingScansOnlyWhileShownAndHearsNoPairingOnceClosed() {
        val intent = tagTapped()
        val c = Bt.start(LostsDetails::class.java, intent)
        c.pause()
        // While paused, no LE scan callback may exist at any 100 ms check over 3 s, so a scan
        // restarted by a timer would fail here.
        repeat(30) { Bt.idle(100); assertTrue(shadowOf(Bt.adapter).leScanCallbacks.isEmpty()) }
        c.resume()
        Bt.le(tag, -45)
        // After resume, Bt.le finds a callback again and the signal updates.
        assertEquals("-45", c.get().binding.deviceStrength.text.toString())

        c.pause().stop().destroy()
        val toasts = ShadowToast.shownToastCount()
        Bt.bond(tag, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED)
        // The count is taken after destroy; if it is unchanged, no live bond receiver of the
        // screen reacted to an unpair it would otherwise toast.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
