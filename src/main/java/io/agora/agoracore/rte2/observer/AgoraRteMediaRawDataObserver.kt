/*
 * Raw audio callbacks: recorded audio, audio mixed per room, and audio per stream before mixing.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData

interface AgoraRteMediaRawDataObserver {
    fun onAudioRawDataRecorded(data: AgoraRteAudioRawData)
    fun onAudioRawDataMixed(roomUuid: String, data: AgoraRteAudioRawData)
    fun onAudioRawDataBeforeMixed(roomUuid: String, streamUuid: String, data: AgoraRteAudioRawData)
}
