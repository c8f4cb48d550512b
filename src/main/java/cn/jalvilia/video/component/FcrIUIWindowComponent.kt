/*
 * Routes window data to video-specific or board-specific fill and render methods by its runtime
 * subtype; implementers supply the four specific methods.
 */
package cn.jalvilia.video.component

import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData

import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType

interface FcrIUIWindowComponent {
    /**
     * This when has no else branch, so it compiles only because these two subtypes cover
     * FcrUIWindowData.
     */
    fun fill(window: FcrUIWindowData) = when (window) {
        is FcrUIVideoWindowData -> fillUIVideoWindow(window)
        is FcrUIBoardWindowData -> fillUIBoardWindow(window)
    }

    fun fillUIVideoWindow(window: FcrUIVideoWindowData)
    fun fillUIBoardWindow(window: FcrUIBoardWindowData)

    /**
     * The stream type defaults to HIGH and reaches only video windows; board rendering ignores it.
     */
    fun render(window: FcrUIWindowData, streamType: AgoraRteVideoStreamType = AgoraRteVideoStreamType.HIGH) = when (window) {
        is FcrUIVideoWindowData -> renderUIVideoWindow(window, streamType)
        is FcrUIBoardWindowData -> renderUIBoardWindow(window)
    }

    fun renderUIVideoWindow(window: FcrUIVideoWindowData, streamType: AgoraRteVideoStreamType = AgoraRteVideoStreamType.HIGH)
    fun renderUIBoardWindow(window: FcrUIBoardWindowData)
}
