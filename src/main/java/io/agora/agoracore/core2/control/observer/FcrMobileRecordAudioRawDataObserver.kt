/*
 * Single callback that delivers locally captured raw audio frames. It has no default body, so
 * every implementer must supply one.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData

interface FcrMobileRecordAudioRawDataObserver {

    /**
     * 收到本地采集音频数据会触发此回调
     *
     * @param data  音频数据
     */
    fun onAudioRawDataRecorded(
        data: AgoraRteAudioRawData
    )
}
