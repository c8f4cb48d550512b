/*
 * Reacts to room events on behalf of the local user. setup registers observers for room state,
 * room sessions, peer sessions, users, privileges and streams, and cleanData removes them, so the
 * two calls must be paired and setup must come first. A request to open the camera or microphone
 * is accepted at once when the local user already has that media open. Otherwise a dialog is
 * shown, and its handler answers through responsePeerSession or responseRoomSession. Cached
 * streams and user info keep the previous state, so later events can be compared with it to choose
 * a toast.
 */
package cn.jalvilia.component.members

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.leave.FcrUILeaveConfirmDialog
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.scene.provider.FcrUIInterpretationProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.utils.getLocalUserId
import cn.jalvilia.utils.isWaitingRoomPrivilege

import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.observer.FcrPeerSessionObserver
import io.agora.agoracore.core2.control.observer.FcrRoomSessionObserver
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraMediaState
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

/**
 * activity supplies the strings and hosts the dialogs and toasts; provider supplies the engine and
 * the room controls that every observer and response call goes through.
 */
class FcrMembersSettingActionPresenter(val activity: FragmentActivity, val provider: IUIProvider, val roomId: String) {

    companion object {
        private const val tag = "FcrMembersSettingActionPresenter"

        /**
         * Matched against FcrSession.sessionKey by the peer-session observer to choose between the
         * camera and microphone branches.
         */
        private const val kPeerSessionOpenCamera: String = "REQUEST_OPEN_CAMERA"
        private const val kPeerSessionOpenMic = "REQUEST_OPEN_MICROPHONE"

        /**
         * Has the same text as kPeerSessionOpenMic; the two requests are told apart only by which
         * observer delivers the session, not by the key.
         */
        private const val kRoomSessionOpenMic = "REQUEST_OPEN_MICROPHONE"
    }

    /**
     * Stays "" until setup finds a local user. Every stream filter and the room-session sender
     * check compare against this value.
     */
    internal var localUserId: String = ""

    /**
     * Holds the local user's streams, seeded in setup and kept current by streamObserver.
     * onStreamsUpdated reads it as the state before an update, so it must be refreshed only after
     * that comparison.
     */
    private val streams: MutableList<AgoraRteStreamInfo> = mutableListOf()
    /**
     * Non-null while a camera request dialog is open; further camera requests are routed into it
     * instead of opening a second dialog.
     */
    internal var applyVideoDialog: FcrUIMemberApplyVideoDialog? = null
    /**
     * One field serves both the peer and the room microphone paths; applyAudioDialogFromRoom
     * records which path owns the current dialog.
     */
    internal var applyAudioDialog: FcrUIMemberApplyAudioDialog? = null
    // True when applyAudioDialog was created by the room-session mic path
    private var applyAudioDialogFromRoom = false

    // Ids of sessions already handled, so a repeated delivery is ignored
    private val receivedSessions: MutableList<String> = mutableListOf()
    /**
     * Returns true only when the room's stream data shows a camera-enabled stream for the local
     * user and the device camera reports OPEN. A missing room control or stream control returns
     * false, which sends the request on to the dialog.
     */
    private fun isLocalVideoStreamPrivilegeOpen(): Boolean {
        val streamControl = (provider.getBaseRoomControl() ?: return false).getStreamControl() ?: return false
        // A null stream list counts as not open.
        val isAnyOpend = streamControl.getStreamsByUserId(localUserId)?.any { it.isCameraVideoEnable() } ?: false
        val isLocalVideoStreamOpend = provider.getEngine().getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN
        return isAnyOpend && isLocalVideoStreamOpend
    }

    /**
     * Same two-part test as the video check, using mic-enabled streams and the MICROPHONE device
     * state.
     */
    private fun isLocalAudioStreamPrivilegeOpen(): Boolean {
        val streamControl = (provider.getBaseRoomControl() ?: return false).getStreamControl() ?: return false
        val isAnyOpend = streamControl.getStreamsByUserId(localUserId)?.any { it.isMicAudioEnable() } ?: false
        val isLocalAudioStreamOpend = provider.getEngine().getMobileMediaControl().getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.OPEN
        return isAnyOpend && isLocalAudioStreamOpend
    }

    /**
     * Handles one-to-one requests sent to the local user: the camera key and the microphone key
     * each get their own dialog flow.
     */
    private val peerSessionObserver = object : FcrPeerSessionObserver() {
        override fun onPeerSessionReceived(session: FcrSession) {
            // The id is recorded before any branch runs, so a session that ends in updateSession
            // or an auto-accept is also ignored on a repeat delivery.
            if (receivedSessions.contains(session.sessionId)) return
            receivedSessions.add(session.sessionId)
            when (session.sessionKey) {
                kPeerSessionOpenCamera -> {
                    // The camera is already open, so the request is accepted with no callback and
                    // no dialog is shown.
                    if (isLocalVideoStreamPrivilegeOpen()) {
                        responsePeerSession(session, true)
                    } else {
                        // A dialog already showing is handed the newer session and nothing else is
                        // opened.
                        if (applyVideoDialog != null) {
                            applyVideoDialog?.updateSession(session)
                            return
                        }
                        // The reply's result opens the camera when accepted, then dismisses and
                        // clears the field, so a later request opens a fresh dialog.
                        applyVideoDialog =
                            FcrUIMemberApplyVideoDialog(activity, session, PeerSessionVideoHandler(this@FcrMembersSettingActionPresenter))
                        // init is called before show on each new dialog.
                        applyVideoDialog?.init()
                        applyVideoDialog?.show()
                    }
                }

                kPeerSessionOpenMic -> {
                    if (isLocalAudioStreamPrivilegeOpen()) {
                        responsePeerSession(session, true)
                    } else {
                        // This dialog field is shared with the room-session mic path. A dialog
                        // that path opened is closed and replaced, so the reply goes through the
                        // response function of the path that sent the request.
                        if (applyAudioDialog != null && !applyAudioDialogFromRoom) {
                            applyAudioDialog?.updateSession(session)
                            return
                        }
                        // Closes a dialog opened by the room path, if any; when the field is null
                        // this call does nothing.
                        applyAudioDialog?.dismiss()
                        // Reset before the new dialog is stored, so the next peer request takes
                        // the reuse branch above.
                        applyAudioDialogFromRoom = false
                        applyAudioDialog =
                            FcrUIMemberApplyAudioDialog(activity, session, PeerSessionAudioHandler(this@FcrMembersSettingActionPresenter))
                        applyAudioDialog?.init()
                        applyAudioDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Handles room-wide microphone requests with the same accept-or-dialog logic as the peer path,
     * answering through responseRoomSession.
     */
    private val roomSessionObserver: FcrRoomSessionObserver = object : FcrRoomSessionObserver() {

        override fun onRoomSessionReceived(session: FcrSession) {
            if (receivedSessions.contains(session.sessionId)) return
            receivedSessions.add(session.sessionId)

            when (session.sessionKey) {
                kRoomSessionOpenMic -> {
                    // Requests sent by the local user are ignored here. The id was already
                    // recorded above, so a repeat delivery of that request is also dropped.
                    if (session.senderId == localUserId) return
                    if (isLocalAudioStreamPrivilegeOpen()) {
                        responseRoomSession(session, true)
                    } else {
                        // Reuse happens only when the room path owns the dialog; a peer-path
                        // dialog is dismissed and replaced below.
                        if (applyAudioDialog != null && applyAudioDialogFromRoom) {
                            applyAudioDialog?.updateSession(session)
                            return
                        }
                        applyAudioDialog?.dismiss()
                        applyAudioDialogFromRoom = true
                        applyAudioDialog =
                            FcrUIMemberApplyAudioDialog(activity, session, RoomSessionHandler(this@FcrMembersSettingActionPresenter))
                        applyAudioDialog?.init()
                        applyAudioDialog?.show()
                    }
                }
            }
        }

    }

    /**
     * Maps userId to the last known info. It is seeded in setup and updated on join, leave and
     * role change, and onUserInfoUpdated reads the previous role from it.
     */
    private val userMap = mutableMapOf<String, AgoraBaseUserInfo>()

    private val baseObserver = object : FcrBaseRoomObserver {
        override fun onRoomStateUpdated(roomId: String, roomState: FcrRoomState) {
            // No dialog is opened for an activity that is already finishing.
            if (activity.isFinishing) return
            when (roomState) {
                FcrRoomState.CLOSED -> {
                    // Falls back to "" when room info is missing.
                    FcrRoomControlManager.remove(provider.getBaseRoomControl()?.getRoomInfo()?.roomId ?: "")
                    // The room entry is removed from FcrRoomControlManager before the dialog is
                    // shown, so the removal does not wait for the user to confirm.
                    FcrUILeaveConfirmDialog(
                        activity,
                        activity.getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_end_title),
                        activity.getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_end_info),
                        BaseObserverRoomStateExit,
                    ).show()
                }

                else -> {}
            }
        }

        override fun onJoinRoomSuccess(roomId: String) {
        }
    }

    private val userObserver = object : FcrUserObserver() {

        // A user who joins again overwrites the earlier entry under the same id.
        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            events.forEach {
                userMap[it.modifiedUser.userId] = it.modifiedUser
            }
        }

        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            events.forEach {
                userMap.remove(it.modifiedUser.userId)
                // When the departing user is the pinned speaker of this room, the pin is cleared
                // so it does not name someone who has left.
                FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.let { pin ->
                    if (pin.pinUserId == it.modifiedUser.userId) {
                        FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.let { pin ->
                            pin.pinUserId = null
                        }
                    }
                }
            }
        }

        // Only role changes are handled. Each modified user's new role is compared with the role
        // stored in userMap to choose among host, co-host and revoke toasts.
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            if (event.reason != AgoraUserUpdatedReason.ROLE) return
            // The local id is read from the engine config here, not from localUserId.
            val userId = provider.getEngine().config.userId
            event.modifiedUser.forEach {
                // Read before the map is overwritten at the end of the loop, because the revoke
                // case depends on the old role.
                val oldUser = userMap[it.userId]
                // A new host gets the "mine" message when that host is the local user, otherwise a
                // message with the user's name.
                if (it.role == AgoraRteRole.HOST) {
                    val toast =
                        if (it.userId == userId) activity.getString(
                            R.string.fmt_attendies_tips_mine_new_host,
                            it.userName
                        )
                        else activity.getString(
                            R.string.fmt_attendies_tips_new_host,
                            it.userName
                        )
                    FcrToast.info(toast)
                } else if (it.role == AgoraRteRole.COHOST) {
                    if (it.userId == userId) {
                        FcrToast.info(R.string.fmt_attendies_tips_mine_new_co_host)
                    } else {
                        FcrToast.normal(
                            activity.getString(
                                R.string.fmt_attendies_tips_new_co_host,
                                it.userName
                            )
                        )
                    }
                } else if (oldUser?.role == AgoraRteRole.COHOST) {
                    if (event.operatorUser?.userId == userId) {
                        FcrToast.normal(
                            activity.getString(
                                R.string.fmt_attendies_tips_invoke_co_host,
                                it.userName
                            )
                        )
                    } else if (it.userId == userId) {
                        FcrToast.alarm(R.string.fmt_attendies_tips_revoke_co_host)
                    } else {
                        FcrToast.normal(
                            activity.getString(
                                R.string.fmt_attendies_tips_not_co_host,
                                it.userName
                            )
                        )
                    }
                }
                // Stored after the toasts, so the next role event for this user compares against
                // this role.
                userMap[it.userId] = it
            }
        }

        // Shows a dialog whose confirm action finishes the activity.
        override fun onLocalUserKickedOut(roomId: String, event: FcrUserKickedOutEvent) {
            FcrUILeaveConfirmDialog(
                activity,
                activity.getString(R.string.fmt_toolbar_leave_confirm_dialog_kick_title),
                activity.getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_kick_info),
                { activity.finish() }
            ).show()
        }
    }

    private val privilegeObserver: FcrPrivilegeObserver = object : FcrPrivilegeObserver {
        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            // The local id comes from getLocalUserId for the event's room.
            val myUserId = getLocalUserId(roomId)
            // Changes the local user made only produce waiting-room toasts. Changes by others
            // produce toasts that carry the operator's role text.
            if (event.operatorUser?.userId == myUserId) {
                when (event.securityInfo.info.action) {
                    FcrSecurityAction.WAITING_ROOM -> {
                        if (event.securityInfo.enable) {
                            FcrToast.normal(activity.getString(R.string.fmt_security_tips_waiting_room_on))
                        } else {
                            FcrToast.normal(activity.getString(R.string.fmt_security_tips_waiting_room_off))
                        }
                    }
                    else -> {}
                }
            } else {
                val roleStr = getOperatorRoleStr(event.operatorUser)
                when (event.securityInfo.info.action) {
                    FcrSecurityAction.START_AUDIO -> {
                        // Interpreters are not shown the start-audio toast.
                        if (FcrUIInterpretationProvider.isInterpreter(roomId)) return
                        if (event.securityInfo.enable) {
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_security_tips_host_start_audio_on,
                                    roleStr
                                )
                            )
                        } else {
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_security_tips_host_start_audio_off,
                                    roleStr
                                )
                            )
                        }
                    }

                    FcrSecurityAction.START_VIDEO -> {
                        if (event.securityInfo.enable) {
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_security_tips_host_start_video_on,
                                    roleStr
                                )
                            )
                        } else {
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_security_tips_host_start_video_off,
                                    roleStr
                                )
                            )
                        }
                    }

                    FcrSecurityAction.JOIN_WITH_MUTE_AUDIO -> {
                        if (FcrUIInterpretationProvider.isInterpreter(roomId)) return
                        if (event.securityInfo.enable) {
                            // When mute-on-join is turned on, the local microphone is also closed;
                            // turning it off causes no action.
                            FcrUIDeviceProvider.scope { closeMicrophone() }
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_attendies_tips_receive_mute_all,
                                    roleStr
                                )
                            )
                        }
                    }

                    FcrSecurityAction.WAITING_ROOM -> {
                        // Only users with waiting-room privilege see these toasts.
                        if (!isWaitingRoomPrivilege()) return
                        if (event.operatorUser?.userId != myUserId) {
                            // A missing operator or name gives "".
                            val name = event.operatorUser?.userName ?: ""
                            if (event.securityInfo.enable) {
                                // Turning it on puts the name in front of the string; turning it
                                // off formats the name into the string's placeholder.
                                FcrToast.normal(name + activity.getString(R.string.fmt_popup_button_activatewaitingroom))
                            } else {
                                FcrToast.normal(
                                    String.format(
                                        activity.getString(R.string.fmt_waitingroom_mobile_setting_tips_deactivate),
                                        name
                                    )
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent,
        ) {

        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent,
        ) {

        }
    }

    /**
     * Tracks only streams owned by the local user, keeping the streams cache in step with the
     * room.
     */
    private val streamObserver = object : FcrStreamObserver {
        override fun onStreamsAdded(roomId: String, streams: List<AgoraRteStreamEvent>) {
            streams.forEach { event ->
                if (event.modifiedStream.owner.userId == localUserId) {
                    val stream = event.modifiedStream
                    // Removing any matching entry before adding keeps at most one cached entry per
                    // stream, so a repeated add replaces the old one.
                    this@FcrMembersSettingActionPresenter.streams.removeAll {
                        it.isSameStream(stream)
                    }
                    this@FcrMembersSettingActionPresenter.streams.add(stream)
                }
            }
        }

        override fun onStreamsRemoved(
            roomId: String,
            streams: List<AgoraRteStreamEvent>,
        ) {
            streams.forEach { event ->
                if (event.modifiedStream.owner.userId == localUserId) {
                    val stream = event.modifiedStream
                    this@FcrMembersSettingActionPresenter.streams.removeAll {
                        it.isSameStream(stream)
                    }
                }
            }
        }

        // For the local user's streams changed by someone else, the cached old state is compared
        // with the new one. For example, old audio Open, new audio not Open, operator a host: the
        // mute toast is shown and the microphone is closed. With no cached stream, no toast is
        // shown.
        override fun onStreamsUpdated(roomId: String, streams: List<AgoraRteStreamEvent>) {
            streams.forEach { event ->
                if (event.modifiedStream.owner.userId == localUserId) {
                    if (event.operatorUser?.userId != localUserId) {
                        val stream = event.modifiedStream
                        val roleStr = getOperatorRoleStr(event.operatorUser)

                        val oldStream =
                            this@FcrMembersSettingActionPresenter.streams.firstOrNull { it.isSameStream(stream) }
                        if (oldStream?.audioState == AgoraMediaState.Open && stream.audioState != AgoraMediaState.Open) {
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_attendies_tips_receive_mute_you,
                                    roleStr
                                )
                            )
                            FcrUIDeviceProvider.scope { closeMicrophone() }
                        }
                        // Turning off video only produces a toast; no device call is made here.
                        if (oldStream?.videoState == AgoraMediaState.Open && stream.videoState != AgoraMediaState.Open) {
                            FcrToast.normal(
                                activity.getString(
                                    R.string.fmt_attendies_tips_receive_video_off_you,
                                    roleStr
                                )
                            )
                        }
                    }
                    // The cache is refreshed for every update to the local user's streams,
                    // including the user's own changes, but only after the comparison above.
                    val stream = event.modifiedStream
                    this@FcrMembersSettingActionPresenter.streams.removeAll {
                        it.isSameStream(stream)
                    }
                    this@FcrMembersSettingActionPresenter.streams.add(stream)
                }
            }
        }
    }

    /**
     * The order matters: localUserId must be set before streams are seeded, because the seed is
     * filtered by it. If there is no local user, it stays "" and the seed looks up that id.
     */
    fun setup() {
        provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId?.let {
            localUserId = it
        }

        provider.getBaseRoomControl()?.getStreamControl()?.getStreamsByUserId(localUserId)?.let {
            streams.addAll(it)
        }

        provider.getBaseRoomControl()?.addObserver(baseObserver)
        provider.getBaseRoomControl()?.getRoomSessionControl()?.addObserver(roomSessionObserver)
        provider.getEngine().getPeerSessionControl()?.addObserver(peerSessionObserver)
        provider.getBaseRoomControl()?.getUserControl()?.let {
            it.addObserver(userObserver)
            // userMap is filled after the user observer is added; an entry that both delivers is
            // simply overwritten.
            userMap.putAll(it.getUsers())
        }
        provider.getBaseRoomControl()?.getPrivilegeControl()?.addObserver(privilegeObserver)
        provider.getBaseRoomControl()?.getStreamControl()?.addObserver(streamObserver)

    }

    /**
     * Removes the six observers that setup added. The streams cache, userMap, receivedSessions and
     * any open dialog are left as they are.
     */
    fun cleanData() {
        provider.getBaseRoomControl()?.removeObserver(baseObserver)
        provider.getBaseRoomControl()?.getRoomSessionControl()?.removeObserver(roomSessionObserver)
        provider.getEngine().getPeerSessionControl()?.removeObserver(peerSessionObserver)
        provider.getBaseRoomControl()?.getUserControl()?.removeObserver(userObserver)
        provider.getBaseRoomControl()?.getPrivilegeControl()?.removeObserver(privilegeObserver)
        provider.getBaseRoomControl()?.getStreamControl()?.removeObserver(streamObserver)
    }

    /**
     * Accepts or rejects a peer session. callback receives true on success and false on failure.
     * When the peer-session control is missing, the method returns and callback is never invoked.
     */
    internal fun responsePeerSession(
        session: FcrSession,
        isAccept: Boolean,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        val peerSessionControl = provider.getEngine().getPeerSessionControl() ?: return
        if (isAccept) {
            peerSessionControl.acceptPeerSession(
                session,
                null,
                object : FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        callback?.invoke(true)
                    }

                    override fun onFailure(error: AgoraRteError) {
                        callback?.invoke(false)
                    }
                },
            )
        } else {
            peerSessionControl.rejectPeerSession(
                session,
                null,
                object : FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        callback?.invoke(true)
                    }

                    override fun onFailure(error: AgoraRteError) {
                        callback?.invoke(false)
                    }
                }
            )
        }
    }

    /**
     * Room-session version of responsePeerSession with the same callback rule. It returns without
     * invoking callback when the room control or the room-session control is missing.
     */
    internal fun responseRoomSession(session: FcrSession, isAccept: Boolean, callback: ((Boolean) -> Unit)? = null) {
        val roomSessionControl = (provider.getBaseRoomControl() ?: return).getRoomSessionControl() ?: return
        if (isAccept) {
            roomSessionControl.acceptRoomSession(session, null, object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                    callback?.invoke(true)
                }

                override fun onFailure(error: AgoraRteError) {
                    callback?.invoke(false)
                }
            })
        } else {
            roomSessionControl.rejectRoomSession(session, null, object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                    callback?.invoke(true)
                }

                override fun onFailure(error: AgoraRteError) {
                    callback?.invoke(false)
                }
            })
        }
    }

    /**
     * Builds the operator text used in toasts: a null operator gives "". A COHOST gives the
     * co-host label followed by the user's name. Any other role gives only the host label, with no
     * name.
     */
    private fun getOperatorRoleStr(operatorUser: AgoraBaseUserInfo?): String {
        if (operatorUser == null) return ""
        val roleStr = if (operatorUser.role == AgoraRteRole.COHOST) {
            activity.getString(R.string.fmt_role_cohost) + operatorUser.userName
        } else {
            activity.getString(R.string.fmt_role_host)
        }
        return roleStr
    }
}
