/*
 * Runs a Bluetooth device scan while the screen is visible and shows the results in two lists,
 * with a banner ad unless a stored flag turns ads off. onCreate sets up the ads, the tab toggles
 * and both adapters. onResume starts a classic and unknown scan through BluetoothUtils, and
 * onPause stops it. Each scanFinished callback splits the devices between the adapters. If
 * Bluetooth or location is off, the screen finishes with result 1. deviceDetails and unlockPopup
 * open ScanDetailes with the chosen device's fields as extras.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.scan

import android.bluetooth.BluetoothClass
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.databinding.ScanBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.adapter.NormalAdapter
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.adapter.UnKnownAdapter
import com.ElteTra.smartbluetoothmicspeaker.utils.App
import com.ElteTra.smartbluetoothmicspeaker.utils.BluetoothUtils
import com.ElteTra.smartbluetoothmicspeaker.utils.Constants
import com.ElteTra.smartbluetoothmicspeaker.utils.CustomDevice
import com.ElteTra.smartbluetoothmicspeaker.utils.Info
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

/**
 * Receives scan results and Bluetooth on/off callbacks from BluetoothUtils through the two
 * listener interfaces it implements.
 */
class Scan : AppCompatActivity(), BluetoothUtils.DeviceScanListener,
    BluetoothUtils.DeviceStateScanListener {
    /**
     * Inflated on first access, which happens in onCreate at setContentView, so every later use of
     * binding refers to the views on screen.
     */
    val binding: ScanBinding by lazy { ScanBinding.inflate(layoutInflater) }
    var bluetoothUtils = BluetoothUtils()
    var normalAdapter: NormalAdapter? = null
    var unknownAdapter: UnKnownAdapter? = null
    /**
     * Both lists are reused across scans: scanFinished clears them before refilling, so each
     * update shows only the latest result set.
     */
    var normalArrayList = ArrayList<CustomDevice>()
    var unknownArrayList = ArrayList<CustomDevice>()
    /**
     * Set by unlockPopup and read with !! in unlockRefresh, so it must be non-null before
     * unlockRefresh runs.
     */
    var customDevice: CustomDevice? = null
    /**
     * The global layout listener fires on every layout pass; this flag makes the AdMob banner be
     * configured and loaded only once.
     */
    var initialLayoutComplete = false
    var mAdView: AdView? = null
    var adView: com.facebook.ads.AdView? = null
    /**
     * True when the stored "status" preference is true; then neither ad view is created, and all
     * the ad lifecycle calls below are skipped.
     */
    var adsstatus = false
    override fun onResume() {
        super.onResume()
        // Any failure while resuming leaves the screen open without scanning, and shows the error.
        try {
            bluetoothUtils.onScanResume(this)
            classicScanStart(bluetoothUtils)
        } catch (e: Exception) {
            Info.Error(this, "Scanning could not start: ${e.message}")
        }
        // mAdView is null until onCreate has taken the ad path, so the null check covers that
        // case.
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.resume()
            }
        }
    }

    /**
     * Turns on classic and unknown-device scanning and turns off paired-device scanning, then
     * starts the scan.
     */
    private fun classicScanStart(bluetoothUtils: BluetoothUtils) {
        bluetoothUtils.setClassicScan(true)
        bluetoothUtils.setUnknowScan(true)
        bluetoothUtils.setPaireScan(false)
        bluetoothUtils.scanStartStatus()
    }

    /**
     * Both ad views are destroyed before super.onDestroy. The Facebook view exists only if the
     * AdMob banner failed to load.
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
        // Stops the scan before pausing, so no scan keeps running while the screen is hidden.
        bluetoothUtils.scanStopStatus()
        bluetoothUtils.onScanPause(this)
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.pause()
            }
        }
    }

    /**
     * Bluetooth and location are checked again on every result. If either is off, the screen
     * closes with result 1 instead of showing devices. Example: three devices, two flagged
     * isBluetoothDevice, gives unknownArrayList two entries and normalArrayList one.
     */
    override fun scanFinished(arrayList: ArrayList<CustomDevice>) {
        if (bluetoothUtils.btEnableStatus() && bluetoothUtils.locationEnableStatus(this)) {
            normalArrayList.clear()
            unknownArrayList.clear()
            for (i in arrayList.indices) {
                val customDevice = arrayList[i]
                if (customDevice.isBluetoothDevice) {
                    unknownArrayList.add(arrayList[i])
                } else{
                    normalArrayList.add(arrayList[i])
                }
            }

            // The adapters are created in onCreate, and scanning starts only in onResume, so they
            // are set by the time this runs.
            normalAdapter!!.updateView(normalArrayList)
            unknownAdapter!!.updateView(unknownArrayList)
        } else {
            setResult(1)
            finish()
        }
    }

    /**
     * Clears App.statuschecking1. When Constants.unlocked is set it opens the details from the App
     * fields; otherwise it passes App.customDevice to unlockPopup.
     */
    fun deviceDetails() {
        App.statuschecking1=false
        if (Constants.unlocked) {
            deviceDetailsScreen()
        } else {
            unlockPopup(App.customDevice)
        }
    }

    private fun deviceDetailsScreen() {
        startActivity(Intent(this@Scan, ScanDetailes::class.java).putExtra("mac", App.deviceMac).putExtra("name",
                App.deviceName).putExtra("rssi", App.deviceRssid).putExtra("type", App.deviceType))
    }

    /**
     * Stores the device for unlockRefresh and calls it right away, so the details screen opens in
     * the same call.
     */
    fun unlockPopup(customDevice: CustomDevice?) {
        this.customDevice = customDevice
        unlockRefresh()
    }

    fun unlockRefresh() {
        // Constants.unlocked stays true after this, so later deviceDetails calls go straight to
        // deviceDetailsScreen. Both adapters are refreshed to reflect that.
        Constants.unlocked = true
        normalAdapter!!.notifyDataSetChanged()
        unknownAdapter!!.notifyDataSetChanged()
        // Takes the extras from the stored customDevice rather than the App fields, with the same
        // keys as deviceDetailsScreen.
        startActivity(Intent(this@Scan, ScanDetailes::class.java).putExtra("mac", customDevice!!.macAddress).putExtra("name", customDevice!!.deviceName).putExtra("rssi", customDevice!!.rssiid).putExtra("type", customDevice!!.typeid))
    }

    /**
     * Does the same stop as onPause, then closes with result 1, the same result scanFinished sets
     * when Bluetooth or location is off.
     */
    override fun offBluetooth() {
        bluetoothUtils.scanStopStatus()
        bluetoothUtils.onScanPause(this)
        setResult(1)
        finish()
    }

    /**
     * Restarts the scan with the same settings as onResume when Bluetooth is turned back on.
     */
    override fun onBluetooth() {
        bluetoothUtils.onScanResume(this)
        classicScanStart(bluetoothUtils)
    }

    /**
     * Returns an adaptive banner size from the container width in dp. The container width is 0
     * before layout, so the screen width is used then. Example: 1080 px at density 2.75 gives
     * 392.7, truncated to 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = ((adWidthPixels / density).toInt())
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val context: Context = this@Scan
        SubscribePerrfrences.init(context)
        // readbool returns a nullable value, and the !! throws if it is null. The default false
        // means ads are shown when nothing is stored.
        adsstatus = SubscribePerrfrences.readbool("status", false)!!
        if (adsstatus) {
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE

        } else {
            MobileAds.initialize(context) { }
            mAdView = AdView(context)
            binding.adViewContainer.addView(mAdView)
            // The ad size depends on the container's measured width, which is known only after
            // layout, so the banner is set up inside this listener.
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    mAdView!!.adUnitId = getString(R.string.banner)
                    val adSize = getAdSize()
                    mAdView!!.adSize = adSize
                    val adRequest = AdRequest.Builder().build()
                    mAdView!!.loadAd(adRequest)
                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            // The fallback container is hidden once AdMob succeeds, so only one
                            // banner is visible at a time.
                            binding.bannerContainer.visibility = View.GONE
                            binding.adViewContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Fall back to a Facebook banner when the AdMob banner fails
                            binding.bannerContainer.visibility = View.VISIBLE
                            binding.adViewContainer.visibility = View.GONE
                            // Created only on failure, so adView stays null when AdMob loads,
                            // which onDestroy's null check relies on.
                            adView = com.facebook.ads.AdView(context, getString(R.string.facebook_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                            binding.bannerContainer.addView(adView)
                            adView!!.loadAd()
                        }

                        override fun onAdOpened() {}
                        override fun onAdClicked() {}
                        override fun onAdClosed() {}
                    }
                }
            }

        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.knownlayout.setOnClickListener {
            // Each tab switch runs after a 300 ms delay. INVISIBLE keeps the hidden list's space
            // in the layout, so the two lists stay aligned.
            Handler().postDelayed({
                binding.l1.setBackgroundColor(resources.getColor(R.color.white))
                binding.l2.setBackgroundColor(resources.getColor(R.color.purple_200))
                binding.unknownList.visibility = View.INVISIBLE
                binding.knownList.visibility = View.VISIBLE
            }, 300)
        }
        binding.unknowblayout.setOnClickListener {
            Handler().postDelayed({
                binding.l1.setBackgroundColor(resources.getColor(R.color.purple_200))
                binding.l2.setBackgroundColor(resources.getColor(R.color.white))
                binding.unknownList.visibility = View.VISIBLE
                binding.knownList.visibility = View.INVISIBLE
            }, 300)
        }
        // Each list gets its own LinearLayoutManager, because a layout manager cannot be shared
        // between RecyclerViews.
        binding.knownList.layoutManager = LinearLayoutManager(context)
        binding.knownList.setHasFixedSize(true)
        binding.unknownList.layoutManager = LinearLayoutManager(context)
        binding.unknownList.setHasFixedSize(true)
        normalAdapter = NormalAdapter(this)
        binding.knownList.adapter = normalAdapter
        unknownAdapter = UnKnownAdapter(this)
        binding.unknownList.adapter = unknownAdapter
        // Clears devices left in BluetoothUtils before the first scan starts in onResume.
        bluetoothUtils.clearDevices()
    }

    override fun onBackPressed() {
        // Finishes without setResult, unlike the Bluetooth-off paths, which return 1.
        finish()
    }


    /**
     * Static helpers for mapping a major class code to an icon or a label, callable without a Scan
     * instance.
     */
    companion object {

        // Values are Bluetooth major device class codes
        fun typeIcon(value: Int): Int {
            // Any code not matched here, including unknown or future major classes, falls through
            // to the uncategorized icon.
            when (value) {
                BluetoothClass.Device.Major.COMPUTER -> return R.drawable.ic_computer
                BluetoothClass.Device.Major.PHONE -> return R.drawable.ic_phone
                BluetoothClass.Device.Major.NETWORKING -> return R.drawable.ic_networking_device
                BluetoothClass.Device.Major.AUDIO_VIDEO -> return R.drawable.ic_audio_device
                BluetoothClass.Device.Major.PERIPHERAL -> return R.drawable.ic_peripheral_device
                BluetoothClass.Device.Major.IMAGING -> return R.drawable.ic_imaging_device
                BluetoothClass.Device.Major.WEARABLE -> return R.drawable.ic_wearable_device
                BluetoothClass.Device.Major.TOY -> return R.drawable.ic_toy_device
                BluetoothClass.Device.Major.HEALTH -> return R.drawable.ic_health_device
            }
            return R.drawable.ic_uncategorized_device
        }

        fun typeName(value: Int): String {
            // Uses the same codes as typeIcon, so an icon and its label always agree. For example,
            // AUDIO_VIDEO gives "Audio", and an unmatched code gives "Uncategorized".
            when (value) {
                BluetoothClass.Device.Major.COMPUTER -> return "Computer"
                BluetoothClass.Device.Major.PHONE -> return "Phone"
                BluetoothClass.Device.Major.NETWORKING -> return "Networking"
                BluetoothClass.Device.Major.AUDIO_VIDEO -> return "Audio"
                BluetoothClass.Device.Major.PERIPHERAL -> return "Peripheral"
                BluetoothClass.Device.Major.IMAGING -> return "Imaging"
                BluetoothClass.Device.Major.WEARABLE -> return "Wearable Watch"
                BluetoothClass.Device.Major.TOY -> return "Toy"
                BluetoothClass.Device.Major.HEALTH -> return "Health/Fitness"
            }
            return "Uncategorized"
        }
    }
}
