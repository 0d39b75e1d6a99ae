// Stand-in for the youtubeExtractor library's Format: what one stream of a video holds.
package youtubeExtractor;

public class Format {
    private final int itag;
    private final String ext;
    private final int height;
    private final int audioBitrate;
    private final boolean isDashContainer;

    public Format(int itag, String ext, int height, int audioBitrate, boolean isDashContainer) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
        this.isDashContainer = isDashContainer;
    }

    /** The video's height in pixels, -1 for an audio-only stream. */
    public int getHeight() {
        return height;
    }

    /** In kbit/s, -1 for a stream without audio. */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    public boolean isDashContainer() {
        return isDashContainer;
    }

    public String getExt() {
        return ext;
    }
}
