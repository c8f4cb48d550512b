package io.agora.agoracore.rte2.pub.bean

/**
 * Format of the raw audio handed to raw-data observers.
 */
data class AgoraRteAudioRawDataConfig(
    /**
     * Samples per second
     */
    var sampleRate: Int = 48000,
    /**
     * 1 mono, 2 stereo
     */
    var channels: Int = 1,
    /**
     * 0 read only, 1 read and write, 2 read and write with the changed data sent on
     */
    var mode: Int = 0,
    var samplesPerChannel: Int = 1024,
    /**
     * Bit mask of the frames observed: 2 recorded, 4 mixed, 8 before mixing
     */
    var position: Int = 2 or 4 or 8
)
