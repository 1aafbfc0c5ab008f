/*
 * Runs Bluetooth discovery as repeating timed windows and gathers the results into one list.
 * Classic discovery and LE scanning each start a window and schedule a Runnable on threadHandler
 * that stops it, ages stale entries and reports. While that scan's flag is still set, the same
 * Runnable then schedules a restart after a pause. Broadcast receivers and the LE callback feed
 * devices through addBTDevice into customDevices, and btresultRefresh hands that list to the
 * DeviceScanListener. onScanResume must run before scanning because it registers the receivers,
 * sets audioManager and picks up the listeners, and onScanPause undoes that. A2DP connection
 * changes set the shared statusReady flag.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.LeScanCallback
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothProfile.ServiceListener
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ElteTra.smartbluetoothmicspeaker.R

import java.util.ArrayList
import java.util.Calendar

class BluetoothUtils {
    /**
     * Set in onScanResume only when the context implements DeviceScanListener, and cleared in
     * onScanPause; while it is null, btresultRefresh reports nothing.
     */
    private var bluetoothDeviceListenerInterface: DeviceScanListener? = null
    private var context: Context? = null
    var audioManager: AudioManager? = null
    var bluetoothAdapter: BluetoothAdapter?
    var bluetoothA2Dp: BluetoothA2dp? = null
    var bluetootDeviceScanStateListener: DeviceStateScanListener? = null
    /**
     * The stop methods restart a loop only while knownscan or unknownscan is true, so clearing one
     * of them ends that loop after its current window.
     */
    private var knownscan =false
    private var pairedscan = false
    private var unknownscan = false
    // An empty macaddressFind collects every device; otherwise only that address is collected, and finding it
    // ends the scan window early (the next window starts after its pause, so the signal keeps updating)
    @SuppressLint("MissingPermission")
    private val blueAdapterCallbackScan = LeScanCallback { device, rssi, scanRecord ->
        if (macaddressFind.isEmpty()) addBTDevice(CustomDevice(device, rssi, true)) else if (macaddressFind == device.address) {
            addBTDevice(CustomDevice(device, rssi, true))
            VirtualScanStop()
            btresultRefresh()
        }
    }
    /**
     * Receives the A2DP proxy requested in onScanResume; audioManager is set there before the
     * request, and the !! here relies on that order.
     */
    private val blueAdapterProfileListener: ServiceListener = object : ServiceListener {
        override fun onServiceConnected(profile: Int, bluetoothProfile: BluetoothProfile) {
            if (profile == BluetoothProfile.A2DP) {
                bluetoothA2Dp = bluetoothProfile as BluetoothA2dp
                setIsA2dpReady(audioManager!!.isBluetoothA2dpOn)
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            bluetoothA2Dp = null
        }
    }

    /**
     * Forwards adapter on and off to the state listener; the turning-on and turning-off states
     * fall through unhandled.
     */
    private val blueAdpaterStateReciver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                var state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                if (state == BluetoothAdapter.STATE_OFF) {
                    if (bluetootDeviceScanStateListener != null) bluetootDeviceScanStateListener!!.offBluetooth()
                } else if (state == BluetoothAdapter.STATE_ON) {
                    if (bluetootDeviceScanStateListener != null) bluetootDeviceScanStateListener!!.onBluetooth()
                }
            }
        }
    }

    private val blueClassicReciver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothDevice.ACTION_FOUND == intent.action) {
                // A missing RSSI extra reads as Short.MIN_VALUE, the same -32768 used elsewhere to
                // mean no reading; BTdevice is dereferenced only when an address is being
                // searched.
                val BTdevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                if (macaddressFind.isEmpty()) addBTDevice(CustomDevice(BTdevice, rssi.toInt(), false)) else if (macaddressFind == BTdevice!!.address) {
                    addBTDevice(CustomDevice(BTdevice, rssi.toInt(), false))
                    VirtualScanStop()
                    btresultRefresh()
                }
            }
        }
    }

    /**
     * Registered for both the connection and the playing-state actions, but only connection
     * changes act. Connected sets statusReady true, disconnected sets it false, and intermediate
     * states leave it unchanged.
     */
    private val soundBroadCastReciever: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == intent.action) {
                when (intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, BluetoothA2dp.STATE_DISCONNECTED)) {
                    BluetoothA2dp.STATE_CONNECTED -> setIsA2dpReady(true)
                    BluetoothA2dp.STATE_DISCONNECTED -> setIsA2dpReady(false)
                }

            }
        }
    }
    /**
     * The live result list. The listener receives this same instance, so later updates change what
     * it already holds.
     */
    private var customDevices = ArrayList<CustomDevice>()
    /**
     * Age in seconds after which btresultProcesses clears a device's signal reading.
     */
    private var disableDedline = 12
    /**
     * When empty, addBTDevice accepts every address.
     */
    private var macFilterList = ArrayList<String>()
    private val threadHandler = Handler()
    private val player = MediaPlayer()
    /**
     * Timings are in milliseconds. Classic discovery runs for knownCycle (5000) and then pauses
     * for knownPauses (1000), so a new window starts about every 6 s. LE runs for unknownCycle
     * (1000) and then pauses for unknownPauses (1000). The paired listing repeats every
     * pairdPauses.
     */
    private var knownPauses: Long = 1000
    private var unknownPauses: Long = 1000
    private var pairdPauses: Long = 1000
    private var knownCycle: Long = 5000
    private var unknownCycle: Long = 1000
    var macaddressFind = ""

    /**
     * The paired listing is not started here; it starts only through scanPairedBluetoothDevice.
     */
    private fun startBluetoothScan() {
        if (knownscan) scanStart()
        if (unknownscan) scanUnknownStart()
    }

    /**
     * Cancels the pending paired repeat, which ends that loop because scanPairedBluetoothDevice
     * reschedules itself only when it runs.
     */
    private fun stopPairedScanning() {
        threadHandler.removeCallbacks(pairedPause)
    }

    /**
     * Copies the new sighting onto the stored entry instead of replacing it, which keeps that
     * object's identity in the shared list. A null or empty incoming name keeps the old name, so a
     * paired entry's suffixed name survives nameless sightings.
     */
    private fun updateBluetoothDevice(customDevice: CustomDevice, index: Int) {
        val existing = customDevices[index]
        existing.lastdiscoverd = customDevice.lastdiscoverd
        existing.rssiid = customDevice.rssiid
        existing.statebound = customDevice.statebound
        existing.setBluetoothDevice(customDevice.btDevice())
        if (!customDevice.deviceName.isNullOrEmpty()) {
            existing.deviceName = customDevice.deviceName
        }
    }

    /**
     * Entries are matched by indexOf, so CustomDevice's equals decides what counts as the same
     * device. A match is updated in place, and the list keeps first-seen order.
     */
    fun addBTDevice(customDevice: CustomDevice) {
        if (macFilterList.isEmpty() || macFilterList.contains(customDevice.macAddress)) {
            val index = customDevices.indexOf(customDevice)
            if (index > -1) {
                updateBluetoothDevice(customDevice, index)
            } else {
                customDevices.add(customDevice)
            }
        }
    }
    /**
     * True only when all three permissions are granted; a null context throws at the !!.
     */
    fun allowPermission(context2: Context?): Boolean {
        return ContextCompat.checkSelfPermission(
            context2!!,
            Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context2,
            Manifest.permission.BLUETOOTH_ADMIN
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context2,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Request code 10 identifies this request in the activity's permission result callback.
     */
    fun permissionOption(activity: Activity?) {
        ActivityCompat.requestPermissions(
            activity!!, arrayOf(
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), 10
        )
    }
    /**
     * Reports the now-empty list at once so the listener can clear what it shows.
     */
    fun clearDevices() {
        customDevices.clear()
        btresultRefresh()
    }

    fun btEnableStatus(): Boolean {
        return (if (bluetoothAdapter == null) false else bluetoothAdapter!!.isEnabled)
    }

    /**
     * Below Android M this returns true without checking. A provider whose check throws counts as
     * disabled, and either GPS or network being on is enough.
     */
    fun locationEnableStatus(context2: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val locationManager = context2.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
        }
        return if (gpsEnabled || networkEnabled) true else false
    }

    /**
     * The listener is cleared first so that pending timer runs stop reporting. All teardown calls
     * share one try, so an exception from one, such as unregistering a receiver that was never
     * registered, skips the calls after it.
     */
    fun onScanPause(context2: Context) {
        bluetoothDeviceListenerInterface = null
        context = context2
        try {
            context2.unregisterReceiver(blueClassicReciver)
            context2.unregisterReceiver(soundBroadCastReciever)
            context2.unregisterReceiver(blueAdpaterStateReciver)
            bluetoothAdapter!!.closeProfileProxy(BluetoothProfile.A2DP, bluetoothA2Dp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (player.isPlaying) {
            player.stop()
        }
    }

    /**
     * soundBroadCastReciever is registered under two filters. audioManager is assigned before
     * getProfileProxy because the proxy callback dereferences it.
     */
    fun onScanResume(context2: Context) {
        context = context2
        if (context2 is DeviceScanListener) {
            bluetoothDeviceListenerInterface = context2
        }
        if (context2 is DeviceStateScanListener) {
            bluetootDeviceScanStateListener = context2
        }
        audioManager = context2.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            context2.registerReceiver(
                blueClassicReciver,
                IntentFilter(BluetoothDevice.ACTION_FOUND)
            )
            context2.registerReceiver(
                soundBroadCastReciever,
                IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            )
            context2.registerReceiver(
                soundBroadCastReciever,
                IntentFilter(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
            )
            context2.registerReceiver(
                blueAdpaterStateReciver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
            bluetoothAdapter!!.getProfileProxy(context2, blueAdapterProfileListener, BluetoothProfile.A2DP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Devices not seen within the last disableDedline seconds lose their signal reading
    fun btresultProcesses() {
        // Example: with disableDedline 12 and the clock at 30 s, the cutoff is 18 s. An entry last
        // discovered at 15 s gets -32768, while one seen at 20 s keeps its reading.
        val instance = Calendar.getInstance()
        instance.add(Calendar.SECOND, -disableDedline)
        val timeInMillis = instance.timeInMillis
        val size = customDevices.size
        for (i in 0 until size) {
            val customDevice = customDevices[i]
            if (customDevice.lastdiscoverd < timeInMillis) {
                customDevice.rssiid = -32768
            }
        }
    }

    fun btresultRefresh() {
        if (bluetoothDeviceListenerInterface != null) {
            bluetoothDeviceListenerInterface!!.scanFinished(customDevices)
        }
    }
    /**
     * Adds every bonded device with no signal reading and a " (paired)" name suffix, then ages and
     * reports the list. It then reschedules itself after pairdPauses and keeps repeating until
     * stopPairedScanning removes the pending run.
     */
    @SuppressLint("MissingPermission")
    fun scanPairedBluetoothDevice() {
        for (bondedDevice in bluetoothAdapter!!.bondedDevices) {
            val customDevice = CustomDevice(bondedDevice, -32768, false)
            customDevice.deviceName = customDevice.deviceName + " (paired)"
            customDevice.statebound = bondedDevice.bondState
            customDevice.setBluetoothDevice(bondedDevice)
            addBTDevice(customDevice)
        }
        btresultProcesses()
        btresultRefresh()
        threadHandler.postDelayed(pairedPause, pairdPauses)
    }

    fun setDisableDedline(deadline: Int) {
        disableDedline = deadline
    }

    fun setIsA2dpReady(ready: Boolean) {
        statusReady = ready
    }

    /**
     * Sets the pause between LE windows, not the length of a window.
     */
    fun setCycleUnknownPhase(cycle: Long) {
        unknownPauses = cycle
    }

    fun setClassicScan(enabled: Boolean) {
        knownscan = enabled
    }

    fun setUnknowScan(enabled: Boolean) {
        unknownscan = enabled
    }

    fun setPaireScan(enabled: Boolean) {
        pairedscan = enabled
    }

    /**
     * An empty string collects all devices; any other value makes both scan callbacks keep only
     * that address and end the window on a match.
     */
    fun setmacAddressFind(address: String) {
        macaddressFind = address
    }
    /**
     * Each call starts one classic window and schedules classicScanRun to close it after
     * knownCycle.
     */
    @SuppressLint("MissingPermission")
    fun scanStart() {
        bluetoothAdapter!!.startDiscovery()
        threadHandler.postDelayed(classicScanRun, knownCycle)
    }
    @SuppressLint("MissingPermission")
    fun scanUnknownStart() {
        bluetoothAdapter!!.startLeScan(blueAdapterCallbackScan)
        threadHandler.postDelayed(unknownScanRun, unknownCycle)
    }

    /**
     * Always returns true; it starts only the loops whose flags were set beforehand through
     * setClassicScan and setUnknowScan.
     */
    fun scanStartStatus(): Boolean {
        startBluetoothScan()
        return true
    }

    /**
     * The restart step of the classic loop, posted by classicScanStop after knownPauses.
     */
    private val cyclePause: Runnable = Runnable { scanStart() }
    /**
     * Both pending runs are removed before reposting, so at most one restart stays queued and
     * repeated stops do not stack restarts. With knownscan false nothing is reposted, and the loop
     * ends.
     */
    @SuppressLint("MissingPermission")
    fun classicScanStop() {
        bluetoothAdapter!!.cancelDiscovery()
        threadHandler.removeCallbacks(classicScanRun)
        threadHandler.removeCallbacks(cyclePause)
        if (knownscan) {
            threadHandler.postDelayed(cyclePause, knownPauses)
        }
    }

    private val unknownPause = Runnable { scanUnknownStart() }
    /**
     * Follows the same pattern as classicScanStop for the LE loop, pausing for unknownPauses
     * before the next window.
     */
    @SuppressLint("MissingPermission")
    fun unknownScanStop() {
        bluetoothAdapter!!.stopLeScan(blueAdapterCallbackScan)
        threadHandler.removeCallbacks(unknownScanRun)
        threadHandler.removeCallbacks(unknownPause)
        if (unknownscan) {
            threadHandler.postDelayed(unknownPause, unknownPauses)
        }
    }

    /**
     * The flags are cleared before VirtualScanStop so that its stop calls queue no restarts; the
     * return value is always false.
     */
    fun scanStopStatus(): Boolean {
        pairedscan = false
        unknownscan = false
        knownscan = false
        VirtualScanStop()
        return false
    }

    /**
     * Stops both active windows and the paired repeat but leaves the scan flags as they are, so
     * any loop whose flag is still set restarts after its pause.
     */
    fun VirtualScanStop() {
        classicScanStop()
        unknownScanStop()
        stopPairedScanning()
    }

    interface DeviceScanListener {
        fun scanFinished(arrayList: ArrayList<CustomDevice>)
    }

    interface DeviceStateScanListener {
        fun onBluetooth()
        fun offBluetooth()
    }

    private val pairedPause = Runnable { scanPairedBluetoothDevice() }
    /**
     * The window-end step stops the classic window, which queues the next one if enabled, then
     * ages stale entries and reports.
     */
    private val classicScanRun = Runnable {
        classicScanStop()
        btresultProcesses()
        btresultRefresh()
    }
    private val unknownScanRun = Runnable {
        unknownScanStop()
        btresultProcesses()
        btresultRefresh()
    }

    /**
     * Shared by every instance and written from the A2DP callbacks, so it holds the last change
     * seen by any instance.
     */
    companion object {
        var statusReady = false
    }

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, and the !! calls elsewhere
     * then throw.
     */
    init {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * Request code 11 marks the result of the enable prompt. Nothing happens when Bluetooth is
     * already on, and if no activity can handle the prompt an error toast is shown.
     */
    fun onBtDevices(activity: Activity) {
        if (!bluetoothAdapter!!.isEnabled) {
            try {
                activity.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    11
                )
            } catch (unused: ActivityNotFoundException) {
                Info.Error(activity, activity.resources.getString(R.string.turn_on_bluetooth))
            }
        }
    }

    /**
     * The location settings screen opens with request code 12. Declining shows an error toast and
     * cancels the dialog, and back presses or outside touches cannot dismiss it.
     */
    fun onLocation(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage("Your Location Disabled,\nDo you Want to Enable it?")
            .setCancelable(false).setPositiveButton("Yes") { dialog, which ->
                try {
                    activity.startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton("No") { dialog, which ->
                Info.Error(
                    activity,
                    "You need to turn on Location so you can see nearby Bluetooth Devices!"
                )
                dialog.cancel()
            }.create().show()
    }
}
