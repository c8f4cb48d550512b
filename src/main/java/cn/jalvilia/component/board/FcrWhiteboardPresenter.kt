/*
 * Drives the whiteboard for one room inside an activity: it opens or closes the room's board
 * control in response to board, user and privilege events, keeps the board background and edit
 * mode in step with the shared view model, and tells the local user by toast or dialog when a
 * share starts or is stopped. init must run first, because it fetches the view model that the
 * callbacks use and only then registers the three observers; release undoes that registration. The
 * board owner's id is cached between onActive and onInactive so the stop notice can tell whether
 * the local user's own share ended. Each control is looked up again by roomId on every use, so a
 * step does nothing once that lookup returns null.
 */
package cn.jalvilia.component.board

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionUtils

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.log.LogX

/**
 * activity supplies strings, colors and dialog hosts; coreEngine is used only to obtain the view
 * model in init; roomId keys every room control lookup.
 */
class FcrWhiteboardPresenter constructor(
    val activity: FragmentActivity, val coreEngine: FcrCoreEngine, val roomId: String
) {

    /**
     * Assigned in init; the observers and startBoardSharing read it, so any of them running before
     * init would throw UninitializedPropertyAccessException.
     */
    private lateinit var whiteboardViewModel: FcrWhiteboardViewModel

    /**
     * Any exception from parseColor is caught by runCatching and replaced by the white background
     * resource color; a valid string such as "#FF0000" yields 0xFFFF0000.
     */
    private fun fromRGBString(rgb: String?): Int {
        val c = kotlin.runCatching { Color.parseColor(rgb) }
        return if (c.isSuccess) c.getOrDefault(0)
        else ContextCompat.getColor(activity, R.color.fcr_whiteboard_bg_white)
    }

    /**
     * Board callbacks: opening, closing, reconnecting, background color changes and board errors.
     */
    private val boardRoomObserver = object : FcrWhiteboardObserver() {
        // The board is opened before the owner is cached, and the toast appears only when the
        // local user is not the owner; a null operator leaves just the leading space before the
        // message.
        override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {
            this@FcrWhiteboardPresenter.startBoardSharing(true)
            boardRoomOwnerId = ownerId
            if (this@FcrWhiteboardPresenter.localUserId() != boardRoomOwnerId) {
                FcrToast.normal(
                    (operatorUser?.userName ?: "") + " " + activity.getString(R.string.fmt_screenshare_start)
                )
            }
        }

        override fun onInactive(reason: FcrBoardInactiveReason, operatorUser: AgoraBaseUserInfo?) {
            this@FcrWhiteboardPresenter.startBoardSharing(false)
            checkAndShowBoardShareStopped(reason, operatorUser)
            // Cleared only after checkAndShowBoardShareStopped has used the old owner id to choose
            // between a toast and a dialog.
            boardRoomOwnerId = ""
        }

        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            super.onConnectionStateUpdated(state)
            // On each reconnect the background is reapplied from the board control's stored color,
            // falling back to white when that color is null or cannot be parsed.
            if (state == AgoraRteConnectionState.CONNECTED) {
                FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.mainWindow?.setBackgroundColor(
                    this@FcrWhiteboardPresenter.fromRGBString(
                        FcrRoomControlManager.getRoomControl(
                            roomId
                        )?.getBoardControl()?.backgroundColor
                    )
                )
                // A pending edit request is consumed once: the flag is cleared before edit mode is
                // turned on, so a later reconnect does not turn it on again.
                if (whiteboardViewModel.pendingEdit) {
                    whiteboardViewModel.pendingEdit = false
                    whiteboardViewModel.setBoardEditMode(true)
                }
            }
        }

        override fun onBackgroundColorUpdated(color: String, operatorUser: AgoraBaseUserInfo?) {
            super.onBackgroundColorUpdated(color, operatorUser)
            FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.mainWindow?.setBackgroundColor(
                this@FcrWhiteboardPresenter.fromRGBString(color)
            )
        }

        // Cancel only dismisses the dialog; nothing else happens until the user picks Retry.
        override fun onBoardError(code: Int, message: String) {
            FcrUIDialogBuilder(activity).title(activity.getString(R.string.fcr_board)).message(message)
                .secondButtonText(activity.getString(R.string.fcr_button_retry))
                .secondButtonClick {
                    // Only a 401 error refreshes the token before the retry; every other code
                    // simply reopens the board, which also reapplies a pending edit preset.
                    if (code == 401) {
                        FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.fetchToken()
                    }
                    this@FcrWhiteboardPresenter.startBoardSharing(true)

                }.firstButtonText(activity.getString(R.string.fmt_popup_button_cancel)).firstButtonClick {

                }.build().show()
        }

    }

    /**
     * Privilege callbacks: a security change that stops sharing, and the loss of board write
     * permission.
     */
    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String, event: FcrPermissionInfoAddedEvent
        ) {
            super.onLocalUserPermissionInfoAdded(roomId, event)
        }

        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            super.onSecurityInfoUpdated(roomId, event)
            LogX.i("FcrScreenSharePresenter", "onSecurityInfoUpdated: $event")
            event.securityInfo?.let {
                // Continues only when a SHARING security rule has been disabled and the board is
                // currently active.
                if (!it.enable && it.info.action == FcrSecurityAction.SHARING) {
                    FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.boardActiveInfo?.let { activeInfo ->
                        if (activeInfo.isActive) {   //board 共享中
                            it.info.payload?.let { payload ->
                                if (payload["board"] == 0 || payload["board"] == 0.0) {
                                    LogX.i("FcrScreenSharePresenter", "SHARING: del    ${event.operatorUser?.role}")
                                    // Any operator whose role is not COHOST, including a null
                                    // operator, is named as host.
                                    val roleName = if (event.operatorUser?.role == AgoraRteRole.COHOST) activity.getString(
                                        R.string.fmt_role_cohost
                                    ) else activity.getString(R.string.fmt_role_host)
                                    val message =
                                        " " + String.format(activity.getString(R.string.fmt_settings_tips_sharingprohibited), roleName)
                                    // Only a dialog is shown here; this callback does not close
                                    // the board itself.
                                    this@FcrWhiteboardPresenter.showStopDialog(message)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String, event: FcrPermissionInfoDeletedEvent
        ) {
            // Edit mode is turned off once however many deleted entries are BOARD_WRITE; a null
            // list or no match leaves it unchanged.
            event.permissionInfo?.firstOrNull {
                it.info?.action == FcrPermissionAction.BOARD_WRITE
            }?.let {
                whiteboardViewModel.setBoardEditMode(false)
            }
        }
    }

    /**
     * User callback that stops the local board when the local user loses the right to start a
     * share.
     */
    private val userControlObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // Returns early when the room control for the event's room is gone.
            val roomControl = FcrRoomControlManager.getRoomControl(roomId) ?: return
            roomControl.getUserControl()?.getLocalUser()?.let { localUser ->
                for (info in event.modifiedUser) {
                    // Acts only on entries for the local user, and only when that user can no
                    // longer start a share while a board is active; for example, a cohost revoking
                    // the permission during the local user's board share closes the board and
                    // names the cohost role.
                    if (localUser.userId == info.userId
                        && !FcrMainRoomSharePermissionUtils.isPermissionStartScreenShare(roomControl)
                        && FcrMainRoomSharePermissionUtils.currentBoardActive(roomControl)
                    ) {
                        LogX.i("FcrScreenSharePresenter", "onUserInfoUpdated : event: $event")
                        if (!FcrMainRoomSharePermissionUtils.isPermissionStartScreenShare(roomControl)) {
                            LogX.i("FcrScreenSharePresenter", "需要停止")
                            val roleName = if (event.operatorUser?.role == AgoraRteRole.COHOST) activity.getString(
                                R.string.fmt_role_cohost
                            ) else activity.getString(R.string.fmt_role_host)
                            // The board is made inactive before the dialog is built, so the dialog
                            // only informs and does not ask.
                            FcrMainRoomSharePermissionUtils.inactiveBoard(roomControl)
                            val message =
                                " " + String.format(activity.getString(R.string.fmt_settings_tips_sharingprohibited), roleName)
                            FcrUIDialogBuilder(activity)
                                .title(activity.resources.getString(R.string.fmt_screenshare_whiteboard_tips_stoppedboard))
                                .message(message).singleBtnMode(true)
                                .secondButtonText(activity.resources.getString(R.string.fmt_screenshare_whiteboard_button_gotit))
                                .build().show()
                        }
                    }
                }
            }
        }
    }


    /**
     * Also false when the room control, board control or active info is missing.
     */
    private fun isBoardActive(): Boolean {
        return FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.boardActiveInfo?.isActive == true
    }

    /**
     * On open, the view model's edit mode is preset only if an edit is pending; on close it is
     * always preset off, so a reopened board starts read only unless an edit is pending again.
     */
    private fun startBoardSharing(startBoardSharing: Boolean) {
        if (startBoardSharing) FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.open()
        else FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.close()
        if (startBoardSharing) {
            if (whiteboardViewModel.pendingEdit) {
                whiteboardViewModel.presetEditMode(true)
            }
        } else {
            whiteboardViewModel.presetEditMode(false)
        }
    }

    /**
     * Picks a toast or a dialog from the reason, the cached owner and the operator; a toast means
     * the local user was not the owner or stopped the share themselves.
     */
    private fun checkAndShowBoardShareStopped(
        reason: FcrBoardInactiveReason, operatorUser: AgoraBaseUserInfo?
    ) {
        LogX.i("FcrScreenSharePresenter", "checkAndShowBoardShareStopped  reason:${reason}  operatorUser:${operatorUser}")
        when (reason) {
            // Seizure: for example, owner and local user u1 seized by u2 with role COHOST leads to
            // the cohost dialog naming u2, while u1 seizing their own board gets a toast.
            FcrBoardInactiveReason.SEIZE -> {
                if (localUserId() != boardRoomOwnerId) {
                    LogX.d("FcrScreenSharePresenter", "白板不是自己发起的，不弹出提示框")
                    FcrToast.normal(R.string.fmt_screenshare_whiteboard_tips_stopped)
                    return
                }
                if (localUserId() == operatorUser?.userId) {
                    LogX.d("FcrScreenSharePresenter", "自己抢占，不弹出提示框")
                    FcrToast.normal(R.string.fmt_screenshare_whiteboard_tips_stopped)
                    return
                }
                // Roles outside HOST, COHOST and PARTICIPANT are only logged, so the owner sees no
                // notice at all.
                when (operatorUser?.role) {
                    AgoraRteRole.HOST -> {
                        this@FcrWhiteboardPresenter.showStopDialog(
                            activity.getString(
                                R.string.fmt_whiteboard_dialog_share_stopped_message_host,
                                operatorUser?.userName
                            )
                        )
                    }

                    AgoraRteRole.COHOST -> {
                        this@FcrWhiteboardPresenter.showStopDialog(
                            activity.getString(
                                R.string.fmt_whiteboard_dialog_share_stopped_message_cohost,
                                operatorUser?.userName
                            )
                        )
                    }

                    AgoraRteRole.PARTICIPANT -> {
                        this@FcrWhiteboardPresenter.showStopDialog(
                            operatorUser?.userName + " " + activity.getString(
                                R.string.fmt_screenshare_stop_your_share
                            )
                        )
                    }

                    else -> {
                        LogX.i("未处理 $operatorUser")
                    }
                }
            }

            // Closure by someone else of the local user's own board opens the dedicated stopped
            // dialog; for example, host u2 closing u1's board shows the host message naming u2,
            // and anything else gets a toast.
            FcrBoardInactiveReason.CLOSE -> {
                if (operatorUser?.userId != localUserId() && boardRoomOwnerId == localUserId()) {
                    val dialog = FcrWhiteboardStoppedDialog(activity)
                    dialog.setMessage(
                        when (operatorUser?.role) {
                            AgoraRteRole.HOST -> {
                                activity.getString(
                                    R.string.fmt_whiteboard_dialog_share_stopped_message_host,
                                    operatorUser?.userName
                                )
                            }

                            AgoraRteRole.COHOST -> {
                                activity.getString(
                                    R.string.fmt_whiteboard_dialog_share_stopped_message_cohost,
                                    operatorUser?.userName
                                )
                            }

                            else -> {
                                operatorUser?.userName + " " + activity.getString(
                                    R.string.fmt_screenshare_stop_your_share
                                )
                            }
                        }
                    )
                    dialog.show()
                } else {
                    FcrToast.normal(R.string.fmt_screenshare_whiteboard_tips_stopped)
                }
            }

            // When permission is reclaimed, only the owner gets a dialog, worded by the operator's
            // role; other roles are only logged.
            FcrBoardInactiveReason.PERMISSION_RECLAIMED -> {
                LogX.i("权限被收回")
                if (this@FcrWhiteboardPresenter.localUserId() == boardRoomOwnerId) {
                    LogX.d("FcrScreenSharePresenter", "白板是自己发起的，")
                    when (operatorUser?.role) {
                        AgoraRteRole.HOST -> this@FcrWhiteboardPresenter.showStopDialog(
                            String.format(
                                activity.getString(R.string.fmt_settings_tips_sharingprohibited),
                                activity.getString(R.string.fmt_role_host)
                            )
                        )

                        AgoraRteRole.COHOST -> this@FcrWhiteboardPresenter.showStopDialog(
                            String.format(
                                activity.getString(R.string.fmt_settings_tips_sharingprohibited),
                                activity.getString(R.string.fmt_role_cohost)
                            )
                        )

                        else -> {
                            LogX.i("未处理 $operatorUser")
                        }
                    }
                } else FcrToast.normal(R.string.fmt_screenshare_whiteboard_tips_stopped)
            }

            // A timeout always gets a toast, whoever owned the board; any remaining reason shows
            // nothing.
            FcrBoardInactiveReason.TIMEOUT -> FcrToast.normal(R.string.fmt_screenshare_whiteboard_tips_stopped)
            else -> {}
        }
    }

    /**
     * Single button dialog with the shared stopped title and a got it button; the caller supplies
     * the whole message.
     */
    private fun showStopDialog(message: String) {
        val dialog = FcrUIDialog(activity)
        dialog.setSingleBtnMode(true)
        dialog.setTitle(activity.getString(R.string.fmt_screenshare_whiteboard_tips_stoppedboard))
        dialog.setMessage(message)
        dialog.setSecondButtonText(activity.getString(R.string.fmt_screenshare_whiteboard_button_gotit))
        dialog.show()
    }

    /**
     * Empty while no active board is known; set in onActive and in init, cleared in onInactive.
     */
    private var boardRoomOwnerId = ""

    /**
     * The view model is fetched before any observer is registered so callbacks never find it
     * unset.
     */
    fun init(owner: ViewModelStoreOwner) {
        whiteboardViewModel = FcrViewModelUtil.getWhiteboardViewModel(owner, coreEngine)
        FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.addObserver(boardRoomObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userControlObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.addObserver(privilegeObserver)
        // A board that is already active when the presenter starts is opened and its owner cached,
        // since onActive would not report it.
        if (isBoardActive()) {
            this@FcrWhiteboardPresenter.startBoardSharing(true)
            boardRoomOwnerId = FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.boardActiveInfo?.ownerUserId ?: ""
        }
    }

    /**
     * The observer is removed before the board control is released. The calls do nothing when the
     * room control is absent.
     */
    fun release() {
        // Each removal mirrors one addObserver in init on the same control type, passing the same
        // observer instance.
        FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.removeObserver(boardRoomObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userControlObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.removeObserver(privilegeObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.release()
    }

    /**
     * Null when the room control, user control or local user is missing; a null never equals the
     * non-null cached owner id.
     */
    private fun localUserId() = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId

}
