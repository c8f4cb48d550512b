/*
 * Builds a recording request whose mode starts as "web" with a fresh web config, where every
 * config field stays null until set.
 */
package io.agora.agoracore.core2.http.bean

class FcrCloudRecordingReq {
    var mode: String = "web"
    var webRecordConfig: FcrWebRecordConfig = FcrWebRecordConfig()

    class FcrWebRecordConfig{
        var rootUrl: String? = null
        var onhold: Boolean? = null
        var publishRtmp: Boolean? = null
        var videoBitrate: Int? = null
        var videoFps: Int? = null
        var audioProfile: Int? = null
        var videoWidth: Int? = null
        var videoHeight: Int? = null
    }
}
