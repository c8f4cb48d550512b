/*
 * Observer of a stream publish pool; every method has an empty default body, so implementers
 * override only the events they need, each receiving the affected publish item.
 */
package io.agora.agoracore.rte2.internal.api

import io.agora.agoracore.rte2.internal.bean.AgoraRtcStreamPublishItem

interface AgoraRtcStreamPublishPoolObserver {

    fun onConnectionJoinChannel(item: AgoraRtcStreamPublishItem) {}

    fun onConnectionLeaveChannel(item: AgoraRtcStreamPublishItem) {}

    fun onUpdateChannelOptions(item: AgoraRtcStreamPublishItem) {}
}
