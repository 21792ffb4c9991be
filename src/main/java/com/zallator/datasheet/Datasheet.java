/*
 * Builds the entry form at run time from the fields string array, one hinted EditText per name. On
 * save it reads the edits back in that same child order and passes them to
 * DatabaseHandler.insertData, so child i becomes column i + 1.
 */
package com.zallator.datasheet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Enters one record: a field for each of the 51 columns after the id, hinted with the export's
 * header names, and a save button that stores them.
 */
public class Datasheet extends AppCompatActivity {

	DatabaseHandler db = new DatabaseHandler(this);

	LinearLayout form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datasheet);
		form = (LinearLayout) findViewById(R.id.form);
		for (String field : getResources().getStringArray(R.array.fields)) {
			EditText edit = new EditText(this);
			edit.setHint(field);
			form.addView(edit);
		}
	}

	/**
	 * The save button: stores the fields in form order, then closes the screen.
	 */
	public void save(View v) {
		// The form holds only the generated EditTexts; any other view added to it would break the
		// cast and shift every column after it.
		String[] values = new String[form.getChildCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((EditText) form.getChildAt(i)).getText().toString();
		}
		db.insertData(values);
		Toast.makeText(Datasheet.this, "Record Saved", Toast.LENGTH_SHORT).show();
		// Closing after the save returns the user to the screen that opened this one.
		finish();
	}
}
