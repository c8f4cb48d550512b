package cn.jalvilia.ui.room.share

import android.view.View

import io.agora.agoracore.core2.bean.FcrTargetUserType

/**
 * A click listener for allowing screen sharing.
 *
 * @property component The parent component.
 * @constructor Creates a [FcrMainRoomSharePermissionComponentAllowShareClickListener] instance.
 */
internal class FcrMainRoomSharePermissionComponentAllowShareClickListener constructor(
    private val component: FcrMainRoomSharePermissionComponent
) : (@ParameterName("view") View) -> Unit {

    /**
     * The checkbox is not flipped here. The requested value is the inverse of its current state,
     * and the callback applies it on success.
     */
    override fun invoke(view: View) {
        val newValue = !component.binding.allowScreenBoardShareBox.isChecked
        // With no room control or privilege control, no request is sent and the callback never
        // runs.
        component.provider.getRoomControl()?.getPrivilegeControl()?.allowShare(
            newValue,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            FcrMainRoomSharePermissionComponentAllowShareCallback(component, view, newValue)
        )
    }
}
