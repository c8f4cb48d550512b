/*
 * Open no-op implementation of AgoraRteMediaRawDataObserver, so a subclass overrides only the
 * raw-audio callbacks it needs and ignores the rest.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData

open class AgoraRteMediaRawDataSimpleObserver: AgoraRteMediaRawDataObserver {
    override fun onAudioRawDataRecorded(data: AgoraRteAudioRawData) {}
    override fun onAudioRawDataMixed(roomUuid: String, data: AgoraRteAudioRawData) {}
    override fun onAudioRawDataBeforeMixed(roomUuid: String, streamUuid: String, data: AgoraRteAudioRawData) {}
}
