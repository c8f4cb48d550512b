/*
 * Callback contract for receiving a new screen-share media source state.
 */
package cn.jalvilia.video.window.share

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

interface OnScreenShareStateChangedListener {
    fun onStateChanged(state: AgoraRteMediaSourceState)
}
