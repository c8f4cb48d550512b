/*
 * Holds what the engine needs at startup: ids, per-service regions, the RTM token and a free-form
 * parameters map, plus default log, audio and dual-stream settings. Access-point configs and
 * network lists are read from the map's "rte" entry, while the "rtm" and "rtc" lists sit at its
 * top level. Every lookup uses safe casts, so a missing key or a wrong type yields an empty result
 * rather than an exception.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.log.LogX

open class AgoraRteEngineConfig(
    appId: String,
    userId: String,
    rteRegion: FcrRegion,
    rtcRegion: FcrRegion,
    rtmRegion: FcrRegion,
    rtmToken: String,
    parameters: Map<String, Any>
) {
    var appId: String
    var userId: String
    var rteRegion: FcrRegion
    var rtcRegion: FcrRegion
    var rtmRegion: FcrRegion
    var rtmToken: String
    var parameters: Map<String, Any>
    /**
     * Defaults to the logger's directory; the type allows null.
     */
    var logFileFolderPath: String? = LogX.logDir
    var audioConfig = AgoraRteAudioConfig()
    var dualVideoStreamConfig = AgoraRteDualVideoStreamConfig()

    init {
        this.appId = appId
        this.userId = userId
        this.rteRegion = rteRegion
        this.rtcRegion = rtcRegion
        this.rtmRegion = rtmRegion
        this.rtmToken = rtmToken
        this.parameters = parameters
    }

    /**
     * Gives a new empty map when "rte" is absent or not a map, so the getters below never handle
     * null.
     */
    private fun getRte(): Map<String, Any> {
        return parameters["rte"] as? Map<String, Any> ?: HashMap<String, Any>()
    }

    public fun getRteIpList(): ArrayList<String> {
        return getRte()["rteIpList"] as? ArrayList<String> ?: ArrayList<String>()
    }

    public fun getInternalRtcConfig(): AgoraRtcAccessPointConfig {
        // A missing or non-map entry returns an access point with a blank domain and no servers.
        val rtc = getRte()["rtcInternalApConfig"] as? Map<String, Any>
            ?: return AgoraRtcAccessPointConfig("", ArrayList<String>())
        return convertToAgoraRtcAccessPointConfig(rtc)
    }

    /**
     * Each field falls back on its own; for example, a map holding only serverDomain gives that
     * domain with an empty server list.
     */
    private fun convertToAgoraRtcAccessPointConfig(rtc: Map<String, Any>?): AgoraRtcAccessPointConfig {
        return AgoraRtcAccessPointConfig(
            rtc?.get("serverDomain") as? String
                ?: "",
            rtc?.get("serverList") as? ArrayList<String>
                ?: arrayListOf<String>()
        )
    }

    public fun getExternalRtcConfig(): AgoraRtcAccessPointConfig {
        val rtc = getRte()["rtcExternalApConfig"] as? Map<String, Any>
            ?: return AgoraRtcAccessPointConfig("", ArrayList<String>())
        return convertToAgoraRtcAccessPointConfig(rtc)
    }

    public fun getRtmIpList(): ArrayList<String> {
        return getRte()["rtmIpList"] as? ArrayList<String> ?: ArrayList<String>()
    }

    public fun getRtm(): ArrayList<String> {
        return parameters["rtm"] as? ArrayList<String> ?: ArrayList<String>()
    }

    public fun getRtc(): ArrayList<String> {
        return parameters["rtc"] as? ArrayList<String> ?: ArrayList<String>()
    }
}
