/*
 * Clicking open_datasheet or open_record starts Datasheet or Record; Home is never finished, so
 * Back from either one returns here.
 */
package com.zallator.datasheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen: opens a new datasheet or the list of records.
 */
public class Home extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}

	public void openDatasheet(View v) {
		startActivity(new Intent(Home.this, Datasheet.class));
	}

	public void openRecord(View v) {
		startActivity(new Intent(Home.this, Record.class));
	}
}
