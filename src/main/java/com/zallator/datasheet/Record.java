/*
 * Lists every stored record, opens one record's detail screen on tap, routes action-bar menu
 * choices to the app's other screens, and exports all records to a spreadsheet. The list and the
 * export use two different queries of the same DatabaseHandler: the list binds five named columns
 * from getAllData, while the export reads fifty-two columns by position from getAllData2. The
 * export copies each cursor row into the string fields declared at the top of the class and then
 * writes them to the sheet. Those fields therefore hold only the last exported row afterwards.
 */
package com.zallator.datasheet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class Record extends AppCompatActivity  {

	/**
	 * Created with this activity as context when the object is constructed; both the list query
	 * and the export go through this one handler.
	 */
	DatabaseHandler db = new DatabaseHandler(this);

	// List view
	ListView listView;

    Button saveexcel;

	/**
	 * Scratch fields for the export loop: each pass overwrites them with the current cursor row
	 * before writing it, and their order follows cursor columns 0 to 51.
	 */
	String id, date,collectionNo, accessionNo, speciesName, commonName, cultivarName, regionExplored, village, district, state, latitude, longitude,altitude, forestType,vegetation,
			source, status, frequency, material, sampleType, sampleMethod,habit,occurrence,habitat,associatedVegetation,floweringSeason,diseaseSymptom, pestInfestation,hostTreeName,foliationHostTree,apxAgeHostTree,barkTexture,substrateWaterHoldingCapacity,
			positionHostPlant,approxHeight,soilColor,soilTexture, substratePh,rootTuberDepth,substrateWaterHoldingCapacity2,growingHabit, herbivory, parts, purpose, informants, habitatImagePath, hostImagePath, plantImagePath,
			flowerImagePath, herbariumImagePath,additionalNotes;


	ArrayAdapter<String> adapter;
																	
	List<String> users = new ArrayList<String>();

	GridView grid;
	
	static String TAG = "ExelLog";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_record);
		// Loads the custom font from the app assets and applies it to both marquee title views;
		// the name must match a file shipped in the assets folder.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Mullingar.otf");
		TextView mytextView = (TextView)findViewById(R.id.marquee);
		mytextView.setTypeface(myTypeface);
		TextView mytextView1 = (TextView)findViewById(R.id.marquee2);
		mytextView1.setTypeface(myTypeface);

		listView = (ListView) findViewById(R.id.listrecord);

         saveexcel=(Button) findViewById(R.id.save);
		// get all data from the database
		Cursor c = db.getAllData();
		// Ties the cursor to the activity's lifecycle, so it is not closed by hand anywhere in
		// this class.
		startManagingCursor(c);

		// On an empty table moveToFirst returns false and the list simply shows no rows.
		c.moveToFirst();

		// The from and to arrays pair by index: _id goes to t1, DATE to t2, Species_Name to t3,
		// Village to t4 and STATE to t5. The cursor must contain an _id column because
		// CursorAdapter requires one.
		String[] from = new String[] { "_id", "DATE", "Species_Name", "Village", "STATE" };
		int[] to = new int[] { R.id.t1, R.id.t2, R.id.t3 ,R.id.t4,R.id.t5};

		SimpleCursorAdapter sca = new SimpleCursorAdapter(this,	R.layout.datarows, c, from, to);
		listView.setAdapter(sca);


        // the cursor will automatically be closed when the activity stops
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

				// Moves the adapter's shared cursor to the tapped row and takes column 0 as the
				// record id, so getAllData must return the id as its first column.
				SimpleCursorAdapter adapter = (SimpleCursorAdapter) parent.getAdapter();
				Cursor cursor = adapter.getCursor();
				cursor.moveToPosition(position);

				String id = cursor.getString(0);

				Toast.makeText(Record.this, "kkk"+id, Toast.LENGTH_LONG).show();

				Intent i = new Intent(getApplicationContext(),
						Showrecord.class);

				// Showrecord receives the id as a string under the key a; the receiving screen
				// must read that same key.
				i.putExtra("a", id);

				startActivity(i);

			}
		});

		// Enables the up arrow, whose taps arrive in onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Orchid-MAN");
		getSupportActionBar().setSubtitle("Record");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.record, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true to consume the event; any other item falls through to the
		// superclass.
		switch (item.getItemId()) {
			case R.id.home_menu:
				Intent i = new Intent(Record.this, Home.class);
				startActivity(i);
				return true;
			case R.id.demo:
				// Setting the flag back to true makes the welcome screens run as on a first
				// launch, and finish removes this screen so Back does not return to it.
				PrefManager prefManager = new PrefManager(getApplicationContext());
				prefManager.setFirstTimeLaunch(true);
				startActivity(new Intent(Record.this, WelcomeActivity.class));
				finish();
				return true;
			case R.id.datasheet:
				Intent k = new Intent(Record.this, Datasheet.class);
				startActivity(k);
				return true;
			case R.id.record:
				// Starts a new Record on top of this one, so the list is queried again and Back
				// returns to the older copy.
				Intent l = new Intent(Record.this, Record.class);
				startActivity(l);
				return true;

			case R.id.info:
				Intent m = new Intent(Record.this, Info.class);
				startActivity(m);
				return true;

            case R.id.share:
			// Any failure to open the share chooser is caught and ignored, and the item still
			// counts as handled.
			try {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "https://drive.google.com/file/d/FILE_ID/view?usp=sharing";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "Orchid-Man (Mobile Assisted Notebook)\n" + shareBody);
				startActivity(Intent.createChooser(sharingIntent, "choose one"));
			} catch (Exception w){}
			return true;

			case R.id.feedback:
				Intent n = new Intent(Record.this, Feedback.class);
				startActivity(n);
				return true;

           case R.id.exit:
		   // The dialog does not block: true is returned at once, and the exit steps run only if
		   // Yes is pressed, while No just dismisses it.
		   new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Exit")
				.setMessage("Are you sure you want to close this Application?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Brings the launcher's home screen forward, finishes this activity and
						// then ends the whole process with System.exit, so the app's other
						// activities go with it.
						Intent i = new Intent(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						finish();
						System.exit(0);
					}
				}).setNegativeButton("No", null).show();
				return true;
		       case android.R.id.home:
				Intent intent = new Intent(this, Home.class);
				// CLEAR_TOP removes the activities above an existing Home in this task instead of
				// stacking another Home, unlike the home_menu item, which starts a plain new Home.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

/**
 * Acts only when the passed view is the save button. It then writes every row of getAllData2 into
 * OrchidManRecord.xls at the root of external storage and reports the outcome in a toast.
 */
public void onClick(View v) {
	
	if (v.equals(saveexcel)) {
// Opened before the try block so that the finally clause can close it on every path.
Cursor c2 = db.getAllData2();

File sdCardDir = Environment.getExternalStorageDirectory();

File sdFile = new File(sdCardDir.getAbsolutePath());

// Makes sure the target directory exists before the workbook file is created inside it.
if (!sdFile.isDirectory()) {
	sdFile.mkdirs();

}

try {
	
	
	File file = new File(sdFile,"OrchidManRecord"+".xls");
	WorkbookSettings wbSettings = new WorkbookSettings();
	// The workbook locale is set explicitly rather than taken from the device settings.
	wbSettings.setLocale(new Locale("en", "EN"));

	WritableWorkbook workbook;
	workbook = Workbook.createWorkbook(file, wbSettings);

	// create an Excel sheet
	WritableSheet excelSheet = workbook.createSheet("userList", 0);

	// column and row title
	excelSheet.addCell(new Label(0, 0, "ID"));
	excelSheet.addCell(new Label(1, 0, "Date"));
	excelSheet.addCell(new Label(2, 0, "Collection No."));
	excelSheet.addCell(new Label(3, 0, "Accession No."));
	excelSheet.addCell(new Label(4, 0, "Species Name"));
	excelSheet.addCell(new Label(5, 0, "Common Name"));
	excelSheet.addCell(new Label(6, 0, "Cultivar/Vernacular Name"));
	excelSheet.addCell(new Label(7, 0, "Region Explored"));
	excelSheet.addCell(new Label(8, 0, "Village/ Block"));
	excelSheet.addCell(new Label(9, 0, "District"));
	excelSheet.addCell(new Label(10, 0, "State"));
	excelSheet.addCell(new Label(11, 0, "Latitude"));
	excelSheet.addCell(new Label(12, 0, "Longitude"));
	excelSheet.addCell(new Label(13, 0, "Altitude"));
	excelSheet.addCell(new Label(14, 0, "Forest Type"));
	excelSheet.addCell(new Label(15, 0, "Vegetation"));
	excelSheet.addCell(new Label(16, 0, "Source"));
	excelSheet.addCell(new Label(17, 0, "Status"));
	excelSheet.addCell(new Label(18, 0, "Frequency"));
	excelSheet.addCell(new Label(19, 0, "Material"));
	excelSheet.addCell(new Label(20, 0, "Sample Type"));
	excelSheet.addCell(new Label(21, 0, "Sample Method"));
	excelSheet.addCell(new Label(22, 0, "Habit"));
	excelSheet.addCell(new Label(23, 0, "Occurance"));
	excelSheet.addCell(new Label(24, 0, "Habitat"));
	excelSheet.addCell(new Label(25, 0, "Associated Vegetation"));
	excelSheet.addCell(new Label(26, 0, "Flowering Season"));
	excelSheet.addCell(new Label(27, 0, "Disease Symptom"));
	excelSheet.addCell(new Label(28, 0, "Pest Infestation"));
	excelSheet.addCell(new Label(29, 0, "Host Tree Name"));
	excelSheet.addCell(new Label(30, 0, "Foliation Host Tree"));
	excelSheet.addCell(new Label(31, 0, "Apx Age Host Tree"));
	excelSheet.addCell(new Label(32, 0, "Bark Texture"));
	excelSheet.addCell(new Label(33, 0, "Substrate Water Holding Capacity"));
	excelSheet.addCell(new Label(34, 0, "Position host plant"));
	excelSheet.addCell(new Label(35, 0, "Approx height"));
	excelSheet.addCell(new Label(36, 0, "Soil/Substrate Color"));
	excelSheet.addCell(new Label(37, 0, "Soil/Substrate Texture"));
	excelSheet.addCell(new Label(38, 0, "Substrate PH"));
	excelSheet.addCell(new Label(39, 0, "Root/Tuber Depth"));
	// Columns 33 and 40 carry the same heading text and differ only by position; in the loop they
	// hold substrateWaterHoldingCapacity and substrateWaterHoldingCapacity2.
	excelSheet.addCell(new Label(40, 0, "Substrate Water Holding Capacity"));
	excelSheet.addCell(new Label(41, 0, "Growing Habit"));
	excelSheet.addCell(new Label(42, 0, "Herbivory"));
	excelSheet.addCell(new Label(43, 0, "Parts"));
	excelSheet.addCell(new Label(44, 0, "Purpose"));
	excelSheet.addCell(new Label(45, 0, "Informants"));
	excelSheet.addCell(new Label(46, 0, "Habitat Image Name/Path"));
	excelSheet.addCell(new Label(47, 0, "HostImage Name/Path"));
	excelSheet.addCell(new Label(48, 0, "PlantImage Name/Path"));
	excelSheet.addCell(new Label(49, 0, "FlowerImage Name/Path"));
	excelSheet.addCell(new Label(50, 0, "HerbariumImage Name/Path"));
	excelSheet.addCell(new Label(51, 0, "Additional Notes"));

	// column and row
	if (c2.moveToFirst()) {

		// An empty cursor skips this loop, so the file then holds only the heading row.
		do {
			// Columns are read by index from 0 to 51, so getAllData2 must return these fifty-two
			// fields in exactly this order.
			id = c2.getString(0);
			date = c2.getString(1);
			collectionNo = c2.getString(2);
			accessionNo = c2.getString(3);
			speciesName = c2.getString(4);
			commonName = c2.getString(5);
			cultivarName = c2.getString(6);
			regionExplored = c2.getString(7);
			village = c2.getString(8);
			district = c2.getString(9);
			state = c2.getString(10);
			latitude = c2.getString(11);
			longitude = c2.getString(12);
			altitude = c2.getString(13);
			forestType = c2.getString(14);
			vegetation = c2.getString(15);
			source = c2.getString(16);
			status = c2.getString(17);
			frequency = c2.getString(18);
			material = c2.getString(19);
			sampleType = c2.getString(20);
			sampleMethod = c2.getString(21);
			habit = c2.getString(22);
			occurrence = c2.getString(23);
			habitat = c2.getString(24);
			associatedVegetation = c2.getString(25);
			floweringSeason = c2.getString(26);
			diseaseSymptom = c2.getString(27);
			pestInfestation = c2.getString(28);
			hostTreeName = c2.getString(29);
			foliationHostTree = c2.getString(30);
			apxAgeHostTree = c2.getString(31);
			barkTexture = c2.getString(32);
			substrateWaterHoldingCapacity = c2.getString(33);
			positionHostPlant = c2.getString(34);
			approxHeight = c2.getString(35);
			soilColor = c2.getString(36);
			soilTexture = c2.getString(37);
			substratePh = c2.getString(38);
			rootTuberDepth = c2.getString(39);
			substrateWaterHoldingCapacity2 = c2.getString(40);
			growingHabit = c2.getString(41);
			herbivory = c2.getString(42);
			parts = c2.getString(43);
			purpose = c2.getString(44);
			informants = c2.getString(45);
			habitatImagePath = c2.getString(46);
			hostImagePath = c2.getString(47);
			plantImagePath = c2.getString(48);
			flowerImagePath = c2.getString(49);
			herbariumImagePath = c2.getString(50);
			additionalNotes = c2.getString(51);

			// The sheet row is the cursor position plus one, which leaves row 0 for the headings.
			// For example, the first record at position 0 lands in row 1, and the fifth at
			// position 4 lands in row 5.
			int i = c2.getPosition() + 1;

			// Each value goes to the column whose heading was written with the same index above,
			// so a change to either list must be mirrored in the other.
			excelSheet.addCell(new Label(0, i, id));
			excelSheet.addCell(new Label(1, i, date));
			excelSheet.addCell(new Label(2, i, collectionNo));
			excelSheet.addCell(new Label(3, i, accessionNo));
			excelSheet.addCell(new Label(4, i, speciesName));
			excelSheet.addCell(new Label(5, i, commonName));
			excelSheet.addCell(new Label(6, i, cultivarName));
			excelSheet.addCell(new Label(7, i, regionExplored));
			excelSheet.addCell(new Label(8, i, village));
			excelSheet.addCell(new Label(9, i, district));
			excelSheet.addCell(new Label(10, i, state));
			excelSheet.addCell(new Label(11, i, latitude));
			excelSheet.addCell(new Label(12, i, longitude));
			excelSheet.addCell(new Label(13, i, altitude));
			excelSheet.addCell(new Label(14, i, forestType));
			excelSheet.addCell(new Label(15, i, vegetation));
			excelSheet.addCell(new Label(16, i, source));
			excelSheet.addCell(new Label(17, i, status));
			excelSheet.addCell(new Label(18, i, frequency));
			excelSheet.addCell(new Label(19, i, material));
			excelSheet.addCell(new Label(20, i, sampleType));
			excelSheet.addCell(new Label(21, i, sampleMethod));
			excelSheet.addCell(new Label(22, i, habit));
			excelSheet.addCell(new Label(23, i, occurrence));
			excelSheet.addCell(new Label(24, i, habitat));
			excelSheet.addCell(new Label(25, i, associatedVegetation));
			excelSheet.addCell(new Label(26, i, floweringSeason));
			excelSheet.addCell(new Label(27, i, diseaseSymptom));
			excelSheet.addCell(new Label(28, i, pestInfestation));
			excelSheet.addCell(new Label(29, i, hostTreeName));
			excelSheet.addCell(new Label(30, i, foliationHostTree));
			excelSheet.addCell(new Label(31, i, apxAgeHostTree));
			excelSheet.addCell(new Label(32, i, barkTexture));
			excelSheet.addCell(new Label(33, i, substrateWaterHoldingCapacity));
			excelSheet.addCell(new Label(34, i, positionHostPlant));
			excelSheet.addCell(new Label(35, i, approxHeight));
			excelSheet.addCell(new Label(36, i, soilColor));
			excelSheet.addCell(new Label(37, i, soilTexture));
			excelSheet.addCell(new Label(38, i, substratePh));
			excelSheet.addCell(new Label(39, i, rootTuberDepth));
			excelSheet.addCell(new Label(40, i, substrateWaterHoldingCapacity2));
			excelSheet.addCell(new Label(41, i, growingHabit));
			excelSheet.addCell(new Label(42, i, herbivory));
			excelSheet.addCell(new Label(43, i, parts));
			excelSheet.addCell(new Label(44, i, purpose));
			excelSheet.addCell(new Label(45, i, informants));
			excelSheet.addCell(new Label(46, i, habitatImagePath));
			excelSheet.addCell(new Label(47, i, hostImagePath));
			excelSheet.addCell(new Label(48, i, plantImagePath));
			excelSheet.addCell(new Label(49, i, flowerImagePath));
			excelSheet.addCell(new Label(50, i, herbariumImagePath));
			excelSheet.addCell(new Label(51, i, additionalNotes));

		} while (c2.moveToNext());
	}
	// Cells reach the file only on write, and close then finishes it, so both calls must come
	// after every cell has been added.
	workbook.write();
	workbook.close();

	// Uses the application context for the toasts rather than this activity.
	Toast.makeText(getApplication(), "Data Exported in a Excel Sheet",
			Toast.LENGTH_SHORT).show();
} catch (Exception e) {
	// Any failure, from creating the file to adding a cell, prints the stack trace and shows a
	// failure toast instead of crashing the screen.
	e.printStackTrace();
	Toast.makeText(getApplication(), "Data could not be exported", Toast.LENGTH_SHORT).show();
} finally {
	// The cursor is closed whether or not the export succeeded.
	c2.close();
}


	}
	
	
}
}
