/*
 * Lists audio files found on device storage and opens a chosen one in MediaPlayer, showing an
 * interstitial ad first when one is ready. onCreate sets up a Google banner with a Facebook banner
 * fallback and loads a Google and a Facebook interstitial. It also wires four filter buttons that
 * set extension and scanMode, then starts the first scan. ShowAudioFile runs AuidoFileList off the
 * UI thread into found, then swaps the result into audiolist and rebuilds the adapter. showAds
 * stores the chosen position in po, and each route that opens the player, whether an ad's close
 * callback or the no-ad branch, reads audiolist.get(po).
 */
package com.ElteTra.smartbluetoothmicspeaker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.smartbluetoothmicspeaker.listadpater.MusicAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;

public class PlayMusicFromDevice extends AppCompatActivity {
    private MusicAdapter musicAdapter;
    TextView btn_mp3;
    /**
     * Root folder of the current scan, chosen in doInBackground from scanMode before the walk
     * starts.
     */
    File file11;
    TextView btn_wav;
    TextView btn_opus;
    TextView btn_recoded;
    /**
     * The list MusicAdapter shows, replaced on the UI thread when a scan ends. The positions
     * passed to showAds index into this list.
     */
    ArrayList<String> audiolist = new ArrayList<>();
    /** Filled by the running background scan; the list shown is left alone until it ends. */
    ArrayList<String> found = new ArrayList<>();
    /**
     * Suffix matched by AuidoFileList. Each filter button sets it before rescanning, and the
     * default mp3 is what the first scan in onCreate uses.
     */
    private String extension = "mp3";
    private RecyclerView recyclerView;
    // 1 scans the whole external storage, 2 only the app's recordings folder
    int scanMode = 1;
    /**
     * Facebook banner, created only after the Google banner fails to load, so it stays null
     * otherwise; onDestroy checks for that.
     */
    AdView adView;
    LinearLayout banner_container;
    private ProgressDialog progress;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Google interstitial, tried first by displayInterstitial; its close callback opens the
     * player.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, tried second by displayInterstitial.
     */
    InterstitialAd interstitialAd;
    /**
     * Tries the Google ad first, then the Facebook one. Only when neither is loaded does it open
     * the player at once and start loading both ads for a later selection. When an ad is shown,
     * the player is opened from that ad's close or dismiss callback instead, so the file starts
     * after the ad is gone.
     */
    public void displayInterstitial()
    {
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else if (interstitialAd!=null && interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
        else
        {
            interstitialAd.loadAd();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Intent intent = new Intent(PlayMusicFromDevice.this, MediaPlayer.class);
            intent.putExtra("path", audiolist.get(po));
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        
        if (adView != null) {
            adView.destroy();
            
        }
        if(interstitialAd!=null)
        {
            interstitialAd.destroy();
        }
        super.onDestroy();
        
    }

    ImageView back;
    /**
     * Position in audiolist of the file waiting to be opened, written by showAds and read by
     * whichever branch finally starts MediaPlayer.
     */
    int po;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playmusicfromdevice);
        // The completion callback does nothing, and the ad requests below are sent without waiting
        // for it.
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
            public void onAdLoaded()
            {

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                // fall back to the Facebook banner
                banner_container.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
                adView =new AdView(PlayMusicFromDevice.this,getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                banner_container.addView(adView);
                adView.loadAd();

                
            }
            @Override
            public void onAdClosed() {


            }
        });
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intrestial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                // Requests a new ad only when none is already loading or loaded, so the next
                // selection can show one without a duplicate request.
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded())
                {
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest1);
                }
                // Opens the file chosen before the ad, using the po that showAds stored.
                Intent intent = new Intent(PlayMusicFromDevice.this, MediaPlayer.class);
                intent.putExtra("path", audiolist.get(po));
                startActivity(intent);
            }
        });
        interstitialAd = new InterstitialAd(this,getString(R.string.facebook_intrestial));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads the Facebook ad for the next selection, then opens the chosen file.
                interstitialAd.loadAd();
                Intent intent = new Intent(PlayMusicFromDevice.this, MediaPlayer.class);
                intent.putExtra("path", audiolist.get(po));
                startActivity(intent);
            }
        };
        interstitialAd.loadAd();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        btn_mp3 = findViewById(R.id.btn_mp3);
        btn_wav = findViewById(R.id.btn_wav);
        btn_opus = findViewById(R.id.btn_opus);
        btn_recoded = findViewById(R.id.btn_recoded);
        
            // Starts with mp3 highlighted, matching the default extension and scanMode 1.
            btn_mp3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            btn_mp3.setTextColor(getResources().getColor(R.color.white));
            btn_wav.setBackgroundColor(getResources().getColor(R.color.white));
            btn_wav.setTextColor(getResources().getColor(R.color.black));
            btn_opus.setBackgroundColor(getResources().getColor(R.color.white));
            btn_opus.setTextColor(getResources().getColor(R.color.black));
            btn_recoded.setBackgroundColor(getResources().getColor(R.color.white));
            btn_recoded.setTextColor(getResources().getColor(R.color.black));
            btn_mp3.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Each filter button follows the same steps: set extension and scanMode, start
                    // a rescan, then recolor so the chosen button gets colorPrimary with white
                    // text and the other three get white with black text.
                    extension = "mp3";
                    scanMode = 1;
                    ShowAudioFile();
                    btn_mp3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btn_mp3.setTextColor(getResources().getColor(R.color.white));
                    btn_wav.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_wav.setTextColor(getResources().getColor(R.color.black));
                    btn_opus.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_opus.setTextColor(getResources().getColor(R.color.black));
                    btn_recoded.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_recoded.setTextColor(getResources().getColor(R.color.black));
                }
            });

            btn_wav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extension = "wav";
                    scanMode = 1;
                    ShowAudioFile();
                    btn_mp3.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_mp3.setTextColor(getResources().getColor(R.color.black));
                    btn_wav.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btn_wav.setTextColor(getResources().getColor(R.color.white));
                    btn_opus.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_opus.setTextColor(getResources().getColor(R.color.black));
                    btn_recoded.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_recoded.setTextColor(getResources().getColor(R.color.black));
                }
            });
            btn_opus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extension = "opus";
                    scanMode = 1;
                    ShowAudioFile();

                    btn_mp3.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_mp3.setTextColor(getResources().getColor(R.color.black));
                    btn_wav.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_wav.setTextColor(getResources().getColor(R.color.black));
                    btn_opus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btn_opus.setTextColor(getResources().getColor(R.color.white));
                    btn_recoded.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_recoded.setTextColor(getResources().getColor(R.color.black));
                }
            });
            btn_recoded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recordings filter: scanMode 2 limits the walk to the app's folder and
                    // matches 3gp files.
                    extension = "3gp";
                    scanMode = 2;
                    ShowAudioFile();

                    btn_mp3.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_mp3.setTextColor(getResources().getColor(R.color.black));
                    btn_wav.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_wav.setTextColor(getResources().getColor(R.color.black));
                    btn_opus.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_opus.setTextColor(getResources().getColor(R.color.black));
                    btn_recoded.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btn_recoded.setTextColor(getResources().getColor(R.color.white));
                }
            });

            // First scan, using the defaults mp3 and scanMode 1.
            ShowAudioFile();
      

    }

    /**
     * Stores the selected index before showing an ad, because the ad callbacks read po later to
     * know which file to open.
     */
    public void showAds(int position) {
        this.po = position;
        displayInterstitial();
    }

    /**
     * Rescans storage on a background thread into a new list, so every call starts from empty.
     * Any exception stops the scan and keeps what was found so far.
     */
    private void ShowAudioFile() {
        new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Void... voids) {
                try {
                    found = new ArrayList<>();
                    // Two separate ifs: mode 1 starts at the external storage root, and mode 2
                    // starts at its "Smart Bluetooth Speaker" folder. Any other value leaves
                    // file11 as it was.
                    if(scanMode == 1) {
                        file11 = new File(Environment.getExternalStorageDirectory()+"/");

                    }if(scanMode ==2){
                        file11=   new File(Environment.getExternalStorageDirectory()+"/Smart Bluetooth Speaker");
                    }
                    AuidoFileList(file11);
                } catch (Exception e) {
                }
                return found;

            }
            @Override
            protected void onPreExecute() {
                // Not cancelable by Back or an outside touch, only by its Cancel button. That
                // button only dismisses the dialog: the scan keeps running and onPostExecute still
                // replaces the list.
                progress = new ProgressDialog(PlayMusicFromDevice.this);
                progress.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        progress.dismiss();

                    }
                });
                progress.setCancelable(false);
                progress.setTitle("Searching");
                progress.setMessage("Searching for Audio files" + " \n" + " Please Wait...");
                progress.show();
                super.onPreExecute();
                
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);
                progress.dismiss();
                audiolist = result;
                try {
                    // A fresh adapter is built for each non-empty result. An empty result offers a
                    // retry dialog and empties the list.
                    if(audiolist.size() != 0){
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PlayMusicFromDevice.this));
                        musicAdapter =new MusicAdapter(audiolist, PlayMusicFromDevice.this);
                        recyclerView.setAdapter(musicAdapter);
                    }else {
                        // Removes the adapter so entries from the previous filter do not stay on
                        // screen behind the retry dialog.
                        recyclerView.setAdapter(null);
                        showDialog();
                    }

                }catch (Exception e){

                }


            }
        }.execute();

    }
    
    /**
     * Depth-first walk that adds to found the path of every file whose name ends with extension.
     * The match is case-sensitive and needs no dot: with mp3, song.mp3 matches but SONG.MP3 does not.
     * listFiles gives null for unreadable folders, which are then skipped.
     */
    public void AuidoFileList(File desenv) {
        try{
            File[] subFiles = desenv.listFiles();
            if (subFiles != null) {
                for (int i = 0; i < subFiles.length; i++) {
                    if (subFiles[i].isDirectory()) {
                        // Recurses into every subfolder, so recursion depth grows with folder
                        // nesting.
                        AuidoFileList(subFiles[i]);

                    } else {
                        if (subFiles[i].getName().endsWith(extension)) {
                            found.add(subFiles[i].getPath());

                        }
                    }
                }
            }  }catch (Exception e){

        }


    }

    /**
     * Shown when a scan finds nothing. Retry reruns ShowAudioFile with the current extension and
     * scanMode, and Cancel only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder ab= new AlertDialog.Builder(this);
        ab.setTitle("Information!");
        ab.setMessage("No File Found Try Again \nThanks for Using our Tools .");
        ab.setCancelable(true);
        ab.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               ShowAudioFile();

            }
        });
        ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = ab.create();
        alertDialog.show();
        // Set after show(), since the dialog's window is used here once it is displayed.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);


    }
    /**
     * Reruns the scan with whatever extension and scanMode are currently selected.
     */
    public void Refresh(){
        ShowAudioFile();
    }
    @Override
    public void onBackPressed() {
        finish();
        
    }

}
