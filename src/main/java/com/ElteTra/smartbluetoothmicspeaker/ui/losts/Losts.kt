/*
 * Shows a scanning screen that lists nearby devices and opens a detail screen for a chosen one.
 * BluetoothUtils scanning is started in onResume and stopped in onPause, and each batch of results
 * arrives in scanFinished, which passes it to LostAdapter or, if Bluetooth or location is off,
 * finishes with result code 1. onCreate starts the scan animation and posts six delayed reveals of
 * found-device views, timed from creation rather than from scan results. A banner ad is shown
 * unless the stored "status" flag is set, and a second network's banner is swapped in if the first
 * fails to load. findLostDevices, unlockPopup and unlockRefresh copy a CustomDevice into the
 * extras that open LostsDetails, and the companion's actionName records whether the screen was
 * left by going back or by finding a device.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.losts

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.databinding.LostsBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.adapter.LostAdapter
import com.ElteTra.smartbluetoothmicspeaker.utils.App
import com.ElteTra.smartbluetoothmicspeaker.utils.BluetoothUtils
import com.ElteTra.smartbluetoothmicspeaker.utils.Constants
import com.ElteTra.smartbluetoothmicspeaker.utils.CustomDevice
import com.ElteTra.smartbluetoothmicspeaker.utils.Info
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

class Losts : AppCompatActivity() , BluetoothUtils.DeviceScanListener, BluetoothUtils.DeviceStateScanListener {

    /**
     * Device whose mac, name, rssi and type become the LostsDetails extras; it must be set before
     * findLostDevicesScreen or unlockRefresh runs, since both use !! on it.
     */
    var customDevice: CustomDevice? = null
    /**
     * Created in onCreate and used with !! in scanFinished and unlockRefresh, so those callbacks
     * throw if they arrive before onCreate.
     */
    var lostAdapter: LostAdapter? = null
    /**
     * Fallback banner, created only in onAdFailedToLoad and destroyed in onDestroy.
     */
    var adView: AdView? = null
    /**
     * Read once in onCreate from the "status" preference; when true, no ad view is created and
     * every ad lifecycle call below is skipped.
     */
    var adsstatus  = false
    /**
     * Primary banner, created in onCreate only when adsstatus is false, so it stays null otherwise
     * and the null checks guard its lifecycle calls.
     */
    var mAdView: com.google.android.gms.ads.AdView? = null
    /**
     * A global layout listener fires on every layout pass, so this flag makes the ad setup inside
     * it run once.
     */
    var initialLayoutComplete = false
    /**
     * One scanner per activity; the scan-type flags must be set before scanStartStatus for them to
     * apply to that scan.
     */
    var bluetoothUtils = BluetoothUtils()


    /**
     * Inflated on first access, which is setContentView in onCreate, so all later binding uses
     * share this one view tree.
     */
    val binding by lazy {
        LostsBinding.inflate(layoutInflater)
    }


    /**
     * Restarts scanning each time the screen returns, with classic, unknown and paired scanning
     * all enabled. If scan setup throws, the screen still opens and shows the error.
     */
    override fun onResume() {
        super.onResume()

        try{
            bluetoothUtils.onScanResume(this)
            bluetoothUtils.setClassicScan(true)
            bluetoothUtils.setUnknowScan(true)
            bluetoothUtils.setPaireScan(true)
            bluetoothUtils.scanStartStatus()
        }
        catch (e: Exception) {
            Info.Error(this, "Scanning could not start: ${e.message}")
        }
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.resume()
            }
        }
    }


    /**
     * Ad views are destroyed before super.onDestroy, and only when ads were enabled for this
     * screen.
     */
    override fun onDestroy() {
        if (!adsstatus) {
            if (adView != null) {
                adView!!.destroy()
            }
            if (mAdView != null) {
                mAdView!!.destroy()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the scan, then reverses the onScanResume registration from onResume, so scanning
        // runs only while the screen is in the foreground.
        bluetoothUtils.scanStopStatus()
        bluetoothUtils.onScanPause(this)

        // Pause the AdView.
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.pause()
            }
        }
    }

    fun foundDevice() {
        // Pops the first found-device view in: both scales go 0 to 1.2 to 1.0 over 400 ms, an
        // overshoot that settles at full size. The view becomes visible just before start, and the
        // first keyframe sets its scale to 0 so it grows from nothing.
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice,
                "ScaleX",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice,
                "ScaleY",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animatorSet.playTogether(animators)
        binding.foundDevice.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Same pop-in as foundDevice, applied to foundDevice2.
     */
    fun foundDevice2() {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice2,
                "ScaleX",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice2,
                "ScaleY",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animatorSet.playTogether(animators)
        binding.foundDevice2.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Same pop-in as foundDevice, applied to foundDevice3.
     */
    fun foundDevice3() {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice3,
                "ScaleX",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice3,
                "ScaleY",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animatorSet.playTogether(animators)
        binding.foundDevice3.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Same pop-in as foundDevice, applied to foundDevice4.
     */
    fun foundDevice4() {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice4,
                "ScaleX",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice4,
                "ScaleY",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animatorSet.playTogether(animators)
        binding.foundDevice4.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Same pop-in as foundDevice, applied to foundDevice5.
     */
    fun foundDevice5() {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice5,
                "ScaleX",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice5,
                "ScaleY",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animatorSet.playTogether(animators)
        binding.foundDevice5.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Same pop-in as foundDevice, applied to foundDevice6.
     */
    fun foundDevice6() {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice6,
                "ScaleX",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                binding.foundDevice6,
                "ScaleY",
                0.0f,
                1.2f,
                1.0f
            )
        )
        animatorSet.playTogether(animators)
        binding.foundDevice6.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Returns an adaptive banner size in dp for the container's width. For example, a container
     * not yet laid out has width 0, so a 1080 px screen at density 2.75 is used instead, giving
     * (1080 / 2.75).toInt() = 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels: Float = binding.adViewContainer.getWidth().toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        SubscribePerrfrences.init(this)
        // readbool returns a nullable value, and !! asserts the stored flag is present; the
        // default false means a fresh install shows ads.
        adsstatus = SubscribePerrfrences.readbool("status", false)!!
        if (adsstatus) {
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE
        } else {
            // The initialization callback is empty, and the ad is loaded later whether or not
            // initialization has finished.
            MobileAds.initialize(this) { initializationStatus: InitializationStatus? -> }
            mAdView = com.google.android.gms.ads.AdView(this)
            binding.adViewContainer.addView(mAdView)

            // Ad setup is deferred to the first layout so adViewContainer has a real width when
            // getAdSize reads it.
            binding.adViewContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener {
                    if (!initialLayoutComplete) {
                        initialLayoutComplete = true

                        mAdView!!.adUnitId = getString(R.string.banner)
                        val adSize = getAdSize()
                        mAdView!!.adSize = adSize

                        // Create an ad request.
                        val adRequest = AdRequest.Builder().build()
                        mAdView!!.loadAd(adRequest)
                        mAdView!!.setAdListener(object : AdListener() {
                            override fun onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            override fun onAdClosed() {
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                            }

                            // On failure the primary container is hidden and a 50-height banner
                            // from the second network is added to bannerContainer and loaded in
                            // its place.
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                binding.bannerContainer.visibility = View.VISIBLE
                                binding.adViewContainer.visibility = View.GONE
                                adView = AdView(
                                    this@Losts,
                                    this@Losts.getString(R.string.facebook_banner),
                                    com.facebook.ads.AdSize.BANNER_HEIGHT_50
                                )
                                binding.bannerContainer.addView(adView)

                                adView!!.loadAd()
                            }

                            override fun onAdOpened() {
                                // Code to be executed when an ad opens an overlay that
                                // covers the screen.
                            }

                            // Showing the primary container and hiding the fallback keeps only one
                            // banner area visible after a successful load.
                            override fun onAdLoaded() {
                                binding.bannerContainer.visibility = View.GONE
                                binding.adViewContainer.visibility = View.VISIBLE
                            }
                        })
                    }
                }
        }

        // The delays below run from onCreate: views appear at 3, 6, 9, 11, 16 and 22 seconds,
        // independent of what scanFinished reports.
        binding.scanninganim.start()
        Handler().postDelayed({
            foundDevice()
        }, 3000)
        Handler().postDelayed({
            foundDevice2()
        }, 6000)
        Handler().postDelayed({
            foundDevice3()
        }, 9000)
        Handler().postDelayed({
           foundDevice4()
        }, 11000)
        Handler().postDelayed({
            foundDevice5()
        }, 16000)
        Handler().postDelayed({
            foundDevice6()
        }, 22000)

        binding.back.setOnClickListener {
            // Records back navigation in the shared companion field before closing, matching
            // onBackPressed.
            actionName = backOption
            finish()
        }
        binding.finddevicelist.layoutManager = LinearLayoutManager(this)
        binding.finddevicelist.setHasFixedSize(true)

        lostAdapter = LostAdapter(this).also { binding.finddevicelist.adapter = it }

        // Empties the device list before onResume, which runs after onCreate, starts the first
        // scan.
        bluetoothUtils.clearDevices()

    }

    override fun scanFinished(arrayList: java.util.ArrayList<CustomDevice>) {
        // Results are shown only while both Bluetooth and location are enabled; if either is off,
        // the screen closes with result code 1, the same code offBluetooth uses.
        if (bluetoothUtils.btEnableStatus() && bluetoothUtils.locationEnableStatus(this@Losts)) {
            lostAdapter!!.updateDeviceList(arrayList)
        }
        else {
            setResult(1)
            finish()
        }

    }

    fun findLostDevices() {
        // Both branches end by opening LostsDetails; only the unlocked branch sets actionName to
        // findOption, while the locked one goes through unlockPopup, which unlocks first.
        // App.customDevice must be non-null in either branch, or the !! throws.
        App.statuschecking1 = true
        if (Constants.unlocked) {
            actionName = findOption
            customDevice = App.customDevice!!
            findLostDevicesScreen()
        } else {
            customDevice = App.customDevice
            unlockPopup(customDevice!!)
        }
    }

    /**
     * The extra keys "mac", "name", "rssi" and "type" must match the keys the detail screen reads.
     */
    private fun findLostDevicesScreen() {
        App.statuschecking2 = false
        val intent = Intent(this@Losts, LostsDetails::class.java)
        intent.putExtra("mac", customDevice!!.macAddress)
        intent.putExtra("name", customDevice!!.deviceName)
        intent.putExtra("rssi", customDevice!!.rssiid)
        intent.putExtra("type", customDevice!!.typeid)
        this@Losts.startActivity(intent)
    }



    /**
     * Uses the same three scan flags as onResume, so a scan restarted after Bluetooth returns
     * behaves like the first one.
     */
    private fun startScan(bluetoothUtils: BluetoothUtils) {
        bluetoothUtils.setClassicScan(true)
        bluetoothUtils.setUnknowScan(true)
        bluetoothUtils.setPaireScan(true)
        bluetoothUtils.scanStartStatus()
    }

    /**
     * Stores the device and resets statuschecking2, then unlocks and opens the detail screen
     * straight away through unlockRefresh.
     */
    fun unlockPopup(custom: CustomDevice) {
        this.customDevice = custom
        App.statuschecking2 = false
        unlockRefresh()
    }

    fun unlockRefresh() {
        // Sets the unlocked flag globally, so later findLostDevices calls take the direct branch;
        // notifyDataSetChanged then rebinds every row after the flag changes.
        Constants.unlocked = true
        lostAdapter!!.notifyDataSetChanged()
        App.statuschecking2 = false
        val intent = Intent(this@Losts, LostsDetails::class.java)
        intent.putExtra("mac", customDevice!!.macAddress)
        intent.putExtra("name", customDevice!!.deviceName)
        intent.putExtra("rssi", customDevice!!.rssiid)
        intent.putExtra("type", customDevice!!.typeid)
        startActivity(intent)
    }

    /**
     * Called when Bluetooth turns off: it stops and unregisters the scan in the same order as
     * onPause, then closes with result code 1.
     */
    override fun offBluetooth() {
        bluetoothUtils.scanStopStatus()
        bluetoothUtils.onScanPause(this)
        setResult(1)
        finish()
    }

    /**
     * Called when Bluetooth turns back on: it registers again and restarts scanning with all three
     * scan types.
     */
    override fun onBluetooth() {
        bluetoothUtils.onScanResume(this)
        startScan(bluetoothUtils)
    }

    /**
     * Mirrors the back button: actionName is set to backOption, then the screen finishes.
     */
    override fun onBackPressed() {
        actionName = backOption
        finish()
    }

    companion object {


        var backOption = "backoption"
        var findOption = "findoption"
        /**
         * Static and mutable, so its value outlives this activity instance; it starts as
         * backOption and changes to findOption only in the unlocked branch of findLostDevices.
         */
        var actionName = backOption


        /**
         * Maps exactly nine type values to icons; any other value, including one that differs only
         * in its low bits such as 0x450, falls to the uncategorized icon.
         */
        fun typeIcon(i: Int): Int {
            return when (i) {
                0x400 -> R.drawable.ic_audio_device
                0x500 -> R.drawable.ic_peripheral_device
                0x600 -> R.drawable.ic_imaging_device
                0x700 -> R.drawable.ic_wearable_device
                0x800 -> R.drawable.ic_toy_device
                0x900 -> R.drawable.ic_health_device
                0x100 -> R.drawable.ic_computer
                0x200 -> R.drawable.ic_phone
                0x300 -> R.drawable.ic_networking_device
                else -> R.drawable.ic_uncategorized_device
            }

        }

        /**
         * Uses the same nine keys as typeIcon, so an icon and a label always agree. For example,
         * 0x700 gives "Wearable Watch", and an unlisted value gives "Uncategorized".
         */
        fun typeName(i: Int): String {
            return when (i) {
                0x400 -> "Audio"
                0x100 -> "Computer"
                0x200 -> "Phone"
                0x300 -> "Networking"
                0x500 -> "Peripheral"
                0x600 -> "Imaging"
                0x700 -> "Wearable Watch"
                0x800 -> "Toy"
                0x900 -> "Health/Fitness"
                else -> "Uncategorized"
            }

        }

    }
}
