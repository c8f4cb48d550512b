/*
 * A no-op close action: invoking it runs nothing and returns at once.
 */
package cn.jalvilia.ui.room.share

internal object FcrMainRoomSharePermissionComponentOnCloseClickAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
