// Stand-in for top.oply.opuslib.OpusPlayer (the opuslib Opus player), which no registry here
// serves. Instead of its own native decoder it hands the file to android.media.MediaPlayer, which
// decodes Ogg Opus itself. Durations and positions are in seconds, as opuslib gives them.
package top.oply.opuslib;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class OpusPlayer {
  private static final String TAG = "OpusPlayer";
  private static OpusPlayer instance;

  private MediaPlayer player;
  /** True from a successful play until the file ends or stop; a paused file is still working. */
  private boolean working;

  private OpusPlayer() {}

  public static OpusPlayer getInstance() {
    if (instance == null) {
      instance = new OpusPlayer();
    }
    return instance;
  }

  /**
   * Stops whatever is playing and plays the file from its start. A file that cannot be opened is
   * logged and not played.
   */
  public void play(String path) {
    stop();
    MediaPlayer mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(path);
      mediaPlayer.prepare();
    } catch (IOException | RuntimeException e) {
      Log.e(TAG, "Could not play " + path, e);
      mediaPlayer.release();
      return;
    }
    // The player is kept after the end so the duration can still be read.
    mediaPlayer.setOnCompletionListener(mp -> working = false);
    mediaPlayer.start();
    player = mediaPlayer;
    working = true;
  }

  public void pause() {
    if (player != null && player.isPlaying()) {
      player.pause();
    }
  }

  /** Goes on with a paused file where it stopped; does nothing when no file is working. */
  public void resume() {
    if (player != null && working) {
      player.start();
    }
  }

  public void stop() {
    if (player != null) {
      player.stop();
      player.release();
      player = null;
    }
    working = false;
  }

  public boolean isWorking() {
    return working;
  }

  /** Length of the current file in seconds, 0 when there is none. */
  public long getDuration() {
    return player == null ? 0 : player.getDuration() / 1000;
  }

  /** Position in the current file in seconds, 0 when there is none. */
  public long getPosition() {
    return player == null ? 0 : player.getCurrentPosition() / 1000;
  }
}
