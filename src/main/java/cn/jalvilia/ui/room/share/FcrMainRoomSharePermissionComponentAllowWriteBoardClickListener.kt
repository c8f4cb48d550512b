package cn.jalvilia.ui.room.share

import android.view.View

import io.agora.agoracore.core2.bean.FcrTargetUserType

/**
 * A click listener for allowing writing on the whiteboard.
 *
 * @property component The parent component.
 * @constructor Creates a [FcrMainRoomSharePermissionComponentAllowWriteBoardClickListener] instance.
 */
internal class FcrMainRoomSharePermissionComponentAllowWriteBoardClickListener constructor(
    private val component: FcrMainRoomSharePermissionComponent
) : (@ParameterName("view") View) -> Unit {

    /**
     * The checkbox is not toggled here. For example, if it is checked, false is requested and
     * applied only when the callback succeeds.
     */
    override fun invoke(view: View) {
        val newValue = !component.binding.allowParticipantWhiteBoardLabelBox.isChecked
        // If either control is null, nothing is sent and the callback is never invoked.
        component.provider.getRoomControl()?.getPrivilegeControl()?.allowWriteBoard(
            newValue,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            FcrMainRoomSharePermissionComponentAllowWriteBoardCallback(component, view, newValue)
        )
    }
}
