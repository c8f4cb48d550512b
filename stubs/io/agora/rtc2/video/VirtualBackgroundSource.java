// Stand-in for the media engine SDK's virtual background settings (io.agora.rtc2.video.VirtualBackgroundSource).
package io.agora.rtc2.video;

public class VirtualBackgroundSource {
    public static final int BACKGROUND_COLOR = 1;
    public static final int BACKGROUND_IMG = 2;
    /**
     * Unlike the SDK, this stub has no blur source type.
     */
    public static final int BACKGROUND_VIDEO = 4;

    public int backgroundSourceType = BACKGROUND_COLOR;
    public int color = 0xFFFFFF;
    /** Path of the image or video for BACKGROUND_IMG and BACKGROUND_VIDEO. */
    public String source;
}
