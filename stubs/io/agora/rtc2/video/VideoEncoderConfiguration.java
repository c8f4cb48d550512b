// Stand-in for the media engine SDK's encoder settings (io.agora.rtc2.video.VideoEncoderConfiguration).
package io.agora.rtc2.video;

/**
 * Encoder settings default to 640x360 at 15 fps, bitrate 0, auto mirroring, adaptive orientation
 * and quality-first degradation.
 */
public class VideoEncoderConfiguration {

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions() {
            this(640, 360);
        }

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_AUTO,
        MIRROR_MODE_ENABLED,
        MIRROR_MODE_DISABLED
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public enum DEGRADATION_PREFERENCE {
        MAINTAIN_QUALITY,
        MAINTAIN_FRAMERATE,
        MAINTAIN_BALANCED
    }

    public VideoDimensions dimensions = new VideoDimensions();
    public int frameRate = 15;
    public int bitrate;
    public MIRROR_MODE_TYPE mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
    public DEGRADATION_PREFERENCE degradationPrefer = DEGRADATION_PREFERENCE.MAINTAIN_QUALITY;
}
