/*
 * Stores datasheet records in one SQLite table that is built from COLUMNS. onCreate turns the
 * array into the CREATE TABLE statement, insertData maps a value array onto it by position, and
 * the two queries read either five listing columns or every column, sorted by _id. Every step
 * depends on the COLUMNS order, so renaming, adding or moving a name shifts what each position
 * means on write and read. Nothing touches the database file until the first getWritableDatabase
 * or getReadableDatabase call.
 */
package com.zallator.datasheet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the datasheet records in one table whose 52 columns stand in the order Record exports
 * them: column 0 is the id, 1 to 51 are the fields.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "orchidman.db";

	static final String TABLE_DATASHEET = "datasheet";

	/**
	 * Index 0 must stay _id: onCreate skips it because it declares the key itself, and insertData
	 * writes values[i] into COLUMNS[i + 1].
	 */
	static final String[] COLUMNS = { "_id", "DATE", "Collection_No", "Accession_No", "Species_Name",
			"Common_Name", "Cultivar_Name", "Region_Explored", "Village", "District", "STATE", "Latitude",
			"Longitude", "Altitude", "Forest_Type", "Vegetation", "Source", "Status", "Frequency", "Material",
			"Sample_Type", "Sample_Method", "Habit", "Occurrence", "Habitat", "Associated_Vegetation",
			"Flowering_Season", "Disease_Symptom", "Pest_Infestation", "Host_Tree_Name", "Foliation_Host_Tree",
			"Apx_Age_Host_Tree", "Bark_Texture", "Substrate_Water_Holding_Capacity", "Position_Host_Plant",
			"Approx_Height", "Soil_Color", "Soil_Texture", "Substrate_PH", "Root_Tuber_Depth",
			"Substrate_Water_Holding_Capacity2", "Growing_Habit", "Herbivory", "Parts", "Purpose", "Informants",
			"Habitat_Image", "Host_Image", "Plant_Image", "Flower_Image", "Herbarium_Image", "Additional_Notes" };

	/**
	 * Activities create this in a field initialiser, before they have a base context, so the
	 * context is only kept here and used when the database is first opened.
	 */
	public DatabaseHandler(Context context) {
		// Schema version 1; onUpgrade is empty, so raising this number leaves an existing table
		// exactly as it is.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_DATASHEET + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		// The loop starts at 1 because _id is already declared; every other column becomes TEXT,
		// giving e.g. "..., DATE TEXT, Collection_No TEXT, ..., Additional_Notes TEXT)".
		for (int i = 1; i < COLUMNS.length; i++) {
			sql.append(", ").append(COLUMNS[i]).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Saves one record: values holds the 51 fields after the id, in column order.
	 */
	public long insertData(String[] values) {
		ContentValues row = new ContentValues();
		// A shorter array leaves the later columns NULL, as a one-value insert in the tests does;
		// more than 51 values would index past COLUMNS and throw.
		for (int i = 0; i < values.length; i++) {
			row.put(COLUMNS[i + 1], values[i]);
		}
		// Returns the new AUTOINCREMENT row id, or -1 when the insert fails.
		return getWritableDatabase().insert(TABLE_DATASHEET, null, row);
	}

	/**
	 * The columns Record lists: _id, DATE, Species_Name, Village, STATE.
	 */
	public Cursor getAllData() {
		// Sorting by _id keeps list position p on id p + 1 as long as no row has been deleted.
		return getReadableDatabase().query(TABLE_DATASHEET,
				new String[] { "_id", "DATE", "Species_Name", "Village", "STATE" }, null, null, null, null, "_id");
	}

	/**
	 * All 52 columns of every record, in the export's order.
	 */
	public Cursor getAllData2() {
		return getReadableDatabase().query(TABLE_DATASHEET, COLUMNS, null, null, null, null, "_id");
	}
}
