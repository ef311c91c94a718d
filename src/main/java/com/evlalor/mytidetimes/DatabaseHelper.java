/*
 * Serves tide locations and country boundaries from a SQLite file that ships in the app assets in
 * two pieces. No schema is ever created in code. Instead, on a version change onUpgrade sets
 * copyPending, and the overridden getReadableDatabase then closes the helper, overwrites the file
 * with the asset bytes and reopens it. Each query method opens the database through
 * getReadableDatabase and maps cursor columns by name onto plain objects. Most of them close the
 * database afterwards, but getLocationsSize does not. getInstance hands out one shared helper,
 * which copyDatabaseFromAssets replaces after each copy.
 */
package com.evlalor.mytidetimes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 4;
	// Database Name
	private static String databaseName = "locations.db";
	private Context context;
	private boolean copyPending = false;

	/**
	 * Shared helper returned by getInstance. copyDatabaseFromAssets swaps in a new one, and
	 * references handed out earlier keep the old helper.
	 */
	private static DatabaseHelper instance;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {
		super(context, databaseName, null, DATABASE_VERSION);
		this.context = context;

	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Copying is triggered in onUpgrade
	}

	/**
	 * Any version change replaces the whole file with the asset copy, discarding local rows; the
	 * version numbers are not looked at. The copy is made by getReadableDatabase once the upgrade
	 * transaction has ended, as the file must not be overwritten while it is open.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int version_old, int current_version) {

		// Without a context the assets cannot be opened, so no copy is requested.
		if (context != null) {
			copyPending = true;

		}
	}

	/**
	 * Makes the copy that onUpgrade asked for with the database closed, then opens the copied file.
	 */
	@Override
	public SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db = super.getReadableDatabase();
		if (copyPending) {
			// The flag is cleared before copying. The first open has already recorded the new
			// version in the file, so a copy that fails is not retried on later opens.
			copyPending = false;
			close();
			copyDatabaseFromAssets(context);
			db = super.getReadableDatabase();
		}
		return db;
	}

	/**
	 * Runs the SQL string exactly as given and returns one TideLocation per row, in cursor order.
	 * On a query error the exception is printed, and the rows read so far are returned, possibly
	 * none. The result is never null.
	 */
	public ArrayList<TideLocation> getLocationArray(String query) {
		ArrayList<TideLocation> locationArray = new ArrayList<TideLocation>();
		TideLocation location = null;
		SQLiteDatabase db = this.getReadableDatabase();

		try {
			if (db.isOpen()) {
				Cursor cs = db.rawQuery(query, null);
				if (cs.moveToFirst()) {
					do {
						location = getLocationFromCursor(cs);
						locationArray.add(location);

					} while (cs.moveToNext());
				}
				cs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}


		return locationArray;
	}

	/**
	 * Counts rows by loading a full SELECT * cursor and returns 0 if the query throws. The
	 * database is left open afterwards.
	 */
	public int getLocationsSize() {
		int size = 0;
		SQLiteDatabase db = this.getReadableDatabase();

		try {
			if (db.isOpen()) {
				String query = "SELECT * FROM locations;";
				Cursor cs = db.rawQuery(query, null);
				size = cs.getCount();
				cs.close();
			}
		} catch (Exception e) {
			size = 0;
		}


		return size;
	}

	/**
	 * Returns an empty TideLocation, not null, when no row matches or the query fails. If several
	 * rows share the id, the loop keeps the last one.
	 */
	public TideLocation getLocation(int id) {
		TideLocation location = new TideLocation();
		SQLiteDatabase db = this.getReadableDatabase();

		try {
			if (db.isOpen()) {
				String query = "SELECT * FROM locations WHERE id = " + id + ";";
				Cursor cs = db.rawQuery(query, null);
				if (cs.moveToFirst()) {
					do {
						location = getLocationFromCursor(cs);
					} while (cs.moveToNext());
				}
				cs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;
	}

	/**
	 * Copies the cursor's current row into a new TideLocation by exact column-name match. Unknown
	 * columns are skipped and missing ones keep the TideLocation defaults, so a query selecting
	 * only id and name still works.
	 */
	public TideLocation getLocationFromCursor(Cursor cs) {
		TideLocation location = new TideLocation();

		int num = cs.getColumnCount();

		for (int i = 0; i < num; i++) {
			if (cs.getColumnName(i).equals("id")) {
				location.setId(cs.getInt(i));
			} else if (cs.getColumnName(i).equals("name")) {
				location.setName(cs.getString(i));
			} else if (cs.getColumnName(i).equals("country")) {
				location.setCountry(cs.getString(i));
			} else if (cs.getColumnName(i).equals("state")) {
				location.setState(cs.getString(i));
			} else if (cs.getColumnName(i).equals("latitude")) {
				location.setLatitude(cs.getDouble(i));
			} else if (cs.getColumnName(i).equals("longitude")) {
				location.setLongitude(cs.getDouble(i));
			} else if (cs.getColumnName(i).equals("keyPoint")) {
				location.setKeyPoint(cs.getInt(i));
			}
		}

		return location;
	}

	/**
	 * Looks up by name when isCountryName is true, otherwise by code, passing value as a bound
	 * argument. Returns null when nothing matches or the query fails. When several rows match,
	 * each one overwrites the same object, so the last row's values win.
	 */
	public CountryBoundary getCountryBoundary(String value, boolean isCountryName) {
		CountryBoundary cb = null;

		SQLiteDatabase db = this.getReadableDatabase();

		try {
			if (db.isOpen()) {
				Cursor cs;
				if (isCountryName) {
					cs = db.rawQuery("SELECT * FROM countryBoundaries WHERE countryName = ?;", new String[] { value });
				} else {
					cs = db.rawQuery("SELECT * FROM countryBoundaries WHERE countryCode = ?;", new String[] { value });

				}
				if (cs.moveToFirst()) {
					cb = new CountryBoundary();
					do {
						int num = cs.getColumnCount();

						for (int i = 0; i < num; i++) {
							if (cs.getColumnName(i).equals("countryCode")) {
								cb.setCountryCode(cs.getString(i));
							} else if (cs.getColumnName(i).equals("countryName")) {
								cb.setCountryName(cs.getString(i));
							} else if (cs.getColumnName(i).equals("androidLatitude")) {
								cb.setAndroidLatitude(cs.getDouble(i));
							} else if (cs.getColumnName(i).equals("androidLongitude")) {
								cb.setAndroidLongitude(cs.getDouble(i));
							} else if (cs.getColumnName(i).equals("androidZoom")) {
								cb.setAndroidZoom(cs.getFloat(i));
							}
						}

					} while (cs.moveToNext());
				}

				cs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cb;
	}

	/**
	 * Opens the file read-only and issues the probe query, closing the cursor unread. The result
	 * is true when the file opens and the statement is accepted, which needs a locations table
	 * with an id column. Any exception gives false.
	 */
	public static boolean isValidDatabase(String databasePath) {
		boolean valid = false;

		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			String query = "SELECT id FROM locations WHERE id = 160;";
			try {
				db.rawQuery(query, null).close();
			} finally {
				db.close();
			}
			valid = true;

		} catch (Exception e) {

		}
		return valid;
	}

	public static boolean isValidDatabase(Context context) {

		String databasePath = context.getDatabasePath(DatabaseHelper.databaseName).getPath();
		return isValidDatabase(databasePath);
	}

	public static boolean copyDatabaseFromAssets(Context context) {

		try {
			System.err.println("Copying database...");

			try {
				// Opening through a helper creates the databases directory and an empty file
				// first, since FileOutputStream does not create missing parent directories. If
				// this fails, the error is ignored and the copy is still attempted.
				ensureDatabaseExists(context);
			} catch (Exception e) {

			}

			File outFile = getDatabaseFile(context);
			OutputStream myOutput = new FileOutputStream(outFile);

			// Transfer bytes from the file to the output file
			byte[] buffer = new byte[1024];
			int length;

			// The database is stored in the assets as two parts
			InputStream myInput = context.getAssets().open("locations1.mp3");

			// Only the bytes actually read are written, so a short final chunk is copied without
			// padding. The loop ends when read returns -1 at end of stream.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myInput.close();

			// The second piece is written to the same open stream, so it continues the file
			// directly after the first.
			myInput = context.getAssets().open("locations2.mp3");

			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myInput.close();

			// Close the streams
			myOutput.flush();
			myOutput.close();

			// Later getInstance calls get a helper built after the copy. If any step above throws,
			// the error is printed and false is returned.
			instance = new DatabaseHelper(context);

			System.err.println("Database copied from assets folder!");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	// Opens and closes the database once so that its file exists before copying
	private static void ensureDatabaseExists(Context context) {
		// The empty callbacks keep this open from reaching DatabaseHelper.onUpgrade and requesting
		// another copy. The open still records DATABASE_VERSION in the new file.
		SQLiteOpenHelper helper = new SQLiteOpenHelper(context, databaseName, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Do nothing
			}

			@Override
			public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
				// Do nothing
			}
		};

		helper.getReadableDatabase().close();
	}

	private static File getDatabaseFile(Context context) {

		File outFile = null;

		// If the path lookup throws, null is returned. The following FileOutputStream then throws,
		// and the copy returns false.
		try {
			outFile = context.getDatabasePath(DatabaseHelper.databaseName);
		} catch (Exception e) {

		}

		return outFile;
	}

	// **********************************************************************
	// ************************ Singleton implementation ********************
	// **********************************************************************

	public static synchronized DatabaseHelper getInstance(Context context) {

		// Because the method is synchronized, simultaneous first calls build only one helper. The
		// context passed on later calls is ignored.
		if (instance == null) {
			instance = new DatabaseHelper(context);

		}
		return instance;
	}

}
