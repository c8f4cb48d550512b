/*
 * Tracks which render source and source type each canvas, keyed by an address string, is showing,
 * so bind can report whether a canvas is new, switching, or unchanged. Three maps hold the
 * canvas-to-key, canvas-to-source and source-to-canvas links, and bind updates all three.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.agoracore.rte2.internal.bean.AgoraRtcRenderResultType
import io.agora.agoracore.rte2.internal.bean.AgoraRtcRenderSourceType
import io.agora.core.common.log.LogX

class AgoraRtcCanvasHelper {
    // <canvasAddress, renderSourceId-type>
    private val canvasMap = mutableMapOf<String, String>()
    // <canvasAddress, renderSourceId>
    private val viewStreamMap = mutableMapOf<String, String>()
    // <renderSourceId, canvasAddress>
    private val renderSourceMap = mutableMapOf<String, String>()

    val canvasPool = AgoraRtcCanvasTagPool()

    /**
     * canvasAddress: TextureView.address
     * key: streamId-renderSourceType
     *
     * @return add replace none
     */
    fun bind(
        canvasAddress: String,
        renderSourceId: String,
        type: AgoraRtcRenderSourceType,
    ): AgoraRtcRenderResultType {
        // Example: binding canvas c1 to source s1 with type T gives key s1-T; the first call
        // returns add, repeating it returns none, and binding c1 to s2, or s1 with another type,
        // returns replace.
        val key = "$renderSourceId-$type"
        val streamId = canvasMap[canvasAddress]
        canvasMap[canvasAddress] = key
        renderSourceMap[renderSourceId] = canvasAddress
        viewStreamMap[canvasAddress] = renderSourceId
        val retType = if (streamId != key) {
            if (streamId == null) {
                AgoraRtcRenderResultType.add
            } else {
                AgoraRtcRenderResultType.replace
            }
        } else {
            AgoraRtcRenderResultType.none
        }
        LogX.i(TAG, "bind canvasAddress:$canvasAddress key:$key $retType")
        return retType
    }

    fun unbind(
        renderSourceId: String,
    ) {
        // Only the canvas from the latest bind of this source is recorded, so canvases bound to it
        // earlier stay in canvasMap.
        val canvasAddress = renderSourceMap[renderSourceId]
        if (canvasAddress != null) {
            canvasMap.remove(canvasAddress)
        }
        renderSourceMap.remove(renderSourceId)
    }

    /**
     * Removes every canvas bound to the given render source and type.
     */
    fun unbindAll(renderSourceId: String, type: AgoraRtcRenderSourceType) {
        LogX.i(TAG, "unbindAll $renderSourceId-$type")
        canvasMap.entries.removeIf {
            it.value == "$renderSourceId-$type"
        }
    }

    companion object {
        const val TAG = "AgoraRtcCanvasHelper"
    }
}
