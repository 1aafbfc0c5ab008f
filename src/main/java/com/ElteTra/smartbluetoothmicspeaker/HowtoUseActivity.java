/*
 * Shows the how-to-use screen with a Google banner at the top; if that banner fails to load, it is
 * hidden and a Facebook banner is created in banner_container in its place.
 */
package com.ElteTra.smartbluetoothmicspeaker;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class HowtoUseActivity extends AppCompatActivity {
	com.google.android.gms.ads.AdView mAdView;
	LinearLayout banner_container;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse);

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
			// The Facebook banner is created only here, so the container stays empty while the
			// Google banner loads.
			@Override public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
				banner_container.setVisibility(View.VISIBLE);
				mAdView.setVisibility(View.GONE);
				adView = new com.facebook.ads.AdView(HowtoUseActivity.this, HowtoUseActivity.this.getString(R.string.facebook_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				banner_container.addView(adView);
				adView.loadAd();
			}
			@Override
			public void onAdClosed() {
			}
		});

	}
}
