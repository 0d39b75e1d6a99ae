/*
 * The video area's endpoint: the streams of a video id, for the youtubeExtractor stand-in. Each stream's file is a
 * small test file of the seeded size, made from the id and itag and served under files/.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoRoutes {

    static void register(BackendServer server) {
        // appsarapost.svc/GetVideoFiles/<video id>: {"title", "files": [{itag, ext, height, audio_bitrate, dash, url}]}
        server.register("GetVideoFiles", (s, args, body) -> {
            JSONObject video = BackendServer.find(s.state.getJSONArray("videos"), "video_id", args[0]);
            if (video == null) return null;
            JSONArray files = new JSONArray();
            JSONArray formats = video.getJSONArray("formats");
            for (int i = 0; i < formats.length(); i++) {
                JSONObject f = new JSONObject(formats.getJSONObject(i).toString());
                byte[] data = new byte[f.getInt("size")];
                for (int b = 0; b < data.length; b++) data[b] = (byte) (b * 31 + f.getInt("itag"));
                f.put("url", s.putFile(args[0] + "_" + f.getInt("itag") + "." + f.getString("ext"), data));
                files.put(f);
            }
            return new JSONObject().put("title", video.getString("title")).put("files", files);
        });
    }
}
