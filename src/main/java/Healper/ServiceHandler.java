package Healper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the app's GET calls and hands back the reply's body.
 */
public class ServiceHandler {

    public final static int GET = 1;

    /**
     * Returns the body of the reply to url, or null when the call fails.
     */
    public String makeServiceCall(String url, int method) {
        try {
            // Only spaces are encoded; every other character in url goes as it is. Every call made
            // here is a GET.
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            // Timeouts are in ms: 100 s to connect and 150 s to read.
            connection.setConnectTimeout(100000);
            connection.setReadTimeout(150000);
            // Any status but 200, other 2xx codes included, returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the reply names.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
