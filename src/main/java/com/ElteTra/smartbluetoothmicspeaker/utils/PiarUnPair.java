package com.ElteTra.smartbluetoothmicspeaker.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * Starts pairing with a device or removes its bond. The result arrives later as
 * BluetoothDevice.ACTION_BOND_STATE_CHANGED.
 */
public class PiarUnPair {

    /**
     * @return true when pairing has started.
     */
    @SuppressLint("MissingPermission")
    public static boolean PairBTDevice(BluetoothDevice device) {
        return device.createBond();
    }

    /**
     * removeBond is hidden from the public SDK, so it is called by reflection.
     * @return true when unpairing has started; false when the call is refused or fails.
     */
    public static boolean unPaireBTDevice(BluetoothDevice device) {
        try {
            Object result = device.getClass().getMethod("removeBond").invoke(device);
            return Boolean.TRUE.equals(result);
        } catch (Exception e) {
            return false;
        }
    }
}
