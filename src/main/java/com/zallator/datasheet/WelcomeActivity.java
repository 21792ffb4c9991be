/*
 * Decides at every launch, from PrefManager's first-launch flag, whether to show the welcome
 * layout or forward to Home. It finishes itself whenever it leaves, so Back from Home never lands
 * here.
 */
package com.zallator.datasheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: shows the welcome screen on a first launch, else goes straight to Home.
 */
public class WelcomeActivity extends AppCompatActivity {

	PrefManager prefManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefManager = new PrefManager(this);
		if (!prefManager.isFirstTimeLaunch()) {
			launchHomeScreen();
			// Returning skips setContentView, so later launches never inflate the welcome layout.
			return;
		}
		setContentView(R.layout.activity_welcome);
	}

	/**
	 * The welcome screen's button.
	 */
	public void start(View v) {
		// Clearing the flag before leaving makes every later launch skip the welcome screen.
		prefManager.setFirstTimeLaunch(false);
		launchHomeScreen();
	}

	private void launchHomeScreen() {
		startActivity(new Intent(WelcomeActivity.this, Home.class));
		finish();
	}
}
