/*
 * Turns room events about screen sharing into user feedback and stops the local share when another
 * user takes sharing rights away. Three observer objects (stream, privilege and user) are
 * registered together by init and removed by release, and their handlers look up the room control
 * from FcrRoomControlManager by roomId when each event arrives. When a new share starts, the
 * stream observer shows a toast, and when a share ends it goes through shareStoppedDialog. The
 * privilege and user observers check whether the local user still owns a screen-share stream; if
 * not allowed, they call the view model's stopLocalScreenShare and then show a dialog naming the
 * operator's role.
 */
package cn.jalvilia.ui.room.share

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.video.window.share.FcrScreenShareViewModel
import cn.jalvilia.video.window.share.FcrScreenShareViewModelFactory

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize
import io.agora.core.common.log.LogX

/**
 * Holds the context used for strings, toasts and dialogs, plus the engine and room id that select
 * the room control and build the view model; it does nothing until init is called.
 */
class FcrScreenSharePresenter (
    val context: Context,
    val coreEngine: FcrCoreEngine,
    val roomId: String
){
    companion object {
        const val TAG = "FcrScreenSharePresenter"
    }

    /**
     * Created lazily, so the view model is first resolved inside an event handler;
     * ViewModelProvider gives back the same instance for repeated gets on the main room owner.
     */
    private val screenShareViewModel by lazy {
        ViewModelProvider(
            FcrViewModelOwnerProvider.getMainRoomOwner(),
            FcrScreenShareViewModelFactory(coreEngine, roomId)
        ).get(FcrScreenShareViewModel::class.java)
    }

    /**
     * Only the added and removed callbacks do work; the other overrides just pass the event on to
     * the interface defaults.
     */
    private val screenObserver = object: FcrStreamObserver{
        override fun onFirstRemoteVideoFrameRendered(
            roomId: String,
            userId: String,
            size: AgoraRteVideoSize
        ) {
            super.onFirstRemoteVideoFrameRendered(roomId, userId, size)
        }

        override fun onLocalAudioStatsUpdated(
            roomId: String,
            userId: String,
            stats: AgoraRteLocalAudioStats
        ) {
            super.onLocalAudioStatsUpdated(roomId, userId, stats)
        }

        override fun onLocalVideoStatsUpdated(
            roomId: String,
            userId: String,
            stats: AgoraRteLocalVideoStats
        ) {
            super.onLocalVideoStatsUpdated(roomId, userId, stats)
        }

        override fun onRemoteAudioStatsUpdated(
            roomId: String,
            userId: String,
            stats: AgoraRteRemoteAudioStats
        ) {
            super.onRemoteAudioStatsUpdated(roomId, userId, stats)
        }

        override fun onRemoteVideoStatsUpdated(
            roomId: String,
            userId: String,
            stats: AgoraRteRemoteVideoStats
        ) {
            super.onRemoteVideoStatsUpdated(roomId, userId, stats)
        }

        override fun onStreamVolumeIndicationUpdated(
            roomId: String,
            userId: String,
            volume: Int
        ) {
            super.onStreamVolumeIndicationUpdated(roomId, userId, volume)
        }

        override fun onStreamsUpdated(roomId: String, stream: List<AgoraRteStreamEvent>) {
            super.onStreamsUpdated(roomId, stream)
        }

        // Each added stream is checked on its own, so a batch of two screen-share streams from
        // other users shows two toasts.
        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                if (FcrVideoStream.isScreenSharing(it.modifiedStream)) {
                    LogX.i(TAG, "onStreamAdded: screenSharing")
                    // Toast提示
                    val roomControl = FcrRoomControlManager.getRoomControl(roomId)
                    val localUserId = roomControl?.getUserControl()?.getLocalUser()?.userId
                    // If the room control or local user cannot be found, localUserId is null, so
                    // any owner with a non-null id counts as someone else and the toast still
                    // appears.
                    if (localUserId != it.modifiedStream.owner.userId) {
                        val operatorUserName = it.modifiedStream.owner.userName
                        // The toast text is the owner's user name, a space, then the localized
                        // start text.
                        val tips = "$operatorUserName ${context.getString(R.string.fmt_screenshare_start)}"
                        FcrToast.normal(tips)
                    }
                }
            }
        }

        // Every removed screen-share stream goes to shareStoppedDialog with the event's operator;
        // that method decides whether a dialog is needed beyond the toast.
        override fun onStreamsRemoved(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            event.forEach { streamEvent ->
                if (FcrVideoStream.isScreenSharing(streamEvent.modifiedStream)) {
                    shareStoppedDialog(streamEvent.operatorUser, streamEvent.modifiedStream)
                }
            }
        }
    }

    /**
     * Registration only happens if the room control exists at this moment; nothing here retries
     * later, so calling init before the room is available leaves the presenter deaf.
     */
    fun init(){
        FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.addObserver(screenObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.addObserver(privilegeObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userControlObserver)
    }

    /**
     * Removal passes the same observer instances that init added, which is why the observers are
     * stored as fields rather than built per call.
     */
    fun release(){
        FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.removeObserver(screenObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.removeObserver(privilegeObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userControlObserver)
    }

    private fun isScreenSharingMine(stream: AgoraRteStreamInfo): Boolean {
        // Despite its name, localUserId here holds the stream owner's id, which is compared with
        // the actual local user's id.
        val localUserId = stream.owner.userId
        val roomControl = FcrRoomControlManager.getRoomControl(roomId)
        if (localUserId == roomControl?.getUserControl()?.getLocalUser()?.userId) { //自己的屏幕分享流
            return true
        } else {
            return false
        }
    }

    private val privilegeObserver = object: FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {
            super.onLocalUserPermissionInfoAdded(roomId, event)
        }

        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            super.onSecurityInfoUpdated(roomId, event)
            LogX.i(TAG, "onSecurityInfoUpdated: $event")
            // event.securityInfo.info.payload 为 {"screen" to 0}
            val roomControl = FcrRoomControlManager.getRoomControl(roomId)
            val localUser = roomControl?.getUserControl()?.getLocalUser()
            // All four conditions must hold: sharing security turned off, the local user is
            // neither host nor cohost, and the local user owns a screen-share stream. A null local
            // user passes both role checks because null differs from each role.
            if (!event.securityInfo.enable && event.securityInfo.info.action == FcrSecurityAction.SHARING &&
                localUser?.role != AgoraRteRole.HOST && localUser?.role != AgoraRteRole.COHOST &&
                anySelfScreenShareStream()) {
                val payload = event.securityInfo.info.payload
                // The screen value is accepted as either the Int 0 or the Double 0.0; any other
                // value, or a missing payload, skips the stop.
                if (payload != null && (payload["screen"] == 0 || payload["screen"] == 0.0)) {
                    LogX.i(TAG, "STREAM_START_SCREEN_SHARING: del    ${event.operatorUser?.role}")
                    // The role text defaults to host and switches only for a cohost operator, so a
                    // null operator or any other role is reported as host.
                    var role = context.getString(R.string.fmt_role_host)
                    if (event.operatorUser?.role == AgoraRteRole.COHOST) {
                        role = context.getString(R.string.fmt_role_cohost)
                    }
                    val hint = context.getString(R.string.fmt_settings_tips_sharingprohibited)
                    val message = String.format(hint, role)
                    val tips = " ${message}"
                    // The local share is stopped before the dialog is built, so the dialog reports
                    // a share that has already ended.
                    screenShareViewModel.stopLocalScreenShare()
                    FcrUIDialogBuilder(context)
                        .title(context.resources.getString(R.string.fmt_screenshare_whiteboard_tips_stoppedboard))
                        .message(tips)
                        .singleBtnMode(true)
                        .secondButtonText(context.resources.getString(R.string.fmt_screenshare_whiteboard_button_gotit))
                        .build().show()
                }
            }
        }

        override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {
            super.onLocalUserPermissionInfoDeleted(roomId, event)
            // 收回本地用户的 STREAM_START_SCREEN_SHARING 权限的时候
            event.permissionInfo.forEach {
                // The return leaves the whole callback, so several matching permission entries in
                // one event trigger only a single check.
                if (it.info?.action == FcrPermissionAction.STREAM_START_SCREEN_SHARING) {
                    checkAndStopScreenSharing(event.operatorUser)
                    return
                }
            }
        }

        private fun checkAndStopScreenSharing(operatorUser: AgoraBaseUserInfo?) {
            // Without a known operator there is no one to name, so nothing is stopped or shown.
            if (operatorUser == null) return

            val roomControl = FcrRoomControlManager.getRoomControl(roomId)
            val streamList = roomControl?.getStreamControl()?.getStreamList()
            // Only the first screen-sharing stream in the list is taken, and it is acted on only
            // if the local user owns it.
            val myScreenShareStream = streamList
                ?.firstOrNull {
                    FcrVideoStream.isScreenSharing(it)
                }

            myScreenShareStream?.takeIf {
                isScreenSharingMine(it)
            }?.let {
                screenShareViewModel.stopLocalScreenShare()
                // shareStoppedDialog then shows the stopped toast and, because the operator is
                // someone else here, the dialog naming them.
                shareStoppedDialog(operatorUser, it)
            }
        }
    }

    /**
     * The stopped toast is always shown. The dialog appears only when the operator is not the
     * local user and the stream is the local user's. For example, if a host ends a participant's
     * share, the participant gets the toast plus the host dialog; if the participant stops it
     * themselves, only the toast appears.
     */
    private fun shareStoppedDialog(operatorUser: AgoraBaseUserInfo?,stream: AgoraRteStreamInfo) {
        FcrToast.normal(
            text = context.getString(R.string.fmt_screenshare_whiteboard_tips_stopped)
        )

        if (operatorUser?.userId != FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId
            && isScreenSharingMine(stream)) { //别人停止了自己的屏幕分享流时，弹窗提示用户是谁停止了分享
            LogX.i(TAG, "role: ${operatorUser?.role}")

            // A null operator can still pass the check above, since null differs from the local
            // id; in that case only the toast is shown.
            operatorUser?.let {
                var text = ""
                // Host and cohost use formatted resources that take the user name; participant
                // prefixes the name to a fixed text; UNKONW omits the name. Any other role leaves
                // text empty and is logged below instead.
                when (it.role) {
                    AgoraRteRole.HOST -> text = context.getString(
                        R.string.fmt_whiteboard_dialog_share_stopped_message_host,
                        it.userName
                    )

                    AgoraRteRole.COHOST -> text = context.getString(
                        R.string.fmt_whiteboard_dialog_share_stopped_message_cohost,
                        it.userName
                    )
                    AgoraRteRole.PARTICIPANT -> text =
                        "${it.userName} ${context.getString(R.string.fmt_screenshare_stop_your_share)}"
                    AgoraRteRole.UNKONW -> text =
                        " ${context.getString(R.string.fmt_screenshare_stop_your_share)}"
                    else -> {
                    }
                }

                if (text.isNotEmpty()) {
                    FcrUIDialogBuilder(context)
                        .title(context.resources.getString(R.string.fmt_screenshare_whiteboard_tips_stoppedboard))
                        .message(text)
                        .singleBtnMode(true)
                        .secondButtonText(context.resources.getString(R.string.fmt_screenshare_whiteboard_button_gotit))
                        .build().show()
                } else {
                    LogX.i(TAG, "未处理  操作角色为: ${it.role}")
                }
            }
        } else {
            LogX.i(TAG, "自己操作的屏幕分享，不弹提示；不是自己的流被移除，不弹窗口提示")
        }
    }

    /**
     * Reacts when the local user's own info changes in a way that removes the start-screen-share
     * permission, stopping every screen-share stream the local user owns.
     */
    private val userControlObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(
            roomId: String,
            event: AgoraUserUpdatedEvent,
        ) {
            // A missing room control, user control or local user ends the handler quietly.
            val roomControl =  FcrRoomControlManager.getRoomControl(roomId) ?: return
            val userControl = roomControl.getUserControl() ?: return
            val localUser = userControl.getLocalUser() ?:return

            event.modifiedUser.forEach {
                if (localUser.userId == it.userId) { //只关注本地用户的属性变更
                    // The permission decision is delegated to FcrMainRoomSharePermissionUtils for
                    // this room control; only a negative result leads on to the stream scan.
                    if (!FcrMainRoomSharePermissionUtils.isPermissionStartScreenShare(roomControl)) { //收回允许分享权限的人
                        LogX.i(TAG, "onUserInfoUpdated : event: $event")
                        roomControl.getStreamControl()?.getStreamList()?.forEach {
                            if (FcrVideoStream.isScreenSharing(it)) {
                                val ownerUserId = it.owner.userId
                                val roomControl = FcrRoomControlManager.getRoomControl(roomId)
                                val userId = roomControl?.getUserControl()?.getLocalUser()?.userId
                                // Each matching local screen-share stream triggers its own stop
                                // call and dialog, so owning two such streams would show two
                                // dialogs.
                                if (ownerUserId == userId) {
                                    //需要停止
                                    LogX.i(TAG, "需要停止")
                                    // Uses the same rule as the security handler: host unless the
                                    // operator is a cohost.
                                    var operatorRole = context.getString(R.string.fmt_role_host)
                                    if (event.operatorUser?.role == AgoraRteRole.COHOST) {
                                        operatorRole = context.getString(R.string.fmt_role_cohost)
                                    }
                                    val hint =
                                        context.getString(R.string.fmt_settings_tips_sharingprohibited)
                                    val message = String.format(hint, operatorRole)
                                    val tips = " $message"
                                    screenShareViewModel.stopLocalScreenShare()
                                    FcrUIDialogBuilder(context)
                                        .title(context.resources.getString(R.string.fmt_screenshare_whiteboard_tips_stoppedboard))
                                        .message(tips)
                                        .singleBtnMode(true)
                                        .secondButtonText(context.resources.getString(R.string.fmt_screenshare_whiteboard_button_gotit))
                                        .build().show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first screen-share stream owned by the local user; with no room control,
     * stream control or stream list it returns false.
     */
    private fun anySelfScreenShareStream(): Boolean {
        FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.getStreamList()?.forEach {
            if (FcrVideoStream.isScreenSharing(it) && isScreenSharingMine(it)) {
                return true
            }
        }
        return false
    }
}
