/*
 * Implements FcrStreamObserver to log stream additions, removals and updates, each a list of
 * events for one room, and the first rendered frame of a remote video, all at info level under its
 * own tag.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize
import io.agora.core.common.log.LogX

/**
 * Logs stream changes and first frames. The stats and volume callbacks arrive every few seconds
 * per stream and are not logged.
 */
internal class FcrLogStreamObserver : FcrStreamObserver {

    val TAG = "FcrStreamObserver"

    /**
     * The whole event list goes into one line, so a batch of streams appears as a single log
     * entry.
     */
    override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
        LogX.i(TAG, "onStreamsAdded: roomId=$roomId || event=$event")
    }

    override fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {
        LogX.i(TAG, "onStreamsRemoved: roomId=$roomId || event=$event")
    }

    override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
        LogX.i(TAG, "onStreamsUpdated: roomId=$roomId || event=$event")
    }

    /**
     * size is logged with the first frame, giving the dimensions of that frame.
     */
    override fun onFirstRemoteVideoFrameRendered(roomId: String, streamId: String, size: AgoraRteVideoSize) {
        LogX.i(TAG, "onFirstRemoteVideoFrameRendered: roomId=$roomId || streamId=$streamId || size=$size")
    }
}
