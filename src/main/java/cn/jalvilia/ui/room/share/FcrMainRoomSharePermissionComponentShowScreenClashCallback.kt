package cn.jalvilia.ui.room.share

/**
 * Invoked from the screen clash dialog; runs the component's close action.
 */
internal class FcrMainRoomSharePermissionComponentShowScreenClashCallback constructor(
    private val component: FcrMainRoomSharePermissionComponent
) : () -> Unit {

    /**
     * Reads the component's onCloseClick when invoked, not when this callback is constructed.
     */
    override fun invoke() {
        component.onCloseClick.invoke()
    }
}
