/*
 * Runs a full-screen video recorder on the legacy android.hardware.Camera API with MediaRecorder,
 * saving MP4 files under DCIM/Mic Video. onCreate routes audio according to Mains.BluetoothFlag,
 * builds the frame-rate and bit-rate spinners and wires the buttons. onStart opens the camera,
 * attaches a CameraPreview to the layout's SurfaceView and builds the resolution, focus, exposure
 * and zoom controls. The spinners store only indices, which MediaRecorderPreperation turns into
 * recorder settings each time a recording starts. A CountDownTimer counts elapsed seconds in a
 * Time object that stopVideoRecording checks, and a counter kept in shared preferences under "n"
 * is advanced after each saved video.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.video

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.databinding.VideoBinding
import com.ElteTra.smartbluetoothmicspeaker.ui.Mains
import java.io.File
import java.io.IOException
import java.sql.Time
import java.text.DateFormat

// Shared between the preview and the pinch-zoom listener
var surfaceHolder: SurfaceHolder? = null
/**
 * Last pinch scale factor seen by ScaleListener.
 */
var mScaleFactor = 0f
/**
 * Camera whose zoom ScaleListener changes.
 */
var cameraControl: Camera? = null

/**
 * Keeps the screen's state in mutable fields, so the spinner and button listeners built in
 * onCreate and onStart share it with the recording methods.
 */
class Video : AppCompatActivity(), View.OnTouchListener {
    /**
     * Inflated on first access; setContentView uses its root, so every binding view refers to the
     * same inflated layout.
     */
    val binding: VideoBinding by lazy { VideoBinding.inflate(layoutInflater) }

    /**
     * Camera owned by this screen: opened in onStart or cameraChoice, unlocked for MediaRecorder
     * during preparation, locked again by MediaRecorderRelease and released by releaseCamera.
     */
    var controlcamera: Camera? = null
    /**
     * Non-null only between MediaRecorderPreperation and MediaRecorderRelease; onStop checks it
     * for null to decide whether the camera may be released.
     */
    var mediaRecorder: MediaRecorder? = null
    private var previewCamera: CameraPreview? = null
    var audioManager: AudioManager? = null
    var sharedPref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var path: String? = null
    var time: Time? = null
    var dateFormat: DateFormat? = null
    var filter: IntentFilter? = null
    var contect: Context? = null
    /**
     * True from startVideoRecording until a stop passes the 3-second guard; both record buttons,
     * onPause, onResume and onStop branch on it.
     */
    var recording = false
    /**
     * Default preview size read in onStart; resolution presets are checked against it, and index 0
     * of the resolution spinner records at exactly this size.
     */
    var height = 0;
    var width = 0;
    /**
     * Index into the frame-rate spinner, not a rate; MediaRecorderPreperation maps 0..3 to 15, 24,
     * 25 and 30 fps.
     */
    var framerate = 0
    /**
     * Bit-rate spinner index; 0..3 map to 10, 20, 30 and 40 million bits per second, and onCreate
     * selects index 2, so 30000000 is used unless the user changes it.
     */
    var bitRate = 2
    /**
     * Last accepted resolution spinner index, 0..5; a rejected preset puts the spinner back to it,
     * and MediaRecorderPreperation maps it to a video size.
     */
    var position = 0;
    /**
     * Focus spinner index last chosen in onStart's focus listener.
     */
    var focus = 3;
    var flagmessage = true

    var flagcameraflip = false
    /**
     * Set only when the one-hour tick ends a recording, so that stopVideoRecording starts the next
     * one straight after saving.
     */
    var flagcamerarecording = false
    /**
     * Set by FlipFrontCamera and FlipBackCamera to the facing of the camera id they last returned.
     */
    private var camerafront = false
    private var flasgstart = false
    /**
     * Torch state, so the flash buttons can toggle and stopVideoRecording and onStop can switch
     * the torch off.
     */
    var flashlight = false
    /**
     * True while the settings panel is hidden; each click on the settings icon or its layout flips
     * it.
     */
    var flagcamerasetting = true


    /**
     * Next counter value as text, computed in MediaRecorderPreperation and written to preference
     * "n" only when stopVideoRecording saves a video.
     */
    private var stringtxt = ""

    /**
     * Elapsed-time ticker created in onCreate, started by startVideoRecording and cancelled by
     * stopVideoRecording.
     */
    private var timer: CountDownTimer? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private val cameraZoomLevel = 5
    var cameraCurrentZoom = cameraZoomLevel
    private var brightness = 0

    private fun showInfoMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView so that no title bar is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Keeps the display awake for the length of a recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(binding.root)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // These locals shadow the width and height fields, which stay 0 until onStart reads the
        // camera preview size.
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        // Collects the ACL connect, disconnect-request and disconnect broadcast actions.
        filter = IntentFilter()
        filter!!.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter!!.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        filter!!.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)

        // init countdown save count file
        sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
        // Shared editor used by createDir and stopVideoRecording; each write is followed by
        // commit, which stores synchronously.
        editor = sharedPref!!.edit()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager


        // DCIM/Mic Video is created here and again in onStart and MediaRecorderPreperation; a
        // failed mkdirs is only logged.
        val rootDirecotry =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Mic Video")
        if (!rootDirecotry.exists()) if (!rootDirecotry.mkdirs()) Log.e(
            "Video",
            "failed to create directory"
        )

        // Audio routing for the recording session: with Mains.BluetoothFlag set, audio goes over
        // Bluetooth SCO with the speakerphone off; otherwise SCO is off and the speakerphone is
        // on. onDestroy applies its own routing on exit.
        if (Mains.BluetoothFlag) {
            binding.audio.setAnimation(R.raw.cameramic)
            binding.txtAudio.text = "Mic Audio Source"
            audioManager!!.isBluetoothScoOn = true
            audioManager!!.isSpeakerphoneOn = false
            audioManager!!.mode = AudioManager.MODE_NORMAL
            // Both routes call startBluetoothSco; they differ in the SCO and speakerphone flags
            // and in the mode, normal here and in-communication for the phone route.
            audioManager!!.startBluetoothSco()
            Log.i("BTFlag", "true")
        } else {
            binding.audio.setAnimation(R.raw.cameramobile)
            binding.txtAudio.text = "Mobile Audio Source"
            audioManager!!.isBluetoothScoOn = false
            audioManager!!.isSpeakerphoneOn = true
            audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager!!.startBluetoothSco()
        }

        // Seconds since the epoch; MediaRecorderPreperation replaces this first path with a fresh
        // timestamp for each recording.
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        path = "${rootDirecotry.absolutePath}/${timeStamp}Recording.mp4"
        dateFormat = java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // Elapsed-time counter shown in timertxt; only its hour, minute and second fields are read
        // or changed.
        time = Time(0, 0, 0)
        // 3600060 ms at one tick per second gives just over 3600 ticks, the same length as
        // setMaxDuration, so the hour check in onTick is reached before the timer would finish on
        // its own.
        timer = object : CountDownTimer(3600060, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The Date setter normalises overflow, so incrementing seconds past 59 rolls into
                // minutes and hours; e.g. 0:0:59 becomes 0:1:0 on the next tick.
                time!!.seconds = time!!.seconds + 1

                findViewById<TextView>(R.id.timertxt).text =
                    "" + time!!.hours + " : " + time!!.minutes + " : " + time!!.seconds
                // After 3600 ticks the counter reads 1:0:0; the flag makes stopVideoRecording open
                // a new file right after saving this one, so a long session is split into one-hour
                // parts.
                if (time!!.hours == 1) {
                    flagcamerarecording = true
                    stopVideoRecording()
                }
            }

            // Resets the counter to zero and hides the text; stopVideoRecording also calls this
            // directly.
            override fun onFinish() {
                findViewById<TextView>(R.id.timertxt).text = ""
                time = Time(0, 0, 0)
                findViewById<TextView>(R.id.timertxt).visibility = View.GONE

            }
        }
        contect = this
        recording = false
        // Seeds the "n" counter that MediaRecorderPreperation reads and increments.
        createDir()

        var spinner = findViewById<Spinner>(R.id.spinner3)
        var aadapter: ArrayAdapter<*>
        val optionsItem3 =
            arrayOf("15 (Low Fram Rate)", "24 (Film)", "25 (PAL)", "30 (NTSC)")
        aadapter = ArrayAdapter(this, R.layout.videospinner, optionsItem3)
        spinner.adapter = aadapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

                // Stores only the index, which MediaRecorderPreperation later turns into the frame
                // rate.
                framerate = position
                when (framerate) {
                    0 -> 15
                    1 -> 24
                    2 -> 25
                    3 -> 30
                    else -> {

                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Index 0, so recordings use 15 fps until another item is chosen.
        spinner.setSelection(0)

        spinner = findViewById<Spinner>(R.id.spinner4)
        val optionsItem4 =
            arrayOf(
                "10000000 (min quality/size)",
                "20000000",
                "30000000",
                "40000000 (max quality/size)"
            )
        aadapter = ArrayAdapter(this, R.layout.videospinner, optionsItem4)
        spinner.adapter = aadapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Stores only the index; MediaRecorderPreperation applies the matching bit rate.
                bitRate = position
                when (bitRate) {
                    0 -> 10000000
                    1 -> 20000000
                    2 -> 30000000
                    3 -> 40000000
                    else -> {

                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Index 2 makes 30000000 bits per second the default.
        spinner.setSelection(2)

        // The current camera is released first, because a legacy Camera cannot be opened again
        // while held; cameraChoice then opens the other facing and the flag is toggled. With the
        // flag false, the first click opens the front camera and sets the flag true; the next
        // click opens the back camera.
        binding.fliplayout.setOnClickListener {
            releaseCamera()
            if (flagcameraflip == true) {
                cameraChoice()
                flagcameraflip = false
            } else {
                cameraChoice()
                flagcameraflip = true
            }

        }
        // Same flip handler as fliplayout, bound to the icon itself.
        binding.flip.setOnClickListener {
            releaseCamera()
            if (flagcameraflip == true) {
                cameraChoice()
                flagcameraflip = false
            } else {
                cameraChoice()
                flagcameraflip = true
            }

        }

        // flagcamerasetting true means the panel is closed: a click shows the settings items,
        // hides miclayout and switches the icon to a close symbol; the next click reverses all of
        // it.
        binding.setting.setOnClickListener {
            if (flagcamerasetting == true) {
                binding.setting.setImageResource(R.drawable.camera_close)
                binding.settingtxt.text = "Close Settings"
                binding.laySettingsItems.visibility = View.VISIBLE
                binding.miclayout.visibility = View.GONE
                flagcamerasetting = false
            } else {
                flagcamerasetting = true
                binding.setting.setImageResource(R.drawable.camera_setting)
                binding.settingtxt.text = "Settings"
                binding.laySettingsItems.visibility = View.GONE
                binding.miclayout.visibility = View.VISIBLE

            }
        }


        // Same settings toggle, bound to the surrounding layout.
        binding.settinglayout.setOnClickListener {
            if (flagcamerasetting == true) {
                binding.setting.setImageResource(R.drawable.camera_close)
                binding.settingtxt.text = "Close Settings"
                binding.laySettingsItems.visibility = View.VISIBLE
                binding.miclayout.visibility = View.GONE
                flagcamerasetting = false
            } else {
                flagcamerasetting = true
                binding.setting.setImageResource(R.drawable.camera_setting)
                binding.settingtxt.text = "Settings"
                binding.laySettingsItems.visibility = View.GONE
                binding.miclayout.visibility = View.VISIBLE

            }
        }
        // Does nothing until a camera is open. The icon shows the action the next click takes, so
        // switching the torch on shows flash_off and "Flash OFF".
        binding.flashlayout.setOnClickListener {
            if (controlcamera == null) {
                return@setOnClickListener
            }
            if (flashlight == false) {
                try {
                    flashlight = true
                    val parameters: Camera.Parameters = controlcamera!!.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    controlcamera!!.parameters = parameters
                    binding.flashonoff.setImageResource(R.drawable.flash_off)
                    binding.flashtxt.text = "Flash OFF"
                } catch (_: Exception) {
                }
            } else {


                flashlight = false
                val parameters: Camera.Parameters = controlcamera!!.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                controlcamera!!.parameters = parameters
                binding.flashonoff.setImageResource(R.drawable.flash_on)
                binding.flashtxt.text = "Flash ON"
            }
        }

        // Same torch toggle as flashlayout, bound to the icon.
        binding.flashonoff.setOnClickListener {
            if (controlcamera == null) {
                return@setOnClickListener
            }
            if (flashlight == false) {
                flashlight = true
                val parameters: Camera.Parameters = controlcamera!!.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                controlcamera!!.parameters = parameters
                binding.flashonoff.setImageResource(R.drawable.flash_off)
                binding.flashtxt.text = "Flash OFF"
            } else {

                flashlight = false
                val parameters: Camera.Parameters = controlcamera!!.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                controlcamera!!.parameters = parameters
                binding.flashonoff.setImageResource(R.drawable.flash_on)
                binding.flashtxt.text = "Flash ON"
            }
        }

        // Starts in the idle look; startVideoRecording swaps in the stop icon.
        binding.startstop.setImageResource(R.drawable.ic_photo_camera_svgrepo_com)
        // Starts or stops according to recording; an exception from either path is logged, not
        // rethrown.
        binding.recordplay.setOnClickListener {
            try {
                if (recording) {
                    stopVideoRecording()

                } else {
                    startVideoRecording()
                }
            } catch (e: Exception) {
                Log.e("Error", "Stop Recording Error " + e.message)
            }
        }
        // Same start/stop toggle, bound to the startstop icon.
        binding.startstop.setOnClickListener {
            try {
                if (recording) {
                    stopVideoRecording()

                } else {
                    startVideoRecording()
                }
            } catch (e: Exception) {
                Log.e("Error", "Stop Recording Error " + e.message)
            }
        }

    }


    /**
     * Stops, saves and resets the UI. The whole body is skipped while less than 3 seconds have
     * passed, so a stop in the first seconds leaves the recording running and recording stays true.
     */
    fun stopVideoRecording() {
        val layexp = findViewById<RelativeLayout>(R.id.layexp)
        val layzoomout = findViewById<RelativeLayout>(R.id.layzoomout)
        // Elapsed seconds from the counter; e.g. 0:0:2 gives 2 and the stop is ignored, while
        // 0:1:5 gives 65 and the recording is saved.
        if (time!!.hours * 3600 + time!!.minutes * 60 + time!!.seconds >= 3) {
            try {
                // stop throws when no valid data was recorded; the error is logged and the release
                // below still runs.
                mediaRecorder!!.stop()

            } catch (e: Exception) {
                Log.i("Exception stop", "" + e.message)
            }
            // Resets and releases the recorder and relocks the camera, so the preview and
            // parameter changes work again.
            MediaRecorderRelease()
            recording = false

            Toast.makeText(this, "Video Saved Successfully", Toast.LENGTH_LONG).show()

            binding.fliplayout.visibility = View.VISIBLE
            binding.settinglayout.visibility = View.VISIBLE
            layexp.visibility = View.VISIBLE
            layzoomout.visibility = View.VISIBLE
            binding.flashlayout.visibility = View.VISIBLE

            // Stores the counter value prepared for this recording.
            editor!!.putString("n", stringtxt)
            editor!!.commit()
            binding.timertxt.visibility = View.GONE
            binding.startstop.setImageResource(R.drawable.ic_photo_camera_svgrepo_com)
            binding.startstoptxt.text = "Starts Camera"
            // cancel does not call onFinish, so it is called next to reset the counter and hide
            // its text.
            timer!!.cancel()
            timer!!.onFinish()

            // A torch left on during recording is switched off once the file is saved.
            if (flashlight == true) {
                flashlight = false
                val parameters: Camera.Parameters = controlcamera!!.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                controlcamera!!.parameters = parameters
                binding.flashonoff.setImageResource(R.drawable.flash_on)
                binding.flashtxt.text = "FLASH ON"
            }

            // Set by the one-hour tick: the next segment starts at once, with the counter already
            // reset to zero by onFinish.
            if (flagcamerarecording == true) {
                flagcamerarecording = false
                startVideoRecording()
            }

        }
    }

    /**
     * Shows the recording UI, starts the elapsed-time timer, then prepares and starts
     * MediaRecorder with the settings chosen in the spinners. The timer starts before preparation,
     * so the counter runs from the button press. If preparation fails, a toast is shown and the
     * screen is closed.
     */
    fun startVideoRecording() {
        // Set first so that the buttons treat the next press as a stop.
        recording = true
        // Flip and settings are hidden while recording; stopVideoRecording shows them again.
        binding.fliplayout.visibility = View.GONE
        timer!!.start()
        if (!MediaRecorderPreperation()) {
            Toast.makeText(this, "Fail in prepareMediaRecorder()\n - Ended -", Toast.LENGTH_LONG)
                .show()
            finish()
        }
        binding.settinglayout.visibility = View.GONE

        binding.audio.visibility = View.VISIBLE
        binding.timertxt.visibility = View.VISIBLE
        binding.previewcamera.visibility = View.VISIBLE

        if (Mains.BluetoothFlag) {
            binding.audio.setAnimation(R.raw.cameramic)
            binding.txtAudio.text = "Mic Audio Source"
        } else {
            binding.audio.setAnimation(R.raw.cameramobile)
            binding.txtAudio.text = "Mobile Audio Source"
        }
        binding.startstop.setImageResource(R.drawable.ic_stop_svgrepo_com)
        binding.startstoptxt.text = "Stop Camera"

        // Start recording
        runOnUiThread {
            try {
                mediaRecorder!!.start()

            } catch (_: java.lang.Exception) {
            }
        }
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * For request code 2 with RESULT_OK, replaces path with the file path of the returned content
     * Uri; with no data the let yields null and toString stores the text "null".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 2) {
            var selectedImage: Uri? = null
            selectedImage = data?.getData()
            path = selectedImage?.let { getPathUri(it) }.toString()
            Log.i("pAth", "getRealPathFromURI : $path")
        }
        if (requestCode == 2 && resultCode == RESULT_CANCELED) {
            if (Mains.BluetoothFlag) {
            }
        }
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. Any failure, such as a null cursor or an empty result, is logged and gives an empty
     * string, and the cursor is closed in every case.
     */
    private fun getPathUri(contentUri: Uri): String {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = contentResolver.query(contentUri, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } catch (e: java.lang.Exception) {
            Log.e("error", "getRealPathFromURI Exception : $e")
            ""
        } finally {
            cursor?.close()
        }
    }

    /**
     * Opens the default camera, attaches the preview and builds the resolution, focus, exposure
     * and zoom controls from the camera's parameters. It runs each time the activity becomes
     * visible, pairing with onStop, which releases an idle camera. If opening throws,
     * controlcamera stays null: the preview is still created, but the control setup is skipped.
     */
    override fun onStart() {
        super.onStart()
        try {
            // Camera.open without an id opens the first back-facing camera and returns null when
            // there is none.
            controlcamera = Camera.open()
            val rootDirecotry =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val myDir = File(rootDirecotry, "/Mic Video")
            if (!myDir.exists()) if (!myDir.mkdirs()) Log.e(
                "Video",
                "failed to create directory"
            )
        } catch (_: java.lang.Exception) {
        }

        // contect was set to this in onCreate, which always runs before onStart.
        if (!cameraStatusChecking(contect!!)) {
            Toast.makeText(contect, "Sorry, your phone does not have a camera", Toast.LENGTH_LONG)
                .show()
            finish()
        } else {

            // The preview registers on the layout's previewcamera SurfaceView; surfaceCreated and
            // surfaceChanged then start the preview on controlcamera.
            previewCamera = CameraPreview(
                this,
                controlcamera,
                findViewById<View>(R.id.previewcamera) as SurfaceView
            )
            var parameters: Camera.Parameters
            if (controlcamera != null) {
                parameters = controlcamera!!.parameters
                // Continuous video focus is used when supported; otherwise the current mode stays.
                if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                }
                Log.i("autofocus", "" + parameters.focusMode)
                // The camera's current preview size becomes the Default entry and the upper bound
                // for every preset.
                width = parameters.previewSize.width
                height = parameters.previewSize.height
                val spinner1 = findViewById<Spinner>(R.id.spinner1)
                val aadapter1: ArrayAdapter<*>
                val optionsItem1 = arrayOf(
                    width.toString() + "*" + height + " (Default)",
                    "4096*2160 (8.8MP 4K UHD)",
                    "3840*2160 (8.3MP 16:9 \$K UHD)",
                    "1920*1080 (2.1MP 16:9 Full HD)",
                    "1280*960 (1.2MP 4:3)",
                    "1280*720 (0.9 MP 16:9HD)"
                )
                aadapter1 = ArrayAdapter(this, R.layout.videospinner, optionsItem1)
                spinner1.adapter = aadapter1
                // A preset is applied only when both its width and height fit within the default
                // preview size; e.g. with a 1920*1080 default, indices 3, 4 and 5 are accepted,
                // while 1 and 2 show a toast and put the spinner back on the last accepted index.
                // The preview is restarted after each change so that the new size takes effect.
                spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View,
                        position: Int,
                        id: Long
                    ) {
                        if (controlcamera != null) {
                            val parameters =
                                controlcamera!!.parameters
                            when (position) {
                                0 -> try {
                                    parameters.setPreviewSize(width, height)
                                    // Index 0 uses the default size and is always accepted.
                                    this@Video.position = 0
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }

                                1 -> try {
                                    if (width >= 4096 && height >= 2160) {
                                        parameters.setPreviewSize(4096, 2160)
                                        this@Video.position = position
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem1[position] + " Resolution Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        // Reselecting the previous index calls this listener again
                                        // with an accepted value.
                                        spinner1.setSelection(this@Video.position)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }

                                2 ->
                                    try {
                                        if (width >= 3840 && height >= 2160) {
                                            parameters.setPreviewSize(3840, 2160)
                                            this@Video.position = position
                                        } else {
                                            Toast.makeText(
                                                this@Video,
                                                optionsItem1[position] + " Resolution Not supported",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            spinner1.setSelection(this@Video.position)
                                        }
                                        controlcamera!!.parameters = parameters
                                        previewCamera!!.refreshCamera(controlcamera)
                                    } catch (_: java.lang.Exception) {
                                    }

                                3 ->
                                    try {
                                        if (width >= 1920 && height >= 1080) {
                                            parameters.setPreviewSize(1920, 1080)
                                            this@Video.position = position
                                        } else {
                                            Toast.makeText(
                                                this@Video,
                                                optionsItem1[position] + " Resolution Not supported",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            spinner1.setSelection(this@Video.position)
                                        }
                                        controlcamera!!.parameters = parameters
                                        previewCamera!!.refreshCamera(controlcamera)
                                    } catch (_: java.lang.Exception) {
                                    }

                                4 -> try {
                                    if (width >= 1280 && height >= 960) {
                                        parameters.setPreviewSize(1280, 960)
                                        this@Video.position = position
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem1[position] + " Resolution Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner1.setSelection(this@Video.position)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }

                                5 -> try {
                                    if (width >= 1280 && height >= 720) {
                                        parameters.setPreviewSize(1280, 720)
                                        this@Video.position = position
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem1[position] + " Resolution Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner1.setSelection(this@Video.position)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }


                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
                // Index 3 requests 1920*1080 as the initial preset.
                spinner1.setSelection(3)
                val spinner2 = findViewById<Spinner>(R.id.spinner2)
                val aadapter2: ArrayAdapter<*>
                val optionsItem2 = arrayOf(
                    "Auto",
                    "Continuous Picture",
                    "Continuous Video",
                    "Fixed/ Off",
                    "EDOF",
                    "Infinity",
                    "Macro"
                )
                aadapter2 = ArrayAdapter(this, R.layout.videospinner, optionsItem2)
                spinner2.adapter = aadapter2
                // Indices 0..6 map to one focus mode each; when the camera does not list that mode
                // in supportedFocusModes, a toast is shown and the spinner jumps to index 3, fixed
                // focus.
                spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View,
                        position: Int,
                        id: Long
                    ) {

                        if (controlcamera != null) {
                            val parameters =
                                controlcamera!!.parameters
                            this@Video.focus = position
                            when (position) {
                                0 -> try {
                                    if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                1 -> try {
                                    if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                2 -> try {
                                    if (parameters.getSupportedFocusModes()
                                            .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                                    ) {
                                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                3 -> try {
                                    if (parameters.getSupportedFocusModes()
                                            .contains(Camera.Parameters.FOCUS_MODE_FIXED)
                                    ) {
                                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED)
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                4 -> try {
                                    if (parameters.getSupportedFocusModes()
                                            .contains(Camera.Parameters.FOCUS_MODE_EDOF)
                                    ) {
                                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF)
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                5 -> try {
                                    if (parameters.getSupportedFocusModes()
                                            .contains(Camera.Parameters.FOCUS_MODE_INFINITY)
                                    ) {
                                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY)
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                6 -> try {
                                    if (parameters.getSupportedFocusModes()
                                            .contains(Camera.Parameters.FOCUS_MODE_MACRO)
                                    ) {
                                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO)
                                    } else {
                                        Toast.makeText(
                                            this@Video,
                                            optionsItem2[position] + " Auto Focus Not supported",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        spinner2.setSelection(3)
                                    }
                                    controlcamera!!.parameters = parameters
                                    previewCamera!!.refreshCamera(controlcamera)
                                } catch (_: java.lang.Exception) {
                                }
                                7 -> try {
                                    if (optionsItem2[position] == "Off") {
                                        spinner2.setSelection(3)
                                        optionsItem2[position] = "On"
                                    } else {
                                        spinner2.setSelection(2)
                                        optionsItem2[position] = "Off"
                                    }
                                } catch (_: java.lang.Exception) {
                                }

                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
                // Continuous video is the initial focus choice.
                spinner2.setSelection(2)
                var range: Range<Int>?
                try {
                    val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

                    // Exposure compensation range of camera "0"
                    range =
                        cameraManager.getCameraCharacteristics("0")[CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE]
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                    range = null
                }
                // The upper end of the range becomes the seek bar maximum, or 30 when the range
                // could not be read; e.g. a range of -12..12 gives a seek bar of 0..12 starting at
                // 6.
                val maxExposure = if (range != null) range.upper!! else 30
                binding.simpleSeekBar.max = maxExposure
                Log.i("seek", "" + maxExposure)
                binding.simpleSeekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {

                        if (controlcamera != null) {
                            try {
                                val parameters =
                                    controlcamera!!.parameters
                                // Progress 0..max-1 goes straight into exposureCompensation; the
                                // maximum itself is not applied.
                                if (progress < maxExposure) {
                                    parameters.exposureCompensation = progress
                                    controlcamera!!.parameters = parameters
                                }
                            } catch (e: java.lang.Exception) {
                                Log.i("seek", "" + progress + " " + e.message)
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
                // Starts at half the maximum; setting progress also calls onProgressChanged with
                // that value.
                binding.simpleSeekBar.progress = maxExposure / 2

                // Writes back the parameters read at the top of this block, carrying the
                // continuous-video focus mode.
                controlcamera!!.parameters = parameters
                Log.i("res", "" + controlcamera!!.parameters.previewSize.width)

                // Zoom steps run from 0 to maxZoom; as with exposure, only values below maxZoom
                // are written.
                binding.zoomSeekBar.max = parameters.maxZoom
                binding.zoomSeekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {

                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (controlcamera != null) {
                            val parameters = controlcamera!!.parameters
                            if (progress < parameters.maxZoom) {
                                parameters.zoom = progress
                            }
                            Log.i("seek", "" + progress)
                            controlcamera!!.parameters = parameters
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
            }
            // Restarts the preview on controlcamera with the parameters set above.
            previewCamera!!.refreshCamera(controlcamera)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * A recording still active when the activity stops is finished and saved, subject to the
     * 3-second guard. The torch is switched off so it does not stay lit in the background, and a
     * camera no recorder holds is released for other apps; onStart opens it again. The preview
     * lets go of it too, so its surface callbacks never reach a released camera.
     */
    override fun onStop() {
        super.onStop()
        if (recording) {
            stopVideoRecording()
        }
        if (controlcamera != null) {
            val parameters = controlcamera!!.parameters
            parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            controlcamera!!.parameters = parameters
            flashlight = false
        }
        if (mediaRecorder == null) {
            releaseCamera()
            previewCamera?.setCamera(null)
        }
    }

    /**
     * Leaves audio on the speakerphone in communication mode with the SCO flag off, whichever
     * route onCreate chose; audioManager was set in onCreate, so it is non-null here.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioManager!!.isBluetoothScoOn = false
        audioManager!!.isSpeakerphoneOn = true
        audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager!!.startBluetoothSco()
    }

    /**
     * Scans ids 0..count-1 and returns the first front-facing one, recording the facing in
     * camerafront; returns -1 when none faces front, leaving camerafront unchanged.
     */
    private fun FlipFrontCamera(): Int {
        val cameraCount = Camera.getNumberOfCameras()
        for (camIdx in 0 until cameraCount) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(camIdx, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camerafront = true
                return camIdx
            }
        }
        return -1
    }

    /**
     * Same scan as FlipFrontCamera, for the first back-facing camera.
     */
    private fun FlipBackCamera(): Int {
        val cameraCount = Camera.getNumberOfCameras()
        for (camIdx in 0 until cameraCount) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(camIdx, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camerafront = false
                return camIdx
            }
        }
        return -1
    }

    /**
     * Opens the back camera when flagcameraflip is true and the front camera otherwise, then hands
     * it to the preview. Callers release the old camera first. When no camera of that facing
     * exists the id is -1, nothing is opened and controlcamera stays null.
     */
    fun cameraChoice() {
        var chosenCamera = 0
        if (flagcameraflip == true) {
            try {
                chosenCamera = FlipBackCamera()
                Log.i("Camera Id", "" + chosenCamera)
            } catch (e: java.lang.Exception) {
                Log.i("Camera Id", "" + chosenCamera + " " + e.message)
            }
            if (chosenCamera >= 0) {
                controlcamera = Camera.open(chosenCamera)
                previewCamera!!.refreshCamera(controlcamera)
            }
        } else {
            try {
                chosenCamera = FlipFrontCamera()
                Log.i("Camera Id", "" + chosenCamera)
            } catch (e: java.lang.Exception) {
                Log.i("Camera Id", "" + chosenCamera + " " + e.message)
            }
            Log.i("Camera Id", "" + chosenCamera)
            if (chosenCamera >= 0) {
                controlcamera = Camera.open(chosenCamera)
                previewCamera!!.refreshCamera(controlcamera)
            }
        }
    }

    /**
     * MediaRecorder pause and resume need API level 24; when the activity returns, the recording
     * carries on into the same file.
     */
    override fun onPause() {
        super.onPause()
        if (recording) {
            mediaRecorder?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (recording) {
            mediaRecorder!!.resume()
        }
    }

    /**
     * Drives the camera preview on the SurfaceView passed as lay, not on its own surface: init
     * registers this object as the callback of lay's holder and stores that holder in the
     * top-level surfaceHolder, which refreshCamera uses. mCamera is the camera whose preview is
     * shown.
     */
    class CameraPreview(
        context: Context?,
        private var mCamera: Camera?,
        lay: SurfaceView
    ) :
        SurfaceView(context),
        SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // The Surface has been created, now tell the camera where to draw the preview.
            try {
                if (mCamera != null) {
                    mCamera?.setPreviewDisplay(holder)
                    mCamera?.startPreview()
                }
            } catch (e: IOException) {
                Log.d("View", "Error setting camera preview: " + e.message)
            }
        }

        /**
         * Stops the preview of the current camera, switches to the given one and starts its
         * preview on the stored holder. Errors while stopping are ignored, since the old camera
         * may already be released or idle; errors while starting are logged.
         */
        fun refreshCamera(camera: Camera?) {
            if (surfaceHolder!!.surface == null) {
                // preview surface does not exist
                return
            }
            // stop preview before making changes
            try {
                mCamera!!.stopPreview()
            } catch (e: java.lang.Exception) {
                // ignore: tried to stop a non-existent preview
            }
            // start preview with new settings
            setCamera(camera)
            try {
                mCamera!!.setPreviewDisplay(surfaceHolder)
                mCamera!!.startPreview()
            } catch (e: java.lang.Exception) {
                Log.d("View", "Error starting camera preview: " + e.message)
            }
        }

        /**
         * Any size or format change restarts the preview on the same camera.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
            // If your preview can change or rotate, take care of those events here.
            // Make sure to stop the preview before resizing or reformatting it.
            refreshCamera(mCamera)
        }

        /**
         * Swaps the camera without stopping or starting any preview; onStop passes null so later
         * surface callbacks find no camera.
         */
        fun setCamera(camera: Camera?) {
            // method to set a camera instance
            mCamera = camera
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {}

        init {
            // Install a SurfaceHolder.Callback so we get notified when the
            // underlying surface is created and destroyed.
            surfaceHolder = lay.holder
            surfaceHolder!!.addCallback(this)
            // Push buffers are the surface type the legacy camera preview needs on old Android
            // versions; newer versions set it on their own.
            surfaceHolder!!.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }



    /**
     * FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a front
     * camera gets false.
     */
    private fun cameraStatusChecking(context: Context): Boolean {
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true
        } else {
            // no camera on this device
            return false
        }
    }

    /**
     * Acts only when a recorder exists, so a second call does nothing.
     */
    private fun MediaRecorderRelease() {
        if (mediaRecorder != null) {
            mediaRecorder!!.reset() // clear recorder configuration
            mediaRecorder!!.release() // release the recorder object
            mediaRecorder = null
            // Hands the camera back to this app after MediaRecorderPreperation unlocked it.
            controlcamera!!.lock() // lock camera for later use
        }
    }

    /**
     * Builds and prepares a new MediaRecorder for controlcamera and returns true only if prepare
     * succeeds; on a prepare failure the recorder is released and the camera relocked. The calls
     * follow the order MediaRecorder requires: camera, then audio and video sources, then output
     * file and profile, then overrides, then prepare.
     */
    private fun MediaRecorderPreperation(): Boolean {
        var mPrepared = false
        Log.e("run", "prepareinit")
        try {
            mediaRecorder = MediaRecorder()
            // The camera must be unlocked before MediaRecorder can use it; MediaRecorderRelease
            // locks it again.
            controlcamera!!.unlock()
            mediaRecorder!!.setCamera(controlcamera)
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            // Counter text from preference "n"; e.g. a stored "4" makes stringtxt "5", which is
            // saved only after a successful stop.
            val storedCount = sharedPref!!.getString("n", "0")!!
            val nextCount = storedCount.toInt() + 1
            stringtxt = "" + nextCount
        } catch (e: Exception) {
            Log.e("omer1", e.toString())
        }
        var myDir: File? = null
        try {
            myDir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Mic Video")
            if (!myDir.exists()) if (!myDir.mkdirs()) Log.e(
                "Video",
                "failed to create directory"
            )
        } catch (e: Exception) {
            Log.e("omer2", e.toString())
        }
        try {
            val timeStamp = (System.currentTimeMillis() / 1000).toString()
            // One file per recording, named from the current epoch seconds.
            path = "${myDir!!.absolutePath}/${timeStamp}Recording.mp4"
            mediaRecorder!!.setOutputFile(path)
            // 3600060 ms, the same length as the CountDownTimer, just over one hour.
            mediaRecorder!!.setMaxDuration(3600060)
            // setProfile sets the output format, encoders and default size, frame rate and bit
            // rate from the high-quality profile; the spinner-driven calls below then override
            // those three values.
            mediaRecorder!!.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH))
        } catch (e: Exception) {
            Log.e("omer3", e.toString())
        }


        // Frame-rate spinner index 0..3.
        when (framerate) {
            0 -> mediaRecorder!!.setVideoFrameRate(15)
            1 -> mediaRecorder!!.setVideoFrameRate(24)
            2 -> mediaRecorder!!.setVideoFrameRate(25)
            3 -> mediaRecorder!!.setVideoFrameRate(30)
            else -> {

            }
        }

        // Bit-rate spinner index 0..3.
        when (bitRate) {
            0 -> mediaRecorder!!.setVideoEncodingBitRate(10000000)
            1 -> mediaRecorder!!.setVideoEncodingBitRate(20000000)
            2 -> mediaRecorder!!.setVideoEncodingBitRate(30000000)
            3 -> mediaRecorder!!.setVideoEncodingBitRate(40000000)
            else -> {

            }
        }


        // Resolution spinner index; 0 uses the default preview size read in onStart.
        when (position) {
            0 -> mediaRecorder!!.setVideoSize(width, height)
            1 -> mediaRecorder!!.setVideoSize(4096, 2160)
            2 -> mediaRecorder!!.setVideoSize(3840, 2160)
            3 -> mediaRecorder!!.setVideoSize(1920, 1080)
            4 -> mediaRecorder!!.setVideoSize(1280, 960)
            5 -> mediaRecorder!!.setVideoSize(1280, 720)
            else -> {

            }
        }
        Log.e("run", "setend")

        // Prepare configured MediaRecorder
        try {
            Log.e("run", "prepare")
            // prepare checks the combined settings, so an unsupported size or rate can fail here.
            mediaRecorder!!.prepare()
            mPrepared = true
            Log.e("run", "prepare")
        } catch (e: IllegalStateException) {
            Log.e("run k", "" + e.message)
            MediaRecorderRelease()
        } catch (e: IOException) {
            Log.e("run f", "" + e.message)
            MediaRecorderRelease()
        } catch (e: Exception) {
            Log.e("run h", "" + e.message)
            MediaRecorderRelease()
        }
        return mPrepared
    }

    /**
     * Releasing and nulling makes later null checks skip camera work until onStart or cameraChoice
     * opens a camera again.
     */
    fun releaseCamera() {
        if (controlcamera != null) {
            controlcamera!!.release() // release the camera for other applications
            controlcamera = null
        }
    }

    /**
     * Seeds the counter preference with "0" on first run only.
     */
    private fun createDir() {
        var rootDirecotry =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Mic Video")
        if (!sharedPref!!.contains("n")) {
            editor!!.putString("n", "0")
            editor!!.commit()
        }
    }

    /**
     * Pinch handler: the scale factor of each step is truncated to an integer zoom index, e.g. 1.8
     * becomes zoom 1 and 0.9 becomes 0, and written to cameraControl.
     */
    protected inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            mScaleFactor = scaleGestureDetector.scaleFactor
            val parameters = cameraControl!!.parameters
            Log.i("CurrZoom", "" + mScaleFactor)
            parameters.zoom = mScaleFactor.toInt()

            cameraControl!!.parameters = parameters
            return true
        }
    }


}
