/*
 * Records audio into a timestamped file under the public Music folder, from either a Bluetooth SCO
 * headset mic or the phone mic, and plays back the last finished recording. It also shows
 * Bluetooth on/off, a connected label, the headset battery level and an adaptive banner ad, unless
 * the saved "status" flag is true. The start button calls startRecord. When the SCO link has to
 * change first, it raises scostartmic or scostopmic and starts or stops SCO. The broadcast in
 * socAudioStateReceiver then reaches onSocStateChanged, which calls doRecord. Stopping fills
 * audiofile from audiofilepath, and the play button reads it. audioManager and bluetoothAdapter
 * must be assigned before the setup calls that read them.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.audio

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.battery.BluetoothStateReceiver
import com.ElteTra.smartbluetoothmicspeaker.databinding.AudioBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.AudioList
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

class Audio : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; every view
     * reference in the class goes through this one instance.
     */
    val binding: AudioBinding by lazy { AudioBinding.inflate(layoutInflater) }

    var audioManager: AudioManager? = null
    /**
     * The global layout listener fires on every layout pass, so this flag makes the ad get its
     * unit id, size and request only once.
     */
    var initialLayoutComplete = false
    /**
     * True from the moment Start is pressed, including while waiting for SCO, so the next press
     * takes the stop branch; the failure paths in doRecord set it back to false.
     */
    var checkrec = false
    var adView: AdView? = null
    /**
     * Copied from the saved "status" flag; when true, no ad view is created and every lifecycle ad
     * call is skipped.
     */
    var adsstatus=false

    var mediaRecorder: MediaRecorder? = null
    var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Request code passed with the system prompt that asks to turn Bluetooth on.
     */
    val enabling = 1
    var paireddevice //To get already paired device list
            : Set<BluetoothDevice>? = null

    var bluetoothDevice: BluetoothDevice? = null
    /**
     * Seeded from the sticky SCO intent in registerBluetoothSCOListener, then kept current by the
     * state-change callbacks.
     */
    var mScoAudioConnected = false
    var mBluetoothDeviceConnected = false

    /**
     * Null until the first recording stops without an exception, and the play button refuses to
     * play while it is null.
     */
    private var audiofile: File? = null
    /**
     * Assigned in doRecord before recording starts and read back when the recording is stopped.
     */
    var audiofilepath: String? = null
    /**
     * Collects the address of each paired audio-class device every time getmicConnected runs.
     */
    private val list = ArrayList<String>()

    /**
     * Pending-recording flags: scostartmic waits for SCO to connect, scostopmic waits for it to
     * disconnect; onSocStateChanged clears the one that matches.
     */
    private var scostartmic = false
    private var scostopmic = false
    /**
     * Holds the exact callback object registered with BluetoothStateReceiver, so onDestroy can
     * remove that same object.
     */
    private var stateChange: BluetoothStateReceiver.StateChangeReceiver? = null

    override fun onDestroy() {
        if (!adsstatus) {
            adView?.destroy()
            mAdView?.destroy()
        }
        // socAudioStateReceiver is lazy, so this resolves to the same instance that onCreate
        // registered.
        unregisterReceiver(socAudioStateReceiver)
        stateChange?.let { BluetoothStateReceiver.getInstance(audioManager).unregisterStateChangeReceiver(it) }
        super.onDestroy()
    }

    override fun onPause() {
        if (!adsstatus) {
            mAdView?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!adsstatus) {
            mAdView?.resume()
        }
    }

var mAdView: com.google.android.gms.ads.AdView? = null
/**
 * Computes the banner width in dp from the container's pixel width, e.g. a 1080 px container at
 * density 2.75 gives (1080 / 2.75).toInt() = 392 dp.
 */
private fun getAdSize(): AdSize {
    // Determine the screen width (less decorations) to use for the ad width.
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val density = outMetrics.density
    var adWidthPixels = binding.adViewContainer.width.toFloat()

    // If the ad hasn't been laid out, default to the full screen width
    if (adWidthPixels == 0f) {
        // Before layout the container reports width 0, so the whole screen width stands in.
        adWidthPixels = outMetrics.widthPixels.toFloat()
    }
    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        SubscribePerrfrences.init(this)
        // readbool returns a nullable value; the !! relies on it falling back to the given default
        // false.
        adsstatus= SubscribePerrfrences.readbool("status",false)!!
        if (adsstatus) {
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE

        } else {

            // The ad view is added now, but its size needs the container's laid-out width, so unit
            // id, size and request are set inside the layout listener.
            MobileAds.initialize(this) { }
            mAdView = com.google.android.gms.ads.AdView(this)
            binding.adViewContainer.addView(mAdView)
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    // The unit id and size must be set before loadAd is called.
                    mAdView!!.adUnitId = getString(R.string.banner)
                    val adSize = getAdSize()
                    mAdView!!.setAdSize(adSize)
                    val adRequest = AdRequest.Builder().build()
                    mAdView!!.loadAd(adRequest)
                    // The container is shown only once an ad loads and hidden again if loading
                    // fails.
                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            binding.adViewContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            binding.adViewContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }

        binding.videolist.setOnClickListener {
            startActivity(Intent(this, AudioList::class.java))
        }

        binding.back.setOnClickListener { finish() }
        // audioManager has to be set before registerBluetoothSCOListener, which passes it to
        // BluetoothStateReceiver.getInstance.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        registerBluetoothSCOListener()

        binding.info.setOnClickListener {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.infodialog)
            // The dialog closes on back or either close control, but not on a touch outside it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val closeButton = dialog.findViewById<Button>(R.id.closebutton)
            val close = dialog.findViewById<ImageView>(R.id.close)
            closeButton.setOnClickListener { dialog.dismiss() }
            close.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }




        binding.startstop.setOnClickListener {
            if (checkrec) {

                binding.recordinganim.loop(false)
                // Stop branch: the UI goes back to idle first, whether or not stopping the
                // recorder succeeds.
                binding.startstop.text = "Start Recording"

                checkrec = false
                // A recording still waiting for the SCO link must not start once the link changes.
                scostartmic = false
                scostopmic = false
                // The SCO link is released before the recorder is stopped, so the headset mic is
                // freed even if stop throws.
                audioManager?.stopBluetoothSco()
                // If stop throws, the recorder is still released and the failure is shown;
                // audiofile keeps the previous recording, so the play button plays the older file.
                try {
                    mediaRecorder!!.stop()
                    mediaRecorder!!.reset()
                    mediaRecorder!!.release()
                    audiofile = File(audiofilepath)
                    showToast("Recording Ended")
                } catch (e: Exception) {
                    mediaRecorder?.release()
                    showToast("Recording Failed Try Again\nThanks for Using our Apps .")
                }

            } else {
                // Start branch: the UI switches to the recording state before startRecord, and
                // doRecord's failure paths switch it back.
                binding.recordinganim.playAnimation()
                binding.recordinganim.loop(true)
                binding.recordinganim.speed = 1f
                checkrec = true
                binding.startstop.text = "Stop Recording"
                startRecord()
            }
        }
        binding.playcurrent.setOnClickListener {
            if (audiofile != null) {
                // Disabled so only one playback runs at a time; play re-enables it on completion
                // or error.
                binding.playcurrent.isEnabled = false
                play(audiofile?.absolutePath!!)
            } else {
                showToast(
                    "No audio Files to Play" +
                            "\n" + "Before Playing Record Audio with Wireless Mic ."
                )
            }
        }

        // This receiver drives pending recordings; registerBluetoothSCOListener registers a
        // different receiver for the same action.
        registerReceiver(
            socAudioStateReceiver,
            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        )

        // bluetoothAdapter must be set before bluetoothSetting, which reads it immediately.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        bluetoothSetting()
    }

    private val socAudioStateReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Forwards SCO link changes so a pending recording can start
                when (intent?.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    AudioManager.SCO_AUDIO_STATE_CONNECTED -> onSocStateChanged(true)
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> onSocStateChanged(false)
                }
            }
        }
    }

    /**
     * Starts recording now only if the SCO link already matches the mic switch; otherwise it
     * changes the link and leaves doRecord to onSocStateChanged. For example, switch on with SCO
     * off starts SCO and waits, switch off with SCO on stops SCO and waits, and any matching pair
     * records at once.
     */
    private fun startRecord() {
        val am = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (am != null) {
            if (binding.miconoff.isChecked && !am.isBluetoothScoOn) {
                scostartmic = true
                am.startBluetoothSco()
            } else if (!binding.miconoff.isChecked && am.isBluetoothScoOn) {
                scostopmic = true
                am.stopBluetoothSco()
            } else {
                doRecord()
            }
        } else {
            // The cast is safe-typed, so a failed service lookup ends here with a message instead
            // of recording.
            showToast("Can't record ,Try Again")
        }
    }

    /**
     * Each pending flag clears only on its matching state. A disconnect that arrives while waiting
     * to connect leaves scostartmic set, so the recording starts on a later connect.
     */
    internal fun onSocStateChanged(enable: Boolean) {
        if (scostartmic) {
            if (enable) {
                scostartmic = false
                doRecord()
            }
        }
        if (scostopmic) {
            if (!enable) {
                scostopmic = false
                doRecord()
            }
        }
    }

    /**
     * Sets up and starts a MediaRecorder on the MIC source. SCO routing, not the source setting,
     * decides whether the headset or phone mic is heard, and the toast reports which one is
     * active.
     */
    private fun doRecord() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager!!.isBluetoothScoOn) {
            showToast("Start Recording with\nWireless Mic")
        } else {
            showToast("Start Recording with\nMobile Mic")
        }
        // Called directly or from the SCO broadcast; in both cases the start/stop button ends up
        // enabled.
        binding.startstop.isEnabled = true
        try {
            val myDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "/Mic Recording"
            )
            try {
                if (!myDir.exists()) {
                    myDir.mkdirs()
                }
            } catch (e: Exception) {
                Log.e("Rowan", e.toString())
            }
            // If the folder could not be created, no recorder is set up: the failure is shown and
            // the screen returns to idle.
            if (myDir.exists()) {
                try {
                    // Files are named with the pattern yyyyMMdd_HHmmss, so recordings sort by
                    // their start time.
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().time)
                    mediaRecorder = MediaRecorder()
                    // MediaRecorder requires this order: source, then output format, then encoder
                    // and sampling rate, then output file, all before prepare.
                    mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                    mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    // 16000 Hz sampling rate.
                    mediaRecorder!!.setAudioSamplingRate(16000)
                    audiofilepath =
                        myDir.absolutePath + File.separator + timeStamp + ".mp3"
                    mediaRecorder!!.setOutputFile(audiofilepath)
                } catch (e: Exception) {
                    // A failure while configuring is only logged; whether recording goes ahead is
                    // decided by prepare and start below.
                    Log.e("Ellis 2221", e.toString())
                }
                try {
                    // On an IOException from prepare the SCO link and the recorder are released
                    // and the UI returns to idle, the same as after stopping.
                    mediaRecorder!!.prepare()
                } catch (ise: IOException) {
                    Log.e("Ellis 1", ise.toString())
                    audioManager!!.stopBluetoothSco()
                    mediaRecorder!!.release()
                    checkrec = false
                    binding.startstop.text = "Start Recording"
                    binding.recordinganim.loop(false)
                    showToast("Recording Failed Try Again\nThanks for Using our Apps .")
                    return
                }
                try {
                    mediaRecorder!!.start()
                } catch (ise: Exception) {
                    // start() throws a RuntimeException when the mic cannot be opened; a recorder
                    // that never started is reset, not stopped.
                    Log.e("Ellis 1", ise.toString())
                    audioManager!!.stopBluetoothSco()
                    mediaRecorder!!.reset()
                    mediaRecorder!!.release()
                    checkrec = false
                    binding.startstop.text = "Start Recording"
                    binding.recordinganim.loop(false)
                    showToast("Recording Failed Try Again\nThanks for Using our Apps .")
                    return
                }
            } else {
                // Reached when the Music folder could not be created; no recorder exists, so only
                // SCO and the UI are reset.
                audioManager!!.stopBluetoothSco()
                checkrec = false
                binding.startstop.text = "Start Recording"
                binding.recordinganim.loop(false)
                showToast("Recording Failed Try Again\nThanks for Using our Apps .")
            }
        } catch (e: Exception) {
            // Any other exception is only logged.
            Log.e("Audio", e.toString())
        }
    }

    /**
     * Creates a new MediaPlayer for each call and prepares it synchronously. The completion
     * listener or the catch block releases it and re-enables the play button, so exactly one of
     * them runs per player.
     */
    private fun play(path: String) {
        val mPlayer = MediaPlayer()
        mPlayer.setOnCompletionListener {
            mPlayer.release()
            binding.playcurrent.isEnabled = true
            showToast(
                "Playing Ended\n"
            )
        }
        try {
            mPlayer.setDataSource(path)
            mPlayer.prepare()
            mPlayer.start()
            showToast(
                "Now Playing: " + path + "\n"
            )
        } catch (e: Exception) {
            Log.e("Looog 3", e.toString())
            binding.playcurrent.isEnabled = true
            showToast("Playback Failed Try Again\nThanks for Using our Apps .")
            mPlayer.release()
        }
    }

    /**
     * Every message uses the long toast duration.
     */
    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }


    /**
     * Ends the activity directly, the same as the back button on screen.
     */
    override fun onBackPressed() {
        finish()
    }

    fun registerBluetoothSCOListener() {
        // ACTION_SCO_AUDIO_STATE_UPDATED is a sticky broadcast, so registerReceiver returns the
        // last such intent, and that seeds mScoAudioConnected before any callback arrives.
        val filter = IntentFilter()
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        // Adds headset battery-level broadcasts to the same receiver, which forwards them to
        // batteryLevelChanged.
        filter.addAction("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")

        val intent =
            registerReceiver(BluetoothStateReceiver.getInstance(audioManager), filter)
        if (intent != null) {
            mScoAudioConnected = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) == AudioManager.SCO_AUDIO_STATE_CONNECTED
        }
        BluetoothStateReceiver.getInstance(audioManager)!!
            .registerStateChangeReceiver(object : BluetoothStateReceiver.StateChangeReceiver {

                override fun bluetoothDeviceConnectionStateChange(isConnected: Boolean) {
                    mBluetoothDeviceConnected = isConnected
                }

                override fun scoAudioConnectionStateChange(isConnected: Boolean) {
                    mScoAudioConnected = isConnected
                }

                override fun batteryLevelChanged(batteryLevel: Int?) {
                    // The label is updated through runOnUiThread. A level of 80 shows "80%", and a
                    // null level shows "null%".
                    runOnUiThread {
                        binding.batterylevel.text = "$batteryLevel%"

                    }
                }
            }.also { stateChange = it })

    }

    fun bluetoothSetting() {


        // The switch state is set before its listener is attached, so this initial setting does
        // not trigger an enable or disable request.
        if (bluetoothAdapter == null) {
            binding.bluetoothswitch.isChecked = false
            Toast.makeText(
                this,
                "Bluetooth Hardware Not Available" + "\n" + "Try with different Mobile .",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (bluetoothAdapter!!.isEnabled) {
                binding.bluetoothswitch.isChecked = true
            } else {
                Toast.makeText(
                    this,
                    "Bluetooth Hardware Not Available" + "\n" + "Try with different Mobile .",
                    Toast.LENGTH_SHORT
                ).show()
                binding.bluetoothswitch.isChecked = false
            }
        }
        binding.bluetoothswitch.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // Turning on goes through the system prompt, and the result is not awaited, so the
                // getmicConnected call below can still see Bluetooth off.
                if (bluetoothAdapter?.isEnabled == false) {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityForResult(intent, enabling)
                    Toast.makeText(
                        this,
                        "Bluetooth Turned On" + "\n" + "Thanks for Using our Product",
                        Toast.LENGTH_SHORT
                    ).show()
                    getmicConnected()
                }
            } else {
                if (bluetoothAdapter?.isEnabled == true) {
                    // Turning off calls adapter.disable() directly instead of showing a prompt.
                    bluetoothAdapter!!.disable()
                    Toast.makeText(
                        this,
                        "Bluetooth Turned Off" + "\n" + "Thanks for Using our Product",
                        Toast.LENGTH_SHORT
                    ).show()
                    getmicConnected()

                }
            }
        }
        // Initial scan that sets the connect label when the screen opens.
        getmicConnected()
        binding.connect.setOnClickListener {
            // Decides from its own label, which only getmicConnected sets.
            if (binding.connect.text.toString() == "Connected") {
                Toast.makeText(
                    this,
                    "Already Connected",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }
    }

    /**
     * Scans the paired devices and sets the label to "Connected" when a bonded device's class is
     * one of the listed audio/video classes. The same match records the device's address and makes
     * it bluetoothDevice, so after the loop that holds the last match. Any exception, for example
     * from the !! on a missing adapter, is swallowed and the label keeps its previous text.
     */
    fun getmicConnected() {
        try {
            // Paired devices are read before the enabled check, so a failure here also skips all
            // label updates.
            paireddevice = bluetoothAdapter!!.bondedDevices
            if (bluetoothAdapter!!.isEnabled) {     //get paired device number greater than 0.
                if (paireddevice!!.size > 0) {
                    for (blu in paireddevice!!) {
                        val bluetoothClass = blu.bluetoothClass
                        if (blu.bondState == BluetoothDevice.BOND_BONDED) {
                            if (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VCR
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR
                                || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                            ) {

                                list.add(blu.address)
                                binding.connect.text = "Connected"
                                bluetoothDevice = blu


                            }
                        } else {
                            // A non-bonded entry resets the label to "Disconnected" even after an
                            // earlier match, so the final text depends on iteration order.
                            binding.connect.text = "Disconnected"
                            Toast.makeText(applicationContext,
                                "No Bluetooth Device Connected" + "\n" + "Connect Bluetooth Device.",
                                Toast.LENGTH_SHORT).show()

                        }
                    }
                } else {
                    // With Bluetooth on but no paired devices at all, the label shows
                    // "Disconnected" and a toast asks the user to connect a device.
                    binding.connect.text = "Disconnected"
                    Toast.makeText(applicationContext,
                        "No Bluetooth Device Connected" + "\n" + "Connect Bluetooth Device.",
                        Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                // With Bluetooth off the label always shows "Disconnected", whatever devices are
                // paired.
                binding.connect.text = "Disconnected"
                Toast.makeText(applicationContext,
                    "Bluetooth not On" + "\n" + "Before Using App you Must on Bluetooth",
                    Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {


        }

    }


}
