/*
 * Keeps profile names in a one-column SQLite table, one row per insert, with no key and no
 * uniqueness, so a name can be stored twice. Each helper opens the database when called.
 * displayprofile returns every name in the order the query yields, with no sorting. addprofile
 * inserts one row, and deleteprofile removes every row with an equal name.
 */
package com.dorverix.smartapplock.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The profiles, one name a row. */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "smartapplock.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE profile (name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<String> displayprofile() {
		ArrayList<String> profiles = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM profile", null);
		while (cursor.moveToNext()) {
			profiles.add(cursor.getString(0));
		}
		cursor.close();
		return profiles;
	}

	public void addprofile(String name) {
		// The name is bound as a parameter, so any text, quotes included, is stored exactly as
		// given.
		getWritableDatabase().execSQL("INSERT INTO profile (name) VALUES (?)", new Object[] { name });
	}

	public void deleteprofile(String name) {
		getWritableDatabase().execSQL("DELETE FROM profile WHERE name = ?", new Object[] { name });
	}
}
