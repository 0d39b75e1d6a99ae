/*
 * Stores chat friends in a local SQLite database through one shared helper per application
 * context. getInstance hands out that helper, addFriend writes one friend, and getListFriend reads
 * all friends back in row order into a new ListFriend. Adding a friend whose id is already stored
 * replaces the old row instead of adding a second one.
 */
package notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import get_set.Friend;
import get_set.ListFriend;

/**
 * The chat friends kept on the device, one row per friend id.
 */
public class FriendDB extends SQLiteOpenHelper {
    /**
     * This is the shared helper, replaced only when getInstance sees a different application
     * context.
     */
    private static FriendDB instance;
    private final Context context;

    public static synchronized FriendDB getInstance(Context context) {
        // One helper per application; a new application (a restarted process) opens its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // The application context is stored rather than the caller's, so the long-lived helper
            // does not hold on to an activity.
            instance = new FriendDB(context.getApplicationContext());
        }
        return instance;
    }

    private FriendDB(Context context) {
        super(context, "friend_chat.db", null, 1);
        // This context is kept only for the comparison in getInstance.
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so each friend id can have only one row.
        db.execSQL("CREATE TABLE friend (id TEXT PRIMARY KEY, idRoom TEXT, name TEXT, email TEXT, avata TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFriend(Friend friend) {
        ContentValues values = new ContentValues();
        values.put("id", friend.id);
        values.put("idRoom", friend.idRoom);
        values.put("name", friend.name);
        values.put("email", friend.email);
        values.put("avata", friend.avata);
        // With CONFLICT_REPLACE, an existing row with the same id is deleted and the new row
        // inserted. The friend's place in the rowid order can therefore change.
        getWritableDatabase().insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ListFriend getListFriend() {
        ListFriend listFriend = new ListFriend();
        // Ordering by rowid returns friends in the order their rows were inserted.
        Cursor cursor = getReadableDatabase().query("friend", new String[]{"id", "idRoom", "name", "email", "avata"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            Friend friend = new Friend();
            friend.id = cursor.getString(0);
            friend.idRoom = cursor.getString(1);
            friend.name = cursor.getString(2);
            friend.email = cursor.getString(3);
            friend.avata = cursor.getString(4);
            // getListFriend returns the live list, so this add fills the ListFriend that the
            // method returns.
            listFriend.getListFriend().add(friend);
        }
        cursor.close();
        return listFriend;
    }
}
