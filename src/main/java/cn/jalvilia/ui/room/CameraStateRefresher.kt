/*
 * Callback that, only while the data says the user is in the room, writes the engine's current
 * camera device state into FcrInnerData.cameraOpened and then starts the recording service;
 * outside the room it does nothing.
 */
package cn.jalvilia.ui.room

import cn.jalvilia.ui.room.backgroundswitcher.FcrForegroundBackgroundCameraType
import cn.jalvilia.ui.room.backgroundswitcher.FcrInnerData

import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

internal class CameraStateRefresher internal constructor(
    private val baseFragment: FcrBaseRoomFragment
) : (FcrInnerData) -> Unit {
    override fun invoke(it: FcrInnerData) {
        if (it.isInRoom) {
            it.cameraOpened = when (baseFragment.coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA)) {
                // Only the OPEN source state maps to OPEN; every other state becomes CLOSE.
                AgoraRteMediaSourceState.OPEN -> FcrForegroundBackgroundCameraType.OPEN
                else -> FcrForegroundBackgroundCameraType.CLOSE
            }
            baseFragment.startRecordingService()
        }
    }
}
