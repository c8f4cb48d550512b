/*
 * Shows a settings panel for the local user, with rows to turn their microphone and camera on or
 * off, pin or unpin themselves, and rename. initView finds the local user, wires the click
 * listeners and loads that user's streams from the stream control. It derives isAudioOn and
 * isVideoOn from those streams, then registers stream, user and privilege observers that keep the
 * streams, the name and the rename row current. The mic row has two inputs: the stream flags
 * through updateMicView, and the device provider's audio state, which takes over while it is
 * DISCONNECTED. onDestroyView calls cleanData to remove the observers.
 */
package cn.jalvilia.component.members

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.rename.FcrRenameDialog
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.databinding.FcrMembersSettingToSelfFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import cn.jalvilia.utils.getLocalUser
import cn.jalvilia.utils.setTintColor
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class FcrUIMemberSettingToSelfFragment :
    FcrBizBindingFragment<FcrMembersSettingToSelfFragmentBinding>() {

    /**
     * Set in initView before any observer is registered, and refreshed by initUser from
     * getLocalUser. Every observer compares incoming events against its userId.
     */
    private lateinit var userInfo: AgoraBaseUserInfo

    /**
     * These flags are derived from streams by updateStates and are never set directly elsewhere.
     * onClickMic and onClickVideo read them to choose between closing and opening the device.
     */
    private var isAudioOn = false
    private var isVideoOn = false
    /**
     * Holds only the local user's streams. setupView loads it and streamObserver keeps it current.
     * Each insert first removes entries that isSameStream matches, so a stream appears at most
     * once.
     */
    private val streams = mutableListOf<AgoraRteStreamInfo>()

    /**
     * Added and updated events are handled the same way: any matching entry is replaced by the new
     * stream info. Events for other users are ignored. State and views are recomputed once per
     * matching event, so a batch of three own-stream events redraws three times.
     */
    private val streamObserver = object : FcrStreamObserver {
        override fun onStreamsUpdated(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            event.forEach {
                if (it.modifiedStream.owner.userId == userInfo.userId) {
                    // Removing before adding means a repeated update of the same stream replaces
                    // it instead of being counted twice.
                    streams.removeAll { s -> s.isSameStream(it.modifiedStream) }
                    streams.add(it.modifiedStream)
                    updateStates()
                    updateView()
                }
            }
        }

        override fun onStreamsRemoved(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            // Dropping the stream and recomputing lets the flags fall back to false. For example,
            // removing the only mic-enabled stream turns the mic row back to its unmute state.
            event.forEach {
                if (it.modifiedStream.owner.userId == userInfo.userId) {
                    streams.removeAll { s -> s.isSameStream(it.modifiedStream) }
                    updateStates()
                    updateView()
                }
            }
        }

        override fun onStreamsAdded(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            event.forEach {
                if (it.modifiedStream.owner.userId == userInfo.userId) {
                    streams.removeAll { s -> s.isSameStream(it.modifiedStream) }
                    streams.add(it.modifiedStream)
                    updateStates()
                    updateView()
                }
            }
        }
    }

    private val userObserver = object : FcrUserObserver() {

        // initUser is called only when the event reason is NAME and one of the modified users is
        // the local user. Any other reason changes nothing, whichever users the event lists.
        override fun onUserInfoUpdated(
            roomId: String,
            event: AgoraUserUpdatedEvent
        ) {
            super.onUserInfoUpdated(roomId, event)
            val updatedNames = event.modifiedUser
            updatedNames.forEach {
                if (event.reason == AgoraUserUpdatedReason.NAME && it.userId == userInfo.userId) {
                    initUser()
                }
            }
        }
    }

    private val permissionObserver = object : FcrPrivilegeObserver {
        override fun onSecurityInfoUpdated(
            roomId: String,
            event: FcrSecurityInfoUpdatedEvent
        ) {
            super.onSecurityInfoUpdated(roomId, event)
            // Only the CHANGE_NAME security action is handled. The rename row follows the
            // room-wide enable flag, while its first visibility in setupView comes from the local
            // user's USER_CHANGE_NAME permission.
            if (event.securityInfo.info.action == FcrSecurityAction.CHANGE_NAME) {
                binding.rlMemberSettingRename.visibility =
                    if (event.securityInfo.enable) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrMembersSettingToSelfFragmentBinding {
        return FcrMembersSettingToSelfFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The observers are removed before the base class tears down the view, because their callbacks
     * write to binding.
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
        // If there is no room control, user control or local user, the fragment dismisses itself
        // and skips role setup. In that case userInfo is never assigned and no observer is
        // registered.
        val localUser = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()
        if (localUser != null) {
            userInfo = localUser
            setupView()
        } else {
            FcrFragmentHelper.dismiss(requireActivity())
            return
        }

        // The role is read again from the user control rather than from userInfo.
        val role = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()?.role
        setupRole(role)
    }

    private fun setupView() {
        // Tapping the area outside the card pops the back stack. The empty listener on the card
        // takes taps on the card itself, so they do not reach the root and close the panel.
        binding.root.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.cvMemberMenuContent.setOnClickListener {}
        initUser()
        binding.rlMemberSettingRename.apply {
            // If the privilege control or the permission info is missing, the result is false and
            // the rename row is hidden.
            isVisible = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                    FcrPermissionAction.USER_CHANGE_NAME
                )?.enable ?: false
        }
        binding.tvMemberSettingCancel.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.rlMemberSettingMic.setOnClickListener {
            onClickMic()
        }
        binding.rlMemberSettingCamera.setOnClickListener {
            onClickVideo()
        }
        // The panel closes right after pinning. updatePinView runs only during setup, so the pin
        // label always shows the state from when the panel opened.
        binding.rlMemberSettingPin.setOnClickListener {
            onClickPin()
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.rlMemberSettingRename.setOnClickListener {
            onClickRename()
        }
        // The list must be loaded before the first updateStates. If the control is null, the list
        // stays empty, both flags stay false, and the rows show their start and unmute states.
        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreamsByUserId(userInfo.userId)?.let {
            streams.addAll(it)
        }
        updateStates()

        updateView()
        updatePinView()
        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.addObserver(streamObserver)
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.addObserver(userObserver)
        getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.addObserver(permissionObserver)
        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.addObserver(streamObserver)
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.addObserver(userObserver)
        getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.addObserver(permissionObserver)
        // Each change in the provider's audio local state redraws the mic row. The observer is
        // tied to this fragment's lifecycle.
        FcrUIDeviceProvider.scope {
            audioLocalStateLiveData.observe(this@FcrUIMemberSettingToSelfFragment) {
                setAudioUIState(it)
            }
        }
    }

    /**
     * DISCONNECTED shows the connect-audio label and a layered icon. Any other state falls back to
     * updateMicView, which uses the stream flags. updateView also calls this, so every stream
     * change checks the device state again.
     */
    fun setAudioUIState(state: FcrAudioVideoState) {

        if (state == FcrAudioVideoState.DISCONNECTED) {
            binding.tvMemberSettingMic.text = requireActivity().resources
                .getString(cn.jalvilia.ui.R.string.fmt_toolbar_label_connectaudio)
            val drawable = AppCompatResources.getDrawable(
                requireActivity(),
                cn.jalvilia.ui.R.drawable.fcr_connect_audio
            ) as LayerDrawable
            // The background and icon layers are tinted separately. SRC_IN replaces each layer's
            // colour and keeps its shape.
            drawable.let { layerDrawable ->
                val layer2Bg = layerDrawable.findDrawableByLayerId(layerDrawable.findIndexByLayerId(0))
                layer2Bg.setColorFilter(
                    requireActivity().resources.getColor(cn.jalvilia.ui.R.color.fcr_web_ui_scene_mainicon1),
                    PorterDuff.Mode.SRC_IN
                )
                val layer2Icon = layerDrawable.findDrawableByLayerId(layerDrawable.findIndexByLayerId(1))
                layer2Icon.setColorFilter(
                    requireActivity().resources.getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_green6),
                    PorterDuff.Mode.SRC_IN
                )
            }
            binding.ivMemberSettingMic.setImageDrawable(drawable)
        } else {
            updateMicView()
        }
    }

    /**
     * A fresh getLocalUser result replaces userInfo when one exists; otherwise the current value
     * is kept. The avatar initials and colour are both derived from userName, so a rename changes
     * the name, initials and colour together.
     */
    private fun initUser() {
        getLocalUser()?.let { userInfo = it }
        binding.tvMemberSettingName.text = userInfo.userName
        binding.tvMemberSettingAvatar.text = userInfo.userName.generateAvatar()
        binding.cvMemberSettingAvatar.setCardBackgroundColor(
            Color.parseColor(userInfo.userName.generateAvatarColor(requireContext().resources))
        )
    }

    /**
     * HOST shows only the host card, COHOST shows only the co-host card, and PARTICIPANT hides
     * both. A null or any other role leaves the layout defaults in place.
     */
    private fun setupRole(role: AgoraRteRole?) {
        when (role) {
            AgoraRteRole.HOST -> {
                binding.cardHost.fcrCardHost.isVisible = true
                binding.cardCoHost.fcrCardCoHost.isVisible = false
            }

            AgoraRteRole.COHOST -> {
                binding.cardHost.fcrCardHost.isVisible = false
                binding.cardCoHost.fcrCardCoHost.isVisible = true

            }

            AgoraRteRole.PARTICIPANT -> {
                binding.cardHost.fcrCardHost.isVisible = false
                binding.cardCoHost.fcrCardCoHost.isVisible = false
            }
            else -> {}
        }
    }

    private fun cleanData() {
        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.removeObserver(streamObserver)
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.removeObserver(userObserver)
        getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.removeObserver(permissionObserver)
    }

    /**
     * This toggles the pin. If the local user is already pinned, the pin is cleared. Otherwise the
     * local user is pinned, which replaces any other pinned user. For example, if user B is pinned
     * and own video is not hidden, pinUserId changes from B to the local user's id.
     */
    private fun onClickPin() {
        val pinUserId = FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.pinUserId
        if (pinUserId == userInfo.userId) {
            FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.pinUserId = null
            FcrToast.normal(cn.jalvilia.ui.R.string.fmt_uimanager_window_un_pin_success)
        } else {
            // The local user cannot be pinned while the shared setting hides their own video. A
            // toast is shown and the pin data is left unchanged.
            if (FcrUISharedSettingDataSource.shared().hideMyVideo) {
                FcrToast.normal(cn.jalvilia.ui.R.string.fmt_uimanager_window_pin_error_hide_mine)
            } else {
                FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.pinUserId =
                    userInfo.userId
                FcrToast.normal(cn.jalvilia.ui.R.string.fmt_uimanager_window_pin_success)
            }
        }
    }

    /**
     * The dialog opens with the current name filled in. On confirm, the permission is checked
     * again, because it may have been turned off while the dialog was open. The new name is not
     * shown here; the NAME update reaching userObserver redraws it.
     */
    private fun onClickRename() {
        val dialog = FcrRenameDialog(requireActivity()) { name ->
            val per = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                FcrPermissionAction.USER_CHANGE_NAME
            )
            // Only an explicit false blocks the rename. A null permission, for example when there
            // is no privilege control, lets the request go ahead.
            if (per?.enable == false) {
                LogX.i("---a--", "进入了")
                FcrToast.normal(
                    resources.getString(cn.jalvilia.ui.R.string.fmt_additional_label_toast_rename_off)
                )
                FcrFragmentHelper.dismiss(requireActivity())
                return@FcrRenameDialog
            }
            getRoomProvider().getBaseRoomControl()?.getUserControl()?.updateUserName(userInfo.userId, name, object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                    // The callback can arrive after the fragment is detached. In that case
                    // resources and requireActivity would throw, so the callback returns early.
                    if (!isAdded) return
                    FcrToast.normal(
                        resources.getString(cn.jalvilia.ui.R.string.fmt_additional_tips_nickname_change_success)
                    )
                    FcrFragmentHelper.dismiss(requireActivity())
                }
            })
        }
        dialog.apply {
            setShowClose(true)
            setText(userInfo.userName)
            setHint(this@FcrUIMemberSettingToSelfFragment.resources.getString(cn.jalvilia.ui.R.string.fmt_additional_popup_label_enter_nickname))
            setTitle(this@FcrUIMemberSettingToSelfFragment.resources.getString(cn.jalvilia.ui.R.string.fmt_additional_popup_label_change_nickname))
            setBtnText(this@FcrUIMemberSettingToSelfFragment.resources.getString(cn.jalvilia.ui.R.string.fmt_additional_popup_label_enter_nickname_ok))
        }.show()
    }

    /**
     * There are three states. With nobody pinned, the row shows the pin-first label and pin icon.
     * With the local user pinned, it shows the cancel label and a red unpin icon. With another
     * user pinned, it shows the replace label and the neutral pin icon.
     */
    private fun updatePinView() {
        val pinUserId = FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.pinUserId
        if (pinUserId == null) {
            binding.tvMemberSettingPin.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_attendies_options_fixfirst)
            binding.ivMemberSettingPin.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_pinpage)
            binding.ivMemberSettingPin.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        } else if (pinUserId == userInfo.userId) {
            binding.tvMemberSettingPin.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_attendies_options_cancelfixed)
            binding.ivMemberSettingPin.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_unpinpage)
            binding.ivMemberSettingPin.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_red6)
        } else {
            binding.tvMemberSettingPin.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_attendies_options_replacefixed)
            binding.ivMemberSettingPin.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_pinpage)
            binding.ivMemberSettingPin.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        }
    }

    /**
     * When the mic is on, it is closed through the util. When it is off, the device state is
     * checked first: a DISCONNECTED device is only connected, and the user has to tap again to
     * open the microphone. If openDevice fails, the host-forbid alarm is shown.
     */
    private fun onClickMic() {
        if (isAudioOn) {
            FcrUIMediaCtrlUtil.closeAudioMedia(coreEngine, roomId, userInfo.userId) {
                FcrToast.normal(cn.jalvilia.ui.R.string.fmt_toolbar_tips_microphone_close)
            }
        } else {
            // A disconnected audio device is connected first instead of opening the microphone
            val isConnectAudio = FcrUIDeviceProvider.scope {
                    if (audioLocalState == FcrAudioVideoState.DISCONNECTED) {
                        this.preConnectAudio(requireContext())
                        true
                    } else false
                }

            // The scope result is nullable, so it is compared with true. Both null and false go on
            // to open the device.
            if (isConnectAudio == true) {
                return
            }
            FcrUIDeviceProvider.scope {
                this.openDevice(
                    roomId,
                    FcrDeviceType.MICROPHONE
                ) { success, error ->
                    if (success) {
                        FcrToast.normal(cn.jalvilia.ui.R.string.fmt_toolbar_tips_microphone_open)
                    } else {
                        FcrToast.alarm(cn.jalvilia.ui.R.string.fmt_toolbar_tips_host_forbid_open_mic)
                    }
                }
            }
        }
    }

    /**
     * Closing needs no check. Opening first needs the STREAM_START_VIDEO permission; if the
     * permission info is missing, it counts as forbidden and shows the host-forbid alarm.
     */
    private fun onClickVideo() {
        if (isVideoOn) {
            FcrUIMediaCtrlUtil.closeVideoMedia(coreEngine, roomId, userInfo.userId) {
                FcrToast.normal(cn.jalvilia.ui.R.string.fmt_toolbar_tips_camera_close)
            }
        } else {
            val enable = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                FcrPermissionAction.STREAM_START_VIDEO
            )?.enable ?: false
            if (enable) {
                FcrUIMediaCtrlUtil.openLocalVideo(coreEngine, roomId, userInfo.userId) {
                    FcrToast.normal(cn.jalvilia.ui.R.string.fmt_toolbar_tips_camera_open)
                }
            } else {
                FcrToast.alarm(cn.jalvilia.ui.R.string.fmt_toolbar_tips_host_forbid_open_camera)
            }
        }
    }

    private fun updateStates() {
        // The flags are reset first so that removing streams can turn them off. Any single stream
        // with mic audio or camera video enabled sets the matching flag. For example, with two
        // streams where only one has the mic on, isAudioOn is true.
        isAudioOn = false
        isVideoOn = false
        streams.forEach {
            if (it.isMicAudioEnable()) {
                isAudioOn = true
            }
            if (it.isCameraVideoEnable()) {
                isVideoOn = true
            }
        }
    }

    private fun updateView() {
        // When video is on, the row offers a red stop action; otherwise it offers a neutral start
        // action.
        if (isVideoOn) {
            binding.ivMemberSettingCamera.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_mobile_cameraoff2)
            binding.ivMemberSettingCamera.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_red6)
            binding.tvMemberSettingCamera.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_device_label_video_stop)
            binding.tvMemberSettingCamera.setTextColor(requireContext().getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_red6))
        } else {
            binding.ivMemberSettingCamera.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_mobile_camera2)
            binding.ivMemberSettingCamera.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
            binding.tvMemberSettingCamera.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_device_label_video_start)
            binding.tvMemberSettingCamera.setTextColor(requireContext().getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1))
        }

        // The audio state is applied again here, so every refresh after a stream change also
        // redraws the mic row through setAudioUIState.
        FcrUIDeviceProvider.scope {
            setAudioUIState(audioLocalState)
        }
    }

    private fun updateMicView() {
        // When audio is on, the row offers a red mute action; otherwise it offers a neutral unmute
        // action.
        if (isAudioOn) {
            binding.ivMemberSettingMic.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_mobile_mcrophoneoff2)
            binding.ivMemberSettingMic.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_red6)
            binding.tvMemberSettingMic.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_device_label_audio_mute)
            binding.tvMemberSettingMic.setTextColor(requireContext().getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_red6))
        } else {
            binding.ivMemberSettingMic.setImageResource(cn.jalvilia.ui.R.mipmap.fcr_mobile_mcrophoneon2)
            binding.ivMemberSettingMic.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
            binding.tvMemberSettingMic.text =
                requireContext().getText(cn.jalvilia.ui.R.string.fmt_device_label_audio_unmute)
            binding.tvMemberSettingMic.setTextColor(requireContext().getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1))
        }
    }

    companion object {
        /**
         * The room id is bound to the fragment before it is shown, so roomId can be read in
         * initView and the click handlers.
         */
        fun show(roomId: String, activity: FragmentActivity, containerViewId: Int) {
            val fragment = FcrUIMemberSettingToSelfFragment()
            FcrFragmentHelper.bindRoomId(fragment, roomId)
            FcrFragmentHelper.show(activity, containerViewId, fragment, false)
        }
    }
}
