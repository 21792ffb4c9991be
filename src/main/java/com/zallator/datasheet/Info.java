/*
 * Fills the about view at creation with the name, the build's VERSION_NAME and a short
 * description. Because the text is built in code, the version shown always matches the installed
 * build.
 */
package com.zallator.datasheet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A text about the app.
 */
public class Info extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		((TextView) findViewById(R.id.about)).setText("Orchid-MAN (Mobile Assisted Notebook)\nVersion "
				+ BuildConfig.VERSION_NAME + "\n\nKeeps orchid specimen datasheets on the device: enter a record, "
				+ "list and open the saved records, and export them all to an Excel sheet.");
	}
}
