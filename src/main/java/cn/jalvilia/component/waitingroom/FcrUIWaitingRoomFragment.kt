/*
 * Runs the waiting-room screen that a user sees before being admitted to the main room. It shows a
 * local camera preview with controls for mic, camera, mirror, speaker route and beauty, and it
 * opens the waiting-room chat. onViewCreated registers this fragment as the chat view-model owner
 * and then calls layoutView. layoutView reads the user name argument, resolves the waiting-room
 * control, registers observers on the room, user, chat and media controls and on the message bus,
 * and then applies the portrait or landscape layout. Device flags live in
 * FcrUIDeviceStateViewModel, and the update* methods redraw the paired portrait and landscape
 * buttons from those flags. cleanData undoes the registrations and leaves the room; both
 * onDestroyView and onClickClose call it.
 */
package cn.jalvilia.component.waitingroom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.chat.FcrChatDialogFragment
import cn.jalvilia.chat.FcrChatRoomControlSimpleCallback
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.chat.data.FcrChatType
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.FcrNoUIRoomProvider
import cn.jalvilia.common.room.FcrRoomBindingFragment
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.beauty.download.FcrVirtualBackgroundManagerFactory
import cn.jalvilia.component.beauty.fragment.FcrUIBeautyBackgroundFragment
import cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog
import cn.jalvilia.component.leave.FcrUILeaveConfirmDialog
import cn.jalvilia.component.waitingroom.bean.FcrWrapData
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.scene.FcrUISceneCreatorInner
import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.scene.provider.FcrUIDeviceStateViewModel
import cn.jalvilia.ui.FcrBackPressed
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrWaitingRoomFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.FcrSceneUtils
import cn.jalvilia.utils.dp
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import cn.jalvilia.utils.getHostCoHostUserList
import cn.jalvilia.utils.getLocalUserId
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.observer.FcrWaitingRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements FcrBackPressed so that the back key goes through the same teardown as the leave
 * button. coreEngine and roomId are read through the base class, and showWaitingRoom binds the
 * room id to each instance before it is shown.
 */
class FcrUIWaitingRoomFragment : FcrRoomBindingFragment<FcrWaitingRoomFragmentBinding>(), FcrBackPressed {

    companion object {

        const val TAG = "FcrUIWaitingRoomFragment"

        private const val USER_NAME_KEY = "USER_NAME_KEY"

        /**
         * Builds the fragment, binds it to roomId and replaces containerViewId with it. Only
         * userName is put in the arguments Bundle. onNextStep is kept in an instance field and is
         * not written to the Bundle, so a fragment that the framework recreates from its arguments
         * has no callback.
         */
        fun showWaitingRoom(
            activity: FragmentActivity,
            tag: String,
            containerViewId: Int,
            roomId: String,
            userName: String,
            onNextStep: () -> Unit
        ) {
            val bundle = Bundle().apply {
                putString(USER_NAME_KEY, userName)
            }
            val fragment = FcrUIWaitingRoomFragment().apply {
                arguments = bundle
            }.also {
                FcrFragmentHelper.bindRoomId(it, roomId)
                it.onNextStep = onNextStep
            }
            FcrFragmentHelper.replace(activity.supportFragmentManager, containerViewId, fragment, tag)
        }

    }

    /**
     * Countdown behind the move-to-main-room dialog. cleanData cancels it, so a pending onFinish
     * cannot start the room switch after teardown.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set to true the first time the move dialog is shown and never reset in this class. Any later
     * onLocalUserMovedToMainRoom callback on the same instance therefore shows nothing.
     */
    private var isShow = false
    /**
     * Counts chat text messages received for this room. It only grows in messageObserver and is
     * reset to 0 when the chat bar is tapped or the chat dialog is dismissed.
     */
    var unReadCount = 0
    private var userName: String = ""
    /**
     * Resolved in layoutView from the waiting-room id held by FcrSceneRoomManager. When there is
     * no id it stays null, and every later ?. call on it does nothing.
     */
    var waitingRoomControl: FcrWaitingRoomControl? = null
    private var onNextStep: (() -> Unit)? = null
    private var dialog: FcrUIDialog? = null
    /**
     * Starts as true. onClickMirror flips it, the window-reload message overwrites it, and the
     * audio-route message forces it to false. Each change must be followed by startPreview so the
     * preview matches the flag.
     */
    private var isMirrorOn: Boolean = true
    private var setAnimator: ValueAnimator? = null
    private var promptAnimator: ValueAnimator? = null
    /**
     * Records whether the controls are currently hidden after a tap on the canvas. onClickCanvas
     * reads it to choose between showAllView and hideAllView.
     */
    private var isHide = false
    /**
     * cleanData clears any callbacks pending on this main-thread handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True until the first call to mirrorAndPromptChange. That first call sets the mirror control
     * and prompt directly, and every later call animates them.
     */
    private var isFirst = true
    /**
     * isPromptAnimatorEnd and isSetAnimatorEnd go false while their animators run. The camera
     * buttons ignore taps until both are true again, so a new camera toggle cannot start
     * animations over running ones.
     */
    private var isPromptAnimatorEnd = true
    private var isSetAnimatorEnd = true
    /**
     * Last headset state seen by the detectionHeadset poll. It starts false, so a headset that is
     * already plugged in is reported on the first poll.
     */
    private var currentHeadsetState = false

    /**
     * Handles "msg_id_window_reload". When the message carries no boolean, the engine's current
     * mirror state is used instead. The preview is restarted with the resolved flag and the mirror
     * icon is refreshed.
     */
    private val windowSetChangedObserver = FcrMessageObserver {
        val modeBool = it.dataBool ?: coreEngine.getMobileMediaControl().getMirrorState()
        isMirrorOn = modeBool
        startPreview(modeBool)
        updateMirrorState()
    }

    /**
     * Handles "msg_id_audio_route_changed", which detectionHeadset posts. Inside the device-state
     * scope the mirror flag is cleared for either value. The preview is restarted without
     * mirroring only when the payload says a headset is connected.
     */
    private val audioRouteObserver = FcrMessageObserver {
        it.dataBool?.let { headsetBool ->
            FcrUIDeviceStateViewModel.scope {
                isMirrorOn = false
                if (headsetBool) {
                    startPreview(isMirrorOn)
                }
            }
        }
    }

    private val waitingRoomObserver = object : FcrWaitingRoomObserver {

        // A missing join ticket is passed on as an empty string. The dialog's countdown or button
        // then forwards it to toMainRoom.
        override fun onLocalUserMovedToMainRoom(roomId: String, event: FcrLocalUserWaitingRoomMovedEvent) {
            LogX.i(TAG, "roomId：$roomId  event：$event")

            showMoveToMainRoomDialog(event.joinRoomTicket ?: "", event.targetRoomId)
        }

        // Returns early while the hosting activity is finishing. ENDED and CLOSED show the
        // end-of-room confirmation with an empty callback, and every other state is ignored.
        // requireActivity throws if the fragment is no longer attached.
        override fun onRoomStateUpdated(roomId: String, state: FcrRoomState) {
            if (requireActivity().isFinishing) {
                return
            }
            when (state) {
                FcrRoomState.ENDED, FcrRoomState.CLOSED -> {
                    FcrUILeaveConfirmDialog(requireActivity(), resources.getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_end_title), resources.getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_end_info), {}).show()
                }

                else -> {}
            }
        }
    }

    private val userMoveOutObserver = object : FcrUserObserver() {

        // Shows the kicked-out confirmation. Only its confirm callback runs onNextStep, so the
        // next step happens after the user acknowledges the dialog.
        override fun onLocalUserKickedOut(roomId: String, type: FcrUserKickedOutEvent) {
            super.onLocalUserKickedOut(roomId, type)
            LogX.i(TAG, "roomId：$roomId  type：$type")
            FcrUILeaveConfirmDialog(requireActivity(), requireActivity().getString(R.string.fmt_toolbar_leave_confirm_dialog_kick_title), requireActivity().getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_kick_info), {
                onNextStep?.invoke()
            }).show()
        }
    }

    private val messageObserver = object : FcrChatRoomControlSimpleCallback() {

        // Messages addressed to another roomId are logged and dropped. For this room, userRole 1
        // maps to the host label and 2 to the co-host label; any other value leaves the label
        // empty, and the label is only logged. The counter is bumped on the main dispatcher of
        // lifecycleScope, so it is not updated once that scope is cancelled.
        override fun onTextMessageReceived(roomId: String, message: FcrChatRoomReceiveTextMessage) {
            super.onTextMessageReceived(roomId, message)
            LogX.i(TAG, "roomId：$roomId ")
            if (roomId != this@FcrUIWaitingRoomFragment.roomId) {
                LogX.i(TAG, "roomId : $roomId 非本房间roomId")
                return
            }
            var role = ""
            when (message.from.userRole) {
                1 -> {
                    role = resources.getString(R.string.fmt_role_host)

                }

                2 -> {
                    role = resources.getString(R.string.fmt_role_cohost)
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                LogX.i(TAG, "message from $role")
                unReadCount++
                showUnreadMessage(unReadCount)
            }

        }
    }

    private val mediaObserver: FcrMobileMediaObserver = object : FcrMobileMediaObserver() {
        // Stores the new camera flag before redrawing, because updateCameraState and
        // updateCanvasNameView read that flag and not the callback argument.
        override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
            FcrUIDeviceStateViewModel.scope { isCameraOpen = state == AgoraRteMediaSourceState.OPEN }
            updateCameraState()
            updateCanvasNameView()
        }


        // Mirrors the engine's microphone state into isMicOpen, then redraws the mic buttons from
        // that flag.
        override fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState) {
            FcrUIDeviceStateViewModel.scope {
                isMicOpen = state == AgoraRteMediaSourceState.OPEN
            }
            updateMicState()
        }

        // Volume updates go through runMainThread before touching the views. The second meter only
        // exists in some layouts, hence the ?. call.
        override fun onMicrophoneVolumeIndicationUpdated(volume: Int) {
            runMainThread {
                binding.avvWaitingroomAudioVolume1.setVolume(volume)
                binding.avvWaitingroomAudioVolume2?.setVolume(volume)
            }
        }

        // Only redraws the speaker buttons. The route shown comes from audioRouteType in the
        // device-state view model, not from the state argument.
        override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
            updateSpeakerView()
        }


    }

    /**
     * Left empty: the binding is inflated by onCreateViewBinding, and the views are wired in
     * onViewCreated and layoutView.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
    }

    /**
     * The chat view model is initialised and given this fragment as its store owner, and this
     * fragment is registered as the waiting-room view-model owner for its lifecycle. All of this
     * happens before layoutView, which creates the chat message view model for roomId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FcrChatRoomViewModel.init(this)
        FcrChatRoomViewModel.scope {
            setChatCurrentViewModelStoreOwner(this@FcrUIWaitingRoomFragment)
        }
        FcrViewModelOwnerProvider.setWaitingRoomViewModelOwner(lifecycle,this)
        layoutView()
    }


    /**
     * Order matters here. userName must be read before setupView, which draws the avatar and name
     * from it. The waiting-room control is resolved only after setupView has run. That works
     * because setupView's click handlers read the control later, and its device set-up is delayed
     * by 500 ms.
     */
    fun layoutView() {
        arguments?.let {
            // Falls back to "" when the argument is missing, so later calls such as generateAvatar
            // receive a non-null string.
            userName = it.getString(USER_NAME_KEY, "")
        }
        FcrChatRoomViewModel.scope {
            setUnreadMessageCountActiveRoomId(roomId)
        }
        // Registers the window-reload observer; cleanData removes it again.
        FcrMessageBus.default.addObserver("msg_id_window_reload", windowSetChangedObserver)
        setupView()
        // The control registered under the waiting-room id must be an FcrWaitingRoomControl,
        // because the unchecked cast throws otherwise.
        waitingRoomControl = FcrSceneRoomManager.getWaitingRoomId()?.let {
            FcrRoomControlManager.getRoomControl(it) as FcrWaitingRoomControl
        }
        val waitingLabel = resources.getString(R.string.fmt_waitingroom_mobile_notice_popup_label_hi)
        // The local user's name is formatted into the greeting label. A bold span covering the
        // whole string is then applied, and the same text goes to both the portrait and the
        // landscape chat bars.
        val content = String.format(waitingLabel, waitingRoomControl?.getUserControl()?.getLocalUser()?.userName)
        val ssb = SpannableString(content)
        ssb.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, ssb.length, 0)
        binding.tvWaitingroomChatBarText1.text = ssb
        binding.tvWaitingroomChatBarText1Landscape?.text = ssb
        // Registers three observers. cleanData removes these same instances, so they must stay as
        // fields and not be recreated here.
        waitingRoomControl?.addObserver(waitingRoomObserver)
        waitingRoomControl?.getUserControl()?.addObserver(userMoveOutObserver)
        waitingRoomControl?.getChatRoomControl()?.addObserver(messageObserver)
        FcrChatRoomViewModel.scope {
            setChatCurrentViewModelStoreOwner(this@FcrUIWaitingRoomFragment)
        }
        FcrChatMsgViewModelFactory.initViewModel(requireActivity(), roomId)
        val localUserId = getLocalUserId(roomId)
        // If FcrWaitingRoomManager marks the local user as coming from the main room, a toast is
        // posted after layout. Otherwise a room message with messageKey USER_WAITING_ROOM_JOINED
        // is sent through the control, and its result callback is empty.
        if (FcrWaitingRoomManager.instance.getMarkedFromMain(localUserId)) {
            LogX.i(TAG, "USER_WAITING_ROOM_JOINED_KEY is true")
            binding.root.post {
                FcrToast.alarm(resources.getString(R.string.fmt_waitingroom_attendie_overview_label_move_in_by_host))
            }
        } else {
            val messageSendJson = mapOf("messageKey" to "USER_WAITING_ROOM_JOINED")
            waitingRoomControl?.sendRoomMessage(messageSendJson, false) {}
            LogX.i(TAG, "USER_WAITING_ROOM_JOINED_KEY")
        }
        //检测横竖屏显示
        if (FcrDeviceUtils.isPortrait(requireContext())) {
            // Applies the layout for the orientation that is current at creation. Later rotations
            // go through onConfigurationChanged.
            portraitLayout()
        } else {
            landscapeLayout()
        }
        // Runs last so that the audio prompt can appear over the fully laid-out screen.
        showAudioDialogTip()
    }


    private fun setupView() {

        // An empty listener makes the root clickable, so touches on blank areas are consumed by
        // this fragment and do not pass through.
        binding.root.setOnClickListener {}

        // Registers the audio-route observer before detectionHeadset starts posting to that id
        // further down.
        FcrMessageBus.default.addObserver("msg_id_audio_route_changed", audioRouteObserver)
        // Sizes the top spacer to the status bar height; landscapeLayout later replaces this with
        // a fixed 16 dp.
        binding.vWaitingroomTopBar.layoutParams.height = FcrDeviceUtils.getStatusBarHeight(requireActivity())
        // The avatar background colour and initials are both derived from userName, so they must
        // be set after layoutView has read the argument.
        binding.sivWaitingroomAvatar.setBackgroundColor(Color.parseColor(userName.generateAvatarColor(requireContext().resources)))
        binding.tvWaitingroomAvatar.text = userName.generateAvatar()
        binding.tvWaitingroomAvatarName.text = resources.getString(R.string.fmt_device_label_inspection_user_name, userName)
        binding.tvWaitingroomVideoName?.text = resources.getString(R.string.fmt_device_label_inspection_user_name, userName)
        binding.cvWaitingroomMirror.setOnClickListener { onClickMirror() }
        binding.cvWaitingroomMirrorLandscap?.setOnClickListener { onClickMirror() }
        binding.cvWaitingroomBeauty.setOnClickListener { onClickBeauty() }
        binding.cvWaitingroomBeautyLandscap?.setOnClickListener { onClickBeauty() }
        binding.sivWaitingroomMic1.setOnClickListener { onClickMic() }
        binding.sivWaitingroomMic2?.setOnClickListener { onClickMic() }
        // Camera taps are dropped while either mirror animator is running. Toggling the camera
        // calls mirrorAndPromptChange, which replaces the animator fields, so a tap during a run
        // would start new animators while the old ones are still going.
        binding.sivWaitingroomCamera1.setOnClickListener {
            if (isPromptAnimatorEnd && isSetAnimatorEnd) {
                onClickCamera()
            }

        }
        binding.sivWaitingroomCamera2?.setOnClickListener {
            if (isPromptAnimatorEnd && isSetAnimatorEnd) {
                onClickCamera()

            }
        }
        binding.sivWaitingroomSpeaker1.setOnClickListener { onClickSpeaker() }
        binding.sivWaitingroomSpeaker2?.setOnClickListener { onClickSpeaker() }
        binding.sivWaitingroomSwitch1.setOnClickListener { onClickSwitch() }
        binding.sivWaitingroomSwitch2?.setOnClickListener { onClickSwitch() }
        binding.ivWaitingroomLeave1.setOnClickListener { onClickClose() }
        binding.ivWaitingroomLeave2?.setOnClickListener { onClickClose() }
        binding.flWaitingroomCanvas.setOnClickListener {
            onClickCanvas()
        }
        // Opens the chat and resets the unread badge immediately. The dialog's dismiss listener
        // resets it again.
        binding.clWaitingroomChatBar.setOnClickListener {
            showChatDialog()
            unReadCount = 0
            showUnreadMessage(unReadCount)

        }
        // The landscape chat bar reuses the portrait handler through performClick, so only one
        // chat-opening code path exists.
        binding.clWaitingroomChatBarLandscape?.setOnClickListener {
            binding.clWaitingroomChatBar.performClick()
        }
        // The media observer feeds camera, mic, volume and route changes into the views. cleanData
        // removes it again.
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        initVirtualBackgroundManager()
        // Starts the one-second headset polling loop; see detectionHeadset.
        detectionHeadset()
        // Applies the stored device state after a 500 ms delay on lifecycleScope. If the fragment
        // is destroyed before then, the coroutine is cancelled and initDevice does not run.
        lifecycleScope.launch {
            delay(500)
            initDevice()
        }
    }


    /**
     * Picks a default chat target, then builds the room provider with this fragment as its
     * lifecycle owner and view-model store owner, and binds roomId to this fragment and to the
     * chat fragment. The dialog is shown through childFragmentManager, so it lives inside this
     * fragment. Its dismiss resets the unread badge.
     */
    private fun showChatDialog() {
        initSelectChatUser()
        val chatFragment = FcrChatDialogFragment(FcrNoUIRoomProvider(this, requireActivity(), coreEngine, waitingRoomControl).also { it.buildLifecycleOwner(this);FcrFragmentHelper.bindRoomId(this, roomId);it.buildViewModelStoreOwner(this) }, FcrChatType.CHAT_TYPE_WAITING, roomId).also { FcrFragmentHelper.bindRoomId(it, roomId) }
        chatFragment.onDismissListener = {
            unReadCount = 0
            showUnreadMessage(unReadCount)
        }
        chatFragment.show(childFragmentManager, "FcrChatDialogFragment")
    }

    /**
     * Only fills in a target when none is set for this room: it takes the first entry of the host
     * and co-host list. A null or empty list leaves the target unset. cleanData clears the target,
     * so the next visit picks again.
     */
    private fun initSelectChatUser() {
        FcrChatRoomViewModel.scope {
            if (getChatTargetLivedata(roomId).value == null) {
                getHostCoHostUserList(roomId)?.firstOrNull()
                    ?.let {
                        setChatTargetUser(roomId, it)
                    }
            }
        }
    }


    /**
     * Pushes the stored camera and mic flags to the hardware. An open camera is followed by
     * startPreview using the current mirror flag. The openDevice result is only logged. The
     * speaker and camera views are redrawn afterwards.
     */
    private fun initDevice() {
        FcrUIDeviceStateViewModel.scope(
            block = {
                LogX.i(TAG, "isCameraOpen:${isCameraOpen} isMicOpen:${isMicOpen}")
                if (isCameraOpen) {
                    LogX.i(TAG, "err:${coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.CAMERA)}")
                    startPreview(isMirrorOn)
                } else {
                    coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.CAMERA)
                }
                if (isMicOpen) {
                    coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.MICROPHONE)
                } else {
                    coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.MICROPHONE)
                }
            }
        )
        updateSpeakerView()
        updateCameraState()
    }

    /**
     * Each call starts the camera preview on the canvas with a fresh render config, and the mirror
     * setting is taken only from the argument. That is why each mirror change is followed by a
     * call here.
     */
    private fun startPreview(mirrorMode: Boolean) {
        coreEngine.getMobileMediaControl().startCameraPreview(
            binding.flWaitingroomCanvas, AgoraRteVideoRenderConfig()
                .also {
                    it.isMirror = mirrorMode
                }
        )
    }

    /**
     * Creates the virtual-background manager for this context and engine.
     */
    private fun initVirtualBackgroundManager() {
        FcrVirtualBackgroundManagerFactory.createManager(requireContext(), coreEngine)
    }

    override fun onDestroyView() {
        // cleanData can run twice, first from onClickClose and then here during the destroy that
        // follows, so every step in it has to stay safe to repeat.
        cleanData()
        super.onDestroyView()

    }

    /**
     * Animators are cancelled first so their listeners stop writing to views. Then the preview is
     * stopped and observers are removed before the control is dropped from FcrRoomControlManager
     * and the room is left. After that the chat target is cleared. The countdown is cancelled and
     * the dialog dismissed last, so a pending onFinish cannot call toMainRoom afterwards.
     */
    private fun cleanData() {
        setAnimator?.cancel()
        promptAnimator?.cancel()
        coreEngine.getMobileMediaControl().stopCameraPreviewOnAllCanvas()
        handler.removeCallbacksAndMessages(null)
        FcrChatRoomViewModel.scope {
        }
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        waitingRoomControl?.removeObserver(waitingRoomObserver)
        waitingRoomControl?.getUserControl()?.removeObserver(userMoveOutObserver)
        waitingRoomControl?.getChatRoomControl()?.removeObserver(messageObserver)
        FcrRoomControlManager.remove(waitingRoomControl?.getRoomInfo()?.roomId ?: "")
        waitingRoomControl?.leave()
        FcrChatRoomViewModel.scope {
            setChatTargetUser(roomId, null)
        }
        FcrMessageBus.default.removeObserver("msg_id_window_reload", windowSetChangedObserver)
        FcrMessageBus.default.removeObserver("msg_id_audio_route_changed", audioRouteObserver)
        timer?.cancel()
        dialog?.dismiss()
    }

    /**
     * With more than one back-stack entry in the parent manager, FcrFragmentHelper.dismiss is
     * used. Otherwise, for example a count of 0 or 1 when this is the only screen, every UI-scene
     * observer receives onLaunchCancel for roomId and the activity finishes.
     */
    internal fun onClickClose() {
        cleanData()
        if (parentFragmentManager.backStackEntryCount > 1) {
            FcrFragmentHelper.dismiss(requireActivity())
        } else {
            FcrUISceneCreatorInner.getObserverOfUIScene().forEach {
                it.onLaunchCancel(roomId)
            }
            requireActivity().finish()
        }
    }

    /**
     * Flips the flag, restarts the preview with it and then redraws the mirror icon; the icon
     * reads the field, so it must be flipped first.
     */
    private fun onClickMirror() {
        isMirrorOn = !isMirrorOn
        startPreview(isMirrorOn)
        updateMirrorState()
    }

    private fun onClickBeauty() {
        // Shown in the activity's R.id.fragment_container, not in this fragment's container.
        FcrUIBeautyBackgroundFragment.show(requireActivity(), R.id.fragment_container, coreEngine, true, roomId)
    }

    /**
     * A null return from close/openDevice is treated as success, and only then is isMicOpen
     * flipped. For example, an open mic whose closeDevice returns a non-null value stays marked as
     * open. updateMicState runs in both cases.
     */
    private fun onClickMic() {
        FcrUIDeviceStateViewModel.scope(
            block = {
                LogX.i(TAG, "isMicOpen : ${isMicOpen}")

                if (isMicOpen) {
                    val ret = coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.MICROPHONE)
                    if (ret == null) {
                        isMicOpen = false
                    }
                } else {
                    val ret = coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.MICROPHONE)
                    if (ret == null) {
                        isMicOpen = true
                    }
                }
                updateMicState()

            }
        )
    }

    /**
     * isCameraOpen is not changed here. It changes when the engine reports through
     * onCameraStateUpdated, which also redraws. Opening the camera restarts the preview with the
     * current mirror flag.
     */
    private fun onClickCamera() {
        FcrUIDeviceStateViewModel.scope(
            block = {
                if (isCameraOpen) {
                    coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.CAMERA)
                } else {
                    coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.CAMERA)
                    startPreview(isMirrorOn)
                }
            }
        )
    }

    private fun onClickSpeaker() {
        // The dialog callback stores the chosen route in the device-state view model first,
        // because updateSpeakerView reads it from there.
        FcrUIInspectionAudioRouteDialog(requireContext(), coreEngine, {
            FcrUIDeviceStateViewModel.scope {
                audioRouteType = it
            }
            updateSpeakerView()
        }).init().show()
    }

    /**
     * 显示即将返回主房间弹窗
     * */
    private fun showMoveToMainRoomDialog(joinRoomTicket: String, mainRoomId: String) {
        // Does nothing when the fragment is detached or the dialog has already been shown once, so
        // repeated move events cannot stack dialogs.
        if (!isAdded) {
            return
        }
        if (isShow) {
            return
        }
        dialog = FcrUIDialog(requireContext())
        // Starts at 6 so the button first reads " (6s)". The timer runs 6500 ms with 1000 ms
        // ticks, and each tick shows count and then decrements it. With the platform
        // CountDownTimer the ticks at 6500 ms, 5500 ms and so on down to 1500 ms remaining show 6,
        // 5, 4, 3, 2 and 1, and onFinish fires 500 ms after the "1s" label.
        var count = 6
        val joinString = resources.getString(R.string.fmt_waitingroom_mobile_notice_popup_button_join_now)
        dialog?.setTitle(resources.getString(R.string.fmt_waitingroom_mobile_notice_popup_label_about_join))
        dialog?.setMessage(resources.getString(R.string.fmt_waitingroom_mobile_notice_popup_label_quick_join))
        dialog?.setFirstButtonText(String.format(joinString, " (${count}s)"))
        dialog?.setFirstButtonStyle(R.drawable.fcr_move_to_mainroom_dialog_button, R.color.fcr_ui_scene_white10)
        timer = object : CountDownTimer(6500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                activity?.runOnUiThread {
                    dialog?.setFirstButtonText(String.format(joinString, " (${count}s)"))
                }
                count--
            }

            // When the countdown ends the user joins automatically, the same as pressing the
            // button.
            override fun onFinish() {
                toMainRoom(joinRoomTicket, mainRoomId)
                dialog?.dismiss()
                cancel()
            }
        }
        // Cancels the timer after starting the switch, so onFinish cannot call toMainRoom a second
        // time.
        dialog?.setFirstButtonClick {
            toMainRoom(joinRoomTicket, mainRoomId)
            timer?.cancel()
            dialog?.dismiss()
        }
        dialog?.show()
        timer?.start()
        // Set only after the dialog and the timer have started. The guard above relies on it to
        // block any repeat.
        isShow = true
    }

    /**
     * Runs on lifecycleScope. The local user id is marked in FcrWaitingRoomManager, and a missing
     * id skips only that marking. "key_user_switch_room" is posted on the bus, and the ticket and
     * main room id are then handed to FcrSceneRoomManager.
     */
    private fun toMainRoom(joinRoomTicket: String, mainRoomId: String) {
        lifecycleScope.launch {
            FcrUIDeviceStateViewModel.scope {
                LogX.i(TAG, "isCameraOpen:${isCameraOpen} isMicOpen:${isMicOpen} isMirrorOn:$isMirrorOn")
            }
            waitingRoomControl?.getUserControl()?.getLocalUser()?.userId?.let {
                FcrWaitingRoomManager.instance.markLocalUserToMainRoom(it)
            }
            FcrMessageBus.default.post(FcrMessage("key_user_switch_room", null))
            FcrSceneRoomManager.uiWaitingRoomApproveToMainRoom(
                FcrWrapData(
                    joinRoomTicket,
                    mainRoomId,
                )
            )
        }

    }

    private fun onClickSwitch() {
        // Only a true result counts as an open camera, so both false and a null scope result
        // return early.
        if (FcrUIDeviceStateViewModel.scope { isCameraOpen } != true) {
            return
        }
        coreEngine.getMobileMediaControl().switchCamera()
        // The camera position is read after switching. The back camera hides the mirror control
        // and the front camera shows it. The preview is restarted only when mirror is on, without
        // mirroring on the back camera and mirrored on the front. With mirror off the current
        // preview is kept.
        if (coreEngine.getMobileMediaControl().getCameraPosition() == AgoraRtcCameraPosition.BACK) {
            if (isMirrorOn) {
                startPreview(false)
            }
            mirrorAndPromptChange(false)
        } else {
            if (isMirrorOn) {
                startPreview(true)
            }
            mirrorAndPromptChange(true)
        }
    }

    /**
     * An open mic gets the neutral background, the volume meter and the mute label. A closed mic
     * gets the red background, the muted icon and the muted label. The "2" views exist only in
     * some layouts, hence ?.
     */
    private fun updateMicState() {
        FcrUIDeviceStateViewModel.scope(
            block = {
                if (isMicOpen) {
                    binding.sivWaitingroomMic1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                    binding.sivWaitingroomMic2?.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                    binding.ivWaitingroomMic1.visibility = View.GONE
                    binding.ivWaitingroomMic2?.visibility = View.GONE
                    binding.avvWaitingroomAudioVolume1.visibility = View.VISIBLE
                    binding.avvWaitingroomAudioVolume2?.visibility = View.VISIBLE
                    binding.tvWaitingroomMic.text = requireContext().getString(R.string.fmt_device_label_audio_mute)
                } else {
                    binding.sivWaitingroomMic1.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                    binding.sivWaitingroomMic2?.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                    binding.ivWaitingroomMic1.visibility = View.VISIBLE
                    binding.ivWaitingroomMic2?.visibility = View.VISIBLE
                    binding.avvWaitingroomAudioVolume1.visibility = View.GONE
                    binding.avvWaitingroomAudioVolume2?.visibility = View.GONE
                    binding.tvWaitingroomMic.text = requireContext().getString(R.string.fmt_popup_label_muted)
                }
            }
        )
    }

    /**
     * INVISIBLE, not GONE, keeps the canvas's layout space while the camera is off. Because
     * mirrorAndPromptChange is called on each redraw, the first camera-state update sets the
     * un-animated starting state of the mirror control.
     */
    private fun updateCameraState() {
        FcrUIDeviceStateViewModel.scope(
            block = {
                if (isCameraOpen) {
                    binding.flWaitingroomCanvas.visibility = View.VISIBLE
                    binding.sivWaitingroomCamera1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                    binding.sivWaitingroomCamera2?.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                    binding.ivWaitingroomCamera1.setImageResource(R.mipmap.fcr_mobile_camera)
                    binding.ivWaitingroomCamera2?.setImageResource(R.mipmap.fcr_mobile_camera)
                    binding.tvWaitingroomCamera.text = requireContext().getString(R.string.fmt_device_inspection_camera_on)
                    binding.sivWaitingroomSwitch1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                    binding.sivWaitingroomSwitch2?.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                    mirrorAndPromptChange(true)
                    // With the camera on the switch control is fully opaque. With the camera off
                    // it is dimmed to 0.5 alpha and gets the muted text colour.
                    val cameraSwitchString = requireContext().getColor(R.color.fcr_ui_scene_icontext1)
                    binding.ivWaitingroomSwitch1.setImageResource(R.mipmap.fcr_videorotation3)
                    binding.ivWaitingroomSwitch2?.setImageResource(R.mipmap.fcr_videorotation3)
                    binding.tvWaitingroomSwitchCamera.setTextColor(cameraSwitchString)
                    binding.cvWaitingroomSwitch1?.alpha = 1.0f
                    binding.flWaitingroomSwitch2?.alpha = 1.0f
                } else {
                    binding.flWaitingroomCanvas.visibility = View.INVISIBLE
                    binding.sivWaitingroomCamera1.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                    binding.sivWaitingroomCamera2?.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                    binding.ivWaitingroomCamera1.setImageResource(R.mipmap.fcr_cameraoff1)
                    binding.ivWaitingroomCamera2?.setImageResource(R.mipmap.fcr_cameraoff1)
                    binding.tvWaitingroomCamera.text = requireContext().getString(R.string.fmt_device_inspection_turn_on_camera)
                    val constText = requireContext().getColor(R.color.fcr_ui_scene_white4)
                    binding.sivWaitingroomSwitch1.setBackgroundColor(constText)
                    binding.sivWaitingroomSwitch2?.setBackgroundColor(constText)
                    mirrorAndPromptChange(false)
                    val cameraSwitchString = requireContext().getColor(R.color.fcr_ui_scene_icontext3)
                    binding.ivWaitingroomSwitch1.setImageResource(R.mipmap.fcr_videorotation3)
                    binding.ivWaitingroomSwitch2?.setImageResource(R.mipmap.fcr_videorotation3)
                    binding.tvWaitingroomSwitchCamera.setTextColor(cameraSwitchString)
                    binding.cvWaitingroomSwitch1?.alpha = 0.5f
                    binding.flWaitingroomSwitch2?.alpha = 0.5f
                }
            }
        )
    }

    /**
     * The icon is chosen from the isMirrorOn field, so callers must update the flag before calling
     * this.
     */
    private fun updateMirrorState() {
        if (isMirrorOn) {
            binding.ivWaitingroomMirrorMode.setImageResource(R.mipmap.fcr_mirrorimage_left)
            binding.ivWaitingroomMirrorModeLandscap?.setImageResource(R.mipmap.fcr_mirrorimage_left)
        } else {
            binding.ivWaitingroomMirrorMode.setImageResource(R.mipmap.fcr_mirrorimage_off)
            binding.ivWaitingroomMirrorModeLandscap?.setImageResource(R.mipmap.fcr_mirrorimage_off)
        }
    }

    /**
     * Redraws the speaker buttons for the four route types. For RECEIVER the icon depends on
     * whether a headset is connected at the moment of the redraw. For HEADSET the label is written
     * twice, and the ear-phone label is the one that remains.
     */
    internal fun updateSpeakerView() {
        FcrUIDeviceStateViewModel.scope(
            block = {
                when (audioRouteType) {
                    FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER -> {
                        binding.sivWaitingroomSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                        binding.sivWaitingroomSpeaker2?.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                        binding.tvWaitingroomSpeaker.text = requireContext().getString(R.string.fmt_device_label_inspection_speaker_on)
                        binding.ivWaitingroomSpeaker1.setImageResource(R.mipmap.fcr_louder)
                        binding.ivWaitingroomSpeaker2?.setImageResource(R.mipmap.fcr_louder)
                        FcrUIDeviceProvider.scope {

                        }
                    }
                    FcrUIInspectionAudioRouteDialog.RouteType.RECEIVER -> {
                        binding.sivWaitingroomSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                        binding.sivWaitingroomSpeaker2?.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                        binding.tvWaitingroomSpeaker.text = requireContext().getString(R.string.fmt_toolbar_label_receiver)
                        if (FcrSceneUtils.isHeadsetConnected(requireContext())) {
                            binding.ivWaitingroomSpeaker1.setImageResource(R.mipmap.fcr_mobile_earphone2)
                            binding.ivWaitingroomSpeaker2?.setImageResource(R.mipmap.fcr_mobile_earphone2)
                        } else {
                            binding.ivWaitingroomSpeaker1.setImageResource(R.mipmap.fcr_volume_hear2)
                            binding.ivWaitingroomSpeaker2?.setImageResource(R.mipmap.fcr_volume_hear2)
                        }
                        FcrUIDeviceProvider.scope {
                        }
                    }
                    FcrUIInspectionAudioRouteDialog.RouteType.MUTE -> {
                        binding.sivWaitingroomSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                        binding.sivWaitingroomSpeaker2?.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                        binding.ivWaitingroomSpeaker1.setImageResource(R.mipmap.fcr_quite)
                        binding.ivWaitingroomSpeaker2?.setImageResource(R.mipmap.fcr_quite)
                        binding.tvWaitingroomSpeaker.text = requireContext().getString(R.string.fmt_device_inspection_turn_on_speaker)
                        if (!isMicOpen) {
                            FcrUIDeviceProvider.scope {
                            }
                        }
                    }
                    FcrUIInspectionAudioRouteDialog.RouteType.HEADSET -> {
                        binding.sivWaitingroomSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                        binding.sivWaitingroomSpeaker2?.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                        binding.tvWaitingroomSpeaker.text = requireContext().getString(R.string.fmt_device_label_inspection_speaker_on)
                        binding.ivWaitingroomSpeaker1.setImageResource(R.mipmap.fcr_mobile_earphone2)
                        binding.ivWaitingroomSpeaker2?.setImageResource(R.mipmap.fcr_mobile_earphone2)
                        binding.tvWaitingroomSpeaker.text = requireContext().getString(R.string.fmt_toolbar_label_ear_phone)
                        FcrUIDeviceProvider.scope {
                        }
                    }
                }
            }
        )
    }

    private fun updateCanvasNameView() {
        // On a phone in landscape the video name is made INVISIBLE. Otherwise it follows the
        // camera flag. The avatar shows whenever the camera is off. A null scope result falls back
        // to VISIBLE.
        if (!FcrDeviceUtils.isTablet(requireContext()) && !FcrDeviceUtils.isPortrait(requireContext())) {
            binding.tvWaitingroomVideoName?.visibility = View.INVISIBLE
            binding.flWaitingroomAvatar.visibility = FcrUIDeviceStateViewModel.scope { if (isCameraOpen) View.GONE else View.VISIBLE } ?: View.VISIBLE
        } else {
            binding.tvWaitingroomVideoName?.visibility = FcrUIDeviceStateViewModel.scope { if (isCameraOpen) View.VISIBLE else View.GONE } ?: View.VISIBLE
            binding.flWaitingroomAvatar.visibility = FcrUIDeviceStateViewModel.scope { if (isCameraOpen) View.GONE else View.VISIBLE } ?: View.VISIBLE
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrWaitingRoomFragmentBinding {
        // Inflated with attachToParent set to false; the fragment framework attaches the returned
        // root.
        return FcrWaitingRoomFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Only called when the activity handles orientation changes itself. Orientations other than
     * portrait and landscape leave the layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitLayout()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeLayout()
        }
    }

    /**
     * Tablets only get the top-bar height update. Phones show the portrait bars and hide every
     * landscape view, then refresh the name and avatar visibility.
     */
    private fun portraitLayout() {
        binding.vWaitingroomTopBar.layoutParams.height = FcrDeviceUtils.getStatusBarHeight(requireActivity())
        if (!FcrDeviceUtils.isTablet(requireContext())) {
            binding.llWaitingroomBottomBar.visibility = View.VISIBLE
            binding.llWaitingroomBottomBarLandscape?.visibility = View.GONE
            binding.clWaitingroomPromptLandscape?.visibility = View.GONE
            binding.clWaitingroomChatBarLandscape?.visibility = View.GONE
            binding.tvWaitingroomUnreadMessageLandscape?.visibility = View.GONE
            binding.llSettingLandscap?.visibility = View.GONE
            binding.clWaitingroomChatBar.visibility = View.VISIBLE
            binding.clWaitingroomPrompt.visibility = View.VISIBLE
            binding.llSetting.visibility = View.VISIBLE
            binding.ivWaitingroomPng1.visibility = View.VISIBLE
            binding.ivWaitingroomPng2.visibility = View.VISIBLE
            updateCanvasNameView()
        }
    }

    private fun landscapeLayout() {
        // Replaces the status-bar height with a fixed 16 dp in landscape. On phones the landscape
        // bars and settings replace the portrait ones.
        binding.vWaitingroomTopBar.layoutParams.height = 16.dp.toInt()
        if (!FcrDeviceUtils.isTablet(requireContext())) {
            binding.llWaitingroomBottomBar.visibility = View.GONE
            binding.llWaitingroomBottomBarLandscape?.visibility = View.VISIBLE
            binding.clWaitingroomPromptLandscape?.visibility = View.VISIBLE
            binding.clWaitingroomChatBarLandscape?.visibility = View.VISIBLE
            binding.llSettingLandscap?.visibility = View.VISIBLE
            binding.clWaitingroomChatBar.visibility = View.GONE
            binding.clWaitingroomPrompt.visibility = View.GONE
            binding.tvWaitingroomUnreadMessage.visibility = View.GONE
            binding.llSetting.visibility = View.GONE
            binding.ivWaitingroomPng1.visibility = View.GONE
            binding.ivWaitingroomPng2.visibility = View.GONE
            updateCanvasNameView()
        }
    }

    /**
     * Posts "msg_id_audio_route_changed" only when the connection state differs from the last seen
     * one. For example, plugging in a headset while the last state is false posts true once. The
     * method then schedules itself again after 1 s on lifecycleScope, so polling stops only when
     * that scope is cancelled.
     */
    private fun detectionHeadset() {
        if (currentHeadsetState != FcrSceneUtils.isHeadsetConnected(requireContext())) {
            currentHeadsetState = FcrSceneUtils.isHeadsetConnected(requireContext())
            FcrMessageBus.default.post(FcrMessage("msg_id_audio_route_changed", null).also {
                it.dataBool = FcrSceneUtils.isHeadsetConnected(requireContext())
            })
        }
        lifecycleScope.launch {
            delay(1000)
            detectionHeadset()
        }
    }

    /**
     * Always returns true, so the back event is consumed and onClickClose does the leaving.
     */
    override fun onBackPressed(): Boolean {
        onClickClose()
        return true
    }

    /**
     * Tablets use a single badge: 0 hides it, 1 to 99 shows the number, and anything else shows
     * "...". Phones choose the portrait or landscape badge by the current orientation, and 0 hides
     * that badge. For example, 150 shows "..." and 42 shows "42".
     */
    internal fun showUnreadMessage(number: Int) {
        if (FcrDeviceUtils.isTablet(requireContext())) {
            //平板
            binding.tvWaitingroomUnreadMessage.visibility = View.VISIBLE
            if (number == 0) {
                binding.tvWaitingroomUnreadMessage.visibility = View.GONE
            } else if (number in 1..99) {
                binding.tvWaitingroomUnreadMessage.text = number.toString()
            } else {
                binding.tvWaitingroomUnreadMessage.text = "..."
            }

            return
        }

        if (FcrDeviceUtils.isPortrait(requireContext())) {
            //竖屏
            if (number == 0) {
                binding.tvWaitingroomUnreadMessage.visibility = View.GONE
                return
            }
            binding.tvWaitingroomUnreadMessage.visibility = View.VISIBLE
            if (number <= 99) {
                binding.tvWaitingroomUnreadMessage.text = number.toString()
            } else {
                binding.tvWaitingroomUnreadMessage.text = "..."
            }
        } else {
            //横屏
            if (number == 0) {
                binding.tvWaitingroomUnreadMessageLandscape?.visibility = View.GONE
                return
            }
            binding.tvWaitingroomUnreadMessageLandscape?.visibility = View.VISIBLE
            if (number <= 99) {
                binding.tvWaitingroomUnreadMessageLandscape?.text = number.toString()
            } else {
                binding.tvWaitingroomUnreadMessageLandscape?.text = "..."
            }
        }

    }

    /**
     * Here isShow is the parameter, not the dialog field. On the first call the visibility is set
     * directly, and after layout the prompt's margins are sized to the settings panel. Later calls
     * fade the mirror control. Hiding shrinks the prompt's margin to the settings width minus the
     * mirror width minus its end margin, for example 300 − 100 − 10 = 190 px. Showing grows the
     * margin back to the settings width.
     */
    private fun mirrorAndPromptChange(isShow: Boolean) {
        binding.cvWaitingroomMirrorLandscap?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isFirst) {
            binding.cvWaitingroomMirror.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.clWaitingroomPrompt.post {
                binding.clWaitingroomPrompt.marginWidth = binding.llSetting.width
                binding.clWaitingroomPrompt.marginHeight = binding.llSetting.height
                binding.clWaitingroomPrompt.raduis = 80
                binding.clWaitingroomPrompt.radui = 120
                binding.clWaitingroomPrompt.invalidate()
            }
            isFirst = false
        } else {
            if (isShow) {
                // Fade-in from 0 to 1. For showing, the prompt animator is created in
                // onAnimationStart, once the mirror view has become visible.
                setAnimator = ValueAnimator.ofFloat(0f, 1f)
            } else {
                setAnimator = ValueAnimator.ofFloat(1f, 0f)
                promptAnimator = ValueAnimator.ofInt(
                    binding.clWaitingroomPrompt.marginWidth,
                    (binding.llSetting.width - binding.cvWaitingroomMirror.width) - binding.cvWaitingroomMirror.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0 }
                )
            }
            // Both animations last 1 s. The camera-tap guard waits for both end flags.
            setAnimator?.duration = 1000L
            promptAnimator?.duration = 1000L
            setAnimator?.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.cvWaitingroomMirror.alpha = value
            }
            // onAnimationStart marks the fade as running and starts the prompt width animation,
            // either the one built above or one built after the mirror view is posted.
            // onAnimationEnd hides the mirror when hiding and clears the running flag.
            setAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isSetAnimatorEnd = false
                    if (isShow) {
                        binding.cvWaitingroomMirror.visibility = View.VISIBLE
                        // Posting waits for the mirror view to become visible before the prompt
                        // animator reads the current margin and the settings width.
                        binding.cvWaitingroomMirror.post {
                            promptAnimator = ValueAnimator.ofInt(
                                binding.clWaitingroomPrompt.marginWidth,
                                binding.llSetting.width
                            )
                            promptAnimator?.addUpdateListener { animation ->
                                val newWidth = animation.animatedValue as Int
                                binding.clWaitingroomPrompt.marginWidth = newWidth
                                binding.clWaitingroomPrompt.invalidate()
                            }
                            promptAnimator?.duration = 1000L
                            promptAnimator?.start()
                        }

                    } else {
                        promptAnimator?.start()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isShow) {
                        binding.cvWaitingroomMirror.visibility = View.GONE
                    }
                    isSetAnimatorEnd = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            setAnimator?.start()
            // These listeners attach to whatever promptAnimator holds at this point. When hiding,
            // that is the animator created above; they update the prompt margin and maintain
            // isPromptAnimatorEnd.
            promptAnimator?.addUpdateListener { animation ->
                val newWidth = animation.animatedValue as Int
                binding.clWaitingroomPrompt.marginWidth = newWidth
                binding.clWaitingroomPrompt.invalidate()
            }
            promptAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isPromptAnimatorEnd = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    isPromptAnimatorEnd = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

    }

    private fun hideAllView() {
        // The two conditions exclude each other: tablets and portrait phones hide the main set,
        // and landscape phones hide the landscape set. For any device exactly one branch applies.
        if (FcrDeviceUtils.isTablet(requireContext()) || FcrDeviceUtils.isPortrait(requireContext())) {
            binding.clWaitingroomPrompt.visibility = View.GONE
            binding.ivWaitingroomPng1.visibility = View.GONE
            binding.ivWaitingroomPng2.visibility = View.GONE
            binding.clWaitingroomChatBar.visibility = View.GONE
            binding.llWaitingroomBottomBar.visibility = View.GONE
            binding.tvWaitingroomVideoName?.visibility = View.GONE
            binding.llSetting.visibility = View.GONE
        }
        if (!FcrDeviceUtils.isPortrait(requireContext()) && !FcrDeviceUtils.isTablet(requireContext())) {
            binding.clWaitingroomPromptLandscape?.visibility = View.GONE
            binding.clWaitingroomChatBarLandscape?.visibility = View.GONE
            binding.llWaitingroomBottomBarLandscape?.visibility = View.GONE
            binding.llSettingLandscap?.visibility = View.GONE
        }
        isHide = true
    }

    /**
     * Reverses hideAllView using the same device and orientation split, then clears isHide.
     */
    private fun showAllView() {
        if (FcrDeviceUtils.isTablet(requireContext()) || FcrDeviceUtils.isPortrait(requireContext())) {
            binding.clWaitingroomPrompt.visibility = View.VISIBLE
            binding.ivWaitingroomPng1.visibility = View.VISIBLE
            binding.ivWaitingroomPng2.visibility = View.VISIBLE
            binding.clWaitingroomChatBar.visibility = View.VISIBLE
            binding.llWaitingroomBottomBar.visibility = View.VISIBLE
            binding.tvWaitingroomVideoName?.visibility = View.VISIBLE
            binding.llSetting.visibility = View.VISIBLE
        }
        if (!FcrDeviceUtils.isPortrait(requireContext()) && !FcrDeviceUtils.isTablet(requireContext())) {
            binding.clWaitingroomPromptLandscape?.visibility = View.VISIBLE
            binding.clWaitingroomChatBarLandscape?.visibility = View.VISIBLE
            binding.llWaitingroomBottomBarLandscape?.visibility = View.VISIBLE
            binding.llSettingLandscap?.visibility = View.VISIBLE
        }
        isHide = false
    }

    /**
     * Tapping the canvas toggles between hiding and showing the controls, based on isHide.
     */
    private fun onClickCanvas() {
        if (isHide) {
            showAllView()
        } else {
            hideAllView()
        }
    }

    private fun showAudioDialogTip() {
        // Shows the audio prompt only when it has not been shown before and the local audio state
        // is DISCONNECTED. The flag is set before showing, so the prompt appears at most once
        // while that flag stays set. Cancel does nothing. The second button selects SPEAKER and
        // redraws the speaker views.
        FcrUIDeviceProvider.scope {
            if (!hasShowTipsDialogOnce) {
                if (audioLocalState == FcrAudioVideoState.DISCONNECTED) {
                    hasShowTipsDialogOnce = true
                    FcrUIDialogBuilder(requireContext())
                        .title(resources.getString(R.string.fmt_internalsetting_select_audio))
                        .message(resources.getString(R.string.fmt_settings_popup_label_link_audio_to_hear_others))
                        .firstButtonText(resources.getString(R.string.fmt_popup_button_cancel))
                        .secondButtonText(resources.getString(R.string.fmt_settings_popup_label_use_phone_audio))
                        .firstButtonClick {
                        }
                        .secondButtonClick {
                            FcrUIDeviceStateViewModel.scope {
                                audioRouteType = FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER
                                updateSpeakerView()
                            }
                        }
                        .build().show()
                }
            }
        }
    }


}
