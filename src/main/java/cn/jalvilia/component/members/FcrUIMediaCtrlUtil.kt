/*
 * Opens, closes and checks the camera and microphone of a user in a room. For the local user, the
 * code acts on the device directly, either through the core engine's mobile media control or
 * through the device provider. For any other user, it removes publish privilege from that user's
 * main streams through the room's stream control. Each call looks up the room control by room id
 * again, so an unknown room makes the stream steps do nothing.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.provider.FcrUIDevicePrivilegeProvider
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.bean.FcrUpdateStreamPrivilegeScope
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeOperation
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.core.common.obs.FcrCallback

class FcrUIMediaCtrlUtil {

    companion object {

        /**
         * Asks the room-scoped privilege provider whether the camera may be opened. The camera is
         * opened only when the answer is exactly true; a null or false answer reports false to the
         * caller.
         */
        fun openLocalVideo(coreEngine: FcrCoreEngine, roomId: String, userId: String, complete: ((Boolean) -> Unit)? = null) {
            FcrUIDevicePrivilegeProvider.scope(roomId) {
                hasOpenCameraPrivilege(object : FcrCallback<Boolean> {
                    override fun onSuccess(res: Boolean?) {
                        if(res == true){
                            coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.CAMERA)
                            complete?.invoke(true)
                        } else {
                            complete?.invoke(false)
                        }
                    }
                })
            }
        }

        fun closeAudioMedia(coreEngine: FcrCoreEngine, roomId: String, userId: String, complete: (() -> Unit)? = null) {
            // The local-user test compares against the local user's id. If the room control is
            // missing, that id is null, so the test fails and the remote branch runs.
            val userStreamInfos = if(userId == FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId) {
                // For the local user, the microphone is closed through the device provider.
                // Completion waits for that callback and runs whatever the error reason is; the
                // return then skips the privilege update.
                FcrUIDeviceProvider.scope { closeDevice(FcrDeviceType.MICROPHONE){ type, errorReason -> complete?.invoke() } }
                return
            } else {
                FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.getStreamsByUserId(userId)
            }
            val updateMap: MutableMap<String, AgoraRteUpdateStreamPrivilege> = mutableMapOf()
            userStreamInfos?.forEach {
                // Only main streams are touched. The second constructor argument is revoked here,
                // while closeVideoMedia revokes the first, so the two methods change opposite
                // halves of each stream's privilege.
                if(it.isMainStream()) {
                    updateMap[it.streamId] = AgoraRteUpdateStreamPrivilege(
                        AgoraRteStreamPrivilegeOperation.NO_OPERATION,
                        AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE
                    )
                }
            }
            // The map is empty when the user has no main stream or the room is unknown. In that
            // case no request is sent and completion is reported at once.
            if(updateMap.isNotEmpty()) {
                FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.updatePublishPrivilegeOfStreams(updateMap, object: FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        complete?.invoke()
                    }
                })
            } else {
                complete?.invoke()
            }
        }

        fun closeVideoMedia(coreEngine: FcrCoreEngine, roomId: String, userId: String, complete: (() -> Unit)? = null) {
            // Mirrors closeAudioMedia. For the local user, however, the camera is closed
            // synchronously and completion is invoked right away instead of from a device
            // callback.
            val userStreamInfos = if(userId == FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId) {
                coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.CAMERA)
                complete?.invoke()
                return
            } else {
                FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.getStreamsByUserId(userId)
            }
            val updateMap: MutableMap<String, AgoraRteUpdateStreamPrivilege> = mutableMapOf()
            userStreamInfos?.forEach {
                if(it.isMainStream()) {
                    updateMap[it.streamId] = AgoraRteUpdateStreamPrivilege(
                        AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE,
                        AgoraRteStreamPrivilegeOperation.NO_OPERATION
                    )
                }
            }
            if(updateMap.isNotEmpty()) {
                FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.updatePublishPrivilegeOfStreams(updateMap, object: FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        complete?.invoke()
                    }
                })
            } else {
                complete?.invoke()
            }
        }

        /**
         * Revokes the same audio half of privilege as closeAudioMedia, but as one scoped request
         * instead of per stream. If the room control is missing, no request is made and complete
         * is never invoked.
         */
        fun closeAllAudioMedia(roomId: String, complete: (() -> Unit)? = null) {
            val updatePrivilege = AgoraRteUpdateStreamPrivilege(
                AgoraRteStreamPrivilegeOperation.NO_OPERATION,
                AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE
            )
            // The two role indices are combined with a bitwise or. Because targetRoleIsInclude is
            // false, the update targets users outside the host and co-host roles.
            val targetUserScope = FcrUpdateStreamPrivilegeScope(
                targetRoleType = FcrTargetUserType.HOST.index or FcrTargetUserType.CO_HOST.index,
                targetRoleIsInclude = false
            )
            FcrRoomControlManager.getRoomControl(roomId)
                ?.getStreamControl()
                ?.updatePublishPrivilegeOfStreams(
                    updatePrivilege,
                    targetUserScope,
                    object: FcrCallback<Any> {
                        override fun onSuccess(res: Any?) {
                            complete?.invoke()
                        }
                    })
        }

        /**
         * Known streams take precedence over device state. For example, when streams exist but
         * none reports an open mic, the result is false even if the microphone device is OPEN. The
         * device state is consulted only when there are no streams.
         */
        fun isLocalAudioOn(coreEngine: FcrCoreEngine, roomId: String): Boolean {
            // An unknown local user falls back to an empty id for the stream lookup.
            val localUserId = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId ?: ""
            val streamInfos = FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.getStreamsByUserId(localUserId)
            if(streamInfos.isNullOrEmpty()){
                if(coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.OPEN)
                    return true
            } else {
                streamInfos?.forEach {
                    if(it.isOpenMicAudioDevice()) {
                        return true
                    }
                }
                return false
            }
            // Reached only when there are no streams and the microphone state is not OPEN.
            return false
        }

        /**
         * Same rule as isLocalAudioOn: streams win when present, judged by the camera-enabled
         * flag, and the camera device state is used only when no streams exist.
         */
        fun isLocalVideoOn(coreEngine: FcrCoreEngine, roomId: String): Boolean {
            val localUserId = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId ?: ""
            val streamInfos = FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.getStreamsByUserId(localUserId)
            if(streamInfos.isNullOrEmpty()){
                if(coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN)
                    return true
            } else {
                streamInfos?.forEach {
                    if(it.isCameraVideoEnable()) {
                        return true
                    }
                }
                return false
            }
            return false
        }

    }

}
