/*
 * Shows a splash screen, starts an asynchronous subscription check and, after five seconds, sends
 * the user to the first screen whose requirement is not yet met. On Android 12 and above the
 * Bluetooth scan and connect permissions are checked first. Then come a version-dependent group of
 * location, camera, audio and storage permissions, and then whether any location provider is
 * switched on. Each failed check opens its matching permission activity, and passing them all
 * opens Starts; every branch finishes the splash. The billing check stores a boolean under
 * "status" in SubscribePerrfrences, and the redirect does not wait for it.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ElteTra.smartbluetoothmicspeaker.databinding.SplashBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.BluetoothPermission
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocaionOnOFFPermission
import com.ElteTra.smartbluetoothmicspeaker.ui.permission.LocationPermission
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class Splash : AppCompatActivity() {
    val binding: SplashBinding by lazy {
        SplashBinding.inflate(layoutInflater)
    }

    /**
     * Held so the purchase query callback can reach the connected client.
     */
    var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before checkSubscription, because the billing callback writes into these
        // preferences.
        SubscribePerrfrences.init(this)
        checkSubscription()
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // the routing block runs on the UI thread 5000 ms after onCreate.
        Handler().postDelayed(
            {

                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31
                // (S), so older devices skip straight to the location group.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (bluetoothPermission()) {
                        if (locationPermission()) {
                            if (loactionOnOff()) {
                                startActivity(Intent(this, Starts::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, LocaionOnOFFPermission::class.java))
                                finish()
                            }
                        } else {
                            startActivity(Intent(this, LocationPermission::class.java))
                            finish()
                        }
                    } else {
                        startActivity(Intent(this, BluetoothPermission::class.java))
                        finish()
                    }

                } else {
                    if (locationPermission()) {
                        if (loactionOnOff()) {
                            startActivity(Intent(this, Starts::class.java))
                            finish()
                        } else {
                            startActivity(Intent(this, LocaionOnOFFPermission::class.java))
                            finish()
                        }
                    } else {
                        startActivity(Intent(this, LocationPermission::class.java))
                        finish()
                    }
                }

            }, 5000
        ) // 5000 is the delayed time in milliseconds.
    }

    /**
     * Returns true only when every permission in the set for this API level is granted. From API
     * 33 READ_MEDIA_AUDIO takes the storage slot, API 30 to 32 uses READ_EXTERNAL_STORAGE, and
     * below 30 WRITE_EXTERNAL_STORAGE is also required. For example, on API 31 with everything
     * granted except CAMERA, it returns false and the user is sent to LocationPermission.
     */
    fun locationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val grant1 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            )
            val grant2 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val grant3 =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
            val grant4 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.RECORD_AUDIO
            )
            val grant5 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_MEDIA_AUDIO
            )
            if ((grant1 == PackageManager.PERMISSION_GRANTED) && (grant2 == PackageManager.PERMISSION_GRANTED) && (grant3 == PackageManager.PERMISSION_GRANTED) && (grant4 == PackageManager.PERMISSION_GRANTED) && (grant5 == PackageManager.PERMISSION_GRANTED)) {
                true
            } else {
                false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val grant1 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            )
            val grant2 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val grant3 =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
            val grant4 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.RECORD_AUDIO
            )
            val grant5 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if ((grant1 == PackageManager.PERMISSION_GRANTED) && (grant2 == PackageManager.PERMISSION_GRANTED) && (grant3 == PackageManager.PERMISSION_GRANTED) && (grant4 == PackageManager.PERMISSION_GRANTED) && (grant5 == PackageManager.PERMISSION_GRANTED)) {
                true
            } else {
                false
            }
        } else {
            val grant1 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            )
            val grant2 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val grant3 =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
            val grant4 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.RECORD_AUDIO
            )
            val grant5 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val grant6 = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if ((grant1 == PackageManager.PERMISSION_GRANTED) && (grant2 == PackageManager.PERMISSION_GRANTED) && (grant3 == PackageManager.PERMISSION_GRANTED) && (grant4 == PackageManager.PERMISSION_GRANTED) && (grant5 == PackageManager.PERMISSION_GRANTED) && (grant6 == PackageManager.PERMISSION_GRANTED)) {
                true
            } else {
                false
            }
        }

    }

    /**
     * Both scan and connect must be granted; one granted on its own returns false.
     */
    fun bluetoothPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Reports whether the GPS or the network location provider is enabled. For example, GPS off
     * and network on gives true, and both off gives false.
     */
    fun loactionOnOff(): Boolean {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        // Each lookup is guarded separately, so an exception from one provider leaves its flag
        // false without skipping the other check.
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }
        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }
        return if (!gpsEnabled && !networkEnabled) {
            false
        } else true
    }

    private fun checkSubscription() {
        // The purchase-update listener does nothing, because this screen only reads purchases that
        // already exist.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult: BillingResult?, list: List<Purchase?>? -> }
            .build()
        val finalBillingClient = billingClient
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only a successful connection goes on to query; any other response code leaves
                // the stored status unchanged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Subscriptions are queried asynchronously, so the result can arrive after the
                    // splash has already navigated away.
                    finalBillingClient!!.queryPurchasesAsync(
                        BillingClient.SkuType.SUBS
                    ) { billingResult1: BillingResult, list: List<Purchase?>? ->
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            // An empty list or a non-OK result writes nothing, so the earlier
                            // stored status stays.
                            for (i in list.indices) {
                                val purchased =
                                    list[i]!!.purchaseState == Purchase.PurchaseState.PURCHASED
                                // Only the first SKU of each purchase is compared. The first
                                // purchased entry matching one of the three IDs writes true and
                                // stops the loop; entries before it have already written false.
                                // For example, [purchased "x", purchased "speaker2"] writes false
                                // and then true.
                                if (purchased && list[i]!!.skus[0] == "speaker1") {
                                    Log.e("speaker1", "" + list[i].toString())
                                    SubscribePerrfrences.writebool("status", true)
                                    break
                                } else if (purchased && list[i]!!.skus[0] == "speaker2") {
                                    Log.e("speaker2", "" + list[i].toString())
                                    SubscribePerrfrences.writebool("status", true)
                                    break
                                } else if (purchased && list[i]!!.skus[0] == "speaker3") {
                                    Log.e("speaker3", "" + list[i].toString())
                                    SubscribePerrfrences.writebool("status", true)
                                    break
                                } else {
                                    // A non-matching entry writes false but the loop continues, so
                                    // a later match can still overwrite it with true.
                                    Log.e("speaker4", "no subscribe")
                                    SubscribePerrfrences.writebool("status", false)
                                }
                            }
                        }
                    }
                }
            }

            // A disconnect is only logged; no reconnection is attempted here.
            override fun onBillingServiceDisconnected() {
                Log.e("SubTest", "Disconnect")
            }
        })
    }
}
