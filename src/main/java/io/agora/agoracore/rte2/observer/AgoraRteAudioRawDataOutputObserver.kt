/*
 * Receives raw audio mixed per room and per stream before mixing; unlike the media raw-data
 * observer, data comes first.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData

interface AgoraRteAudioRawDataOutputObserver {
    fun onAudioRawDataMixed(roomUuid: String, data: AgoraRteAudioRawData)
    fun onAudioRawDataBeforeMixed(data: AgoraRteAudioRawData, streamUuid: String, roomUuid: String)
}
