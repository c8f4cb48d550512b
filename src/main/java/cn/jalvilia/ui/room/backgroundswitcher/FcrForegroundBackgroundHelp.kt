/*
 * Turns the local camera off when the app goes to the background and back on in the foreground,
 * through one shared singleton. Each switch first runs the caller's action on the shared
 * FcrInnerData, then acts only if cameraOpened is OPEN. Reopening also needs the room control and
 * a granted STREAM_START_VIDEO permission.
 */
package cn.jalvilia.ui.room.backgroundswitcher

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus

private const val TAG = "FcrForegroundBackgroundHelp"
class FcrForegroundBackgroundHelp private constructor() : IFcrForegroundBackgroundHelp {
    /**
     * This single state object is shared by every call, and callers read and write it through the
     * action lambdas.
     */
    private var innerData = FcrInnerData()

    override fun switchForeground(
        coreEngine: FcrCoreEngine,
        roomId: String,
        action: ((innerData: FcrInnerData) -> Unit)?
    ) {
        // The message is posted before the action and before any early return, so it is sent on
        // every foreground switch.
        FcrMessageBus.default.post(FcrMessage("msg_id_close_foreground_service"))
        action?.invoke(innerData)
        if(innerData.cameraOpened == FcrForegroundBackgroundCameraType.OPEN){
            // If the room control or the permission info is missing, the camera is not reopened
            // and nothing is reported.
            val control = FcrRoomControlManager.getRoomControl(roomId) ?: return
            val perInfo =
                control.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_START_VIDEO)
                    ?: return
            if (perInfo.enable) {
                FcrUIDeviceProvider.scope { openDevice(roomId, FcrDeviceType.CAMERA) }
            }
        }
    }

    override fun switchBackground(
        coreEngine: FcrCoreEngine,
        roomId: String,
        action: ((innerData: FcrInnerData) -> Unit)?
    ) {
        action?.invoke(innerData)
        if (innerData.cameraOpened == FcrForegroundBackgroundCameraType.OPEN) {
            FcrUIDeviceProvider.scope { closeDevice(FcrDeviceType.CAMERA) }
        }
    }

    override fun setInRoom(isInRoom: Boolean) {
        innerData.isInRoom = isInRoom
        // Leaving the room resets the camera state to UN_KNOW, so later switches skip the camera
        // until an action sets OPEN again.
        if (!isInRoom) {
            innerData.cameraOpened = FcrForegroundBackgroundCameraType.UN_KNOW
        }
    }

    override fun isInRoom(): Boolean {
        return innerData.isInRoom
    }

    companion object {
        val instance: FcrForegroundBackgroundHelp
            get() = Holder.INSTANCE

        // Lazily created singleton holder
        private object Holder {
            val INSTANCE = FcrForegroundBackgroundHelp()
        }
    }
}
