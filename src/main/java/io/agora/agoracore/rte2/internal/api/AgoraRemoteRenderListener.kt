/*
 * Notified once the first remote video frame of a stream is rendered, with the frame's width and
 * height.
 */
package io.agora.agoracore.rte2.internal.api

interface AgoraRemoteRenderListener {
    fun onFirstRemoteVideoFrameRendered(streamId: String, width: Int, height: Int)
}
