package io.agora.agoracore.rte2.internal.api

import io.agora.rtc2.IAudioFrameObserver

/**
 * Raw audio observer registered with the engine; AgoraRtcClient supplies the frame callbacks.
 */
abstract class AgoraRteAudioFrameObserver : IAudioFrameObserver
