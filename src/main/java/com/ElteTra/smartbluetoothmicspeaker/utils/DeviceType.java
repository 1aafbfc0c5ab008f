package com.ElteTra.smartbluetoothmicspeaker.utils;

import android.bluetooth.BluetoothClass;

/**
 * The Bluetooth service classes a device can advertise in its class of device, each with its
 * BluetoothClass.Service constant and a readable name.
 */
public enum DeviceType {
    LIMITED_DISCOVERABILITY(BluetoothClass.Service.LIMITED_DISCOVERABILITY, "Limited Discoverability"),
    LE_AUDIO(BluetoothClass.Service.LE_AUDIO, "LE Audio"),
    POSITIONING(BluetoothClass.Service.POSITIONING, "Positioning"),
    NETWORKING(BluetoothClass.Service.NETWORKING, "Networking"),
    RENDER(BluetoothClass.Service.RENDER, "Rendering"),
    CAPTURE(BluetoothClass.Service.CAPTURE, "Capturing"),
    OBJECT_TRANSFER(BluetoothClass.Service.OBJECT_TRANSFER, "Object Transfer"),
    AUDIO(BluetoothClass.Service.AUDIO, "Audio"),
    TELEPHONY(BluetoothClass.Service.TELEPHONY, "Telephony"),
    INFORMATION(BluetoothClass.Service.INFORMATION, "Information");

    private final int androidConstant;
    private final String readableName;

    DeviceType(int androidConstant, String readableName) {
        this.androidConstant = androidConstant;
        this.readableName = readableName;
    }

    /**
     * @return the BluetoothClass.Service value to pass to BluetoothClass.hasService.
     */
    public int getAndroidConstant() {
        return androidConstant;
    }

    @Override
    public String toString() {
        return readableName;
    }
}
