package cn.jalvilia.ui.room.share

/**
 * Action for screen sharing click event.
 */
internal object FcrMainRoomSharePermissionComponentShareScreenAction : () -> Unit {
    /**
     * This is a no-op, so invoking it has no effect.
     */
    override fun invoke() {
        // do nothing
    }
}
