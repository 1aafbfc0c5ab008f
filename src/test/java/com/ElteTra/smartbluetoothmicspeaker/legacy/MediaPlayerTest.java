/*
 * Drives the older player screen with ShadowMediaPlayer. start registers a duration for a path
 * under external storage's Music folder, records every android.media.MediaPlayer created, and
 * opens the screen with that path as the "path" extra. Opus files are checked through OpusPlayer's
 * singleton, the last MediaPlayer created, the opus seek bar and the time labels. Other files must
 * play directly and stop with the screen. Further tests cover touch and back after the screen is
 * restarted, and an unopenable file that shows a toast and finishes the screen.
 */
package com.ElteTra.smartbluetoothmicspeaker.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ElteTra.smartbluetoothmicspeaker.MediaPlayer;
import com.ElteTra.smartbluetoothmicspeaker.R;
import com.ElteTra.smartbluetoothmicspeaker.system.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import top.oply.opuslib.OpusPlayer;

/** The older player screen, started with the extra "path" as the file list starts it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<android.media.MediaPlayer> players = new ArrayList<>();

    private ActivityController<MediaPlayer> start(String name, int durationMs) {
        String path = new File(Environment.getExternalStorageDirectory(), "Music/" + name).getPath();
        // The shadow only opens data sources it has info for. The duration given here is what the
        // screen reads, and the 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // Every player created from now on is recorded, so the last entry is the newest one the
        // screen made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return Robolectric.buildActivity(MediaPlayer.class,
                new Intent(app, MediaPlayer.class).putExtra("path", path)).setup();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(MediaPlayer screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anOpusFilePlaysThroughOpusPlayerWithItsDurationAsDisplayTime() {
        MediaPlayer screen = start("voice.opus", 125_000).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_for_opus_player).getVisibility());
        // 125,000 ms is 125 s, which displays as 00:02:05.
        assertEquals("00:02:05", text(screen, R.id.txt_total_duration));
        assertTrue(OpusPlayer.getInstance().isWorking());
        android.media.MediaPlayer decoding = players.get(players.size() - 1);
        assertTrue(shadowOf(decoding).isReallyPlaying());

        // Three seconds of looper time let the progress updates run. The seek bar's max is the
        // duration in seconds, and its progress, at least 2, matches the elapsed-time label.
        idle(3);
        SeekBar seekBar = screen.findViewById(R.id.seekbar_opus);
        assertEquals(125, seekBar.getMax());
        assertEquals(Utils.DisplayTime(seekBar.getProgress()), text(screen, R.id.textduration));
        assertTrue(seekBar.getProgress() >= 2);

        // The first tap pauses the playing player. After the second tap, the newest player created
        // must be the one playing.
        screen.findViewById(R.id.play_opus).performClick();
        assertFalse(shadowOf(decoding).isReallyPlaying());
        screen.findViewById(R.id.play_opus).performClick();
        assertTrue(shadowOf(players.get(players.size() - 1)).isReallyPlaying());

        // 130 s runs past the 125 s end, so OpusPlayer stops and both the label and the bar rest
        // at the full duration.
        idle(130);
        assertFalse(OpusPlayer.getInstance().isWorking());
        assertEquals("00:02:05", text(screen, R.id.textduration));
        assertEquals(125, seekBar.getProgress());
    }

    @Test
    public void anyOtherFilePlaysInTheMediaPlayerUntilTheScreenStops() {
        ActivityController<MediaPlayer> controller = start("song.mp3", 60_000);
        assertEquals(View.GONE, controller.get().findViewById(R.id.lay_for_opus_player).getVisibility());
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        idle(1);
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void anOpusFileStartsOnceResumesWherePausedAndStopsWithTheScreen() {
        ActivityController<MediaPlayer> controller = start("voice.opus", 125_000);
        assertEquals(1, players.size());
        android.media.MediaPlayer decoding = players.get(0);
        idle(3);
        controller.get().findViewById(R.id.play_opus).performClick();
        controller.get().findViewById(R.id.play_opus).performClick();
        // Pause and resume create no second player, and a position of at least 3000 ms shows
        // playback resumed where it was paused.
        assertEquals(1, players.size());
        assertTrue(shadowOf(decoding).isReallyPlaying());
        assertTrue(decoding.getCurrentPosition() >= 3000);

        controller.pause().stop().destroy();
        assertFalse(OpusPlayer.getInstance().isWorking());
        assertFalse(shadowOf(decoding).isReallyPlaying());
    }

    @Test
    public void touchAndBackAfterReturningToTheScreenDoNotThrow() {
        ActivityController<MediaPlayer> controller = start("song.mp3", 60_000);
        // EMULATE makes the shadow behave as a device does on calls made in a wrong state, instead
        // of failing the test outright.
        shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // After stopping and coming back, a touch and then back must finish the screen without an
        // exception.
        controller.pause().stop().restart().start().resume();
        controller.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aFileThatCannotBeOpenedIsToldAndClosesTheScreen() {
        String path = new File(Environment.getExternalStorageDirectory(), "Music/broken.mp3").getPath();
        // Setting this path as the data source throws IOException, so the screen must show a toast
        // and finish.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("unreadable"));
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<MediaPlayer> controller = Robolectric.buildActivity(MediaPlayer.class,
                new Intent(app, MediaPlayer.class).putExtra("path", path)).setup();
        assertEquals("Could not open file", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
