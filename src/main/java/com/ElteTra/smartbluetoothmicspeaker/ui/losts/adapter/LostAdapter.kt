/*
 * Shows a list of CustomDevice entries in a RecyclerView, each row with the device name, a type
 * icon, a signal-strength icon and the text from btinRangeDevices(). The whole list is swapped at
 * once through updateDeviceList, which redraws every row. Tapping a row copies that device's
 * fields into the shared App state. Only then, and only when the hosting Activity is a Losts, does
 * it call findLostDevices, so that call runs after App already holds the tapped device.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.losts.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.Losts
import com.ElteTra.smartbluetoothmicspeaker.utils.App
import com.ElteTra.smartbluetoothmicspeaker.utils.Constants
import com.ElteTra.smartbluetoothmicspeaker.utils.CustomDevice

/**
 * context is nullable and used only on a row tap, to reach a Losts host.
 */
class LostAdapter(var context: Activity?) : RecyclerView.Adapter<LostAdapter.LostScanView>() {

    /**
     * updateDeviceList stores the caller's list object itself rather than a copy.
     */
    var devicelist = ArrayList<CustomDevice>()
    /**
     * Each inflated row looks up its views once here; a missing id in the lostadapter layout makes
     * the cast throw when the row is created.
     */
    inner class LostScanView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView!!.findViewById<View>(R.id.icon) as ImageView
        var deviceName: TextView = itemView!!.findViewById<View>(R.id.deviceName) as TextView
        var iconsignal: ImageView = itemView!!.findViewById<View>(R.id.iconsignal) as ImageView
        var meterValue: TextView = itemView!!.findViewById<View>(R.id.devicemeterValue) as TextView
        var mainLayout: RelativeLayout = itemView!!.findViewById<View>(R.id.mainLayout) as RelativeLayout
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LostScanView {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.lostadapter, parent, false)
        return LostScanView(view)
    }

    override fun onBindViewHolder(holder: LostScanView, position: Int) {

        val device = devicelist[position]

        holder.deviceName.text = device.deviceName
        holder.iconsignal.setImageResource(getSignalIcon(device.rssiid))
        holder.icon.setImageResource(Losts.typeIcon(device.deviceclass))
        holder.meterValue.text = device.btinRangeDevices()

        // Every App field is set before findLostDevices runs, so anything it reads from App sees
        // this row's device.
        holder.mainLayout.setOnClickListener {
            App.btDevice = device.btDevice()
            App.deviceName = device.deviceName
            App.deviceClass = device.deviceclass
            App.deviceMac = device.macAddress
            App.deviceRssid = device.rssiid
            App.deviceType = device.typeid
            App.customDevice = device
            // 12 is the bonded state
            App.ispairBt = device.statebound == BluetoothDevice.BOND_BONDED

            // context is a var, so Kotlin cannot smart-cast it and an explicit cast is needed; for
            // any other Activity the tap only updates App.
            if(context is Losts){
                (context as Losts).findLostDevices()
            }
        }

    }

    override fun getItemCount(): Int {
        return devicelist.size
    }

    /**
     * notifyDataSetChanged rebinds every row, so the lint warning is suppressed on purpose.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDeviceList(arrayList: ArrayList<CustomDevice>){
        devicelist = arrayList
        notifyDataSetChanged()
    }

    /**
     * Maps RSSI in dBm to a bar icon; for example -55 gives signal5, -70 signal4, -80 signal2, -95
     * signal1, and Short.MIN_VALUE is treated as no reading and gives signal1. When
     * Constants.unlocked is false, every row shows signal5 whatever its RSSI.
     */
    private fun getSignalIcon(rssid: Int): Int {
        try {
            if (!Constants.unlocked!!) return R.drawable.signal5
        } catch (e: Exception) {
            return rssid
        }
        val icon: Int = if (rssid == Short.MIN_VALUE.toInt()) {
            R.drawable.signal1
        } else if (rssid > -60) {
            R.drawable.signal5
        } else if (rssid > -75) {
            R.drawable.signal4
        } else if (rssid > -90) {
            R.drawable.signal2
        } else {
            R.drawable.signal1
        }
        return icon
    }


}
