/*
 * Notified once the first local video frame of a stream is rendered, with the frame's width and
 * height.
 */
package io.agora.agoracore.rte2.internal.api

interface AgoraLocalRenderListener {
    fun onFirstLocalVideoFrameRendered(streamId: String, width: Int, height: Int)
}
