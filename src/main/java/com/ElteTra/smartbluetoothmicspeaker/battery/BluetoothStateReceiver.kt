package com.ElteTra.smartbluetoothmicspeaker.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * One receiver shared by every screen that shows the headset state. It turns SCO audio state
 * updates and headset battery level broadcasts into calls on every registered
 * StateChangeReceiver.
 */
class BluetoothStateReceiver private constructor() : BroadcastReceiver() {

    /**
     * Callbacks of a screen that shows the headset state.
     */
    interface StateChangeReceiver {
        fun scoAudioConnectionStateChange(isConnected: Boolean)
        fun bluetoothDeviceConnectionStateChange(isConnected: Boolean)
        fun batteryLevelChanged(batteryLevel: Int?)
    }

    private val stateChangeReceivers = mutableListOf<StateChangeReceiver>()

    /**
     * Adds [receiver] to the earlier registrations: every screen that registered gets the callbacks.
     */
    fun registerStateChangeReceiver(receiver: StateChangeReceiver) {
        stateChangeReceivers.add(receiver)
    }

    /**
     * Removes [receiver], so a screen that is destroyed gets no more callbacks.
     */
    fun unregisterStateChangeReceiver(receiver: StateChangeReceiver) {
        stateChangeReceivers.remove(receiver)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                // Only the settled states are reported; CONNECTING and ERROR change nothing.
                when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    AudioManager.SCO_AUDIO_STATE_CONNECTED ->
                        stateChangeReceivers.forEach { it.scoAudioConnectionStateChange(true) }
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED ->
                        stateChangeReceivers.forEach { it.scoAudioConnectionStateChange(false) }
                }
            }
            ACTION_BATTERY_LEVEL_CHANGED -> {
                // A missing extra or -1 (level unknown) is passed on as null.
                val level = intent.getIntExtra(EXTRA_BATTERY_LEVEL, -1)
                stateChangeReceivers.forEach { it.batteryLevelChanged(if (level >= 0) level else null) }
            }
        }
    }

    companion object {
        // BluetoothDevice.ACTION_BATTERY_LEVEL_CHANGED and EXTRA_BATTERY_LEVEL are hidden from the
        // public SDK, so their values are written out.
        private const val ACTION_BATTERY_LEVEL_CHANGED = "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
        private const val EXTRA_BATTERY_LEVEL = "android.bluetooth.device.extra.BATTERY_LEVEL"

        private var instance: BluetoothStateReceiver? = null

        /**
         * Returns the one shared receiver, creating it on the first call. The receiver needs
         * nothing from the AudioManager: the state comes from the broadcasts themselves.
         */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(audioManager: AudioManager?): BluetoothStateReceiver {
            if (instance == null) {
                instance = BluetoothStateReceiver()
            }
            return instance!!
        }
    }
}
