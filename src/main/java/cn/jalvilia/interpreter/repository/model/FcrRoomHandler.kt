/*
 * Wraps a room control to join and leave a room, grant or revoke publishing on the local user's
 * main streams, and play remote audio. playAudio registers a stream observer and starts every
 * remote stream already listed. After that, added or updated remote streams are started or stopped
 * by whether mic or screen audio is on. stopPlayAudio removes the observer and stops the listed
 * remote streams. The local user id is reread from the user control on each use, and volume
 * updates go to the one registered listener, if any.
 */
package cn.jalvilia.interpreter.repository.model

import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeOperation
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.core.common.obs.FcrCallback

class FcrRoomHandler(val roomControl: FcrBaseRoomControl<*>) : FcrIRoomHandler {

    /**
     * Only one listener is held; registering again replaces the previous one.
     */
    private var volumeIndicationUpdateListener: FcrOnVolumeIndicationUpdateListener? = null

    /**
     * One shared instance, so the same object can be removed in stopPlayAudio and re-added in
     * playAudio.
     */
    private val audioStreamObserver = object :FcrStreamObserver {
        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            for (se in event){
                updateStream(roomId, se.modifiedStream)
            }
        }

        override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
            for (it in event){
                updateStream(roomId, it.modifiedStream)
            }
        }

        // Streams owned by the local user are skipped, so the user never plays back their own
        // audio.
        private fun updateStream(roomId: String, stream: AgoraRteStreamInfo){
            if(stream.owner.userId == userId) return
            // A stream with either mic or screen audio enabled is played; a stream with both off
            // is stopped.
            if (stream.isMicAudioEnable() || stream.isScreenAudioEnable()) {
                roomControl.getStreamControl()?.startPlayRemoteAudioStream(stream.streamId)
            } else {
                roomControl.getStreamControl()?.stopPlayRemoteAudioStream(stream.streamId)
            }
        }

        override fun onStreamVolumeIndicationUpdated(roomId: String, streamId: String, volume: Int) {
            volumeIndicationUpdateListener?.onVolumeIndicationUpdate(roomId, streamId, volume)
        }
    }

    override fun join(options: FcrRoomJoinOptions, callback: FcrCallback<Unit>?) {
        roomControl.join(options, callback)
    }

    override fun getRoomInfo(): FcrRoomInfo ?{
        return roomControl.getRoomInfo()
    }

    override fun leave() {
        roomControl.leave()
    }

    /**
     * The first privilege slot stays at NO_OPERATION while the second is set to NO_PRIVILEGE,
     * revoking publishing on the local main streams.
     */
    override fun mute(callback: FcrCallback<Any>?) {
        updatePublishState(
            AgoraRteUpdateStreamPrivilege(
                AgoraRteStreamPrivilegeOperation.NO_OPERATION,
                AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE
            ),
            callback
        )
    }

    override fun unMute(callback: FcrCallback<Any>?) {
        updatePublishState(
            AgoraRteUpdateStreamPrivilege(
                AgoraRteStreamPrivilegeOperation.NO_OPERATION,
                AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE
            ),
            callback
        )
    }

    override fun updateUserProperties(properties: Map<String, Any>){
        val userControl = roomControl.getUserControl() ?: return
        // With no local user the properties are sent under an empty user id.
        val localUserId = userControl.getLocalUser()?.userId ?: ""
        userControl.updateUserProperties(properties, userId = localUserId, callback = null)
    }

    /**
     * Empty when there is no user control or no local user, so a stream owned by an empty id is
     * treated as local.
     */
    val userId: String
        get() = roomControl.getUserControl()?.getLocalUser()?.userId ?: ""

    private fun updatePublishState(operation: AgoraRteUpdateStreamPrivilege, callback: FcrCallback<Any>?) {
        val streamControl = roomControl.getStreamControl() ?: return
        val map = hashMapOf<String, AgoraRteUpdateStreamPrivilege>()
        val userId = roomControl.getUserControl()?.getLocalUser()?.userId ?: ""
        // Only main streams are changed; other streams of the local user keep their current
        // privilege.
        streamControl.getStreamsByUserId(userId)?.filter { it.isMainStream() }?.forEach {
            map[it.streamId] = operation
        }
        // Called even when no main stream matched, in which case the map is empty.
        streamControl.updatePublishPrivilegeOfStreams(map, callback)
    }

    override fun playAudio() {
        // Removing first means repeated calls to playAudio leave a single registration.
        roomControl.getStreamControl()?.removeObserver(audioStreamObserver)
        roomControl.getStreamControl()?.addObserver(audioStreamObserver)
        roomControl.getStreamControl()?.getStreamList()?.forEach {
            // play remote
            if (it.owner.userId != userId){
                roomControl.getStreamControl()?.startPlayRemoteAudioStream(it.streamId)
            }
        }
    }

    override fun hasLocalAudioStream(): Boolean {
        val localId = userId
        val set = roomControl.getStreamControl()?.getStreamsByUserId(localId)
        // Any stream of the local user counts here, whatever kind it is; a null result gives
        // false.
        return !set.isNullOrEmpty()
    }

    override fun addLocalAudioStream(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?) {
        roomControl.getStreamControl()?.addLocalStreams(configs, callback)
    }

    override fun stopPlayAudio() {
        // Removed before stopping, so later stream updates do not restart playback.
        roomControl.getStreamControl()?.removeObserver(audioStreamObserver)
        roomControl.getStreamControl()?.getStreamList()?.forEach {
            // stop play remote
            if (it.owner.userId != userId){
                roomControl.getStreamControl()?.stopPlayRemoteAudioStream(it.streamId)
            }
        }
    }

    override fun registerVolumeListener(volumeIndicationUpdateListener: FcrOnVolumeIndicationUpdateListener) {
        this.volumeIndicationUpdateListener = volumeIndicationUpdateListener
    }

    override fun unRegisterVolumeListener() {
        this.volumeIndicationUpdateListener = null
    }

}
