/*
 * Callback on FcrInnerData that asks FcrUIDeviceProvider to open the camera for the fragment's
 * room, but only when cameraOpened is OPEN; any other value does nothing.
 */
package cn.jalvilia.ui.room

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.room.backgroundswitcher.FcrForegroundBackgroundCameraType
import cn.jalvilia.ui.room.backgroundswitcher.FcrInnerData

import io.agora.agoracore.core2.bean.FcrDeviceType

internal class CameraOpenedHandler internal constructor(
    private val baseFragment: FcrBaseRoomFragment
) : (FcrInnerData) -> Unit {

    override fun invoke(it: FcrInnerData) {
        if (it.cameraOpened == FcrForegroundBackgroundCameraType.OPEN) {
            FcrUIDeviceProvider.scope { val provider = this
                provider.openDevice(baseFragment.roomId, FcrDeviceType.CAMERA)
            }
        }
    }
}
