/*
 * Works out, from the room's board, stream and privilege state, whether the local user may open
 * the share panel and what tapping the share button should do. currentScreenShareState sorts
 * screen sharing into one of five FcrScreenShareState values, and both
 * judgmentCurrentUserCanNotShowSharePanel and onSharePermissionViewClick branch on that value. The
 * click handler shows the share fragment, stops the local screen share through a view model, or
 * calls showShareOrNoPermissionView, which chooses between the share fragment, stopping the board
 * and a no-permission fragment. The remaining members read or change the room's sharing security
 * payload and participant permissions. No state is kept between calls, so every call reads the
 * room control again.
 */
package cn.jalvilia.ui.room.share

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.video.window.share.FcrScreenShareViewModel
import cn.jalvilia.video.window.share.FcrScreenShareViewModelFactory

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

object FcrMainRoomSharePermissionUtils {

    private const val TAG = "FcrMainRoomSharePermissionUtils"
    /**
     * Returns true when the panel must be hidden, from two checks. The first is an active board
     * with neither disallow flag set on the local user whose owner id equals the local user's id;
     * if both ids are null they also compare equal. The second is a screen-share state that blocks
     * the panel. With a null roomControl the board counts as inactive and the state is CLOSE, so
     * the result is false.
     */
    fun judgmentCurrentUserCanNotShowSharePanel(roomControl: FcrBaseRoomControl<*>?): Boolean {
        var hostCanNotShare = false //是否有人开启白板但是自己是host
        var shareFullScreenOrWhiteBoard = false  //是否有人分享全屏或者白板

        //有人开启白板
        if (roomControl?.getBoardControl()?.boardActiveInfo?.isActive == true) {
            //我没有权限开始白板，或没有权限开始分享屏幕
            if (roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_DISALLOW_START)?.enable == true
                || roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_DISALLOW_START_SCREEN_SHARING)?.enable == true
            ) {
                //有人开启白板，但我没有权限开启
            } else {
                //有人开启白板，且有权限开启
                // host判断有权限开启白板，需要判断开启白板的人是当前用户
                if (roomControl?.getBoardControl()?.boardActiveInfo?.ownerUserId == roomControl?.getUserControl()?.getLocalUser()?.userId) {
                    //开启白板的主体是自己，此时不显示面板
                    hostCanNotShare = true
                } else {
                    // 开启白板的主体不是自己，显示面板
                    hostCanNotShare = false
                }
            }
        }


        //互斥，只能有一个人分享屏幕
        when (currentScreenShareState(roomControl)) {
            //当前自己正在共享屏幕，并且有共享的host权
            FcrScreenShareState.OPEN_SELF_HOST_PERMISSION -> {
                // 允许弹出面板
                shareFullScreenOrWhiteBoard = false
            }
            //有人正在屏幕分享，并且我有权限关闭
            FcrScreenShareState.OPEN_OTHER_CAN_CLOSE -> {
                //允许弹出面板
                shareFullScreenOrWhiteBoard = false
            }

            //有人正在屏幕分享，并且我无权限关闭
            FcrScreenShareState.OPEN_OTHER_CAN_NOT_CLOSE -> {
                //不允许弹出面板
                shareFullScreenOrWhiteBoard = true
            }
            //当前自己正在共享屏幕，但是没有共享的host权限
            FcrScreenShareState.OPEN_SELF_NO_HOST_PERMISSION -> {
                // The local user is sharing without the permissions checked in
                // currentScreenShareState, so the panel is hidden and a click stops that share
                // instead.
                shareFullScreenOrWhiteBoard = true
            }

            FcrScreenShareState.CLOSE -> {
                //没人共享屏幕
                shareFullScreenOrWhiteBoard = false
            }
        }


        // Example: the local user owns the active board, neither disallow flag is set and nobody
        // shares the screen (CLOSE), so the first flag alone makes this true.
        return hostCanNotShare || shareFullScreenOrWhiteBoard
    }

    /**
     * True if the local user may start the board or is allowed to start screen sharing; a null
     * roomControl gives false.
     */
    fun judgmentCurrentUserCanShare(roomControl: FcrBaseRoomControl<*>?): Boolean {
        return (roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_START)?.enable == true
                || roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_ALLOW_START_SCREEN_SHARING)?.enable == true)
    }

    fun inactiveBoard(roomControl: FcrBaseRoomControl<*>?) {
        // The stop toast appears as soon as the request is sent, before the server answers; only a
        // failure adds a second toast.
        FcrToast.normal(R.string.fmt_whiteboard_tips_stop_share)
        roomControl?.getBoardControl()?.inactive(object : FcrCallback<Void> {
            override fun onSuccess(res: Void?) {
                LogX.i("inactiveBoard onSuccess")
            }

            override fun onFailure(error: AgoraRteError) {
                FcrToast.normal(R.string.fmt_whiteboard_tips_stop_share_failed)
                LogX.i("inactiveBoard onSuccess")
            }
        }
        )
    }

    /**
     * The roomId read here is passed on to showShareOrNoPermissionView, which looks the room
     * control up again by that id instead of using the roomControl passed in.
     */
    fun onSharePermissionViewClick(
        roomControl: FcrBaseRoomControl<*>?,
        fragmentManager: FragmentManager,
        coreEngine: FcrCoreEngine
    ) {
        // A missing room or room info falls back to an empty id.
        val roomId = roomControl?.getRoomInfo()?.roomId ?: ""

        when (currentScreenShareState(roomControl)) {
            //当前自己正在共享屏幕，并且有共享的host权，可关闭
            FcrScreenShareState.OPEN_SELF_HOST_PERMISSION -> {
                // Opens the share fragment directly, without the permission checks that
                // showShareOrNoPermissionView applies.
                val shareFragment = FcrFragmentHelper.bindRoomId(FcrShareFragment(), roomId)
                FcrFragmentHelper.show(
                    fragmentManager.beginTransaction(), R.id.fragment_container, shareFragment
                )
            }

            //有人正在屏幕分享，并且有共享的host权 可关闭  显示分享面板
            FcrScreenShareState.OPEN_OTHER_CAN_CLOSE -> {
                showShareOrNoPermissionView(roomId, fragmentManager)
            }

            //有人正在屏幕分享，但是自己无共享的host权
            FcrScreenShareState.OPEN_OTHER_CAN_NOT_CLOSE -> {
                showShareOrNoPermissionView(roomId, fragmentManager)

            }
            //当前自己正在共享屏幕，但是没有共享的host权限
            FcrScreenShareState.OPEN_SELF_NO_HOST_PERMISSION -> {
                // ViewModelProvider returns the instance already held by the main room owner if
                // one exists; the factory is used only to create the first one.
                val viewModel = ViewModelProvider(
                    FcrViewModelOwnerProvider.getMainRoomOwner(),
                    FcrScreenShareViewModelFactory(coreEngine, roomId)
                ).get(FcrScreenShareViewModel::class.java)
                viewModel.stopLocalScreenShare()
            }

            FcrScreenShareState.CLOSE -> {
                //没人共享屏幕
                showShareOrNoPermissionView(roomId, fragmentManager)
            }
        }
    }

    private fun showShareOrNoPermissionView(roomId: String?, fragmentManger: FragmentManager) {
        // Uses the control registered for this id, with the empty string standing in for a null
        // id.
        val roomControl = FcrRoomControlManager.getRoomControl(roomId ?: "")
        // The share fragment opens only when the user may start a board or screen share and
        // nothing blocks the panel.
        if (judgmentCurrentUserCanShare(roomControl) && !judgmentCurrentUserCanNotShowSharePanel(
                roomControl
            )
        ) {
            val shareFragment = FcrFragmentHelper.bindRoomId(FcrShareFragment(), roomId)
            FcrFragmentHelper.show(
                fragmentManger.beginTransaction(), R.id.fragment_container, shareFragment
            )
        } else {
            // The block check is run again here. When it holds, the board is stopped; otherwise
            // the user simply lacks permission and the reminder fragment is shown.
            if (judgmentCurrentUserCanNotShowSharePanel(roomControl)) {
                //收回权收回白板，全局显示
                inactiveBoard(roomControl)
            } else {
                //不允许开启白板，显示无权限页面
                val noPermission =
                    FcrFragmentHelper.bindRoomId(FcrWhiteBoardNoPermissionRemindFragment(), roomId)
                FcrFragmentHelper.show(
                    fragmentManger.beginTransaction(),
                    R.id.fragment_container,
                    noPermission,
                    false
                )
            }
        }
    }

    /**
     * True only when the SHARING security payload has a "board" map whose "write" entry equals the
     * Int 1. A missing payload or board entry gives false.
     */
    fun isEditeBoardEnable(roomControl: FcrBaseRoomControl<*>?): Boolean {
        val boardSecuritySharingInfo =
            roomControl?.getPrivilegeControl()?.getSecurityInfo(FcrSecurityAction.SHARING)
        val sharing = boardSecuritySharingInfo?.info?.payload
        var boardSecurity = sharing?.get("board")
        return if (boardSecurity != null) (boardSecurity as Map<*, *>?)!!["write"] == 1 else false
    }

    /**
     * Decides the state from two facts: whether any stream in the room has a SCREEN video source,
     * and whether one of the local user's streams does.
     */
    fun currentScreenShareState(roomControl: FcrBaseRoomControl<*>?): FcrScreenShareState {
        //当前所有人分享屏幕的布尔值
        var manyPeopleCurrentShareState = false
        roomControl?.getStreamControl()?.getStreamList()?.forEach() {
            if (it.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
                manyPeopleCurrentShareState = true
            }
        }

        //当前自己分享屏幕的布尔值
        var selfCurrentShareState = false

        // The local user's streams are scanned only when the room control, the local user id and
        // that user's stream list are all present.
        if (roomControl != null && roomControl.getUserControl()?.getLocalUser()?.userId != null &&
            roomControl.getStreamControl()?.getStreamsByUserId(roomControl.getUserControl()?.getLocalUser()?.userId!!) != null
        ) {
            roomControl.getUserControl()?.getLocalUser()?.userId?.let {
                roomControl.getStreamControl()?.getStreamsByUserId(it)?.forEach {
                    if (it.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
                        selfCurrentShareState = true
                    }
                }
            }
        }

        // If no room stream is a screen source, the result is CLOSE whatever the local user's
        // stream list says.
        if (manyPeopleCurrentShareState) {
            //如果当前自己正在分享
            //关闭共享按钮暂时不用处理
            return if (selfCurrentShareState) {
                //如果当前自己有Host权，但是正在分享白板，此时不暂停分享屏幕也不需要
                // 只有当有权限共享白板并且共享了白板时候才可以
                if (isEditeBoardVisibility(roomControl) && isShareScreenBoardVisibility(
                        roomControl
                    )
                ) {
                    // Both permissions are needed, because isShareScreenBoardVisibility checks
                    // BOARD_ALLOW_WRITE and STREAM_ALLOW_START_SCREEN_SHARING. Example: board
                    // write allowed but screen sharing not allowed gives
                    // OPEN_SELF_NO_HOST_PERMISSION.
                    FcrScreenShareState.OPEN_SELF_HOST_PERMISSION
                } else {
                    FcrScreenShareState.OPEN_SELF_NO_HOST_PERMISSION
                }
            } else {
                // Someone else is sharing, and STREAM_STOP_SCREEN_SHARING alone decides whether
                // the local user may close that share.
                if (roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_STOP_SCREEN_SHARING)?.enable == true) {
                    FcrScreenShareState.OPEN_OTHER_CAN_CLOSE
                } else {
                    FcrScreenShareState.OPEN_OTHER_CAN_NOT_CLOSE

                }
            }
        } else {
            return FcrScreenShareState.CLOSE
        }
    }


    /**
     * Checks only BOARD_ALLOW_WRITE; isShareScreenBoardVisibility adds the screen-sharing flag.
     */
    fun isEditeBoardVisibility(roomControl: FcrBaseRoomControl<*>?): Boolean {
        return roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_ALLOW_WRITE)?.enable == true
    }

    /**
     * 当前允许共享屏幕时候才可以出现分享全屏的icon
     */
    fun isShareScreenBoardVisibility(roomControl: FcrBaseRoomControl<*>?): Boolean {
        return roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_ALLOW_WRITE)?.enable == true
                && roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_ALLOW_START_SCREEN_SHARING)?.enable == true
    }

    /**
     * 当前允许共享屏幕时候才可以出现分享全屏的icon
     */
    fun isPermissionStartScreenShare(roomControl: FcrBaseRoomControl<*>?): Boolean {
        // Reads STREAM_START_SCREEN_SHARING, a different action from the
        // STREAM_ALLOW_START_SCREEN_SHARING used by the other checks.
        return roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_START_SCREEN_SHARING)?.enable == true
    }

    /**
     * 白板是否开启
     */
    fun currentBoardActive(roomControl: FcrBaseRoomControl<*>?): Boolean {
        // 白板是否开启
        var isBoardActive = false
        // A null control, board control or active info counts as inactive.
        if (roomControl?.getBoardControl()?.boardActiveInfo?.isActive == true) {
            //有人开启白板
            isBoardActive = true
        }
        return isBoardActive
    }

    fun currentShareScreenOrBoardOn(roomControl: FcrBaseRoomControl<*>?): Boolean {
        // 是否有人共享屏幕
        var isShareScreenOrBoardActive: Boolean
        var isShareScreenOn = false

        // forEach returns Unit, so the comparison with null is true exactly when the stream list
        // could be reached. Screen sharing is detected by FcrVideoStream.isScreenSharing, not by
        // videoSourceType as in currentScreenShareState.
        if (roomControl?.getStreamControl()?.getStreamList()?.forEach() {
                if (FcrVideoStream.isScreenSharing(it)){
                    isShareScreenOn = true
                }

            } != null) {
            //两个中一个打开都可以使用
            isShareScreenOrBoardActive = isShareScreenOn || currentBoardActive(roomControl)
        } else {
            isShareScreenOrBoardActive = currentBoardActive(roomControl)
        }
        // Either way the result is true when a screen is shared or the board is active.
        return isShareScreenOrBoardActive
    }


    /**
     * 是否有人正在共享屏幕或共享白板
     */
    fun anyScreenShareOrBoardShare(roomControl: FcrBaseRoomControl<*>?): Boolean {
        // 是否有人共享屏幕
        var isShareScreenOrBoardActive: Boolean
        var isShareScreenOn = false

        // Same logic as currentShareScreenOrBoardOn: a reachable stream list adds the screen
        // check, and otherwise only the board state counts.
        if (roomControl?.getStreamControl()?.getStreamList()?.forEach() {
                if (FcrVideoStream.isScreenSharing(it)){
                    isShareScreenOn = true
                }

            } != null) {
            //两个中一个打开都可以使用
            isShareScreenOrBoardActive = isShareScreenOn || currentBoardActive(roomControl)
        } else {
            isShareScreenOrBoardActive = currentBoardActive(roomControl)
        }

        return isShareScreenOrBoardActive
    }

    /**
     *
     * 校验权限是否打开，如果没有红点问题  true 是都打开
     */
    fun isSecurityEnableScreenAndBoardShare(roomControl: FcrBaseRoomControl<*>?): Boolean {
        val boardSharingInfo =
            roomControl?.getPrivilegeControl()?.getSecurityInfo(FcrSecurityAction.SHARING)
        val sharing = boardSharingInfo?.info?.payload
        val boardStart = sharing?.get("board")

        // Both must hold: payload "board" is a map whose "start" equals 1, and payload "screen"
        // equals 1. Example: board start 1 with screen 0 gives false, and a missing payload gives
        // false.
        return (if (boardStart is Map<*, *>) boardStart["start"] == 1 else false)
                && (sharing?.get("screen") == 1)
    }



    /**
     * Lets participants share the screen and the whiteboard, or stops them; the callback hears the
     * server's answer.
     */
    fun setSecurityEnableScreenAndBoardShare(roomControl: FcrBaseRoomControl<*>?, enable: Boolean, callback: FcrCallback<HttpBaseRes<Any>>) {
        // With a null roomControl or privilege control no request is made and the callback is
        // never called.
        roomControl?.getPrivilegeControl()?.allowShare(enable, arrayOf(FcrTargetUserType.PARTICIPANT), callback)
    }

    /**
     * Lets participants write on the whiteboard, or stops them; the callback hears the server's
     * answer.
     */
    fun setCanEditBoard(roomControl: FcrBaseRoomControl<*>?, enable: Boolean, callback: FcrCallback<HttpBaseRes<Any>>) {
        // With a null roomControl or privilege control no request is made and the callback is
        // never called.
        roomControl?.getPrivilegeControl()?.allowWriteBoard(enable, arrayOf(FcrTargetUserType.PARTICIPANT), callback)
    }
}
