/*
 * Shows the details of one Bluetooth device, taken from App.customDevice. It keeps the device's
 * signal panel updated from scan results and lets the user pair or unpair the device or open
 * LostsDetails to locate it. When the stored "status" flag is false, onCreate sets up an adaptive
 * banner that can fall back to a Facebook banner, and it preloads two interstitials;
 * displayInterstitial later shows one of them before closing the screen. onCreate creates and
 * configures BluetoothUtils, onResume starts its scan and onPause stops it, and results come back
 * through scanFinished, offBluetooth and onBluetooth. A bond-state receiver, registered in
 * onCreate and unregistered in onDestroy, keeps the pair button and bonding text in line with the
 * system.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.databinding.ScandetailsBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.LostsDetails
import com.ElteTra.smartbluetoothmicspeaker.utils.App
import com.ElteTra.smartbluetoothmicspeaker.utils.BluetoothUtils
import com.ElteTra.smartbluetoothmicspeaker.utils.Constants
import com.ElteTra.smartbluetoothmicspeaker.utils.CustomDevice
import com.ElteTra.smartbluetoothmicspeaker.utils.Info
import com.ElteTra.smartbluetoothmicspeaker.utils.PiarUnPair
import com.facebook.ads.Ad
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * Implements both BluetoothUtils listener interfaces, so this one instance receives scan results
 * as well as Bluetooth on/off changes.
 */
class ScanDetailes :
        AppCompatActivity(), BluetoothUtils.DeviceScanListener,
        BluetoothUtils.DeviceStateScanListener {
    /**
     * Built on first access, which is the setContentView call in onCreate; all view access
     * afterwards goes through this one binding.
     */
    val binding by lazy {
        ScandetailsBinding.inflate(layoutInflater)
    }

    var bluetoothUtils: BluetoothUtils? = null
    var customDevice: CustomDevice? = null
    var strBtStatus: String? = null
    /**
     * Copy of the stored "status" preference. When true, every ad step (banner, interstitials,
     * pause, resume and destroy) is skipped, and back navigation closes the screen directly.
     */
    var adsstatus : Boolean = false
    /**
     * 24-hour pattern with seconds, used for both the first and the current discovery times so the
     * two can be compared in the signal panel.
     */
    @SuppressLint("SimpleDateFormat") var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Snapshot of the first discovery time and RSSI, taken once in onCreate; later readings from
     * scanFinished are shown next to these fixed values.
     */
    var lastDicrovered: String? = null
    var lastRssid: String? = null
    /**
     * Facebook banner, created only when the adaptive banner fails to load.
     */
    var adView: AdView? = null

    var mAdView: com.google.android.gms.ads.AdView? = null

    // Whether the banner has been set up after the first layout pass
    var initialLayoutComplete = false


    /**
     * Shows an interstitial and then closes the screen. A ready Google ad is tried first, and the
     * screen finishes in its dismissal callback. Otherwise a loaded Facebook ad is shown, and the
     * finish comes from onInterstitialDismissed set up in onCreate. If neither ad is ready, both
     * loads are restarted and the screen closes at once.
     */
    fun displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(this)
            val adRequest1 = AdRequest.Builder().build()
            // Assigned right after show; these callbacks decide when the screen finishes.
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Starts loading a fresh ad into mInterstitialAd before finishing, so the
                    // field gets a new ad whenever that load completes.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this@ScanDetailes, resources.getString(R.string.intrestial), adRequest1, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd1: com.google.android.gms.ads.interstitial.InterstitialAd) {
                            mInterstitialAd = interstitialAd1
                        }

                        override fun onAdFailedToLoad( loadAdError: LoadAdError) {
                            mInterstitialAd = null
                        }
                    })
                    this@ScanDetailes.finish()
                }

                override fun onAdFailedToShowFullScreenContent
                            (adError: AdError) {
                    // Called when fullscreen content failed to show: the ad is dropped, and the
                    // screen closes as after a dismissal.
                    mInterstitialAd = null
                    onAdDismissedFullScreenContent()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null
                }
            }
        }


        else {
            // Fallback for when no Google ad is held: a Facebook interstitial counts only if it
            // reports isAdLoaded.
            if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
                interstitialAd!!.show()
            } else {
                // No ad is ready, so both ad loads are started again and the screen closes without
                // showing anything.
                interstitialAd!!.loadAd()
                val adRequest2 = AdRequest.Builder().build()
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, resources.getString(R.string.intrestial), adRequest2, object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd1: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        mInterstitialAd = interstitialAd1
                    }

                    override fun onAdFailedToLoad( loadAdError: LoadAdError) {
                        mInterstitialAd = null
                    }
                })
                this@ScanDetailes.finish()
            }
        }
    }


    /**
     * Chooses the scan mode from App.statuschecking1: true means unknown scanning only, false
     * means classic scanning only, and paired scanning is off in both cases. The scan then starts.
     * Any exception during this setup is caught and ignored, so the screen stays open without a
     * scan.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (App.statuschecking1) {
                bluetoothUtils!!.onScanResume(this)
                bluetoothUtils!!.setClassicScan(false)
                bluetoothUtils!!.setUnknowScan(true)
                bluetoothUtils!!.setPaireScan(false)

            } else {
                bluetoothUtils!!.onScanResume(this)
                bluetoothUtils!!.setClassicScan(true)
                bluetoothUtils!!.setUnknowScan(false)
                bluetoothUtils!!.setPaireScan(false)
            }
            bluetoothUtils!!.scanStartStatus()


        } catch (ex: Exception) {
            ex.toString()
        }
        // The banner is resumed only when ads are enabled and the adaptive banner object exists.
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.resume()
            }
        }
    }

    var interstitialAd: InterstitialAd? = null
    /**
     * Holds a loaded Google interstitial. Load callbacks set it, and it is cleared on a failed
     * load or once the ad has shown, so a non-null value means an unused ad is ready.
     */
    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd?=null
    /**
     * Unregisters the receiver that onCreate registered; the ad objects are destroyed only when
     * ads were set up.
     */
    override fun onDestroy() {
        unregisterReceiver(btPairedReciever)

        if (!adsstatus){
            if (adView != null) {
                adView!!.destroy()
            }

            if (mAdView != null) {
                mAdView!!.destroy()
            }

            if (interstitialAd != null) {
                interstitialAd!!.destroy()
            }
        }
        super.onDestroy()
    }

    /**
     * Stops the scan before pausing BluetoothUtils, in the reverse order of onResume. This relies
     * on onCreate having created bluetoothUtils.
     */
    override fun onPause() {
        bluetoothUtils!!.scanStopStatus()
        bluetoothUtils!!.onScanPause(this)
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.pause()
            }
        }
        super.onPause()
    }

    // call the function to pick bannerAdSize
    private val adSize: AdSize
        get() {
            // Computes the banner width in dp from the container's pixel width. For example, 1080
            // px at a density of 2.625 gives 411 dp, which is passed to the anchored adaptive size
            // for the current orientation.
            val display = windowManager.defaultDisplay
            var outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = binding.adViewContainer.width.toFloat()

            // If the ad hasn't been laid out,
            // default to the full screen width.
            if (adWidthPixels == 0f) {
                // The container reports a width of 0 before layout, so the full display width is
                // used instead.
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Reacts to system bond-state broadcasts. It updates customDevice.statebound, the pair button
     * label and the info text, and shows a toast-style Info message on pairing or unpairing.
     */
    private val btPairedReciever: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                        // Missing extras read as BluetoothDevice.ERROR, which matches neither
                        // branch below; only the bonding-state line is then refreshed.
                        val state =
                                intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                        val prevState =
                                intent.getIntExtra(
                                        BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                                        BluetoothDevice.ERROR
                                )
                        // Only a bonding-to-bonded transition counts as a new pairing. BOND_BONDED
                        // coming from any other previous state leaves the pair button unchanged; the
                        // bonding-state row always shows the device's current state.
                        if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                            customDevice!!.statebound = BluetoothDevice.BOND_BONDED
                            binding.txtPairDevice.text = "Paired"
                            Info.Success(this@ScanDetailes, "Device Successfully Paired!")
                            // Rebuilds the summary text. Both the "Major class" and "Service"
                            // lines take btFamousDeviceName.
                            binding.deviceInfo.text =
                                    "\n" +
                                            "Device Name: ${customDevice!!.deviceName}" + "\n\n" +
                                            "Device address: ${customDevice!!.macAddress}" + "\n\n" +
                                            "Device class: ${customDevice!!.btDeviceClassName()}" + "\n\n" +
                                            "Major class: ${customDevice!!.btFamousDeviceName()}" + "\n\n" +
                                            "Service: ${customDevice!!.btFamousDeviceName()}" + "\n\n" +
                                            "Bonding State: ${customDevice!!.btDeviceBoundState()}" + "\n"
                            var services: String? = null

                            // Joins the known services with commas. For example, entries A and B
                            // give "A, B". An empty list shows the no_known_services string, and
                            // the same text goes to both views.
                            services = if (customDevice!!.btKnownDevice().isEmpty()) {
                                this@ScanDetailes.applicationContext.getString(R.string.no_known_services)
                            } else {
                                val sb = StringBuilder()
                                for (currentService in customDevice!!.btKnownDevice()) {
                                    if (sb.isNotEmpty()) {
                                        sb.append(", ")
                                    }
                                    sb.append(currentService)
                                }
                                sb.toString()
                            }
                            binding.scanRecInfo.text = services
                            binding.permissionInfo1.text = services
                        } else if (state == BluetoothDevice.BOND_NONE) {
                            binding.txtPairDevice.text = "Pair Now"
                            customDevice!!.statebound = BluetoothDevice.BOND_NONE
                            Info.Success(this@ScanDetailes, "Device Successfully Unpaired!")
                        }
                        // Runs for every bond broadcast, including the move into BOND_BONDING, so
                        // the bonding text always shows the latest state.
                        binding.dInfo12.text = customDevice!!.btDeviceBoundState()
                    }
                }
            }

    /**
     * The order matters: the binding and preferences come first, then ads, then BluetoothUtils,
     * click handlers, device details, scan options, the receiver and the tab handlers.
     * App.customDevice must be set before this runs, because every customDevice access uses !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before readbool so the preference store can be read.
        SubscribePerrfrences.init(this)
        adsstatus = SubscribePerrfrences.readbool("status",false)!!
        if (adsstatus) {
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE
        } else {
            // Initialises the Google ads SDK only on the path where ads are shown.
            MobileAds.initialize(this) {}

            mAdView = com.google.android.gms.ads.AdView(this)
            // The banner is added empty; its unit ID and size are set after the container has been
            // laid out.
            binding.adViewContainer.addView(mAdView)

            // Since we're loading the banner based on the adContainerView size, we need to wait until this
            // view is laid out before we can get the width.
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                // The global layout listener fires on every layout pass, and this flag limits the
                // banner setup and ad request to the first pass.
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true

                    // Set the ad unit ID and set the ad size to the current screen width.
                    mAdView!!.adUnitId = getString(R.string.banner)
                    val adSize = this@ScanDetailes.adSize
                    mAdView!!.setAdSize(adSize)
                    val adRequest = AdRequest.Builder().build()
                    mAdView!!.loadAd(adRequest)

                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            // After a successful load, the Facebook container is hidden and the
                            // adaptive banner container is shown.
                            binding.bannerContainer.visibility = View.GONE
                            binding.adViewContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad( loadAdError: LoadAdError) {

                            // Swaps the containers and loads a 50 dp Facebook banner into
                            // bannerContainer as a fallback.
                            binding.bannerContainer.visibility = View.VISIBLE
                            binding.adViewContainer.visibility = View.GONE
                            //banner ad
                            adView = AdView(
                                this@ScanDetailes,
                                getString(R.string.facebook_banner),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50
                            )

                            // Find the Ad Container
                            val adContainer: LinearLayout = binding.bannerContainer

                            // Add the ad view to your activity layout
                            adContainer.addView(adView)

                            // Request an ad
                            adView!!.loadAd()
                        }
                    }
                }
            }
        }



        if (!adsstatus){
            var adRequest = AdRequest.Builder().build()
            // Preloads the Google interstitial that displayInterstitial shows when the user leaves
            // the screen.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, resources.getString(R.string.intrestial), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd1: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    mInterstitialAd = interstitialAd1
                }

                override fun onAdFailedToLoad( loadAdError: LoadAdError) {
                    mInterstitialAd = null
                }
            })
        }



        if (!adsstatus) {
            //intrestial add
            interstitialAd = InterstitialAd(this, getString(R.string.facebook_intrestial))
            // Only the dismissal callback does anything: it reloads the ad and finishes the
            // screen, which completes the back navigation started in displayInterstitial.
            val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    // Interstitial ad displayed callback
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    // Interstitial dismissed callback
                    interstitialAd!!.loadAd()

                    this@ScanDetailes.finish()
                }

                override fun onError(ad: Ad, adError: com.facebook.ads.AdError) {
                    // Ad error callback
                }

                override fun onAdLoaded(ad: Ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                override fun onAdClicked(ad: Ad) {
                    // Ad clicked callback
                }

                override fun onLoggingImpression(ad: Ad) {
                    // Ad impression logged callback
                }
            }
            // Attaches the listener through the load config, so the callbacks above apply to this
            // load.
            interstitialAd!!.loadAd(
                interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
            )
        }


        // Created here, before onResume and onPause run, so their !! calls find an instance.
        bluetoothUtils = BluetoothUtils()

        //back button click
        binding.back.setOnClickListener {
            // Without ads the screen closes directly; otherwise closing is handed to the
            // interstitial flow.
            if (adsstatus){
                this@ScanDetailes.finish()
            }else{
                displayInterstitial()
            }

        }

        // Toggles pairing based on the live bondState of App.btDevice, not the cached statebound
        // value. The result arrives later through btPairedReciever, which updates the label. Both
        // branches show the same wait message.
        binding.pairDevice.setOnClickListener {
            if (App.btDevice == null) return@setOnClickListener
            val btDevice: BluetoothDevice? = App.btDevice
            if (btDevice!!.bondState == BluetoothDevice.BOND_BONDED) {
                PiarUnPair.unPaireBTDevice(btDevice)
                val snackbar = Snackbar.make(binding.mainLayout,"Please wait for Pairing Device",Snackbar.LENGTH_LONG)
                snackbar.show()
            } else {
                PiarUnPair.PairBTDevice(btDevice)
                val snackbar = Snackbar.make(binding.mainLayout,"Please wait for Pairing Device",Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }

        //find device button
        binding.findDevice.setOnClickListener { findDevice(App.customDevice!!) }
        customDevice = App.customDevice
        // Captured once here, so the "First" values stay fixed while scanFinished updates the
        // current ones.
        lastDicrovered = simpleDateFormat.format(customDevice!!.lastdiscoverd).toString()
        lastRssid = customDevice!!.getRssiid().toString()
        //device info
        binding.deviceName.text = customDevice!!.deviceName
        // Scan.typeIcon maps the device class to the icon that is displayed.
        binding.icon.setImageResource(
            Scan.typeIcon (
            customDevice!!.deviceclass
        ))
        strBtStatus = if (customDevice!!.statebound == BluetoothDevice.BOND_BONDED) {
            "Paired"
        } else {
            "Pair Now"
        }
        binding.txtPairDevice.text = strBtStatus
        binding.dInfo2.text = customDevice!!.deviceName
        binding.dInfo4.text = customDevice!!.macAddress
        binding.dInfo6.text = customDevice!!.btDeviceClassName()
        binding.dInfo8.text = customDevice!!.btFamousDeviceName()
        binding.dInfo10.text = customDevice!!.btFamousDeviceName()
        binding.dInfo12.text = customDevice!!.btDeviceBoundState()
        // Fills the signal panel from the intent extras "name", "mac", "rssi" and "type". A
        // missing RSSI defaults to -32768, the same value that scanFinished treats as having no
        // reading.
        dDevices(CustomDevice(getIntent().getStringExtra("name"), getIntent().getStringExtra("mac"), getIntent().getIntExtra("rssi", -32768), getIntent().getIntExtra("type", 0)))

        //extra info
        if (App.statuschecking1) {
            // Scan flags depend on typeid (1, 2 or any other value). onResume runs after this and
            // sets the classic, unknown and paired flags again, so for typeid 2 the values that
            // remain from here are the cycle phase and the deadline.
            try {
                if (customDevice!!.typeid == 1) {
                    bluetoothUtils!!.setClassicScan(false)
                } else if (customDevice!!.typeid == 2) {
                    bluetoothUtils!!.setUnknowScan(true)
                    bluetoothUtils!!.setCycleUnknownPhase(1000)
                    bluetoothUtils!!.setDisableDedline(3000)
                } else {
                    bluetoothUtils!!.setClassicScan(false)
                    bluetoothUtils!!.setUnknowScan(true)
                }
            } catch (ex: Exception) {
            }
        } else {
            if (customDevice!!.typeid == 1) {
                bluetoothUtils!!.setClassicScan(true)
            } else if (customDevice!!.typeid == 2) {
                bluetoothUtils!!.setUnknowScan(false)
                bluetoothUtils!!.setCycleUnknownPhase(1000)
                bluetoothUtils!!.setDisableDedline(3000)
            } else {
                bluetoothUtils!!.setClassicScan(true)
                bluetoothUtils!!.setUnknowScan(false)
            }
        }
        // Gives the scanner this device's MAC address as the one to look for.
        bluetoothUtils!!.setmacAddressFind(customDevice!!.macAddress)

        //REGISTER DETECTING STATE RECIEVER OF BT PAIR
        registerReceiver(
                btPairedReciever,
                IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )

        //layout handler
        binding.deviceinfo.setOnClickListener {
            // Each of the three tab handlers shows one panel, hides the other two, and marks the
            // chosen tab with a white underline while the others use purple_200.
            binding.apply {
                deviceinfolayout.visibility = View.VISIBLE
                rssiInfoLayout.visibility = View.GONE
                permissionLayout.visibility = View.GONE
                line1.setBackgroundColor(resources.getColor(R.color.white))
                line2.setBackgroundColor(resources.getColor(R.color.purple_200))
                line3.setBackgroundColor(resources.getColor(R.color.purple_200))
            }
        }
        binding.rssiinfo.setOnClickListener {
            binding.apply {
                deviceinfolayout.visibility = View.GONE
                rssiInfoLayout.visibility = View.VISIBLE
                permissionLayout.visibility = View.GONE
                line1.setBackgroundColor(resources.getColor(R.color.purple_200))
                line2.setBackgroundColor(resources.getColor(R.color.white))
                line3.setBackgroundColor(resources.getColor(R.color.purple_200))
            }
        }
        binding.permissioninfo.setOnClickListener {
            binding.apply {
                deviceinfolayout.visibility = View.GONE
                rssiInfoLayout.visibility = View.GONE
                permissionLayout.visibility = View.VISIBLE
                line1.setBackgroundColor(resources.getColor(R.color.purple_200))
                line2.setBackgroundColor(resources.getColor(R.color.purple_200))
                line3.setBackgroundColor(resources.getColor(R.color.white))
            }

        }
    }

/**
 * Called with each batch of scan results. If Bluetooth or location is off, the screen finishes
 * with result code 1 so the caller can tell why it closed. Otherwise this device is looked up by
 * equality in the list.
 */
override fun scanFinished(devices: ArrayList<CustomDevice>) {
    if (!bluetoothUtils!!.btEnableStatus()
        || !bluetoothUtils!!.locationEnableStatus(this)
    ) {
        setResult(1)
        finish()
    } else {
        val index = devices.indexOf(customDevice)
        if (index > -1) {
            val cDeviice = devices[index]
            // A reading with rssiid -32768 has no valid signal value, so it is skipped and the
            // last shown values stay on screen.
            if (cDeviice.rssiid != -32768) {
                dDevices(devices[index])

            }
        }

    }

}

/**
 * Writes the same data twice: once as one block of text in rssiInfo and once into the separate
 * rssiInfo cells. The "First" values come from the onCreate snapshot, and the current values come
 * from the argument.
 */
private fun dDevices(customDevice: CustomDevice) {
    // trimIndent strips the shared leading spaces, and the blank lines inside the template space
    // the entries apart.
    binding.rssiInfo.setText(
        """
        
        First Timestamp: $lastDicrovered
        
        First RSSI: $lastRssid
        
        Current Timestamp: ${simpleDateFormat.format(customDevice.lastdiscoverd)}
        
        Current RSSI: ${customDevice.getRssiString()}
        
        Device Range: ${customDevice.btinRangeDevices()}
        
        """.trimIndent()
    )
    binding.rssiInfo2.text = "" + lastDicrovered
    binding.rssiInfo4.text = "" + lastRssid
    binding.rssiInfo6.text = simpleDateFormat.format(customDevice.lastdiscoverd).toString()
    binding.rssiInfo8.text = customDevice.getRssiString()
    binding.rssiInfo10.text = customDevice.btinRangeDevices()
}

/**
 * Replaces the screen's customDevice with the given device before opening the locator screen.
 */
fun findDevice(cDevice: CustomDevice) {
    customDevice = cDevice
    findUnlockDevice()
}

/**
 * Sets Constants.unlocked and App.statuschecking2 before launching LostsDetails. The extras use
 * the same keys ("mac", "name", "rssi", "type") that this screen reads in onCreate.
 */
fun findUnlockDevice() {
    Constants.unlocked = true
    App.statuschecking2 = true
    startActivity(
        Intent(this, LostsDetails::class.java)
            .putExtra("mac", customDevice!!.macAddress)
            .putExtra("name", customDevice!!.deviceName)
            .putExtra("rssi", customDevice!!.rssiid)
            .putExtra("type", customDevice!!.typeid)
    )
}

/**
 * Called when Bluetooth is turned off. Scanning stops in the same order as in onPause, and the
 * screen finishes with result code 1, the same code scanFinished uses.
 */
override fun offBluetooth() {
    bluetoothUtils!!.scanStopStatus()
    bluetoothUtils!!.onScanPause(this)
    setResult(1)
    finish()
}

/**
 * Nothing is needed here; scanning already restarts in onResume.
 */
override fun onBluetooth() {

        }

/**
 * Uses the same routing as the on-screen back button. super is not called, so the screen closes
 * only through the finish calls, including those in the ad callbacks.
 */
override fun onBackPressed() {
    if (adsstatus){
        this@ScanDetailes.finish()
    }else{
        displayInterstitial()
    }

}


}
