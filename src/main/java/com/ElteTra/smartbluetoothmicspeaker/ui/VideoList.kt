/*
 * Shows the videos from the media store folder named "Mic Video" in a three-column grid, with a
 * banner ad unless a stored "status" flag is true. onCreate reads that flag and, when ads are on,
 * waits for the first layout pass before sizing and loading an AdMob banner, which swaps to a
 * Facebook banner if loading fails. It then starts videoProcessing, whose background step calls
 * getClips to refill the shared scriptvideolist. Its UI step either binds a VideoAdapter to that
 * list or shows the empty-state icon. The lifecycle overrides call the banners only when ads are
 * on, and refresh reruns the same load.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.database.Cursor
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.adapter.VideoAdapter
import com.ElteTra.smartbluetoothmicspeaker.databinding.VideolistBinding
import com.ElteTra.smartbluetoothmicspeaker.model.VideoModel
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.util.ArrayList

class VideoList : AppCompatActivity() {
    /**
     * Facebook banner, created only inside onAdFailedToLoad, so it stays null while the AdMob
     * banner loads.
     */
    var adView: com.facebook.ads.AdView? = null
    /**
     * AdMob banner, created in onCreate only when adsstatus is false.
     */
    var mAdView: AdView? = null
    /**
     * The global layout listener fires on every layout pass; this flag makes the ad unit, size and
     * request run only on the first pass.
     */
    var initialLayoutComplete = false
    /**
     * Copy of the stored "status" preference; when true, no ad views are created and the lifecycle
     * overrides make no ad calls.
     */
    var adsstatus = false

    /**
     * getClips reads columns by position in this array (0 name, 1 path, 2 duration, 3 size), so
     * the order here must match those indexes.
     */
    private val selectedvideoprojection =
        arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
        )

    val binding by lazy {
        VideolistBinding.inflate(layoutInflater)
    }
    /**
     * Shared between getClips, which clears and refills it, and onPostExecute, which hands the
     * same list to the adapter.
     */
    var scriptvideolist: ArrayList<VideoModel> = java.util.ArrayList()

    override fun onDestroy() {

        // Null checks are needed because either banner may never have been created, for example
        // the Facebook one exists only after an AdMob failure.
        if (adsstatus == false) {
            if (adView != null) {
                adView!!.destroy()
            }

            if (mAdView!= null) {
                mAdView!!.destroy()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (adsstatus == false) {
            // Only the AdMob banner is paused here; the Facebook banner gets no pause or resume
            // call.
            if (mAdView!= null) {
                mAdView!!.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (adsstatus == false) {
            if (mAdView!= null) {
                mAdView!!.resume()
            }
        }
    }

    /**
     * Converts the container width to dp for an adaptive banner, for example 1080 px at density
     * 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adViewContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        SubscribePerrfrences.init(this)
        adsstatus = SubscribePerrfrences.readbool("status", false)!!
        // With ads off, both banner containers are hidden and no ad SDK is initialized.
        if (adsstatus) {
            binding.bannerContainer.visibility = View.GONE
            binding.adViewContainer.visibility = View.GONE
        } else {
            MobileAds.initialize(this) {}
            mAdView = AdView(this)
            binding.adViewContainer.addView(mAdView)


            // Since we're loading the banner based on the adContainerView size, we need to wait until this
            // view is laid out before we can get the width.
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true

                    // The width is only known after layout, which is why sizing and loading happen
                    // inside the listener and not directly in onCreate.
                    mAdView!!.adUnitId = getString(R.string.banner)
                    val adSize = getAdSize()

                    // Set the adaptive ad size to the ad view.
                    mAdView!!.setAdSize(adSize)

                    // Start loading the ad in the background.
                    val adRequest = AdRequest.Builder().build()
                    mAdView!!.loadAd(adRequest)
                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            // On success, only the AdMob container is visible.
                            binding.bannerContainer.visibility = View.GONE
                            binding.adViewContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Fall back to a Facebook banner when the AdMob banner fails.
                            binding.bannerContainer.visibility = View.VISIBLE
                            binding.adViewContainer.visibility = View.GONE
                            // The Facebook banner uses a fixed 50 dp height instead of the
                            // adaptive size computed for AdMob.
                            adView = com.facebook.ads.AdView(
                                this@VideoList,
                                getString(R.string.facebook_banner),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50
                            )
                            binding.bannerContainer.addView(adView)
                            adView!!.loadAd()
                        }

                        override fun onAdOpened() {
                            // Code to be executed when an ad opens an overlay that
                            // covers the screen.
                        }

                        override fun onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                        }

                        override fun onAdClosed() {
                            // Code to be executed when the user is about to return
                            // to the app after tapping on an ad.
                        }
                    }
                }
            }
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.videolist.setHasFixedSize(true)
        // Three equal columns per row.
        binding.videolist.layoutManager = GridLayoutManager(this, 3)

        // Loads the video list off the main thread; the grid stays empty until onPostExecute runs.
        videoProcessing().execute()


    }


    /**
     * Rebuilds scriptvideolist from the external video store, with rows limited to one folder name
     * and sorted by date added.
     */
    fun getClips(folderName: String) {
        scriptvideolist.clear()
        // The rows are filtered by folder (bucket) name, a column videos have on every API level.
        val videoCursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                selectedvideoprojection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?",
                arrayOf(folderName),
                MediaStore.Video.Media.DATE_ADDED
            )
        } else {
            contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                selectedvideoprojection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?",
                arrayOf(folderName),
                MediaStore.Video.Media.DATE_ADDED
            )
        }

        // A null or empty cursor leaves the list empty after the clear, so onPostExecute shows
        // icon3.
        if (null == videoCursor || !videoCursor.moveToLast()) {
            videoCursor?.close()
            return
        }
        try {
            // Walk from newest to oldest entry.
            do {
                // A row that throws is skipped and the backward walk goes on with the next row.
                try {
                    val videoPathColumn =
                        videoCursor!!.getString(videoCursor.getColumnIndex(selectedvideoprojection[1]))

                    val videonameColumn =
                        videoCursor.getString(videoCursor.getColumnIndex(selectedvideoprojection[0]))

                    val durationColumn =
                        videoCursor.getString(videoCursor.getColumnIndex(selectedvideoprojection[2]))

                    val sizeColumn =
                        videoCursor.getString(videoCursor.getColumnIndex(selectedvideoprojection[3]))


                    // Only the file path goes into the model; the other columns read above are not
                    // stored.
                    val info: VideoModel = VideoModel(videoPathColumn)
                    scriptvideolist.add(info)

                } catch (ignored: Exception) {

                }


            } while (videoCursor.moveToPrevious())
        } catch (ignored: Exception) {
        }
        videoCursor!!.close()
    }

    /**
     * Declared inner so both steps can reach scriptvideolist, binding and the activity context.
     */
    inner class videoProcessing : AsyncTask<Void, Void, ArrayList<VideoModel>>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): ArrayList<VideoModel>? {
            // Fills scriptvideolist as a side effect, which is why null is returned instead of a
            // list.
            getClips("Mic Video")
            return null
        }

        override fun onPostExecute(result: ArrayList<VideoModel>?) {
            super.onPostExecute(result)
            // Picks the view from the shared list rather than from result, which is always null.
            if (scriptvideolist.size > 0) {
                binding.icon3.visibility = View.GONE
                binding.videolist.visibility = View.VISIBLE
                val adapter = VideoAdapter(scriptvideolist, this@VideoList)
                binding.videolist.adapter = adapter

            } else {
                binding.videolist.visibility = View.GONE
                binding.icon3.visibility = View.VISIBLE
            }

        }
    }


    /**
     * Starts a new task each time, and getClips clears the list first, so entries are not doubled.
     */
    fun refresh() {

        videoProcessing().execute()
    }


}
