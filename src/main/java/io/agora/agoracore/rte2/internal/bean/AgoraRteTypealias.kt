/*
 * Re-exports model, client and engine-config classes, plus the SDK's RtcConnection, under aliases
 * in the bean package, so callers use these names without the internal model or client paths. Most
 * aliases rename a class ending in Model to the same name without that suffix, while the user and
 * stream models become UserInfo and StreamInfo.
 */
package io.agora.agoracore.rte2.internal.bean

typealias AgoraRteUserInfo = io.agora.agoracore.rte2.internal.model.AgoraRteUserModel
typealias AgoraRtePropDevice = io.agora.agoracore.rte2.internal.model.AgoraRtePropDevice
typealias AgoraRtePropStream = io.agora.agoracore.rte2.internal.model.AgoraRtePropStream
typealias AgoraRtePropAvInfo = io.agora.agoracore.rte2.internal.model.AgoraRtePropAvInfo
typealias AgoraRtePropOffline = io.agora.agoracore.rte2.internal.model.AgoraRtePropOffline
typealias AgoraRtePropNetworkQuality = io.agora.agoracore.rte2.internal.model.AgoraRtePropNetworkQuality
typealias AgoraRteStreamInfo = io.agora.agoracore.rte2.internal.model.AgoraRteStreamModel
typealias AgoraRteCanvasTag = io.agora.agoracore.rte2.internal.client.AgoraRtcCanvasTag
typealias AgoraRtcCanvasTagPool = io.agora.agoracore.rte2.internal.client.AgoraRtcCanvasTagPool
typealias AgoraRteEngineConfig = io.agora.agoracore.rte2.internal.AgoraRteEngineConfig
typealias AgoraRteTransportStats = io.agora.agoracore.rte2.internal.model.AgoraRteTransportStatsModel
typealias AgoraRteRemoteAudioStats = io.agora.agoracore.rte2.internal.model.AgoraRteRemoteAudioStatsModel
typealias AgoraRteRemoteVideoStats = io.agora.agoracore.rte2.internal.model.AgoraRteRemoteVideoStatsModel
typealias AgoraRteLastmileProbeResult = io.agora.agoracore.rte2.internal.model.AgoraRteLastmileProbeResultModel
/**
 * The only alias here that points outside this library, to the RTC SDK's connection type.
 */
typealias AgoraRtcConnection = io.agora.rtc2.RtcConnection
typealias AgoraRteNetworkQuality = io.agora.agoracore.rte2.internal.model.AgoraRteNetworkQualityModel
typealias AgoraRteCommandResult = io.agora.agoracore.rte2.internal.model.AgoraRteCommandResultModel
