/*
 * Shows a member menu for one other participant and lets the local user act on that person:
 * request or stop their mic and camera, pin them, change their role, rename, remove them, or move
 * them to the waiting room. The static show helper puts the target user id and a waiting-room flag
 * in the arguments; initView then picks a room control, looks up the user and builds the menu. The
 * fragment keeps its own copy of the target's streams and user info, and two observers update that
 * copy and the views while the menu is open. Which rows appear depends on the local user's role,
 * the target's role and the target's connector type.
 */
package cn.jalvilia.component.members

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.rename.FcrRenameDialog
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMembersSettingToOtherFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.FcrRoomControlType
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import cn.jalvilia.utils.getWaitingRoomControl
import cn.jalvilia.utils.isWaitingRoomPrivilege
import cn.jalvilia.utils.setTintColor

import io.agora.agoracore.core2.bean.FcrPeerSessionParams
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfo
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfo.Companion.hasPermission
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

/**
 * Menu for one remote member; the optional onClickChat lambda is held as a constructor field, not
 * in the arguments, and runs after the chat row closes the menu.
 */
class FcrUIMemberSettingToOtherFragment(
    private val onClickChat: (() -> Unit)? = null
) : FcrBizBindingFragment<FcrMembersSettingToOtherFragmentBinding>() {

    /**
     * Keys for the arguments Bundle written by show and read back in initView and by the
     * isWaitingRoomUser lazy.
     */
    companion object {
        private const val IS_WAITING_ROOM_USER = "is_waiting_room_user"
        private const val USER_ID = "USER_ID"
        /**
         * Creates the fragment with its arguments, binds it to roomId through FcrFragmentHelper
         * and then shows it in containerViewId; binding comes first so the room id is set before
         * the fragment starts.
         */
        fun show(
            roomId: String,
            userId: String,
            activity: FragmentActivity,
            containerViewId: Int,
            isWaitingRoomUser: Boolean = false,
            onClickChat: (() -> Unit)? = null
        ) {
            val bundle = Bundle()
            bundle.putString(USER_ID, userId)
            bundle.putBoolean(IS_WAITING_ROOM_USER, isWaitingRoomUser)
            // The chat callback goes through the constructor because a Bundle can't hold a lambda.
            val fragment = FcrUIMemberSettingToOtherFragment(onClickChat).apply {
                arguments = bundle
            }
            FcrFragmentHelper.bindRoomId(fragment, roomId)
            FcrFragmentHelper.show(activity, containerViewId, fragment, false)
        }
    }

    /**
     * Set once in initView: the waiting-room control when the target is a waiting-room user,
     * otherwise the room provider's base control. Every later lookup of users, streams and
     * privileges goes through it.
     */
    private var baseRoomControl: FcrBaseRoomControl<*>? = null
    /**
     * Null when there are no arguments, so initView compares it with == true and treats null the
     * same as false.
     */
    private val isWaitingRoomUser: Boolean? by lazy {
        arguments?.getBoolean(IS_WAITING_ROOM_USER, false)
    }
    /**
     * Both flags are recalculated from streams by updateMediaStates; onClickAudio, onClickVideo
     * and onClickPin read them to choose between closing, requesting and refusing.
     */
    private var isAudioOn = false
    private var isVideoOn = false
    /**
     * Holds the open make-host or co-host confirmation so it can be closed when the target leaves
     * the room; cancel sets it back to null.
     */
    var makeHostDialog: FcrUIMemberMakeHostDialog? = null
    /**
     * Assigned in initView before any observer is registered, and replaced by onUserInfoUpdated
     * when the target's info changes.
     */
    lateinit var userInfo: AgoraBaseUserInfo
    private val kPeerSessionOpenCamera = "REQUEST_OPEN_CAMERA"
    private val kPeerSessionOpenMic = "REQUEST_OPEN_MICROPHONE"
    /**
     * Duration passed to each open-camera or open-mic peer session request.
     */
    private val kSessionDuration = 30

    /**
     * The target user's streams only, first filled in setupView from the stream control and then
     * kept current by streamObserver.
     */
    val streams = mutableListOf<AgoraRteStreamInfo>()

    /**
     * 流监听
     */
    private val streamObserver: FcrStreamObserver = object : FcrStreamObserver {
        // Every handler drops events for other users. For the target it replaces the matching
        // stream (remove it, then add it), so the list keeps at most one entry per stream, then
        // recalculates the flags and the media row.
        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                if (it.modifiedStream.owner.userId == userInfo.userId) {
                    // Removing first makes a repeated add behave like an update and not a
                    // duplicate.
                    streams.removeAll { item -> item.isSameStream(it.modifiedStream) }
                    streams.add(it.modifiedStream)
                    updateMediaStates()
                    updateMediaView()
                }
            }
        }

        // A removed stream is only taken out of the list; if no stream with mic or camera remains,
        // both flags fall back to false.
        override fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                if (it.modifiedStream.owner.userId == userInfo.userId) {
                    streams.removeAll { item -> item.isSameStream(it.modifiedStream) }
                    updateMediaStates()
                    updateMediaView()
                }
            }
        }

        override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                if (it.modifiedStream.owner.userId == userInfo.userId) {
                    streams.removeAll { item -> item.isSameStream(it.modifiedStream) }
                    streams.add(it.modifiedStream)
                    updateMediaStates()
                    updateMediaView()
                }
            }
        }
    }

    /**
     * Closes this menu and any pending confirmation dialog when the target leaves, and redraws
     * role rows or the name when the local or target user is updated.
     */
    private val userObserver: FcrUserObserver = object : FcrUserObserver() {
        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            events.forEach { event ->
                if (event.modifiedUser.userId == userInfo.userId) {
                    // Once the target is gone, none of the actions in the menu can succeed, so the
                    // menu and any make-host dialog are closed.
                    FcrFragmentHelper.dismiss(requireActivity())
                    makeHostDialog?.dismiss()
                }
            }
        }

        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // Without a local user, role rows can't be worked out, so the whole event is ignored.
            val currentUser = baseRoomControl?.getUserControl()?.getLocalUser() ?: return
            var isLocalUserRoleUpdate = false
            var isSelectUserRoleUpdate = false
            // One event can change several users; the loop notes whether the local user, the
            // target or both are among them, and keeps the target's fresh info.
            event.modifiedUser.forEach { modifyUser ->
                if (currentUser.userId == modifyUser.userId) {
                    isLocalUserRoleUpdate = true
                }
                if (userInfo.userId == modifyUser.userId) {
                    userInfo = modifyUser
                    isSelectUserRoleUpdate = true
                }
            }
            // A role change on either side can change the menu; for example, when the local user
            // is made co-host while the target is a participant, setupRole hides the make-host and
            // co-host rows.
            if (event.reason == AgoraUserUpdatedReason.ROLE) {
                if (isLocalUserRoleUpdate || isSelectUserRoleUpdate) {
                    setupRole(currentUser.role, userInfo.role)
                }
            }
            // On a name change only the target's own update matters, because only the target's
            // name and avatar are shown.
            if (event.reason == AgoraUserUpdatedReason.NAME) {
                if(isSelectUserRoleUpdate) {
                    setupUserInfo()
                }
            }
        }
    }


    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrMembersSettingToOtherFragmentBinding {
        return FcrMembersSettingToOtherFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Observers are removed before the view goes away, so their callbacks stop touching the
     * binding of a destroyed view.
     */
    override fun onDestroyView() {
        cleanData()
        super.onDestroyView()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // A missing id becomes an empty string, which makes getUser unlikely to match anything, so
        // the menu then closes itself.
        val userId = arguments?.getString(USER_ID) ?: ""
        // A waiting-room user is looked up through the waiting-room control; all others through
        // the room provider.
        baseRoomControl = if (isWaitingRoomUser == true) {
            getWaitingRoomControl()
        } else {
            getRoomProvider().getBaseRoomControl()
        }
        val user = baseRoomControl?.getUserControl()?.getUser(userId)
        // When the user is not found, the menu closes without calling setupView. userInfo stays
        // unassigned and no observer is registered, so nothing reads it later.
        if (user == null) {
            FcrFragmentHelper.dismiss(requireActivity())
        } else {
            userInfo = user
            setupView()
            // Local role is null when no local user is found; setupRole then takes its fallback
            // branch, which shows the fewest rows.
            setupRole(baseRoomControl?.getUserControl()?.getLocalUser()?.role, user.role)
        }

    }

    private fun setupView() {
        // A tap on the dimmed area outside the card pops the back stack.
        binding.root.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        // The empty listener makes the card clickable and stops taps inside it from reaching the
        // root listener, which would close the menu.
        binding.cvMemberMenuContent.setOnClickListener { }
        binding.tvMemberSettingCancel.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
        }
        // The hands, focus, recording and waiting rows only close the menu; they have no other
        // action here.
        binding.rlMemberSettingHands.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
        }
        binding.rlMemberSettingChat.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
            // The menu is dismissed first, then the caller's chat callback runs.
            onClickChat?.invoke()
        }
        binding.rlMemberSettingAudio.setOnClickListener {
            onClickAudio()
        }
        binding.rlMemberSettingVideo.setOnClickListener {
            onClickVideo()
        }
        binding.rlMemberSettingFocus.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
        }
        binding.rlMemberSettingPin.setOnClickListener {
            // The pin is changed before the menu closes, so updatePinView isn't needed after a pin
            // click.
            onClickPin()
            FcrFragmentHelper.dismiss(requireActivity())
        }
        binding.rlMemberSettingMakeHost.setOnClickListener {
            onClickMakeHost()
        }
        binding.rlMemberSettingJointHost.setOnClickListener {
            onClickJointHost()
        }
        binding.rlMemberSettingRename.setOnClickListener {
            onClickRename()
        }
        binding.rlMemberSettingAllowRecording.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
        }
        binding.rlMemberSettingWaiting.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
        }
        binding.rlMemberSettingRemove.setOnClickListener {
            onClickRemove()
        }
        // Fills the target's streams before updateMediaStates runs further down, so the first
        // audio and video state comes from current streams.
        baseRoomControl?.getStreamControl()?.getStreamsByUserId(userInfo.userId)?.let {
            streams.addAll(it)
        }
        // 移到等候室
        if (isWaitingRoomPrivilege()) {
            // The move button is shown only with waiting-room privilege; setupRole and the
            // join-status observer may hide it again.
            binding.moveToWaitingRoom.visibility = View.VISIBLE
            binding.moveToWaitingRoom.setOnClickListener {
                val moveToWaitingRoomUserIds: ArrayList<String> = arrayListOf(userInfo.userId)
                // Moving to the waiting room is handled only in the main room; any other room type
                // just logs a warning.
                FcrRoomControlManager.getRoomControlType(roomId).let {
                    when(it) {
                        // showLoading runs through also, so it is called only when the cast to
                        // FcrMainRoomControl succeeds and the request really goes out.
                        FcrRoomControlType.MAIN_ROOM -> {
                            (getRoomProvider().getRoomControl() as? FcrMainRoomControl)?.also { showLoading() }?.moveToWaitingRoomByUserIds(moveToWaitingRoomUserIds,
                                object : FcrCallback<Any> {
                                    // activity is null when the fragment is detached before the
                                    // callback arrives; in that case there is nothing to close.
                                    override fun onSuccess(res: Any?) {
                                        activity?.let { activity -> FcrFragmentHelper.dismiss(activity) }
                                    }
                                })
                        }
                        else -> {
                            LogX.w(tag, "${FcrRoomControlManager.getRoomControlType(roomId)} not support moveToWaitingRoomByUserIds}")
                        }
                    }
                }

            }
        } else {
            binding.moveToWaitingRoom.visibility = View.GONE
        }
        // Name and avatar are drawn before the media and pin rows, which depend only on streams
        // and pin data.
        setupUserInfo()
        // 音视频处理
        updateMediaStates()
        updateMediaView()
        updatePinView()
        // Observers are added last, after userInfo and streams are ready, because their callbacks
        // read both.
        baseRoomControl?.getStreamControl()?.addObserver(streamObserver)
        baseRoomControl?.getUserControl()?.addObserver(userObserver)

    }

    private fun setupUserInfo() {
        // Chooses the avatar by connector type: a generated text avatar for NONE, a phone icon for
        // PSTN and a device icon for H323 and SIP; any other type keeps the layout's default
        // avatar.
        when (userInfo.connectorType) {
            AgoraRteRoomConnectorType.NONE -> {
                binding.ivMemberSettingAvatar.visibility = View.GONE
                binding.tvMemberSettingAvatar.visibility = View.VISIBLE
                // The initials and the background color both come from the user name, so the same
                // name always gets the same avatar.
                binding.tvMemberSettingAvatar.text = userInfo.userName.generateAvatar()
                binding.cvMemberSettingAvatar.setCardBackgroundColor(Color.parseColor(userInfo.userName.generateAvatarColor(requireContext().resources)))
            }
            AgoraRteRoomConnectorType.PSTN -> {
                binding.tvMemberSettingAvatar.visibility = View.GONE
                binding.ivMemberSettingAvatar.visibility = View.VISIBLE
                binding.ivMemberSettingAvatar.setImageResource(R.mipmap.fcr_phonecall2)
                binding.cvMemberSettingAvatar.setCardBackgroundColor(requireContext().getColor(R.color.fcr_ui_scene_ramp_green6))
            }
            AgoraRteRoomConnectorType.H323,
            AgoraRteRoomConnectorType.SIP -> {
                binding.tvMemberSettingAvatar.visibility = View.GONE
                binding.ivMemberSettingAvatar.visibility = View.VISIBLE
                binding.ivMemberSettingAvatar.setImageResource(R.mipmap.fcr_sipdevice)
                binding.cvMemberSettingAvatar.setCardBackgroundColor(requireContext().getColor(R.color.fcr_ui_scene_ramp_purple6))
            }
            else -> {}
        }
        binding.tvMemberSettingName.text = userInfo.userName
        // Observes the local user's waiting-room join status for as long as this fragment's
        // lifecycle lasts. When the pair's first value is true, the role rows are worked out
        // again; when it is false, only the move-to-waiting-room button is hidden.
        FcrWaitingRoomManager.instance.getLocalUserWaitingRoomJoinStatuesLiveData().observe(this) {
            if (it.first) {
                setupRole(baseRoomControl?.getUserControl()?.getLocalUser()?.role, userInfo.role)
            } else {
                binding.moveToWaitingRoom.visibility = View.GONE
            }
        }
    }

    /**
     * Runs in three steps: the target role chooses the host or co-host badge; every section is
     * then set visible as a default; the local role then hides what it may not use. Because of the
     * reset in the middle, each call works from the same starting point and not from the last
     * call's hidden rows.
     */
    private fun setupRole(local: AgoraRteRole?, target: AgoraRteRole?) {
        // The target role decides the badge and whether the move-to-waiting-room button may show;
        // a host or co-host can't be moved there from this menu.
        when (target) {
            AgoraRteRole.PARTICIPANT -> {
                binding.cardHost.fcrCardHost.visibility = View.GONE
                binding.cardCoHost.fcrCardCoHost.visibility = View.GONE
                binding.moveToWaitingRoom.visibility = if (isWaitingRoomPrivilege()) View.VISIBLE else View.GONE
            }
            AgoraRteRole.HOST -> {
                binding.cardHost.fcrCardHost.visibility = View.VISIBLE
                binding.cardCoHost.fcrCardCoHost.visibility = View.GONE
                binding.rlMemberSettingRename.visibility = View.GONE
                binding.moveToWaitingRoom.visibility = View.GONE
            }
            AgoraRteRole.COHOST -> {
                binding.cardHost.fcrCardHost.visibility = View.GONE
                binding.cardCoHost.fcrCardCoHost.visibility = View.VISIBLE
                binding.rlMemberSettingRename.visibility = View.GONE
                binding.moveToWaitingRoom.visibility = View.GONE
            }
            else -> {}
        }
        // 默认显示

        binding.cvMemberSettingInteraction.visibility = View.VISIBLE
        // Default visibility before the local role narrows it; without this reset, rows hidden by
        // an earlier call would stay hidden after a role change.
        binding.rlMemberSettingChat.visibility = View.VISIBLE

        binding.rlMemberSettingMakeHost.visibility = View.VISIBLE
        binding.rlMemberSettingJointHost.visibility = View.VISIBLE
        binding.rlMemberSettingRename.visibility = View.VISIBLE

        binding.cvMemberSettingRecord.visibility = View.VISIBLE
        binding.cvMemberSettingRoom.visibility = View.VISIBLE
        binding.cvMemberSettingPermission.visibility = View.VISIBLE
        // For example, a participant viewing a SIP member falls into the else branch and sees the
        // interaction, permission, record and room cards hidden; a null local role falls there
        // too.
        when (local) {
            AgoraRteRole.HOST -> {
                // A host viewing a co-host gets a red revoke label; for any other target the same
                // row offers promotion to co-host.
                if (target == AgoraRteRole.COHOST) {
                    // 撤销 coHost
                    binding.tvMemberSettingJointHost.text =
                        requireContext().getText(R.string.fmt_attendies_options_revokecohost)
                    binding.tvMemberSettingJointHost.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_ramp_red6))
                    binding.ivMemberSettingJointHost.setTintColor(R.color.fcr_ui_scene_ramp_red6)
                    binding.moveToWaitingRoom.visibility = View.GONE
                } else {
                    // 设为 coHost
                    binding.tvMemberSettingJointHost.text =
                        requireContext().getText(R.string.fmt_attendies_options_setcohost)
                    binding.tvMemberSettingJointHost.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
                    binding.ivMemberSettingJointHost.setTintColor(R.color.fcr_ui_scene_icontext5)
                }
                // Chat is offered only to members with connector NONE; phone and device members
                // get no chat row.
                if (userInfo.connectorType == AgoraRteRoomConnectorType.NONE) {
                    binding.rlMemberSettingChat.visibility = View.VISIBLE
                } else {
                    binding.rlMemberSettingChat.visibility = View.GONE
                }
            }
            // A co-host can't change roles of participants and sees only limited rows for hosts
            // and co-hosts.
            AgoraRteRole.COHOST -> {
                when (target) {
                    // Make-host and co-host rows are hidden, so a co-host can't promote a
                    // participant.
                    AgoraRteRole.PARTICIPANT -> {
                        binding.rlMemberSettingMakeHost.visibility = View.GONE
                        binding.rlMemberSettingJointHost.visibility = View.GONE
                        if (userInfo.connectorType == AgoraRteRoomConnectorType.NONE) {
                            binding.rlMemberSettingChat.visibility = View.VISIBLE
                        } else {
                            binding.rlMemberSettingChat.visibility = View.GONE
                        }
                    }
                    // Toward a host or another co-host, a co-host keeps at most chat; for a phone
                    // or device member the whole interaction card is hidden.
                    AgoraRteRole.HOST, AgoraRteRole.COHOST -> {
                        if (userInfo.connectorType == AgoraRteRoomConnectorType.NONE) {
                            binding.rlMemberSettingChat.visibility = View.VISIBLE
                            binding.rlMemberSettingHands.visibility = View.GONE
                        } else {
                            binding.cvMemberSettingInteraction.visibility = View.GONE
                        }
                        binding.cvMemberSettingPermission.visibility = View.GONE
                        binding.cvMemberSettingRecord.visibility = View.GONE
                        binding.cvMemberSettingRoom.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // A non-host viewer never sees the hands row; for phone or device members the
                // whole interaction card is hidden.
                if (userInfo.connectorType == AgoraRteRoomConnectorType.NONE) {
                    binding.rlMemberSettingHands.visibility = View.GONE
                } else {
                    binding.cvMemberSettingInteraction.visibility = View.GONE
                }

                binding.cvMemberSettingPermission.visibility = View.GONE

                binding.cvMemberSettingRecord.visibility = View.GONE
                binding.cvMemberSettingRoom.visibility = View.GONE
            }
        }
    }

    /**
     * With the mic open, muting is done directly if permitted; with it closed, a request is sent
     * instead, as the target must agree to open their mic.
     */
    private fun onClickAudio() {
        if (isAudioOn) {
            // hasPermission is called on a nullable value, so it is an extension that accepts
            // null; it is checked against the target's role value, so the answer can differ
            // between targets.
            val permission = baseRoomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
            FcrPermissionAction.STREAM_MUTE_AUDIO)
            if (permission.hasPermission(userInfo.role.value)) {
                FcrUIMediaCtrlUtil.closeAudioMedia(coreEngine, roomId, userInfo.userId) {}
            } else {
                // The toast names the target's role: the host string for HOST, the co-host string
                // for COHOST, and an empty string for any other role.
                FcrToast.alarm(requireContext().getString(R.string.fmt_attendies_tips_nopermission,
                    if(userInfo.role == AgoraRteRole.HOST) requireContext().getString(R.string.fmt_role_host) else if (userInfo.role == AgoraRteRole.COHOST) requireContext().getString(R.string.fmt_role_cohost) else ""))
            }
        } else {
            // Audio off sends an open request rather than forcing the mic on.
            audioRequestOpen()
        }
    }

    /**
     * Sends the target a microphone-open request as a peer session; it returns with nothing sent
     * if the local user can't be found.
     */
    private fun audioRequestOpen() {
        val localUser = baseRoomControl?.getUserControl()?.getLocalUser() ?: return
        // The request carries the sender's id, name and role index so the receiving side can say
        // who is asking.
        val userProperties = mapOf(
            "sender" to mapOf(
                "userId" to localUser.userId,
                "userName" to localUser.userName,
                "userRole" to localUser.role.index
            )
        )
        // Session arguments are the request key, the target user id, kSessionDuration and the
        // sender map.
        val session = FcrPeerSessionParams(
            kPeerSessionOpenMic,
            userInfo.userId,
            kSessionDuration,
            userProperties
        )
        // The success callback is empty, so a sent request changes nothing in this menu; the media
        // row changes only when streamObserver reports a new stream state.
        coreEngine.getPeerSessionControl()?.startPeerSession(session, object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
            }
        })
    }

    /**
     * Same flow as onClickAudio for the camera, checked against the STREAM_STOP_VIDEO permission.
     */
    private fun onClickVideo() {
        if (isVideoOn) {
            val permission = baseRoomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                FcrPermissionAction.STREAM_STOP_VIDEO)
            if (permission.hasPermission(userInfo.role.value)) {
                FcrUIMediaCtrlUtil.closeVideoMedia(coreEngine, roomId, userInfo.userId) {}
            } else {
                FcrToast.alarm(requireContext().getString(R.string.fmt_attendies_tips_nopermission, if(userInfo.role == AgoraRteRole.HOST) requireContext().getString(R.string.fmt_role_host) else if (userInfo.role == AgoraRteRole.COHOST) requireContext().getString(R.string.fmt_role_cohost) else ""))
            }
        } else {
            // With the camera off, the target is asked to open it with a request rather than
            // having it forced on.
            videoRequestOpen()
        }
    }

    /**
     * Same as audioRequestOpen, with the camera key in place of the microphone key.
     */
    private fun videoRequestOpen() {
        val localUser = baseRoomControl?.getUserControl()?.getLocalUser() ?: return
        val userProperties = mapOf(
            "sender" to mapOf(
                "userId" to localUser.userId,
                "userName" to localUser.userName,
                "userRole" to localUser.role.index
            )
        )
        val session =
            FcrPeerSessionParams(
                kPeerSessionOpenCamera,
                userInfo.userId,
                kSessionDuration,
                userProperties
            )
        coreEngine.getPeerSessionControl()?.startPeerSession(session, object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
            }
        })
    }

    /**
     * Asks for confirmation before making the target host; it does nothing when no user control is
     * available.
     */
    private fun onClickMakeHost() {
        val control = baseRoomControl?.getUserControl() ?: return
        // The dialog is built with its title, info, submit and cancel settings and must be
        // completed by init before show.
        val dialog = FcrUIMemberMakeHostDialog(requireContext())
        dialog.setTitle(requireContext().getString(R.string.fmt_attendies_options_sethost))
            .setInfo(
                requireContext().getString(
                    R.string.fmt_attendies_tips_setting_make_host_info,
                    userInfo.userName
                )
            ).setSubmit(
                requireContext().getString(R.string.fmt_attendies_options_sethost),
            ) {
                // The menu closes only on success; the role change also reaches onUserInfoUpdated
                // through userObserver.
                control.updateRemoteUserRole(userInfo.userId, AgoraRteRole.HOST, object : FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        activity?.let { FcrFragmentHelper.dismiss(it) }
                    }
                })
            }.setCancel {
                // Clearing the field on cancel stops onRemoteUsersLeft from dismissing a dialog
                // that is already gone.
                makeHostDialog = null
            }.init()
        // Stored before show so onRemoteUsersLeft can close it while it is open.
        makeHostDialog = dialog
        dialog.show()
    }

    /**
     * Toggles the co-host role: a co-host is demoted at once, while any other target first gets a
     * confirmation dialog.
     */
    private fun onClickJointHost() {
        val control = baseRoomControl?.getUserControl() ?: return
        // Demoting has no confirmation and doesn't close the menu; setupRole redraws the rows when
        // the role update arrives.
        if (userInfo.role == AgoraRteRole.COHOST) {
            control.updateRemoteUserRole(userInfo.userId, AgoraRteRole.PARTICIPANT, object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                }
            })
        } else {
            // Reuses the make-host dialog class and the makeHostDialog field, so only one
            // confirmation is tracked at a time.
            val dialog = FcrUIMemberMakeHostDialog(requireContext())
            dialog.setTitle(requireContext().getString(R.string.fmt_attendies_options_setcohost))
                .setInfo(
                    requireContext().getString(
                        R.string.fmt_attendies_tips_setting_make_co_host_info,
                        userInfo.userName
                    )
                ).setSubmit(
                    requireContext().getString(R.string.fmt_attendies_options_setcohost),
                ) {
                    control.updateRemoteUserRole(userInfo.userId, AgoraRteRole.COHOST, object : FcrCallback<Any> {
                        override fun onSuccess(res: Any?) {
                            activity?.let { FcrFragmentHelper.dismiss(it) }
                        }
                    })
                }.setCancel {
                    makeHostDialog = null
                }.init()
            makeHostDialog = dialog
            dialog.show()

        }
    }

    private fun onClickRename() {

        // The dialog returns the entered name to this lambda, and the name goes to updateUserName
        // for the target.
        val dialog =
            FcrRenameDialog(requireActivity()) {
                // Refuses only when the permission info exists and its enable flag is false; if
                // the control or the info is missing, the comparison is false and the rename is
                // still sent.
                if (baseRoomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                        FcrPermissionAction.USER_CHANGE_NAME
                    )?.enable == false) {
                    FcrToast.normal(getString(R.string.fmt_additional_label_toast_rename_off))
                    FcrFragmentHelper.dismiss(requireActivity())
                } else {
                    // On success the menu closes; the new name comes back to the view through
                    // onUserInfoUpdated with reason NAME.
                    baseRoomControl?.getUserControl()?.updateUserName(
                        userInfo.userId,
                        it,
                        object : FcrCallback<Any> {
                            override fun onSuccess(res: Any?) {
                                activity?.let { activity -> FcrFragmentHelper.dismiss(activity) }
                            }
                        }
                    )
                }
            }
        dialog.setShowClose(true)
        dialog.setText(userInfo.userName)
        dialog.setHint(resources.getString(R.string.fmt_additional_popup_label_enter_nickname))
        dialog.setTitle(resources.getString(R.string.fmt_additional_popup_label_change_nickname))
        dialog.setBtnText(resources.getString(R.string.fmt_additional_popup_label_enter_nickname_ok))
        dialog.show()
    }

    /**
     * Kicks the target out with the ONCE kick-out type and closes the menu on success; it does
     * nothing without a user control.
     */
    private fun onClickRemove() {
        val control = baseRoomControl?.getUserControl() ?: return
        control.kickOut(userInfo.userId, AgoraUserKickOutType.ONCE, object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                activity?.let { FcrFragmentHelper.dismiss(it) }
            }
        })
    }

    /**
     * Removes both observers added at the end of setupView; called from onDestroyView.
     */
    private fun cleanData() {
        baseRoomControl?.getStreamControl()?.removeObserver(streamObserver)
        baseRoomControl?.getUserControl()?.removeObserver(userObserver)
    }

    /**
     * Toggles the room's pin: it clears the pin if the target is already pinned, refuses if
     * members without video are hidden and the target's camera is off, and otherwise pins the
     * target.
     */
    private fun onClickPin() {
        val pinData = FcrUISharedSpeakerPinDataSource.getPinData(roomId)
        // With no pin data, the safe call yields null; that only matches a target whose id equals
        // null, so control goes on to the pin branch.
        if (pinData?.pinUserId == userInfo.userId) {
            FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.pinUserId = null
            FcrToast.normal(R.string.fmt_uimanager_window_un_pin_success)
            return
        }
        // Pinning a member without video would conflict with the hideNoVideoMember setting, so the
        // request stops with an error toast.
        if (FcrUISharedSettingDataSource.shared().hideNoVideoMember && !isVideoOn) {
            FcrToast.normal(R.string.fmt_uimanager_window_pin_error_hide_no_video)
            return
        }
        // Replaces any earlier pinned user; only one pinUserId is held per room.
        FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.pinUserId = userInfo.userId
        FcrToast.normal(R.string.fmt_uimanager_window_pin_success)
    }

    /**
     * Chooses one of three labels for the pin row from the room's pin data.
     */
    private fun updatePinView() {
        val pinData = FcrUISharedSpeakerPinDataSource.getPinData(roomId)
        val pinUserId = pinData?.pinUserId
        // No one pinned gives the pin label; for example, if another user is pinned, the row shows
        // the replace label with the normal pin icon.
        if (pinUserId == null) {
            binding.tvMemberSettingPin.text =
                requireContext().getText(R.string.fmt_attendies_options_fixfirst)
            binding.ivMemberSettingPin.setImageResource(R.mipmap.fcr_pinpage)
            binding.ivMemberSettingPin.setTintColor(R.color.fcr_ui_scene_icontext1)
        } else {
            // Only when the target is the current pin does the row turn red with the cancel label.
            if (pinUserId == userInfo.userId) {
                binding.tvMemberSettingPin.text =
                    requireContext().getText(R.string.fmt_attendies_options_cancelfixed)
                binding.ivMemberSettingPin.setImageResource(R.mipmap.fcr_unpinpage)
                binding.ivMemberSettingPin.setTintColor(R.color.fcr_ui_scene_ramp_red6)
            } else {
                binding.tvMemberSettingPin.text =
                    requireContext().getText(R.string.fmt_attendies_options_replacefixed)
                binding.ivMemberSettingPin.setImageResource(R.mipmap.fcr_pinpage)
                binding.ivMemberSettingPin.setTintColor(R.color.fcr_ui_scene_icontext1)
            }
        }
    }

    /**
     * Derives the flags as a logical OR over all of the target's streams, after resetting both to
     * false.
     */
    private fun updateMediaStates() {
        // The reset is needed because the loop only ever sets true; without it, a closed mic would
        // still look open after its stream stopped reporting audio.
        isAudioOn = false
        isVideoOn = false
        // For example, with two streams where one has its mic open and neither has its camera
        // enabled, isAudioOn ends true and isVideoOn ends false.
        streams.forEach {
            if (it.isOpenMicAudioDevice()) {
                isAudioOn = true
            }
            if (it.isCameraVideoEnable()) {
                isVideoOn = true
            }
        }
    }

    /**
     * Only a local host or co-host sees the media card; each row then offers the action opposite
     * to the target's current state.
     */
    private fun updateMediaView() {
        val role = baseRoomControl?.getUserControl()?.getLocalUser()?.role
        // A null local role also hides the card.
        if (!(role == AgoraRteRole.HOST || role == AgoraRteRole.COHOST)) {
            binding.cvMemberSettingMedia.visibility = View.GONE
        } else {
            binding.cvMemberSettingMedia.visibility = View.VISIBLE
            // An open camera shows the red stop action; a closed one shows the open-request
            // action.
            if (isVideoOn) {
                videoVisibleTypeToClose()
            } else {
                videoVisibleTypeToOpen()
            }
            if (isAudioOn) {
                audioVisibleTypeToClose()
            } else {
                audioVisibleTypeToOpen()
            }
        }
    }

    /**
     * Audio row for a muted target: offers to ask them to unmute, in the normal icon color.
     */
    private fun audioVisibleTypeToOpen() {
        binding.ivMemberSettingAudio.setImageResource(R.mipmap.fcr_mobile_mcrophoneon2)
        binding.ivMemberSettingAudio.setTintColor(R.color.fcr_ui_scene_icontext1)
        binding.tvMemberSettingAudio.text =
            requireContext().getText(R.string.fmt_attendies_options_applyunmute)
        binding.tvMemberSettingAudio.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
    }

    /**
     * Audio row for an unmuted target: offers to mute, shown in red.
     */
    private fun audioVisibleTypeToClose() {
        binding.ivMemberSettingAudio.setImageResource(R.mipmap.fcr_mobile_mcrophoneoff2)
        binding.ivMemberSettingAudio.setTintColor(R.color.fcr_ui_scene_ramp_red6)
        binding.tvMemberSettingAudio.text =
            requireContext().getText(R.string.fmt_device_label_audio_mute)
        binding.tvMemberSettingAudio.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_ramp_red6))
    }

    /**
     * Video row for a target with the camera off: offers to ask them to open it, in the normal
     * icon color.
     */
    private fun videoVisibleTypeToOpen() {
        binding.ivMemberSettingVideo.setImageResource(R.mipmap.fcr_mobile_camera2)
        binding.ivMemberSettingVideo.setTintColor(R.color.fcr_ui_scene_icontext1)
        binding.tvMemberSettingVideo.text =
            requireContext().getText(R.string.fmt_sip_button_opencamera)
        binding.tvMemberSettingVideo.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
    }

    /**
     * Video row for a target with the camera on: offers to stop video, shown in red.
     */
    private fun videoVisibleTypeToClose() {
        binding.ivMemberSettingVideo.setImageResource(R.mipmap.fcr_mobile_cameraoff2)
        binding.ivMemberSettingVideo.setTintColor(R.color.fcr_ui_scene_ramp_red6)
        binding.tvMemberSettingVideo.text =
            requireContext().getText(R.string.fmt_device_label_video_stop)
        binding.tvMemberSettingVideo.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_ramp_red6))
    }
}
