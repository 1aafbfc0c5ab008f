package com.ElteTra.smartbluetoothmicspeaker.utils;

import android.bluetooth.BluetoothDevice;

/**
 * Holds the device last tapped in a scan list, so the list screens and the detail screens they
 * open share it, plus the two flags that tell those screens which path led there.
 */
public class App {
    /**
     * True when the detail screen was reached from the lost-device finder, false from Scan.
     */
    public static boolean statuschecking1;
    public static boolean statuschecking2;
    public static CustomDevice customDevice;
    public static BluetoothDevice btDevice;
    public static String deviceName;
    public static String deviceMac;
    public static int deviceClass;
    public static int deviceRssid;
    public static int deviceType;
    public static boolean ispairBt;
}
