package com.ElteTra.smartbluetoothmicspeaker.finder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The phone's Bluetooth as the finder screens see it: adapter on, permissions granted, devices reported. */
object Bt {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()

    /** Bluetooth and location on, scan/connect permissions granted, the app unpaid (ads on). */
    fun on() {
        SubscribePerrfrences.init(app)
        SubscribePerrfrences.writebool("status", false)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(adapter).setEnabled(true)
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A device as the stack knows it; [cls] is its class of device (services, major and minor class). */
    fun device(mac: String, name: String, type: Int, cls: Int): BluetoothDevice {
        val d = ShadowBluetoothDevice.newInstance(mac)
        shadowOf(d).setName(name)
        shadowOf(d).setType(type)
        val p = Parcel.obtain().apply { writeInt(cls); setDataPosition(0) }
        shadowOf(d).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(p))
        p.recycle()
        return d
    }

    /** A classic discovery result, as the stack broadcasts it. */
    fun found(d: BluetoothDevice, rssi: Int) {
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, d).putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort()))
        idle(0)
    }

    /** An LE scan result, handed to the scan callbacks once an LE scan window is open. */
    fun le(d: BluetoothDevice, rssi: Int) {
        repeat(30) { if (shadowOf(adapter).leScanCallbacks.isEmpty()) idle(100) }
        shadowOf(adapter).leScanCallbacks.toList().forEach { it.onLeScan(d, rssi, ByteArray(0)) }
    }

    fun bond(d: BluetoothDevice, state: Int, previous: Int) {
        shadowOf(d).setBondState(state)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, d)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous))
        idle(0)
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)) = Robolectric.buildActivity(cls, intent).setup()

    /** The activity the screen started last, checked to be [cls]. */
    fun next(a: Activity, cls: Class<*>): Intent {
        val i = shadowOf(a).nextStartedActivity
        assertFalse(i == null || i.component!!.className != cls.name)
        return i
    }

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    fun icon(v: View, id: Int) = shadowOf(v.findViewById<ImageView>(id).drawable).createdFromResId

    /** The text of the last MDToast (an icon and a text on a coloured background). */
    fun toast() = ((ShadowToast.getLatestToast()?.view as ViewGroup?)?.getChildAt(1) as TextView?)?.text?.toString()
}
