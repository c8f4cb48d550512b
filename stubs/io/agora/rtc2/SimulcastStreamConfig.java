// Stand-in for the media engine SDK's low-stream settings (io.agora.rtc2.SimulcastStreamConfig).
package io.agora.rtc2;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class SimulcastStreamConfig {
    public VideoEncoderConfiguration.VideoDimensions dimensions = new VideoEncoderConfiguration.VideoDimensions(320, 180);
    public int bitrate = 65;
    public int framerate = 5;
}
