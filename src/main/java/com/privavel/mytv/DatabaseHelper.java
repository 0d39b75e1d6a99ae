package com.privavel.mytv;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens an exam database by name; DB_PATH is the app's databases folder, ending in "/".
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static String DB_PATH = "";

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        // DB_PATH is static and reset by every construction to the folder that holds the "exam"
        // database path, with a trailing "/".
        DB_PATH = context.getDatabasePath("exam").getParent() + "/";
        // Creates that folder if it is absent, so files can be opened under DB_PATH before any
        // database has been created.
        new File(DB_PATH).mkdirs();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
