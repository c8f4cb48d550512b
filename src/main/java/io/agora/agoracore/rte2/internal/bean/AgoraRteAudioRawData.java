/*
 * Describes one block of raw audio: samples per channel, bytes per sample, channel count, sample
 * rate and the buffer holding it.
 */
package io.agora.agoracore.rte2.internal.bean;

import java.nio.ByteBuffer;

public class AgoraRteAudioRawData {
    public int samplesPerChannel;
    public int bytesPerSample;
    public int channels;
    public int sampleRate;
    public ByteBuffer buffer;

    /**
     * Leaves out the buffer, so logs show only the format fields, under the label AudioRawData.
     */
    @Override
    public String toString() {
        return "AudioRawData{" +
                "samplesPerChannel=" + samplesPerChannel +
                ", bytesPerSample=" + bytesPerSample +
                ", channels=" + channels +
                ", sampleRate=" + sampleRate +
                '}';
    }
}
