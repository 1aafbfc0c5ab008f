/*
 * Runs the screen that either streams the microphone live through AudioLive or records it to a 3GP
 * file with MediaRecorder; the record switch chooses between the two. A tap on startmic starts the
 * chosen path: the live path registers the noisy receiver, calls AudioBroadCastStart and
 * TimerCount, and a later tap undoes these in reverse and cancels the timer. The noise and quality
 * switches change MicMode or quality, and they restart a running live stream because AudioLive
 * reads both only when it is built. The activity also shows Bluetooth on/off state, a bonded audio
 * device and the battery level reported through BluetoothStateReceiver. It loads an AdMob banner,
 * with a Facebook banner as fallback, unless the stored "status" flag is set. isEnableRecording,
 * startstop, recordondevice and the seconds, minute and hour counters are shared by every start
 * and stop path.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.mic

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.battery.BluetoothStateReceiver
import com.ElteTra.smartbluetoothmicspeaker.databinding.MicBinding
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.mic.utils.AudioLive
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

import java.io.File
import java.util.Timer
import java.util.TimerTask

class Mic : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every view reference
     * in the activity goes through this one binding.
     */
    val binding by lazy { MicBinding.inflate(layoutInflater) }


    /**
     * Last bonded device whose class matched the audio list in getmicConnected; later matches
     * replace earlier ones.
     */
    var bluetoothDevice: BluetoothDevice? = null

    /**
     * In file-record mode, true means the next startmic tap starts MediaRecorder; the record
     * switch sets it and each start or stop flips it.
     */
    var recordstartstop = false
    /**
     * Created in onCreate, set to null after a stop or a failed start, and created again by
     * AudioRecordStart when null.
     */
    var mediarecorder: MediaRecorder? = null
    var outputFile: String? = null
    var audioLive: AudioLive? = null
    /**
     * Elapsed-time counters. They change only inside the block that TimerCount posts to the main
     * thread, and every stop path zeroes them.
     */
    var seconds = 0
    var minute = 0
    var hour = 0
    /**
     * Live-stream state: 0 when idle and 1 while running. startmic toggles it in live mode, and
     * the switch restarts set it back to 1.
     */
    var startstop = 0
    /**
     * Passed to the AudioLive constructor. It is 10 by default and 2 when the quality switch is
     * checked, and it is read only when a stream starts.
     */
    private var quality = 10
    /**
     * 1 while the record switch is checked. In that state the noise and quality switches ignore
     * changes, and startmic drives MediaRecorder instead of AudioLive.
     */
    var recordondevice = 0

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> audiomanager!!.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    AudioManager.FLAG_SHOW_UI
                )
                Intent.ACTION_HEADSET_PLUG -> {
                    intent.getIntExtra("state", 0)
                }
            }
        }
    }

    var bluetoothAdapter: BluetoothAdapter? = null
    var audiomanager: AudioManager? = null
    var audiorecord: AudioRecord? = null
    var audiotrack: AudioTrack? = null
    var amanager: AudioManager? = null
    /**
     * A new Timer is made by every TimerCount call, because a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    var timer: Timer? = null
    /**
     * ech and qua hold the current noise and quality settings; ech decides whether unchecking the
     * noise switch falls back to the plain MIC source.
     */
    var ech = false
    var qua = false

    /**
     * Audio source handed to AudioLive; onCreate overwrites this default according to the API
     * level.
     */
    var MicMode = MediaRecorder.AudioSource.MIC

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // bluetoothAdapter is null on devices without Bluetooth; the resulting exception is
        // caught, so the label keeps its earlier text.
        try {
            if (bluetoothAdapter!!.isEnabled) {
                binding.bluetoothstatus.setText("BT is ON")
            }
        } catch (e: Exception) {
        }
        // Ads exist only when adsstatus is false, so the AdMob view is resumed only in that case.
        if (!adsstatus) {
            mAdView?.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared first so that any code polling it sees the stream as stopped before
        // the AudioLive thread is joined below.
        isEnableRecording = false

        audiorecord?.stop()

        AudioBroadCastStop()

        if (!adsstatus) {
            adView?.destroy()
            mAdView?.destroy()
        }
        mediarecorder?.release()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when no stream ran or isNoise was false; that exception is
        // swallowed here.
        try {
            unregisterReceiver(myNoisyAudioStreamReceiver)
        } catch (e: Exception) {
        }
        // Removes this activity's listener from the shared BluetoothStateReceiver instance,
        // because the anonymous listener captures the activity and its binding.
        stateChange?.let { BluetoothStateReceiver.getInstance(audiomanager).unregisterStateChangeReceiver(it) }

    }

    override fun onPause() {
        // Leaving the screen stops the live stream flag and the AudioRecord before the ad view is
        // paused.
        isEnableRecording = false
        audiorecord?.stop()

        if (!adsstatus) {
            mAdView?.pause()
        }

        super.onPause()

    }

    /**
     * True when the stored "status" preference is set. In that case no ad views are created, and
     * onResume, onPause and onDestroy skip them.
     */
    var adsstatus = false

    var adView: AdView? = null /*  Facebook ad*/
    var mAdView: com.google.android.gms.ads.AdView? = null /*  admob banner ad*/

    /**
     * Set on the first global layout pass so that the banner is configured and loaded only once.
     */
    var initialLayoutComplete = false
    /**
     * Whether the noisy receiver is registered together with the live stream; each register and
     * unregister call in the start and stop paths is guarded by it.
     */
    private var isNoise = true
    /**
     * Request code passed with ACTION_REQUEST_ENABLE.
     */
    val Enabling = 1

    private val list = ArrayList<String>() // addresses of paired audio devices

    var paireddevice: Set<BluetoothDevice>? = null
    var audiopath: String? = null

    /**
     * Builds an anchored adaptive banner size from the container width in dp, using the current
     * orientation.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adViewContainer!!.width.toFloat()
        // The container reports width 0 before it has been laid out, so the full screen width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels are converted to dp; for example, 1080 px at density 2.75 gives 392.7, which
        // truncates to 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)


        SubscribePerrfrences.init(this)
        // The default false means a missing preference shows ads.
        adsstatus = SubscribePerrfrences.readbool("status", false)!!
        if (adsstatus) {

            binding.bannerContainer!!.visibility = View.GONE
            binding.adViewContainer!!.visibility = View.GONE
        } else {
            // The initialization callback is empty; the banner load does not wait for it.
            MobileAds.initialize(this@Mic) { initializationStatus -> }
            mAdView = com.google.android.gms.ads.AdView(this@Mic)
            binding.adViewContainer!!.addView(mAdView)
            // The global layout listener fires on every layout pass. The flag limits the setup to
            // the first pass, when the container already has a measured width for getAdSize.
            binding.adViewContainer!!.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    mAdView!!.adUnitId = getString(R.string.banner)
                    val adSize = getAdSize()
                    mAdView!!.setAdSize(adSize)
                    val request = AdRequest.Builder().build()
                    mAdView!!.loadAd(request)
                    // AdMob banner first; the Facebook banner is the fallback when it fails
                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            binding.bannerContainer!!.visibility = View.GONE
                            binding.adViewContainer!!.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // On a failure the AdMob container is hidden, and a Facebook banner of
                            // height 50 is built and loaded in the other container.
                            binding.bannerContainer!!.visibility = View.VISIBLE
                            binding.adViewContainer!!.visibility = View.GONE
                            adView = AdView(
                                this@Mic,
                                getString(R.string.facebook_banner),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50
                            )
                            binding.bannerContainer!!.addView(adView)
                            adView!!.loadAd()
                        }

                        override fun onAdClicked() {}

                        override fun onAdClosed() {}

                        override fun onAdOpened() {}
                    }
                }
            }
        }

        try {

            val f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

            // Recordings go to a "Mic Recording" folder under the public Music directory; mkdirs
            // creates any missing parent folders too.
            audiopath = f!!.absolutePath + "/Mic Recording"

            val dir = File(audiopath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Created here so that the first AudioRecordStart reuses this recorder together with
            // the file name set just below.
            mediarecorder = MediaRecorder()


            // The name is "recording<current millis>.3gp". A recording after a stop gets a new
            // recorder and name in AudioRecordStart.
            outputFile = audiopath + "/recording" + System.currentTimeMillis() + ".3gp"

        } catch (e: Exception) {
            Log.e("owen a", e.toString())
        }
        // Must be set before registerBluetoothSCOListener, which passes it to
        // BluetoothStateReceiver.getInstance.
        audiomanager = getSystemService(AUDIO_SERVICE) as AudioManager
        registerBluetoothSCOListener()
        // getDefaultAdapter returns null on hardware without Bluetooth; bluetoothSetting and
        // BluetoothChecking handle that null.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        bluetoothSetting()
        volumeSetting()
        backSetting()


        try {
            amanager = this.getSystemService(AUDIO_SERVICE) as AudioManager
            // Routes audio to the loudspeaker rather than the earpiece.
            amanager!!.isSpeakerphoneOn = true
            val thread: Thread = object : Thread() {
                override fun run() {
                }
            }
            thread.start()
        } catch (e: Exception) {
            Log.e("owen j", e.toString())
        }


        try {
            BluetoothChecking()

        } catch (e: Exception) {
            Log.e("Owen k", e.toString())
        }
        // Picks the default capture path. Above API S (for example API 33) it uses plain MIC with
        // no noisy receiver; on S and below it uses VOICE_COMMUNICATION and registers the noisy
        // receiver with the stream.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            MicMode = MediaRecorder.AudioSource.MIC
            ech = false
            isNoise = false
        } else {
            MicMode = MediaRecorder.AudioSource.VOICE_COMMUNICATION
            ech = true
            isNoise = true
        }
        // Applies the noise setting unless file recording is active, then restarts a running live
        // stream so that AudioLive picks up the new MicMode.
        binding.noiseswitch?.setOnCheckedChangeListener { compoundButton, checked ->
            // The receiver was registered under the setting in force before this change.
            val noiseRegistered = isNoise
            if (recordondevice == 1) {
            } else {
                if (checked) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                        MicMode = MediaRecorder.AudioSource.MIC
                        ech = false
                        isNoise = false
                    } else {
                        MicMode = MediaRecorder.AudioSource.VOICE_COMMUNICATION
                        ech = true
                        isNoise = true
                    }
                } else {
                    // Unchecking changes the setup only when ech is true. Above API S the mode is
                    // already MIC, so unchecking leaves it as it is.
                    if (ech) {
                        MicMode = MediaRecorder.AudioSource.MIC
                        ech = false
                        isNoise = false
                    }
                }

                // restart the live stream so the new mode takes effect
                if (isEnableRecording) {
                    binding.startmic!!.loop(false)
                    AudioBroadCastStop()
                    try {
                        // Uses the value captured before the change. For example, on API S or
                        // below, unchecking sets isNoise to false, but the receiver registered
                        // earlier must still be removed.
                        if (noiseRegistered) unregisterReceiver(myNoisyAudioStreamReceiver)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // timer was created by the TimerCount call that started this stream.
                    timer!!.cancel()
                    seconds = 0
                    minute = 0
                    hour = 0
                    binding.timer.setText("00:00:00")
                    binding.speaker!!.loop(false)
                    binding.recordswitch?.isEnabled = true
                    startstop = 0

                    try {
                        // AudioBroadCastStop has just cleared isEnableRecording, so the else
                        // branch runs and the stream restarts with the new settings.
                        if (isEnableRecording) {
                        } else {
                            if (isNoise) registerReceiver(
                                myNoisyAudioStreamReceiver,
                                intentFilter
                            )
                            AudioBroadCastStart()
                            TimerCount()

                            binding.startmic?.playAnimation()
                            binding.startmic?.loop(true)

                            binding.startmic?.speed = 2f
                            binding.speaker!!.playAnimation()
                            binding.speaker!!.loop(true)
                            binding.speaker!!.speed = 2f

                        }
                        // The record switch stays disabled while a live stream runs, so the mode
                        // cannot change mid-stream.
                        binding.recordswitch?.isEnabled = false

                    } catch (ignored: Exception) {
                    }
                    startstop = 1
                }
            }
        }
        quality=10
        qua = false

        // Follows the same restart sequence as the noise switch. Here isNoise is unchanged, so it
        // can guard the unregister call directly.
        binding.qualityswitch?.setOnCheckedChangeListener { compoundButton, checked ->
            if (recordondevice == 1) {

            } else {
                if (checked) {
                    quality = 2
                    qua = true
                } else {
                    quality = 10
                    qua = false
                }
                // restart the live stream so the new quality takes effect
                if (isEnableRecording) {
                    binding.startmic!!.loop(false)
                    AudioBroadCastStop()
                    try {
                        if (isNoise) unregisterReceiver(myNoisyAudioStreamReceiver)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timer!!.cancel()
                    seconds = 0
                    minute = 0
                    hour = 0
                    binding.timer.setText("00:00:00")
                    binding.speaker!!.loop(false)
                    binding.recordswitch?.isEnabled = true
                    startstop = 0

                    try {
                        if (isEnableRecording) {
                        } else {
                            if (isNoise) registerReceiver(
                                myNoisyAudioStreamReceiver,
                                intentFilter
                            )
                            AudioBroadCastStart()
                            TimerCount()

                            binding.startmic?.playAnimation()
                            binding.startmic?.loop(true)

                            binding.startmic?.speed = 2f
                            binding.speaker!!.playAnimation()
                            binding.speaker!!.loop(true)
                            binding.speaker!!.speed = 2f

                        }
                        binding.recordswitch?.isEnabled = false

                    } catch (ignored: Exception) {
                    }
                    startstop = 1
                }
            }
        }
        // Checking the switch selects file-record mode and arms the next startmic tap to start
        // recording.
        binding.recordswitch?.setOnCheckedChangeListener { compoundButton, checked -> recordondevice = if (checked) 1 else 0; recordstartstop = checked }
        binding.startmic?.setOnClickListener { view ->
            try {
                if (recordondevice == 1) {
                    if (recordstartstop) {
                        // When the start fails, recordstartstop stays true, so the next tap tries
                        // again.
                        if (!AudioRecordStart()) return@setOnClickListener
                        recordstartstop = false
                        binding.startmic?.isEnabled = false
                        binding.startmic?.isEnabled = true
                        binding.startmic?.loop(true)
                        binding.startmic?.playAnimation()
                        binding.startmic?.speed = 2f
                        // The speaker animation is switched to the recording animation while the
                        // file is being written.
                        binding.speaker?.setAnimation(R.raw.micrecording)
                        binding.speaker!!.playAnimation()
                        binding.speaker!!.loop(true)
                        binding.speaker!!.speed = 2f
                        recordondevice = 1
                    } else {
                        // Stops and saves the file, halts the animations and resets the timer
                        // display.
                        AudioRecordStop()
                        binding.startmic?.loop(false)
                        binding.speaker!!.loop(false)
                        binding.startmic?.isEnabled = true
                        binding.startmic?.isClickable = true
                        binding.startmic?.loop(false)
                        recordondevice = 0
                        // timer was created by TimerCount inside the successful AudioRecordStart.
                        timer!!.cancel()
                        seconds = 0
                        minute = 0
                        hour = 0
                        binding.timer.setText("00:00:00")
                        recordstartstop = true
                    }
                } else {
                    // Live mode: startstop 0 starts the stream, and 1 stops it.
                    if (startstop == 0) {
                        try {
                            if (isEnableRecording) {
                            } else {
                                // The receiver is registered before the stream starts, so an audio
                                // route change during the stream is handled.
                                if (isNoise) registerReceiver(
                                    myNoisyAudioStreamReceiver,
                                    intentFilter
                                )
                                Log.e("a1", "a1")

                                AudioBroadCastStart()
                                TimerCount()
                                binding.startmic?.playAnimation()
                                binding.startmic?.loop(true)
                                binding.startmic?.speed = 2f
                                binding.speaker!!.playAnimation()
                                binding.speaker!!.loop(true)
                                binding.speaker!!.speed = 2f
                            }
                            binding.recordswitch?.isEnabled = false
                        } catch (ignored: Exception) {
                        }
                        startstop = 1
                    } else {
                        // Stops in reverse order of the start: animation, stream, receiver, then
                        // timer and counters.
                        binding.startmic.loop(false)
                        AudioBroadCastStop()

                        try {
                            if (isNoise) unregisterReceiver(myNoisyAudioStreamReceiver)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Log.e("a2", "a2")
                        timer!!.cancel()
                        seconds = 0
                        minute = 0
                        hour = 0
                        binding.timer.setText("00:00:00")
                        binding.speaker!!.loop(false)
                        // The record switch is re-enabled only once the live stream is stopped.
                        binding.recordswitch?.isEnabled = true
                        startstop = 0
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun backSetting() {
        // The back control closes this activity.
        binding.back?.setOnClickListener { v ->
            finish()
        }
    }

    fun volumeSetting() {
        binding.volumesetting?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                try {
                    // The progress value is used directly as the STREAM_MUSIC volume index, and
                    // flags 0 shows no system volume UI.
                    audiomanager!!.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0)
                } catch (e: Exception) {
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun recordAndPlay() {
        try {
            val shortArray = ShortArray(1024)
            amanager!!.mode = AudioManager.MODE_IN_COMMUNICATION
            while (true) {
                if (isEnableRecording) {
                    val d = audiorecord!!.read(shortArray, 0, 1024)
                    audiotrack!!.write(shortArray, 0, d)
                }
            }
        } catch (t: Exception) {
            Log.e("owen i", t.toString())
        }
    }

    @SuppressLint("MissingPermission")
    private fun BluetoothChecking() {
        try {
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter!!.isEnabled) {
                    binding.bluetoothstatus.setText("BT is ON")
                }
                if (!bluetoothAdapter!!.isEnabled) {
                    binding.bluetoothstatus.setText("BT is OFF")
                    Toast.makeText(
                        this,
                        "Please Turn On Bluetooth & Connect Bluetooth to Speaker",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: Exception) {
        }
    }


    private fun StartRecordTrck() {
        try {
            var buffersize =
                AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            audiorecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffersize
            )
            AcousticEchoCanceler.isAvailable()
            buffersize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            audiotrack = AudioTrack(
                AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, buffersize, AudioTrack.MODE_STREAM
            )
        } catch (e: Exception) {
            Log.e("owen t", "PaulDrake")
        }
    }

    /**
     * MediaRecorder.stop() throws a RuntimeException when no audio was captured; that is caught
     * here. After release the recorder is nulled; the next AudioRecordStart makes a new one.
     */
    private fun AudioRecordStop() {
        try {
            if (mediarecorder != null) {
                try {
                    mediarecorder!!.stop()
                    mediarecorder!!.release()
                    mediarecorder = null
                    // The display is reset only after stop() and release() succeed.
                    binding.timer.setText("00:00:00")
                    Toast.makeText(applicationContext, "Audio saved successfully", Toast.LENGTH_LONG).show()
                } catch (e: RuntimeException) {
                    Log.e("owen r", e.toString() + "PaulDrake")
                }
            }
        } catch (e: Exception) {
            Log.e("owen w", e.toString() + "PaulDrake")
        }
    }

    /**
     * MediaRecorder requires this order: source, format, encoder, file, then prepare and start.
     * The timer starts only if start() did not throw. Returns false when nothing is recorded.
     */
    private fun AudioRecordStart(): Boolean {
        try {
            // A new recorder also gets a new time-stamped name, so each recording after a stop
            // writes its own file, for example recording1700000000000.3gp.
            if (mediarecorder == null) {
                mediarecorder = MediaRecorder()
                outputFile = audiopath + "/recording" + System.currentTimeMillis() + ".3gp"
            }
            mediarecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediarecorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            mediarecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediarecorder!!.setOutputFile(outputFile)
            try {
                mediarecorder!!.prepare()
                mediarecorder!!.start()
                TimerCount()
            } catch (e: Exception) {
                // prepare() throws IOException when the file cannot be written, start()
                // IllegalStateException when the mic cannot be opened.
                mediarecorder!!.release()
                mediarecorder = null
                Toast.makeText(applicationContext, "Recording Failed Try Again", Toast.LENGTH_SHORT).show()
                return false
            }
            Toast.makeText(
                applicationContext,
                "Recording started...",
                Toast.LENGTH_SHORT
            ).show()
            return true

        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Filter for the noisy receiver; it matches only ACTION_AUDIO_BECOMING_NOISY.
     */
    var intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    /**
     * One instance is reused, so the unregister calls in the stop paths always target the same
     * receiver that the start paths registered.
     */
    private val myNoisyAudioStreamReceiver = noisyReceiver()

    /**
     * Reacts when audio output is about to leave headphones or a similar device, which is what
     * ACTION_AUDIO_BECOMING_NOISY reports.
     */
    inner class noisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                    // Sets the music stream to index 15 with no flags, so no volume UI is shown.
                    audiomanager!!.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0)
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Sets the flag before starting, then builds a new AudioLive each time, so the current MicMode
     * and quality take effect.
     */
    private fun AudioBroadCastStart() {
        try {
            isEnableRecording = true
            audioLive = AudioLive(MicMode, quality, this)
            audioLive!!.start()
        } catch (e: Exception) {
            Log.e("owen h", e.toString())
        }
    }

    var isEnableRecording = false
    /**
     * Clears both this activity's flag and the AudioLive.isrecord flag, then join() blocks the
     * calling thread until the live thread has ended.
     */
    private fun AudioBroadCastStop() {
        try {
            isEnableRecording = false
            AudioLive.isrecord = false
            try {
                // If no stream was ever started, audioLive is null; the resulting exception is
                // caught by the outer handler.
                audioLive!!.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts a once-a-second ticker that updates the elapsed-time label.
     */
    private fun TimerCount() {
        try {
            // A daemon thread, so the timer does not keep the process alive; the first argument
            // only names the thread.
            timer = Timer("hello", true)
            // The first tick comes after 1000 ms, then one every 1000 ms until cancel() is called.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer thread, so the counter changes and the view
                    // update are posted to the main thread.
                    binding.timer!!.post {
                        seconds++
                        if (seconds == 60) {
                            seconds = 0
                            minute++
                        }
                        if (minute == 60) {
                            minute = 0
                            hour++
                        }
                        // Pads values below 10 with a leading zero; hour 0, minute 5 and second 7
                        // display as "00 : 05 : 07".
                        binding.timer.setText(
                            (if (hour > 9) hour else "0$hour").toString() + " : " +
                                    (if (minute > 9) minute else "0$minute") + " : " +
                                    if (seconds > 9) seconds else "0$seconds"
                        )

                    }
                }
            }, 1000, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Set by the BluetoothStateReceiver callbacks registered in registerBluetoothSCOListener.
     */
    var mBluetoothDeviceConnected = false

    /**
     * Seeded from the sticky SCO intent at registration, then kept current by the callback.
     */
    var mScoAudioConnected = false
    private var stateChange: BluetoothStateReceiver.StateChangeReceiver? = null

    fun registerBluetoothSCOListener() {
        /*
        * Checking the connected state of the bluetooth during registration.
        * */
        val filter = IntentFilter()
        // The shared receiver listens for SCO audio state changes and for device battery level
        // broadcasts.
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        filter.addAction("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
        // ACTION_SCO_AUDIO_STATE_UPDATED is sticky, so registerReceiver returns the last such
        // intent, or null when none has been sent.
        val intent = registerReceiver(BluetoothStateReceiver.getInstance(audiomanager), filter)
        if (intent != null) {
            // A missing extra gives -1, which does not match SCO_AUDIO_STATE_CONNECTED, so the
            // flag becomes false.
            mScoAudioConnected = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) == AudioManager.SCO_AUDIO_STATE_CONNECTED
        }
        /*
         * Real-time monitoring of bluetooth connection status.
         * */
        BluetoothStateReceiver.getInstance(audiomanager)!!
            .registerStateChangeReceiver(object : BluetoothStateReceiver.StateChangeReceiver {
                // This listener is kept in stateChange so that onDestroy can remove it from the
                // shared instance.
                override fun bluetoothDeviceConnectionStateChange(bluetoothDeviceConnected: Boolean) {
                    mBluetoothDeviceConnected = bluetoothDeviceConnected
                }

                override fun scoAudioConnectionStateChange(scoAudioConnected: Boolean) {
                    mScoAudioConnected = scoAudioConnected
                }

                override fun batteryLevelChanged(batteryLevel: Int?) {
                    // runOnUiThread keeps the label update on the main thread, whichever thread
                    // reports the level.
                    runOnUiThread {
                        binding.batterylevel!!.setText("$batteryLevel%")
                    }
                }
            }.also { stateChange = it })
    }

    @SuppressLint("MissingPermission")
    fun bluetoothSetting() {
        if (bluetoothAdapter == null) {
            binding.bluetoothswitch.isChecked = false
            Toast.makeText(
                this,
                "Bluetooth Hardware Not Available" + "\n" + "Try with different Mobile .",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (!bluetoothAdapter!!.isEnabled) {
                Toast.makeText(
                    this,
                    "Bluetooth Hardware Not Available" + "\n" + "Try with different Mobile .",
                    Toast.LENGTH_SHORT
                ).show()
                binding.bluetoothswitch.isChecked = false
            } else binding.bluetoothswitch.isChecked = true
        }

        binding.bluetoothswitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (bluetoothAdapter?.isEnabled == false) {
                    // The status label and toast are updated right after the enable request is
                    // launched, without waiting for the user's answer.
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Enabling)
                    Toast.makeText(
                        this@Mic,
                        "Bluetooth Turned On" + "\n" + "Thanks for Using our Product",
                        Toast.LENGTH_SHORT
                    ).show()
                    getmicConnected()
                    binding.bluetoothstatus.setText("BT is ON")
                }
            } else {
                if (bluetoothAdapter?.isEnabled == true) {
                    // Turns the adapter off directly, then refreshes the device label.
                    bluetoothAdapter!!.disable()
                    Toast.makeText(
                        this.applicationContext,
                        "Bluetooth Turned Off" + "\n" + "Thanks for Using our Product",
                        Toast.LENGTH_SHORT
                    ).show()
                    getmicConnected()
                    binding.bluetoothstatus.setText("BT is OFF")
                }
            }
        }

        // Fills the connect button text and bluetoothDevice once at startup.
        getmicConnected()
        binding.connect!!.setOnClickListener { view ->
            if (binding.connect!!.text.toString() == "Connected") {
                Toast.makeText(this@Mic, "Already Connected", Toast.LENGTH_LONG).show()
            } else {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getmicConnected() {
        try {
            paireddevice = bluetoothAdapter!!.bondedDevices
            if (bluetoothAdapter!!.isEnabled) {
                // No bonded devices, or an adapter that is off, both set "Disconnected" and show a
                // toast.
                if (paireddevice!!.size > 0) {
                    for (device in paireddevice!!) {
                        val devicebt = device.bluetoothClass
                        if (device.bondState == BluetoothDevice.BOND_BONDED) {
                            when (devicebt.deviceClass) {
                                // Only these audio and video device classes count; for example, a
                                // bonded wearable headset matches, while a bonded phone falls to
                                // the empty else branch.
                                BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO, BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO, BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER, BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE, BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO, BluetoothClass.Device.AUDIO_VIDEO_VCR, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET, BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX, BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA, BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING, BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER, BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY, BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR, BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED -> {
                                    // The list is never cleared, so each call adds the matching
                                    // addresses again.
                                    list.add(device.address)
                                    binding.connect!!.text = "Connected"
                                    bluetoothDevice = device
                                }
                                else -> {
                                }
                            }
                        } else {
                            // A device that is listed but not in BOND_BONDED state sets
                            // "Disconnected" and shows a toast for each such device.
                            binding.connect!!.text = "Disconnected"
                            Toast.makeText(
                                applicationContext,
                                "No Bluetooth Device Connected" + "\n" + "Connect Bluetooth Device.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    binding.connect!!.text = "Disconnected"
                    Toast.makeText(
                        applicationContext,
                        "No Bluetooth Device Connected" + "\n" + "Connect Bluetooth Device.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                binding.connect!!.text = "Disconnected"
                Toast.makeText(
                    applicationContext,
                    "Bluetooth not On" + "\n" + "Before Using App you Must on Bluetooth",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
        }
    }
}
