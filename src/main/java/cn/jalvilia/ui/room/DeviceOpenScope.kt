/*
 * Function applied to an FcrUIDeviceProvider that opens the microphone and then the camera for the
 * fragment's room, each only if the given FcrUIDeviceState marks it open. Each open callback only
 * logs the success flag and error, so a failed open is not retried or reported further.
 */
package cn.jalvilia.ui.room

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.scene.provider.FcrUIDeviceState

import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX

internal class DeviceOpenScope internal constructor(
    private val deviceState: FcrUIDeviceState, private val baseFragment: FcrBaseRoomFragment
) : (FcrUIDeviceProvider) -> Unit {

    override fun invoke(provider: FcrUIDeviceProvider) {
        if (deviceState.isMicOpen) {
            provider.openDevice(baseFragment.roomId, FcrDeviceType.MICROPHONE) { success, e ->
                LogX.i("FcrBaseRoomFragment","openDevice:MICROPHONE $success $e")
            }
        }
        if (deviceState.isCameraOpen) {
            provider.openDevice(baseFragment.roomId, FcrDeviceType.CAMERA) { success, e ->
                LogX.i("FcrBaseRoomFragment","openDevice:CAMERA $success $e")
            }
        }
    }
}
