/*
 * Hosts a meeting scene: on a fresh start it creates the scene, sets up managers and the
 * prompt-sound view model, then joins the configured room and shows either the waiting-room or the
 * main-room fragment in one container. Join results go out to every registered UI-scene observer
 * as launch success or failure. A coroutine loop keeps waiting for waiting-room approvals and
 * rejoins with the ticket each time. A main-room observer handles being moved back to a waiting
 * room. Message-bus events end the activity, and lifecycle callbacks post foreground/background
 * state and release shared singletons on destroy.
 */
package cn.jalvilia.ui

import android.content.Context
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.jalvilia.component.beauty.download.FcrVirtualBackgroundManagerFactory
import cn.jalvilia.component.leave.FcrUILeaveRoomFragment
import cn.jalvilia.component.sound.download.FcrSoundEffectAudioManager
import cn.jalvilia.component.sound.vm.FcrPromptSoundViewModel
import cn.jalvilia.component.sound.vm.FcrPromptSoundViewModelFactory
import cn.jalvilia.component.waitingroom.FcrUIWaitingRoomFragment
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.FcrUISceneCreator
import cn.jalvilia.scene.FcrUISceneCreatorInner
import cn.jalvilia.scene.helper.FcrAudioGlobalOutputProcessor
import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.scene.provider.FcrUIDeviceStateViewModel
import cn.jalvilia.ui.databinding.ActivityUiSceneBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.FcrToastCenterImpl
import cn.jalvilia.ui.foundation.component.toast.FcrUIToast
import cn.jalvilia.ui.foundation.utils.FcrFileUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrMainRoomLoadFragment
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.backgroundswitcher.FcrForegroundBackgroundHelp
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerSpotlightDataSource
import cn.jalvilia.utils.mainLocalUserId

import io.agora.agoracore.core2.FcrCoreEngineObserver
import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.observer.FcrMainRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

import kotlinx.coroutines.launch

class FcrUISceneActivity : FcrUISceneBaseActivity() {

    override var TAG: String = "FcrUISceneActivity"

    private lateinit var binding: ActivityUiSceneBinding
    /**
     * Tag handed to the fragment helper when the main-room fragment replaces the container; it
     * stays "-1" until showWaitingRoom sets it to TAG.
     */
    private var roomTag: String = "-1"
    /**
     * Stays null until createScene succeeds, so the safe calls on it do nothing before then or
     * after a failed scene creation.
     */
    private var viewModel: FcrPromptSoundViewModel? = null

    /**
     * Runs on a "msg_id_room_finish" bus message: it clears the in-room flag and gives each
     * UI-scene observer the message's FcrUIExitReason, or LEAVEROOM when dataObj is anything else
     * or null, before finishing.
     */
    private val messageObserver = object : FcrMessageObserver {
        override fun onMessageChanged(data: FcrMessage) {
            FcrForegroundBackgroundHelp.instance.setInRoom(false)
            for (observer in FcrUISceneCreatorInner.getObserverOfUIScene()) {
                val exitReason = if (data.dataObj is FcrUIExitReason) data.dataObj as FcrUIExitReason else null
                observer.onExited(exitReason ?: FcrUIExitReason.LEAVEROOM)
            }
            finish()
        }
    }

    /**
     * Only CONNECTED and DISCONNECTED trigger a prompt sound; other states are ignored, and peer
     * messages are dropped.
     */
    private val coreEngineObserver = object : FcrCoreEngineObserver {
        override fun onPeerMessageReceived(message: AgoraRteMessage) {
        }

        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            if (state == AgoraRteConnectionState.CONNECTED) {
                viewModel?.playSound(this@FcrUISceneActivity, "connected")
            } else if (state == AgoraRteConnectionState.DISCONNECTED) {
                viewModel?.playSound(this@FcrUISceneActivity, "disconnected")
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so the view models created later in this method can resolve this
        // activity as their owner.
        FcrViewModelOwnerProvider.setMeetingViewModelOwner(lifecycle, this)
        FcrUIDeviceProvider.init(this)
        binding = ActivityUiSceneBinding.inflate(layoutInflater)
        // The toast center is injected and the toast queue started before the content view is set,
        // so toasts raised during scene creation have a sink.
        FcrToast.inject(FcrToastCenterImpl(this))
        binding.fcrUiToastComponent.bindToast(this, FcrUIToast.getInstance())
        FcrUIToast.getInstance().startProcessingMessages()
        setContentView(binding.root)
        lifecycle.addObserver(FcrUISceneLife(TAG))

        // When the activity is recreated from saved state it finishes at once. Scene creation, bus
        // registration, the back handler and the approval loop are all skipped, but the views and
        // lifecycle observer above are already in place.
        savedInstanceState?.let {
            finish()
            return
        }

        // Order matters: managers and the sound view model need the engine set up by the created
        // scene, and joinRoom runs only after both. On failure nothing is joined.
        createScene(object : FcrCallback<Any> {
            override fun onSuccess(res: Any) {
                initManager()
                initSoundViewModel()
                joinRoom(sceneConfig.roomId)
            }
            override fun onFailure(error: AgoraRteError) {
                super.onFailure(error)
            }
        })
        FcrUIDeviceStateViewModel.init(this)
        FcrMessageBus.getDefault().addObserver("msg_id_room_finish", messageObserver)
        // 设置返回键拦截
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (fragment != null && fragment is FcrBackPressed) {
                    if (fragment.onBackPressed()) {
                        return
                    }
                }
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStackImmediate()
                } else {
                    FcrUILeaveRoomFragment.show(supportFragmentManager, sceneViewModel.sceneInfo.roomId)
                }
            }
        })

        moveToMainRoomListener()

    }

    private fun initManager() {
        FcrWaitingRoomManager.instance.init(engine)
        FcrUIDeviceProvider.bindingMediaControl(engine.getMobileMediaControl())
        // Constructed only for its side effects with the engine and this activity; the instance is
        // not kept.
        FcrAudioGlobalOutputProcessor(engine, this)
    }

    private fun initSoundViewModel() {
        // Only the first sound-effect entry is used. When resource or its list is null or empty,
        // the factory gets an empty string.
        val  resource: String = sceneInfo.resource?.soundEffectAudios?.firstOrNull() ?: ""
        val factory = FcrPromptSoundViewModelFactory(resource)
        viewModel = ViewModelProvider(this, factory).get(FcrPromptSoundViewModel::class.java)
        viewModel?.initAudioFocus(this)
        // The engine observer is added only after viewModel is assigned, so every connection
        // callback finds a view model.
        engine.addObserver(coreEngineObserver)
    }

    private fun initVirtualBackgroundManager() {
        FcrVirtualBackgroundManagerFactory.createManager(this, engine)
    }

    private fun initSoundEffectAudio() {
        sceneInfo.resource?.let {
            FcrSoundEffectAudioManager(this).with(it)
        }
    }

    /**
     * With a ticket, the callback-based ticket join is used and the room control is then looked up
     * by roomId. On failure that path only logs and hides loading, without joinFail. Without a
     * ticket, the suspending join returns a response whose success decides the in-room flag and
     * whether joinSuccess or joinFail runs.
     */
    private fun joinRoom(roomId: String, joinRoomTicket: String? = null) {
        lifecycleScope.launch {
            showLoading()
            if (joinRoomTicket != null) {
                FcrSceneRoomManager.joinWithTicket(
                    engine, joinRoomTicket,
                    sceneConfig,
                    object : FcrCallback<Unit> {
                        override fun onSuccess(res: Unit?) {
                            hideLoading()
                            joinSuccess(FcrRoomControlManager.getRoomControl(roomId))
                        }

                        override fun onFailure(error: AgoraRteError) {
                            super.onFailure(error)
                            LogX.i(TAG, "join room error:$error")
                            hideLoading()
                        }
                    }, AgoraRteStreamType.BOTH
                )
            } else {
                val resp = FcrSceneRoomManager.joinRoom(engine, roomId, sceneConfig, AgoraRteStreamType.BOTH)
                hideLoading()
                if (resp.isSuccessful) {
                    FcrForegroundBackgroundHelp.instance.setInRoom(true)
                    joinSuccess(resp.data)
                } else {
                    FcrForegroundBackgroundHelp.instance.setInRoom(false)
                    joinFail(AgoraRteError(resp.code, resp.msg))
                }
            }
        }
    }

    private fun moveToMainRoomListener() {

        lifecycleScope.launch {
            // The loop suspends until the next approval from the waiting room, rejoins with that
            // room's ticket, then waits again; lifecycleScope cancels it when the activity is
            // destroyed.
            while (true) {
                val moveToRoom = FcrSceneRoomManager.uiWaitingRoomWaitApproveToMainRoom()
                LogX.i(TAG, "moveToMainRoom : $moveToRoom")

                joinRoom(moveToRoom.roomId, moveToRoom.joinRoomTicket)
            }
        }
    }

    /**
     * Observers get the joined room id, or an empty string when the control or its id is null. A
     * null control falls into the main-room branch and still shows the main-room fragment.
     */
    fun joinSuccess(roomControl: FcrBaseRoomControl<*>?) {
        LogX.i(TAG, "join room success ：${roomControl?.getRoomInfo()?.roomId}")
        FcrUIDeviceStateViewModel.configLoad(sceneViewModel.coreEngine)
        for (observer in FcrUISceneCreatorInner.getObserverOfUIScene()) {
            observer.onLaunchSuccess(roomControl?.getRoomInfo()?.roomId ?: "")
        }
        if (roomControl is FcrWaitingRoomControl) {
            roomControl.getRoomInfo().roomId?.let {
                showWaitingRoom(it)
            } ?: throw IllegalArgumentException("roomId is null")
        } else {
            //与roomControl相关的事件处理
            roomControl?.let {
                if(it is FcrMainRoomControl){
                    it.addObserver(object : FcrMainRoomObserver {
                        // Posts the switch message, marks the local user, and leaves and
                        // unregisters the main room before joining the target waiting room with
                        // the scene's identity, token and password at ultra-low latency. If no
                        // waiting-room control can be created, nothing further happens.
                        override fun onLocalUserMovedToWaitingRoom(roomId: String, event: FcrLocalUserWaitingRoomMovedEvent) {
                            FcrMessageBus.getDefault().post(FcrMessage("key_user_switch_room"))
                            FcrWaitingRoomManager.instance.markLocalUserMoveToWaitingRoom(mainLocalUserId)
                            FcrRoomControlManager.getRoomControl(roomId)?.leave()
                            FcrRoomControlManager.remove(roomId)
                            LogX.i(TAG, "用户被移入等候室")
                            val targetRoomId = event.targetRoomId
                            val joinOption = FcrRoomJoinOptions(
                                sceneViewModel.sceneInfo.userName,
                                sceneViewModel.sceneInfo.userRole,
                                sceneViewModel.sceneInfo.userProperties,
                                sceneViewModel.sceneInfo.roomToken,
                                AgoraRteStreamLatencyLevel.ULTRALOW,
                                null,
                                sceneViewModel.sceneInfo.password
                            )
                            sceneViewModel.coreEngine.createWaitingRoomControl(targetRoomId)?.let {
                                FcrSceneRoomManager.joinWaitingRoomOnly(it, joinOption, object : FcrCallback<Unit> {
                                    override fun onSuccess(res: Unit?) {
                                        LogX.i(TAG, "join waiting room success")
                                        showWaitingRoom(targetRoomId)
                                    }

                                    override fun onFailure(error: AgoraRteError) {
                                        LogX.i(TAG, "join waiting room error:$error")
                                        // A failed waiting-room join is reported through joinFail,
                                        // which finishes the activity unless the code is
                                        // 732403100.
                                        joinFail(error)
                                    }
                                })
                            }
                        }
                    })
                }
            }
            showMainRoomLoadFragment()
        }
        // These run after either branch, so each successful join, including every rejoin from the
        // approval loop, calls them again.
        initVirtualBackgroundManager();
        initSoundEffectAudio();
    }

    fun joinFail(error: AgoraRteError) {
        LogX.e(TAG, "join room error: ${error.message} (${error.code})")
        // Observers get sceneConfig.roomId here, not the id of the room that actually failed, such
        // as a waiting room.
        for (observer in FcrUISceneCreatorInner.getObserverOfUIScene()) {
            observer.onLaunchFailure(sceneConfig.roomId, error)
        }
        lifecycleScope.launch {
            // For 732403100 an alert is shown and the activity stays open; any other code finishes
            // it.
            if (error.code == 732403100) {
                errorPresenter.showAlert(
                    resources.getString(R.string.fmt_meetingroom_join_fail),
                    resources.getString(R.string.fmt_lock_error)
                )
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Logout is started before any teardown, while the scene view model and engine are still
        // reachable.
        logout()
        FcrUIToast.getInstance().stopProcessingMessages()
        FcrUISharedSpeakerSpotlightDataSource.release()
        FcrUISharedSpeakerPinDataSource.release()
        super.onDestroy()
        hideLoading()
        FcrMessageBus.getDefault().removeObserver("msg_id_room_finish", messageObserver)
        // The singletons released here are shared, so a later scene starts without this one's
        // waiting-room state, room controls or engine observer.
        FcrUISceneCreator.release()
        FcrWaitingRoomManager.instance.release()
        engine.removeObserver(coreEngineObserver)
        FcrFileUtils.endDownload()
        viewModel?.releaseAudioFocus()
        viewModel?.releasePlayer()
        FcrRoomControlManager.clear()
    }

    private fun logout() {
        sceneViewModel.coreEngine.logout(object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                LogX.i("im_status", "loginOutSuccess")
            }

            override fun onFailure(error: AgoraRteError) {
                super.onFailure(error)
                LogX.i("im_status", "loginOutFailure")
            }
        })
    }

    private fun showMainRoomLoadFragment() {
        val fragment = FcrMainRoomLoadFragment().also {
            // The fragment is bound to the configured scene room id, whatever room was actually
            // joined.
            FcrFragmentHelper.bindRoomId(it, sceneConfig.roomId)
        }
        FcrFragmentHelper.replace(supportFragmentManager, R.id.fragment_container, fragment, roomTag)
    }

    fun showWaitingRoom(roomId: String) {
        // From now on the same tag is used for both the waiting-room fragment and any later
        // main-room replacement.
        roomTag = TAG
        FcrUIWaitingRoomFragment.showWaitingRoom(
            this,
            roomTag,
            R.id.fragment_container,
            roomId,
            sceneConfig.userName
        ) {
            // The callback rejoins through the plain path, without a ticket, using this waiting
            // room's id.
            joinRoom(roomId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts true on resume and false on pause, so subscribers of this id can follow whether
        // the scene is in the foreground.
        val message = FcrMessage("msg_id_switch_background_foreground")
        message.setDataBool(true)
        FcrMessageBus.getDefault().post(message)
        FcrMessageBus.getDefault().post(message)
    }

    override fun onPause() {
        super.onPause()
        val message = FcrMessage("msg_id_switch_background_foreground")
        message.setDataBool(false)
        FcrMessageBus.getDefault().post(message)
    }
}
