/*
 * Lists audio recordings and plays the tapped one in a pop-up dialog with a VideoView, a
 * play/pause button, a Lottie animation, elapsed and total time labels and a seek bar. A row tap
 * builds the dialog and stores its views in the adapter's fields; the prepared, completion and
 * button listeners then share those fields with setVideoProgress, which timeConversion feeds with
 * formatted times. Preparing the media starts playback and then the progress loop, so
 * setVideoProgress must run only after the fields point at the shown dialog. Row buttons delete
 * the file and refresh an AudioList host, or share it through a FileProvider content URI.
 */
package com.ElteTra.smartbluetoothmicspeaker.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.model.VideoModel
import com.ElteTra.smartbluetoothmicspeaker.ui.AudioList
import com.airbnb.lottie.LottieAnimationView

import java.io.File
import java.util.ArrayList
import java.util.Objects

class AudioAdapter(var videolist: ArrayList<VideoModel>, var context: Context?) :
    RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    /**
     * These view fields are reassigned on every row tap, so they always refer to the most recently
     * opened dialog.
     */
    var videoView: VideoView? = null
    var btnClose: ImageView? = null
    var anim: LottieAnimationView? = null
    var play_pauseButton: ImageView? = null
    var toplayout: RelativeLayout? = null
    var videoViewWrapper: FrameLayout? = null
    /**
     * Set true when playback starts, on prepare or by play/pause, and false when it pauses or
     * playback completes. It chooses which branch the next button tap takes.
     */
    var clicked = false
    /**
     * Positions and durations here are in milliseconds, as returned by VideoView.
     */
    var current: TextView? = null
    var total: TextView? = null
    var mp3seekBar: SeekBar? = null
    var current_pos = 0
    var total_duration = 0

    /**
     * Looks up the row's views once per inflated audioadapter layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videothumb: ImageView = itemView.findViewById(R.id.videothumb)
        var delete: ImageView = itemView.findViewById(R.id.delete)
        var share: ImageView = itemView.findViewById(R.id.share)
        var name: TextView = itemView.findViewById(R.id.name)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Not attached to the parent here; RecyclerView attaches the row itself.
        return ViewHolder(
            parent.inflate(
                R.layout.audioadapter,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row label is the whole path string, not just the file name.
        holder.name.text = videolist[position].path.toString()

        holder.itemView.setOnClickListener {
            // Throws if the adapter was built with a null context.
            val context = context!!

            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.playerdialogs)
            // Touching outside does not close the dialog, but Back still cancels it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            // Rebinding the fields to this dialog's views makes the listeners below and
            // setVideoProgress act on it.
            videoView = dialog.findViewById(R.id.videoView)
            current = dialog.findViewById(R.id.current)
            total = dialog.findViewById(R.id.total)
            btnClose = dialog.findViewById(R.id.btnClose)
            anim = dialog.findViewById(R.id.anim)
            play_pauseButton = dialog.findViewById(R.id.play_pauseButton)
            toplayout = dialog.findViewById(R.id.toolbar)
            videoViewWrapper = dialog.findViewById(R.id.videoViewWrapper)
            mp3seekBar = dialog.findViewById(R.id.mp3seekBar)

            videoView!!.setVideoURI(Uri.parse(videolist[position].path))

            // Playback starts only once the media is prepared, which also fills the labels and
            // starts the progress loop.
            videoView!!.setOnPreparedListener { mp ->
                mp.setOnVideoSizeChangedListener { mp, width, height -> }
                videoView!!.start()
                clicked = true
                play_pauseButton!!.setImageDrawable(context.resources.getDrawable(R.drawable.ic_pause_button))
                anim!!.playAnimation()
                anim!!.loop(true)
                setVideoProgress()
            }
            // Stopping the loop lets the animation finish its current cycle; clicked becomes false
            // so the next tap restarts through start().
            videoView!!.setOnCompletionListener {
                anim!!.loop(false)
                clicked = false
                play_pauseButton!!.setImageDrawable(context.resources.getDrawable(R.drawable.ic_play__1_))
            }

            // Tapping while playing pauses both the video and the animation; otherwise it resumes
            // them and shows the pause icon.
            play_pauseButton!!.setOnClickListener {
                if (clicked) {
                    clicked = false
                    play_pauseButton!!.setImageDrawable(context.resources.getDrawable(R.drawable.ic_play__1_))
                    videoView!!.pause()
                    anim!!.pauseAnimation()
                } else {
                    clicked = true
                    play_pauseButton!!.setImageDrawable(context.resources.getDrawable(R.drawable.ic_pause_button))
                    anim!!.playAnimation()
                    anim!!.loop(true)
                    videoView!!.start()

                }
            }

            btnClose!!.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }


        // Only the file on disk is removed. The list is updated only when the host is an
        // AudioList, through refresh(); a missing file or a failed delete changes nothing.
        holder.delete.setOnClickListener { view ->
            val file = File(videolist[position].path)
            if (file.exists()) {
                if (file.delete()) {
                    when (context) {
                        is AudioList -> {
                            (context as AudioList).refresh()
                        }
                    }

                }

            }
        }
        holder.share.setOnClickListener {
            val file = File(videolist[position].path)
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            val uri = FileProvider.getUriForFile(
                Objects.requireNonNull(context)!!,
                "com.ElteTra.smartbluetoothmicspeaker.provider", file
            )

            // The read grant lets the receiving app open the content URI.
            Intent(Intent.ACTION_SEND).apply {
                type = "audio/mp3"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.run {
                context!!.startActivity(this)
            }

        }

    }

    override fun getItemCount(): Int {
        return videolist.size
    }

    /**
     * Inflates with the parent's own context.
     */
    fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    /**
     * Runs on each prepare. It fills in the labels and starts a 100 ms polling loop for the
     * elapsed time and seek bar, which ends when the dialog is dismissed.
     */
    fun setVideoProgress() {
        // Runs from the prepared listener, so duration is already known. For example, 125000 ms
        // shows as "02:05".
        current_pos = videoView!!.currentPosition
        total_duration = videoView!!.duration
        total!!.text = timeConversion(total_duration.toLong())
        current!!.text = timeConversion(current_pos.toLong())
        // The max equals the duration in ms, so each progress unit is one millisecond of playback.
        mp3seekBar!!.max = total_duration
        // The no-argument Handler posts to the calling thread's Looper.
        val handler = Handler()
        // Captured so the loop checks this dialog's view even after a later tap reassigns
        // videoView.
        val shown = videoView!!
        // Refresh the elapsed time and seek bar every 100 ms while this dialog is shown
        handler.postDelayed(object : Runnable {


            override fun run() {
                try {
                    if (videoView!!.isPlaying == false) {
                        current_pos = 0
                    }
                    current_pos = videoView!!.currentPosition
                    current!!.text = timeConversion(current_pos.toLong())
                    mp3seekBar!!.progress = current_pos
                    // Reposts itself while the dialog's video view is attached, so the loop ends
                    // when the dialog is dismissed. A caught IllegalStateException also ends it.
                    if (shown.isAttachedToWindow) handler.postDelayed(this, 100)
                } catch (e: IllegalStateException) {

                    e.printStackTrace()
                }
            }
        }, 100)



        // Seeking happens only when the user releases the thumb, not while dragging.
        mp3seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {


            override fun onStopTrackingTouch(p0: SeekBar) {
                current_pos = p0.progress
                videoView!!.seekTo(current_pos)
            }

            override fun onStartTrackingTouch(p0: SeekBar) {

            }

            override fun onProgressChanged(p0: SeekBar, p1: Int, p2: Boolean) {
            }
        })
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives hrs 1, mns
     * 62 % 60 = 2 and scs 5000 / 1000 = 5, so "01:02:05". Below one hour, the hours field is
     * dropped, so 125000 gives "02:05".
     */
    fun timeConversion(value: Long): String {
        val songTime: String
        val dur = value.toInt()
        val hrs = dur / 3600000
        val mns = dur / 60000 % 60
        val scs = dur % 60000 / 1000
        songTime = if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mns, scs)
        } else {
            String.format("%02d:%02d", mns, scs)
        }
        return songTime
    }
}
