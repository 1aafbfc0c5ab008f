/*
 * Covers the discovery screens. Scan sorts reported devices into known and unknown lists, and
 * ScanDetailes shows one device's class, signal and bond state, can pair or unpair it, and can
 * hand it to LostsDetails. Devices come from Bt, so classic broadcasts and LE callbacks reach Scan
 * as they would from the stack. The details helper follows the app's own path: it taps the first
 * known row and starts ScanDetailes with the intent Scan built. Bond changes are driven by setting
 * the shadow's state and sending ACTION_BOND_STATE_CHANGED, which the screen turns into labels and
 * toasts.
 */
package com.ElteTra.smartbluetoothmicspeaker.finder

import android.bluetooth.BluetoothDevice
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.LostsDetails
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.Scan
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.ScanDetailes
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

/** Discover devices: Scan's known/unknown tabs and ScanDetailes' info, signal, pairing and Find. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    // Class of device 0x240418: audio and rendering services, major class audio/video, headphones
    private val headphones = Bt.device("00:11:22:33:44:55", "Headphones", BluetoothDevice.DEVICE_TYPE_CLASSIC, 0x240418)
    /**
     * An LE device with class 0: it lands in the unknown list typed Uncategorized.
     */
    private val tag = Bt.device("66:77:88:99:AA:BB", "Tag", BluetoothDevice.DEVICE_TYPE_LE, 0)

    /**
     * Runs before each test, so the adapter is on and scan permissions are granted before Scan is
     * built.
     */
    @Before
    fun setUp() = Bt.on()

    /**
     * Only position 0 is read; every list in these tests holds at most one device.
     */
    private fun row(list: RecyclerView) = list.findViewHolderForAdapterPosition(0)!!.itemView
    /**
     * Reads a row's name, type, MAC and bond label, in the order the expected lists use.
     */
    private fun fields(v: View) = listOf(R.id.deviceName, R.id.deviceType, R.id.deviceMac, R.id.pairedunpairTxt).map { Bt.text(v, it) }

    /** Scan lists [device], taps it and opens its details as the app does. */
    private fun details(device: BluetoothDevice = headphones) = run {
        val scan = Bt.start(Scan::class.java)
        // A single device found at -50 is row 0 of the known list, and the rssi extra must carry
        // that reading.
        Bt.found(device, -50)
        Bt.idle(2000)
        row(scan.get().binding.knownList).performClick()
        val intent = Bt.next(scan.get(), ScanDetailes::class.java)
        assertEquals(listOf(device.name, device.address, -50), listOf(intent.getStringExtra("name"), intent.getStringExtra("mac"), intent.getIntExtra("rssi", 0)))
        // Scan is paused and stopped before the details start, as when the user leaves it.
        scan.pause().stop()
        // Returns the controller rather than the activity, so tests can drive the lifecycle
        // afterwards.
        Bt.start(ScanDetailes::class.java, intent)
    }

    /**
     * The pair button label and the bond-state line, the two texts every pairing change updates.
     */
    private fun shown(d: ScanDetailes) = listOf(d.binding.txtPairDevice.text.toString(), d.binding.dInfo12.text.toString())

    @Test
    fun classicAndLeDevicesLandInTheKnownAndUnknownTabs() {
        // Bonded before Scan starts, so the row is labelled Paired.
        shadowOf(headphones).setBondState(BluetoothDevice.BOND_BONDED)
        val scan = Bt.start(Scan::class.java).get()
        Bt.found(headphones, -50)
        Bt.le(tag, -80)
        Bt.idle(2000)
        // One device per list: the classic one goes to known, the LE one to unknown.
        assertEquals(listOf(1, 1), listOf(scan.binding.knownList, scan.binding.unknownList).map { it.adapter!!.itemCount })
        assertEquals(listOf("Headphones", "Audio", "MAC : 00:11:22:33:44:55", "Paired"), fields(row(scan.binding.knownList)))
        assertEquals(R.drawable.ic_audio_device, Bt.icon(row(scan.binding.knownList), R.id.icon))
        assertEquals(listOf("Tag", "Uncategorized", "MAC : 66:77:88:99:AA:BB", "UnPaired"), fields(row(scan.binding.unknownList)))

        scan.binding.unknowblayout.performClick()
        // 300 ms of looper time passes before the check. The known list then becomes INVISIBLE
        // rather than GONE.
        Bt.idle(300)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(scan.binding.knownList.visibility, scan.binding.unknownList.visibility))
    }

    @Test
    fun detailsShowClassSignalAndPairing() {
        val d = details().get()
        // The device's class appears both as a major/minor pair and as the major label alone.
        assertEquals(listOf("Headphones", "00:11:22:33:44:55", "Audio/Video: Headphones", "Audio/Video"),
            listOf(d.binding.dInfo2, d.binding.dInfo4, d.binding.dInfo6, d.binding.dInfo8).map { it.text.toString() })
        // Not bonded yet, so the button offers Pair Now and the state reads Unbonded.
        assertEquals(listOf("Pair Now", "Unbonded"), shown(d))

        Bt.found(headphones, -72) // a later reading of this device refreshes the signal panel
        // The panel keeps the first reading, -50, beside the latest, -72, and shows 3m for the
        // latest.
        assertEquals(listOf("-50", "-72", "3m"), listOf(d.binding.rssiInfo4, d.binding.rssiInfo8, d.binding.rssiInfo10).map { it.text.toString() })

        // Lets the shadow accept createBond, which the next assertion relies on.
        shadowOf(headphones).setCreatedBond(true)
        d.binding.pairDevice.performClick()
        assertEquals(BluetoothDevice.BOND_BONDED, headphones.bondState) // createBond was called
        // The state is already BONDED; the broadcast is what makes the screen refresh its labels
        // and show the toast.
        Bt.bond(headphones, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING)
        assertEquals(listOf("Paired", "Paired"), shown(d))
        // Services are compared as a set, because the test does not fix their order in the text.
        assertEquals(setOf("Audio", "Rendering"), d.binding.permissionInfo1.text.split(", ").toSet())
        assertEquals("Device Successfully Paired!", Bt.toast())
    }

    @Test
    fun unpairOfBondedDeviceEndsUnpairedAndFindOpensTracking() {
        shadowOf(headphones).setBondState(BluetoothDevice.BOND_BONDED)
        // Bonded with createdBond set, so the details open as paired and the click takes the
        // unpair branch.
        shadowOf(headphones).setCreatedBond(true)
        val d = details().get()
        assertEquals(listOf("Paired", "Paired"), shown(d))
        d.binding.pairDevice.performClick()
        assertEquals(BluetoothDevice.BOND_NONE, headphones.bondState) // removeBond was called
        Bt.bond(headphones, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED)
        assertEquals(listOf("Pair Now", "Unbonded"), shown(d))
        assertEquals("Device Successfully Unpaired!", Bt.toast())

        d.binding.findDevice.performClick()
        val i = Bt.next(d, LostsDetails::class.java)
        // Find passes the rssi from the opening intent, -50, with the type extra that LostsDetails
        // keeps.
        assertEquals(listOf("Headphones", "00:11:22:33:44:55", -50, BluetoothDevice.DEVICE_TYPE_CLASSIC),
            listOf(i.getStringExtra("name"), i.getStringExtra("mac"), i.getIntExtra("rssi", 0), i.getIntExtra("type", 0)))
    }

    @Test
    fun deviceThatReportsNoClassShowsUnknownClassAndNoServices() {
        // Built without a Bluetooth class, unlike Bt.device, so both class labels fall back.
        val plain = ShadowBluetoothDevice.newInstance("12:34:56:78:9A:BC")
        shadowOf(plain).setName("Plain")
        shadowOf(plain).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        val d = details(plain).get()
        assertEquals(listOf("Unknown", "Uncategorized"), listOf(d.binding.dInfo6, d.binding.dInfo8).map { it.text.toString() })
        Bt.bond(plain, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING)
        assertEquals(listOf("Paired", "Paired"), shown(d))
        // With no class there are no services, and the text comes from a string resource instead
        // of a joined list.
        assertEquals(d.getString(R.string.no_known_services), d.binding.permissionInfo1.text.toString())
    }

    @Test
    fun closedDetailsHearNoMorePairing() {
        val c = details()
        c.get().binding.back.performClick() // no ad is loaded, so Back closes at once
        c.pause().stop().destroy()
        // Counted after destroy, so only the bond broadcast that follows is checked; an unchanged
        // count means the closed screen no longer reacts.
        val toasts = ShadowToast.shownToastCount()
        Bt.bond(headphones, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
