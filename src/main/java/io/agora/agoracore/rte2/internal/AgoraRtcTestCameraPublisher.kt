/*
 * Takes local camera video out of publishing and later restores both publishing and the camera
 * track. updateLocalStreamPublishByTestCamera records the camera track's state. For the main
 * stream, it unpublishes camera video only when the stream carries camera video and the camera is
 * closed. resetLocalStreamPublishByTestCamera republishes when the stream's video state is Open,
 * then moves the camera track back to the recorded state. update must therefore run before reset
 * for the restore to do anything.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.pub.AgoraRteSceneImpl
import io.agora.agoracore.rte2.pub.bean.AgoraMediaState
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.log.LogX

class AgoraRtcTestCameraPublisher(
    var scene: AgoraRteSceneImpl
) {
    private val TAG = "AgoraRtcTestCameraPublisher"
    /**
     * Snapshot taken in update and compared in reset. It stays null until update runs for a main
     * stream, and reset restores nothing while it is null.
     */
    private var cameraState: AgoraRteMediaSourceState? = null
    fun updateLocalStreamPublishByTestCamera(streamInfo: AgoraRteStreamInfo){
        if (streamInfo.isMainStream()) {
            val hasVideoStream = streamInfo.hasCameraVideoStream()
            cameraState = scene.getRteEngine().getMediaControl().cameraVideoTrack.state
            LogX.i(TAG,"hasVideoStream:$hasVideoStream,cameraState=$cameraState")
            if(hasVideoStream && cameraState == AgoraRteMediaSourceState.CLOSE){
                LogX.i(TAG,"startCameraTest for unpublishLocalVideoStream")
                scene.rtcChannelClient?.unpublishLocalVideoStream(
                    streamInfo.streamId,
                    AgoraRteVideoSourceType.CAMERA
                )
            }
        }
    }

    fun resetLocalStreamPublishByTestCamera(streamInfo: AgoraRteStreamInfo){
        if (streamInfo.isMainStream()){
            if (streamInfo.videoState == AgoraMediaState.Open) {
                LogX.i(TAG,"stopCameraTest reset publishLocalVideoStream")
                // A missing videoSourceId is passed on as an empty string.
                scene.rtcChannelClient?.publishLocalVideoStream(
                    null,
                    streamInfo.streamId,
                    streamInfo.videoSourceId ?: "",
                    AgoraRteVideoSourceType.CAMERA
                )
            }
        }
        // Runs for any stream, main or not. Only an OPEN or CLOSE snapshot is acted on; any other
        // snapshot leaves the track as it is, even when it differs.
        if (scene.getRteEngine().getMediaControl().cameraVideoTrack.state != cameraState) {
            LogX.i(TAG,"stopCameraTest reset camera state")
            if (cameraState == AgoraRteMediaSourceState.OPEN) {
                scene.getRteEngine().getMediaControl().cameraVideoTrack.start()
            } else if (cameraState == AgoraRteMediaSourceState.CLOSE) {
                scene.getRteEngine().getMediaControl().cameraVideoTrack.stop()
            }
        }
    }
}
