/*
 * Shows a one-button screen that asks for location, camera, audio-recording and media or storage
 * access, then sends the user onward. The button picks one of two request methods by SDK level,
 * and each sends a permission array under request code LOCATION1 or LOCATION2.
 * onRequestPermissionsResult reads the grant results by position, so their order must match the
 * arrays built in the request methods. When every requested permission is granted, it checks
 * whether a location provider is on and opens either Starts or LocaionOnOFFPermission. Any denial
 * shows a toast and leaves this screen open for another try.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts

class LocationPermission : AppCompatActivity() {

    /**
     * These request codes route each result to its branch in onRequestPermissionsResult, so the
     * two values must stay distinct.
     */
    companion object {
        val LOCATION1 = 302
        val LOCATION2 = 303
    }


    /**
     * This stays null until onCreate binds it after setContentView, and the non-null assertion
     * below relies on the layout containing this id.
     */
    var locationpermission: AppCompatButton? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locationpermission)
        locationpermission = findViewById(R.id.locationpermission)
        locationpermission!!.setOnClickListener {
            // Android 11 (R) and above use askLocationPermission, and older releases use
            // askLocationPermission2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                askLocationPermission()
            else {
                askLocationPermission2()
            }

        }
    }

    /**
     * Both branches send five permissions under LOCATION1. The fifth is READ_MEDIA_AUDIO on
     * Android 13 (TIRAMISU) and up, and READ_EXTERNAL_STORAGE below it.
     */
    fun askLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_AUDIO
                ), LOCATION1
            )
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), LOCATION1
            )
        }
    }

    /**
     * On Android 13 and up this makes the same five-permission LOCATION1 request as
     * askLocationPermission.
     */
    fun askLocationPermission2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                ), LOCATION1
            )
        } else {
            // Below Android 13, WRITE_EXTERNAL_STORAGE is added as a sixth entry and LOCATION2 is
            // used, so the handler reads indices 0 through 5.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), LOCATION2
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results come back in request order: index 0 is fine location, 1 coarse, 2 camera, 3
        // record audio and 4 the media or storage read permission.
        if (requestCode == LOCATION1) {
            // An empty result array produces no toast and no navigation, and the screen stays as
            // it is.
            if (grantResults.isNotEmpty()) {
                val permissionFine: Boolean = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val permissionCoarse: Boolean = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val permissionCamera: Boolean = grantResults[2] == PackageManager.PERMISSION_GRANTED
                val permissionRecord: Boolean = grantResults[3] == PackageManager.PERMISSION_GRANTED
                val permissionRead: Boolean = grantResults[4] == PackageManager.PERMISSION_GRANTED
                // All five must be granted. For example, if only camera is denied, grantResults[2]
                // is not PERMISSION_GRANTED and the toast appears.
                if (permissionFine && permissionCoarse && permissionCamera && permissionRecord && permissionRead ) {
                    // Granted permissions are not enough on their own, because a location provider
                    // must also be enabled before Starts opens.
                    if (loactionOnOff()) {
                        // Starts opens after 2000 ms, and finish removes this screen so Back does
                        // not return to it.
                        Handler().postDelayed({
                            startActivity(Intent(this, Starts::class.java))
                            finish()
                        }, 2000)
                    } else {
                        // finish also runs here, so this screen is not left under the provider
                        // screen.
                        startActivity(Intent(this, LocaionOnOFFPermission::class.java))
                        finish()
                    }
                } else {
                    Toast.makeText(this, "Permission Denied\nTry Again", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
        else if (requestCode == LOCATION2) {
            // This follows the same flow as LOCATION1 but with six results, where index 5 is
            // WRITE_EXTERNAL_STORAGE, and all six must be granted.
            if (grantResults.isNotEmpty()) {
                val permissionFine: Boolean = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val permissionCoarse: Boolean = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val permissionCamera: Boolean = grantResults[2] == PackageManager.PERMISSION_GRANTED
                val permissionRecord: Boolean = grantResults[3] == PackageManager.PERMISSION_GRANTED
                val permissionRead: Boolean = grantResults[4] == PackageManager.PERMISSION_GRANTED
                val permissionWrite: Boolean = grantResults[5] == PackageManager.PERMISSION_GRANTED
                if (permissionFine && permissionCoarse && permissionCamera && permissionRecord && permissionRead && permissionWrite) {
                    if (loactionOnOff()) {
                        Handler().postDelayed({
                            startActivity(Intent(this, Starts::class.java))
                            finish()
                        }, 2000)
                    } else {
                        startActivity(Intent(this, LocaionOnOFFPermission::class.java))
                        finish()
                    }
                } else {
                    Toast.makeText(this, "Permission Denied\nTry Again", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    fun loactionOnOff(): Boolean { // true when the GPS or the network provider is enabled
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        // A thrown exception is swallowed and that provider counts as disabled.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (exception: Exception) {
        }

        var networkEnabled = false
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (exception: Exception) {
        }

        // For example, GPS off with the network provider on still returns true, and false comes
        // only when neither check reports enabled.
        if (gpsEnabled || networkEnabled)
            return true

        return false
    }

}
