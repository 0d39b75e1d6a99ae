/*
 * Keeps notifications in a local SQLite table and hands them to the screens. open must be called
 * first, since it fetches the writable database that every other method uses. getNotificationData
 * creates the table when it is missing and reads the rows not flagged deleted. The other two calls
 * only set flags, marking every row read or one row deleted, and close releases the helper.
 */
package notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import get_set.List_toppers_data;

/**
 * The notifications kept on the device: each with its title, message and date, an unread flag and a deleted flag.
 */
public class DBManagerQry {

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public DBManagerQry(Context context) {
        // The helper's create and upgrade steps are empty, so the table comes from
        // createTableNotif rather than from the helper.
        helper = new SQLiteOpenHelper(context, "notification.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * database stays null until this runs, so every other call needs open first. It returns this
     * so that open can be chained onto the constructor.
     */
    public DBManagerQry open() {
        database = helper.getWritableDatabase();
        return this;
    }

    public void createTableNotif() {
        database.execSQL("CREATE TABLE IF NOT EXISTS notification (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " message TEXT, date TEXT, is_read INTEGER DEFAULT 0, is_deleted INTEGER DEFAULT 0)");
    }

    /** The notifications not deleted, newest first. */
    public List<List_toppers_data> getNotificationData() {
        // The table is created here if needed, so the first read on a fresh database finds an
        // empty table instead of failing.
        createTableNotif();
        List<List_toppers_data> list = new ArrayList<>();
        // The flag is bound as the text "0". Ids come from AUTOINCREMENT and only grow, so id DESC
        // puts the newest first.
        Cursor cursor = database.rawQuery("SELECT id, title, message, date FROM notification WHERE is_deleted = ? ORDER BY id DESC", new String[]{"0"});
        while (cursor.moveToNext()) {
            List_toppers_data item = new List_toppers_data();
            item.setId(cursor.getString(0));
            item.setTitle(cursor.getString(1));
            item.setMessage(cursor.getString(2));
            item.setDate(cursor.getString(3));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /** Marks every notification read. */
    public void notif_clear_count() {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // A null where clause updates every row, read or not.
        database.update("notification", values, null, null);
    }

    public void updateDeleteItem(int id) {
        ContentValues values = new ContentValues();
        values.put("is_deleted", 1);
        // This is a soft delete: the row stays in the table with is_deleted 1, and an id that
        // matches no row changes nothing.
        database.update("notification", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void close() {
        // Closing the helper also closes the database that open got, so open must be called again
        // before any further use.
        helper.close();
    }
}
