/*
 * Callbacks for a room's raw audio frames: one per stream before mixing, and one for the mixed
 * result. Neither has a default body.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData

interface FcrAudioRawDataOutputObserver {

    fun onAudioRawDataBeforeMixed(
        roomId: String,
        streamId: String,
        data: AgoraRteAudioRawData
    )

    fun onAudioRawDataMixed(roomId: String, data: AgoraRteAudioRawData)
}
