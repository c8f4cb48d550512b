/*
 * Holds camera, microphone and audio route state as mutable fields; the observable delegates on
 * camera and microphone run empty change callbacks, so setting them only stores the value.
 */
package cn.jalvilia.scene.provider

import cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog
import kotlin.properties.Delegates

/**
 * 状态管理
 */
class FcrUIDeviceState {
    companion object {
        private const val TAG = "FcrUIDeviceState"
    }

    /** 摄像头状态 */
    var isCameraOpen by Delegates.observable(false) { _, _, new ->
    }

    /** 麦克风状态 */
    var isMicOpen by Delegates.observable(false) { _, _, new ->
    }

    /**
     * Starts as SPEAKER; it becomes MUTE only when config loading finds audio auto-connect off,
     * and otherwise changes only on engine route updates.
     */
    var audioRouteType = FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER

    override fun toString(): String {
        return "$TAG(isCameraOpen=$isCameraOpen, isMicOpen=$isMicOpen, audioRouteType=$audioRouteType)"
    }
}
