/*
 * Lists CustomDevice entries in a RecyclerView using the same normaladapter row layout, with the
 * same name, type, icon, MAC and pairing labels. updateView supplies the list, and the count and
 * binding read from it. A row tap stores that device's details in App properties, then asks a Scan
 * host to show deviceDetails.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.scan.adapter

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
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.Scan
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.Scan.Companion.typeIcon
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.Scan.Companion.typeName
import com.ElteTra.smartbluetoothmicspeaker.utils.App
import com.ElteTra.smartbluetoothmicspeaker.utils.CustomDevice

class UnKnownAdapter(var contextActivity: Activity?) :
    RecyclerView.Adapter<UnKnownAdapter.BluetoothView>() {
    /**
     * Holds the rows in display order; it is empty until the first updateView call.
     */
    var bCustomDeviceArrayList: ArrayList<CustomDevice> = ArrayList()
    /**
     * Binds to the ids of the normaladapter layout, so that layout must keep all six of them.
     */
    class BluetoothView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainlayout:RelativeLayout=itemView.findViewById(R.id.mainlayout)
        var deviceIcon: ImageView =itemView.findViewById(R.id.icon)
        var deviceName:TextView=itemView.findViewById(R.id.deviceName)
        var deviceType:TextView=itemView.findViewById(R.id.deviceType)
        var deviceMac: TextView =itemView.findViewById(R.id.deviceMac)
        var pairedunpairTxt:TextView=itemView.findViewById(R.id.pairedunpairTxt)
    }

    override fun getItemCount(): Int {
        return bCustomDeviceArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothView {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.normaladapter, parent, false)
        return BluetoothView(view)
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(bluetoothView: BluetoothView, i: Int) {
        val device = bCustomDeviceArrayList[i]
        bluetoothView.deviceName.text = device.deviceName
        bluetoothView.deviceType.text= typeName(device.deviceclass)
        // The MAC is prefixed with a fixed label, so for example macAddress "00:11:22:33:44:55"
        // shows as "MAC : 00:11:22:33:44:55".
        bluetoothView.deviceMac.text="MAC : "+device.macAddress
        bluetoothView.deviceIcon.setImageResource(typeIcon(device.deviceclass))
        val unpaired="UnPaired"
        val paired="Paired"
        // Paired is shown only for BOND_BONDED; every other bond state falls to UnPaired.
        val pairedunpair:String=if(device.statebound==BluetoothDevice.BOND_BONDED){paired}else{unpaired}
        bluetoothView.pairedunpairTxt.text=pairedunpair
        bluetoothView.mainlayout.setOnClickListener {

            // All App fields are written before deviceDetails runs, so they hold this row's device
            // when it is called.
            App.btDevice=device.btDevice()
            App.deviceName=device.deviceName
            App.deviceClass=device.deviceclass
            App.deviceMac=device.macAddress
            App.deviceRssid=device.rssiid
            App.deviceType=device.typeid
            App.customDevice=device
            App.ispairBt=device.statebound==BluetoothDevice.BOND_BONDED
            if(contextActivity is Scan){(contextActivity as Scan).deviceDetails()}
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateView(arrayList: ArrayList<CustomDevice>) {
        // Replaces the reference rather than copying, and notifyDataSetChanged rebinds all visible
        // rows because no finer change is reported.
        bCustomDeviceArrayList=arrayList
        notifyDataSetChanged()
    }
}
