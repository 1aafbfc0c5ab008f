/*
 * One button asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT, on Android 12 and later only. The
 * permission callback then asks the user to switch Bluetooth on and routes the user onward using
 * locationPermission and loactionOnOff. Both result launchers are created as field initialisers,
 * so they are registered before the activity starts, which the Activity Result API requires.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.permission

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts

class BluetoothPermission : AppCompatActivity() {
    var bluetoothpermission : AppCompatButton? = null
    /**
     * Launches the system prompt to turn Bluetooth on; its result is not used to decide anything.
     */
    private var requestBluetooth: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){result ->
        //for Bluetooth ON/OFF
        if(result.resultCode == RESULT_OK){
        }

    }
    /**
     * The callback goes on to the same routing whether the Bluetooth permissions were granted or
     * denied.
     */
    private  val askBluetoothPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()){
            permission -> for(entrypermission in permission.entries){
    }
        // The Bluetooth prompt is launched and routing follows at once, without waiting for the
        // user's answer.
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        requestBluetooth.launch(intent)

        // With all permissions and a location provider on, Starts opens. With permissions but
        // both providers off, the location-settings screen opens. Otherwise the location-permission
        // screen opens.
        if(locationPermission()){
            if(loactionOnOff()){
                // Handler() binds to the current thread's looper, the main thread here; Starts
                // opens 2000 ms later and this screen then finishes.
                Handler().postDelayed({
                    startActivity(Intent(this@BluetoothPermission, Starts::class.java))
                    finish()
                }, 2000)
            }else{
                startActivity(Intent(this@BluetoothPermission, LocaionOnOFFPermission::class.java))
                finish()
            }
        }else{
            startActivity(Intent(this@BluetoothPermission, LocationPermission::class.java))
            finish()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bluetoothpermission)
        bluetoothpermission = findViewById(R.id.bluetoothpermission)
        bluetoothpermission!!.setOnClickListener(View.OnClickListener {
            // S is API 31, where BLUETOOTH_SCAN and BLUETOOTH_CONNECT first exist; on older
            // versions a tap does nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                askBluetoothPermission.launch(
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT))
            }
        })

    }

    /**
     * True only when every listed permission is granted, not just location. From Android 11 (R)
     * on, WRITE_EXTERNAL_STORAGE is left out of the check.
     * From Android 13 (TIRAMISU) READ_MEDIA_AUDIO is checked in place of READ_EXTERNAL_STORAGE,
     * as LocationPermission asks for it.
     */
    fun locationPermission(): Boolean {
        // Each flag starts false and is overwritten by one checkSelfPermission result in the
        // branch for the running API level.
        var fineLocation = false;
        var coarseLocationl = false;
        var camera = false;
        var record = false;
        var readingExternal = false;
        var writingExternal = false;
        // R is API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fineLocation = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            coarseLocationl = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            camera = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            record = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            // For example, an API 33 device needs READ_MEDIA_AUDIO here, while an API 31 device
            // needs READ_EXTERNAL_STORAGE.
            readingExternal = ContextCompat.checkSelfPermission(applicationContext, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            return fineLocation && coarseLocationl && camera && record && readingExternal
        } else {
            fineLocation = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            coarseLocationl = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            camera = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            record = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            readingExternal = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            writingExternal = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            // Below API 30 all six permissions must be granted; any single denial makes the result
            // false.
            return fineLocation && coarseLocationl && camera && record && readingExternal && writingExternal
        }
    }

    /**
     * Either the GPS or the network provider must be on. A provider whose check throws counts as
     * off.
     */
    fun loactionOnOff(): Boolean {
        // The LOCATION_SERVICE system service is a LocationManager, so the cast holds.
        val locationManager : LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        try{
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }catch (e : Exception){}
        try{
            networkEnabled= locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }catch (ex : Exception){}

        // For example, GPS off and network on gives true; only both off gives false.
        if (gpsEnabled || networkEnabled) {
            return true
        }
        return false
    }
}
