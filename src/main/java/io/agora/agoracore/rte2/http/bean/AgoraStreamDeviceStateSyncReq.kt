/*
 * Holds two mutable nullable integers, both null until set; toString prints both, showing null
 * when unset.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraStreamDeviceStateSyncReq {
    var audioSourceState: Int? = null
    var videoSourceState: Int? = null

    override fun toString(): String {
        return "AgoraStreamDeviceStateSyncReq(audioSourceState=$audioSourceState, videoSourceState=$videoSourceState)"
    }
}
