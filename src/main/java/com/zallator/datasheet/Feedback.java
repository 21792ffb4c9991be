/*
 * Sends the text typed into the message field as a plain-text ACTION_SEND with a fixed subject,
 * letting the user pick the receiving app.
 */
package com.zallator.datasheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user writes feedback here and sends it through a chooser, as Share does.
 */
public class Feedback extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	/**
	 * The send button.
	 */
	public void send(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Orchid-MAN Feedback");
		sendIntent.putExtra(Intent.EXTRA_TEXT, ((EditText) findViewById(R.id.message)).getText().toString());
		// Wrapping the intent in a chooser shows the app list every time, even when only one app
		// can take the send.
		startActivity(Intent.createChooser(sendIntent, "choose one"));
	}
}
