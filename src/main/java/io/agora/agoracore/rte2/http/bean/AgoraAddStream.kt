/*
 * Mutable holder for a stream to add, naming its user, media states and video and audio sources.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraAddStream {

    var streamName: String? = null
    /**
     * Only non-null field, set to "0" unless assigned.
     */
    var streamUuid: String = "0"
    var userUuid: String? = null
    var videoState : Int? = null
    var audioState : Int? = null
    var videoSourceType : Int? = null
    var videoSourceUuid : String? = null
    var audioSourceType : Int? = null
    var audioSourceUuid : String? = null
}
