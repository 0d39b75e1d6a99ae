// Stand-in for the youtubeExtractor library's YouTubeExtractor: YouTube's servers can't be reached, so the streams
// of a video id come from the backend (appsarapost.svc/GetVideoFiles/<id>), which serves their files.
package youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Healper.ServiceHandler;
import utility.Utility;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private static final Pattern patYouTubePageLink = Pattern.compile("(http|https)://(www\\.|m\\.|)youtube\\.com/watch\\?v=(.+?)( |\\z|&)");
    private static final Pattern patYouTubeShortLink = Pattern.compile("(http|https)://(www\\.|)youtu.be/(.+?)( |\\z|&)");
    private final Context context;
    private boolean includeWebM = true;
    private VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /** Finds the streams of a youtube.com/watch?v= or youtu.be/ link; onExtractionComplete gets them (null if none). */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        // parseDashManifest is ignored here, while the youtubeExtractor library uses it to decide
        // whether to also read the streams listed in the DASH manifest.
        this.includeWebM = includeWebM;
        this.execute(youtubeLink);
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        Matcher mat = patYouTubePageLink.matcher(params[0]);
        if (!mat.find()) {
            mat = patYouTubeShortLink.matcher(params[0]);
            if (!mat.find()) return null;
        }
        String videoID = mat.group(3);
        String json = new ServiceHandler().makeServiceCall(Utility.getAPI(1, context) + "appsarapost.svc/GetVideoFiles/" + videoID, ServiceHandler.GET);
        if (json == null) return null;
        try {
            JSONObject video = new JSONObject(json);
            videoMeta = new VideoMeta(video.getString("title"));
            JSONArray files = video.getJSONArray("files");
            SparseArray<YtFile> ytFiles = new SparseArray<>();
            for (int i = 0; i < files.length(); i++) {
                JSONObject f = files.getJSONObject(i);
                if (!includeWebM && f.getString("ext").equals("webm")) continue;
                Format format = new Format(f.getInt("itag"), f.getString("ext"), f.getInt("height"), f.getInt("audio_bitrate"), f.getBoolean("dash"));
                ytFiles.put(f.getInt("itag"), new YtFile(format, f.getString("url")));
            }
            return ytFiles;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }
}
