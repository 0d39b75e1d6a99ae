/*
 * Exams: the app downloads each exam's SQLite paper by FTP (pref FTP_IDPW "host,user,pass", app setting 21). This
 * serves the papers of seed.json's "exams" from an FTP server (MockFtpServer's FakeFtpServer), each file built from
 * its SQL text beside the seed plus a paper table (languages, marks) from the seed, and puts the server's address and
 * account into every app's setting 21.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class ExamRoutes {

    /** The FTP server of the backend started last; a new backend's replaces it. */
    static FakeFtpServer ftp;

    static void register(BackendServer server) throws Exception {
        JSONObject exams = server.state.getJSONObject("exams");
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry("/"));
        JSONArray papers = exams.getJSONArray("papers");
        for (int i = 0; i < papers.length(); i++) {
            FileEntry file = new FileEntry("/" + papers.getJSONObject(i).getString("db_name"));
            file.setContents(paper(papers.getJSONObject(i)));
            files.add(file);
        }
        if (ftp != null) ftp.stop();
        ftp = new FakeFtpServer();
        ftp.setServerControlPort(0);
        ftp.addUserAccount(new UserAccount(exams.getString("ftp_user"), exams.getString("ftp_pass"), "/"));
        ftp.setFileSystem(files);
        ftp.start();
        String idpw = "127.0.0.1:" + ftp.getServerControlPort() + "," + exams.getString("ftp_user") + "," + exams.getString("ftp_pass");
        JSONArray apps = server.state.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject setting = BackendServer.find(apps.getJSONObject(i).getJSONArray("Appsetting"), "app_key", "21");
            if (setting != null) setting.put("app_value", idpw);
        }
    }

    /** The SQLite file of one paper: its SQL text, then table paper from the seed. */
    static byte[] paper(JSONObject exam) throws Exception {
        File db = File.createTempFile("exam", ".db");
        db.delete();
        String sql = new String(Files.readAllBytes(new File(new File(BackendServer.SEED).getParentFile(), exam.getString("sql")).toPath()), "UTF-8");
        try (Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db.getPath(), new java.util.Properties())) {
            Statement statement = connection.createStatement();
            for (String one : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
                if (!one.trim().isEmpty()) statement.executeUpdate(one);
            }
            statement.executeUpdate("CREATE TABLE paper (hindi TEXT, english TEXT, marks TEXT, negative_marks TEXT)");
            PreparedStatement insert = connection.prepareStatement("INSERT INTO paper VALUES (?, ?, ?, ?)");
            insert.setString(1, exam.getString("hindi"));
            insert.setString(2, exam.getString("english"));
            insert.setString(3, exam.getString("par_que_marks"));
            insert.setString(4, exam.getString("par_que_marks_negative"));
            insert.executeUpdate();
        }
        byte[] bytes = Files.readAllBytes(db.toPath());
        db.delete();
        return bytes;
    }
}
