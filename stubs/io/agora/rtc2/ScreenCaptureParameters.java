// Stand-in for the media engine SDK's screen capture settings (io.agora.rtc2.ScreenCaptureParameters).
package io.agora.rtc2;

public class ScreenCaptureParameters {

    /** Width and height 0 mean "not set". */
    public static class VideoCaptureParameters {
        public int width;
        public int height;
        public int framerate = 15;
        public int bitrate;
    }

    public VideoCaptureParameters videoCaptureParameters = new VideoCaptureParameters();
    public boolean captureAudio = false;
    public boolean captureVideo = true;
}
