package cn.jalvilia.component.bars.statusbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.bars.FcrUISpeakerSwitchFragment
import cn.jalvilia.component.details.FcrUIRoomDetailFragment
import cn.jalvilia.component.helper.FcrUiLocalMediaCtrlUseCase
import cn.jalvilia.component.leave.FcrUILeaveRoomFragment
import cn.jalvilia.component.members.FcrUIMediaCtrlUtil
import cn.jalvilia.component.members.FcrUIMemberListWrapperFragment
import cn.jalvilia.component.more.FcrUIMoreSettingsFragment
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiStatusBarComponentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionUtils
import cn.jalvilia.utils.FcrTimerTask
import cn.jalvilia.utils.TimeFormatUtils
import cn.jalvilia.utils.interceptClick
import io.agora.agoracore.core2.bean.FcrNetworkQualityEvent
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.core.common.utils.AppUtil
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Top status bar. Hosts the pad, landscape-phone and portrait-phone bars, keeps them all on the
 * same room state and shows the one that fits the device and orientation.
 */
class FcrStatusBarComponent : FcrBaseComponent {
    private val binding: FcrUiStatusBarComponentBinding =
        FcrUiStatusBarComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private var roomId: String = ""
    private var fragmentManager: FragmentManager? = null
    private var timerTask: FcrTimerTask? = null
    private var localMediaCtrlUseCase: FcrUiLocalMediaCtrlUseCase? = null

    private val views by lazy {
        listOf(binding.statusBarPad, binding.statusBarPhoneLand, binding.statusBarPhoneVertical)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    fun init(provider: IUIProvider, containerViewId: Int, fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
        initView(provider)
        updateViews()
        initListeners(containerViewId, fragmentManager)
        FcrUIDeviceProvider.scope {
            setLocalAudioState(getAudioLocalState())
        }
    }

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        roomId = provider.getRoomInfo()?.roomId ?: ""
        views.forEach { it.initView(provider) }
        val roomControl = provider.getBaseRoomControl()
        roomControl?.addObserver(roomObserver)
        roomControl?.getUserControl()?.addObserver(userObserver)
        roomControl?.getPrivilegeControl()?.addObserver(privilegeObserver)
        localMediaCtrlUseCase = FcrUiLocalMediaCtrlUseCase(coreEngine, roomId,
            onMicrophoneStateUpdate = { on -> views.forEach { it.setMicrophoneState(on) } },
            onCameraStateUpdate = { on -> views.forEach { it.setCameraState(on) } })
        views.forEach { it.setRecordingState(roomControl?.getCloudRecordingState()) }
        updateRoomLocked()
        updatePeopleCount()
        startTimer()
    }

    private fun initListeners(containerViewId: Int, fragmentManager: FragmentManager) {
        val listener = object : FcrStatusBarBaseComponent.StatusBarListener {
            override fun onEndMeetingClick() {
                FcrUILeaveRoomFragment.show(fragmentManager, roomId)
            }

            override fun onMemberClick() {
                FcrUIMemberListWrapperFragment.showMemberList(roomId, fragmentManager, containerViewId)
            }

            override fun onDetailClick() {
                FcrUIRoomDetailFragment.show(roomId, fragmentManager, containerViewId)
            }

            override fun onMoreClick() {
                FcrUIMoreSettingsFragment.show(roomId, fragmentManager, containerViewId)
            }

            override fun onLocalAudioClick() {
                FcrUIDeviceProvider.scope { preConnectAudio(this@FcrStatusBarComponent.context) }
            }

            override fun onSwitchSpeakerClick() {
                FcrUISpeakerSwitchFragment.show(roomId, fragmentManager, containerViewId)
            }

            override fun onShareClick() {
                FcrMainRoomSharePermissionUtils.onSharePermissionViewClick(
                    provider.getRoomControl(), fragmentManager, coreEngine
                )
            }

            override fun onMicrophoneClick() {
                if (AppUtil.isFastClick()) {
                    return
                }
                localMediaCtrlUseCase?.handleClickAudio()
            }

            override fun onCameraClick() {
                if (AppUtil.isFastClick()) {
                    return
                }
                onClickVideo()
            }

            override fun onSwitchCameraClick() {
                if (AppUtil.isFastClick()) {
                    return
                }
                coreEngine.getMobileMediaControl().switchCamera()
            }
        }
        views.forEach { it.statusBarListener = listener }
        binding.root.interceptClick()
    }

    private fun onClickVideo() {
        val localUserId = provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId ?: ""
        if (FcrUIMediaCtrlUtil.isLocalVideoOn(coreEngine, roomId)) {
            views.forEach { it.setCameraState(false) }
            FcrUIMediaCtrlUtil.closeVideoMedia(coreEngine, roomId, localUserId) {
                FcrToast.normal(R.string.fmt_toolbar_tips_camera_close)
            }
        } else {
            val allowed = provider.getBaseRoomControl()?.getPrivilegeControl()
                ?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_START_VIDEO)?.enable ?: false
            if (allowed) {
                FcrUIMediaCtrlUtil.openLocalVideo(coreEngine, roomId, localUserId) {
                    FcrToast.normal(R.string.fmt_toolbar_tips_camera_open)
                    views.forEach { it.setCameraState(true) }
                }
            } else {
                FcrToast.alarm(R.string.fmt_toolbar_tips_host_forbid_open_camera)
            }
        }
    }

    /**
     * Works only between init and release; the count follows the room's chat.
     */
    fun initChatUnReadCountListener() {
        if (fragmentManager != null) {
            FcrChatRoomViewModel.scope {
                getTotalUnreadCountLiveData().observe(this@FcrStatusBarComponent.provider.getLifecycleOwner()) { count ->
                    views.forEach { it.setChatUnreadCount(count) }
                }
            }
        }
    }

    private fun startTimer() {
        timerTask = FcrTimerTask.startTimerTask(
            0.toDuration(DurationUnit.SECONDS), 1.toDuration(DurationUnit.SECONDS), mainScope
        ) {
            updateDuration()
        }
    }

    /**
     * Elapsed time since the scheduled start, and the scheduled length (a length of 0 is a day).
     */
    private fun updateDuration() {
        val schedule = provider.getBaseRoomControl()?.getRoomSchedule() ?: return
        val startMs = (schedule.startTime ?: 0L) * 1000L
        val durationMs = if (schedule.duration?.toInt() == 0) TimeUnit.DAYS.toMillis(1)
        else TimeUnit.SECONDS.toMillis(schedule.duration ?: 0L)
        val elapsed = TimeFormatUtils.getElapsedDuration(context, startMs)
        val scheduled = TimeFormatUtils.formatScheduleDuration(context, durationMs)
        views.forEach { it.setDuration(elapsed, scheduled) }
    }

    private fun updatePeopleCount() {
        runMainThread {
            val count = provider.getBaseRoomControl()?.getUserControl()?.getAllUserCount() ?: 1
            views.forEach { it.setPeopleCount(count) }
        }
    }

    private fun updateRoomLocked() {
        val locked = provider.getBaseRoomControl()?.getPrivilegeControl()
            ?.getSecurityInfo(FcrSecurityAction.LOCKED_ROOM)?.enable ?: false
        views.forEach { it.setRoomLocked(locked) }
    }

    private val roomObserver = object : FcrBaseRoomObserver {
        override fun onCloudRecordingStateUpdated(roomId: String, state: FcrRecordingState) {
            runMainThread { views.forEach { it.setRecordingState(state) } }
        }

        override fun onNetworkQualityUpdated(roomId: String, event: FcrNetworkQualityEvent) {
            runMainThread { views.forEach { it.updateNetworkStatus(event.txQuality) } }
        }
    }

    private val userObserver = object : FcrUserObserver() {
        override fun onRemoteUsersJoined(roomId: String, eventArray: List<FcrUserJoinedEvent>) {
            updatePeopleCount()
        }

        override fun onRemoteUsersLeft(roomId: String, eventArray: List<FcrUserLeftEvent>) {
            updatePeopleCount()
        }
    }

    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            if (event.securityInfo.info.action == FcrSecurityAction.LOCKED_ROOM) {
                runMainThread { updateRoomLocked() }
            }
        }

        override fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {
        }

        override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {
        }
    }

    fun setVolumeIndication(volume: Int) {
        views.forEach { it.setVolumeIndication(volume) }
    }

    fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {
        views.forEach { it.setSpeakerState(isMute, isSpeaker, isHeadset) }
    }

    fun setLocalAudioState(state: FcrAudioVideoState) {
        views.forEach { it.setLocalAudioState(state) }
    }

    /**
     * Tablets show the pad bar; phones the portrait or the landscape bar.
     */
    private fun updateViews() {
        val tablet = FcrDeviceUtils.isTablet(context)
        val portrait = FcrDeviceUtils.isPortrait(context)
        binding.statusBarPad.visibility = if (tablet) VISIBLE else GONE
        binding.statusBarPhoneVertical.visibility = if (!tablet && portrait) VISIBLE else GONE
        binding.statusBarPhoneLand.visibility = if (!tablet && !portrait) VISIBLE else GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        binding.root.post { updateViews() }
    }

    override fun release() {
        super.release()
        views.forEach { it.release() }
        timerTask?.cancel()
        localMediaCtrlUseCase?.release()
        val roomControl = provider.getBaseRoomControl()
        roomControl?.removeObserver(roomObserver)
        roomControl?.getUserControl()?.removeObserver(userObserver)
        roomControl?.getPrivilegeControl()?.removeObserver(privilegeObserver)
        fragmentManager = null
    }
}
