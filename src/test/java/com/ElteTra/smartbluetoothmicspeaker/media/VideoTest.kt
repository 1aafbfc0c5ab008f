/*
 * Exercises the video recording screen Video, the VideoList grid and Player with Robolectric,
 * after setUp fakes a back camera: focus modes on the legacy Camera parameters and a camera2
 * entry. Settings are chosen through select(), which picks a spinner entry by its label and idles
 * so the selection listener runs on layout. Grid tests use FakeMediaStore with files under
 * DCIM/Mic Video and must ignore other folders. tearDown resets the static Mains.BluetoothFlag and
 * the spinner system property, because both would otherwise carry into later tests in the same
 * JVM.
 */
package com.ElteTra.smartbluetoothmicspeaker.media

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Spinner
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.adapter.VideoAdapter
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.Mains
import com.ElteTra.smartbluetoothmicspeaker.ui.Player
import com.ElteTra.smartbluetoothmicspeaker.ui.VideoList
import com.ElteTra.smartbluetoothmicspeaker.ui.video.Video
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Bluetooth mic video recording (Video), the videos grid (VideoList, VideoAdapter) and Player. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Mic Video")

    @Before
    fun setUp() {
        SubscribePerrfrences.init(app)
        SubscribePerrfrences.writebool("status", false)
        FakeMediaStore.deviceStorage()
        // Spinners select as on a device (on their next layout, with the selected view), not at once with none.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // A phone's back camera: focus modes on its parameters, and its camera2 entry for the exposure range.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // Camera 0 is opened only to set its supported focus modes, then released so the screen
        // under test can open it.
        Camera.open(0).apply { shadowOf(parameters).setSupportedFocusModes("auto", "continuous-video", "fixed") }.release()
        // newCameraCharacteristics() supplies the camera2 entry under id "0", matching the legacy
        // camera index.
        shadowOf(app.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    @After
    fun tearDown() {
        // A static flag survives between tests, so it is cleared even when a test fails midway.
        Mains.BluetoothFlag = false
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun video() = Robolectric.buildActivity(Video::class.java, Intent(app, Video::class.java)).setup().get()
    private fun list() = Robolectric.buildActivity(VideoList::class.java, Intent(app, VideoList::class.java)).setup().get()
        .also { idle() }
    /**
     * first throws NoSuchElementException when no entry equals label, so a renamed option fails
     * here rather than selecting something else.
     */
    private fun select(video: Video, id: Int, label: String) = video.findViewById<Spinner>(id).let { spinner ->
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == label })
        idle()
    }

    @Test
    fun recordsIntoMicVideoAtTheChosenFrameAndBitRate() {
        val video = video()
        // The settings panel is opened first, and idled, so its spinners exist and are laid out.
        video.binding.setting.performClick()
        idle()
        select(video, R.id.spinner3, "30 (NTSC)")
        select(video, R.id.spinner4, "20000000")
        video.binding.flashonoff.performClick()
        // controlcamera is the screen's Camera; after the flash button its parameters must report
        // torch mode.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, video.controlcamera!!.parameters.flashMode)

        video.binding.startstop.performClick()
        val recorder = shadowOf(video.mediaRecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.videoSource)
        assertEquals(30, recorder.videoFrameRate)
        assertEquals(20000000, recorder.videoEncodingBitRate)
        // \Q…\E quotes the folder path so it matches literally; the file name must be digits
        // followed by Recording.mp4.
        assertTrue(recorder.outputPath, recorder.outputPath.matches(Regex("\\Q${dir.path}/\\E\\d+Recording\\.mp4")))

        // One second in, which is inside the window where a stop is ignored.
        idle(1)
        video.binding.startstop.performClick() // a stop in the first 3 s is ignored
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        // Four seconds in total, past the 3 s window, so this stop must release the recorder.
        idle(3)
        video.binding.startstop.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertNull(video.mediaRecorder)
        // Stopping must also turn the torch back off.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, video.controlcamera!!.parameters.flashMode)
    }

    @Test
    fun leavingPastAMinuteSavesAndFreesTheCameraUntilTheReturn() {
        // The controller is kept so the test can drive pause, stop and start on the same activity.
        val screen = Robolectric.buildActivity(Video::class.java, Intent(app, Video::class.java)).setup()
        val video = screen.get()
        video.binding.startstop.performClick()
        val recorder = shadowOf(video.mediaRecorder)
        val camera = video.controlcamera!!
        idle(61) // the counter reads 0 : 1 : 1
        // Stopping the screen after 61 s must release both the recorder and the camera.
        screen.pause().stop()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertTrue(shadowOf(camera).isReleased)
        screen.start()
        // controlcamera is read again because the return must open a fresh camera, not keep the
        // released one.
        assertFalse(shadowOf(video.controlcamera!!).isReleased)
    }

    @Test
    fun bluetoothFlagTakesTheAudioOverScoAndThePhoneMicOtherwise() {
        Mains.BluetoothFlag = true
        val bluetooth = video()
        // With the flag set, SCO must be on and the speakerphone off before any recording starts.
        assertTrue(bluetooth.audioManager!!.isBluetoothScoOn)
        assertFalse(bluetooth.audioManager!!.isSpeakerphoneOn)
        assertEquals("Mic Audio Source", bluetooth.binding.txtAudio.text)

        Mains.BluetoothFlag = false
        val phone = video()
        assertFalse(phone.audioManager!!.isBluetoothScoOn)
        assertEquals("Mobile Audio Source", phone.binding.txtAudio.text)
    }

    @Test
    fun gridShowsMicVideosOrIconWhenNone() {
        FakeMediaStore.install()
        assertEquals(View.VISIBLE, list().binding.icon3.visibility)

        val table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        FakeMediaStore.add(table, dir, "1Recording.mp4", 100)
        FakeMediaStore.add(table, dir, "2Recording.mp4", 200)
        FakeMediaStore.add(table, File(dir.parentFile, "Camera"), "photo.mp4", 300)
        val grid = list().binding
        assertEquals(View.GONE, grid.icon3.visibility)
        // Two rows from Mic Video; photo.mp4 in DCIM/Camera is the newest file but must be left
        // out.
        assertEquals(2, grid.videolist.childCount)

        // Below Android 11 as well, the rows are those of the folder.
        val sdk = Build.VERSION.SDK_INT
        // Q (29) is below Android 11, so the folder filter is checked on the older branch as well.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            assertEquals(2, list().binding.videolist.childCount)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun tappedCellPlaysItsVideoInOnePlayerUntilTheScreenGoes() {
        FakeMediaStore.install()
        val table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val older = FakeMediaStore.add(table, dir, "1Recording.mp4", 100)
        FakeMediaStore.add(table, dir, "2Recording.mp4", 200)
        // Something this host can play: ten seconds of 8 kHz 16-bit mono PCM (a WAV file).
        older.writeBytes(ByteBuffer.allocate(44 + 160000).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray())
            .putInt(36 + 160000).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000)
            .putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(160000).array())
        val list = list()
        // Position 1 is expected to hold 1Recording.mp4 (date 100), so the grid lists newest
        // first, and its path travels in the "path" extra.
        list.binding.videolist.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(Player::class.java.name, opened.component!!.className)
        assertEquals(older.path, opened.getStringExtra("path"))

        // Playback threads are found by name; only live ones count.
        fun playbackThreads() = Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" && it.isAlive }
        // Threads left by earlier tests are taken as a baseline and subtracted, so only this
        // screen's players are counted.
        val before = playbackThreads()
        val screen = Robolectric.buildActivity(Player::class.java, opened).setup()
        val player = screen.get().findViewById<StyledPlayerView>(R.id.player).player!!
        assertEquals(older.path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The deadline is 10 s of real time, because ExoPlayer works on its own thread.
        var end = System.nanoTime() + 10_000_000_000
        // ExoPlayer's playback thread runs on the clock that the main looper moves on.
        while (!player.isPlaying && System.nanoTime() < end) {
            // The real sleep gives the playback thread time to run, and the idle moves the clock
            // it waits on.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue("state ${player.playbackState}, ${player.playerError}", player.isPlaying)
        // Each player runs its own playback thread until it is released: only the one playing is left.
        end = System.nanoTime() + 10_000_000_000
        // Exactly one new playback thread must remain, the player that is playing.
        while ((playbackThreads() - before).size != 1 && System.nanoTime() < end) Thread.sleep(10)
        assertEquals(1, (playbackThreads() - before).size)
        // A screen that goes without the back button (rotation, the system) releases its player too.
        screen.pause().stop().destroy()
        end = System.nanoTime() + 10_000_000_000
        // After destroy, without a back press, every playback thread started here must end within
        // 10 s.
        while ((playbackThreads() - before).isNotEmpty() && System.nanoTime() < end) Thread.sleep(10)
        assertEquals(0, (playbackThreads() - before).size)
    }

    @Test
    fun cellSharesAndDeletesItsVideo() {
        FakeMediaStore.install()
        val table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val older = FakeMediaStore.add(table, dir, "1Recording.mp4", 100)
        val newer = FakeMediaStore.add(table, dir, "2Recording.mp4", 200)
        val list = list()
        // Position 0 is 2Recording.mp4 (date 200), the newest cell.
        val cell = list.binding.videolist.findViewHolderForAdapterPosition(0) as VideoAdapter.ViewHolder

        cell.share.performClick()
        // The dcim/Mic%20Video path is the FileProvider path for the public DCIM folder, which
        // deviceStorage placed in the mapped external storage.
        assertEquals("content://com.ElteTra.smartbluetoothmicspeaker.provider/dcim/Mic%20Video/2Recording.mp4",
            shadowOf(list).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        cell.delete.performClick()
        idle()
        // The fake store drops the row of the deleted file, so the adapter keeps only the older
        // video.
        assertFalse(newer.exists())
        assertEquals(listOf(older.path), (list.binding.videolist.adapter as VideoAdapter).videolist.map { it.path })
    }
}
