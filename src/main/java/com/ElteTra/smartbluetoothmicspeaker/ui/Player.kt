/*
 * Plays one media file through an ExoPlayer shown in a StyledPlayerView, taking its URI from the
 * "path" intent extra and keeping it in the companion field pathsVideo. onCreate, onStart and
 * onResume all run exoPlayerPreparation, which saves the current player's position, releases that
 * player and builds a new one that seeks back to the saved position before preparing. Pressing
 * back finishes the activity and tears down the player attached to the view.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.ElteTra.smartbluetoothmicspeaker.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

class Player : AppCompatActivity() {
    var player: StyledPlayerView? = null
    private var exoplayer: ExoPlayer? = null
    private var Readytoplay = true
    /**
     * Playback offset in milliseconds, copied from the outgoing player; it starts at 0, so the
     * first player begins at the start of the media.
     */
    private var postionPlayBack: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player)
        getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), R.color.purple_200, null));

        window.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.statusBarColor = ResourcesCompat.getColor(getResources(), R.color.purple_200, null)
        player = findViewById<StyledPlayerView>(R.id.player)
        // Kotlin's toString on a null String? returns the text "null", so a missing extra still
        // leaves pathsVideo non-null and the later !! does not throw.
        pathsVideo = intent.getStringExtra("path").toString()
        exoPlayerPreparation()
    }

    private fun exoPlayerPreparation() {
        // onCreate, onStart and onResume each build a player: the one before is released first,
        // and the new one starts where it stood.
        exoplayer?.let { postionPlayBack = it.currentPosition }
        exoplayer?.release()
        exoplayer = ExoPlayer.Builder(this@Player)
            .build()

        exoplayer!!.playWhenReady = true
        // Attaching the new player lets the view's controls drive it, and the view's getPlayer
        // later returns this same instance.
        player!!.setPlayer(exoplayer)


        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this@Player)
        // ProgressiveMediaSource handles single-file media, and DefaultDataSource resolves file,
        // content, asset or network URIs.
        val sourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        val mediaItem: MediaItem = MediaItem.fromUri(pathsVideo!!)
        val mediaSrc: MediaSource = sourceFactory.createMediaSource(mediaItem)

        exoplayer?.setMediaSource(mediaSrc)
        // Seeking before prepare makes loading begin at the saved offset rather than at zero.
        exoplayer?.seekTo(postionPlayBack)
        exoplayer?.playWhenReady = Readytoplay
        exoplayer?.prepare()
    }

    private fun exoPlayerRelease() {
        player!!.getPlayer()!!.pause()
        player!!.getPlayer()!!.stop()
        player!!.getPlayer()!!.release()
        exoplayer?.playWhenReady = false
        exoplayer?.stop()
        exoplayer?.seekTo(0)
    }

    override fun onStart() {
        super.onStart()
        exoPlayerPreparation()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerPreparation()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoplayer?.release()
    }

    override fun onBackPressed() {
        finish()
        exoPlayerRelease()
    }

    companion object {
        var pathsVideo: String? = null
    }
}
