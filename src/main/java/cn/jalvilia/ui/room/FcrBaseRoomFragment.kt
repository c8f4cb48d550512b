/*
 * Builds the main meeting-room screen. It reads the room id from the arguments, attaches the
 * room's bars, whiteboard, screen share, video area, chat, interpreter, cloud recording and
 * notifications to the core engine, and subscribes to message-bus topics and room-control
 * observers that toggle views and play prompt sounds. initView runs in a fixed order: arguments
 * come first because roomId and uiProvider are read by every later step. onDestroyView removes
 * those registrations and releases the presenters and the per-room data sources. Configuration
 * changes re-place the floating chat, the notification area and the audio-tip bubble.
 */
package cn.jalvilia.ui.room

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgViewModel
import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgViewModelFactory
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.common.room.FcrRoomProviderManager
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.bars.FcrActionStatusPresenter
import cn.jalvilia.component.board.FcrWhiteboardPresenter
import cn.jalvilia.component.cloudrecord.FcrCloudRecordUIControllerFactory
import cn.jalvilia.component.members.FcrMembersSettingActionPresenter
import cn.jalvilia.component.members.manager.FcrMemberListManager
import cn.jalvilia.component.sound.vm.FcrPromptSoundViewModel
import cn.jalvilia.component.sound.vm.FcrPromptSoundViewModelFactory
import cn.jalvilia.interpreter.observer.FcrMenuObserver
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.scene.provider.FcrUIDeviceStateViewModel
import cn.jalvilia.stream.FcrAudioStream
import cn.jalvilia.ui.FcrForegroundService
import cn.jalvilia.ui.FcrUISceneLife
import cn.jalvilia.ui.FcrUISceneViewModel
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomMainFragmentBinding
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.foundation.component.notify.FcrCardLayoutConfig
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.backgroundswitcher.FcrForegroundBackgroundHelp
import cn.jalvilia.ui.room.presenter.FcrMainRoomInterpreterPresenter
import cn.jalvilia.ui.room.presenter.FcrMainRoomInterpreterViewModel
import cn.jalvilia.ui.room.presenter.FcrRoomErrorPresenter
import cn.jalvilia.ui.room.presenter.FcrRoomFullScreenPresenter
import cn.jalvilia.ui.room.share.FcrScreenSharePresenter
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerSpotlightDataSource
import cn.jalvilia.utils.getDp
import cn.jalvilia.utils.FcrTabletCompat
import cn.jalvilia.video.window.FcrUIWindowDataFragment
import cn.jalvilia.video.window.share.FcrScreenShareViewModel
import cn.jalvilia.video.window.share.FcrScreenShareViewModelFactory

import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.chat.FcrChatRoomControlObserver
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX

/**
 * Subclasses only supply getFcrFragmentTag. roomId, coreEngine and mainViewModel are inherited
 * from the base class and are read throughout, so they must be valid before initView starts.
 */
abstract class FcrBaseRoomFragment : FcrBizBindingFragment<FcrRoomMainFragmentBinding>() {
  companion object {
    private const val TAG = "FcrBaseRoomFragment"
  }

  private lateinit var whiteboardPresenter: FcrWhiteboardPresenter
  private lateinit var screenSharePresenter: FcrScreenSharePresenter
  /**
   * Stays null until initScreenShareVM runs during initComponent, so subclasses reading it earlier
   * see null.
   */
  protected var screenShareVM: FcrScreenShareViewModel? = null
  /**
   * Held so that a second initMenu call can remove the earlier observer from the lifecycle before
   * adding the new one; otherwise two menu observers would receive lifecycle events.
   */
  private var menuObserver: FcrMenuObserver? = null
  private lateinit var actionStatusPresenter: FcrActionStatusPresenter
  private lateinit var cloudRecordStartedObserver: FcrBaseRoomObserver
  protected lateinit var errorPresenter: FcrRoomErrorPresenter
  private lateinit var fullWindowPresenter: FcrRoomFullScreenPresenter
  private lateinit var settingActionPresenter: FcrMembersSettingActionPresenter
  private lateinit var audioStream: FcrAudioStream
  /**
   * Not assigned in this class. initSound reads it, so a caller must set it before initView runs,
   * or access throws UninitializedPropertyAccessException.
   */
  lateinit var sceneInfo: FcrUISceneConfig
  /**
   * Null until initSound runs. Every sound observer calls it with a safe call, so events arriving
   * earlier play nothing.
   */
  private var soundViewModel: FcrPromptSoundViewModel? = null
  private lateinit var mInterpreterViewModel: FcrMainRoomInterpreterViewModel
  private lateinit var interpreterPresenter: FcrMainRoomInterpreterPresenter


  /**
   * Looked up again on every access by the current roomId. The !! throws NullPointerException when
   * no provider is registered for that id, for example before initArguments has set roomId.
   */
  internal val uiProvider: IUIProvider get() = FcrRoomProviderManager.getRoomProvider(roomId)!!


  abstract fun getFcrFragmentTag(): String

  override fun onCreateViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
    ): FcrRoomMainFragmentBinding = FcrRoomMainFragmentBinding.inflate(inflater, container, false).apply {
    // fcrChatMsgTablet is nullable because only some layout variants contain it. When it exists,
    // its width is forced to the tablet chat width.
    fcrChatMsgTablet?.let {
      it.layoutParams.width = FcrTabletCompat.getMainRoomChatComponentWidth(requireContext())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lifecycle observers are attached in onCreate so that they see every later lifecycle event of
    // this fragment.
    lifecycle.addObserver(FcrUISceneLife(TAG))
    lifecycle.addObserver(FcrLifecycleObserver(requireActivity()))
    // The background/foreground switch listener is registered on the default bus, not the room
    // bus; onDestroyView removes it.
    FcrMessageBus.getDefault().addObserver(
      "msg_id_switch_background_foreground",
      messageObserver
    )
  }

  /**
   * Order matters here. initArguments sets roomId, initCoreListener creates audioStream before
   * initChangeLanguage's listener can use it, and initSound needs sceneInfo and the room controls.
   */
  override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    initArguments()
    initSpotlight()
    initPin()
    initCoreListener()
    initComponent()
    initSound()
    showAudioDialogTip()
  }

  private fun initArguments() {
    // A fragment created without arguments fails immediately with IllegalArgumentException rather
    // than running with no room.
    arguments?.let {

    } ?: throw IllegalArgumentException("arguments is null, rooId 和 deviceConfig 不能为空,依赖arguments传递")
    val roomId = requireArguments().getString("roomId")
    // A missing "roomId" key is stored as an empty string, and uiProvider on the next line is then
    // looked up with that id.
    this.roomId = roomId ?: ""
    // Ties the room view-model owner to this fragment's lifecycle, using the provider's store
    // owner.
    FcrViewModelOwnerProvider.setRoomViewModelOwner(lifecycle, uiProvider.getViewModelStoreOwner())
  }

  private fun initComponent() {
    initMenu()
    initActionStateBar()
    initWhiteboard()
    initScreenShare()
    initScreenShareVM()
    initVideoArea()
    initIMChat()
    initChangeLanguage()
    initCloudRecord()
    initNotify()
    initDeviceState()
    initDeviceObserver()
  }

  private fun initDeviceObserver() {

  }

  private fun initSpotlight() {
    FcrUISharedSpeakerSpotlightDataSource.init(roomId)
  }

  private fun initPin() {
    FcrUISharedSpeakerPinDataSource.init(roomId)
  }

  /**
   * Re-initialising the menu view and its lifecycle observer is safe to repeat because the
   * previous observer is detached first.
   */
  private fun initMenu() {
    binding.swtMenu.initView(uiProvider)
    menuObserver?.let {
      lifecycle.removeObserver(it)
    }
    menuObserver = FcrMenuObserver(
      binding.swtMenu,
      roomId,
      coreEngine,
      requireActivity()
    ).also {
      lifecycle.addObserver(it)
    }
    // The tip bubble's position is computed from action-bar children after their layout pass,
    // because layoutAudioTipsLayout defers the work with post.
    layoutAudioTipsLayout()
  }

  private fun initSound() {
    // Falls back to an empty string when there is no resource, no sound list, or an empty list.
    val soundUrl = sceneInfo.resource?.soundEffectAudios?.firstOrNull() ?: ""
    // The view model is scoped to the activity, so fragments of the same activity share one
    // instance; the factory's URL only matters when the instance is first created.
    soundViewModel = ViewModelProvider(
      requireActivity(),
      FcrPromptSoundViewModelFactory(soundUrl)
    )[FcrPromptSoundViewModel::class.java]
    // When no room control exists for roomId, no sound observer is registered, so no prompt sounds
    // play.
    FcrRoomControlManager.getRoomControl(roomId)?.let {
      it.getUserControl()?.addObserver(userSoundObserver)
      it.getChatRoomControl()?.addObserver(chatSoundObserver)
      LogX.i("FcrChatRoomManager", "getChatRoomControl() ${it.getChatRoomControl()}")
      it.getStreamControl()?.addObserver(screeSoundObserver)
      it.getBoardControl()?.addObserver(boardSoundObserver)
    }

  }

  private fun initChangeLanguage(){
    val viewModelStoreOwner = uiProvider.getViewModelStoreOwner()
    // The view model is scoped to the room provider's store owner, so its interpreter state can
    // outlive this fragment's view.
    mInterpreterViewModel = ViewModelProvider(viewModelStoreOwner)[FcrMainRoomInterpreterViewModel::class.java]
    mInterpreterViewModel.initCoreEngine(coreEngine, mainViewModel.sceneInfo,roomId)
    mInterpreterViewModel.subscribeExtraOriginLanguage(true)

    // If interpretation is already on, for example in a kept view model, the menu is refreshed
    // right away instead of waiting for the next subscription.
    if(mInterpreterViewModel.isInterpreterOpened()){
      mInterpreterViewModel.notifySubscribedMenuChanged()
    }

    mInterpreterViewModel.setOnSubscribeLanguageListener(object : FcrMainRoomInterpreterViewModel.FcrOnSubscribeLanguageListener{
      override fun onSubscribeLanguageVolumePrioritized(enable: Boolean) {
        audioStream.adjustVolumePrioritized(enable)
      }

      override fun onLanguageSubscribed(language: FcrUILanguage) {
        // Only ORIGIN toggles the original-audio subscription. Other languages only refresh the
        // menu when subscribed and do nothing here when unsubscribed.
        if(language==FcrUILanguage.ORIGIN){
          audioStream.subscribe()
        }
        mInterpreterViewModel.notifySubscribedMenuChanged()
      }

      override fun onLanguageUnsubscribed(language: FcrUILanguage) {
        if(language== FcrUILanguage.ORIGIN){
          audioStream.unSubscribe()
        }
      }
    })
    interpreterPresenter =  FcrMainRoomInterpreterPresenter(
      this@FcrBaseRoomFragment,
      coreEngine, roomId,mInterpreterViewModel,binding)
  }

  private fun initScreenShareVM() {
    // The core engine is taken from the activity-scoped scene view model, while the screen-share
    // view model itself lives in the main-room owner.
    val viewModel = ViewModelProvider(requireActivity())[FcrUISceneViewModel::class.java]
    FcrScreenShareViewModelFactory(viewModel.coreEngine, roomId).let {
      val viewModelStoreOwner = FcrViewModelOwnerProvider.getMainRoomOwner()
      screenShareVM = ViewModelProvider(
        viewModelStoreOwner,
        it
      )[FcrScreenShareViewModel::class.java]
    }
  }

  private fun initNotify() {
    binding.fnlNotify.let {
      val cardLayoutTemplate = FcrCardLayoutConfig(2, 0.02f, 0.08f)
      val notifyManager = FcrUINotifyManager(binding.fnlNotify, requireContext())
      // The notification layout is initialised with a card template and a manager bound to this
      // context.
      it.init(cardLayoutTemplate, notifyManager)
    }
    initNotifyLocation()
  }

  private fun initNotifyLocation() {
    // The top offset is the status-bar height minus 20.getDp() converted to Int.
    val statusBarHeight = FcrDeviceUtils.getStatusBarHeight(requireContext()) - 20.getDp().toInt()
    val layoutParams = binding.fnlNotify.layoutParams as ViewGroup.MarginLayoutParams
    // The margin only applies in portrait; landscape places notifications at the top edge with no
    // margin.
    layoutParams.topMargin = if (FcrDeviceUtils.isPortrait(requireContext())) statusBarHeight else 0
    binding.fnlNotify.layoutParams = layoutParams
  }

  private fun initCloudRecord() {
    binding.cloudRecordStateView.initView(uiProvider)
    cloudRecordStartedObserver = object : FcrBaseRoomObserver {
      override fun onCloudRecordingStateUpdated(roomId: String, state: FcrRecordingState) {
        super.onCloudRecordingStateUpdated(roomId, state)
        // Only the STARTED state shows the notification and plays the sound; every other recording
        // state is ignored here.
        if (state == FcrRecordingState.STARTED) {
          binding.fnlNotify.controller?.cloudRecordStateUpdate()

          soundViewModel?.playSound(requireActivity(), "recording_started")
        }
      }
    }
    // Registered on the base room control so onDestroyView can remove this same instance.
    uiProvider.getBaseRoomControl()?.addObserver(cloudRecordStartedObserver)
  }

  private fun initCoreListener() {
    // The member-list singleton is bound to this room and engine; onDestroyView releases it.
    FcrMemberListManager.getInstance().init(coreEngine, roomId)
    fullWindowPresenter = FcrRoomFullScreenPresenter(binding)
    errorPresenter = FcrRoomErrorPresenter(requireActivity())
    audioStream = FcrAudioStream(coreEngine, roomId)
    // The original audio is subscribed at startup, so others are heard before any interpreter
    // language is chosen.
    audioStream.subscribe()
    settingActionPresenter = FcrMembersSettingActionPresenter(requireActivity(), uiProvider, roomId)
    settingActionPresenter.setup()

    FcrMessageBus.get(roomId).addObserver("msg_id_float_layout_opt", floatLayoutMessageObserver)
    FcrMessageBus.get(roomId).addObserver("msg_new_sharing", newShareMessage)
    FcrMessageBus.get(roomId).addObserver("msg_sharing_closed", shareClose)
    // The snack-close topic is observed on both the room bus and the default bus with the same
    // observer, so either sender hides the snack; onDestroyView removes both registrations.
    FcrMessageBus.get(roomId).addObserver("msg_id_share_snack_close", shareSnackObserver)
    FcrMessageBus.getDefault().addObserver("msg_id_share_snack_close", shareSnackObserver)

    // Bound to the fragment's lifecycle, not the view's, so it is only removed automatically when
    // the fragment itself is destroyed.
    FcrRoomControlManager.getRoomIdStateLiveData().observe(this, roomStateObserver)
  }

  private fun initDeviceState() {
    // Only logs the current mic and camera state, then hands the device provider to the action bar
    // to show local device state.
    FcrUIDeviceStateViewModel.scope { val fcrUIDeviceState = this
      LogX.i(TAG, "isMicOpen:${fcrUIDeviceState.isMicOpen},isCameraOpen:${fcrUIDeviceState.isCameraOpen}")
      FcrUIDeviceProvider.scope { val fcrUIDeviceProvider = this
        binding.actionBar.setLocalDeviceState(fcrUIDeviceProvider)
      }
    }

  }

  /**
   * The observers are fields created when the fragment is constructed, so the exact same instances
   * can be passed to removeObserver in onDestroyView and roomStateObserver.
   */
  private val userSoundObserver = object : FcrUserObserver() {
    override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
      super.onRemoteUsersJoined(roomId, events)
      soundViewModel?.playSound(requireActivity(), "remote_user_joined")
    }
  }

  private val chatSoundObserver = object : FcrChatRoomControlObserver {
    override fun onTextMessageReceived(roomId: String, message: FcrChatRoomReceiveTextMessage) {
      // Private messages and public messages play different prompt sounds.
      soundViewModel?.playSound(
        requireActivity(),
        if (message.isPrivate) "incomming_private_message" else "incomming_message"
      )
    }
  }

  private val screeSoundObserver =object : FcrStreamObserver {
    override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
      // Each screen-source stream in the batch plays the sound, so a batch with two screen streams
      // plays it twice, and camera streams play nothing.
      event.forEach {
        if (it.modifiedStream.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
          soundViewModel?.playSound(requireActivity(), "screen_sharing_started")
        }
      }
    }
  }

  private val boardSoundObserver = object : FcrWhiteboardObserver() {
    override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {
      super.onActive(ownerId, operatorUser)
      soundViewModel?.playSound(requireActivity(), "board_sharing_started")
    }
  }

  private fun showAudioDialogTip() {
    FcrUIDeviceProvider.scope { val deviceProvider = this
      // The dialog appears only when local audio is DISCONNECTED and has not been shown before for
      // this device provider. The flag is set before showing, so the dialog appears at most once
      // even if this method runs again.
      if (!deviceProvider.hasShowTipsDialogOnce && deviceProvider.audioLocalState == FcrAudioVideoState.DISCONNECTED ) {
        deviceProvider.hasShowTipsDialogOnce = true

        FcrUIDialogBuilder(requireContext())
          .title(resources.getString(R.string.fmt_internalsetting_select_audio))
          .message(resources.getString(R.string.fmt_settings_popup_label_link_audio_to_hear_others))
          .firstButtonText(
            resources.getString(R.string.fmt_popup_button_cancel)
          )
          .secondButtonText(
            resources.getString(R.string.fmt_settings_popup_label_use_phone_audio)
          )
          .firstButtonClick {
            // Cancel posts the audio-tips topic with dataBool true on the room bus.
            FcrMessageBus.get(roomId).post(FcrMessage("key_audio_tips_show_or_hidden").apply { dataBool = true })
          }
          .secondButtonClick {
            deviceProvider.connectAudio()
          }
          .build()
          .show()
      }
    }
  }

  /**
   * Open so that subclasses can replace the chat setup. The floating chat and the message list
   * share one view model scoped to the room provider's owner.
   */
  protected open fun initIMChat() {
    val factory = FcrChatFloatingMsgViewModelFactory(roomId)
    val viewModel = ViewModelProvider(uiProvider.getViewModelStoreOwner(), factory)[FcrChatFloatingMsgViewModel::class.java]
    binding.fcrChatFloating.initView(uiProvider)
    // The display cutout's top safe inset is used as the status-bar height for the floating chat.
    binding.fcrChatFloating.setStatusBarHeight(getWaterDropHeight())
    binding.fcrChatFloating.setViewModel(requireActivity(), viewModel)
    binding.chatFloatingMsg.init(roomId, requireActivity(), viewModel, childFragmentManager, uiProvider)

    binding.fcrChatFloating.onTextClickListener = { }

    binding.actionBar.initChatUnReadCountListener()
    binding.statusBar.initChatUnReadCountListener()
  }

  private fun initActionStateBar() {
    // Both bars receive the same container id and the parent fragment manager.
    binding.statusBar.init(uiProvider, R.id.fragment_container, parentFragmentManager)
    binding.actionBar.init(uiProvider, R.id.fragment_container, parentFragmentManager)
    actionStatusPresenter = FcrActionStatusPresenter(
      binding.statusBar, binding.actionBar, coreEngine, roomId = roomId
    )
    actionStatusPresenter.init()
  }


  private fun initWhiteboard() {
    whiteboardPresenter = FcrWhiteboardPresenter(requireActivity(), coreEngine, roomId)
    whiteboardPresenter.init(uiProvider.getViewModelStoreOwner())
  }

  private fun initScreenShare() {
    binding.fsscSharing.initView(uiProvider)
    screenSharePresenter = FcrScreenSharePresenter(requireActivity(), coreEngine, roomId)
    screenSharePresenter.init()
    binding.fsscSharing.setOnCloseClickListener {
      binding.fsscSharing.visibility = View.GONE
    }
    // Tapping the snack hides it and scrolls to the speaker page
    binding.fsscSharing.setOnClickListener {
      binding.fsscSharing.visibility = View.GONE
      FcrMessageBus.get(roomId).post(FcrMessage("msg_id_scroll_speaker_page"))
    }
  }

  private fun initVideoArea() {
    // Replacing, rather than adding, under a fixed tag keeps a single video-window fragment bound
    // to this roomId in room_window.
    FcrFragmentHelper.replace(
      childFragmentManager, R.id.room_window, FcrFragmentHelper.bindRoomId(FcrUIWindowDataFragment(), roomId), "tag_room_window"
    )
  }


  /**
   * Returns 0 below API 28, when the content view has no window insets yet, or when there is no
   * cutout. For example, a notch with safeInsetTop 80 returns 80.
   */
  private fun getWaterDropHeight(): Int {
    var waterDropHeight = 0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val v = requireActivity().findViewById<View>(android.R.id.content)
      if (v != null) {
        val insets = ViewCompat.getRootWindowInsets(v)
        val displayCutout = insets?.displayCutout
        waterDropHeight = displayCutout?.safeInsetTop ?: 0
      }
    }
    return waterDropHeight
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The full-screen presenter gets the new configuration first; then the floating chat side, the
    // notifications and the tip bubble are recomputed for the new orientation.
    fullWindowPresenter.onConfigurationChanged(newConfig)
    // isLeft is null unless the display is rotated 90 or 270 degrees.
    binding.fcrChatFloating.isLeft(isLeft())
    binding.fnlNotify.initNotify()
    initNotifyLocation()

    layoutAudioTipsLayout()
  }

  /**
   * Picks the tip bubble for the current form factor (tablet, phone portrait or phone landscape)
   * and aligns its start margin to the local-audio button. The work runs inside post so that left
   * and measuredWidth are read after layout. The !! lookups throw if the layout lacks these views.
   */
  private fun layoutAudioTipsLayout
              () {
    if (FcrDeviceUtils.isTablet(requireContext())) {
      val ll_local_audio = binding.actionBar.findViewById<View>(R.id.fcr_action_bar_pad_component)!!.findViewById<View>(R.id.ll_local_audio)!!
      val ll_middle = binding.actionBar.findViewById<View>(R.id.fcr_action_bar_pad_component)!!.findViewById<View>(R.id.ll_middle)!!
      ll_local_audio.post {
        LogX.d("pad_audio_left", ll_local_audio.left.toString())
          val params = (binding.rlAudioTipsPad?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Tablet example: ll_middle.left 400, button width 60 and dp_4 of 8 px give 400 − 30 +
            // 8 = 378. Here the dimension is added as a float before truncation.
            marginStart = (ll_middle.left -ll_local_audio.measuredWidth /2 + resources.getDimension(R.dimen.dp_4)).toInt()
          }
          binding.rlAudioTipsPad?.layoutParams = params
      }
    }else{
      if (FcrDeviceUtils.isPortrait(requireContext())) {
        val ll_local_audio_vertical = binding.actionBar.findViewById<View>(R.id.fcr_action_bar_phone_component)!!.findViewById<View>(R.id.ll_local_audio)!!
        ll_local_audio_vertical.post {
          LogX.d("audio_left", ll_local_audio_vertical.left.toString())
          val params = (binding.rlAudioTipsPortrait?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // In phone portrait the bubble starts exactly at the button's left edge, with no
            // centring offset.
            marginStart = ll_local_audio_vertical.left
          }
          binding.rlAudioTipsPortrait?.layoutParams = params
        }
      } else {
        val status_bar_phone_land = binding.statusBar.findViewById<View>(R.id.status_bar_phone_land)!!
        val ll_local_audio = status_bar_phone_land.findViewById<View>(R.id.ll_local_audio)!!
        ll_local_audio.post {
          LogX.d("audio_left", ll_local_audio.left.toString())
          val params = (binding.rlAudioTipsLandscape?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Landscape example: left 200, width 60 and dp_4 of 8 px give 200 − 30 + 8 = 178. Here
            // the dimension is truncated before it is added.
            marginStart = ll_local_audio.left - ll_local_audio.measuredWidth/2 +  resources.getDimension(R.dimen.dp_4).toInt()
          }
          binding.rlAudioTipsLandscape?.layoutParams = params
        }
      }
    }
  }

  private fun isLeft(): Boolean? {
    // ROTATION_90 maps to true and ROTATION_270 to false; 0 and 180 map to null.
    return when (getDisplayRotation()) {
      Surface.ROTATION_90 -> {
        true
      }

      Surface.ROTATION_270 -> {
        false
      }

      else -> {
        null
      }
    }
  }

  private fun getDisplayRotation(): Int {
    val wm = requireActivity().getSystemService( Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    return display.rotation
  }

  /**
   * Tears down in the reverse direction of setup: bus observers, room-control observers, the audio
   * stream and shared data sources, then the views and presenters.
   */
  override fun onDestroyView() {
    FcrForegroundBackgroundHelp.instance.setInRoom(false)
    binding.fcrChatFloating.release()
    FcrMessageBus.get(roomId).removeObserver("msg_id_float_layout_opt", floatLayoutMessageObserver)
    FcrMessageBus.get(roomId).removeObserver("msg_new_sharing", newShareMessage)
    FcrMessageBus.get(roomId).removeObserver("msg_sharing_closed", shareClose)
    FcrMessageBus.get(roomId).removeObserver("msg_id_share_snack_close", shareSnackObserver)
    FcrMessageBus.getDefault().removeObserver("msg_id_share_snack_close", shareSnackObserver)
    settingActionPresenter.cleanData()
    uiProvider.getBaseRoomControl()?.removeObserver(cloudRecordStartedObserver)
    FcrRoomControlManager.getRoomControl(roomId)?.let {
      it.getUserControl()?.removeObserver(userSoundObserver)
      it.getChatRoomControl()?.removeObserver(chatSoundObserver)
      it.getStreamControl()?.removeObserver(screeSoundObserver)
      it.getBoardControl()?.removeObserver(boardSoundObserver)
    }
    // Checked because initView may have thrown before initCoreListener created the stream.
    if (this::audioStream.isInitialized) {
      audioStream.release()
    }
    binding.fsscSharing.release()
    FcrMemberListManager.getInstance().release()
    FcrUISharedSettingDataSource.shared().release()
    FcrCloudRecordUIControllerFactory.release()
    FcrUISharedSpeakerSpotlightDataSource.release(roomId)
    FcrUISharedSpeakerPinDataSource.release(roomId)
    FcrMessageBus.getDefault().removeObserver(
      "msg_id_switch_background_foreground",
      messageObserver
    )
    // The releases run in this order inside one try block. An exception skips the rest of the
    // block, but super.onDestroyView still runs.
    try {
      binding.statusBar.release()
      binding.actionBar.release()
      binding.cloudRecordStateView.release()
      fullWindowPresenter.release()
      actionStatusPresenter.release()
      whiteboardPresenter.release()
      screenSharePresenter.release()
      interpreterPresenter.release()
    } catch (e: Exception) {
      e.printStackTrace()
      LogX.e(TAG, "onDestroyView: $e")
    }
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()

  }
  /**
   * Starts the foreground service through ContextCompat, which uses startForegroundService on API
   * 26 and later.
   */
  internal fun startRecordingService() {
    val foregroundServiceIntent = Intent(
      requireContext(), FcrForegroundService::class.java
    )
    ContextCompat.startForegroundService(requireContext(), foregroundServiceIntent)
  }

  override fun onResume() {
    super.onResume()

  }

  private val floatLayoutMessageObserver: FcrMessageObserver = object : FcrMessageObserver {
    override fun onMessageChanged(data: FcrMessage) {
      // A missing dataBool counts as false. The floating chat and clChat are then both hidden;
      // when it is true, both are shown.
      val isLarge = data.dataBool ?: false
      binding.fcrChatFloating.visibility = if (isLarge) View.VISIBLE else View.GONE
      binding.clChat.visibility = if (!isLarge) View.GONE else View.VISIBLE
    }

  }
  private val newShareMessage: FcrMessageObserver = object : FcrMessageObserver {
    override fun onMessageChanged(data: FcrMessage) {
      // A missing text is shown as an empty message, and the snack is made visible either way.
      binding.fsscSharing.setMessage(data.dataStr ?: "")
      binding.fsscSharing.visibility = View.VISIBLE
    }
  }

  private val shareClose: FcrMessageObserver = object : FcrMessageObserver {
    override fun onMessageChanged(data: FcrMessage) {
      binding.fsscSharing.visibility = View.GONE
    }
  }

  private val shareSnackObserver: FcrMessageObserver = object : FcrMessageObserver {
    override fun onMessageChanged(data: FcrMessage) {
      binding.fsscSharing.visibility = View.GONE
    }
  }



  private val roomStateObserver = object : Observer<Pair<String, Boolean>> {
    override fun onChanged(value: Pair<String, Boolean>) {
      // Acts only when the state for this exact room turns false. The sound observers are then
      // detached before onDestroyView, so no further prompts play for that room.
      if (!value.second && value.first == roomId) {
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userSoundObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.removeObserver(boardSoundObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getChatRoomControl()?.removeObserver(chatSoundObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.removeObserver(screeSoundObserver)
      }
    }
  }

  val messageObserver = FcrMessageObserver {
    // The !! throws on a null message. A dataBool of true switches to foreground; false or null
    // switches to background.
    if(it!!.dataBool == true){
      FcrForegroundBackgroundHelp.instance.switchForeground(coreEngine,roomId) { }
    }else{
      FcrForegroundBackgroundHelp.instance.switchBackground(coreEngine,roomId) { }
    }
  }
}
