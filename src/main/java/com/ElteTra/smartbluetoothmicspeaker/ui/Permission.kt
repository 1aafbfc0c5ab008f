/*
 * Gates entry to the Starts screen behind three conditions: four permissions (fine and coarse
 * location, camera, audio), a location provider switched on, and on Android 12 or later the
 * Bluetooth scan and connect permissions. Each unmet condition shows its own layout with a button,
 * and onCreate checks them in that order and stops at the first one missing. Results come back
 * through onRequestPermissionsResult, the askBluetoothPermission launcher and onActivityResult
 * with code 305, and each of these re-checks the remaining conditions. When all pass, Starts opens
 * after a two-second delay and this activity finishes.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ElteTra.smartbluetoothmicspeaker.databinding.PermissionBinding
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

class Permission : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call, so the views exist before
     * any listener below touches them.
     */
    val binding: PermissionBinding by lazy { PermissionBinding.inflate(layoutInflater) };

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        if (locationPermission()) {
            binding.locationpermissionlayout.setVisibility(View.GONE)
            if (loactionOnOff()) {
                binding.locationonofflayout.setVisibility(View.GONE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (bluetoothPermission()) {
                        binding.bluetoothpermissionlayout.setVisibility(View.GONE)
                        // Two-second pause, then Starts opens and finish removes this screen from
                        // the back stack, so back does not return here.
                        Handler().postDelayed({
                            startActivity(Intent(this@Permission, Starts::class.java))
                            finish()
                        }, 2000)
                    } else {
                        binding.bluetoothpermissionlayout.setVisibility(View.VISIBLE)
                    }
                } else {
                    // Below Android 12 no Bluetooth runtime permission is needed, so passing the
                    // two location checks is enough to move on.
                    if (locationPermission() && loactionOnOff()) {
                        Handler().postDelayed({
                            startActivity(Intent(this@Permission, Starts::class.java))
                            finish()
                        }, 2000)
                    }
                }
            } else {
                binding.locationonofflayout.setVisibility(View.VISIBLE)
            }
        } else {
            binding.locationpermissionlayout.setVisibility(View.VISIBLE)
        }
        binding.locationpermission.setOnClickListener { v -> askLocationPermission() }
        binding.locationonoff.setOnClickListener { v -> enableLocation() }
        // On Android 12 and later this requests both Bluetooth permissions together. On older
        // versions it either moves on or, if location is still off, asks to turn it on.
        binding.bluetoothpermission.setOnClickListener { v ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                askBluetoothPermission.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            } else {
                if (locationPermission() && loactionOnOff()) {
                    Handler().postDelayed({
                        startActivity(Intent(this@Permission, Starts::class.java))
                        finish()
                    }, 2000)
                } else {
                    enableLocation()
                }
            }
        }
    }

    /**
     * Asks for all four permissions in one dialog with request code LOCATION.
     * onRequestPermissionsResult reads grantResults by position, so this array order (fine,
     * coarse, camera, audio) must stay in step with it.
     */
    fun askLocationPermission() {
        ActivityCompat.requestPermissions(
            this@Permission,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ),
            LOCATION
        )
    }

    /**
     * True only when all four permissions are granted. Denying any one of them, such as camera,
     * keeps the location panel showing even with location granted.
     */
    fun locationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocation = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val camera = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        )
        val record = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.RECORD_AUDIO
        )
        return fineLocation == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED && record == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Registered as a field initializer, during construction, because the Activity Result API
     * requires registration before the activity is started. The callback ignores the returned map
     * and re-checks through bluetoothPermission, hiding the Bluetooth panel once granted. It moves
     * on only if location is also granted and switched on, and an exception anywhere in it leaves
     * the screen as it was.
     */
    private val askBluetoothPermission = registerForActivityResult<Array<String>, Map<String, Boolean>>(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        try {
            val it = result.entries.iterator()
            while (it.hasNext()) {
                it.next()
            }
        } catch (ignored: Exception) {
        }
        try {
            if (bluetoothPermission()) binding.bluetoothpermissionlayout.setVisibility(View.GONE)
            if (locationPermission() && loactionOnOff()) {
                if (bluetoothPermission()) {
                    Handler().postDelayed({
                        startActivity(Intent(this@Permission, Starts::class.java))
                        finish()
                    }, 2000)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reports whether both Bluetooth scan and connect are granted; onCreate and the launcher
     * callback use this result to decide whether the Bluetooth panel stays.
     */
    fun bluetoothPermission(): Boolean {
        val scan =
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_SCAN)
        val connect = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        // Below Android 12 these are no runtime permissions and always read as denied.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (scan == PackageManager.PERMISSION_GRANTED && connect == PackageManager.PERMISSION_GRANTED)
    }

    private lateinit var requestBluetooth: ActivityResultLauncher<Intent>;

    init {
        requestBluetooth = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> result.resultCode }
    }

    companion object {
        /**
         * Request code that ties askLocationPermission to onRequestPermissionsResult.
         */
        private val LOCATION = 302;
    }

    /**
     * True when either the GPS or the network provider is on. Each provider is read in its own try
     * block, so an exception from one counts only that provider as off.
     */
    fun loactionOnOff(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        var network_enabled = false
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: Exception) {
        }
        return gps_enabled || network_enabled
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION) {
            // An empty result, which Android returns when the request is interrupted, is ignored
            // and the panel stays as it was.
            if (grantResults.size > 0) {
                val fineGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val coarseGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val cameraGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED
                val recordGranted = grantResults[3] == PackageManager.PERMISSION_GRANTED
                // With all four granted the panel is hidden. If a provider is on, Starts opens
                // once Bluetooth also passes; if none is on, the location switch panel is shown.
                if (fineGranted && coarseGranted && cameraGranted && recordGranted) {
                    binding.locationpermissionlayout.setVisibility(View.GONE)
                    if (loactionOnOff()) {
                        if (locationPermission() && bluetoothPermission() && loactionOnOff()) {
                            Handler().postDelayed({
                                startActivity(Intent(this@Permission, Starts::class.java))
                                finish()
                            }, 2000)
                        }
                    } else if (loactionOnOff()) {
                        binding.locationonofflayout.setVisibility(View.GONE)
                    } else {
                        binding.locationonofflayout.setVisibility(View.VISIBLE)
                    }
                } else {
                    // On any denial only a toast is shown, leaving the permission panel and its
                    // button in place for another try.
                    Toast.makeText(this@Permission, "Permission Denied\nTry Again", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Builds a high-accuracy request (5000 ms interval, 3000 ms fastest) only to ask the settings
     * client whether the current device settings meet it; no location updates are started here.
     */
    protected fun enableLocation() {
        val locationRequest = LocationRequest.create()
            .setInterval(5000)
            .setFastestInterval(3000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val task =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        // Success and a resolved dialog both end in the same 305 branch of onActivityResult, so
        // the follow-up checks live in one place. A failure that cannot be resolved, or a dialog
        // that fails to launch, leaves the screen unchanged.
        task.addOnSuccessListener(
            this
        ) { locationSettingsResponse ->
            // Location is already on: go on as after the resolution dialog's OK.
            onActivityResult(305, RESULT_OK, null)
        }.addOnFailureListener(
            this
        ) { e ->
            if (e is ResolvableApiException) {
                try {
                    // result comes back in onActivityResult with request code 305
                    e.startResolutionForResult(this@Permission, 305)
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * Code 305 is the location settings dialog, also reached directly from the success path of
     * enableLocation. OK hides the location switch panel and then either moves on or, if Bluetooth
     * is still missing, shows the Bluetooth panel. Any other result shows the location switch
     * panel again.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (305 == requestCode) {
            if (RESULT_OK == resultCode) {
                binding.locationonofflayout.setVisibility(View.GONE)
                if (bluetoothPermission()) {
                    if (locationPermission() && bluetoothPermission() && loactionOnOff()) {
                        Handler().postDelayed({
                            startActivity(Intent(this@Permission, Starts::class.java))
                            finish()
                        }, 2000)
                    }
                } else {
                    binding.bluetoothpermissionlayout.setVisibility(View.VISIBLE)
                }
            } else {
                binding.locationonofflayout.setVisibility(View.VISIBLE)
            }
        }
        // Code 100 with RESULT_OK goes straight to Starts after the delay, without re-running the
        // permission or location checks.
        if (100 == requestCode) {
            if (RESULT_OK == resultCode) {
                Handler().postDelayed({
                    startActivity(Intent(this@Permission, Starts::class.java))
                    finish()
                }, 2000)
            }
        }
    }
}
