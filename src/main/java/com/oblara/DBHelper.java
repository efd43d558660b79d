/*
 * Keeps a shopping cart in a local SQLite table with one row per product, keyed by the product id.
 * The open helper creates the table on the first call to getWritableDatabase, and every other
 * method reaches the same writable handle through that call, so callers may use them in any order
 * after construction. Cart screens check isDataExist to choose between addData and updateData,
 * read everything back with getAllData, and empty the cart with the delete methods.
 */
package com.oblara;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The cart: one row per ordered product (id, name, quantity, total) in the app's databases folder.
 */
public class DBHelper extends SQLiteOpenHelper {

	static final String DB_NAME = "db_order";
	static final String TABLE = "tbl_order";

	public DBHelper(Context context) {
		// Schema version 1; SQLiteOpenHelper calls onCreate only when the database file does not
		// exist yet.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so a second insert with the same id adds no row; insert reports
		// that conflict by returning -1 rather than throwing.
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT, quantity INTEGER, total REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Makes the database and its table when they do not exist yet.
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
		} catch (SQLiteException e) {
			// Wraps the SQLite failure so callers only handle IOException; only its message is
			// kept.
			throw new IOException(e.getMessage());
		}
	}

	public void openDataBase() throws SQLException {
		getWritableDatabase();
	}

	public boolean isDataExist(long id) {
		Cursor c = getWritableDatabase().query(TABLE, new String[] { "id" }, "id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		boolean exist = c.getCount() > 0;
		c.close();
		return exist;
	}

	public void addData(long id, String name, int quantity, double total) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("quantity", quantity);
		values.put("total", total);
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void updateData(long id, int quantity, double total) {
		ContentValues values = new ContentValues();
		values.put("quantity", quantity);
		values.put("total", total);
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] { String.valueOf(id) });
	}

	// Each row: id (Long), name (String), quantity (Integer), total (Double).
	public ArrayList<ArrayList<Object>> getAllData() {
		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		Cursor c = getWritableDatabase().query(TABLE, new String[] { "id", "name", "quantity", "total" },
				null, null, null, null, null);
		while (c.moveToNext()) {
			ArrayList<Object> row = new ArrayList<Object>();
			// Indexes follow the projection order above, not the order of the table's columns.
			row.add(c.getLong(0));
			row.add(c.getString(1));
			row.add(c.getInt(2));
			row.add(c.getDouble(3));
			rows.add(row);
		}
		c.close();
		return rows;
	}

	public void deleteData(long id) {
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteAllData() {
		// A null where clause deletes every row.
		getWritableDatabase().delete(TABLE, null, null);
	}
}
