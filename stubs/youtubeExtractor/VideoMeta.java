// Stand-in for the youtubeExtractor library's VideoMeta: what is known of a video besides its streams.
package youtubeExtractor;

public class VideoMeta {
    private final String title;

    VideoMeta(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
