/*
 * Adds a mirror-state query that AbsCameraVideoTrack subclasses must implement.
 */
package io.agora.agoracore.rte2.pub.track.api

interface AbsCameraVideoTrackPrivate{
    /**
     * 获取镜像是否开启
     */
    fun getMirrorState():Boolean
}
