/*
 * Mutable video and audio source states, states and source IDs for one stream, each null by
 * default.
 */
package io.agora.agoracore.core2.http.bean

class FcrPreCheckStream(
   var videoSourceState: Int? = null,
   var videoState: Int? = null,
   var videoSourceUuid: String? = null,
   var audioSourceState: Int? = null,
   var audioState: Int? = null,
   var audioSourceUuid: String? = null,
)
