// Stand-in for the media engine SDK's event handler (io.agora.rtc2.IRtcEngineEventHandler): every callback
// does nothing unless overridden. The stand-in engine calls them on its event thread.
package io.agora.rtc2;

/**
 * Each callback has an empty body, as in the SDK, so a subclass overrides only the events it
 * handles. This stub declares just part of the SDK's callbacks, and its stats classes are plain
 * field holders with only some of the SDK's fields. For example, the SDK's RtcStats also has
 * totalDuration, which this stub lacks.
 */
public abstract class IRtcEngineEventHandler {

    public static class RtcStats {
        public int users;
        public int txKBitRate;
        public int rxKBitRate;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public int gatewayRtt;
        public double cpuTotalUsage;
        public double cpuAppUsage;
        public double memoryAppUsageRatio;
        public double memoryTotalUsageRatio;
        public int memoryAppUsageInKbytes;
    }

    public static class LocalAudioStats {
        public int sentBitrate;
        public int txPacketLossRate;
        public int sentSampleRate;
        public int numChannels;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
        public int txPacketLossRate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
        public int captureFrameRate;
        public int encodedBitrate;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int receivedBitrate;
        public int receivedSampleRate;
        public int numChannels;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int receivedBitrate;
        public int width;
        public int height;
        public int decoderOutputFrameRate;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onFirstLocalVideoFrame(Constants.VideoSourceType source, int width, int height, int elapsed) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int reason) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onPermissionError(int permission) {
    }

    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }
}
