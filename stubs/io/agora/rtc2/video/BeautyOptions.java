// Stand-in for the media engine SDK's beauty settings (io.agora.rtc2.video.BeautyOptions).
package io.agora.rtc2.video;

public class BeautyOptions {
    /** 0 low, 1 normal, 2 high. */
    public int lighteningContrastLevel = 1;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;
    public float sharpnessLevel;
}
