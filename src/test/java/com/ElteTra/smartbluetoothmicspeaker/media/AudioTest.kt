/*
 * Drives the recording screen Audio and the recordings list AudioList through Robolectric shadows:
 * recorder state comes from ShadowMediaRecorder, clip length from ShadowMediaPlayer, and dialogs
 * and toasts from their shadows, while headset events arrive as broadcasts. Each test starts from
 * setUp, which resets the "status" preference and prepares storage and tasks through
 * FakeMediaStore.deviceStorage. List tests install FakeMediaStore and add files under Music/Mic
 * Recording, and rows from other folders must be filtered out. Timed behaviour, such as the play
 * button coming back or the wait for the SCO link, is driven by idle(), which moves the paused
 * main looper's clock.
 */
package com.ElteTra.smartbluetoothmicspeaker.media

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import org.robolectric.RuntimeEnvironment
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.adapter.AudioAdapter
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.ElteTra.smartbluetoothmicspeaker.ui.AudioList
import com.ElteTra.smartbluetoothmicspeaker.ui.audio.Audio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** Bluetooth mic audio recording (Audio) and the recordings list (AudioList, AudioAdapter). */
@RunWith(RobolectricTestRunner::class)
class AudioTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The expected recording folder; the recorder's output path, the list rows and the share URI
     * (its space encoded as %20) are all checked against it.
     */
    private val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Mic Recording")

    @Before
    fun setUp() {
        SubscribePerrfrences.init(app)
        // Written false before each test, so every screen starts from the same "status" value.
        SubscribePerrfrences.writebool("status", false)
        FakeMediaStore.deviceStorage()
    }

    /**
     * With the default of zero it runs only tasks already due; a positive count moves the looper
     * clock that many seconds.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * sendBroadcast only queues delivery on the main looper, so idle() follows to run the
     * receivers before the caller asserts.
     */
    private fun broadcast(intent: Intent) = app.sendBroadcast(intent).also { idle() }
    private fun audio() = Robolectric.buildActivity(Audio::class.java, Intent(app, Audio::class.java)).setup().get()
    /**
     * also { idle() } lets the list finish loading its rows before the caller reads the views.
     */
    private fun list() = Robolectric.buildActivity(AudioList::class.java, Intent(app, AudioList::class.java)).setup().get()
        .also { idle() }

    @Test
    fun phoneMicRecordsToMicRecordingThenPlaysIt() {
        val audio = audio()
        audio.binding.startstop.performClick()
        val recorder = shadowOf(audio.mediaRecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)
        val path = recorder.outputPath
        // The path is passed as the failure message, so a wrong folder or extension shows in the
        // report.
        assertTrue(path, path.startsWith(dir.path + "/") && path.endsWith(".mp3"))
        audio.binding.startstop.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertEquals("Start Recording", audio.binding.startstop.text)

        // Registers a 1000 ms clip with no preparation delay for the recorded path, so the shadow
        // player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        audio.binding.playcurrent.performClick()
        assertEquals("Now Playing: $path\n", ShadowToast.getTextOfLatestToast())
        // The button is disabled while the clip plays; after 2 s, past the 1 s clip, it is
        // expected to be enabled again.
        assertFalse(audio.binding.playcurrent.isEnabled)
        idle(2)
        assertTrue(audio.binding.playcurrent.isEnabled)

        audio.binding.info.performClick()
        // The info dialog must close through its own close button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closebutton).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun bluetoothMicWaitsForScoThenRecordsAndShowsHeadsetBattery() {
        val audio = audio()
        // With the Bluetooth mic switch on, the start click must not create a recorder until the
        // SCO CONNECTED broadcast arrives.
        audio.binding.miconoff.isChecked = true
        audio.binding.startstop.performClick()
        assertNull(audio.mediaRecorder)
        broadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        // A second idle runs anything the receiver posted, such as the deferred recorder start.
        idle()
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(audio.mediaRecorder).state)

        // The battery action and extra are spelled as strings; a level of 80 must show as "80%".
        broadcast(Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 80))
        idle()
        assertEquals("80%", audio.binding.batterylevel.text.toString())
    }

    @Test
    fun listShowsMicRecordingsNewestFirstOrIconWhenNone() {
        // Installed before the list is built, so its queries reach the fake provider.
        FakeMediaStore.install()
        val empty = list()
        assertEquals(View.VISIBLE, empty.binding.icon3.visibility)
        assertEquals(View.GONE, empty.binding.audiolist.visibility)

        val table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // The files are added newest first, and a third, newest file lies in another folder, so
        // only a newest-first sort plus the folder filter gives [newer, older].
        val newer = FakeMediaStore.add(table, dir, "20240102_100000.mp3", 200)
        val older = FakeMediaStore.add(table, dir, "20240101_100000.mp3", 100)
        FakeMediaStore.add(table, File(dir.parentFile, "Other"), "other.mp3", 300)
        val shown = list()
        assertEquals(View.GONE, shown.binding.icon3.visibility)
        assertEquals(listOf(newer.path, older.path), (shown.binding.audiolist.adapter as AudioAdapter).videolist.map { it.path })
    }

    @Test
    fun rowOpensPlayerSharesThroughFileProviderAndDeletes() {
        FakeMediaStore.install()
        val table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val older = FakeMediaStore.add(table, dir, "a.mp3", 100)
        val newer = FakeMediaStore.add(table, dir, "b.mp3", 200)
        val list = list()
        // Position 0 is b.mp3, date 200, the newest row.
        val row = list.binding.audiolist.findViewHolderForAdapterPosition(0) as AudioAdapter.ViewHolder

        row.itemView.performClick()
        val player = ShadowDialog.getLatestDialog()
        assertTrue(player.isShowing && player.findViewById<VideoView>(R.id.videoView) != null)
        player.findViewById<View>(R.id.btnClose).performClick()

        row.share.performClick()
        val send = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        // The music/Mic%20Recording segment is the FileProvider path for the public Music folder;
        // it resolves there only because deviceStorage placed that folder in the mapped external
        // storage.
        assertEquals("content://com.ElteTra.smartbluetoothmicspeaker.provider/music/Mic%20Recording/b.mp3",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        row.delete.performClick()
        idle()
        // The fake store drops rows whose file is gone, so the refreshed list holds only the older
        // file.
        assertFalse(newer.exists())
        assertEquals(listOf(older.path), (list.binding.audiolist.adapter as AudioAdapter).videolist.map { it.path })
    }

    @Test
    fun playerDialogPausesOnItsFirstTapAndStopsPollingOnceClosed() {
        FakeMediaStore.install()
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dir, "a.mp3", 100)
        list().binding.audiolist.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = ShadowDialog.getLatestDialog()
        val video = player.findViewById<VideoView>(R.id.videoView)
        // Fires the prepared callback by hand with a throwaway MediaPlayer; playback is expected
        // to start from it.
        shadowOf(video).onPreparedListener.onPrepared(android.media.MediaPlayer())
        assertTrue(video.isPlaying)
        // The first tap on play/pause must pause, since the video is already playing.
        player.findViewById<View>(R.id.play_pauseButton).performClick()
        assertFalse(video.isPlaying)

        player.findViewById<View>(R.id.btnClose).performClick()
        idle(1)
        // After closing, the text is overwritten; if polling were still running, the next second's
        // update would replace "closed".
        val current = player.findViewById<TextView>(R.id.current).apply { text = "closed" }
        idle(1)
        assertEquals("closed", current.text.toString())
    }

    @Test
    fun belowAndroidRTheListFindsMicRecordingsByTheirFolder() {
        FakeMediaStore.install()
        val recording = FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dir, "a.mp3", 100)
        val list = list()
        val sdk = Build.VERSION.SDK_INT
        // Forces SDK_INT to Q (29) so getClips takes its pre-Android-11 branch; finally restores
        // it, because the static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            // Called directly on a list already loaded on the real SDK, so only scriptaudiolist's
            // new contents are compared.
            list.getClips("Mic Recording")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf(recording.path), list.scriptaudiolist.map { it.path })
    }

    @Test
    fun aRecordingThatCannotStartLeavesTheScreenIdle() {
        val audio = audio()
        audio.binding.miconoff.isChecked = true
        audio.binding.startstop.performClick()
        audio.binding.startstop.performClick()
        // A CONNECTED broadcast after start and then stop must not start a recording that was
        // already cancelled.
        broadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        assertNull("stopped before the link came up", audio.mediaRecorder)

        // The folder cannot be made: a link to nowhere stands where it would go.
        audio.binding.miconoff.isChecked = false
        // createSymbolicLink throws if the path already exists, so the folder made by earlier
        // steps is deleted first.
        dir.deleteRecursively()
        java.nio.file.Files.createSymbolicLink(dir.toPath(), File(dir.parentFile, "gone/x").toPath())
        audio.binding.startstop.performClick()
        assertNull(audio.mediaRecorder)
        // checkrec must stay false, so the next click is again treated as a start.
        assertFalse(audio.checkrec)
        assertEquals("Start Recording", audio.binding.startstop.text)
        assertEquals("Recording Failed Try Again\nThanks for Using our Apps .", ShadowToast.getTextOfLatestToast())
    }

    /** As on a device whose mic another app holds: start() fails. */
    @Implements(MediaRecorder::class)
    class BusyMicRecorder : ShadowMediaRecorder() {
        /**
         * Only start() is replaced; the shadow's setup calls still work, so the failure comes
         * exactly at start.
         */
        @Implementation
        override fun start(): Unit = throw RuntimeException("start failed.")
    }

    @Test
    @Config(shadows = [BusyMicRecorder::class])
    fun aMicThatCannotStartLeavesTheScreenIdle() {
        val audio = audio()
        audio.binding.startstop.performClick()
        assertFalse(audio.checkrec)
        assertEquals("Start Recording", audio.binding.startstop.text)
        assertEquals("Recording Failed Try Again\nThanks for Using our Apps .", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bluetoothSwitchOnAPhoneWithoutBluetoothDoesNotCrash() {
        // Makes the default Bluetooth adapter null, as on hardware without Bluetooth; the two
        // clicks toggle the switch both ways.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val audio = audio()
        audio.binding.bluetoothswitch.performClick()
        audio.binding.bluetoothswitch.performClick()
        // Neither toggle may start an activity such as a request to enable Bluetooth.
        assertNull(shadowOf(audio).nextStartedActivity)
    }
}
