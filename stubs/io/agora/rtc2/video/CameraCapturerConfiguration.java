// Stand-in for the media engine SDK's camera settings (io.agora.rtc2.video.CameraCapturerConfiguration).
package io.agora.rtc2.video;

public class CameraCapturerConfiguration {

    public enum CAMERA_DIRECTION {
        CAMERA_REAR,
        CAMERA_FRONT
    }

    public static class CaptureFormat {
        public int width = 960;
        public int height = 540;
        public int fps = 15;
    }

    public CaptureFormat captureFormat;

    /**
     * This stub drops the direction and leaves captureFormat null, unlike the SDK, which keeps it.
     */
    public CameraCapturerConfiguration(CAMERA_DIRECTION cameraDirection) {
    }

    public CameraCapturerConfiguration(CaptureFormat captureFormat) {
        this.captureFormat = captureFormat;
    }
}
