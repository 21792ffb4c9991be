/*
 * Robolectric tests for the whole record path: typed into Datasheet, listed by Record, opened in
 * Showrecord and exported to an Excel file that jxl reads back. Every typed value comes from
 * value(n, i), so any cell on any screen or sheet shows which record and column it came from. The
 * empty-export test expects no records at its start.
 */
package com.zallator.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/** Field i (1 to 51) of record n as typed into Datasheet. */
	static String value(int n, int i) {
		// For example, value(2, 4) gives "r2f4", the Species_Name of record 2.
		return "r" + n + "f" + i;
	}

	static void enterRecord(int n) {
		Datasheet sheet = Robolectric.buildActivity(Datasheet.class).setup().get();
		ViewGroup form = sheet.findViewById(R.id.form);
		// One EditText for each of the 51 columns after _id.
		assertEquals(51, form.getChildCount());
		for (int i = 1; i <= 51; i++) {
			((EditText) form.getChildAt(i - 1)).setText(value(n, i));
		}
		sheet.findViewById(R.id.save).performClick();
		// Save must finish the screen, as Datasheet.save does once the record is stored.
		assertTrue(sheet.isFinishing());
	}

	static Sheet export(Record record) throws Exception {
		record.findViewById(R.id.save).performClick();
		assertEquals("Data Exported in a Excel Sheet", ShadowToast.getTextOfLatestToast());
		// The file is read from the root of external storage, where the export is expected to
		// write it.
		File file = new File(Environment.getExternalStorageDirectory(), "OrchidManRecord.xls");
		return Workbook.getWorkbook(file).getSheet(0);
	}

	@Test
	public void savedRecordsAreListedShownAndExported() throws Exception {
		enterRecord(1);
		enterRecord(2);

		Record record = Robolectric.buildActivity(Record.class).setup().get();
		assertEquals("Orchid-MAN", record.getSupportActionBar().getTitle());
		ListView list = record.findViewById(R.id.listrecord);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second record, whose id is 2.
		View row = list.getAdapter().getView(1, null, list);
		int[] cells = { R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5 };
		// The fields line up with COLUMNS: 1 DATE, 4 Species_Name, 8 Village, 10 STATE.
		String[] expected = { "2", value(2, 1), value(2, 4), value(2, 8), value(2, 10) };
		for (int k = 0; k < cells.length; k++) {
			assertEquals(expected[k], ((TextView) row.findViewById(cells[k])).getText().toString());
		}

		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(record).getNextStartedActivity();
		assertEquals(Showrecord.class.getName(), open.getComponent().getClassName());
		// The id travels as the String "2", not as a number.
		assertEquals("2", open.getStringExtra("a"));
		Showrecord shown = Robolectric.buildActivity(Showrecord.class, open).setup().get();
		assertEquals("Orchid-MAN", shown.getSupportActionBar().getTitle());
		// Fields 11 and 12 are Latitude and Longitude.
		assertEquals(value(2, 11), ((TextView) shown.findViewById(R.id.lati)).getText().toString());
		assertEquals(value(2, 12), ((TextView) shown.findViewById(R.id.longi)).getText().toString());
		// The layout holds the marquee, then the 51 fields in column order.
		ViewGroup fields = (ViewGroup) shown.findViewById(R.id.date).getParent();
		for (int i = 1; i <= 51; i++) {
			// Child i matches field i because child 0 is the marquee.
			assertEquals(value(2, i), ((TextView) fields.getChildAt(i)).getText().toString());
		}

		Sheet sheet = export(record);
		// One header row plus one row per record.
		assertEquals(3, sheet.getRows());
		assertEquals(52, sheet.getColumns());
		assertEquals("ID", sheet.getCell(0, 0).getContents());
		// Column 40 holds Substrate_Water_Holding_Capacity2, yet its header is the same text as
		// column 33's, with no 2.
		assertEquals("Substrate Water Holding Capacity", sheet.getCell(40, 0).getContents());
		assertEquals("Additional Notes", sheet.getCell(51, 0).getContents());
		for (int n = 1; n <= 2; n++) {
			// jxl's getCell takes the column first, then the row; column 0 holds the id.
			assertEquals(String.valueOf(n), sheet.getCell(0, n).getContents());
			for (int i = 1; i <= 51; i++) {
				assertEquals(value(n, i), sheet.getCell(i, n).getContents());
			}
		}
	}

	static void press(View view, int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// Idling runs the handlers the key events posted before the next press.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowPickedWithTheKeysOpensItsRecordAfterTheListScrolls() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		for (int n = 1; n <= 10; n++) {
			// Each record sets only DATE; its other 50 columns stay NULL.
			db.insertData(new String[] { "d" + n });
		}
		Record record = Robolectric.buildActivity(Record.class).setup().get();
		ListView list = record.findViewById(R.id.listrecord);
		// Lets the list lay out its rows before it takes focus.
		shadowOf(Looper.getMainLooper()).idle();
		list.requestFocus();
		for (int k = 0; k < 7; k++) {
			press(list, KeyEvent.KEYCODE_DPAD_DOWN);
		}
		press(list, KeyEvent.KEYCODE_DPAD_CENTER);
		// The expected id is read from getSelectedItemPosition rather than fixed, because the
		// selection's start position decides where seven presses end; ids 1 to 10 sorted by _id
		// make the id position + 1.
		assertEquals(String.valueOf(list.getSelectedItemPosition() + 1),
				shadowOf(record).getNextStartedActivity().getStringExtra("a"));
	}

	@Test
	public void exportWithNoRecordsWritesTheHeaderAlone() throws Exception {
		Sheet sheet = export(Robolectric.buildActivity(Record.class).setup().get());
		// With no rows, the sheet still holds the full 52-column header.
		assertEquals(1, sheet.getRows());
		assertEquals(52, sheet.getColumns());
	}

	@Test
	public void showrecordWithAnUnknownIdLeavesTheFieldsEmpty() {
		enterRecord(1);
		// Only record 1 exists, so id 7 matches no row.
		Intent open = new Intent().putExtra("a", "7");
		Showrecord shown = Robolectric.buildActivity(Showrecord.class, open).setup().get();
		assertEquals("", ((TextView) shown.findViewById(R.id.date)).getText().toString());
		assertEquals("", ((TextView) shown.findViewById(R.id.add_note)).getText().toString());
	}
}
