/*
 * Base model for UI windows, tagged with a window type. It holds owner, user, pin, interpreter and
 * sharing flags, and each subclass must supply its id and its sorting priority.
 */
package cn.jalvilia.video.window.model

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

sealed class FcrUIWindowData(
    val windowType: FcrUIWindowType
) {
    abstract val id: String
    /**
     * This is only an alias that reads id each time it is accessed.
     */
    val windowId: String
        get() = id

    var ownerRoleType = AgoraRteRole.PARTICIPANT

    var isLocalWindow = false

    /**
     * 有没有分享
     * */
    var isSharing = false

    var userId = ""

    var userName = ""

    /** 是否为译员 */
    var isInterpreter = false

    /** 是否为pin窗口 */
    var isPin = false

    /** 是否拥有分享者 */
    var hasSharingOwner = false

    abstract fun sortingPriority(ignoredSpeakerSpotlightPool: Boolean = true): FcrUIVideoWindowMainSortingPriority
}
