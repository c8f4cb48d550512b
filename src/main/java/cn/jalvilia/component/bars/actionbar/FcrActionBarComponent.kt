/*
 * A meeting action bar that holds a tablet layout and a phone layout and pushes every state change
 * to both, so whichever one is visible is already up to date. `init` must run first. Through
 * `initView` it sets the room and local user ids, seeds the cached camera and mic device states,
 * registers four observers and does a first refresh. It then picks the visible layout and attaches
 * one shared click listener. Clicks open fragments or toggle the local mic and camera. Stream,
 * user, board and media-device callbacks refresh the mic, camera, people-count and screen-share
 * indicators. `release` unregisters those observers and cancels any pending debounced refresh.
 */
package cn.jalvilia.component.bars.actionbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.jalvilia.chat.FcrChatDialogFragment
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.bars.FcrUISpeakerSwitchFragment
import cn.jalvilia.component.leave.FcrUILeaveRoomFragment
import cn.jalvilia.component.members.FcrUIMediaCtrlUtil
import cn.jalvilia.component.members.FcrUIMemberListWrapperFragment
import cn.jalvilia.component.more.FcrUIMoreSettingsFragment
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiActionBarComponentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionUtils
import cn.jalvilia.utils.FcrDebouncer
import cn.jalvilia.utils.getLocalUserId
import cn.jalvilia.utils.interceptClick
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.AppUtil

open class FcrActionBarComponent : FcrBaseComponent {
    /**
     * Inflated with attachToRoot true in every constructor, so the pad and phone layouts become
     * children of this view.
     */
    private val binding: FcrUiActionBarComponentBinding
    /**
     * Stays empty until `initView`, and falls back to empty when room info is missing.
     * `isAudioOn`/`isVideoOn` query with whatever value is here.
     */
    private var roomId: String = ""
    /**
     * Assigned in `initData`. Reading it before `initView` has run throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var localUserId: String
    /**
     * Set by `init` and cleared by `release`. `initChatUnReadCountListener` registers nothing
     * while it is null.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Both layouts are updated on every change, not just the visible one, so nothing needs
     * re-syncing when `updateViews` swaps visibility after a rotation.
     */
    private val views by lazy {
        listOf(binding.fcrActionBarPadComponent, binding.fcrActionBarPhoneComponent)
    }

    constructor(context: Context) : super(context) {
        binding = FcrUiActionBarComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = FcrUiActionBarComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context, attr: AttributeSet, defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        binding = FcrUiActionBarComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Asks the engine for the live local state each time rather than using a cached flag.
     */
    private fun isAudioOn(): Boolean {
        return FcrUIMediaCtrlUtil.isLocalAudioOn(coreEngine, roomId)
    }

    private fun isVideoOn(): Boolean {
        return FcrUIMediaCtrlUtil.isLocalVideoOn(coreEngine, roomId)
    }

    /**
     * Order matters. `initView` must run before `updateViews`, because the share-button view model
     * lookup uses the provider. The listener is attached once both layouts are initialised. The
     * audio state is pushed once right away and then kept in sync through the LiveData for as long
     * as the provider's lifecycle owner is active.
     */
    fun init(
        provider: IUIProvider,
        containerViewId: Int,
        fragmentManager: FragmentManager,
    ) {
        this.fragmentManager = fragmentManager
        initView(provider)
        updateViews(isPortrait)
        initViewListeners(containerViewId, fragmentManager)
        FcrUIDeviceProvider.scope {
            updateLocalAudioState(getAudioLocalState())
            audioLocalStateLiveData.observe(provider.getLifecycleOwner()) { state ->
                updateLocalAudioState(state)
            }
        }
    }

    private fun updateLocalAudioState(state: FcrAudioVideoState) {
        views.forEach { it.setLocalAudioState(state) }
    }

    /**
     * Shows the microphone and camera as the user chose them before joining, and the local audio
     * connection; later stream updates take over from there.
     */
    fun setLocalDeviceState(deviceProvider: FcrUIDeviceProvider) {
        setMicrophoneState(deviceProvider.preLocalMicrophone)
        setCameraState(deviceProvider.preLocalCameraOpen)
        updateLocalAudioState(deviceProvider.getAudioLocalState())
    }

    /**
     * Call after `init`: before `init` or after `release`, `fragmentManager` is null and this does
     * nothing. The observer is tied to the provider's lifecycle owner, so `release` does not
     * remove it.
     */
    fun initChatUnReadCountListener() {
        if (fragmentManager != null) {
            FcrChatRoomViewModel.scope {
                getTotalUnreadCountLiveData().observe(this@FcrActionBarComponent.provider.getLifecycleOwner()) {
                    setChatUnreadCount(it)
                }
            }
        }
    }

    /**
     * `initData` runs before `initObservers`, so `localUserId`, the debouncer and the device flags
     * exist before any callback can read them. The three refreshes after it give the bar its
     * starting values.
     */
    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        roomId = provider.getRoomInfo()?.roomId ?: ""
        views.forEach {
            it.initView(provider)
        }
        initData()
        initObservers()
        updatePeopleCount()
        updateScreenShareState()
        updateStreamsStates()
    }

    /**
     * One listener instance serves both layouts, so a tap behaves the same whichever layout is
     * showing.
     */
    private fun initViewListeners(containerViewId: Int, fragmentManager: FragmentManager) {
        val actionBarListener: FcrActionBarBaseComponent.ActionBarListener =
            object : FcrActionBarBaseComponent.ActionBarListener {
                // The leave dialog opens only when a room id is available. The other dialogs below
                // are handed a room id that may be null.
                override fun onEndMeetingClick() {
                    provider.getRoomInfo()?.roomId?.let {
                        FcrUILeaveRoomFragment.show(fragmentManager, it)
                    }
                }

                override fun onMemberClick() {
                    FcrUIMemberListWrapperFragment.showMemberList(
                        provider.getRoomInfo()?.roomId, fragmentManager, containerViewId
                    )
                }

                override fun onMoreClick() {
                    FcrUIMoreSettingsFragment.show(
                        provider.getRoomInfo()?.roomId, fragmentManager, containerViewId
                    )
                }

                override fun onSwitchSpeakerClick() {
                    FcrUISpeakerSwitchFragment.show(
                        provider.getRoomInfo()?.roomId, fragmentManager, containerViewId
                    )
                }

                // `AppUtil.isFastClick` drops rapid repeat taps on camera, mic and switch-camera
                // before any media call is made.
                override fun onCameraClick() {
                    if (AppUtil.isFastClick()) {
                        return
                    }
                    onClickVideo()
                }

                override fun onMicrophoneClick() {
                    if (AppUtil.isFastClick()) {
                        return
                    }
                    onClickAudio()
                }

                override fun onSwitchCameraClick() {
                    if (AppUtil.isFastClick()) {
                        return
                    }
                    coreEngine.getMobileMediaControl().switchCamera()
                }

                override fun onShareScreenClick() {
                    FcrMainRoomSharePermissionUtils.onSharePermissionViewClick(
                        provider.getRoomControl(),
                        fragmentManager,
                        coreEngine

                    )
                }

                // On a tablet in landscape, the chat is requested through the message bus instead
                // of a dialog. Otherwise a chat dialog bound to the room id is shown with a fixed
                // tag.
                override fun onChatClick() {
                    if (FcrDeviceUtils.isTablet(context) && !isPortrait) {
                        FcrMessageBus.get("msg_id_room_main_tag").post(FcrMessage("msg_id_room_chat_click"))
                    } else{
                        FcrFragmentHelper.bindRoomId(
                            FcrChatDialogFragment(provider),
                            provider.getRoomInfo()?.roomId
                        ).show(fragmentManager, "FcrChatDialogFragment")
                    }
                }

                override fun onLocalAudioClick() {
                    FcrUIDeviceProvider.scope { preConnectAudio(this@FcrActionBarComponent.context) }
                }
            }

        views.forEach {
            it.actionBarListener = actionBarListener
        }
        binding.root.interceptClick()
    }

    private fun initData() {
        // Falls back to an empty string when the user chain is unavailable. In that case the owner
        // and operator comparisons in `streamObserver` match no real user.
        localUserId = provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId ?: ""
        // A new debouncer is built on `mainScope` each time `initView` runs.
        debouncer = FcrDebouncer(mainScope)
        // Seeds the cached device flags from the engine's current camera and mic state. After
        // this, `mediaObserver` keeps them current and `updateStreamsWithSelf` compares stream
        // reports against them.
        isCameraDeviceState = coreEngine.getMobileMediaControl()
            .getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN
        isMicDeviceState = coreEngine.getMobileMediaControl()
            .getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.OPEN
    }

    /**
     * Three observers attach to room controls and one to the engine's media control. `release`
     * must remove each one from the same source.
     */
    private fun initObservers() {
        provider.getBaseRoomControl()?.getStreamControl()?.addObserver(streamObserver)
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        provider.getBaseRoomControl()?.getUserControl()?.addObserver(userControlObserver)
        provider.getBaseRoomControl()?.getBoardControl()?.addObserver(boardRoomObserver)

    }

    /**
     * Null until `initData`. Until then, `updateStreamsWithDebounce` does nothing.
     */
    private var debouncer: FcrDebouncer? = null

    /**
     * Join, leave and kick-out events only recount people. Local user-info changes refresh the
     * screen-share state.
     */
    private val userControlObserver = object : FcrUserObserver() {
        override fun onLocalUserKickedOut(
            roomId: String, event: FcrUserKickedOutEvent
        ) {
            updatePeopleCount()
        }

        override fun onRemoteUsersJoined(
            roomId: String, eventArray: List<FcrUserJoinedEvent>
        ) {
            updatePeopleCount()
        }

        override fun onRemoteUsersLeft(roomId: String, eventArray: List<FcrUserLeftEvent>) {
            updatePeopleCount()
        }

        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomId, event)
            event.modifiedUser.forEach {
                // Screen share state is refreshed once for each modified user that matches
                // getLocalUserId(roomId).
                if (getLocalUserId(roomId) == it.userId) {
                    updateScreenShareState()
                }
            }
        }
    }

    /**
     * Wrapped in `runMainThread` so the views are touched on the main thread from any observer
     * callback. When the user control is unavailable, the count shown is 1.
     */
    private fun updatePeopleCount() {
        runMainThread {
            val userCount = provider.getBaseRoomControl()?.getUserControl()?.getAllUserCount() ?: 1
            views.forEach {
                it.setPeopleCount(userCount)
            }
        }
    }

    /**
     * Takes no arguments: each layout works out its own share state.
     */
    private fun updateScreenShareState() {
        views.forEach {
            it.setScreenShareState()
        }
    }

    /**
     * The public setters forward to both layouts for the same reason as `views`, so callers need
     * not know which layout is visible.
     */
    fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {
        views.forEach {
            it.setSpeakerState(isMute, isSpeaker, isHeadset)
        }
    }

    fun setVolumeIndication(volume: Int) {
        views.forEach {
            it.setVolumeIndication(volume)
        }
    }

    fun setLocalAudioState(state: FcrAudioVideoState) {
        views.forEach {
            it.setLocalAudioState(state)
        }
    }


    /**
     * Whiteboard becoming active or inactive refreshes the screen-share indicator, the same as a
     * screen-share stream change.
     */
    private val boardRoomObserver = object : FcrWhiteboardObserver() {

        override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {
            super.onActive(ownerId, operatorUser)
            LogX.i(TAG, "onBoardActiveInfoUpdated: onActive")
            updateScreenShareState()
        }

        override fun onInactive(
            reason: FcrBoardInactiveReason,
            operatorUser: AgoraBaseUserInfo?
        ) {
            super.onInactive(reason, operatorUser)
            LogX.i(TAG, "onBoardActiveInfoUpdated: onInactive")
            updateScreenShareState()
        }
    }
    /**
     * Each handler does nothing unless the local user id can be read. Screen-sharing streams only
     * refresh the share indicator, while other streams refresh mic/camera.
     */
    private val streamObserver = object : FcrStreamObserver {
        override fun onStreamsAdded(
            roomId: String, eventArray: List<AgoraRteStreamEvent>
        ) {
            provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId?.let {
                eventArray.forEach { event ->
                    if (FcrVideoStream.isScreenSharing(event.modifiedStream)) {
                        updateScreenShareState()
                    }
                }
            }
        }

        // The local-owner check looks at the whole batch, not the current event. For example,
        // three removed camera streams with one owned locally call the debouncer three times.
        // Those calls are coalesced into one `updateStreamsStates` run.
        override fun onStreamsRemoved(
            roomId: String, eventArray: List<AgoraRteStreamEvent>
        ) {
            provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId?.let {
                eventArray.forEach { event ->
                    when (FcrVideoStream.isScreenSharing(event.modifiedStream)) {
                        true -> {
                            updateScreenShareState()
                        }

                        false -> {
                            if (eventArray.any { it.modifiedStream.owner.userId == localUserId }) {
                                updateStreamsWithDebounce()
                            }
                        }
                    }
                }
            }
        }

        // When the operator of an event is the local user, that stream is applied at once through
        // `updateStreamsWithSelf`. Otherwise, the refresh is debounced. As in `onStreamsRemoved`,
        // the owner test covers the whole batch.
        override fun onStreamsUpdated(
            roomId: String, eventArray: List<AgoraRteStreamEvent>
        ) {
            provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId?.let {
                eventArray.forEach { event ->
                    if (FcrVideoStream.isScreenSharing(event.modifiedStream)) {
                        updateScreenShareState()
                    } else if (eventArray.any { it.modifiedStream.owner.userId == localUserId }) {
                        if (event.operatorUser?.userId == localUserId) {
                            updateStreamsWithSelf(event.modifiedStream)
                        } else {
                            updateStreamsWithDebounce()
                        }
                    }
                }
            }
        }
    }

    /**
     * When the stream's device flag matches the cached device state, the engine's current state is
     * shown. When they disagree, the cached device state wins. Example: the camera device is
     * cached closed but the stream reports it open, so the camera is shown off.
     */
    private fun updateStreamsWithSelf(stream: AgoraRteStreamInfo) {
        val isCameraOpened = stream.isOpenCameraVideoDevice()
        val isMicOpened = stream.isOpenMicAudioDevice()

        if (isCameraDeviceState == isCameraOpened) {
            setCameraState(isVideoOn())
        } else {
            // 恢复自己之前的状态
            setCameraState(isCameraDeviceState)
        }


        if (isMicDeviceState == isMicOpened) {
            setMicrophoneState(isAudioOn())
        } else {
            // 恢复自己之前的状态
            setMicrophoneState(isMicDeviceState)
        }
    }

    /**
     * Repeated calls within 500 ms are merged by the debouncer into one refresh. `release` cancels
     * any refresh still pending.
     */
    private fun updateStreamsWithDebounce() {
        debouncer?.debounce(
            500L
        ) { updateStreamsStates() }
    }

    /**
     * Reads both states fresh from the engine, so it also repairs any indicator set earlier from
     * cached or pre-join values.
     */
    private fun updateStreamsStates() {
        setMicrophoneState(isAudioOn())
        setCameraState(isVideoOn())
    }

    private fun setMicrophoneState(micOn: Boolean) {
        views.forEach {
            it.setMicrophoneState(micOn)
        }
    }

    private fun setCameraState(cameraOn: Boolean) {
        views.forEach {
            it.setCameraState(cameraOn)
        }
    }

    /**
     * On close, the indicator changes only in the completion callback. On open, the device
     * provider decides. A false result is reported as the host forbidding the microphone.
     */
    private fun onClickAudio() {
        if (isAudioOn()) {//关闭音频
            FcrUIMediaCtrlUtil.closeAudioMedia(
                coreEngine,
                roomId,
                localUserId
            ) {
                setMicrophoneState(false)
                FcrToast.normal(R.string.fmt_toolbar_tips_microphone_close)
            }
        } else {//打开音频
            FcrUIDeviceProvider.scope {
                openDevice(this@FcrActionBarComponent.roomId, FcrDeviceType.MICROPHONE) { open, error ->
                    if (open) {
                        setMicrophoneState(true)
                        FcrToast.normal(R.string.fmt_toolbar_tips_microphone_open)
                    } else {
                        LogX.i(TAG, "onClickAudio: hasOpenMicrophonePrivilege false")
                        FcrToast.alarm(R.string.fmt_toolbar_tips_host_forbid_open_mic)
                    }
                }
            }
        }
    }

    /**
     * Unlike audio, the camera indicator turns off before the close request completes. Opening
     * requires the `STREAM_START_VIDEO` permission, which counts as not granted when it cannot be
     * read. The indicator turns on only in the success callback.
     */
    private fun onClickVideo() {
        if (isVideoOn()) {
            // 关闭摄像头
            setCameraState(false)
            FcrUIMediaCtrlUtil.closeVideoMedia(
                coreEngine,
                roomId,
                localUserId
            ) {
                FcrToast.normal(R.string.fmt_toolbar_tips_camera_close)
            }
        } else {
            val hasOpenCameraPrivilege =
                provider.getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                    FcrPermissionAction.STREAM_START_VIDEO
                )?.enable ?: false
            if (hasOpenCameraPrivilege) {
                // 打开摄像头
                FcrUIMediaCtrlUtil.openLocalVideo(
                    coreEngine,
                    roomId,
                    localUserId
                ) {
                    FcrToast.normal(R.string.fmt_toolbar_tips_camera_open)
                    setCameraState(true)
                }
            } else {
                FcrToast.alarm(R.string.fmt_toolbar_tips_host_forbid_open_camera)
            }
        }

    }


    /**
     * Posted so `isPortrait` is read when the runnable runs, after the new configuration has been
     * applied, not at callback time.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        binding.root.post { updateViews(isPortrait) }
    }

    /**
     * Last known device states, written by `initData` and `mediaObserver`.
     */
    private var isCameraDeviceState = false
    private var isMicDeviceState = false
    /**
     * Tablet: the pad layout is always shown. Phone: the phone layout shows only in portrait, and
     * in landscape both are hidden and the share view is not re-registered. The `!!` throws if the
     * visible layout has no share button.
     */
    private fun updateViews(isPortrait: Boolean) {
        if (FcrDeviceUtils.isTablet(context)) {
            binding.fcrActionBarPadComponent.visibility = VISIBLE
            binding.fcrActionBarPhoneComponent.visibility = GONE
            setShareButtonViewModel(
                binding.fcrActionBarPadComponent.rootView.findViewById<View>(R.id.ll_share)!!,
                binding.root
            )
        } else {
            binding.fcrActionBarPadComponent.visibility = GONE
            if (isPortrait) {
                binding.fcrActionBarPhoneComponent.visibility = VISIBLE
                setShareButtonViewModel(
                    binding.fcrActionBarPhoneComponent.findViewById<View>(R.id.ll_share)!!, binding.root
                )
            } else {
                binding.fcrActionBarPhoneComponent.visibility = GONE
            }
        }
    }

    /**
     * The view model is scoped to the provider's `ViewModelStoreOwner`, so it is the same instance
     * for any other code using that owner. Each call replaces the registered share and bar views,
     * anchored at the bottom.
     */
    private fun setShareButtonViewModel(
        shareView: View,
        barView: View
    ) {
        ViewModelProvider(provider.getViewModelStoreOwner(), FcrActionBarViewModelFactory())
            .get(FcrActionBarViewModel::class.java).setShareViewAndBarView(
                shareView,
                barView,
                FcrShareButtonDirection.BOTTOM
            )
    }

    /**
     * Reverses `initObservers` against the same sources. Nulling `fragmentManager` turns later
     * `initChatUnReadCountListener` calls into no-ops. The LiveData observers follow their
     * lifecycle owner instead.
     */
    override fun release() {
        super.release()
        binding.fcrActionBarPhoneComponent.release()
        binding.fcrActionBarPadComponent.release()
        provider.getBaseRoomControl()?.getStreamControl()?.removeObserver(streamObserver)
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        provider.getBaseRoomControl()?.getUserControl()?.removeObserver(userControlObserver)
        provider.getBaseRoomControl()?.getBoardControl()?.removeObserver(boardRoomObserver)
        debouncer?.cancel()
        fragmentManager = null

    }

    companion object {
        private const val TAG = "FcrActionBarComponent"
    }

    private fun setChatUnreadCount(count: Int) {
        views.forEach { it.setChatUnreadCount(count) }
    }

    /**
     * Device callbacks update the cached flags and the indicators directly, overriding whatever
     * the last stream event showed.
     */
    private val mediaObserver: FcrMobileMediaObserver = object : FcrMobileMediaObserver() {

        override fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState) {
            super.onMicrophoneStateUpdated(state)
            isMicDeviceState = state == AgoraRteMediaSourceState.OPEN
            setMicrophoneState(isMicDeviceState)
        }

        override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
            super.onCameraStateUpdated(state)
            isCameraDeviceState = state == AgoraRteMediaSourceState.OPEN
            setCameraState(isCameraDeviceState)
        }
    }

}
