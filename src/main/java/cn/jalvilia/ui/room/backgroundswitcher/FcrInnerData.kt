/*
 * Holds the camera state and the in-room flag shared by the foreground and background switching,
 * and logs each value assigned to either property.
 */
package cn.jalvilia.ui.room.backgroundswitcher

import io.agora.core.common.log.LogX
import kotlin.properties.Delegates

class FcrInnerData {
    var cameraOpened: FcrForegroundBackgroundCameraType by Delegates.observable(FcrForegroundBackgroundCameraType.UN_KNOW) { _, _, newValue ->
        LogX.d("FcrForegroundBackgroundHelp", "摄像头开启的状态 : $newValue")
    }
    var isInRoom: Boolean by Delegates.observable(false){ _, _, newValue ->
        LogX.d("FcrForegroundBackgroundHelp", "加入房间或是离开房间 : $newValue")
    }
}
