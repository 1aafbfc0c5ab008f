/*
 * Runs the app's home screen. It asks for ad consent, then shows a banner ad and preloads
 * interstitial ads from two networks, unless a stored preference turns ads off. It also toggles
 * the Bluetooth radio from a looping animation, drives the wireless-mic (SCO) switch and shows the
 * headset battery level. The feature buttons share one routing scheme: a click stores a
 * destination code in `status`, `displayInterstitial` shows whichever interstitial is ready, and
 * the dismissal callback or the no-ad fallback reads `status` to open the matching screen.
 * `audioManager` must be set before `registerBluetoothSCOListener` runs, and `onDestroy` undoes
 * the receiver registrations that `onCreate` and the click handlers made.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.ElteTra.smartbluetoothmicspeaker.HowtoUseActivity
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.battery.BluetoothStateReceiver
import com.ElteTra.smartbluetoothmicspeaker.databinding.MainBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.audio.Audio
import com.ElteTra.smartbluetoothmicspeaker.ui.losts.Losts
import com.ElteTra.smartbluetoothmicspeaker.ui.mic.Mic
import com.ElteTra.smartbluetoothmicspeaker.ui.scan.Scan
import com.ElteTra.smartbluetoothmicspeaker.ui.video.Video
import com.ElteTra.smartbluetoothmicspeaker.utils.BluetoothUtils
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
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

class Mains : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is the `setContentView` call in `onCreate`. Every
     * later access returns that same instance, so the listeners and receivers below touch the
     * views that are actually on screen.
     */
    val binding by lazy { MainBinding.inflate(layoutInflater) }
    /**
     * Audience Network banner, created only after the AdMob banner fails to load. It stays null
     * otherwise, which is why `onDestroy` calls it through `?.`.
     */
    var adView: AdView? = null
    /**
     * AdMob banner, created in `onCreate` only when ads are enabled and loaded on the first layout
     * pass of its container.
     */
    var mAdView: com.google.android.gms.ads.AdView? = null
    /**
     * Audience Network interstitial, built and loaded in `onCreate` whenever `adsstatus` is false.
     * `displayInterstitial` is reached only in that state, which is why its fallback path
     * dereferences this field with `!!`.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * AdMob interstitial. It is null until a load succeeds and is set back to null once it has
     * been shown or has failed to show, so a non-null value means an ad that has not been shown
     * yet.
     */
    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Loaded from the "status" preference with a default of false. When it is true, both banner
     * containers are hidden, no ad is loaded and every feature button navigates directly.
     */
    var adsstatus = false
    /**
     * Exit dialog, built once in `onCreate` and shown by `onBackPressed`.
     */
    var confirmDialog: Dialog? = null
    /**
     * Destination of the pending interstitial: "a1" opens Losts after the permission, Bluetooth
     * and location checks, "a2" opens Scan after the Bluetooth and location checks, and "a3" opens
     * Mic. A click handler sets it right before `displayInterstitial`. Before any click it matches
     * none of the three, so a dismissal then only reloads the ad.
     */
    var status = ""
    /**
     * Assigned at the start of `onCreate`, before either `canRequestAds` call reads it.
     */
    private lateinit var consentInformation: ConsentInformation
    var bluetoothUtils = BluetoothUtils()
    /**
     * Makes `initializeMobileAdsSdk` initialize the SDK at most once, although it can be called
     * both straight from `onCreate` and from the consent-form callback.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Lets the banner setup in the global layout listener run only on the first layout pass. The
     * listener itself stays attached and fires on every later pass.
     */
    var initialLayoutComplete = false
    var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Request code passed to `startActivityForResult` when the system enable-Bluetooth prompt is
     * shown from the on/off animation.
     */
    val REQUESTENABLEBT = 1
    /**
     * Receiver for SCO audio state updates. It is created in `onCreate` but registered only when
     * the wireless-mic switch is turned on, so it may be unregistered at destroy time.
     */
    var audioTypeScoReciver: BroadcastReceiver? = null
    /**
     * Launcher for the enable-Bluetooth prompt on versions below API 31. It is a property
     * initializer because launchers must be registered before the activity starts. The result is
     * ignored; `checkBluetoothReciever` updates the animation when the radio actually changes
     * state.
     */
    private val requestBluetooth = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

    }
    /**
     * Runtime request for BLUETOOTH_SCAN and BLUETOOTH_CONNECT. The callback only logs each
     * permission with its granted flag; nothing is retried here, and the click handlers check the
     * permissions again later.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            it.forEach { (t, u) ->
                Log.d("test006", "${t} = ${u}")
            }

        }
    /**
     * Computes an anchored adaptive banner size from the container's width in dp. For example, a
     * container 1080 px wide at density 2.75 gives 1080 / 2.75 = 392.7, which truncates to 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The method is called from the global layout listener, so the container has normally been
        // measured. A width of 0 falls back to the full display width in pixels.
        var adWidthPixels = binding.adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun initializeMobileAdsSdk() {
        // `getAndSet` returns the previous value: the first caller sees false, sets true and goes
        // on, and every later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this)
    }

    /**
     * Seeded from the sticky SCO broadcast in `registerBluetoothSCOListener` and then kept current
     * by the state-change callback.
     */
    var mScoAudioConnected = false
    /**
     * Written by the `bluetoothDeviceConnectionStateChange` callback registered in
     * `registerBluetoothSCOListener`.
     */
    var mBluetoothDeviceConnected = false

    /**
     * Returns true only when both permissions are granted. For example, scan granted and connect
     * denied gives `!(false || true)`, which is false. The shown callers use it only inside API
     * 31+ branches.
     */
    fun bluetoothPermissionChecking(): Boolean {
        val hasBtScanPermission =
            ContextCompat.checkSelfPermission(applicationContext, BLUETOOTH_SCAN)
        val hasBtConnectPermission =
            ContextCompat.checkSelfPermission(applicationContext, BLUETOOTH_CONNECT)

        return !(hasBtScanPermission != PackageManager.PERMISSION_GRANTED || hasBtConnectPermission != PackageManager
            .PERMISSION_GRANTED)

    }

    /**
     * Setup order: consent and ad initialization, ad loading, the launch-time permission or enable
     * prompt, the audio manager and receivers, the initial animation state from the adapter, then
     * click listeners and the exit dialog.
     */
    @SuppressLint("MissingInflatedId", "SetTextI18n", "CutPasteId", "MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Consent request that does not tag the user as under the age of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Asynchronous. On success, the consent form is shown only if it is required, and ads are
        // initialized once consent allows it. Failures are ignored, which leaves initialization to
        // the `canRequestAds` check that follows.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@Mains) {
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            {

            })

        // Uses the consent state from an earlier session, so ads can start before the update above
        // returns. The AtomicBoolean keeps this and the callback from initializing twice.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
        SubscribePerrfrences.init(this)
        // `readbool` is given a non-null default here, and `!!` turns a null result into an
        // exception instead of a silent false.
        adsstatus = SubscribePerrfrences.readbool("status", false)!!
        if (adsstatus) {
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE
        } else {
            // This initialization does not go through `isMobileAdsInitializeCalled`, so it runs
            // whenever ads are enabled, whatever the consent result.
            MobileAds.initialize(this) { }

            mAdView = com.google.android.gms.ads.AdView(this)
            // The banner is attached now, but its unit id, size and load are deferred to the first
            // layout pass, when `getAdSize` can read the container's real width.
            binding.adViewContainer.addView(mAdView)
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    mAdView?.adUnitId = getString(R.string.banner)
                    mAdView?.adSize =
                        getAdSize()
                    val adRequest = AdRequest.Builder().build()
                    mAdView?.loadAd(adRequest)
                    mAdView?.adListener = object : AdListener() {
                        // A loaded AdMob banner replaces the Audience Network container.
                        override fun onAdLoaded() {
                            binding.bannerContainer.visibility = View.GONE
                            binding.adViewContainer.visibility = View.VISIBLE
                        }

                        // Fallback: shows the Audience Network container and fills it with a new
                        // 50 dp tall banner from that network.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            binding.bannerContainer.visibility = View.VISIBLE
                            binding.adViewContainer.visibility = View.GONE
                            adView = AdView(
                                this@Mains,
                                getString(R.string.facebook_banner),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50
                            )
                            binding.bannerContainer.addView(adView)
                            adView?.loadAd()
                        }

                        /** Called when an ad opens an overlay that covers the screen.  */
                        override fun onAdOpened() {
                        }

                        /** Called when an ad is clicked and going to start a new Activity that will
                         * leave the application (e.g. breaking out to the Browser or Maps
                         * application).  */
                        override fun onAdClicked() {

                        }

                        /** Called when a user is about to return to the application after clicking on an
                         * ad.  */
                        override fun onAdClosed() {

                        }
                    }
                }
            }
        }

        // Preloads the AdMob interstitial so one can be ready by the first feature click.
        if (!adsstatus) {
            val adRequest = AdRequest.Builder().build()

            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                resources.getString(R.string.intrestial),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mInterstitialAd = null
                    }
                })
        }
        // Builds and loads the Audience Network interstitial, which `displayInterstitial` uses
        // when no AdMob interstitial is loaded.
        if (!adsstatus) {
            interstitialAd = InterstitialAd(this, getString(R.string.facebook_intrestial))
            val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
                override fun onError(ad: Ad, adError: com.facebook.ads.AdError) {
                    // Ad error callback
                }

                override fun onAdLoaded(ad: Ad) {

                }

                override fun onAdClicked(ad: Ad) {

                }

                override fun onLoggingImpression(ad: Ad) {

                }

                override fun onInterstitialDisplayed(ad: Ad) {
                    // Interstitial displayed callback

                }

                // Runs when an Audience Network interstitial closes. It reloads that ad for the
                // next click, then routes by `status` exactly as the AdMob dismissal does.
                override fun onInterstitialDismissed(ad: Ad) {
                    interstitialAd!!.loadAd()
                    if (status == "a1") {
                        // After 300 ms, the first failed check opens its BluetoothUtils prompt and
                        // stops there, so the user clicks again once it is satisfied. Losts opens
                        // only when the permissions, adapter and location checks all pass.
                        Handler().postDelayed({
                            if (!bluetoothUtils.allowPermission(this@Mains)) {
                                bluetoothUtils.permissionOption(this@Mains)
                            } else if (!bluetoothUtils.btEnableStatus()) {
                                bluetoothUtils.onBtDevices(this@Mains)
                            } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                                bluetoothUtils.onLocation(this@Mains)
                            } else {
                                startActivity(Intent(this@Mains, Losts::class.java))
                            }
                        }, 300)

                    } else if (status == "a2") {
                        // Unlike "a1", the scanner route skips the permission check and tests only
                        // the adapter and location.
                        Handler().postDelayed({
                            if (!bluetoothUtils.btEnableStatus()) {
                                bluetoothUtils.onBtDevices(this@Mains)
                            } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                                bluetoothUtils.onLocation(this@Mains)
                            } else {
                                startActivity(Intent(this@Mains, Scan::class.java))
                            }
                        }, 300)
                    } else if (status == "a3") {
                        // The mic route opens at once, with no delay and no checks.
                        val i = Intent(this@Mains, Mic::class.java)
                        startActivity(i)
                    }
                    // Interstitial dismissed callback
                }
            }
            // Attaches the listener through the load config, so the dismissal routing above is
            // tied to this interstitial.
            interstitialAd!!.loadAd(
                interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
            )
        }

        // At launch, API 31+ asks for the scan and connect permissions. Older versions show the
        // enable-Bluetooth prompt instead, since those permissions do not apply there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            requestMultiplePermissions.launch(
                arrayOf(
                    BLUETOOTH_SCAN,
                    BLUETOOTH_CONNECT
                )
            )
        else {
            val enableBtnIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            requestBluetooth.launch(enableBtnIntent)

        }

        // Must be set before `registerBluetoothSCOListener`, which passes it to
        // `BluetoothStateReceiver.getInstance`, and before the mic dialog reads it with `!!`.
        audioManager = this.getSystemService(AUDIO_SERVICE) as AudioManager

        registerBluetoothSCOListener()

        // Keeps the on/off animation in step with the radio. The switch-off paths unregister it,
        // and the switch-on paths register it again.
        registerReceiver(checkBluetoothReciever, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        // Null on devices without Bluetooth. In that case the animation is left as laid out.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            // The animation doubles as the on/off indicator: stopped means off and looping means
            // on. The click handler below reads `isAnimating` as the current radio state.
            if (!bluetoothAdapter!!.isEnabled) {
                binding.onoffanim.cancelAnimation()
                binding.onoffanim.loop(false)
            } else {
                binding.onoffanim.playAnimation()
                binding.onoffanim.loop(true)
            }
        }

        // Toggle driven by the animation. If it is looping, the handler tries to turn Bluetooth
        // off: on API 33+ it opens the settings, on API 31-32 it disables the radio if permitted,
        // and below API 31 it disables it directly. If the animation is stopped, the handler asks
        // for Bluetooth to be enabled.
        binding.onoffanim.setOnClickListener {
            if (binding.onoffanim.isAnimating) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (bluetoothPermissionChecking()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Apps can no longer switch Bluetooth off themselves here
                            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        } else {
                            // After disabling, the state receiver is unregistered, so the
                            // animation is stopped here by hand instead of through a STATE_OFF
                            // broadcast.
                            if (bluetoothAdapter!!.isEnabled) {
                                bluetoothAdapter!!.disable()
                                Toast.makeText(
                                    applicationContext,
                                    "Bluetooth Turned Off\nThanks for Using our Product",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // `unregisterReceiver` throws IllegalArgumentException for a
                                // receiver that is not registered, for example on a second
                                // switch-off. That exception is swallowed here.
                                try {
                                    unregisterReceiver(checkBluetoothReciever)
                                } catch (e: Exception) {

                                }
                                binding.onoffanim.cancelAnimation()
                                binding.onoffanim.loop(false)
                            }
                        }
                    } else {
                        // Without the permissions, the handler asks for them again instead of
                        // toggling. The user taps once more after granting.
                        requestMultiplePermissions.launch(
                            arrayOf(
                                BLUETOOTH_SCAN,
                                BLUETOOTH_CONNECT
                            )
                        )
                    }
                } else {
                    if (bluetoothAdapter!!.isEnabled) {
                        bluetoothAdapter!!.disable()
                        Toast.makeText(
                            applicationContext,
                            "Bluetooth Turned Off\nThanks for Using our Product",
                            Toast.LENGTH_SHORT
                        ).show()
                        try {
                            unregisterReceiver(checkBluetoothReciever)
                        } catch (e: Exception) {

                        }
                        binding.onoffanim.cancelAnimation()
                        binding.onoffanim.loop(false)
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (bluetoothPermissionChecking()) {
                    // Compared with `== false`, so a null adapter does nothing rather than
                    // throwing.
                    if (bluetoothAdapter?.isEnabled == false) {
                        // The system prompt decides whether Bluetooth turns on. The toast is shown
                        // immediately, before the user answers.
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            REQUESTENABLEBT
                        )
                        Toast.makeText(
                            applicationContext,
                            "Bluetooth Turned On\nThanks for Using our Product",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Registers the state receiver again, so the animation starts when the
                        // radio reports STATE_ON.
                        registerReceiver(
                            checkBluetoothReciever,
                            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                        )
                    }
                } else {
                    // enable() needs BLUETOOTH_CONNECT, which is not granted here: it throws, and the
                    // request below asks for the permissions.
                    try {
                        bluetoothAdapter!!.enable()
                        binding.onoffanim.playAnimation()
                        binding.onoffanim.loop(true)
                    } catch (e: Exception) {

                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        requestMultiplePermissions.launch(
                            arrayOf(
                                BLUETOOTH_SCAN,
                                BLUETOOTH_CONNECT
                            )
                        )
                    } else {
                        val enableBtnIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        requestBluetooth.launch(enableBtnIntent)
                    }
                }
            } else {
                // Below API 31, the same enable prompt and re-registration run, with no permission
                // check.
                if (bluetoothAdapter?.isEnabled == false) {
                    startActivityForResult(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        REQUESTENABLEBT
                    )
                    Toast.makeText(
                        applicationContext,
                        "Bluetooth Turned On\nThanks for Using our Product",
                        Toast.LENGTH_SHORT
                    ).show()
                    registerReceiver(
                        checkBluetoothReciever,
                        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                    )
                }
            }
        }

        // Lost-device finder. With ads off, it runs the "a1" checks directly. Otherwise it stores
        // "a1" and shows an interstitial, and the routing runs when the ad closes, or at once if
        // none is ready.
        binding.findbtdevice.setOnClickListener {
            if (adsstatus) {
                Handler().postDelayed({
                    if (!bluetoothUtils.allowPermission(this@Mains)) {
                        bluetoothUtils.permissionOption(this@Mains)
                    } else if (!bluetoothUtils.btEnableStatus()) {
                        bluetoothUtils.onBtDevices(this@Mains)
                    } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                        bluetoothUtils.onLocation(this@Mains)
                    } else {
                        startActivity(Intent(this@Mains, Losts::class.java))
                    }
                }, 300)
            } else {
                status = "a1"
                displayInterstitial()
            }
        }

        // Device scanner. It follows the same pattern with "a2", which has no permission check.
        binding.discoverbtdevice.setOnClickListener {
            if (adsstatus) {
                Handler().postDelayed({
                    if (!bluetoothUtils.btEnableStatus()) {
                        bluetoothUtils.onBtDevices(this@Mains)
                    } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                        bluetoothUtils.onLocation(this@Mains)
                    } else {
                        startActivity(Intent(this@Mains, Scan::class.java))
                    }
                }, 300)
            } else {
                status = "a2"
                displayInterstitial()
            }
        }

        // Mic-to-speaker screen. It follows the same pattern with "a3", which opens Mic with no
        // checks or delay.
        binding.mictospeaker.setOnClickListener {
            if (adsstatus) {
                startActivity(Intent(this@Mains, Mic::class.java))
            } else {
                status = "a3"
                displayInterstitial()
            }
        }

        // The recording screen opens directly, with no interstitial in either ad state.
        binding.bluetoothmicrecordingdevice.setOnClickListener {
            startActivity(Intent(this@Mains, Audio::class.java))
        }

        // Any SCO state other than CONNECTED, including a missing extra read as -1, turns SCO
        // routing off and puts the audio mode back to normal. Only a CONNECTED state turns routing
        // on.
        audioTypeScoReciver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.e("jdoe", "jdoe")
                if (intent.action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                    if (intent.getIntExtra(
                            AudioManager.EXTRA_SCO_AUDIO_STATE,
                            -1
                        ) == AudioManager.SCO_AUDIO_STATE_CONNECTED
                    ) {
                        audioManager!!.isBluetoothScoOn = true
                    } else {
                        audioManager!!.isBluetoothScoOn = false
                        audioManager!!.mode = AudioManager.MODE_NORMAL
                    }
                }
            }
        }

        // Builds a new dialog on each click. Its switch starts or stops the wireless mic, and its
        // start button opens Video only while the mic flag is on.
        binding.bluetoothvideo.setOnClickListener {
            val infoDialog = Dialog(this@Mains)
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            infoDialog.setContentView(R.layout.startdialog)
            infoDialog.setCanceledOnTouchOutside(false)
            infoDialog.setCancelable(true)
            val close: ImageView = infoDialog.findViewById(R.id.close)
            close.setOnClickListener { infoDialog.dismiss() }
            val start: AppCompatButton = infoDialog.findViewById(R.id.start)
            start.setOnClickListener {
                // `BluetoothFlag` is set only by the switch below. After a 500 ms delay, Video
                // opens and the dialog closes.
                if (BluetoothFlag) {
                    Handler().postDelayed({
                        startActivity(Intent(this@Mains, Video::class.java))
                        infoDialog.dismiss()
                    }, 500)
                } else {
                    Toast.makeText(this@Mains, "Switch on Wireless Mic", Toast.LENGTH_SHORT).show()
                }
            }
            val onoffmic: Switch = infoDialog.findViewById(R.id.onoffmic)
            // The switch's initial state comes from the audio mode: any mode other than
            // MODE_NORMAL shows it as on. It is set before the listener is attached, so this does
            // not trigger the listener.
            if (audioManager!!.mode == AudioManager.MODE_NORMAL) {
                onoffmic.isChecked = false
            } else {
                onoffmic.isChecked = true
            }
            // With no adapter, or with the adapter off, the switch is forced back off and a toast
            // explains why. Setting `isChecked` here calls this listener again with false, which
            // takes the same branch.
            onoffmic.setOnCheckedChangeListener { _, isChecked ->
                if (bluetoothAdapter == null) {
                    Toast.makeText(
                        applicationContext,
                        "Bluetooth device not found",
                        Toast.LENGTH_SHORT
                    ).show()
                    onoffmic.isChecked = false
                } else if (!bluetoothAdapter!!.isEnabled) {
                    onoffmic.isChecked = false
                    Toast.makeText(applicationContext, "Bluetooth device off", Toast.LENGTH_SHORT)
                        .show()
                } else if (isChecked) {
                    // Turning the mic on sets the shared flag, starts SCO, and registers
                    // `audioTypeScoReciver`, which turns SCO routing on once the link reports
                    // CONNECTED.
                    BluetoothFlag = true
                    audioManager!!.startBluetoothSco()
                    registerReceiver(
                        audioTypeScoReciver,
                        IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                    )
                } else {
                    // Turning the mic off stops SCO and resets the mode to normal directly. The
                    // SCO receiver stays registered until `onDestroy`.
                    BluetoothFlag = false
                    audioManager!!.stopBluetoothSco()
                    audioManager!!.mode = AudioManager.MODE_NORMAL
                }
            }
            infoDialog.show()
        }

        // Opens the Payment screen and runs the `anima` animation on this button.
        binding.adsblock.setOnClickListener {
            startActivity(Intent(this@Mains, Payment::class.java))
        }
        val animation = AnimationUtils.loadAnimation(this@Mains, R.anim.anima)
        binding.adsblock.startAnimation(animation)

        binding.more.setOnClickListener {
            popmenu(it)
        }

        // Exit dialog, built once and shown on back press. It offers store tiles, rate, more apps
        // and exit.
        confirmDialog = Dialog(this)
        confirmDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        confirmDialog!!.setContentView(R.layout.closedialog)
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            confirmDialog!!.dismiss()
        }
        // Each tile opens a fixed store listing through an ACTION_VIEW intent.
        confirmDialog!!.findViewById<RelativeLayout>(R.id.one).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appone")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.two).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.apptwo")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.three).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appthree")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.oneoness).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appfour")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.twotwo).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appfive")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.threethree).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appsix")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.sixlayout).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appseven")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.sevenlayout).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appeight")
            startActivity(intent)
        }
        confirmDialog!!.findViewById<RelativeLayout>(R.id.eightlayout).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.appnine")
            startActivity(intent)
        }
        // Opens the store listing for this app's own package name.
        confirmDialog!!.findViewById<AppCompatButton>(R.id.rateus).setOnClickListener {
            val url = "https://play.google.com/store/apps/details?id=" + packageName
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        // Tries the market scheme first. If no app handles it, ActivityNotFoundException sends the
        // user to the web store page instead.
        confirmDialog!!.findViewById<AppCompatButton>(R.id.moreapps).setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Sample Studio")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/developer?id=:Sample Studio")
                    )
                )
            }
        }
        // `finishAffinity` finishes this activity and the ones below it in the task that share its
        // affinity.
        confirmDialog!!.findViewById<AppCompatButton>(R.id.closeexit).setOnClickListener {
            finishAffinity()
        }

        binding.videos.setOnClickListener {
            startActivity(Intent(this@Mains, VideoList::class.java))
        }
        binding.audio.setOnClickListener {
            startActivity(Intent(this@Mains, AudioList::class.java))
        }

    }

    /**
     * Registers the receiver returned by `getInstance` for the SCO and battery-level actions.
     * `registerReceiver` returns the latest sticky broadcast matching the filter, or null if there
     * is none. That intent's SCO state extra seeds `mScoAudioConnected` before any live update
     * arrives.
     */
    @SuppressLint("MissingPermission")
    fun registerBluetoothSCOListener() {
        var filter = IntentFilter()
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        // This action is given as a raw string, and the same receiver instance handles it
        // alongside the SCO action.
        filter.addAction("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
        val intent: Intent? = registerReceiver(
            BluetoothStateReceiver.getInstance(audioManager),
            filter
        )

        if (intent != null) {
            // A missing extra reads as -1, which is not CONNECTED, so the flag becomes false.
            if (intent.getIntExtra(
                    AudioManager.EXTRA_SCO_AUDIO_STATE,
                    -1
                ) == AudioManager.SCO_AUDIO_STATE_CONNECTED
            ) {
                mScoAudioConnected = true
            } else {
                mScoAudioConnected = false
            }
        }

        // Callbacks that the receiver reports to. The battery text is posted with `runOnUiThread`
        // because it writes a view. For example, a level of 80 shows "80%", and a null level shows
        // "null%" through the string template.
        stateChangeReceiver = object : BluetoothStateReceiver.StateChangeReceiver {
            override fun scoAudioConnectionStateChange(isConnected: Boolean) {
                mScoAudioConnected = isConnected
            }

            override fun bluetoothDeviceConnectionStateChange(isConnected: Boolean) {
                mBluetoothDeviceConnected = isConnected
            }

            override fun batteryLevelChanged(batteryLevel: Int?) {
                runOnUiThread {
                    binding.batterylevel.text= "$batteryLevel%"
                }
            }
        }
        // `onDestroy` calls `getInstance(audioManager)` the same way, to unregister both the
        // broadcast receiver and this callback.
        BluetoothStateReceiver.getInstance(audioManager)!!.registerStateChangeReceiver(stateChangeReceiver!!)

    }

    /**
     * Null until `onCreate` assigns it. Code that reads it with `!!` relies on that order.
     */
    private var audioManager: AudioManager? = null
    /**
     * Assigned in `registerBluetoothSCOListener`. `onDestroy` reads it with `!!`, so `onCreate`
     * must have reached that call.
     */
    private var stateChangeReceiver: BluetoothStateReceiver.StateChangeReceiver? = null
    /**
     * Called only from the three feature click handlers, right after they set `status`. On every
     * path, the user reaches the destination `status` names: after an ad closes, after it fails to
     * show, or at once when no ad is ready.
     */
    fun displayInterstitial() {
        // Shows the AdMob interstitial if loaded, otherwise the Audience Network one,
        // otherwise reloads the ads and continues to the chosen screen.
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            // Built before the callback so the reload after dismissal can reuse it.
            val adRequest = AdRequest.Builder().build()
            // The callback is attached right after show() and before the ad can be dismissed.
            // onAdShowedFullScreenContent clears mInterstitialAd, so one ad is never shown twice.
            // A fresh one is loaded only after dismissal or a failed show.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this@Mains,
                        resources.getString(R.string.intrestial),
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = ad
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                mInterstitialAd = null
                            }
                        })
                    // After dismissal, the same three routes run as in the Audience Network
                    // dismissal callback.
                    if (status == "a1") {
                        Handler().postDelayed({
                            if (!bluetoothUtils.allowPermission(this@Mains)) {
                                bluetoothUtils.permissionOption(this@Mains)
                            } else if (!bluetoothUtils.btEnableStatus()) {
                                bluetoothUtils.onBtDevices(this@Mains)
                            } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                                bluetoothUtils.onLocation(this@Mains)
                            } else {
                                startActivity(Intent(this@Mains, Losts::class.java))
                            }
                        }, 300)

                    } else if (status == "a2") {
                        Handler().postDelayed({
                            if (!bluetoothUtils.btEnableStatus()) {
                                bluetoothUtils.onBtDevices(this@Mains)
                            } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                                bluetoothUtils.onLocation(this@Mains)
                            } else {
                                startActivity(Intent(this@Mains, Scan::class.java))
                            }
                        }, 300)
                    } else if (status == "a3") {
                        val i = Intent(this@Mains, Mic::class.java)
                        startActivity(i)
                    }

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // The ad could not be shown: it is dropped, and a fresh one is loaded and the
                    // user moved on as after a dismissal.
                    mInterstitialAd = null
                    onAdDismissedFullScreenContent()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.

                    mInterstitialAd = null
                }
            }
        }
        else{

            // An Audience Network ad is shown and the method returns. The routing then happens in
            // that ad's `onInterstitialDismissed`.
            if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
                interstitialAd!!.show()
                return
            }
            // Neither network has an ad ready. Both are reloaded for the next click, and the user
            // is routed at once, so a click never waits on an ad load.
            interstitialAd!!.loadAd()
            val adRequest = AdRequest.Builder().build()

            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                resources.getString(R.string.intrestial),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mInterstitialAd = null
                    }
                })
            if (status == "a1") {
                Handler().postDelayed({
                    if (!bluetoothUtils.allowPermission(this@Mains)) {
                        bluetoothUtils.permissionOption(this@Mains)
                    } else if (!bluetoothUtils.btEnableStatus()) {
                        bluetoothUtils.onBtDevices(this@Mains)
                    } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                        bluetoothUtils.onLocation(this@Mains)
                    } else {
                        startActivity(Intent(this@Mains, Losts::class.java))
                    }
                }, 300)

            } else if (status == "a2") {
                Handler().postDelayed({
                    if (!bluetoothUtils.btEnableStatus()) {
                        bluetoothUtils.onBtDevices(this@Mains)
                    } else if (!bluetoothUtils.locationEnableStatus(this@Mains)) {
                        bluetoothUtils.onLocation(this@Mains)
                    } else {
                        startActivity(Intent(this@Mains, Scan::class.java))
                    }
                }, 300)
            } else if (status == "a3") {
                val i = Intent(this@Mains, Mic::class.java)
                startActivity(i)
            }
        }
    }

    override fun onDestroy() {
        // The adapter state receiver may already be unregistered by a switch-off. The try keeps
        // the IllegalArgumentException from stopping the teardown.
        try {
            unregisterReceiver(checkBluetoothReciever)
        } catch (e: Exception) {

        }
        try {
            // Registered only once the wireless mic switch was turned on.
            unregisterReceiver(audioTypeScoReciver)
        } catch (e: Exception) {

        }
        // Registered unconditionally in `onCreate`, so it is unregistered without a try. The same
        // instance is used to drop the state-change callback.
        unregisterReceiver(BluetoothStateReceiver.getInstance(audioManager))
        BluetoothStateReceiver.getInstance(audioManager).unregisterStateChangeReceiver(stateChangeReceiver!!)
        // The ad objects exist only when ads are enabled. The `?.` calls also cover the banner
        // fallback that was never created.
        if (!adsstatus) {
            adView?.destroy()
            mAdView?.destroy()
            interstitialAd?.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses the AdMob banner with the activity, matching the resume in `onResume`.
        if (!adsstatus) {
            mAdView?.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the AdMob banner after `super.onResume`, the reverse of the order in `onPause`.
        if (!adsstatus) {
            mAdView?.resume()
        }
    }

    /**
     * The state extra defaults to ERROR, which matches no branch. Only STATE_OFF and STATE_ON
     * change the animation, so the transitional turning-on and turning-off states leave it as it
     * is until the radio settles.
     */
    private val checkBluetoothReciever: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state =
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        binding.onoffanim.cancelAnimation()
                        binding.onoffanim.loop(false)
                    }
                    BluetoothAdapter.STATE_ON -> {
                        binding.onoffanim.playAnimation()
                        binding.onoffanim.loop(true);
                    }
                }
            }
        }
    }

    /**
     * Overflow menu. Each handled item returns true to mark the click as consumed, and unknown
     * items return false.
     */
    fun popmenu(view: View) {
        val popup = PopupMenu(this, view)
        popup.inflate(R.menu.mainscreenmenu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.feedback -> {
                    // Sends a prefilled feedback message through a chooser, so the user picks the
                    // app that sends it.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/email"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                    intent.putExtra(Intent.EXTRA_TEXT, "Dear ...,")
                    startActivity(Intent.createChooser(intent, "Send Feedback:"))
                    true
                }
                R.id.moreapps -> {
                    // Same fallback as in the exit dialog: the market scheme first, then a web
                    // search page if no app handles it.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:Sample Studio")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=pub:Sample Studio")
                            )
                        )
                    }
                    true
                }
                R.id.rateus -> {
                    val url = "https://play.google.com/store/apps/details?id=" + packageName
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    true
                }
                // Opens the how-to-use screen.
                R.id.use -> {
                    startActivity(Intent(this, HowtoUseActivity::class.java))
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    companion object {
        @JvmStatic
        var BluetoothFlag = false
    }

    /**
     * Back press shows the exit dialog instead of calling super, so this screen closes only
     * through that dialog's exit button or other navigation.
     */
    override fun onBackPressed() {
        confirmDialog?.show()
    }

}
