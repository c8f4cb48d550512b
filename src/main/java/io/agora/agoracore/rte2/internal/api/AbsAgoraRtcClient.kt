/*
 * Base for the engine-level real-time client: it joins the IAgoraRtcClient contract with observer
 * registration for AgoraRtcClientObserver and holds an Android Context. Subclasses supply the
 * RtcEngineEx and video parameters, and must assign the lateinit captureEnhancement and
 * sourceManager before anything reads them. Raw audio data observers live in a copy-on-write list,
 * so adding or removing one does not disturb an iteration already in progress.
 */
package io.agora.agoracore.rte2.internal.api

import android.content.Context
import io.agora.agoracore.rte2.internal.client.AgoraRtcCaptureEnhancement
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManager
import io.agora.agoracore.rte2.observer.AgoraRtcClientObserver
import io.agora.agoracore.rte2.observer.AgoraRteMediaRawDataObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.rtc2.RtcEngineEx
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbsAgoraRtcClient (
    var context: Context
) : AbsAgoraObserver<AgoraRtcClientObserver>(), IAgoraRtcClient {

    /**
     * Nullable, so callers must handle the case where no engine exists.
     */
    abstract fun getRtcEngine(): RtcEngineEx?

    internal lateinit var captureEnhancement: AgoraRtcCaptureEnhancement

    lateinit var sourceManager: AgoraRtcSourceManager

    /**
     * Allows duplicates: adding the same observer twice stores it twice, and one remove call drops
     * only the first occurrence.
     */
    protected var recordList: CopyOnWriteArrayList<AgoraRteMediaRawDataObserver> = CopyOnWriteArrayList()

    open var sceneId: String = ""

    abstract fun setVideoParams(config: AgoraRteEngineConfig)

    /**
     * Defaults to a no-op lambda so it can be invoked without a null check; assign a new lambda to
     * receive the source id and visibility flag.
     */
    var onTestCameraListener: (sourceID: String, visible: Boolean) -> Unit = { _, _ -> }

    fun addAudioRawDataObserver(observer: AgoraRteMediaRawDataObserver) {
        recordList.add(observer)
    }

    fun removeAudioRawDataObserver(observer: AgoraRteMediaRawDataObserver) {
        recordList.remove(observer)
    }
}
