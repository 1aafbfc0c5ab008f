/*
 * Builds a high-accuracy location request and asks the Play services settings client whether the
 * current device settings satisfy it. When they do, it continues at once; when the failure is
 * resolvable, it shows the system dialog. Both paths meet in onActivityResult under request code
 * 305, where RESULT_OK opens Starts after 2000 ms and closes this screen.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.permission

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.ui.Starts
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * Prompts the user to switch on device location, then moves on to Starts once the system dialog is
 * accepted, or at once when the settings are already satisfied.
 */
class LocaionOnOFFPermission : AppCompatActivity() {
    var locationonoff : AppCompatButton? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locationonoffpermission)
        locationonoff = findViewById(R.id.locationonoff)
        locationonoff!!.setOnClickListener(View.OnClickListener {
            enableLocation();
        })
    }
    protected fun enableLocation() {
        // The 5000 ms interval and 3000 ms fastest interval only shape the settings check; no
        // location updates are requested here.
        val mLocationRequest : LocationRequest =
            LocationRequest.create()
                    .setInterval(5000)
                    .setFastestInterval(3000)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder : LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
        val result : Task<LocationSettingsResponse?> = LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())
        // Both listeners are registered with this activity, so Play services drops them once the
        // activity stops.
        result.addOnSuccessListener(this, OnSuccessListener<LocationSettingsResponse?> {
            // Location is already on: go on as after the resolution dialog's OK.
            onActivityResult(305, RESULT_OK, null)
        })
        // Failures that are not ResolvableApiException are ignored, leaving the user on this
        // screen to tap again.
        result.addOnFailureListener(
            this
        ) { e ->
            if (e is ResolvableApiException) {
                try { // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    e.startResolutionForResult(
                        this@LocaionOnOFFPermission,
                        305
                    )
                } catch (sendEx: IntentSender.SendIntentException) { // Ignore the error.
                }
            }
        }
    }
    /**
     * Only code 305 with RESULT_OK moves on; a cancelled dialog changes nothing, so the button can
     * be pressed again.
     */
    override fun onActivityResult(requestCode : Int,resultCode : Int , data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            305 -> when (resultCode) {
                RESULT_OK -> {
                    // Starts opens after a 2000 ms delay on the main-thread Handler, and this
                    // activity then finishes.
                    Handler().postDelayed({
                        startActivity(Intent(this@LocaionOnOFFPermission, Starts::class.java))
                        finish()
                    }, 2000)
                }
            }
        }
    }
}
