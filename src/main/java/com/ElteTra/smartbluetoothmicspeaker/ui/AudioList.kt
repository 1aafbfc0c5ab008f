/*
 * Lists the audio recordings that the media store holds in a folder named Mic Recording, with a
 * banner ad unless the stored status flag is true. onCreate reads that flag through
 * SubscribePerrfrences, sets up the ads, then starts audioProcessing. Its background step fills
 * scriptaudiolist through getClips, and its UI step either binds an AudioAdapter or shows the
 * empty icon. The lifecycle methods pause, resume and destroy the ad views only while adsstatus is
 * false. If the Google banner fails to load, a Facebook banner is shown in a second container
 * instead.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui

import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ElteTra.smartbluetoothmicspeaker.R
import com.ElteTra.smartbluetoothmicspeaker.adapter.AudioAdapter
import com.ElteTra.smartbluetoothmicspeaker.databinding.AudiolistBinding
import com.ElteTra.smartbluetoothmicspeaker.model.VideoModel
import com.ElteTra.smartbluetoothmicspeaker.peref.SubscribePerrfrences
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.util.ArrayList

class AudioList : AppCompatActivity() {
    val binding by lazy {
        AudiolistBinding.inflate(layoutInflater)
    }
    /**
     * Filled by getClips on a background thread and read by onPostExecute on the main thread, and
     * each run clears it first.
     */
    var scriptaudiolist = arrayListOf<VideoModel>()
    /**
     * Column order matters, since getClips reads name, path, duration and size at indexes 0, 1, 2
     * and 3.
     */
    private val selectedvideoprojection =
        arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE)

    override fun onDestroy() {
        if (!adsstatus){
            adView?.destroy()
            mAdView?.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (!adsstatus){mAdView?.pause()}
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!adsstatus){mAdView?.resume()}
    }

    var adView: com.facebook.ads.AdView? = null
    var mAdView: AdView? = null
    /**
     * Set in onCreate from the stored status flag. When it is true, no ad view is created and the
     * ad calls in the lifecycle methods are skipped.
     */
    var adsstatus=false
    /**
     * Converts the container width from pixels to density-independent units, which the adaptive
     * banner size needs. For example, 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adViewContainer.width.toFloat()
        // The container width is 0 before it has been laid out, and the full screen width is used
        // in that case.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    /**
     * Guards the global layout listener, which can fire many times, so the ad is configured and
     * loaded only once.
     */
    var initialLayoutComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        SubscribePerrfrences.init(this)
        // Read after init, which readbool needs. The assertion holds because getBoolean returns a
        // non-null value.
        adsstatus=SubscribePerrfrences.readbool("status",false)!!
        if (adsstatus){
            binding.bannerContainer.visibility=View.GONE
            binding.adViewContainer.visibility=View.GONE
        }else{
            MobileAds.initialize(this) {}
            mAdView = AdView(this)
            binding.adViewContainer.addView(mAdView)

            // Ad setup waits for layout so that getAdSize can read the container's real width.
            binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    mAdView!!.adUnitId = getString(R.string.banner)
                    // Get Ad Size
                    val adSize = getAdSize()
                    // Set the adaptive ad size to the ad view.
                    mAdView!!.setAdSize(adSize)

                    //set ad request
                    val adRequest = AdRequest.Builder().build()
                    mAdView!!.loadAd(adRequest)

                    //set ad listener
                    mAdView!!.adListener = object : AdListener() {
                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                        }

                        // Hides the Google container and loads a standard 50-dp-high Facebook
                        // banner in bannerContainer.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            binding.bannerContainer.visibility = View.VISIBLE
                            binding.adViewContainer.visibility = View.GONE
                            adView = com.facebook.ads.AdView(
                                this@AudioList,
                                getString(R.string.facebook_banner),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50
                            )
                            binding.bannerContainer.addView(adView)
                            adView!!.loadAd()
                        }

                        override fun onAdOpened() {
                        }

                        override fun onAdLoaded() {
                            binding.bannerContainer.visibility = View.GONE
                            binding.adViewContainer.visibility = View.VISIBLE
                        }
                    }
                }
            }
     }

        binding.back.setOnClickListener {
            finish()
        }

        binding.audiolist.setHasFixedSize(true)
        binding.audiolist.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )

        // Loads the list off the main thread, and the result is shown in onPostExecute.
        audioProcessing().execute()
    }

    /**
     * Fills scriptaudiolist with one VideoModel per audio row in the named folder. The cursor is
     * sorted by DATE_ADDED ascending and walked from its last row, so the list is newest first.
     */
    fun getClips(folderName: String) {
        // The list is cleared first so that refresh replaces the entries rather than appending.
        scriptaudiolist.clear()
        // From Android R, rows match on BUCKET_DISPLAY_NAME, the folder name. Earlier versions
        // match the folder name within the DATA path.
        val selectedAudio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                selectedvideoprojection,
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME + " =?",
                arrayOf(folderName),
                MediaStore.Audio.Media.DATE_ADDED
            )
        }else{
            // For Mic Recording, the pattern is %/Mic Recording/%, which matches any path with
            // that directory segment.
            contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                selectedvideoprojection,
                MediaStore.MediaColumns.DATA + " LIKE ?",
                arrayOf("%/$folderName/%"),
                MediaStore.Audio.Media.DATE_ADDED
            )
        }
        // A null cursor or an empty result leaves the list empty, which onPostExecute shows as the
        // empty icon.
        if (selectedAudio == null || !selectedAudio.moveToLast()) {
            selectedAudio?.close()
            return
        }
        // Walk from newest to oldest entry
        try {
            do {
                // A row that throws is skipped, and the walk continues with the previous row.
                try {
                    val path = selectedAudio.getString(selectedAudio.getColumnIndex(selectedvideoprojection[1]))
                    val name = selectedAudio.getString(selectedAudio.getColumnIndex(selectedvideoprojection[0]))
                    val duration = selectedAudio.getString(selectedAudio.getColumnIndex(selectedvideoprojection[2]))
                    val size = selectedAudio.getString(selectedAudio.getColumnIndex(selectedvideoprojection[3]))
                    val audioFile = VideoModel(path)
                    scriptaudiolist.add(audioFile)
                } catch (e: Exception) {
                }
            } while (selectedAudio.moveToPrevious())
        } catch (exception: Exception) {
        }
        // Reached after the loop ends or after the outer catch, so the cursor is closed in both
        // cases.
        selectedAudio.close()
    }

    /**
     * Starts a fresh audioProcessing, because an AsyncTask instance can be executed only once.
     */
    fun refresh(){
        audioProcessing().execute()
    }

    inner class audioProcessing:AsyncTask<Void,Void,ArrayList<VideoModel>>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Returns null because the result lives in the shared scriptaudiolist, which onPostExecute
         * reads instead of its argument.
         */
        override fun doInBackground(vararg p0: Void?): ArrayList<VideoModel>? {
            getClips("Mic Recording")
            return null
        }

        override fun onPostExecute(result: ArrayList<VideoModel>?) {
            super.onPostExecute(result)
            // A new AudioAdapter is created on every run and replaces any previous adapter.
            if (scriptaudiolist.size > 0) {
                binding.icon3.visibility = View.GONE
                binding.audiolist.visibility = View.VISIBLE
                val adapter =
                    AudioAdapter(scriptaudiolist, this@AudioList)
                binding.audiolist.adapter = adapter
            } else {
                binding.audiolist.visibility = View.GONE
                binding.icon3.visibility = View.VISIBLE
            }
        }
    }

}
