package com.privavel.mytv;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import get_set.Dynamic_New_Get_Set;
import get_set.ques;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes one exam's database file (DatabaseHelper.DB_PATH + its name). The downloaded
 * file holds the paper: table ques (id, que, queh, ans1..ans6, ans1h..ans6h, que_instration_e,
 * que_instration_h, english_tip, hindi_tip, video_id, video_start_time, video_end_time,
 * right_ans) and table paper (hindi, english as "True"/"False", marks and negative_marks for
 * each question). The app adds ques_ans (the user's answer and status of each question:
 * 0 not visited, 2 not answered, 1 answered, 3 marked for review, 5 answered and marked),
 * exam_status (started "yes"/"no" and the saved position) and exam_result (one row a submit).
 * A closed manager opens its file again on its next use.
 */
public class DBManager {

    private DatabaseHelper dbHelper;
    private Context context;
    private SQLiteDatabase database;
    private String db_name;

    public DBManager(Context c, String db) {
        context = c;
        db_name = db;
    }

    /**
     * Makes a new helper on each call. The name also becomes the one db() reopens.
     */
    public DBManager open(String db) {
        db_name = db;
        dbHelper = new DatabaseHelper(context, db);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // database keeps its closed object; db() sees it is closed and opens it again.
        if (dbHelper != null)
            dbHelper.close();
    }

    private SQLiteDatabase db() {
        // Opens the file when it was never opened or has been closed, so every method works after
        // close().
        if (database == null || !database.isOpen())
            open(db_name);
        return database;
    }

    private String getString(String sql, String[] args, String def) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            // No row, or NULL in the first column, gives def.
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : def;
        } finally {
            cursor.close();
        }
    }

    /** Whether the file holds the paper's question table, i.e. it is a whole exam download. */
    public boolean isTableExist() {
        // A file without the ques table reads as "".
        return !getString("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{"ques"}, "").equals("");
    }

    /** Adds the app's tables and one not-visited answer row for each question that has none. */
    public void createTable(String db) {
        // id matches ques.id. A new row starts with no answer and flag 0, not visited.
        db().execSQL("CREATE TABLE IF NOT EXISTS ques_ans (id INTEGER PRIMARY KEY, user_ans TEXT DEFAULT '', flag INTEGER DEFAULT 0)");
        // OR IGNORE skips ids that already have a row, so calling this again keeps the answers
        // given.
        db().execSQL("INSERT OR IGNORE INTO ques_ans (id) SELECT id FROM ques");
        db().execSQL("CREATE TABLE IF NOT EXISTS exam_status (db_name TEXT PRIMARY KEY, status TEXT DEFAULT 'no', pos TEXT DEFAULT '0')");
        // One status row per db name. An existing row keeps its status and position.
        db().execSQL("INSERT OR IGNORE INTO exam_status (db_name) VALUES (?)", new Object[]{db});
    }

    /** Drops the answers of an earlier attempt; createTable then adds fresh ones. */
    public void clear_row() {
        // Only answers go; exam_status is left as it is.
        db().execSQL("DELETE FROM ques_ans");
    }

    public String getStatusValue(String db) {
        // "no" when the exam has no status row.
        return getString("SELECT status FROM exam_status WHERE db_name = ?", new String[]{db}, "no");
    }

    public void updateStatusTab(String db, String status) {
        // Changes nothing when no row exists; createTable makes the row.
        db().execSQL("UPDATE exam_status SET status = ? WHERE db_name = ?", new Object[]{status, db});
    }

    public String getPosValue(String db) {
        return getString("SELECT pos FROM exam_status WHERE db_name = ?", new String[]{db}, "0");
    }

    public void updatePosTab(String db, String pos) {
        db().execSQL("UPDATE exam_status SET pos = ? WHERE db_name = ?", new Object[]{pos, db});
    }

    /** "hindi,english", each "True" or "False". */
    public String getPaperLanguage() {
        // Reads the first paper row. A NULL column makes the whole string NULL, which gives "".
        return getString("SELECT hindi || ',' || english FROM paper", null, "");
    }

    /** "marks,negative_marks" of each question, e.g. "1.00,0.25". */
    public String getPaperMarks() {
        // "0,0" when there is no row or either column is NULL.
        return getString("SELECT marks || ',' || negative_marks FROM paper", null, "0,0");
    }

    public int get_flag(int id) {
        // A question with no answer row reads as 0, not visited.
        return Integer.parseInt(getString("SELECT flag FROM ques_ans WHERE id = ?", new String[]{String.valueOf(id)}, "0"));
    }

    public void update_flag(int id, String flag) {
        // flag arrives as text; the INTEGER column stores it as a number.
        db().execSQL("UPDATE ques_ans SET flag = ? WHERE id = ?", new Object[]{flag, id});
    }

    public void update_ans_flag(int id, String ans, String flag) {
        db().execSQL("UPDATE ques_ans SET user_ans = ?, flag = ? WHERE id = ?", new Object[]{ans, flag, id});
    }

    /** Fills ExamActivity_New1.Gridview_typedata with the paper's questions, their answers and grid colours. */
    public void loadQuestions() {
        ExamActivity_New1.Gridview_typedata.clear();
        // LEFT JOIN keeps questions without an answer row, giving them "" and flag 0.
        Cursor c = db().rawQuery("SELECT q.id, que, queh, ans1, ans2, ans3, ans4, ans5, ans6, ans1h, ans2h, ans3h, ans4h, ans5h, ans6h,"
                + " que_instration_e, que_instration_h, english_tip, hindi_tip, video_id, video_start_time, video_end_time, right_ans,"
                + " IFNULL(a.user_ans, ''), IFNULL(a.flag, 0) FROM ques q LEFT JOIN ques_ans a ON a.id = q.id ORDER BY q.id", null);
        while (c.moveToNext()) {
            ques q = new ques();
            q.id = c.getInt(0);
            q.que = c.getString(1);
            q.queh = c.getString(2);
            q.ans1 = c.getString(3);
            q.ans2 = c.getString(4);
            q.ans3 = c.getString(5);
            q.ans4 = c.getString(6);
            q.ans5 = c.getString(7);
            q.ans6 = c.getString(8);
            q.ans1h = c.getString(9);
            q.ans2h = c.getString(10);
            q.ans3h = c.getString(11);
            q.ans4h = c.getString(12);
            q.ans5h = c.getString(13);
            q.ans6h = c.getString(14);
            q.que_instration_e = c.getString(15);
            q.que_instration_h = c.getString(16);
            q.english_tip = c.getString(17);
            q.hindi_tip = c.getString(18);
            q.videoId = c.getString(19);
            q.videoStartTime = c.getString(20);
            q.videoEndTime = c.getString(21);
            q.right_ans = c.getString(22);
            q.user_ans = c.getString(23);
            int flag = c.getInt(24);
            // Flags 1, 3 and 5 keep their colour, 2 and 4 become 2 (not answered), and 0 or any
            // other flag becomes 4 (not visited).
            q.check_color_id = flag == 1 || flag == 3 || flag == 5 ? flag : flag == 2 || flag == 4 ? 2 : 4;
            ExamActivity_New1.Gridview_typedata.add(q);
        }
        c.close();
    }

    /**
     * "total,right,wrong,not visited,answered,unanswered,marked for review": the counts of the
     * questions as the answers stand now.
     */
    public String getAnswerCounts() {
        // Right and wrong compare ignoring case, and empty answers count as neither. Flags 0 and 9
        // count as not visited. With no questions, SUM gives NULL, the string is NULL, and the
        // result is "0,0,0,0,0,0,0".
        return getString("SELECT COUNT(*) || ',' || SUM(a.user_ans <> '' AND a.user_ans = q.right_ans COLLATE NOCASE)"
                + " || ',' || SUM(a.user_ans <> '' AND a.user_ans <> q.right_ans COLLATE NOCASE)"
                + " || ',' || SUM(IFNULL(a.flag, 0) IN (0, 9)) || ',' || SUM(IFNULL(a.user_ans, '') <> '')"
                + " || ',' || SUM(IFNULL(a.user_ans, '') = '') || ',' || SUM(IFNULL(a.flag, 0) IN (3, 5))"
                + " FROM ques q LEFT JOIN ques_ans a ON a.id = q.id", null, "0,0,0,0,0,0,0");
    }

    public void createTableForResult(String db) {
        // AUTOINCREMENT ids only grow, so the highest id is the latest submit.
        db().execSQL("CREATE TABLE IF NOT EXISTS exam_result (id INTEGER PRIMARY KEY AUTOINCREMENT, post_id TEXT, db_name TEXT,"
                + " right_ans INTEGER, wrong_ans INTEGER, unanswered INTEGER, score TEXT, total_marks TEXT, percentage TEXT,"
                + " exit_time TEXT, total_question TEXT, post_title TEXT, call_date TEXT)");
    }

    public void addResult(String postId, String db, String title, int right, int wrong, int unanswered, String score,
                          String totalMarks, String percentage, String exitTime) {
        // total_question is right + wrong + unanswered, e.g. 6 + 2 + 2 gives "10". call_date is in
        // the device's time zone and locale.
        db().execSQL("INSERT INTO exam_result (post_id, db_name, right_ans, wrong_ans, unanswered, score, total_marks, percentage,"
                + " exit_time, total_question, post_title, call_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{postId, db, right, wrong, unanswered, score, totalMarks, percentage, exitTime,
                        String.valueOf(right + wrong + unanswered), title,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())});
    }

    /**
     * The latest result of the exam: "id,post_id,db_name,right,wrong,unanswered,score,total_marks,
     * percentage,exit_time,total_question,call_date", or "" when there is none.
     */
    public String getLastResult(String postId, String db) {
        // A NULL column turns the whole string NULL, and the result is then "". post_title is not
        // included.
        return getString("SELECT id || ',' || post_id || ',' || db_name || ',' || right_ans || ',' || wrong_ans || ',' || unanswered"
                + " || ',' || score || ',' || total_marks || ',' || percentage || ',' || exit_time || ',' || total_question"
                + " || ',' || call_date FROM exam_result WHERE post_id = ? AND db_name = ? ORDER BY id DESC LIMIT 1",
                new String[]{postId, db}, "");
    }

    /** The exam's results, newest first, as the latest-results list shows them. */
    public List<Dynamic_New_Get_Set> getLatestResults(String postId) {
        List<Dynamic_New_Get_Set> list = new ArrayList<>();
        // Matches post_id alone, so results of every database of the post are listed.
        Cursor c = db().rawQuery("SELECT post_title, total_question, percentage, call_date FROM exam_result WHERE post_id = ? ORDER BY id DESC",
                new String[]{postId});
        while (c.moveToNext()) {
            Dynamic_New_Get_Set row = new Dynamic_New_Get_Set();
            row.setPost_title(c.getString(0));
            row.setTotal_question(c.getString(1));
            row.setPercentage(c.getString(2));
            row.setCall_date(c.getString(3));
            list.add(row);
        }
        c.close();
        return list;
    }
}
