/*
 * Runs the older mic-to-speaker screen on real threads. A fake microphone source counts its reads
 * and fills each buffer with 1..size, and the speaker side queues every array written to an
 * AudioTrack, with ShortWritingAudioTrack turning short writes into little-endian bytes so the
 * listener sees them. Tests tap the mic button and the record-only switch, then check the PCM
 * reaching the speaker, the MediaRecorder's state and output file, the toasts and the timer text.
 * The shared micUnplugged flag and pumpEnded latch let a test or tearDown end the pump thread by
 * making its next read throw.
 */
package com.ElteTra.smartbluetoothmicspeaker.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ElteTra.smartbluetoothmicspeaker.ConnectScreen;
import com.ElteTra.smartbluetoothmicspeaker.R;
import com.ElteTra.smartbluetoothmicspeaker.mic.FileOpeningMediaRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The older mic-to-speaker screen: the microphone is fed through ShadowAudioRecord's source and the speaker is
 * heard through ShadowAudioTrack's audio data listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConnectScreenTest.ShortWritingAudioTrack.class)
public class ConnectScreenTest {
    /** ShadowAudioTrack hears byte writes only; the screen writes shorts, so these are handed on as bytes. */
    @Implements(AudioTrack.class)
    public static class ShortWritingAudioTrack extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Each short takes two bytes, so 1024 shorts need 2048 bytes. The byte count the
            // shadow returns is halved back into shorts, so a full write of 1024 shorts returns
            // 1024.
            ByteBuffer bytes = ByteBuffer.allocate(2 * size).order(ByteOrder.LITTLE_ENDIAN);
            bytes.asShortBuffer().put(data, offset, size);
            return native_write_byte(bytes.array(), 0, 2 * size, format, blocking) / 2;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<byte[]> speaker = new LinkedBlockingQueue<>();
    private volatile AudioTrack track;
    /**
     * Runs on the thread that writes to the track. It keeps the last track so its sample rate and
     * format can be checked, and queues each write for polling.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        this.track = track;
        speaker.add(data);
    };
    /**
     * Shared by the source provider and tearDown: once it is set, the next mic read throws.
     */
    private final AtomicBoolean micUnplugged = new AtomicBoolean();
    /**
     * Only the first read after unplugging counts this down, so awaiting it proves the pump read
     * once more and hit the exception.
     */
    private final CountDownLatch pumpEnded = new CountDownLatch(1);
    /**
     * Volatile because the pump thread increments it while the test thread reads it; zero means
     * the screen never began reading.
     */
    private volatile int micReads;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioTrack.addAudioDataListener(listener);
        // The mic gives 1..1024 on every read; once unplugged it throws, which ends the screen's pump thread.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                micReads++;
                if (micUnplugged.get()) {
                    pumpEnded.countDown();
                    throw new IllegalStateException("mic unplugged");
                }
                // Sample k holds k+1, so a read of 1024 shorts yields 1..1024, the sequence
                // assertMicReachesSpeaker expects.
                for (int k = 0; k < size; k++) buffer[offset + k] = (short) (k + 1);
                try {
                    // Each read takes about 5 ms, so the pump loops at a bounded rate instead of
                    // as fast as the CPU allows.
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        ShadowAudioTrack.removeAudioDataListener(listener);
        // Unplugging after every test makes a pump that is still running throw on its next read.
        // The wait only happens when a read took place, since otherwise no pump exists to count
        // the latch down.
        micUnplugged.set(true);
        if (micReads > 0) pumpEnded.await(5, TimeUnit.SECONDS);
    }

    private ActivityController<ConnectScreen> start() {
        return Robolectric.buildActivity(ConnectScreen.class, new Intent(app, ConnectScreen.class)).setup();
    }

    /** Runs the main looper until the condition holds (the screen's timer and pump run on real threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds in all. Each round idles the main looper so
        // posted timer updates reach the views, and the final assert fails if the condition never
        // held.
        for (int n = 0; n < 400 && !condition.getAsBoolean(); n++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(ConnectScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The samples given to the mic arrive at the speaker as 16-bit PCM at 8 kHz; then the pump is ended. */
    private void assertMicReachesSpeaker() throws InterruptedException {
        byte[] heard = speaker.poll(10, TimeUnit.SECONDS);
        // At least 2048 bytes, which is 1024 shorts, must arrive before the samples are checked in
        // order.
        assertTrue("nothing reached the speaker", heard != null && heard.length >= 2048);
        ByteBuffer samples = ByteBuffer.wrap(heard).order(ByteOrder.LITTLE_ENDIAN);
        for (int k = 0; k < 1024; k++) assertEquals(k + 1, samples.getShort());
        assertEquals(8000, track.getSampleRate());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, track.getAudioFormat());
        // Once the speaker path is proven the mic is unplugged, and the latch shows the pump read
        // again and threw.
        micUnplugged.set(true);
        assertTrue(pumpEnded.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void micSamplesReachTheSpeakerAfterTheFirstTapAndTheSecondTapStops() throws Exception {
        ConnectScreen screen = start().get();
        // After 200 ms with no tap there are no mic reads and nothing at the speaker, so setup
        // alone starts no broadcast.
        Thread.sleep(200);
        assertEquals(0, micReads);
        assertTrue(speaker.isEmpty());

        screen.findViewById(R.id.mic).performClick();
        // The record-only switch is disabled while broadcasting and enabled again after the second
        // tap.
        assertFalse(screen.findViewById(R.id.switch_audio_record).isEnabled());
        assertMicReachesSpeaker();
        waitFor(() -> !text(screen, R.id.timeCountTV).equals("00:00:00"));

        screen.findViewById(R.id.mic).performClick();
        // The second tap resets the timer text at once, without any looper idling.
        assertEquals("00:00:00", text(screen, R.id.timeCountTV));
        assertTrue(screen.findViewById(R.id.switch_audio_record).isEnabled());
    }

    @Test
    public void recordOnlySavesA3gpFileAndSwitchingBackRestoresTheBroadcast() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts off so the status reads OFF. Turning it on and then cycling pause and
        // resume shows the status text is refreshed on resume.
        shadowOf(bluetooth).setEnabled(false);
        ActivityController<ConnectScreen> controller = start();
        ConnectScreen screen = controller.get();
        assertEquals("Bluetooth is OFF", text(screen, R.id.txt_bluetooth_status));
        shadowOf(bluetooth).setEnabled(true);
        controller.pause().resume();
        assertEquals("Bluetooth is ON", text(screen, R.id.txt_bluetooth_status));

        ((SeekBar) screen.findViewById(R.id.seekbar_volume)).setProgress(7);
        assertEquals(7, ((AudioManager) app.getSystemService(AudioManager.class))
                .getStreamVolume(AudioManager.STREAM_MUSIC));

        Switch recordOnly = screen.findViewById(R.id.switch_audio_record);
        recordOnly.performClick();
        screen.findViewById(R.id.mic).performClick();
        // The recorder comes from the screen's private field, because only its shadow reports the
        // state, source, format and output path.
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "mediaRecorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowRecorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, shadowRecorder.getOutputFormat());
        File output = new File(shadowRecorder.getOutputPath());
        // The output must sit directly in the recordings folder under external storage and carry a
        // .3gp name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Smart Bluetooth Speaker"),
                output.getParentFile());
        assertTrue(output.getName().endsWith(".3gp"));
        assertEquals("Recording started...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !text(screen, R.id.timeCountTV).equals("00:00:00"));

        screen.findViewById(R.id.mic).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertEquals("Audio saved successfully", ShadowToast.getTextOfLatestToast());
        // After the save, 1.3 s of waiting and idling would let a running timer tick. The text
        // stays at zero, and in record-only mode the mic source was never read.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the timer runs on after the save", "00:00:00", text(screen, R.id.timeCountTV));
        assertEquals(0, micReads);

        // Turning record-only off again sends the next tap back down the mic-to-speaker path.
        recordOnly.performClick();
        screen.findViewById(R.id.mic).performClick();
        assertMicReachesSpeaker();
    }

    @Test
    @Config(shadows = FileOpeningMediaRecorder.class)
    public void aRecordingAfterAStopOrAFailureGetsAFreshRecorderFileAndTimerAndLeavingEndsIt() throws Exception {
        ActivityController<ConnectScreen> controller = start();
        ConnectScreen screen = controller.get();
        View mic = screen.findViewById(R.id.mic);
        screen.findViewById(R.id.switch_audio_record).performClick();
        mic.performClick();
        String first = shadowOf((MediaRecorder) ReflectionHelpers.getField(screen, "mediaRecorder")).getOutputPath();
        waitFor(() -> !text(screen, R.id.timeCountTV).equals("00:00:00"));
        mic.performClick();

        // The folder can no longer be written: a file stands where it was.
        File folder = new File(first).getParentFile();
        // The folder is emptied first because a non-empty directory cannot be deleted. A plain
        // file then takes its name, so the next recording cannot create its output and shows the
        // failure toast.
        for (File f : folder.listFiles()) f.delete();
        assertTrue(folder.delete() && folder.createNewFile());
        mic.performClick();
        assertEquals("Recording Failed Try Again", ShadowToast.getTextOfLatestToast());

        // With the directory restored, the next tap must succeed with a new recorder that records
        // to a path other than the first.
        assertTrue(folder.delete() && folder.mkdir());
        mic.performClick();
        ShadowMediaRecorder second = shadowOf((MediaRecorder) ReflectionHelpers.getField(screen, "mediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, second.getState());
        assertNotEquals(first, second.getOutputPath());
        waitFor(() -> !text(screen, R.id.timeCountTV).equals("00:00:00"));
        // This is checked the moment the text first changes, so the new timer has made exactly one
        // tick from zero.
        assertEquals("00 : 00 : 01", text(screen, R.id.timeCountTV));
        controller.pause().stop().destroy();
        // Destroying the screen must release the recorder that is still recording.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, second.getState());
    }

    @Test
    public void theSwitchOnAndOffBeforeAnyTimerStillBroadcastsAndLeavingEndsIt() throws Exception {
        // Threads alive before the screen starts are noted so the pump can be picked out as a new
        // thread.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ConnectScreen> controller = start();
        ConnectScreen screen = controller.get();
        // Switching record-only on and off before any recording or timer exists must still leave
        // the mic tap broadcasting.
        screen.findViewById(R.id.switch_audio_record).performClick();
        screen.findViewById(R.id.switch_audio_record).performClick();
        screen.findViewById(R.id.mic).performClick();
        assertNotNull("nothing reached the speaker", speaker.poll(10, TimeUnit.SECONDS));

        // The pump is the new thread whose stack holds a recordAndPlay frame; get() fails the test
        // if no such thread is found.
        Thread pump = Thread.getAllStackTraces().entrySet().stream()
                .filter(t -> !before.contains(t.getKey()) && Arrays.stream(t.getValue())
                        .anyMatch(frame -> frame.getMethodName().equals("recordAndPlay")))
                .findFirst().get().getKey();
        controller.pause().stop().destroy();
        // Destroying the screen alone, with the mic still plugged in, must end the pump within
        // five seconds.
        pump.join(5000);
        assertFalse(pump.isAlive());
        // The pump ended without the throwing read, so the latch is counted down here to keep
        // tearDown's wait on it from stalling.
        pumpEnded.countDown();
        // The screen's record and track fields must both report STATE_UNINITIALIZED, the state
        // they hold once released.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, ((AudioRecord) ReflectionHelpers.getField(screen, "audioRecord")).getState());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, ((AudioTrack) ReflectionHelpers.getField(screen, "audioTrack")).getState());
    }
}
