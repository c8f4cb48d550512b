/*
 * Keeps, per canvas id, the video canvas last set up for it with its source id and connection, so
 * rendering can later be stopped through the engine for one canvas or for every canvas of a
 * source. A null connection selects the local setup call; otherwise the remote Ex call is made on
 * that connection.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.core.common.log.LogX
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import java.util.concurrent.ConcurrentHashMap

class AgoraRtcCanvasTagPool {
    private val TAG = "AgoraRtcCanvasTagPool"

    private val poolMap = ConcurrentHashMap<String, AgoraRtcCanvasTag>()

    fun getTagWithCanvasId(canvasId: String) = poolMap[canvasId]

    fun addTagWithCanvasId(canvasId: String, sourceId: String, canvas: VideoCanvas, connection : RtcConnection? = null){
        poolMap[canvasId] = AgoraRtcCanvasTag(canvas, sourceId, connection)
    }

    /**
     * Returns the engine's code from the remove call, or 0 when no tag exists; unlike
     * stopRenderVideo, it leaves the canvas view set and keeps the entry in the pool.
     */
    fun ifNeedStopRenderCanvas(canvasId: String, rtcEngineEx: RtcEngineEx): Int{
        val canvasTag = getTagWithCanvasId(canvasId)
        LogX.i(TAG, "ifNeedStopRenderCanvas canvasId:$canvasId canvasTag:$canvasTag")

        if(canvasTag != null){
            // 2: remove setup mode
            canvasTag.canvas.setupMode = 2
            val code = if(canvasTag.connection == null){
                rtcEngineEx.setupLocalVideo(canvasTag.canvas)
            } else {
                rtcEngineEx.setupRemoteVideoEx(canvasTag.canvas, canvasTag.connection)
            }
            LogX.i(TAG, "remove last render video , canvasId:${canvasId} code: $code")
            // 不需要移除池子，下次直接覆盖
            return code
        }else {
            poolMap.remove(canvasId)
        }
        return 0
    }

    fun stopRenderOnAllCanvasWithSourceId(sourceId: String, rtcEngineEx: RtcEngineEx): Int{
        val iterator = poolMap.iterator()
        var code = 0

        while (iterator.hasNext()) {
            val (canvasId, tag) = iterator.next()

            if(tag.sourceId == sourceId){
                // ConcurrentHashMap iterators tolerate this removal; the returned code is that of
                // the last matching canvas, or 0 when none matched.
                poolMap.remove(canvasId)

                code = stopRenderVideo(tag, rtcEngineEx)
            }
        }

        return code
    }

    private fun stopRenderVideo(canvasTag: AgoraRtcCanvasTag, rtcEngineEx: RtcEngineEx) : Int{
        // 2: remove setup mode
        canvasTag.canvas.setupMode = 2
        // Cleared before the call, so the tag no longer holds the view.
        canvasTag.canvas.view = null

        var code = if(canvasTag.connection == null){
            rtcEngineEx.setupLocalVideo(canvasTag.canvas)
        } else {
            rtcEngineEx.setupRemoteVideoEx(canvasTag.canvas, canvasTag.connection)
        }

        LogX.i(TAG, "remove last render video canvasTag:${canvasTag}, code: $code")

        return code
    }

}
