/*
 * Abstract SDK event handler that adds ways to fetch the first remote video frame for a uid,
 * register snapshot callbacks and clear them.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.pub.bean.AgoraVideoFrame
import io.agora.core.common.obs.AgoraCallback
import io.agora.rtc2.IRtcEngineEventHandler

abstract class IAgoraRtcChannelEventHandler: IRtcEngineEventHandler() {
    /**
     * Result is nullable, so callers must handle null.
     */
    abstract fun getFirstRemoteVideoFrame(uid: String): AgoraVideoFrame?
    abstract fun addSnapshotListener(
        path: String,
        callback: AgoraCallback<AgoraRtcSnapshotInfo>,
    )
    /**
     * Clears the listeners that addSnapshotListener registered.
     */
    abstract fun cleanupSnapshotListener()
}
