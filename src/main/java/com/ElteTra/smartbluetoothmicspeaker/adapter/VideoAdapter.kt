/*
 * Lists recorded video files as a grid or list of thumbnails that Glide loads straight from each
 * file path. A row tap hands the path to the Player activity through the "path" extra. The delete
 * and share buttons act on the same path: delete removes the file and asks a VideoList host to
 * reload, and share wraps the file in a FileProvider content URI. The adapter holds no playback
 * state of its own.
 */
package com.ElteTra.smartbluetoothmicspeaker.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.model.VideoModel
import com.ElteTra.smartbluetoothmicspeaker.ui.Player
import com.ElteTra.smartbluetoothmicspeaker.ui.VideoList
import com.bumptech.glide.Glide

import java.io.File
import java.util.ArrayList
import java.util.Objects

/**
 * Shows video thumbnails. A tap plays the file in Player; delete and share work as in
 * AudioAdapter.
 */
class VideoAdapter(var videolist: ArrayList<VideoModel>, var context: Context?) :
    RecyclerView.Adapter<VideoAdapter.ViewHolder>() {
    /**
     * Holds the thumbnail and the two action buttons found in the vidoeadapter layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videothumb: ImageView = itemView.findViewById(R.id.videothumb)
        var delete: ImageView = itemView.findViewById(R.id.delete)
        var share: ImageView = itemView.findViewById(R.id.share)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // RecyclerView attaches the row, so it is inflated unattached.
        return ViewHolder(
            parent.inflate(
                R.layout.vidoeadapter,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With a null context no thumbnail is loaded, and a recycled row keeps its previous image.
        if (context != null) {
            Glide.with(context!!).load(videolist[position].path).into(holder.videothumb)
        }

        holder.itemView.setOnClickListener {
            // Player reads the file to play from the "path" extra.
            context!!.startActivity(Intent(context, Player::class.java).putExtra("path", videolist[position].path))
        }


        // Only the file on disk is deleted. The list reloads only if the host is a VideoList; a
        // missing file or failed delete does nothing.
        holder.delete.setOnClickListener { view ->
            val file = File(videolist[position].path)
            if (file.exists()) {
                if (file.delete()) {
                    when (context) {
                        is VideoList -> {
                            (context as VideoList).refresh()
                        }
                    }

                }

            }
        }
        holder.share.setOnClickListener {
            val file = File(videolist[position].path)
            // Uses the same provider authority as AudioAdapter, so both share from the same
            // configured paths.
            val uri = FileProvider.getUriForFile(
                Objects.requireNonNull(context)!!,
                "com.ElteTra.smartbluetoothmicspeaker.provider", file
            )

            // The read grant lets the chosen app open the content URI.
            Intent(Intent.ACTION_SEND).apply {
                type = "video/mp4"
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

    fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }
}
