/*
 * Shows a settings panel where a host turns room-wide security rules on and off and picks a
 * watermark style. On creation it reads the room's privilege control for two things: which rows
 * the local user may see, and how each switch should start. It then registers a user observer and
 * a privilege observer. A tap on a switch sends a request through the privilege control, or
 * through the main-room control for the waiting room, and most successful requests show a toast.
 * Changes made by other users reach the panel through the privilege observer and are copied into
 * the matching switch. Observers are added in initView and removed in onDestroyView, so their
 * callbacks only run while the view binding exists.
 */
package cn.jalvilia.component.more

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrSecurityOptionsFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionUtils
import cn.jalvilia.utils.localUser
import cn.jalvilia.utils.waitingRoomControl
import cn.jalvilia.utils.waitingRoomTargetRolesString
import io.agora.agoracore.core2.bean.FcrLineType
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import kotlinx.coroutines.launch

/**
 * roomId, which is bound by show before the fragment is added, selects the room control that every
 * method here looks up through FcrRoomControlManager.
 */
class FcrUIMoreSecurityOptionsFragment :
    FcrBizBindingFragment<FcrSecurityOptionsFragmentBinding>() {

    companion object {
        private const val TAG = "FcrUIMoreSecurityOptionsFragment"

        /**
         * The room id is attached to the new instance before FcrFragmentHelper places it in
         * containerViewId, because initView resolves the room's controls from that id.
         */
        fun show(
            roomId: String?,
            activity: FragmentActivity,
            containerViewId: Int
        ) {
            val fragment = FcrFragmentHelper.bindRoomId(FcrUIMoreSecurityOptionsFragment(), roomId)
            FcrFragmentHelper.show(
                activity,
                containerViewId,
                fragment
            )
        }
    }

    /**
     * Filled in by setupView and read by getPermission and enableOrCloseWaterMark. While it is
     * null, every permission check returns false and watermark requests are not sent.
     */
    private var privilegeControl: FcrPrivilegeControl? = null

    /**
     * Closes the panel when an update lists the local user with any role other than HOST, for
     * example after the user is moved to co-host or participant. Entries for other users are
     * ignored.
     */
    private val userObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            event.modifiedUser.forEach {
                if (localUser?.userId == it.userId && it.role != AgoraRteRole.HOST) {
                    onClose()
                }
            }
        }
    }

    /**
     * Permission added and deleted events are only logged, so the row visibility chosen in setUp
     * is not recomputed while the panel is open. Security updates are copied into the switch that
     * matches their action.
     */
    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent
        ) {
            LogX.i(TAG, event.toString())
        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            LogX.i(TAG, event.toString())
        }

        // The sharing and board switches are refreshed on every update, before the operator check,
        // because updateSharingBtnState reads the room's current state rather than this event.
        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            updateSharingBtnState()
            val localUser =
                FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()
            LogX.i(TAG, event.toString())
            // Changes made by the local user are skipped because the tapped switch already shows
            // the new value. When both user ids are null, null == null is true, so the event is
            // skipped as well.
            if (event.operatorUser?.userId == localUser?.userId) {
                return
            }
            // Each listed action sets one switch to the event's enable flag. Actions without a
            // branch fall into the empty else and change nothing.
            when (event.securityInfo.info.action) {
                FcrSecurityAction.LOCKED_ROOM -> {
                    binding.swiSecurityLockMeeting.isChecked = event.securityInfo.enable
                }

                FcrSecurityAction.WAITING_ROOM -> {
                    binding.swiSecurityWaitingRoom.isChecked = event.securityInfo.enable
                }

                FcrSecurityAction.JOIN_WITH_MUTE_AUDIO -> {
                    binding.swiSecurityJoinMute.isChecked = event.securityInfo.enable
                }

                FcrSecurityAction.SHARING -> {
                    binding.swiSecurityShareScreen.isChecked = event.securityInfo.enable
                }

                FcrSecurityAction.CHANGE_NAME -> {
                    binding.swiSecurityRename.isChecked = event.securityInfo.enable
                }

                FcrSecurityAction.START_AUDIO -> {
                    binding.swiSecurityUnmute.isChecked = event.securityInfo.enable
                }

                FcrSecurityAction.START_VIDEO -> {
                    binding.swiSecurityStartVideo.isChecked = event.securityInfo.enable
                }

                // The chat rule is carried in the payload rather than in the enable flag. When
                // there is no payload, the chat label keeps its current text.
                FcrSecurityAction.SEND_CHAT -> {
                    val payload =
                        event.securityInfo.info.payload
                    payload?.let {
                        updateChatLimitType(FcrChatPayloadUtils.fromPayloadToLimitType(payload)!!)
                    }
                }

                // The payload's lineType value picks the highlighted chip: 1 selects single line
                // and 2 selects multi line. Any other value, or no payload, leaves the chips as
                // they are, and the watermark switch is not changed here.
                FcrSecurityAction.WATERMARK -> {
                    val lineType = event.securityInfo.info.payload
                    if (lineType?.get("lineType") == 1) {
                        setSingleLineStyle()
                    } else if (lineType?.get("lineType") == 2) {
                        setMultiLineStyle()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Holds the limit type the chat label currently shows. updateChatLimitType compares against it
     * so that it only rewrites the label when the type changes.
     */
    private var chatLimitType: FcrUIChatLimit.LimitType = FcrUIChatLimit.LimitType.LIMIT

    /**
     * attachToParent is false because the fragment manager adds the returned root view to the
     * container itself.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FcrSecurityOptionsFragmentBinding.inflate(inflater, container, false)

    override fun getActivityPage(): FragmentActivity = requireActivity()

    /**
     * Observers are removed before the view is torn down, because the privilege observer writes to
     * binding, which cannot be used after onDestroyView.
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
        // setupView must run before setUp: it fills privilegeControl, which every check in setUp
        // reads. In the opposite order every permission row would be hidden.
        setupView()
        setUp()
        // Each call looks up the room control again. If the control is missing, no observer is
        // registered and the panel only shows the state it read at creation.
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.addObserver(privilegeObserver)
    }

    /**
     * A row is shown only when the local user's permission for its action exists and is enabled;
     * otherwise it is hidden. The watermark section is shown or hidden separately in setupView.
     */
    private fun setUp() {
        binding.rlLockMeet.isVisible = getPermission(FcrPermissionAction.ROOM_LOCK)
        binding.rlWaitingRoom.isVisible = getPermission(FcrPermissionAction.WAITING_ROOM_ENABLE)
        binding.rlSecurityJoinMute.isVisible =
            getPermission(FcrPermissionAction.STREAM_ALLOW_JOIN_WITH_MUTE_AUDIO)
        binding.rlSecurityChatWith.isVisible = getPermission(FcrPermissionAction.CHAT_ALLOW_SEND_ALL)
        binding.rlShareScreen.isVisible =
            getPermission(FcrPermissionAction.STREAM_ALLOW_START_SCREEN_SHARING)
        binding.rlEditBoard.isVisible = getPermission(FcrPermissionAction.BOARD_ALLOW_WRITE)
        binding.rlSecurityUnmute.isVisible =
            getPermission(FcrPermissionAction.STREAM_ALLOW_START_AUDIO)
        binding.rlSecurityStartVideo.isVisible =
            getPermission(FcrPermissionAction.STREAM_ALLOW_START_VIDEO)
        binding.rlSecurityRename.isVisible = getPermission(FcrPermissionAction.USER_ALLOW_CHANGE_NAME)

    }

    /**
     * Missing permission info counts as denied. For example, a null privilegeControl gives a null
     * permission, so the method returns false.
     */
    private fun getPermission(action: FcrPermissionAction): Boolean {
        val permissionInfo = privilegeControl?.getLocalUserPermissionInfo(action)
        return if (permissionInfo == null) {
            false
        } else {
            permissionInfo.enable
        }
    }


    /**
     * Copies the room's current security state into the switches and attaches their handlers.
     * Apart from the watermark switch, the switches use click listeners rather than checked-change
     * listeners. That way, setting isChecked from code, here or in the observer, never sends a
     * request.
     */
    private fun setupView() {
        privilegeControl =
            FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
        val waterMarkInfo = privilegeControl?.getSecurityInfo(FcrSecurityAction.WATERMARK)
        val waterMarkEnablePermission =
            privilegeControl?.getLocalUserPermissionInfo(FcrPermissionAction.ROOM_ENABLE_WATERMARK)
        // The whole watermark section is visible only when ROOM_ENABLE_WATERMARK is present and
        // enabled for the local user.
        if (waterMarkEnablePermission != null && waterMarkEnablePermission.enable) {
            binding.llcWatermarkRoot.isVisible = true
        } else {
            binding.llcWatermarkRoot.isVisible = false
        }
        // When the watermark is on, lineType 1 or 2 in the payload highlights a chip, and either
        // style call also makes the style row visible. When it is off, only the switch is cleared.
        if (waterMarkInfo != null && waterMarkInfo.enable) {
            binding.fusSecurityWatermarkSwitch.isChecked = true
            val watermarkType = waterMarkInfo.info.payload
            if (watermarkType?.get("lineType") == 1) {
                setSingleLineStyle()
            } else if (watermarkType?.get("lineType") == 2) {
                setMultiLineStyle()
            }

        } else {
            binding.fusSecurityWatermarkSwitch.isChecked = false
        }
        privilegeControl?.getLocalUserPermissionInfo(FcrPermissionAction.ROOM_DISABLE_WATERMARK)
        // swallow clicks on the background
        binding.vActionBg.setOnClickListener {

        }
        // This is the same privilege control that is cached in privilegeControl. Each switch set
        // from it below falls back to unchecked when the control or its security info is null.
        val securityControl = FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
        binding.ivSecurityClose.setOnClickListener {
            // close fragment
            onClose()
        }
        binding.swiSecurityRename.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.CHANGE_NAME)?.enable ?: false
        binding.swiSecurityRename.setOnClickListener {
            onClickRename()
        }

        // Starts as LIMIT and is replaced by the limit type converted from the SEND_CHAT payload
        // when the room has one.
        var chatLimitType: FcrUIChatLimit.LimitType = FcrUIChatLimit.LimitType.LIMIT
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.getSecurityInfo(
            FcrSecurityAction.SEND_CHAT
        )?.info?.payload?.let {
            chatLimitType = FcrChatPayloadUtils.fromPayloadToLimitType(it)!!
        }
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.getSecurityInfo(
            FcrSecurityAction.SEND_CHAT
        )?.info?.payload?.let {
            chatLimitType = FcrChatPayloadUtils.fromPayloadToLimitType(it)!!
        }
        // Goes through updateChatLimitType, which rewrites the label only when this type differs
        // from the value already stored in the field.
        updateChatLimitType(chatLimitType)
        // The whole chat row is the tap target. The settings dialog hands the chosen type back
        // through its callback.
        binding.rlSecurityChatWith.setOnClickListener {
            onClickChatSetting()
        }
        binding.swiSecurityLockMeeting.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.LOCKED_ROOM)?.enable ?: false
        binding.swiSecurityLockMeeting.setOnClickListener {
            onClickLockMeeting()
        }
        // onClickWaitingRoom reads this switch's current state to decide which way to go, and
        // switchWaitingRoom sets the switch from the result of the request.
        binding.swiSecurityWaitingRoom.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.WAITING_ROOM)?.enable ?: false
        binding.swiSecurityWaitingRoomFloat.setOnClickListener {
            onClickWaitingRoom()
        }
        binding.swiSecurityJoinMute.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.JOIN_WITH_MUTE_AUDIO)?.enable ?: false
        binding.swiSecurityJoinMute.setOnClickListener {
            onClickJoinMute()
        }
        binding.swiSecurityShareScreen.setOnClickListener {
            onClickShareScreen()
        }
        binding.swiSecurityRename.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.CHANGE_NAME)?.enable ?: false
        binding.swiSecurityRename.setOnClickListener {
            onClickRename()
        }
        binding.swiSecurityUnmute.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.START_AUDIO)?.enable ?: false
        binding.swiSecurityUnmute.setOnClickListener {
            onClickUnMute()
        }
        binding.swiSecurityStartVideo.isChecked =
            securityControl?.getSecurityInfo(FcrSecurityAction.START_VIDEO)?.enable ?: false
        binding.swiSecurityStartVideo.setOnClickListener {
            onClickStartVideo()
        }
        binding.swiEditableBoard.setOnClickListener {
            onClickEditBoard()
        }
        // The panel background is set from code on the root view.
        binding.root.setBackgroundResource(R.drawable.fcr_security_option_bg)

        // align top
        marginStatusBar()

        // Sets the share-screen and editable-board switches, neither of which is given a starting
        // state above. The same method runs again on every security update.
        updateSharingBtnState()

        // Attached after the switch's starting state is set, so that setting it does not send a
        // request. Turning it on highlights single line and enables the watermark with LINE
        // through that chip's click handler. Turning it off hides the style row and sends a
        // disable with no line type.
        binding.fusSecurityWatermarkSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.llcWatermarkStyle.isVisible = true
                binding.tvWatermarkSingleLine.callOnClick()
            } else {
                binding.llcWatermarkStyle.isVisible = false
                enableOrCloseWaterMark(false, null)
            }
        }

        // Each chip restyles itself locally and then sends an enable request with its own line
        // type, so choosing a style also sends a new enable request.
        binding.tvWatermarkSingleLine.setOnClickListener {
            setSingleLineStyle()
            enableOrCloseWaterMark(true, FcrLineType.LINE)
        }
        binding.tvWatermarkMultiLine.setOnClickListener {
            setMultiLineStyle()
            enableOrCloseWaterMark(true, FcrLineType.MULTILINE)
        }
    }

    /**
     * Selects and highlights the multi-line chip and clears the single-line chip.
     * setSingleLineStyle does the reverse, so after either call exactly one chip is highlighted
     * and the style row is visible.
     */
    private fun setMultiLineStyle() {
        binding.llcWatermarkStyle.isVisible = true
        binding.tvWatermarkMultiLine.isSelected = true
        binding.tvWatermarkMultiLine.background = binding.tvWatermarkMultiLine.context.getDrawable(
            R.drawable.fcr_security_watermak_shape_text
        )
        binding.tvWatermarkSingleLine.isSelected = false
        binding.tvWatermarkSingleLine.background = null
    }

    private fun setSingleLineStyle() {
        binding.llcWatermarkStyle.isVisible = true


        binding.tvWatermarkSingleLine.isSelected = true
        binding.tvWatermarkSingleLine.background =
            binding.tvWatermarkSingleLine.context.getDrawable(
                R.drawable.fcr_security_watermak_shape_text
            )
        binding.tvWatermarkMultiLine.isSelected = false
        binding.tvWatermarkMultiLine.background = null
    }

    /**
     * The rule targets hosts, co-hosts and participants, and a disable passes a null line type.
     * The switch and chips have already changed before the request, and a successful response is
     * only logged.
     */
    private fun enableOrCloseWaterMark(isEnable: Boolean, lineType: FcrLineType?) {
        privilegeControl?.allowWatermark(
            isEnable,
            arrayOf(
                FcrTargetUserType.HOST,
                FcrTargetUserType.CO_HOST,
                FcrTargetUserType.PARTICIPANT
            ),
            lineType,
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    LogX.d("watermark", res.toString())
                }

                override fun onFailure(error: AgoraRteError) {
                    super.onFailure(error)
                }
            }
        )
    }

    /**
     * Looks the controls up again by roomId. If the room control can no longer be found, neither
     * observer is removed here.
     */
    private fun cleanData() {
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.removeObserver(
            privilegeObserver
        )
    }

    /**
     * The dialog receives the room provider. Its callback passes the chosen limit type to
     * updateChatLimitType, which updates the label.
     */
    private fun onClickChatSetting() {
        val dialog = FcrUIMoreSecurityChatSettingDialog(
            requireActivity(),
            getRoomProvider()
        ) {
            updateChatLimitType(it)
        }
        dialog.init().show()
    }

    /**
     * Dismisses the panel through FcrFragmentHelper using the hosting activity. When the fragment
     * is detached, activity is null and nothing happens.
     */
    private fun onClose() {
        activity?.let { FcrFragmentHelper.dismiss(it) }
    }

    /**
     * A switch toggles itself before its click listener runs, so isChecked is already the
     * requested state. For example, tapping an unchecked switch sends true. The value is captured
     * once so the toast matches what was sent. The rule targets participants only.
     */
    private fun onClickLockMeeting() {
        val isOn = binding.swiSecurityLockMeeting.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.enableLockedRoom(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    // The toast is launched in lifecycleScope, which runs on the main thread and
                    // is cancelled once the fragment is destroyed.
                    lifecycleScope.launch {
                        if (isOn) {
                            FcrToast.normal(
                                resources.getString(
                                    R.string.fmt_security_tips_lock_meeting_on
                                )
                            )
                        } else {
                            FcrToast.normal(
                                resources.getString(
                                    R.string.fmt_security_tips_lock_meeting_off
                                )
                            )
                        }
                    }
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }

    /**
     * An unchecked switch means the waiting room is off, so a tap turns it on right away. Turning
     * it off first goes through showCloseWaitingRoomDialog, which may ask what to do with users
     * who are still waiting.
     */
    private fun onClickWaitingRoom() {
        if (!binding.swiSecurityWaitingRoom.isChecked) {
            switchWaitingRoom(true)
        } else {
            showCloseWaitingRoomDialog {
                switchWaitingRoom(false)
            }
        }
    }

    /**
     * Only a main-room control can toggle the waiting room. For any other control the safe cast
     * gives null, so no loading indicator appears and no request is sent. Loading is shown only
     * when the cast succeeds, so each showLoading is matched by a hideLoading in one of the
     * callbacks. On success the switch is set to targetAction; on failure it is set to the
     * opposite, so a failed request with false leaves the switch checked.
     */
    private fun switchWaitingRoom(targetAction: Boolean) {
        (FcrRoomControlManager.getRoomControl(roomId) as? FcrMainRoomControl)?.also { showLoading() }?.enableWaitingRoom(
            targetAction,
            arrayListOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<Any> {
                override fun onSuccess(res: Any) {
                    hideLoading()
                    binding.swiSecurityWaitingRoom.isChecked = targetAction
                }

                override fun onFailure(error: AgoraRteError) {
                    binding.swiSecurityWaitingRoom.isChecked = !targetAction
                    // Falls back to showing the error code when the error has no message.
                    FcrToast.normal(error.message ?: "err: ${error.code}")
                    hideLoading()
                }
            }
        )
    }

    /**
     * Unlike the other toggles, this rule targets co-hosts as well as participants.
     */
    private fun onClickJoinMute() {
        val isOn = binding.swiSecurityJoinMute.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowJoinWithMutedAudio(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT, FcrTargetUserType.CO_HOST),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    lifecycleScope.launch {
                        if (isOn) {
                            FcrToast.normal(
                                resources.getString(
                                    R.string.fmt_security_tips_join_mute_on
                                )
                            )
                        } else {
                            FcrToast.normal(
                                resources.getString(
                                    R.string.fmt_security_tips_join_mute_off
                                )
                            )
                        }
                    }
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }

    /**
     * After a security update, this switch is set again by updateSharingBtnState, which reads the
     * room's combined screen-sharing and board-sharing state.
     */
    private fun onClickShareScreen() {
        val isOn = binding.swiSecurityShareScreen.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowShare(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    lifecycleScope.launch {
                        if (isOn) {
                            FcrToast.normal(R.string.fmt_security_tips_share_screen_on)
                        } else {
                            FcrToast.normal(R.string.fmt_security_tips_share_screen_off)
                        }
                    }
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }

    /**
     * A successful request shows nothing here; the switch already shows the new value.
     */
    private fun onClickRename() {
        val isOn = binding.swiSecurityRename.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowChangeUserName(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }

    /**
     * Same pattern as the other toggles: the state after the tap is captured, the request targets
     * participants, and a toast on success confirms the direction.
     */
    private fun onClickUnMute() {
        val isOn = binding.swiSecurityUnmute.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowStartAudio(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    lifecycleScope.launch {
                        if (isOn) {
                            FcrToast.normal(R.string.fmt_security_tips_start_audio_on)
                        } else {
                            FcrToast.normal(R.string.fmt_security_tips_start_audio_off)
                        }
                    }
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }

    /**
     * Same pattern, applied to allowStartVideo for participants.
     */
    private fun onClickStartVideo() {
        val isOn = binding.swiSecurityStartVideo.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowStartVideo(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    lifecycleScope.launch {
                        if (isOn) {
                            FcrToast.normal(R.string.fmt_security_tips_start_video_on)
                        } else {
                            FcrToast.normal(R.string.fmt_security_tips_start_video_off)
                        }
                    }
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }

    /**
     * The starting state of the board switch comes from updateSharingBtnState, not from the
     * section above it in setupView.
     */
    private fun onClickEditBoard() {
        val isOn = binding.swiEditableBoard.isChecked
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowWriteBoard(
            isOn,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>) {
                    lifecycleScope.launch {
                        if (isOn) {
                            FcrToast.normal(R.string.fmt_security_tips_allow_write_board)
                        } else {
                            FcrToast.normal(R.string.fmt_security_tips_disallow_write_board)
                        }
                    }
                }

                override fun onFailure(e: AgoraRteError) {
                    super.onFailure(e)
                }
            }
        )
    }


    /**
     * A repeated type is ignored. For example, an observer update carrying the type already stored
     * leaves the label untouched. requireContext means this may only run while the fragment is
     * attached.
     */
    private fun updateChatLimitType(type: FcrUIChatLimit.LimitType) {
        if (this.chatLimitType == type) {
            return
        }
        this.chatLimitType = type
        binding.tvSecurityChatWith.text = FcrUIChatLimit.getString(requireContext(), type)
    }

    /**
     * Runs marginStatusBar again, so rotating the device switches the top padding between its
     * portrait and landscape values.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        marginStatusBar()
    }

    /**
     * Top padding equals the status bar height in portrait and is 0 in landscape. The other three
     * sides are always 0.
     */
    private fun marginStatusBar() {
        binding.rootLayout.setPadding(
            0,
            if (FcrDeviceUtils.isPortrait(requireContext())) {
                FcrDeviceUtils.getStatusBarHeight(requireContext())
            } else {
                0
            },
            0,
            0
        )
    }

    /**
     * Both values come from FcrMainRoomSharePermissionUtils using the provider's room control, so
     * the two switches show the room's state at the moment of the call.
     */
    private fun updateSharingBtnState() {
        val isEditeBoardEnable =
            FcrMainRoomSharePermissionUtils.isEditeBoardEnable(getRoomProvider().getRoomControl())
        binding.swiEditableBoard.isChecked = isEditeBoardEnable

        val isSecurityEnableScreenAndBoardShare =
            FcrMainRoomSharePermissionUtils.isSecurityEnableScreenAndBoardShare(getRoomProvider().getRoomControl())
        binding.swiSecurityShareScreen.isChecked = isSecurityEnableScreenAndBoardShare

    }

    /**
     * Collects the roles of waiting-room users whose role value appears in
     * waitingRoomTargetRolesString, one entry per matching user. Three waiting participants
     * therefore give a size of 3, which is the number shown in the dialog. With no waiting-room
     * control or no matching users the list is empty.
     */
    private fun showCloseWaitingRoomDialog(action: () -> Unit) {
        val waitingUserIdList =
            ArrayList<AgoraRteRole>(waitingRoomControl?.getUserControl()?.getUserList()?.filter {
                waitingRoomTargetRolesString.contains(
                    it.role.value
                )
            }?.map { it.role } ?: emptyList())
        if (waitingUserIdList.isNotEmpty()) {
            FcrUIDialogBuilder(requireContext())
                .title(
                    resources.getString(R.string.fmt_waitingroom_mobile_setting_popup_label_close)
                )
                .message(
                    String.format(
                        resources.getString(
                            R.string.fmt_waitingroom_mobile_setting_popup_label_choose
                        ),
                        waitingUserIdList.size.toString()
                    )
                )
                .setBtnPosition(true)
                .setShowClose(false)
                .firstButtonText(
                    resources.getString(
                        R.string.fmt_waitingroom_mobile_setting_popup_button_admit_all
                    )
                )
                .secondButtonText(
                    resources.getString(
                        R.string.fmt_waitingroom_mobile_setting_popup_button_cancel
                    )
                )
                .firstButtonClick {
                    // Admit all first asks to move users of the collected roles into the main
                    // room. The close action runs only if that request succeeds.
                    showLoading()
                    waitingRoomControl?.moveToMainRoomByUserRoles(waitingUserIdList, object :
                        FcrCallback<Any> {
                        override fun onSuccess(res: Any) {
                            hideLoading()
                            action()
                        }

                        // On failure the waiting room stays open. The error message, if there is
                        // one, is shown as a toast, and the code and role list are logged.
                        override fun onFailure(error: AgoraRteError) {
                            super.onFailure(error)
                            hideLoading()
                            error.message?.let {
                                FcrToast.normal(it)
                            }
                            LogX.i(
                                TAG,
                                "closeWaitingRoom moveToMainRoomByUserIds error: ${error.code}" + " waitingUserIdList: $waitingUserIdList"
                            )
                        }
                    })
                }
                .secondButtonClick {
                    // The second button also runs the close action, so the waiting room is
                    // switched off without moving anyone.
                    action()
                }
                .build().show()
        } else {
            // No matching waiting users, so the waiting room is closed directly without a dialog.
            action()
        }
    }
}
