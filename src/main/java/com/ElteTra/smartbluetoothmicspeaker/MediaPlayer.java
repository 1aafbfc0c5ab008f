/*
 * Plays one audio file whose path comes from the launching intent's "path" extra. Paths ending in
 * "opus" go to the OpusPlayer singleton with a custom seek bar and play button; any other path
 * goes to the platform media player. For the platform player, this activity acts as the
 * MediaController's control, forwarding its calls to the player. A banner ad loads at startup and
 * falls back to a second network's banner if it fails, and a Lottie animation loops while audio
 * plays.
 */
package com.ElteTra.smartbluetoothmicspeaker;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ElteTra.smartbluetoothmicspeaker.system.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

import top.oply.opuslib.OpusPlayer;

/**
 * Implements the control interface itself, so the MediaController built in onCreate drives the
 * platform player through the overrides below.
 */
public class MediaPlayer extends AppCompatActivity implements
        android.media.MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl {
  private static final String TAG = "";
  private String getFile_Path;
  private android.media.MediaPlayer mediaPlayer;
  private MediaController mediaController;
  private Handler handler = new Handler();
  // lotti animation
  LottieAnimationView lotti_speaker;
  //==================================
  // for opus files
  private TextView textduration, txt_total_duration;
  private SeekBar seekbar_opus;
  private LinearLayout lay_for_opus_player;
  private ImageView play_opus;
  private OpusPlayer opusPlayer = null;
  /**
   * 0 while opus audio plays, so the button shows pause; 1 after the user pauses. The click
   * handler flips it.
   */
  private int int_play = 0;
  /**
   * Set true when opus playback starts and false once the update runnable sees the player has
   * stopped; it gates the seek-bar refresh in updatePlayer.
   */
  boolean is_playing = false;

  //===================================
  AdView adView;
  /**
   * Fully qualified because the imported AdView name belongs to the fallback network's banner.
   */
  com.google.android.gms.ads.AdView mAdView;
  LinearLayout banner_container;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mediaplayer);
    //=========================================
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });
    banner_container = findViewById(R.id.banner_container);
    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
      }

      @Override
      public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        // fb ads
        banner_container.setVisibility(View.VISIBLE);
        // Hides the failed banner, then builds the fallback banner at run time and adds it to
        // banner_container before loading it.
        mAdView.setVisibility(View.GONE);
        String bannerPlacementId = getString(R.string.facebook_banner);
        AdSize bannerAdSize = AdSize.BANNER_HEIGHT_50;
        adView = new AdView(MediaPlayer.this, bannerPlacementId, bannerAdSize);
        // Add the ad view to your activity layout
        banner_container.addView(adView);
        adView.loadAd();
      }

      @Override
      public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
      }
    });
    //=========================================
    // lotti animation init.
    lotti_speaker = findViewById(R.id.lotti_speaker);
    // OPUS Init
    textduration = findViewById(R.id.textduration);
    txt_total_duration = findViewById(R.id.txt_total_duration);
    seekbar_opus = findViewById(R.id.seekbar_opus);
    lay_for_opus_player = findViewById(R.id.lay_for_opus_player);
    play_opus = findViewById(R.id.play_opus);

    getFile_Path = getIntent().getStringExtra("path");
    // Chosen only by suffix, so "song.opus" takes the opus branch and every other name uses the
    // platform player.
    if (getFile_Path.endsWith("opus")) {
      lay_for_opus_player.setVisibility(View.VISIBLE);
      OpusPlayer();
      updatePlayer();
    } else {
      mediaPlayer = new android.media.MediaPlayer ();
      mediaPlayer.setOnPreparedListener(this);
      mediaController = new MediaController(this);
      try {
        mediaPlayer.setDataSource(getFile_Path);
        mediaPlayer.prepare();
        mediaPlayer.start();
        lotti_speaker.loop(true);
      } catch (IOException e) {
        Log.e(TAG, "Could not open file " + getFile_Path + " for playback.", e);
        Toast.makeText(this, "Could not open file", Toast.LENGTH_SHORT).show();
        mediaPlayer.release();
        mediaPlayer = null;
        finish();
        return;
      }
      // Completion only stops the animation from looping; the player itself is left for onStop to
      // release.
      mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(android.media.MediaPlayer mediaPlayer) {
          lotti_speaker.loop(false);
        }
      });
    }

    // Opus Player
    play_opus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping while int_play is 0 (playing) pauses and swaps in the play icon; otherwise it
        // resumes or replays and swaps in the pause icon.
        if (int_play == 0) {
          play_opus.setImageDrawable(getResources().getDrawable(R.drawable.play));
          opusPlayer.pause();
          lotti_speaker.loop(false);
          int_play = 1;
        } else {
          play_opus.setImageDrawable(getResources().getDrawable(R.drawable.pause));
          // A paused file resumes where it stopped; one that has ended plays again from its start.
          if (opusPlayer.isWorking()) {
            opusPlayer.resume();
          } else {
            // Replaying calls OpusPlayer(), which sets is_playing again, and starts a fresh
            // updatePlayer chain, because the old chain ended when playback finished.
            OpusPlayer();
            updatePlayer();
          }
          lotti_speaker.playAnimation();
          lotti_speaker.loop(true);
          int_play = 0;
        }
      }
    });

  }

  // Updating Opus player Seek bar
  public void updatePlayer() {
    // Refreshes the elapsed-time text and progress only while is_playing. It then schedules itself
    // one second later, and the chain continues while isWorking() is true. Once that is false, the
    // bar and text jump to the full duration; for example, a duration of 180000 sets both the max
    // and the progress to 180000.
    if (is_playing) {
      int max = (int) opusPlayer.getDuration();
      seekbar_opus.setMax(max);
      int current_trak = (int) opusPlayer.getPosition();

      textduration.setText(Utils.DisplayTime(current_trak));
      seekbar_opus.setProgress(current_trak);
    }
    // This local handler shadows the handler field, and each call creates a new one.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (opusPlayer.isWorking()) {
          updatePlayer();
        } else {
          int max = (int) opusPlayer.getDuration();
          seekbar_opus.setMax(max);
          // Displaying Total Duration time
          is_playing = false;
          // Reads the max back from the seek bar, so the text shows the value the bar actually
          // holds.
          max = seekbar_opus.getMax();
          textduration.setText(Utils.DisplayTime(max));
          seekbar_opus.setProgress(max);
        }
      }
    }, 1000);
  }

  private void OpusPlayer() {
    // The instance is fetched once and reused, so later replays call play() on the same player.
    if (opusPlayer == null) {
      opusPlayer = OpusPlayer.getInstance();
    }
    opusPlayer.play(getFile_Path);
    is_playing = true;
    // Duration is read right after play() to fill the total-duration label.
    long duration = opusPlayer.getDuration();
    txt_total_duration.setText(Utils.DisplayTime(duration));
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stops and releases the platform player and nulls the field, so onTouchEvent stops showing
    // the controller after this point.
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // Starts the animation without looping, so it runs one cycle and stops.
    lotti_speaker.playAnimation();
    lotti_speaker.loop(false);
    if (mediaController != null) {
      mediaController.hide();
    }
  }

  @Override
  protected void onDestroy() {
    // An opus file still playing stops with the screen, which also ends the update runnable.
    if (opusPlayer != null) {
      opusPlayer.stop();
    }
    super.onDestroy();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The controller appears only on the platform-player branch while its player is alive.
    // Returning false leaves the touch unconsumed.
    if (mediaController != null && mediaPlayer != null) {
      mediaController.show();
    }
    return false;
  }


  /**
   * Called by the MediaController's play button; it restarts the looping animation along with the
   * audio.
   */
  @Override
  public void start() {
    mediaPlayer.start();
    lotti_speaker.playAnimation();
    lotti_speaker.loop(true);
  }

  @Override
  public void pause() {
    lotti_speaker.loop(false);
    mediaPlayer.pause();
  }

  @Override
  public int getDuration() {
    return mediaPlayer.getDuration();
  }

  @Override
  public int getCurrentPosition() {
    return mediaPlayer.getCurrentPosition();
  }

  @Override
  public void seekTo(int i) {
    mediaPlayer.seekTo(i);
  }

  @Override
  public boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  /**
   * Reports no buffering progress to the controller.
   */
  @Override
  public int getBufferPercentage() {
    return 0;
  }

  @Override
  public boolean canPause() {
    return true;
  }

  @Override
  public boolean canSeekBackward() {
    return true;
  }

  @Override
  public boolean canSeekForward() {
    return true;
  }

  @Override
  public int getAudioSessionId() {
    // Returns 0 instead of a real audio session ID.
    return 0;
  }

  @Override
  public void onBackPressed() {

    super.onBackPressed();
    // Stops whichever player this screen used before finishing.
    if (opusPlayer != null) {
      opusPlayer.stop();
      finish();
    }

    if (mediaPlayer != null) {
      mediaPlayer.stop();
      finish();
    }
  }


  @Override
  public void onPrepared(android.media.MediaPlayer mp) {
    Log.d(TAG, "onPrepared");
    // Links the controller to this activity's control methods and anchors it to main_audio_view.
    // Showing it is posted to the handler, so it runs after the current main-thread work.
    mediaController.setMediaPlayer(this);
    mediaController.setAnchorView(findViewById(R.id.main_audio_view));
    handler.post(new Runnable() {
      @Override
      public void run() {
        mediaController.setEnabled(true);
        mediaController.show();
      }
    });
  }
}
