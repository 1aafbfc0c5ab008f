/*
 * Turns the phone into a live microphone relay: a background thread copies 8 kHz mono 16-bit PCM
 * from an AudioRecord to an AudioTrack on the music stream while isEnableRecording is true. In
 * broadcast mode a mic tap first tries to show an interstitial, and the broadcast starts when that
 * ad is dismissed, or at once when no ad is ready; the next tap stops it and resets the clock.
 * With the switch on, taps instead alternate between starting and stopping a MediaRecorder that
 * writes 3GP files to a folder on external storage. TimerCount drives the elapsed-time label for
 * both modes, and the seek bar sets the music stream volume.
 */
package com.ElteTra.smartbluetoothmicspeaker;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ConnectScreen extends AppCompatActivity {
	 /**
	  * Broadcast-mode toggle: 0 means the next mic tap starts a broadcast (through
	  * displayInterstitial), 1 means it stops one.
	  */
	 int checking =0;
	 TextView txt_bluetooth_status;
	 Switch switch_audio_record;
	 ImageView back;
	 TextView timeCountTV;
	 LottieAnimationView mic,speaker;
	 boolean onlyrecording=false;
	 BluetoothAdapter mBluetoothAdapter;
	 SeekBar seekbar_volume;
	 AudioManager audioManager2;
	 MediaRecorder mediaRecorder;
	 String outputFile;
	 Timer timer;
	 /**
	  * Clock digits, changed only on the main thread by the timer's posted runnable and by the
	  * resets in the stop paths.
	  */
	 int seconds,minute,hour;
	 String path;
	 com.google.android.gms.ads.AdView mAdView;
	 com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	 LinearLayout banner_container;
	 AdView adView;
	 InterstitialAd interstitialAd;



	/**
	 * Tries the Google interstitial first, then the Facebook one; when either is shown, the
	 * broadcast is started by that ad's dismissal listener instead of here.
	 */
	public void displayInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}

		else {
			// Neither ad was ready, so both are reloaded for a later tap and the broadcast starts
			// now.
			interstitialAd.loadAd();
			mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			try {
				// The guard keeps an already running broadcast from being started twice or getting
				// a second timer.
				if (!isEnableRecording) {

					AudioBroadCastStart();

					TimerCount();
					mic.playAnimation();
					mic.loop(true);
					mic.setSpeed(2);
					speaker.playAnimation();
					speaker.loop(true);
					speaker.setSpeed(2);
				}
				// Locks the mode switch while broadcasting; the stop branch of the mic tap enables
				// it again.
				switch_audio_record.setEnabled(false);
			} catch (Exception ignored) {

			}
		}
	}
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		// The pump thread ends once the screen is destroyed; the broadcast stops first.
		AudioBroadCastStop();
		if (timer != null) timer.cancel();
		if (mediaRecorder != null) mediaRecorder.release();
		if (audioRecord != null) audioRecord.release();
		if (audioTrack != null) audioTrack.release();
		super.onDestroy();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.connectlayout);

		com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		banner_container = (LinearLayout) findViewById(R.id.banner_container);
		mAdView = findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new com.google.android.gms.ads.AdListener(){
			@Override
			public void onAdLoaded() {
			}
			// When the Google banner fails, a Facebook banner is created in banner_container and
			// the Google view is hidden.
			@Override public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
				banner_container.setVisibility(View.VISIBLE);
				mAdView.setVisibility(View.GONE);
				adView = new com.facebook.ads.AdView(ConnectScreen.this, ConnectScreen.this.getString(R.string.facebook_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				banner_container.addView(adView);
				adView.loadAd();
			}
			@Override
			public void onAdClosed() {
			}
		});
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.intrestial));
		com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest1);
		// When the interstitial closes, the broadcast starts the same way as in
		// displayInterstitial's fallback branch.
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
									  { @Override
									  public void onAdClosed() { if (mInterstitialAd.isLoading() && mInterstitialAd.isLoaded()) {
										  com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
										  mInterstitialAd.loadAd(adRequest);
									  }

										  try {
											  if (!isEnableRecording) {

												  AudioBroadCastStart();

												  TimerCount();
												  mic.playAnimation();
												  mic.loop(true);
												  mic.setSpeed(2);
												  speaker.playAnimation();
												  speaker.loop(true);
												  speaker.setSpeed(2);
											  }
											  switch_audio_record.setEnabled(false);
										  } catch (Exception ignored) {

										  }

									  }
									  });
		interstitialAd = new InterstitialAd(ConnectScreen.this, getString(R.string.facebook_intrestial));
		com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {

			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
				// Interstitial ad failed to load
			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
				// Interstitial ad clicked
			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {
				// Interstitial ad impression logged
			}

			@Override
			public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

			}


			// Reloads the Facebook interstitial and then starts the broadcast, as the Google close
			// handler does.
			@Override
			public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
				interstitialAd.loadAd();
				try {
					if (!isEnableRecording) {

						AudioBroadCastStart();

						TimerCount();
						mic.playAnimation();
						mic.loop(true);
						mic.setSpeed(2);
						speaker.playAnimation();
						speaker.loop(true);
						speaker.setSpeed(2);
					}
					switch_audio_record.setEnabled(false);
				} catch (Exception ignored) {

				}
			}
		};
		interstitialAd.loadAd();


		back=(ImageView)findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view) { finish(); }
		});

				// Must run before the switch and seek bar listeners below, which use the views it
				// looks up.
				UI();


		try{

			// All recordings go to this folder; AudioRecordStart builds each file name from it.
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Smart Bluetooth Speaker";
			File dirFile = new File(path);

			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// The first recorder and its timestamped name; a recording after a stop gets a new
			// recorder and name in AudioRecordStart.
			mediaRecorder = new MediaRecorder();

			outputFile = path + "/recording" + System.currentTimeMillis() + ".3gp";

		}catch ( Exception ignore){



		}
		speaker=(LottieAnimationView)findViewById(R.id.speaker);
		mic = (LottieAnimationView)findViewById(R.id.mic);
		mic.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view)
			{
				try {
					// recordOnlyMode 1 means record-only mode, set by the switch. In that mode
					// onlyrecording flips on each tap; true means the next tap starts recording.
					if (recordOnlyMode == 1) {

						if (onlyrecording) {

							// On failure the mode flags stay unchanged, so the next tap tries to
							// start recording again.
							if (!AudioRecordStart()) return;

							mic.setEnabled(false);
							mic.setEnabled(true);
							mic.loop(true);
							mic.playAnimation();
							mic.setSpeed(2);
							speaker.setAnimation(R.raw.recording);
							speaker.playAnimation();
							speaker.loop(true);
							speaker.setSpeed(2);
							recordOnlyMode = 1;
							onlyrecording = false;

						} else {

							AudioRecordStop();
							speaker.setAnimation(R.raw.mainanimation);

							mic.loop(false);
							mic.setEnabled(false);
							mic.setEnabled(true);


							speaker.loop(false);

							recordOnlyMode = 1;
							onlyrecording = true;

						}
					} else {
						// Here checking is 0, so this tap starts the broadcast through the ad
						// path; otherwise it stops it and zeroes the clock.
						if (checking == 0) {
							checking = 1;
							displayInterstitial();

						} else {
							mic.loop(false);

							AudioBroadCastStop();
							timer.cancel();

							seconds=0;
							minute=0;
							hour=0;
							timeCountTV.setText("00:00:00");
							speaker.loop(false);
							switch_audio_record.setEnabled(true);
							checking=0;
						}
					}
				}catch (Exception ignore)
				{

				}
			}
		});


		try {
			// Routes the relayed audio to the loudspeaker unless another output such as a
			// Bluetooth speaker takes it.
			audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager1.setSpeakerphoneOn(true);

			// recordAndPlay runs until the screen is destroyed, so it gets its own thread; it idles
			// until isEnableRecording turns true.
			Thread thread = new Thread() {
				@Override
				public void run() {

					recordAndPlay();
				}
			};
			thread.start();

		}catch (Exception ignored)
		{

		}


		try{


			// Creates audioRecord and audioTrack after the pump thread has started; the thread
			// does not touch them until AudioBroadCastStart sets isEnableRecording.
			StartRecordTrck();
			BluetoothChecking();


		}catch ( Exception ignore){



		}
		switch_audio_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
			{
				// Switch on makes onlyrecording true, so the first tap in record-only mode starts
				// a recording.
				onlyrecording = isChecked ;
				try {
					if (onlyrecording) {

						speaker.setAnimation(R.raw.recording);

						recordOnlyMode = 1;
					} else {
						// Switching off ends any recording, resets the clock and returns to
						// broadcast mode with the toggle at its start state.
						mic.loop(false);
						AudioRecordStop();
						speaker.setAnimation(R.raw.mainanimation);
						speaker.loop(false);
						if (timer != null) timer.cancel();
						seconds=0;
						minute=0;
						hour=0;
						timeCountTV.setText("00:00:00");
						speaker.loop(false);
						recordOnlyMode = 0;
						checking=0;
					}
				}catch (Exception ignore)
				{

				}
			}
		});

		seekbar_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar bar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {

			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				try {
					// The progress value is passed straight as the volume index of STREAM_MUSIC,
					// the stream the AudioTrack plays on.
					audioManager2.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				}catch (Exception e)
				{

				}
			}
		});

	}

	@Override
	public void onBackPressed() {


		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Only sets the ON text; the OFF text is set by BluetoothChecking.
			if ( mBluetoothAdapter.isEnabled()) {
				txt_bluetooth_status.setText("Bluetooth is ON");
			}
		}catch (Exception ignore)
		{

		}
	}

	/**
	 * Stops and releases the recorder and sets it to null, so the next AudioRecordStart makes a
	 * new recorder with a new timestamped file name.
	 */
	private void AudioRecordStop(){
		try {
			if (mediaRecorder != null){
				try {
					mediaRecorder.stop();
					mediaRecorder.release();
					mediaRecorder = null;
					timer.cancel();
					seconds=0;
					minute=0;
					hour=0;
					timeCountTV.setText("00:00:00");
					Toast toastMessage = Toast.makeText(getApplicationContext(), "Audio saved successfully",
							Toast.LENGTH_LONG);
					toastMessage.show();

				} catch (RuntimeException ignored) {
				}
			}}catch (Exception ignore)
		{

		}
	}



	/**
	 * Returns false when nothing is recorded.
	 */
	private boolean AudioRecordStart(){
		// The first call uses the recorder made in onCreate; after a stop or a failed start the
		// field is null and a fresh one is built.
		try{
			if (mediaRecorder == null) {
				mediaRecorder = new MediaRecorder();
				outputFile = path + "/recording" + System.currentTimeMillis() + ".3gp";
			}
			// MediaRecorder needs source, then format, then encoder and output file, all set
			// before prepare().
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setOutputFile(outputFile);

			try {
				mediaRecorder.prepare();
				mediaRecorder.start();

				// The clock starts only after start() has succeeded.
				TimerCount();
			} catch (IllegalStateException | IOException e) {
				// prepare() fails when the file cannot be written, start() when the mic cannot be
				// opened.
				mediaRecorder.release();
				mediaRecorder = null;
				Toast.makeText(this, "Recording Failed Try Again", Toast.LENGTH_SHORT).show();
				return false;
			}
			Toast.makeText(this, "Recording started...", Toast.LENGTH_SHORT).show();
			return true;

		}catch ( Exception  ignore){

		}
		// Reached when an earlier setter throws; the recorder is left as it was.
		return false;
	}




	/**
	 * A null adapter means the device has no Bluetooth, and the status text is left unchanged.
	 */
	private void BluetoothChecking()
	{
		try{

			if (mBluetoothAdapter != null)
			{
				if (mBluetoothAdapter.isEnabled())
				{
					txt_bluetooth_status.setText("Bluetooth is ON");
				}

				if (!mBluetoothAdapter.isEnabled())
				{
					txt_bluetooth_status.setText("Bluetooth is OFF");
					Toast.makeText(this,"Please Turn On Bluetooth & Connect Bluetooth to Speaker",Toast.LENGTH_LONG).show();
				}
			}

		}catch (Exception ignore)
		{

		}


	}
	/**
	 * Moves up to 1024 samples per pass from microphone to player. The loop ends when the screen
	 * is destroyed or an exception reaches the catch.
	 */
	private  void recordAndPlay()
	{
		try{

			// 1024 shorts at 8000 samples per second hold 128 ms of mono audio.
			short[] buffer = new short[1024];

			// Communication mode goes with the VOICE_COMMUNICATION source chosen in
			// StartRecordTrck.
			audioManager1.setMode(AudioManager.MODE_IN_COMMUNICATION);


			while (!isDestroyed())
			{
				if (isEnableRecording)
				{
					// read returns how many shorts it filled, and write plays only that many.
					int read = audioRecord.read(buffer,0,1024);
					audioTrack.write(buffer, 0, read);

				}
			}


		}catch (Exception ignore)
		{


		}
	}


	/**
	 * Used for speakerphone and audio mode; audioManager2 handles the volume.
	 */
	AudioManager audioManager1=null;
	AudioRecord audioRecord=null;
	AudioTrack audioTrack=null;
	/**
	 * The flag is set only after both start calls succeed; if either throws, it stays false and
	 * the pump keeps idling.
	 */
	private void AudioBroadCastStart()
	{
		try{
			audioRecord.startRecording();
			audioTrack.play();

			isEnableRecording=true;
		}catch( Exception ignored){



		}
	}

	private void AudioBroadCastStop()
	{
		try{
			audioRecord.stop();
			// pause keeps the track ready, so a later AudioBroadCastStart can call play() again.
			audioTrack.pause();

			isEnableRecording = false;
		}catch( Exception ignored){



		}
	}


	private void StartRecordTrck()
	{
		try{

			int minBuffer = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

			// The VOICE_COMMUNICATION source lets the platform apply its voice processing to the
			// mic input.
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer);
			AcousticEchoCanceler.isAvailable();

			int outMinBuffer = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

			// STREAM_MUSIC ties playback to the seek bar's volume; MODE_STREAM takes the pump's
			// continuous writes.
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,8000,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT,outMinBuffer,AudioTrack.MODE_STREAM);
			BluetoothChecking();

		}catch(Exception ignored){



		}



	}
	private void UI()
	{

		txt_bluetooth_status=(TextView)findViewById(R.id.txt_bluetooth_status);
		switch_audio_record = (Switch)findViewById(R.id.switch_audio_record);
		timeCountTV = (TextView)findViewById(R.id.timeCountTV);
		seekbar_volume=(SeekBar)findViewById(R.id.seekbar_volume);
		audioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * Starts a daemon timer whose first tick comes after 1 s and then every second; each tick
	 * posts to the label's thread because views must change on the main thread.
	 */
	private void TimerCount()
	{
		try {
			timer = new Timer("hello",true);
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timeCountTV.post(new Runnable() {

						@Override
						public void run() {
							// Rollover example: at 00 : 59 : 59 a tick makes seconds 60, so
							// seconds is 0 and minute 60, which then becomes 0 with hour 1,
							// showing 01 : 00 : 00.
							seconds = seconds +1 ;
							if(seconds == 60){
								seconds = 0;
								minute = minute +1;
							}
							if(minute == 60){
								minute = 0;
								hour = hour +1;
							}
							// Values under 10 get a leading zero, so hour 1, minute 5, seconds 9
							// shows as 01 : 05 : 09.
							timeCountTV.setText(""+(hour > 9 ? hour : ("0"+hour)) +" : "+(minute > 9 ? minute : ("0"+minute))+" : "+(seconds > 9 ? seconds : ("0"+seconds)));}
					});
				}
			}, 1000, 1000);
		}catch ( Exception ignored){



		}
	}

	int recordOnlyMode =0;
	/**
	 * Volatile because the main thread writes it and the pump thread reads it on every pass.
	 */
	volatile boolean isEnableRecording = false;
}
