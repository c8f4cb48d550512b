package cn.jalvilia.ui.room.backgroundswitcher

import io.agora.agoracore.core2.FcrCoreEngine

/**
 * In both switch calls, action runs before the switch logic and gets the shared state. Setting
 * cameraOpened there decides whether the camera is closed in the background or reopened in the
 * foreground.
 */
interface IFcrForegroundBackgroundHelp {

    /**
     * 触发前台切换逻辑
     *
     * @param coreEngine 引擎
     * @param roomId 房间id
     * @param action 切前台之前的操作
     */
    fun switchForeground(
        coreEngine: FcrCoreEngine,
        roomId: String,
        action: ((innerData: FcrInnerData) -> Unit)? = null
    )

    /**
     * 触发后台切换逻辑
     *
     * @param coreEngine 引擎
     * @param roomId 房间id
     * @param action 切后台之前的操作
     */
    fun switchBackground(
        coreEngine: FcrCoreEngine,
        roomId: String,
        action: ((innerData: FcrInnerData) -> Unit)? = null
    )

    /**
     * 设置是否在房间内，加入房间则为true，离开房间则为false
     *
     * @param isInRoom true ---> 已经进入房间, false ---> 没有进入房间
     */
    fun setInRoom(isInRoom: Boolean)

    /**
     * 是否在房间内,true ---> 进入房间, false ---> 没有进入房间
     */
    fun isInRoom(): Boolean
}
