/*
 * Shows CustomDevice entries as RecyclerView rows, each with a name, a type label and icon, MAC
 * text and a Paired or UnPaired label. updateView swaps in the whole list, and getItemCount and
 * onBindViewHolder read that list by position. Tapping a row copies that device into shared App
 * properties, then calls deviceDetails if the host activity is a Scan.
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

class NormalAdapter(var contextActivity: Activity?) :
    RecyclerView.Adapter<NormalAdapter.BluetoothView>() {
    /**
     * Starts empty, so no rows show until updateView supplies a list.
     */
    var bCustomDeviceArrayList: ArrayList<CustomDevice> = ArrayList()
    /**
     * Finds every row view once per holder, so binding only sets values; a missing id in the
     * normaladapter layout fails here, at construction.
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
        bluetoothView.deviceMac.text="MAC : "+device.macAddress
        bluetoothView.deviceIcon.setImageResource(typeIcon(device.deviceclass))
        val unpaired="UnPaired"
        val paired="Paired"
        // Only BOND_BONDED counts as paired; any other bond state, including bonding in progress,
        // shows UnPaired.
        val pairedunpair:String=if(device.statebound==BluetoothDevice.BOND_BONDED){paired}else{unpaired}
        bluetoothView.pairedunpairTxt.text=pairedunpair
        // A recycled holder gets a new listener on each bind, so a tap always uses the device
        // bound to that position last.
        bluetoothView.mainlayout.setOnClickListener {

            App.btDevice=device.btDevice()
            App.deviceName=device.deviceName
            App.deviceClass=device.deviceclass
            App.deviceMac=device.macAddress
            App.deviceRssid=device.rssiid
            App.deviceType=device.typeid
            App.customDevice=device
            App.ispairBt=device.statebound==BluetoothDevice.BOND_BONDED
            // With a null or non-Scan activity, the App values are still set but nothing further
            // is called.
            if(contextActivity is Scan){(contextActivity as Scan).deviceDetails()}
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateView(arrayList: ArrayList<CustomDevice>) {
        // Holds the caller's list object itself, so changes made to it later show only after
        // another notify.
        bCustomDeviceArrayList=arrayList
        notifyDataSetChanged()
    }
}
