/*
 * Drives the Mic screen under Robolectric with a fake microphone and a listening speaker. setUp
 * feeds every AudioRecord read with known samples and registers a listener that records each
 * AudioTrack write, and tearDown undoes both after each test. The live stream runs on its own
 * thread (AudioLive, whose isAlive and join are used), so tests poll with waitFor, which also runs
 * the main looper for the timer and other UI updates. The other tests check volume, MediaRecorder
 * recording, the Bluetooth panel and failure cases through the screen's binding and shadows.
 */
package com.ElteTra.smartbluetoothmicspeaker.mic

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.mic.Mic
import com.ElteTra.smartbluetoothmicspeaker.ui.mic.utils.AudioLive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.atomic.AtomicInteger

/** Mic to speaker: the live mic loop, its timer, volume, switches and recording on the device. */
@RunWith(RobolectricTestRunner::class)
class MicTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Written from the speaker listener's thread and read by the test thread, so the counter is
     * atomic and the two fields below are volatile.
     */
    private val writes = AtomicInteger()
    @Volatile private var lastWrite: ByteArray? = null
    @Volatile private var lastStream = -1
    private val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, _ ->
        lastStream = track.audioAttributes.volumeControlStream
        // A copy, so the assertion compares the bytes as they were at this write.
        lastWrite = data.copyOf()
        writes.incrementAndGet()
    }

    /** What the microphone hears: every read is filled with the same known samples. */
    private fun samples(size: Int) = ByteArray(size) { (it * 31 + 5).toByte() }

    @Before
    fun setUp() {
        SubscribePerrfrences.init(app)
        // Starts each test with the "status" flag false, the unpaid state that Bt.on also sets.
        SubscribePerrfrences.writebool("status", false)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Fills the whole requested range and reports it all as read, so the stream never gets
            // a short read.
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                samples(sizeInBytes).copyInto(audioData, offsetInBytes)
                return sizeInBytes
            }
        })
        ShadowAudioTrack.addAudioDataListener(speaker)
    }

    @After
    fun tearDown() {
        // Clears AudioLive's static flag so that no test starts with the value an earlier test
        // left.
        AudioLive.isrecord = false
        ShadowAudioTrack.removeAudioDataListener(speaker)
        ShadowAudioRecord.clearSource()
    }

    /** As Mains' "mic to speaker" card starts it. */
    private fun open(micAllowed: Boolean = true): Mic {
        // Without this grant the screen runs with no RECORD_AUDIO permission, which one of the
        // tests below needs.
        if (micAllowed) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildActivity(Mic::class.java, Intent(app, Mic::class.java)).setup().get()
    }

    private fun waitFor(what: String, seconds: Long = 5, done: () -> Boolean) {
        // Deadline in nanoseconds: the default 5 seconds adds 5_000_000_000 to now.
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.nanoTime() < end)
            Thread.sleep(5)
            // Runs the posted UI work, such as timer ticks, that done() may be waiting for.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun micSamplesReachTheSpeakerUntilTheSecondTap() {
        val mic = open()
        mic.binding.startmic.performClick()
        waitFor("the speaker") { lastWrite != null }
        val written = lastWrite!!
        // The speaker gets exactly the microphone's bytes, unchanged.
        assertArrayEquals(samples(written.size), written)
        assertEquals(AudioManager.STREAM_MUSIC, lastStream)
        // The record switch is locked while the live stream runs and is released again after the
        // second tap.
        assertFalse(mic.binding.recordswitch.isEnabled)

        val live = mic.audioLive!!
        mic.binding.startmic.performClick()
        // The second tap has already stopped the thread when performClick returns, so no write can
        // follow.
        assertFalse(live.isAlive)
        val count = writes.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, writes.get())
        assertTrue(mic.binding.recordswitch.isEnabled)
    }

    @Test
    fun timerCountsEverySecondAndResetsOnStop() {
        val mic = open()
        val timer = mic.binding.timer
        val start = System.nanoTime()
        mic.binding.startmic.performClick()
        waitFor("first second") { timer.text.toString() != "00:00:00" }
        // At least about one second passes before the first tick, with 50 ms of slack.
        assertTrue("ticked early", System.nanoTime() - start >= 950_000_000)
        // A running timer shows spaced fields ("00 : 00 : 01"); a stopped one shows "00:00:00".
        assertEquals("00 : 00 : 01", timer.text.toString())
        waitFor("second second") { timer.text.toString() != "00 : 00 : 01" }
        assertEquals("00 : 00 : 02", timer.text.toString())

        mic.binding.startmic.performClick()
        assertEquals("00:00:00", timer.text.toString())
        mic.binding.startmic.performClick()
        waitFor("restart from zero") { timer.text.toString() != "00:00:00" }
        assertEquals("00 : 00 : 01", timer.text.toString())
        mic.binding.startmic.performClick()
    }

    @Test
    fun noiseAndQualitySwitchesRestartTheRunningStream() {
        val mic = open()
        mic.binding.startmic.performClick()
        // Each switch, tapped while streaming, must stop the old AudioLive, start a new one and
        // reset the timer.
        for (switch in listOf(mic.binding.noiseswitch, mic.binding.qualityswitch)) {
            val before = mic.audioLive!!
            waitFor("the speaker") { writes.get() > 0 }
            switch.performClick()
            assertFalse(before.isAlive)
            assertNotSame(before, mic.audioLive)
            assertEquals("00:00:00", mic.binding.timer.text.toString())
            // Counts from zero again, so only writes of the new stream end the wait.
            writes.set(0)
            waitFor("the speaker after the restart") { writes.get() > 0 }
        }
        // The quality switch was tapped once, so its flag ends up on.
        assertTrue(mic.qua)
        mic.binding.startmic.performClick()
    }

    @Test
    fun volumeBarSetsTheMusicStreamVolume() {
        val mic = open()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The bar's progress becomes the music stream volume one to one: 12 gives 12 and 3 gives
        // 3.
        mic.binding.volumesetting.progress = 12
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        mic.binding.volumesetting.progress = 3
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun recordSwitchOnTwoTapsStartThenStopAndSaveARecording() {
        val mic = open()
        // With the record switch on, the next tap records to a file through MediaRecorder and no
        // live stream runs.
        mic.binding.recordswitch.performClick()
        mic.binding.startmic.performClick()
        val recorder = shadowOf(mic.mediarecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // The file goes under Music/Mic Recording/, and its folder is created before recording.
        assertTrue(recorder.outputPath.startsWith("$music/Mic Recording/recording"))
        assertTrue(java.io.File(recorder.outputPath).parentFile!!.isDirectory)
        assertNull("no live stream while recording", mic.audioLive)
        assertEquals("Recording started...", ShadowToast.getTextOfLatestToast())
        // Settings changes are ignored while recording on the device.
        mic.binding.qualityswitch.performClick()
        assertFalse(mic.qua)

        // The second tap releases the recorder, drops it and resets the timer.
        mic.binding.startmic.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertNull(mic.mediarecorder)
        assertEquals("Audio saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("00:00:00", mic.binding.timer.text.toString())
    }

    @Test
    fun withoutRecordAudioTheStreamDoesNotCrashTheApp() {
        val crashes = mutableListOf<Throwable>()
        // The stream thread's exceptions go to this handler instead of failing the run; the
        // finally block puts the previous handler back for the other tests.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        try {
            val mic = open(micAllowed = false)
            mic.binding.startmic.performClick()
            val live = mic.audioLive!!
            // Without the permission the thread must end within five seconds, with no crash and
            // nothing sent to the speaker.
            live.join(5000)
            assertFalse(live.isAlive)
            synchronized(crashes) { assertTrue("crashed: $crashes", crashes.isEmpty()) }
            assertEquals(0, writes.get())
            mic.binding.startmic.performClick()
            assertEquals("00:00:00", mic.binding.timer.text.toString())
            assertTrue(mic.binding.recordswitch.isEnabled)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun bluetoothPanelAsksToEnableOpensSettingsAndShowsHeadsetBattery() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val mic = open()
        assertEquals("BT is OFF", mic.binding.bluetoothstatus.text.toString())
        assertFalse(mic.binding.bluetoothswitch.isChecked)
        mic.binding.bluetoothswitch.performClick()
        // With the adapter off, the switch asks the system to turn Bluetooth on instead of doing
        // it itself.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(mic).nextStartedActivityForResult.intent.action)

        assertEquals("Disconnected", mic.binding.connect.text.toString())
        mic.binding.connect.performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(mic).nextStartedActivity.action)

        // The same action and extra that BluetoothStateReceiver reads; level 80 must show as
        // "80%".
        mic.sendBroadcast(Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 80))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("80%", mic.binding.batterylevel.text.toString())
    }

    @Test
    fun aStoppedStreamReleasesItsTrackAndAClosedScreenHearsNoMoreOfTheHeadset() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(Mic::class.java, Intent(app, Mic::class.java)).setup()
        val mic = screen.get()
        mic.binding.startmic.performClick()
        waitFor("the speaker") { writes.get() > 0 }
        // The stream's AudioTrack, read from its field "audio", must be released once the stream
        // stops.
        val track = ReflectionHelpers.getField<AudioTrack>(mic.audioLive, "audio")
        mic.binding.startmic.performClick()
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.state)

        val label = mic.binding.batterylevel.text.toString()
        // After destroy the screen must no longer get battery broadcasts, so the label keeps its
        // earlier text.
        screen.pause().stop().destroy()
        app.sendBroadcast(Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 80))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(label, mic.binding.batterylevel.text.toString())
    }

    @Test
    fun bluetoothSwitchOnAPhoneWithoutBluetoothDoesNotCrash() {
        // With no Bluetooth on the phone, both taps must pass without a crash and without an
        // enable request.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val mic = open()
        mic.binding.bluetoothswitch.performClick()
        mic.binding.bluetoothswitch.performClick()
        assertNull(shadowOf(mic).nextStartedActivityForResult)
    }

    @Test
    @Config(shadows = [FileOpeningMediaRecorder::class])
    fun aSecondRecordingGetsAFileOfItsOwnAndOneThatCannotBeWrittenIsReported() {
        val mic = open()
        val record = mic.binding.recordswitch
        record.performClick()
        mic.binding.startmic.performClick()
        // Path of the first recording; the second one must get a different name.
        val first = shadowOf(mic.mediarecorder).outputPath
        mic.binding.startmic.performClick()
        record.performClick()
        record.performClick()
        mic.binding.startmic.performClick()
        val second = shadowOf(mic.mediarecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, second.state)
        assertNotEquals(first, second.outputPath)
        mic.binding.startmic.performClick()

        // The folder can no longer be written: a link to nowhere stands where it was.
        val folder = java.io.File(first).parentFile!!
        folder.deleteRecursively()
        // A dangling link replaces the folder, so opening the output file in prepare() fails under
        // FileOpeningMediaRecorder.
        java.nio.file.Files.createSymbolicLink(folder.toPath(), java.io.File(folder.parentFile, "gone/x").toPath())
        record.performClick()
        record.performClick()
        mic.binding.startmic.performClick()
        // A failed start shows this toast, leaves no recorder and keeps the screen ready to start
        // again on the next tap.
        assertEquals("Recording Failed Try Again", ShadowToast.getTextOfLatestToast())
        assertNull(mic.mediarecorder)
        assertTrue("the next tap tries again", mic.recordstartstop)
    }
}
