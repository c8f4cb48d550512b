// Stand-in for the media engine SDK's audio format description (io.agora.rtc2.audio.AudioParams).
package io.agora.rtc2.audio;

public class AudioParams {
    public int sampleRate;
    public int channel;
    public int mode;
    public int samplesPerCall;

    public AudioParams(int sampleRate, int channel, int mode, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.mode = mode;
        this.samplesPerCall = samplesPerCall;
    }
}
