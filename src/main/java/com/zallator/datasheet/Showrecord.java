/*
 * Shows one stored datasheet record as read-only text. An id arrives as the string extra "a" and
 * is compared with column 0 of every row from db.getAllData2(). The matching row's columns 1 to 51
 * are copied into the String fields, and each field is then written into its TextView. The options
 * menu opens other screens, restarts the intro, shares a plain-text message or asks before closing
 * the app.
 */
package com.zallator.datasheet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Showrecord extends AppCompatActivity {

	// strings holding the data of the selected record

	String date;
	String collection;
	String accession;
	String speciesName;
	String commonName;
	String cultivarName;
	String region;
	String villageBlock;
	String district;
	String state;
	String latitude;
	String longitude;
	String altitude;
	String forestType;
	String vegetation;
	String source;
	String status;
	String frequency;
	String material;
	String sampleType;
	String sampleMethod;
	String habit;
	String occurrence;
	String habitat;
	String associatedVegetation;
	String floweringSeason;
	String diseaseSymptoms;
	String pestInfestation;
	String hostTree;
	String foliage;
	String apxAgeHostTree;
	String bark;
	String substrateWaterHoldingCapacity;
	String positionHostPlant;
	String approxHeight;
	String soilColor;
	String soilTexture;
	String substratePh;
	String rootDepth;
	String substrateWaterHoldingCapacity2;
	String growHabit;
	String herbivory;
	String plantPart;
	String purpose;
	String informants;
	String habitatPhoto;
	String hostPhoto;
	String plantPhoto;
	String flowerPhoto;
	String herbariumPhoto;
	String additionalNote;

	/**
	 * One view per record field, bound in onCreate after setContentView; lati1 and longi1 are
	 * bound in the opposite order to the string fields but still receive the matching values.
	 */
	TextView date1;
	TextView coll1;
	TextView acc1;
	TextView spe_name1;
	TextView com_name1;
	TextView cul_ver_name1;
	TextView reg1;
	TextView vill_block1;
	TextView dist1;
	TextView state1;
	TextView longi1;
	TextView lati1;
	TextView alti1;
	TextView for_type1;
	TextView veg1;
	TextView sour1;
	TextView stat1;
	TextView fre1;
	TextView mat1;
	TextView sam_type1;
	TextView sam_method1;
	TextView hab1;
	TextView occur1;
	TextView habi1;
	TextView asso_veg1;
	TextView flow_seas1;
	TextView dis_sym1;
	TextView pest_infes1;
	TextView host_tree1;
	TextView fol1;
	TextView apx1;
	TextView bark1;
	TextView subst1;
	TextView post1;
	TextView approx1;
	TextView soil_color1;
	TextView soil_text1;
	TextView substrate_ph1;
	TextView root_depth1;
	TextView subs_water1;
	TextView grow_habit1;
	TextView herbi1;
	TextView part1;
	TextView purpose1;
	TextView info1;
	TextView habitatphoto1;
	TextView hostphoto1;
	TextView plantphoto1;
	TextView flowerphoto1;
	TextView herbiphoto1;
	TextView add_note1;



	/**
	 * Holds column 0 of the row currently being examined during the scan in onCreate.
	 */
	int id;
	/**
	 * Constructed together with the activity object, with the activity as its context; it is only
	 * queried in onCreate.
	 */
	DatabaseHandler db = new DatabaseHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showrecord);

		// Loads the title font from the app assets, then applies it to the marquee view; the
		// following setSelected(true) is what makes a marquee-ellipsized TextView actually scroll.
		Typeface font = Typeface.createFromAsset( getAssets(), "Mullingar.otf");
		TextView myTextView = (TextView)findViewById(R.id.marquee);
		myTextView.setTypeface(font);
	    ((TextView) findViewById(R.id.marquee)).setSelected(true);

		Intent ii=getIntent();
		// Throws a NullPointerException if the starting intent carries no extras; the value must
		// be a decimal integer string because it is parsed for each row below.
		String text = ii.getExtras().getString("a");
		// Shows the raw id string that was received.
		Toast.makeText(Showrecord.this, text, Toast.LENGTH_LONG).show();


		// These lookups must run after setContentView, otherwise findViewById returns null and the
		// setText calls below would fail.
		date1=(TextView) findViewById(R.id.date);
		coll1=(TextView) findViewById(R.id.coll);
		acc1=(TextView) findViewById(R.id.acc);
		spe_name1=(TextView) findViewById(R.id.spe_name);
		com_name1=(TextView) findViewById(R.id.com_name);
		cul_ver_name1=(TextView) findViewById(R.id.cul_ver_name);
		reg1=(TextView) findViewById(R.id.reg);
		vill_block1=(TextView) findViewById(R.id.vill_block);
		dist1=(TextView) findViewById(R.id.dist);
		state1=(TextView) findViewById(R.id.state);
		longi1=(TextView) findViewById(R.id.longi);
		lati1=(TextView) findViewById(R.id.lati);
		alti1=(TextView) findViewById(R.id.alti);
		for_type1=(TextView) findViewById(R.id.for_type);
		veg1=(TextView) findViewById(R.id.veg);
		sour1=(TextView) findViewById(R.id.source);
		stat1=(TextView) findViewById(R.id.status);
		fre1=(TextView) findViewById(R.id.fre);
		mat1=(TextView) findViewById(R.id.mat);
		sam_type1=(TextView) findViewById(R.id.sam_type);
		sam_method1=(TextView) findViewById(R.id.sam_method);
		hab1=(TextView) findViewById(R.id.habit);
		occur1=(TextView) findViewById(R.id.occur);
		habi1=(TextView) findViewById(R.id.habitat);
		asso_veg1=(TextView) findViewById(R.id.asso_veg);
		flow_seas1=(TextView) findViewById(R.id.flow_seas);
		dis_sym1=(TextView) findViewById(R.id.dis_sym);
		pest_infes1=(TextView) findViewById(R.id.pest_infes);
		host_tree1=(TextView) findViewById(R.id.host_tree);
		fol1=(TextView) findViewById(R.id.fol);
		apx1=(TextView) findViewById(R.id.apx);
		bark1=(TextView) findViewById(R.id.bark);
		subst1=(TextView) findViewById(R.id.subst);
		post1=(TextView) findViewById(R.id.post);
		approx1=(TextView) findViewById(R.id.approx);
		soil_color1=(TextView) findViewById(R.id.soil_color);
		soil_text1=(TextView) findViewById(R.id.soil_text);
		substrate_ph1=(TextView) findViewById(R.id.substrate_ph);
		root_depth1=(TextView) findViewById(R.id.root_depth);
		subs_water1=(TextView) findViewById(R.id.subs_water);
		grow_habit1=(TextView) findViewById(R.id.grow_habit);
		herbi1=(TextView) findViewById(R.id.herbi);
		part1=(TextView) findViewById(R.id.part);
		purpose1=(TextView) findViewById(R.id.purpose);
		info1=(TextView) findViewById(R.id.info);
		add_note1=(TextView) findViewById(R.id.add_note);
		habitatphoto1=(TextView) findViewById(R.id.habitatphoto);
		hostphoto1=(TextView) findViewById(R.id.hostphoto);
		plantphoto1=(TextView) findViewById(R.id.plantphoto);
		flowerphoto1=(TextView) findViewById(R.id.flowerphoto);
		herbiphoto1=(TextView) findViewById(R.id.herbiphoto);

		// Columns are read by position, so the column order of this query must match the indexes
		// used below: 0 is the id, 1 the date, through 51 the additional note.
		Cursor cc2 = db.getAllData2();
		// Hands the cursor's lifecycle to the activity so it is deactivated and closed along with
		// the activity.
		startManagingCursor(cc2);
		// On an empty cursor moveToFirst returns false, nothing is copied, every field stays null,
		// and the views are given null, which a TextView shows as empty text.
		if (cc2.moveToFirst()) {
		      do {
		         // look for the row whose id matches the one passed in the intent
		         id = cc2.getInt(0);
		         // The scan does not stop at a match, so duplicate ids leave the last matching
		         // row's values. Example: for extra "7" and rows with ids 3, 7 and 9, only the row
		         // with 7 is copied. A non-numeric extra throws NumberFormatException here on the
		         // first row.
		         if(id==Integer.parseInt(text))
		         {
		        	 date = cc2.getString(1);
		        	 collection = cc2.getString(2);
		        	 accession = cc2.getString(3);
		        	 speciesName = cc2.getString(4);
		        	 commonName = cc2.getString(5);
		        	 cultivarName = cc2.getString(6);
		        	 region = cc2.getString(7);
		        	 villageBlock = cc2.getString(8);
		        	 district = cc2.getString(9);
		        	 state = cc2.getString(10);
		        	 latitude = cc2.getString(11);
		        	 longitude = cc2.getString(12);
		        	 altitude = cc2.getString(13);
		        	 forestType = cc2.getString(14);
		        	 vegetation = cc2.getString(15);
		        	 source = cc2.getString(16);
		        	 status = cc2.getString(17);
		        	 frequency = cc2.getString(18);
		        	 material = cc2.getString(19);
		        	 sampleType = cc2.getString(20);
		        	 sampleMethod = cc2.getString(21);
		        	 habit = cc2.getString(22);
		             occurrence = cc2.getString(23);
		             habitat = cc2.getString(24);
		             associatedVegetation = cc2.getString(25);
		             floweringSeason = cc2.getString(26);
		             diseaseSymptoms = cc2.getString(27);
		             pestInfestation = cc2.getString(28);
		             hostTree = cc2.getString(29);
		             foliage = cc2.getString(30);
		             apxAgeHostTree = cc2.getString(31);
		             bark = cc2.getString(32);
		             substrateWaterHoldingCapacity = cc2.getString(33);
		             positionHostPlant = cc2.getString(34);
		             approxHeight = cc2.getString(35);
		             soilColor = cc2.getString(36);
		             soilTexture = cc2.getString(37);
		             substratePh = cc2.getString(38);
		             rootDepth = cc2.getString(39);
		             substrateWaterHoldingCapacity2 = cc2.getString(40);
		             growHabit = cc2.getString(41);
		             herbivory = cc2.getString(42);
		             plantPart=cc2.getString(43);
		             purpose = cc2.getString(44);
		             informants = cc2.getString(45);
		             habitatPhoto = cc2.getString(46);
		             hostPhoto = cc2.getString(47);
		             plantPhoto = cc2.getString(48);
		             flowerPhoto = cc2.getString(49);
		             herbariumPhoto = cc2.getString(50);
		             additionalNote = cc2.getString(51);


		        }

		         id++;
		      } while (cc2.moveToNext());

		    }
		// The fields are set only by a matching row, so an id that matches no row leaves every
		// view blank rather than showing stale data.
		date1.setText(date);
		coll1.setText(collection);
		acc1.setText(accession);
		spe_name1.setText(speciesName);
		com_name1.setText(commonName);
		cul_ver_name1.setText(cultivarName);
		reg1.setText(region);
		vill_block1.setText(villageBlock);
		dist1.setText(district);
		state1.setText(state);
		// Column 11 is shown as latitude and column 12 as longitude, so the lati and longi views
		// follow the query order, not the declaration order of the view fields.
		lati1.setText(latitude);
		longi1.setText(longitude);
		alti1.setText(altitude);
		for_type1.setText(forestType);
		veg1.setText(vegetation);
		sour1.setText(source);
		stat1.setText(status);
		fre1.setText(frequency);
		mat1.setText(material);
		sam_type1.setText(sampleType);
		sam_method1.setText(sampleMethod);
		hab1.setText(habit);
		occur1.setText(occurrence);
		habi1.setText(habitat);
		asso_veg1.setText(associatedVegetation);
		flow_seas1.setText(floweringSeason);
		dis_sym1.setText(diseaseSymptoms);
		pest_infes1.setText(pestInfestation);
		host_tree1.setText(hostTree);
		fol1.setText(foliage);
		apx1.setText(apxAgeHostTree);
		bark1.setText(bark);
		// Column 33 goes to subst1 and the second water-holding-capacity column, 40, goes to
		// subs_water1 at the step below.
		subst1.setText(substrateWaterHoldingCapacity);
		post1.setText(positionHostPlant);
		approx1.setText(approxHeight);
		soil_color1.setText(soilColor);
		soil_text1.setText(soilTexture);
		substrate_ph1.setText(substratePh);
		root_depth1.setText(rootDepth);
		subs_water1.setText(substrateWaterHoldingCapacity2);
		grow_habit1.setText(growHabit);
		herbi1.setText(herbivory);
		part1.setText(plantPart);
		purpose1.setText(purpose);
		info1.setText(informants);
		habitatphoto1.setText(habitatPhoto);
		hostphoto1.setText(hostPhoto);
		plantphoto1.setText(plantPhoto);
		flowerphoto1.setText(flowerPhoto);
		herbiphoto1.setText(herbariumPhoto);
		add_note1.setText(additionalNote);

        // Assumes the theme supplies a support action bar, since getSupportActionBar() returns
        // null otherwise; the Up arrow enabled here arrives as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
getSupportActionBar().setTitle("Orchid-MAN");
getSupportActionBar().setSubtitle("Selected Record");
  }



	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.showrecord, menu);
		return true;
	}
	
     @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	        // Starts a new Home instance on top of the current stack; the Up branch below clears
	        // the stack instead.
	        case R.id.home_menu:
	            Intent i = new Intent(this, Home.class);
	            startActivity(i);
	            return true;
	        // The action bar's Up arrow goes back to Home; if a Home is already in the task, the
	        // activities above it are removed.
	        case android.R.id.home:
	        	Intent ii = new Intent(this, Home.class);
				// clear the activities above Home
				ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);
				return true;
	        case R.id.info:
	            Intent j = new Intent(this, Info.class);
	            startActivity(j);
	            return true;
	        case R.id.feedback:
	            Intent k = new Intent(this, Feedback.class);
	            startActivity(k);
	            return true;
	        case R.id.record:
	            Intent l = new Intent(this, Record.class);
	            startActivity(l);
	            return true;
	            
	        case R.id.demo:
	        	// Sets the stored first-time-launch flag back to true, then opens WelcomeActivity
	        	// and finishes this screen so Back does not return here.
	        	PrefManager prefManager=new PrefManager(getApplicationContext());
					
					prefManager.setFirstTimeLaunch(true);
					startActivity(new Intent(Showrecord.this, WelcomeActivity.class));
					finish();
	        	return true;
	        case R.id.datasheet:
	            Intent q = new Intent(this, Datasheet.class);
	            startActivity(q);
	            return true;
	            
	        case R.id.share:
	        	// Any exception while building or launching the share intent is ignored, and the
	        	// item is still reported as handled.
	        	try {
							Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							// The body carries the app name and a download link; the subject line
							// is a fixed string.
							String shareBody = "Orchid-Man (Mobile Assisted Notebook)"+"\n"+"https://download.example/orchid-man";
							sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
							sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
							// The chooser lets the user pick the receiving app each time instead
							// of using a saved default.
							startActivity(Intent.createChooser(sharingIntent, "choose one"));
						} catch(Exception e) {
						}
	        	
	        	return true;
	        case R.id.exit:
	            // Asks for confirmation first; "No" only dismisses the dialog.
	            new AlertDialog.Builder(this)
	            .setIcon(android.R.drawable.ic_dialog_alert)
	            .setTitle("Exit")
	            .setMessage("Are you sure you want to close this Application?")
	            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                    // Sends the user to the home screen; FLAG_ACTIVITY_NEW_TASK is required
	                    // for that intent. The activity is then finished and the process is ended
	                    // with System.exit(0).
	                    Intent i = new Intent(Intent.ACTION_MAIN);
	                    i.addCategory(Intent.CATEGORY_HOME);
	                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    startActivity(i);
	                    Showrecord.this.finish();
	                    System.exit(0);
	                }

	            })
	            .setNegativeButton("No", null)
	            .show();
		 
	        	
	        	// show() does not block, so this returns as soon as the dialog appears and the
	        	// exit happens later in the click listener.
	        	return true;
	            
	        // Items not handled here go to the superclass, which returns false for ones it does
	        // not recognise.
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }
	

	

}
