// Stand-in for the media engine SDK's multi-connection engine (io.agora.rtc2.RtcEngineEx). It keeps the
// state a media engine keeps (channels joined, role and publish options per connection, local camera,
// microphone, screen capture, audio route, encoder settings) and fires the event-handler
// callbacks that a join, leave, mute, publish or role change produces, both on the connection that made
// the change and on the other connections of the process in the same channel (user joined/offline,
// remote audio/video state). It captures, sends and renders no media.
package io.agora.rtc2;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc2.internal.EncryptionConfig;
import io.agora.rtc2.proxy.LocalAccessPointConfiguration;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.SegmentationProperty;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtc2.video.VirtualBackgroundSource;

public class RtcEngineEx extends RtcEngine {
    private static final Random UIDS = new Random();
    private static final EnumSet<Constants.VideoSourceType> CAMERAS = EnumSet.of(
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_SECONDARY,
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_THIRD, Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_FOURTH);

    /** What one connection last reported about one remote user. */
    static final class Seen {
        boolean visible;
        boolean videoSending;
        boolean audioSending;
        boolean receivingVideo;
        boolean receivingAudio;
    }

    /** One joined connection; all fields guarded by LOCK. */
    static final class Conn {
        final RtcEngineEx engine;
        final RtcConnection connection;
        final String channelId;
        final int uid;
        final long joinedAt = System.currentTimeMillis();
        IRtcEngineEventHandler handler;
        boolean publishCamera;
        boolean publishMic;
        boolean publishScreenVideo;
        boolean publishScreenAudio;
        boolean playout = true;
        int role;
        int latencyLevel;
        Integer channelProfile;
        boolean muteLocalAudio;
        boolean muteLocalVideo;
        boolean defaultRemoteAudioMuted;
        boolean defaultRemoteVideoMuted;
        final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
        final Map<Integer, Boolean> remoteVideoMuted = new HashMap<>();
        final Map<Integer, Constants.VideoStreamType> remoteStreamType = new HashMap<>();
        VideoEncoderConfiguration encoder;
        Constants.SimulcastStreamMode simulcastMode;
        SimulcastStreamConfig simulcast;
        final Map<Integer, Seen> seen = new HashMap<>();

        Conn(RtcEngineEx engine, RtcConnection connection, int uid, IRtcEngineEventHandler handler) {
            this.engine = engine;
            this.connection = connection;
            this.channelId = connection.channelId;
            this.uid = uid;
            this.handler = handler;
        }

        int elapsed() {
            return (int) (System.currentTimeMillis() - joinedAt);
        }

        boolean broadcaster() {
            return role == Constants.CLIENT_ROLE_BROADCASTER;
        }

        /** In a live-broadcasting channel only hosts are seen by the others. */
        boolean visible() {
            int profile = channelProfile != null ? channelProfile : engine.channelProfile;
            return profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING || broadcaster();
        }

        boolean sendingScreen() {
            return publishScreenVideo && engine.screenCapturing && engine.screen.captureVideo;
        }

        boolean sendingVideo() {
            return broadcaster() && engine.videoEnabled && !muteLocalVideo
                    && ((publishCamera && engine.cameraCapturing()) || sendingScreen());
        }

        boolean sendingAudio() {
            return broadcaster() && engine.audioEnabled && !muteLocalAudio
                    && ((publishMic && engine.localAudioEnabled)
                    || (publishScreenAudio && engine.screenCapturing && engine.screen.captureAudio));
        }

        boolean receivesVideoOf(int remoteUid) {
            Boolean muted = remoteVideoMuted.get(remoteUid);
            return !(muted != null ? muted : defaultRemoteVideoMuted);
        }

        boolean receivesAudioOf(int remoteUid) {
            Boolean muted = remoteAudioMuted.get(remoteUid);
            return playout && !(muted != null ? muted : defaultRemoteAudioMuted);
        }

        /** Size of the video this connection sends, as {@code receiver} gets it. */
        int[] videoSize(Conn receiver) {
            if (sendingScreen()) {
                ScreenCaptureParameters.VideoCaptureParameters p = engine.screen.videoCaptureParameters;
                return p.width > 0 && p.height > 0 ? new int[]{p.width, p.height} : new int[]{1280, 720};
            }
            Constants.SimulcastStreamMode mode = simulcastMode != null ? simulcastMode : engine.simulcastMode;
            if (receiver.remoteStreamType.get(uid) == Constants.VideoStreamType.VIDEO_STREAM_LOW
                    && mode == Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM) {
                SimulcastStreamConfig low = simulcast != null ? simulcast : new SimulcastStreamConfig();
                return new int[]{low.dimensions.width, low.dimensions.height};
            }
            VideoEncoderConfiguration e = encoder != null ? encoder : engine.encoder;
            return new int[]{e.dimensions.width, e.dimensions.height};
        }

        void apply(ChannelMediaOptions o) {
            if (o.publishCameraTrack != null) publishCamera = o.publishCameraTrack;
            if (o.publishMicrophoneTrack != null) publishMic = o.publishMicrophoneTrack;
            if (o.publishScreenCaptureVideo != null) publishScreenVideo = o.publishScreenCaptureVideo;
            if (o.publishScreenCaptureAudio != null) publishScreenAudio = o.publishScreenCaptureAudio;
            if (o.enableAudioRecordingOrPlayout != null) playout = o.enableAudioRecordingOrPlayout;
            if (o.autoSubscribeAudio != null) defaultRemoteAudioMuted = !o.autoSubscribeAudio;
            if (o.autoSubscribeVideo != null) defaultRemoteVideoMuted = !o.autoSubscribeVideo;
            if (o.clientRoleType != null) role = o.clientRoleType;
            if (o.audienceLatencyLevel != null) latencyLevel = o.audienceLatencyLevel;
            if (o.channelProfile != null) channelProfile = o.channelProfile;
        }
    }

    private final RtcEngineConfig config;
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    /** Joined connections of this engine; guarded by LOCK, like every field below. */
    private final List<Conn> conns = new ArrayList<>();
    private boolean destroyed;
    private String logFile;
    private String callId;

    boolean audioEnabled = true;
    boolean videoEnabled;
    boolean localAudioEnabled = true;
    private final EnumSet<Constants.VideoSourceType> capturingCameras = EnumSet.noneOf(Constants.VideoSourceType.class);
    boolean screenCapturing;
    final ScreenCaptureParameters screen = new ScreenCaptureParameters();
    private boolean previewing;
    private VideoCanvas localCanvas;
    private boolean firstLocalFrameReported;
    private int cameraState;
    private int screenState;
    private int audioState;
    private CameraCapturerConfiguration.CaptureFormat captureFormat = new CameraCapturerConfiguration.CaptureFormat();
    int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private Constants.SimulcastStreamMode simulcastMode = Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM;
    private VideoEncoderConfiguration encoder = new VideoEncoderConfiguration();
    private int defaultRoute = Constants.AUDIO_ROUTE_EARPIECE;
    private int route = Constants.AUDIO_ROUTE_EARPIECE;
    private boolean beautyEnabled;
    private boolean virtualBackgroundEnabled;
    private final VirtualBackgroundSource virtualBackground = new VirtualBackgroundSource();

    RtcEngineEx(RtcEngineConfig config) {
        this.config = config;
        if (config.mEventHandler != null) {
            handlers.add(config.mEventHandler);
        }
    }

    // ---- engine settings ----

    public int setLogFile(String filePath) {
        // Only this class's own join, leave, role and access-point lines go to the file, while the
        // SDK writes its full log there.
        if (filePath == null || filePath.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            logFile = filePath;
            log("log file set, app " + config.mAppId + ", area " + config.mAreaCode);
        }
        return Constants.ERR_OK;
    }

    public int enableAudio() {
        synchronized (LOCK) {
            audioEnabled = true;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int enableVideo() {
        synchronized (LOCK) {
            videoEnabled = true;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setAudioProfile(int profile) {
        // The profile is range-checked and then dropped, with nothing stored, unlike the SDK,
        // which applies the audio profile to capture and encoding.
        if (profile < 0 || profile > 6) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int setAudioProfile(int profile, int scenario) {
        if (scenario < 0 || scenario > 10) return Constants.ERR_INVALID_ARGUMENT;
        return setAudioProfile(profile);
    }

    public int setAudioScenario(int scenario) {
        // The scenario is range-checked only; the SDK applies it to the audio session.
        if (scenario < 0 || scenario > 10) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int setVideoScenario(Constants.VideoScenario scenario) {
        // Only null is refused here, and this setting and the fallback option below change
        // nothing, where the SDK applies them.
        if (scenario == null) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int setChannelProfile(int profile) {
        if (profile < 0 || profile > 2) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            channelProfile = profile;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setRemoteSubscribeFallbackOption(Constants.StreamFallbackOptions option) {
        if (option == null) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int setLocalAccessPoint(LocalAccessPointConfiguration config) {
        // The access points are only logged; the SDK routes the connection through them.
        if (config == null || config.ipList == null || config.ipList.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            log("local access points " + config.ipList);
        }
        return Constants.ERR_OK;
    }

    /** Takes a JSON object of settings; anything else is refused. */
    public int setParameters(String parameters) {
        // Valid JSON is accepted, but none of its keys take effect, while the SDK applies the
        // parameters it names.
        synchronized (LOCK) {
            return putParameters(parameters);
        }
    }

    public int setParametersEx(String parameters, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            return putParameters(parameters);
        }
    }

    public int setDualStreamMode(Constants.SimulcastStreamMode mode) {
        if (mode == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            simulcastMode = mode;
        }
        return Constants.ERR_OK;
    }

    public int setDualStreamModeEx(Constants.SimulcastStreamMode mode, SimulcastStreamConfig streamConfig,
                                   RtcConnection connection) {
        if (mode == null || streamConfig == null || !validSize(streamConfig.dimensions)) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.simulcastMode = mode;
            c.simulcast = streamConfig;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        if (configuration == null || !validSize(configuration.dimensions)) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            encoder = configuration;
        }
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfigurationEx(VideoEncoderConfiguration configuration, RtcConnection connection) {
        if (configuration == null || !validSize(configuration.dimensions)) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.encoder = configuration;
        }
        return Constants.ERR_OK;
    }

    public int enableEncryptionEx(boolean enabled, EncryptionConfig encryptionConfig, RtcConnection connection) {
        // Encryption is never turned on or stored, unlike the SDK, so connections keep seeing and
        // receiving each other whatever their encryption settings.
        if (enabled && (encryptionConfig == null || encryptionConfig.encryptionKey == null
                || encryptionConfig.encryptionKey.isEmpty())) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            if (find(connection) == null) return Constants.ERR_NOT_READY;
        }
        return Constants.ERR_OK;
    }

    public String getCallId() {
        synchronized (LOCK) {
            return callId == null ? "" : callId;
        }
    }

    /** A score of what this device can do (0-100), from its processors and the memory the VM may use. */
    public int queryDeviceScore() {
        // Worked out from this process rather than by the SDK's own device evaluation: for
        // example, 8 cores and a 512 MB heap give 40 + 40 + 4 = 84, and the result never exceeds
        // 100.
        int cores = Runtime.getRuntime().availableProcessors();
        long memoryMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        return (int) Math.min(100, 40 + cores * 5L + Math.min(20, memoryMb / 128));
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int removeHandlerEx(IRtcEngineEventHandler handler, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null || c.handler != handler) return Constants.ERR_INVALID_ARGUMENT;
            c.handler = null;
        }
        return Constants.ERR_OK;
    }

    // ---- channels ----

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        // The token is never checked, so any token, or none, joins, whereas the SDK verifies it
        // and fails the join on a bad one.
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()
                || connection.channelId.length() > 64) {
            return Constants.ERR_INVALID_CHANNEL_NAME;
        }
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            if (find(connection) != null) return Constants.ERR_JOIN_CHANNEL_REJECTED;
            int uid = connection.localUid;
            while (uid == 0) {
                uid = UIDS.nextInt() & 0x7fffffff;
            }
            Conn c = new Conn(this, connection, uid, eventHandler);
            c.role = channelProfile == Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER;
            if (options != null) {
                c.apply(options);
            }
            conns.add(c);
            if (callId == null) {
                callId = UUID.randomUUID().toString();
            }
            log("join " + c.channelId + " uid " + uid + " role " + c.role);
            final int joinedUid = uid;
            final String channel = c.channelId;
            // onJoinChannelSuccess always reports 0 ms elapsed, where the SDK gives the time the
            // join took.
            emit(c, h -> {
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
                h.onJoinChannelSuccess(channel, joinedUid, 0);
            });
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int leaveChannelEx(RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c != null) {
                leaveLocked(c);
                reconcile();
            }
        }
        return Constants.ERR_OK;
    }

    /** Leaves every channel this engine joined. */
    public int leaveChannel() {
        synchronized (LOCK) {
            for (Conn c : new ArrayList<>(conns)) {
                leaveLocked(c);
            }
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        if (options == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            int oldRole = c.role;
            c.apply(options);
            if (oldRole != c.role) {
                log("role " + c.channelId + " uid " + c.uid + " " + oldRole + " -> " + c.role);
                final int newRole = c.role;
                final ClientRoleOptions roleOptions = new ClientRoleOptions(c.latencyLevel);
                emit(c, h -> h.onClientRoleChanged(oldRole, newRole, roleOptions));
            }
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStreamEx(boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.muteLocalAudio = muted;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int muteLocalVideoStreamEx(boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.muteLocalVideo = muted;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.remoteAudioMuted.put(uid, muted);
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.remoteVideoMuted.put(uid, muted);
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.defaultRemoteAudioMuted = muted;
            c.remoteAudioMuted.clear();
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int muteAllRemoteVideoStreamsEx(boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.defaultRemoteVideoMuted = muted;
            c.remoteVideoMuted.clear();
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType type, RtcConnection connection) {
        if (type == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            c.remoteStreamType.put(uid, type);
        }
        return Constants.ERR_OK;
    }

    /** Sets the stream type wanted from {@code uid} on every connection of this engine. */
    public int setRemoteVideoStreamType(int uid, Constants.VideoStreamType type) {
        if (type == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (conns.isEmpty()) return Constants.ERR_NOT_READY;
            for (Conn c : conns) {
                c.remoteStreamType.put(uid, type);
            }
        }
        return Constants.ERR_OK;
    }

    public int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection) {
        if (volume < 0 || volume > 100) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (find(connection) == null) return Constants.ERR_NOT_READY;
        }
        return Constants.ERR_OK;
    }

    public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) {
        // No volume indication callbacks ever follow, whatever the interval, while the SDK sends
        // them periodically when the interval is above 0; the same holds for the engine-wide call
        // below.
        if (interval > 0 && interval < 10) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (find(connection) == null) return Constants.ERR_NOT_READY;
        }
        return Constants.ERR_OK;
    }

    /**
     * Writes a frame of the stream the connection sees from {@code uid} (0 or the local uid: its own camera)
     * to {@code filePath} as a PNG and reports it with onSnapshotTaken. Without media the frame is blank,
     * but its size is the stream's; a stream that is not being received fails.
     */
    public int takeSnapshotEx(RtcConnection connection, int uid, String filePath) {
        if (filePath == null || filePath.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        final int width;
        final int height;
        final IRtcEngineEventHandler handler;
        synchronized (LOCK) {
            Conn c = find(connection);
            if (c == null) return Constants.ERR_NOT_READY;
            handler = c.handler;
            int[] size = null;
            if (uid == 0 || uid == c.uid) {
                if (videoEnabled && cameraCapturing()) {
                    size = new int[]{captureFormat.width, captureFormat.height};
                }
            } else {
                Seen s = c.seen.get(uid);
                Conn sender = findInChannel(c.channelId, uid);
                if (s != null && s.receivingVideo && sender != null) {
                    size = sender.videoSize(c);
                }
            }
            width = size == null ? 0 : size[0];
            height = size == null ? 0 : size[1];
        }
        post(() -> {
            int err = Constants.ERR_FAILED;
            if (width > 0 && height > 0) {
                err = writeBlankPng(filePath, width, height) ? Constants.ERR_OK : Constants.ERR_FAILED;
            }
            if (handler != null) {
                handler.onSnapshotTaken(uid, filePath, err == 0 ? width : 0, err == 0 ? height : 0, err);
            }
        });
        return Constants.ERR_OK;
    }

    // ---- local devices ----

    public int enableLocalAudio(boolean enabled) {
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            localAudioEnabled = enabled;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int startCameraCapture(Constants.VideoSourceType sourceType, CameraCapturerConfiguration configuration) {
        if (sourceType == null || !CAMERAS.contains(sourceType)) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            if (configuration != null) {
                applyCameraConfiguration(configuration);
            }
            capturingCameras.add(sourceType);
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int stopCameraCapture(Constants.VideoSourceType sourceType) {
        if (sourceType == null || !CAMERAS.contains(sourceType)) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            capturingCameras.remove(sourceType);
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
        if (configuration == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            applyCameraConfiguration(configuration);
        }
        return Constants.ERR_OK;
    }

    public int switchCamera() {
        // No camera is switched and no state changes; only a destroyed engine is refused.
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        }
        return Constants.ERR_OK;
    }

    public int startPreview() {
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            previewing = true;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        if (canvas == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (canvas.setupMode == 2) {
                if (localCanvas != null && (canvas.view == null || canvas.view == localCanvas.view)) {
                    localCanvas = null;
                }
            } else {
                if (canvas.view == null) return Constants.ERR_INVALID_ARGUMENT;
                localCanvas = canvas;
            }
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        // The canvas is checked and dropped, so nothing is rendered and the uid is not kept,
        // unlike the SDK, which binds the view to that remote user.
        if (canvas == null || connection == null) return Constants.ERR_INVALID_ARGUMENT;
        if (canvas.setupMode != 2 && canvas.view == null) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int startScreenCapture(ScreenCaptureParameters parameters) {
        if (parameters == null || (!parameters.captureVideo && !parameters.captureAudio)) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            screenCapturing = true;
            screen.captureAudio = parameters.captureAudio;
            screen.captureVideo = parameters.captureVideo;
            copyVideoParameters(parameters.videoCaptureParameters);
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        if (parameters == null) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (!screenCapturing) return Constants.ERR_INVALID_STATE;
            screen.captureAudio = parameters.captureAudio;
            screen.captureVideo = parameters.captureVideo;
            copyVideoParameters(parameters.videoCaptureParameters);
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int stopScreenCapture() {
        synchronized (LOCK) {
            screenCapturing = false;
            reconcile();
        }
        return Constants.ERR_OK;
    }

    public int startRecordingDeviceTest(int indicationInterval) {
        // Nothing is recorded and no volume callbacks follow, while the SDK reports the microphone
        // volume at the given interval.
        if (indicationInterval < 10) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int stopRecordingDeviceTest() {
        return Constants.ERR_OK;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        if (options == null || !unit(options.lighteningLevel) || !unit(options.smoothnessLevel)
                || !unit(options.rednessLevel) || !unit(options.sharpnessLevel)
                || options.lighteningContrastLevel < 0 || options.lighteningContrastLevel > 2) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            if (!videoEnabled) return Constants.ERR_NOT_READY;
            // The flag is stored but never read, so no beauty effect touches any frame, unlike the
            // SDK.
            beautyEnabled = enabled;
        }
        return Constants.ERR_OK;
    }

    public int enableVirtualBackground(boolean enabled, VirtualBackgroundSource source, SegmentationProperty property) {
        if (enabled) {
            if (source == null || source.backgroundSourceType < VirtualBackgroundSource.BACKGROUND_COLOR
                    || source.backgroundSourceType > VirtualBackgroundSource.BACKGROUND_VIDEO) {
                return Constants.ERR_INVALID_ARGUMENT;
            }
            boolean needsFile = source.backgroundSourceType == VirtualBackgroundSource.BACKGROUND_IMG
                    || source.backgroundSourceType == VirtualBackgroundSource.BACKGROUND_VIDEO;
            if (needsFile && (source.source == null || source.source.isEmpty())) {
                return Constants.ERR_INVALID_ARGUMENT;
            }
        }
        synchronized (LOCK) {
            if (!videoEnabled) return Constants.ERR_NOT_READY;
            // The source is stored and the segmentation property ignored; no background is ever
            // replaced, unlike the SDK.
            virtualBackgroundEnabled = enabled;
            if (source != null) {
                virtualBackground.backgroundSourceType = source.backgroundSourceType;
                virtualBackground.color = source.color;
                virtualBackground.source = source.source;
            }
        }
        return Constants.ERR_OK;
    }

    // ---- audio ----

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        synchronized (LOCK) {
            defaultRoute = defaultToSpeaker ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE;
            setRoute(defaultRoute);
        }
        return Constants.ERR_OK;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            setRoute(enabled ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE);
        }
        return Constants.ERR_OK;
    }

    public boolean isSpeakerphoneEnabled() {
        synchronized (LOCK) {
            return route == Constants.AUDIO_ROUTE_SPEAKERPHONE || route == Constants.AUDIO_ROUTE_SPEAKERPHONE + 1;
        }
    }

    /** -1 returns to the default route; 0 to 6 pick a route. */
    public int setRouteInCommunicationMode(int mode) {
        if (mode < Constants.AUDIO_ROUTE_DEFAULT || mode > Constants.AUDIO_ROUTE_USB) return Constants.ERR_INVALID_ARGUMENT;
        synchronized (LOCK) {
            if (destroyed) return Constants.ERR_NOT_INITIALIZED;
            setRoute(mode == Constants.AUDIO_ROUTE_DEFAULT ? defaultRoute : mode);
        }
        return Constants.ERR_OK;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        // The volume is range-checked and dropped; the SDK applies it to playback.
        if (volume < 0 || volume > 400) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        if (interval > 0 && interval < 10) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        // The observer is ignored and never receives audio frames, whereas the SDK calls it with
        // raw audio.
        return Constants.ERR_OK;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        // These frame-parameter calls only validate their arguments; nothing is stored, as no
        // frames are ever delivered.
        if (!validAudio(sampleRate, channel, samplesPerCall) || mode < 0 || mode > 2) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int setMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall) {
        if (!validAudio(sampleRate, channel, samplesPerCall)) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (!validAudio(sampleRate, channel, samplesPerCall) || mode < 0 || mode > 2) return Constants.ERR_INVALID_ARGUMENT;
        return Constants.ERR_OK;
    }

    // ---- internals (callers hold LOCK unless noted) ----

    boolean cameraCapturing() {
        return capturingCameras.contains(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY);
    }

    void destroyLocked() {
        for (Conn c : new ArrayList<>(conns)) {
            leaveLocked(c);
        }
        reconcile();
        destroyed = true;
        handlers.clear();
        capturingCameras.clear();
        screenCapturing = false;
    }

    private void leaveLocked(Conn c) {
        conns.remove(c);
        log("leave " + c.channelId + " uid " + c.uid);
        final IRtcEngineEventHandler.RtcStats stats = statsOf(c);
        emit(c, h -> {
            h.onLeaveChannel(stats);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        c.handler = null;
        if (conns.isEmpty()) {
            callId = null;
        }
    }

    private Conn find(RtcConnection connection) {
        if (connection == null) return null;
        for (Conn c : conns) {
            if (c.connection == connection
                    || (c.uid == connection.localUid && c.channelId.equals(connection.channelId))) {
                return c;
            }
        }
        return null;
    }

    private static Conn findInChannel(String channelId, int uid) {
        for (RtcEngineEx e : ENGINES) {
            for (Conn c : e.conns) {
                if (c.uid == uid && c.channelId.equals(channelId)) return c;
            }
        }
        return null;
    }

    private static List<Conn> allConns() {
        List<Conn> all = new ArrayList<>();
        for (RtcEngineEx e : ENGINES) {
            all.addAll(e.conns);
        }
        return all;
    }

    private interface HandlerCall {
        void call(IRtcEngineEventHandler handler);
    }

    private static void emit(Conn c, HandlerCall call) {
        final IRtcEngineEventHandler h = c.handler;
        if (h != null) {
            post(() -> call.call(h));
        }
    }

    private void emitEngine(HandlerCall call) {
        for (IRtcEngineEventHandler h : handlers) {
            post(() -> call.call(h));
        }
    }

    /**
     * Compares what every connection sees of the others in its channel, and what each engine's devices do,
     * with what was last reported, and reports the differences.
     */
    static void reconcile() {
        List<Conn> all = allConns();
        for (Conn r : all) {
            Map<Integer, Seen> now = new HashMap<>();
            for (Conn s : all) {
                if (s == r || s.uid == r.uid || !s.channelId.equals(r.channelId)) continue;
                Seen n = new Seen();
                n.visible = s.visible();
                n.videoSending = n.visible && s.sendingVideo();
                n.audioSending = n.visible && s.sendingAudio();
                n.receivingVideo = n.videoSending && r.receivesVideoOf(s.uid);
                n.receivingAudio = n.audioSending && r.receivesAudioOf(s.uid);
                now.put(s.uid, n);
                report(r, s, r.seen.get(s.uid), n, false);
            }
            for (Iterator<Map.Entry<Integer, Seen>> it = r.seen.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, Seen> e = it.next();
                if (!now.containsKey(e.getKey())) {
                    report(r, null, e.getValue(), new Seen(), true);
                    Integer uid = e.getKey();
                    it.remove();
                    r.remoteAudioMuted.remove(uid);
                    r.remoteVideoMuted.remove(uid);
                }
            }
            r.seen.putAll(now);
        }
        for (RtcEngineEx e : ENGINES) {
            e.reportLocalStates();
        }
    }

    private static void report(Conn r, Conn s, Seen before, Seen n, boolean gone) {
        Seen b = before == null ? new Seen() : before;
        final int uid = s != null ? s.uid : uidOf(r, b);
        final int elapsed = r.elapsed();
        if (!b.visible && n.visible) {
            emit(r, h -> h.onUserJoined(uid, elapsed));
        }
        if (n.visible && b.audioSending != n.audioSending) {
            emit(r, h -> h.onUserMuteAudio(uid, !n.audioSending));
        }
        if (n.visible && b.videoSending != n.videoSending) {
            emit(r, h -> h.onUserMuteVideo(uid, !n.videoSending));
        }
        if (b.receivingVideo != n.receivingVideo) {
            final int reason = gone ? Constants.REMOTE_REASON_REMOTE_OFFLINE
                    : b.videoSending != n.videoSending
                    ? (n.videoSending ? Constants.REMOTE_REASON_REMOTE_UNMUTED : Constants.REMOTE_REASON_REMOTE_MUTED)
                    : (n.receivingVideo ? Constants.REMOTE_REASON_LOCAL_UNMUTED : Constants.REMOTE_REASON_LOCAL_MUTED);
            if (n.receivingVideo) {
                final int[] size = s.videoSize(r);
                emit(r, h -> {
                    h.onFirstRemoteVideoFrame(uid, size[0], size[1], elapsed);
                    h.onRemoteVideoStateChanged(uid, Constants.REMOTE_STATE_DECODING, reason, elapsed);
                });
            } else {
                emit(r, h -> h.onRemoteVideoStateChanged(uid, Constants.REMOTE_STATE_STOPPED, reason, elapsed));
            }
        }
        if (b.receivingAudio != n.receivingAudio) {
            final int reason = gone ? Constants.REMOTE_REASON_REMOTE_OFFLINE
                    : b.audioSending != n.audioSending
                    ? (n.audioSending ? Constants.REMOTE_REASON_REMOTE_UNMUTED : Constants.REMOTE_REASON_REMOTE_MUTED)
                    : (n.receivingAudio ? Constants.REMOTE_REASON_LOCAL_UNMUTED : Constants.REMOTE_REASON_LOCAL_MUTED);
            final int state = n.receivingAudio ? Constants.REMOTE_STATE_DECODING : Constants.REMOTE_STATE_STOPPED;
            emit(r, h -> h.onRemoteAudioStateChanged(uid, state, reason, elapsed));
        }
        if (b.visible && !n.visible) {
            final int reason = gone ? Constants.USER_OFFLINE_QUIT : Constants.USER_OFFLINE_BECOME_AUDIENCE;
            emit(r, h -> h.onUserOffline(uid, reason));
        }
    }

    private static int uidOf(Conn r, Seen seen) {
        for (Map.Entry<Integer, Seen> e : r.seen.entrySet()) {
            if (e.getValue() == seen) return e.getKey();
        }
        return 0;
    }

    private void reportLocalStates() {
        boolean cameraPublished = false;
        boolean screenPublished = false;
        boolean micPublished = false;
        for (Conn c : conns) {
            if (!c.broadcaster()) continue;
            cameraPublished |= c.publishCamera && !c.muteLocalVideo;
            screenPublished |= c.publishScreenVideo && !c.muteLocalVideo;
            micPublished |= c.publishMic && !c.muteLocalAudio;
        }
        boolean camera = videoEnabled && cameraCapturing();
        int newCamera = !camera ? Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED
                : cameraPublished ? Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING : Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING;
        boolean screenOn = screenCapturing && screen.captureVideo;
        int newScreen = !screenOn ? Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED
                : screenPublished ? Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING : Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING;
        boolean mic = audioEnabled && localAudioEnabled;
        int newAudio = !mic ? Constants.LOCAL_AUDIO_STREAM_STATE_STOPPED
                : micPublished ? Constants.LOCAL_AUDIO_STREAM_STATE_ENCODING : Constants.LOCAL_AUDIO_STREAM_STATE_RECORDING;
        if (newCamera != cameraState) {
            cameraState = newCamera;
            emitEngine(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, newCamera, 0));
        }
        if (newScreen != screenState) {
            screenState = newScreen;
            emitEngine(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY, newScreen, 0));
        }
        if (newAudio != audioState) {
            audioState = newAudio;
            emitEngine(h -> h.onLocalAudioStateChanged(newAudio, 0));
        }
        if (!camera) {
            firstLocalFrameReported = false;
        } else if (!firstLocalFrameReported && (previewing || localCanvas != null)) {
            firstLocalFrameReported = true;
            final int w = captureFormat.width;
            final int h0 = captureFormat.height;
            emitEngine(h -> h.onFirstLocalVideoFrame(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, w, h0, 0));
        }
    }

    /** Sends each joined connection its statistics and the network quality of everyone it sees; runs on the event thread. */
    static void reportStats() {
        List<Runnable> reports = new ArrayList<>();
        synchronized (LOCK) {
            for (Conn c : allConns()) {
                final IRtcEngineEventHandler h = c.handler;
                if (h == null) continue;
                final IRtcEngineEventHandler.RtcStats stats = statsOf(c);
                final List<Integer> seen = new ArrayList<>();
                for (Map.Entry<Integer, Seen> e : c.seen.entrySet()) {
                    if (e.getValue().visible) seen.add(e.getKey());
                }
                reports.add(() -> {
                    h.onRtcStats(stats);
                    // Every quality is fixed at excellent instead of being measured, as the SDK
                    // does.
                    h.onNetworkQuality(0, Constants.QUALITY_EXCELLENT, Constants.QUALITY_EXCELLENT);
                    for (int uid : seen) {
                        h.onNetworkQuality(uid, Constants.QUALITY_EXCELLENT, Constants.QUALITY_EXCELLENT);
                    }
                });
            }
        }
        for (Runnable r : reports) {
            r.run();
        }
    }

    /**
     * Nothing crosses a network and no media is sent, so the traffic figures stay 0; the
     * user count and the load of the process and the device are measured.
     */
    private static IRtcEngineEventHandler.RtcStats statsOf(Conn c) {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        ProcessLoad.fill(stats);
        int users = 1;
        for (Seen s : c.seen.values()) {
            if (s.visible) users++;
        }
        stats.users = users;
        return stats;
    }

    private void setRoute(int newRoute) {
        if (newRoute != route) {
            route = newRoute;
            emitEngine(h -> h.onAudioRouteChanged(newRoute));
        }
    }

    private void applyCameraConfiguration(CameraCapturerConfiguration configuration) {
        if (configuration.captureFormat != null && configuration.captureFormat.width > 0
                && configuration.captureFormat.height > 0) {
            captureFormat = configuration.captureFormat;
        }
    }

    private void copyVideoParameters(ScreenCaptureParameters.VideoCaptureParameters p) {
        if (p == null) return;
        if (p.width > 0 && p.height > 0) {
            screen.videoCaptureParameters.width = p.width;
            screen.videoCaptureParameters.height = p.height;
        }
        if (p.framerate > 0) screen.videoCaptureParameters.framerate = p.framerate;
        if (p.bitrate > 0) screen.videoCaptureParameters.bitrate = p.bitrate;
    }

    private int putParameters(String json) {
        if (json == null) return Constants.ERR_INVALID_ARGUMENT;
        try {
            new JSONObject(json);
            return Constants.ERR_OK;
        } catch (JSONException e) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
    }

    private void log(String line) {
        if (logFile == null) return;
        File file = new File(logFile);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return;
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
            // a log that cannot be written is skipped, as the engine's own work does not depend on it
        }
    }

    private static boolean writeBlankPng(String path, int width, int height) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private static boolean validSize(VideoEncoderConfiguration.VideoDimensions d) {
        return d != null && d.width > 0 && d.height > 0;
    }

    private static boolean unit(float level) {
        return level >= 0f && level <= 1f;
    }

    private static boolean validAudio(int sampleRate, int channel, int samplesPerCall) {
        boolean rate = sampleRate == 8000 || sampleRate == 16000 || sampleRate == 32000
                || sampleRate == 44100 || sampleRate == 48000;
        return rate && (channel == 1 || channel == 2) && samplesPerCall > 0;
    }
}
