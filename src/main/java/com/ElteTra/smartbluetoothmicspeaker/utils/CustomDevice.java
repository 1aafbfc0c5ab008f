/*
 * Wraps a discovered Bluetooth device with the values a device list shows: address, name, RSSI,
 * type, bond state, major class and discovery time. The device constructor copies these from the
 * BluetoothDevice. When the device reports no name, it takes one from a static map keyed by MAC
 * address, creating a numbered placeholder under a shared lock. equals and hashCode use only the
 * MAC address, so sets and maps treat records with the same address as one device. The btDevice
 * accessors read the live BluetoothDevice and resolve names through BluetoothClassResolver.
 */
package com.ElteTra.smartbluetoothmicspeaker.utils;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.ElteTra.smartbluetoothmicspeaker.bluetoothlelib.resolvers.BluetoothClassResolver;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class CustomDevice
{
    /**
     * Guards the check-then-insert in getDeviceNames, so two threads cannot hand out the same
     * placeholder number.
     */
    public static final Object controllock = new Object();
    /**
     * Shared by all instances, it maps a MAC address to the name last assigned, so a nameless
     * device keeps its placeholder across new records.
     */
    public static volatile HashMap<String,String> bluetoothnamelist = new HashMap<String,String>();
    /**
     * Count of placeholder names handed out. getDeviceNames only ever increments it.
     */
    public static volatile int deviceno =0;
    public String macAddress;
    public String deviceName;
    public int rssiid;
    public BluetoothDevice bluetoothDevice;
    public long lastdiscoverd;
    /**
     * Built lazily by btKnownDevice, and transient, so serialization skips it.
     */
    public transient Set<DeviceType> deviceTypeset;
    public int typeid;
    public int statebound;
    public boolean isBluetoothDevice;
    public  int deviceclass;

    public CustomDevice(BluetoothDevice device, int rssiid, boolean isBluetoothDevice)
    {
        this.bluetoothDevice=device;
        this.macAddress=bluetoothDevice.getAddress();
        this.typeid=bluetoothDevice.getType();
        this.statebound=bluetoothDevice.getBondState();
        this.isBluetoothDevice=isBluetoothDevice;
        // A device that reports no class object is stored as uncategorized.
        this.deviceclass=bluetoothDevice.getBluetoothClass() != null ? bluetoothDevice.getBluetoothClass().getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED;
        this.rssiid=rssiid;
        lastdiscoverd = new Date().getTime();
        if(!(bluetoothDevice.getName()==null || bluetoothDevice.getName().isEmpty()))
            this.deviceName=bluetoothDevice.getName();
        else
            getDeviceNames();
    }

    /**
     * Builds a record without a BluetoothDevice, and isBluetoothDevice stays false. The accessors
     * that read bluetoothDevice need setBluetoothDevice to supply one first.
     */
    public  CustomDevice(String deviceName, String macAddress, int rssiid, int typeid)
    {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.rssiid = rssiid;
        this.typeid = typeid;
        lastdiscoverd = new Date().getTime();
    }
    private void getDeviceNames()
    {
        synchronized (controllock)
        {
            // Example: the first nameless device gets "Unknown Device (1)". A later record with
            // the same MAC reuses that name instead of taking (2).
            if(bluetoothnamelist.containsKey(this.macAddress))
                deviceName=bluetoothnamelist.get(this.macAddress);
            else
            {
                deviceno++;
                deviceName="Unknown Device ("+deviceno+")";
                bluetoothnamelist.put(macAddress,deviceName);
            }
        }
    }
    public boolean equals(Object otherDevice)
    {
        if(!(otherDevice instanceof CustomDevice))
        {
            return false;
        }
        // Records with the same MAC are equal even if their name, RSSI or timing differ.
        return this.macAddress.equals(((CustomDevice)otherDevice).macAddress);
    }
    public int hashCode()
    {
        return Objects.hashCode(macAddress);
    }
//region - Provide some required information for external use outside the package

    public BluetoothDevice btDevice()
    {
        return bluetoothDevice;
    }

    /**
     * @return Returns the bond state of the device.
     */
    public String btDeviceBoundState() { return checkBoundingState(bluetoothDevice.getBondState()); }

    /**
     * @return Returns the resolved name of bluetooth device class.
     */
    public String btDeviceClassName() { return bluetoothDevice.getBluetoothClass() != null && bluetoothDevice.getBluetoothClass().getDeviceClass() != 0 ? BluetoothClassResolver.resolveDeviceClass(bluetoothDevice.getBluetoothClass().getDeviceClass()) : "Unknown";}

    /**
     * @return Returns the known bluetooth service supported by device.
     */
    public Set<DeviceType> btKnownDevice() {

        // Double-checked locking: the field is assigned only after the set is fully built, and the
        // set is unmodifiable.
        if (this.deviceTypeset == null) {
            synchronized (this) {
                if (this.deviceTypeset == null) {
                    Set<DeviceType> deviceTypeset = new HashSet<>();

                    for (DeviceType deviceType : DeviceType.values()) {

                        // A type is included when the device class reports its service; a device
                        // with no class reports none.
                        if (bluetoothDevice.getBluetoothClass() != null && bluetoothDevice.getBluetoothClass().hasService(deviceType.getAndroidConstant())) {
                            deviceTypeset.add(deviceType);
                        }
                    }

                    this.deviceTypeset = Collections.unmodifiableSet(deviceTypeset);
                }
            }
        }

        return this.deviceTypeset;
    }

    /**
     * @return Returns the resolved name of bluetooth major device class.
     */
    public String btFamousDeviceName()
    {
        return BluetoothClassResolver.resolveMajorDeviceClass(bluetoothDevice.getBluetoothClass() != null ? bluetoothDevice.getBluetoothClass().getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED);
    }

    public  int getStatebound() {
        return statebound;
    }

    public int getDeviceclass() {
        return deviceclass;
    }

    public long getLastdiscoverd() {
        return lastdiscoverd;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @return Returns a very rough estimate of distance based on the RSSI of the device.
     */
    public String btinRangeDevices()
    {
        try {
            // Thresholds are checked from strongest signal down, and the first match wins. For
            // example, -65 fails > -60 but passes > -70, giving 2m. The bounds are exclusive, so
            // exactly -40 maps to 1m.
            if ( this.rssiid > -40)
            {
                return "0.5m";
            }
            if (this.rssiid > -60)
            {
                return  "1m";
            }
            if (this.rssiid > -70)
            {
                return "2m";
            }
            if (this.rssiid > -75)
            {
                return "3m";
            }
            if (this.rssiid > -80)
            {
                return "4m";
            }
            if (this.rssiid > -85)
            {
                return "5m";
            }
            if (this.rssiid > -90)
            {
                return "6m";
            }
            else
            {
                return "6+ m";
            }
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * @return Returns the RSSI of the device.
     */
    public int getRssiid()
    {
        return rssiid;
    }

    /**
     * If no rssi is set (-32768) returns ---
     * @return Returns the RSSI of the device.
     */
    public String getRssiString()
    {
        // Any other value, including zero, is shown as its decimal number.
        return (this.rssiid ==-32768)?"---":String.valueOf(this.rssiid);
    }

    public int getTypeid() {
        return typeid;
    }

    public  boolean isBluetoothDevice(){return isBluetoothDevice;}

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setStateBound(int statebound) {
        this.statebound = statebound;
    }
    public  void setDeviceClass(int deviceclass){ this.deviceclass=deviceclass;}
    public void setLastDiscoverDevice(long lastdiscoverd) {
        this.lastdiscoverd=lastdiscoverd;
    }
    /**
     * Changing the MAC changes equals and hashCode, so a record held in a hash set or map should
     * not be altered this way.
     */
    public void setMacAddress(String macAddress){this.macAddress=macAddress;}

    /**
     * Also updates the shared name map under the current MAC, so later nameless records with this
     * address reuse the new name.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        bluetoothnamelist.put(macAddress,this.deviceName) ;
    }

    public void setRssiid(int rssiid){this.rssiid=rssiid;}

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setBluetoothDevice(boolean bluetoothDevice)
    {
        isBluetoothDevice = bluetoothDevice;
    }
//endregion
    private static String checkBoundingState(int boundstate){
        // Maps the three BluetoothDevice bond constants to labels; any other value gives Unknown.
        switch (boundstate) {
            case BluetoothDevice.BOND_BONDED:
                return "Paired";
            case BluetoothDevice.BOND_BONDING:
                return "Pairing";
            case BluetoothDevice.BOND_NONE:
                return "Unbonded";
            default:
                return "Unknown";
        }
    }
}
