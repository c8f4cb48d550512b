package io.agora.agoracore.rte2.http.bean

/**
 * @param data Custom message
 */
data class AgoraCustomMessagePayload(
    var data: Map<String, Any>
) {
    /**
     * cmd sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    var cmd : String = "101"
}
