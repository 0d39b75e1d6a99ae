package com.privavel.mytv;

import Healper.ApplicationPreferences;

import android.content.Context;
import android.content.Intent;

import com.adeel.library.easyFTP;

import java.io.File;

import backend.BackendServer;

/** The backend replacement's exam paper, downloaded and started the way the exam list does it. */
class ExamFiles {
    static final String DB = "gk_test_1.db";

    /** Downloads the paper by FTP with app setting 21 ("host,user,pass") and readies it as after the list's download. */
    static void download(BackendServer server, Context ctx) throws Exception {
        String[] idpw = BackendServer.find(server.state.getJSONArray("apps").getJSONObject(0).getJSONArray("Appsetting"),
                "app_key", "21").getString("app_value").split(",");
        // The helper is built and its folder made before the file is fetched into
        // DatabaseHelper.DB_PATH.
        new DatabaseHelper(ctx, DB);
        new File(DatabaseHelper.DB_PATH).mkdirs();
        easyFTP ftp = new easyFTP();
        ftp.connect(idpw[0], idpw[1], idpw[2]);
        ftp.downloadFile(DB, DatabaseHelper.DB_PATH + DB);
        DBManager dbm = new DBManager(ctx, DB);
        dbm.open(DB);
        dbm.createTable(DB);
        // Position "0" starts the exam at the first question, which the tests see as "1 / 5".
        dbm.updatePosTab(DB, "0");
        dbm.close();
        ApplicationPreferences.setValue("AppColor", "#1E63C6", ctx);
        // "5.00" is the total that result screens print, as in "Score 1.75 / 5.00".
        ApplicationPreferences.setValue("TOTAL_MARKS", "5.00", ctx);
    }

    /** The intent of the list's Start button for an exam of the given minutes. */
    static Intent start(Context ctx, String minutes) {
        // EXAM_ID "501" is the post_id that stored results are matched by.
        return new Intent(ctx, ExamActivity_New1.class).putExtra("strExamTitle", "General Knowledge Test 1")
                .putExtra("TOTAL_TIME", minutes).putExtra("EXAM_ID", "501").putExtra("EXAM_DB_NAME", DB);
    }
}
