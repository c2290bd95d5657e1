/*
 * Opens the bundled city-code SQLite database, copying it out of the assets first when needed, and
 * looks up a city's code by name. If both the open and the copy fail, db stays null, queryCityCode
 * then returns an empty string, and close does nothing.
 */
package com.brivelia.dev.common.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivelia.dev.common.logging.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeatherDatabase {

    private SQLiteDatabase db;

    public WeatherDatabase(Context context) {
        super();
        try {
            try {
                // The database lives under the app's database path, and the asset of the same name
                // is the seed copy.
                File file = new File(context.getDatabasePath("weather3_total.db").getAbsolutePath());
                if (file.exists()) {
                    db = SQLiteDatabase.openDatabase(context.getDatabasePath("weather3_total.db").getAbsolutePath(), null,
                            SQLiteDatabase.OPEN_READWRITE);
                } else {
                    copyDatabaseFromAssets(context);
                    db = SQLiteDatabase.openDatabase(context.getDatabasePath("weather3_total.db").getAbsolutePath(), null,
                            SQLiteDatabase.OPEN_READWRITE);
                }
            } catch (Throwable ex) {
                // A failed open, for example on a damaged file, overwrites the file from assets
                // and retries once. A second failure falls to the outer catch and leaves db null.
                copyDatabaseFromAssets(context);
                db = SQLiteDatabase.openDatabase(context.getDatabasePath("weather3_total.db").getAbsolutePath(), null,
                        SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Streams the asset into the database file 1024 bytes at a time, replacing any existing file.
     * Errors are only printed, so a partial copy can be left behind and then fail at open.
     */
    private void copyDatabaseFromAssets(Context context) {
        InputStream inputStream = null;
        FileOutputStream out = null;
        byte[] bytes = new byte[1024];
        try {
            File file = context.getDatabasePath("weather3_total.db");
            // The parent directory may not exist on a first run, and FileOutputStream cannot
            // create missing directories.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            inputStream = context.getAssets().open("weather3_total.db");
            int ch;
            while ((ch = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, ch);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            AppUtils.closeQuietly(out);
            AppUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Returns the code column of the matching city_name row, or an empty string when db is null,
     * no row matches or the query throws.
     */
    public String queryCityCode(String city) {
        String cityId = "";
        Cursor cursor = null;
        if (db == null) {
            return cityId;
        }
        try {
            // Ordering by _id makes the lowest-id row the one read when several rows share a name.
            cursor = db.query("citys_code", null, "city_name=?", new String[]{city}, null, null, "_id");
            if (cursor != null && cursor.moveToFirst()) {
                cityId = cursor.getString(cursor.getColumnIndex("code"));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityId;
    }

    public void close() {
        if (db != null) {
            db.close();
        }
    }
}
