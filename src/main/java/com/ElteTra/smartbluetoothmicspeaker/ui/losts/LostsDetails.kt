/*
 * Shows one chosen Bluetooth device's name, range, type icon and signal strength. A device scan
 * keeps running while the screen is visible, and the strength is refreshed whenever that device
 * turns up again in the results. Google banner and interstitial ads are loaded unless the stored
 * "status" flag is true. If the Google banner fails, a Facebook banner is shown instead, and
 * leaving the screen goes through an interstitial first. onCreate fixes the scan target and
 * registers a bond-state receiver, onResume starts scanning, onPause stops it, and onDestroy
 * unregisters the receiver and releases the ads.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.losts

import android.animation.Animator
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.databinding.LostsdetailsBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.utils.App
import com.ElteTra.smartbluetoothmicspeaker.utils.BluetoothUtils
import com.ElteTra.smartbluetoothmicspeaker.utils.CustomDevice
import com.ElteTra.smartbluetoothmicspeaker.utils.Info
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

class LostsDetails : AppCompatActivity(), BluetoothUtils.DeviceScanListener,
    BluetoothUtils.DeviceStateScanListener {
    /**
     * Google interstitial: it is set by each successful load and cleared once shown or failed, so
     * non-null means it is ready to show.
     */
    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Facebook interstitial, created in onCreate only when ads are enabled; its listener finishes
     * the activity on dismissal.
     */
    var interstitialAd: InterstitialAd? = null
    var customDevice: CustomDevice? = null
    /**
     * Facebook banner, created only when the Google banner fails to load.
     */
    var adView: AdView? = null
    var mAdView: com.google.android.gms.ads.AdView? = null
    /**
     * True when the "status" preference is set; every ad branch in this class is skipped when it
     * is true.
     */
    var adsstatus=false
    /**
     * Guards the global layout listener so the banner is configured and requested once, not on
     * every layout pass.
     */
    var initialLayoutComplete = false
    val binding: LostsdetailsBinding by lazy {
        LostsdetailsBinding.inflate(layoutInflater)
    }

    var bluetoothUtils = BluetoothUtils()


    /**
     * Runs after onCreate, so the classic/unknown flags chosen here replace the per-type flags set
     * there. The cycle phase and deadline values set in onCreate are kept.
     */
    override fun onResume() {
        super.onResume()

        if (App.statuschecking1) {
            bluetoothUtils.onScanResume(this)
            bluetoothUtils.setClassicScan(false)
            bluetoothUtils.setUnknowScan(true)

        } else {
            bluetoothUtils.onScanResume(this)
            bluetoothUtils.setClassicScan(true)
            bluetoothUtils.setUnknowScan(false)
        }

        // Paired-device scanning stays off in both modes; the scan is only started after all flags
        // are set.
        bluetoothUtils.setPaireScan(false)
        bluetoothUtils.scanStartStatus()
        if (!adsstatus){
            if (mAdView != null) {
                mAdView!!.resume()
            }
        }


    }

    /**
     * Has three paths: show a ready Google ad, show a loaded Facebook ad, or finish at once while
     * reloading both. The activity closes in each path, immediately or after the ad is dismissed.
     */
    fun displayInterstitial() {
        if (mInterstitialAd != null) {

        //Show the ad
            mInterstitialAd?.show(this)
            val adRequest = AdRequest.Builder().build()
            // The callback reloads a fresh Google ad and then finishes, so the screen only closes
            // once the ad is dismissed.
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.

                    com.google.android.gms.ads.interstitial.InterstitialAd.load(
                        this@LostsDetails,
                        resources.getString(R.string.intrestial),
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(interstitial: com.google.android.gms.ads.interstitial.InterstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitial
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                // Handle the error
                                mInterstitialAd = null


                            }
                        }
                    )
                    finish()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // The ad could not be shown: it is dropped, and the screen closes as after a
                    // dismissal.
                    mInterstitialAd = null
                    onAdDismissedFullScreenContent()
                }

                // Dropping the reference once shown keeps the same ad object from being shown
                // twice.
                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    mInterstitialAd = null
                }
            }
        } else if (interstitialAd != null && interstitialAd!!.isAdLoaded) interstitialAd!!.show() else {
            // Neither ad is ready: both are requested again and the screen closes without waiting
            // for them.
            interstitialAd!!.loadAd()
            val adRequest = AdRequest.Builder().build()
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                resources.getString(R.string.intrestial),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitial: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitial
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error
                        mInterstitialAd = null

                    }
                }
            )
            finish()
        }
    }

    override fun onDestroy() {
        // Matches the registerReceiver call at the end of onCreate.
        unregisterReceiver(btpairereciever)
        // Destroy the AdView.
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

    override fun onPause() {
        // Scanning stops before the pause hook so that no results arrive while the screen is
        // hidden.
        bluetoothUtils.scanStopStatus()
        bluetoothUtils.onScanPause(this)
        // Pause the AdView.
        if (!adsstatus){
            if (mAdView != null) {
                mAdView!!.pause()
            }
        }


        super.onPause()
    }
    /**
     * Returns an anchored adaptive banner size in dp for the container width. For example, a 1080
     * px container at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // This reads zero until the container has been laid out, which is why the banner is only
        // configured from the layout listener.
        var adWidthPixels = binding.adViewContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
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
        // The default false means ads are shown when the preference was never written.
        adsstatus = SubscribePerrfrences.readbool("status", false)!!
        if (adsstatus){
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE
        }else{
            //initialize ad
            MobileAds.initialize(this) { }
            mAdView = com.google.android.gms.ads.AdView(this)
            binding.adViewContainer.addView(mAdView)
            // The listener fires on every layout; the flag lets only the first pass, when the
            // container has a real width, set up and load the banner.
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    // load ad
                    mAdView!!.adUnitId = getString(R.string.banner)
                    val adSize = getAdSize()
                    mAdView!!.setAdSize(adSize)
                    val adRequest = AdRequest.Builder().build()
                    mAdView!!.loadAd(adRequest)
                    // The listener is attached after loadAd is called; its callbacks are delivered
                    // later on the main thread.
                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {

                            binding.bannerContainer.visibility = View.GONE
                            binding.adViewContainer.visibility = View.VISIBLE

                        }

                        // Falls back to a Facebook banner by swapping which container is visible
                        // and loading into bannerContainer.
                        override fun onAdFailedToLoad(adError: LoadAdError) {

                            binding.bannerContainer.visibility=View.VISIBLE
                            binding.adViewContainer.visibility=View.GONE
                            adView = com.facebook.ads.AdView(
                                this@LostsDetails,
                                getString(R.string.facebook_banner),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                            binding.bannerContainer.addView(adView)
                            // Request an ad
                            adView!!.loadAd()

                        }

                        override fun onAdOpened() {

                        }

                        override fun onAdClicked() {

                        }

                        override fun onAdClosed() {

                        }
                    }
                }
            }
        }

        // The Google interstitial is preloaded here so that it can be ready when the user first
        // tries to leave.
        if (!adsstatus){
            val adRequestad = AdRequest.Builder().build()
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                resources.getString(R.string.intrestial),
                adRequestad,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitial: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitial
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error
                        mInterstitialAd = null

                    }
                }
            )
        }
        if (!adsstatus) {
            // setting interstitial ad

            interstitialAd = InterstitialAd(
                this,
                getString(R.string.facebook_intrestial))
            val interstitialAdListener: InterstitialAdListener =
                object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {


                    }

                    // A fresh ad is requested before finishing, mirroring the Google dismissal
                    // path.
                    override fun onInterstitialDismissed(ad: Ad) {
                        interstitialAd!!.loadAd()
                        finish()


                    }

                    override fun onError(ad: Ad, adError: com.facebook.ads.AdError) {

                    }

                    override fun onAdLoaded(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                    override fun onAdClicked(ad: Ad) {}
                }
            interstitialAd!!.loadAd(
                interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
            )

        }

        binding.animLayout.start()

        // After the found animation ends, it is shrunk and faded, hidden, and the activity closes.
        binding.foundbtn.setOnClickListener {
            binding.foundedanim.visibility = View.VISIBLE
            binding.foundedanim.playAnimation()
            binding.foundedanim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {

                    binding.foundedanim.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .alpha(0f)
                        .setDuration(1000)
                        .start()
                    binding.foundedanim.visibility = View.GONE

                    finish()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        binding.back.setOnClickListener {
            if (adsstatus) {
                finish()
            } else {
                displayInterstitial()
            }

        }



        // The name, range and icon come from the shared App device. The object is then replaced by
        // one built from the intent extras, and the rest of the class uses that one.
        customDevice = App.customDevice

        binding.deviceName.setText(customDevice!!.deviceName)
        binding.devicemeterValue.setText(customDevice!!.btinRangeDevices())
        binding.icon.setImageResource(Losts.typeIcon(customDevice!!.deviceclass))
        // Missing extras fall back to an RSSI of -32768, which scanFinished treats as "no
        // reading", and to type 0, which takes the else branch below.
        customDevice = CustomDevice(
            intent.getStringExtra("name"),
            intent.getStringExtra("mac"),
            intent.getIntExtra("rssi", -32768),
            intent.getIntExtra("type", 0)
        )
        displayDevice(customDevice!!)



        // The scan modes are chosen by device type. typeid 2 also gets a 1000 cycle phase and a
        // 3000 deadline. The two branches set the classic and unknown flags the opposite way round
        // from each other.
        if (App.statuschecking1) {
            // Any exception while applying these settings is swallowed, leaving whatever scan
            // flags were already set.
            try {
                if (customDevice!!.typeid == 1) {

                    bluetoothUtils.setClassicScan(false)


                } else if (customDevice!!.typeid == 2) {

                    bluetoothUtils.setUnknowScan(true)
                    bluetoothUtils.setCycleUnknownPhase(1000)
                    bluetoothUtils.setDisableDedline(3000)

                } else {


                    bluetoothUtils.setClassicScan(false)
                    bluetoothUtils.setUnknowScan(true)

                }
            } catch (e: Exception) {
            }
        } else {
            if (customDevice!!.typeid == 1) {

                bluetoothUtils.setClassicScan(true)


            } else if (customDevice!!.typeid == 2) {

                bluetoothUtils.setUnknowScan(false)
                bluetoothUtils.setCycleUnknownPhase(1000)
                bluetoothUtils.setDisableDedline(3000)

            } else {


                bluetoothUtils.setClassicScan(true)
                bluetoothUtils.setUnknowScan(false)

            }
        }


        // The target MAC comes from the intent-built device, so the scan looks for the device that
        // was passed in, not App.customDevice.
        bluetoothUtils.setmacAddressFind(customDevice!!.macAddress)
        registerReceiver(
            btpairereciever,
            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )

    }

    // pair receiver
    private val btpairereciever: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {

                // Int.MIN_VALUE is the fallback for a missing extra; it matches no bond state, so
                // such broadcasts show nothing.
                val state =
                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE);
                val prevState =
                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Int.MIN_VALUE);

                // Only the bonding-to-bonded and bonded-to-none changes give a message. For
                // example, bonding-to-none, a failed pairing, is ignored.
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    Info.Success(this@LostsDetails, "Device Successfully Paired")
                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED) {
                    Info.Success(this@LostsDetails, "Device Successfully Unpaired")
                }

            }
        }
    }

    /**
     * When Bluetooth or location is off, result code 1 is returned and the screen closes, the same
     * code offBluetooth uses. Otherwise the target is found with CustomDevice's equality.
     */
    override fun scanFinished(arrayList: ArrayList<CustomDevice>) {
        if (bluetoothUtils.btEnableStatus() && bluetoothUtils.locationEnableStatus(this)) {
            val idx = arrayList.indexOf(customDevice)
            if (idx > -1) {
                val scanned = arrayList[idx]
                // Entries still holding the -32768 "no reading" value are skipped, so the last
                // real strength stays on screen.
                if (scanned.rssiid != -32768)
                    displayDevice(arrayList[idx])

            }
        } else {
            setResult(1)
            finish()
        }
    }

    /**
     * Stores the device as the current target for later indexOf lookups and prints its raw RSSI
     * number.
     */
    private fun displayDevice(customDevice: CustomDevice) {
        this.customDevice = customDevice
        val strengthView = findViewById<TextView>(R.id.deviceStrength)
        strengthView.text = "" + customDevice.rssiid
    }

    override fun onBluetooth() {
    }

    /**
     * Scanning is stopped before the activity closes with result code 1.
     */
    override fun offBluetooth() {
        bluetoothUtils.scanStopStatus()
        bluetoothUtils.onScanPause(this)
        setResult(1)
        finish()
    }
    /**
     * Back follows the same route as the on-screen back button.
     */
    override fun onBackPressed() {
        if (adsstatus) {
            finish()
        } else {
            displayInterstitial()
        }
    }

}
