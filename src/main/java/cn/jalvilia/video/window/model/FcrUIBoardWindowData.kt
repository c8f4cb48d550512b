/*
 * Holds a whiteboard window's state as a window model whose id is the board id. In edit mode the
 * board gets the highest main-area sorting priority; otherwise it ranks as a focus window. The
 * factory copies owner fields from a user and marks the window local when that user's id equals
 * the given local id.
 */
package cn.jalvilia.video.window.model

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * 白板窗口数据实现
 */
data class FcrUIBoardWindowData(
    var boardId: String = "",
    var isConnected: Boolean = false,
    var editMode: Boolean = false,
    var expanded: Boolean = false,
    var allowWrite: Boolean = true,
): FcrUIWindowData(FcrUIWindowType.BOARD) {

    //-----------------------------------common----------------------------------------
    override val id: String
        get() = boardId

    override fun sortingPriority(ignoredSpeakerSpotlightPool: Boolean): FcrUIVideoWindowMainSortingPriority {
        return if (editMode) {
            FcrUIVideoWindowMainSortingPriority.HIGHEST
        } else FcrUIVideoWindowMainSortingPriority.FOCUS
    }

    companion object {
        fun from(user: AgoraBaseUserInfo, localUserId: String?): FcrUIBoardWindowData {
            return FcrUIBoardWindowData().apply {
                userId = user.userId
                userName = user.userName
                ownerRoleType = user.role
                isLocalWindow = (user.userId == localUserId)
                // Every board built by this factory is flagged as having a sharing owner.
                hasSharingOwner = true
            }
        }
    }
}
