/*
 * Shows one or two chat rooms in a bottom-sheet dialog, with a ViewPager2 page and a tab for each
 * room, a shared send component below and a member-list overlay on top. refreshRoomIdList turns
 * the chat type into rooIdList before anything else runs; the pager adapter, the tab dots and
 * currentChatMsgViewModel all index into that list. The sheet height switches between the visible
 * screen height and two thirds of it, and each change is posted to the sheet container after the
 * dialog exists. String commands from the shared dialog view model drive the cancel button and the
 * member list, while the connection state animates the title. A global layout listener moves the
 * send component above the keyboard, and onDestroyView removes the observers that onViewCreated
 * adds.
 */
package cn.jalvilia.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.jalvilia.chat.adapter.FcrChatMessageListWrapAdapter
import cn.jalvilia.chat.component.FcrChatMemberListComponent
import cn.jalvilia.chat.component.FcrChatMsgViewModel
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.chat.data.FcrChatType
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.chat.viewmodel.FcrChatDialogViewModel
import cn.jalvilia.common.FcrBottomSheetDialogFragment
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.common.room.FcrRoomProviderManager
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FragmentFcrChatDialogBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.utils.getWaitingRoomId
import cn.jalvilia.utils.isShowWaitingRoomTab
import cn.jalvilia.utils.isWaitingRoomPrivilege

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.core2.control.chat.FcrChatRoomControlObserver
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveCustomMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.log.LogX

import kotlinx.coroutines.launch

/**
 * A null provider is resolved lazily by room id. A null preRoomType lets roomType choose the chat
 * type. preRoomId names the page to open and scroll to.
 */
class FcrChatDialogFragment(
  provider: IUIProvider? = null,
  val preRoomType: FcrChatType? = null,
  private val preRoomId: String? = null
) : FcrBottomSheetDialogFragment() {

  /**
   * These command strings pass through dialogViewModel.chatCancelState. The observer in
   * onViewCreated acts on five of them, and CHAT_DEFAULT is the value stored back afterwards as a
   * reset.
   */
  companion object {
    private const val TAG = "FcrChatDialogFragment"
    const val CHAT_DEFAULT = "chat_default"        // 默认情况
    const val OPEN = "open"                        // 打开成员列表
    const val CLOSE = "close"                      // 关闭菜单

    const val BACKUP = "backup"                    // 开启underbar Backup
    const val CANCEL_CLOSE = "cancel_close"        // 关闭chat或按频幕关闭
    const val CANCEL_OPEN = "cancel_open"          // 打开编辑模式

    const val PAD_LANDSCAPE_OPEN = "pad_landscape_open"             //平板横屏状态下打开聊天面板
    const val PAD_LANDSCAPE_CLOSE = "pad_landscape_close"           //平板横屏状态下关闭聊天面板
    const val PAD_LANDSCAPE_BACKUP = "pad_landscape_backup"         //平板横屏状态下backup
  }

  /**
   * Invoked from onDismiss before the base dismissal runs.
   */
  public var onDismissListener: (() -> Unit)? = null
  // Recreated by the system without a provider, it takes the one registered for its room.
  private val uiProvider: IUIProvider by lazy { provider ?: FcrRoomProviderManager.getRoomProvider(roomId)!! }
  /**
   * Title animation frames, picked by the animator value modulo the list size.
   */
  private var dotText = arrayListOf(".", "..", "...")
  /**
   * Fraction of the visible height used when collapsed; for example, 1800 px visible gives a 1200
   * px sheet.
   */
  private val collapsedRatio: Float = 2f / 3f
  /**
   * Assigned in onCreateDialog. It stays null when the base dialog is not a BottomSheetDialog, and
   * then both resize helpers return without doing anything.
   */
  private var bottomSheetDialog: BottomSheetDialog? = null
  private var valueAnimator: ValueAnimator? = null
  /**
   * Scoped to the provider's ViewModelStoreOwner rather than to this fragment, so the command
   * state outlives a single dialog instance.
   */
  private val dialogViewModel: FcrChatDialogViewModel by lazy {
    ViewModelProvider(uiProvider.getViewModelStoreOwner()).get(FcrChatDialogViewModel::class.java)
  }
  /**
   * Computed on every read: an explicit preRoomType wins; otherwise the mixed main/waiting type is
   * used when the waiting-room tab should show.
   */
  private val roomType: FcrChatType
    get() = preRoomType
      ?: if (isShowWaitingRoomTab()) FcrChatType.CHAT_TYPE_MIXED_MAIN_WAITING else FcrChatType.CHAT_TYPE_MAIN
  private var behavior: BottomSheetBehavior<View>? = null
  lateinit var binding: FragmentFcrChatDialogBinding
  /**
   * True means the sheet is at full visible height. It is set from the orientation at start,
   * flipped by toggleWindowState and forced by onConfigurationChanged.
   */
  private var expanded: Boolean = false
  /**
   * Position in this list is both the pager page and the tab index. The adapter holds this same
   * instance, so it is only cleared and refilled, never reassigned.
   */
  private val rooIdList: MutableList<String> = mutableListOf()
  /**
   * Red dots for tab index 0 and tab index 1, captured in bindingViewPageTabLayout.
   */
  private var tab1NewMessageDot: View? = null
  private var tab2NewMessageDot: View? = null
  /**
   * Non-null while the member overlay is attached; chatMemberListViewShow uses it to avoid adding
   * a second overlay.
   */
  private var memberListComponent: FcrChatMemberListComponent? = null
  /**
   * Written by globalLayoutObserver and read on page changes so that input stays enabled while the
   * keyboard is up.
   */
  private var keypadIsShow = false
  /**
   * Last measured hidden height. Setting the margin triggers another global layout, and comparing
   * against this value stops that from repeating work.
   */
  private var lastKeypadHeight = 0

  /**
   * Only connection changes act here; every other callback just runs the interface default.
   */
  private val chatConnectionObserver: FcrChatRoomControlObserver = object : FcrChatRoomControlObserver {
    override fun onAnnouncementDeleted(roomId: String) {
      super.onAnnouncementDeleted(roomId)
    }

    override fun onAnnouncementUpdated(roomId: String, announcement: String) {
      super.onAnnouncementUpdated(roomId, announcement)
    }

    override fun onCustomMessageReceived(srcRoomId: String, message: FcrChatRoomReceiveCustomMessage) {
      super.onCustomMessageReceived(srcRoomId, message)
    }

    override fun onErrorOccurred(roomId: String, error: Int) {
      super.onErrorOccurred(roomId, error)
    }

    override fun onLocalMutedStateChanged(toMuted: Boolean) {
      super.onLocalMutedStateChanged(toMuted)
    }

    override fun onTextMessageReceived(srcRoomId: String, message: FcrChatRoomReceiveTextMessage) {
      super.onTextMessageReceived(srcRoomId, message)
    }

    override fun onConnectionStateChanged(roomId: String, state: FcrChatRoomConnectionState) {
      super.onConnectionStateChanged(roomId, state)
      updateNetWorkConnected(state)
    }
  }

  /**
   * Reads the view model for the page now shown. It requires rooIdList to hold an entry at the
   * pager's current index.
   */
  private val currentChatMsgViewModel: FcrChatMsgViewModel
    get() {
      val roomId = rooIdList[binding.vpChatMsg.currentItem]
      return FcrChatMsgViewModelFactory.getViewModel(roomId)
    }

  /**
   * Marks the current room's messages invisible on cancel; onDismiss does the same for every
   * dismissal path.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    currentChatMsgViewModel.onInvisible()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFcrChatDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun getTheme(): Int {
    return R.style.FcrChatBottomSheetDialog
  }

  /**
   * refreshRoomIdList must run first, because the send component, the adapter and
   * currentChatMsgViewModel all read rooIdList. The root's parent is the sheet container that
   * BottomSheetBehavior is attached to.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    refreshRoomIdList()
    val parentView = binding.root.parent as View
    behavior = BottomSheetBehavior.from(parentView).apply {
      //防止dialog触发滑动
      state = BottomSheetBehavior.STATE_EXPANDED
    }
    // Landscape starts expanded. The show listener in onCreateDialog applies the size again after
    // the dialog appears.
    expanded = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    adjustWindowState(expanded)
    // With dragging off, the height changes only through the expand button and configuration
    // changes.
    behavior?.isDraggable = false
    setExpandVisible(resources.configuration.orientation)

    binding.fcrChatSendComponent.initView(uiProvider)
    // Binds the view model of page 0, the page current at this point.
    binding.fcrChatSendComponent.setViewModel(currentChatMsgViewModel)
    binding.fcrChatSendComponent.setIsShowBackUp(true)

    binding.flWindowSetting.setOnClickListener {
      // 设置
      val settingDialog = FcrChatSettingDialogFragment(uiProvider)
      FcrFragmentHelper.bindRoomId(settingDialog, roomId)
      settingDialog.show(childFragmentManager, FcrChatSettingDialogFragment::class.simpleName)
    }

    binding.flWindowExpand.setOnClickListener {
      // 切换窗口状态：展平=>全屏/全屏=>展平
      toggleWindowState(expanded)
    }

    binding.flWindowClose.setOnClickListener {
      // 关闭聊天窗
      dismiss()
    }

    // Puts the send component back into send mode by invoking the page view model's callbacks.
    // onShowCancelCopy is set only by setCurrentChatViewModel, so the safe call skips it when that
    // page was never bound.
    binding.tvChatCancel.setOnClickListener {
      // 右上角cancel按钮，关闭前这修改编辑component为send msg模式
      currentChatMsgViewModel.onSetCopyClickListener?.invoke(false)
      currentChatMsgViewModel.onShowCancelCopy?.invoke(false)
    }

    dialogViewModel.chatCancelState.observe(viewLifecycleOwner) {
      when (it) {
        CANCEL_OPEN -> {
          //cancel显示
          setRightCancelState(true)
        }

        CANCEL_CLOSE -> {
          //cancel隐藏
          setRightCancelState(false)
          // Resets the stored command so it is not left at CANCEL_CLOSE; CHAT_DEFAULT matches no
          // branch.
          dialogViewModel.saveChatRightCancelState(CHAT_DEFAULT)
        }

        BACKUP -> {
          //关闭成员列表
          removeMemberListView()
        }

        OPEN -> {
          //打开成员列表
          chatMemberListViewShow()
        }

        CLOSE -> {
          //退出聊天室
          closeMemberList()
        }
      }
    }

    // The adapter receives the live rooIdList, already filled above.
    val adapter = FcrChatMessageListWrapAdapter(this, rooIdList)
    binding.vpChatMsg.adapter = adapter
    // Must follow setting the adapter, because the mediator creates one tab per adapter item on
    // attach.
    bindingViewPageTabLayout()

    // Input starts disabled; tapping the chat text enables it.
    binding.fcrChatSendComponent.setInputEnabled(false)
    binding.fcrChatSendComponent.onChatTextClickListener = {
      binding.fcrChatSendComponent.setInputEnabled(true)
    }

    // On a page switch, input follows the keyboard state and the send component is rebound to that
    // room's view model. The room becomes the active unread room with its count cleared, and the
    // tap-to-enable listener is set again.
    binding.vpChatMsg.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        val roomId = rooIdList[position]
        binding.fcrChatSendComponent.setInputEnabled(keypadIsShow)
        setCurrentChatViewModel(roomId, keypadIsShow)
        FcrChatRoomViewModel.scope { setUnreadMessageCountActiveRoomId(roomId) }
        FcrChatRoomViewModel.scope { clearUnreadCount(roomId) }
        binding.fcrChatSendComponent.onChatTextClickListener = {
          binding.fcrChatSendComponent.setInputEnabled(true)
        }
      }
    })
    layoutForWaitingRoom()
    binding.fcrChatSendComponent.onChooseChatUserClickListener = {
      chatMemberListViewShow()
    }

    // Unread counts are observed with the fragment itself as lifecycle owner, not
    // viewLifecycleOwner.
    rooIdList.forEach { roomId ->
      LogX.i(TAG, "roomId 注册监听: $roomId")
      FcrChatRoomViewModel.scope {
        getUnreadCountLiveData(roomId).observe(this@FcrChatDialogFragment) { count ->
          setNewMessageDot(roomId, count)
        }
      }
    }
    refreshViewPage()
    keypadObserver()

    // Applies the current state once, treating a missing chat control as DISCONNECTED; the
    // observer added next reports later changes.
    updateNetWorkConnected(
      uiProvider.getRoomControl()?.getChatRoomControl()?.getConnectionState()
        ?: FcrChatRoomConnectionState.DISCONNECTED
    )
    uiProvider.getRoomControl()?.getChatRoomControl()?.addObserver(chatConnectionObserver)
  }

  private fun keypadObserver() {
    // 定义全局布局监听器: 区分键盘是否显示
    binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutObserver)
  }

  /**
   * The hidden height is the root height minus the visible frame height. For example, with a 2000
   * px root and a frame from 0 to 1200, 800 is hidden, so bottomMargin becomes min(2000, 800) =
   * 800 and keypadIsShow becomes true.
   */
  private val globalLayoutObserver = ViewTreeObserver.OnGlobalLayoutListener {
    var rect = Rect()
    //获取root在窗体的可视区域
    binding.root.getWindowVisibleDisplayFrame(rect)
    //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
    //若键盘显示 高度为键盘高度
    val rootInvisibleHeight = binding.root.height - rect.bottom + rect.top
    //高度未变化时不做处理
    if (lastKeypadHeight == rootInvisibleHeight) return@OnGlobalLayoutListener
    lastKeypadHeight = rootInvisibleHeight
    val layoutParams = binding.fcrChatSendComponent.layoutParams as ViewGroup.MarginLayoutParams
    if (rootInvisibleHeight > 0) {
      layoutParams.bottomMargin = minOf(binding.root.height, rootInvisibleHeight)
      keypadIsShow = true
    } else {
      layoutParams.bottomMargin = 0
      keypadIsShow = false
    }
    binding.fcrChatSendComponent.layoutParams = layoutParams
  }

  /**
   * Only indexes 0 and 1 have dots, so a room at any other index, or an id not in the list,
   * changes nothing.
   */
  fun setNewMessageDot(roomId: String, count: Int) {
    rooIdList.forEachIndexed { index, id ->
      if (id == roomId) {
        LogX.i(TAG, "roomId: $roomId, count: $count")
        if (index == 0) {
          tab1NewMessageDot?.visibility = if (count > 0) View.VISIBLE else View.GONE
        } else if (index == 1) {
          tab2NewMessageDot?.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
      }
    }
  }

  /**
   * The callback runs after the waiting-only layout adjustments, whether or not any were made.
   */
  private fun layoutForWaitingRoom(callBack: (() -> Unit)? = null) {
    if (preRoomType == FcrChatType.CHAT_TYPE_WAITING) {
      binding.flWindowSetting.visibility = View.GONE
      binding.flWindowExpand.visibility = View.GONE
    }
    callBack?.invoke()
  }

  /**
   * Scrolls only when preRoomId is in the list and the user holds waiting-room privilege. The 500
   * ms post lets the pager lay out first, and the return stops after the first match.
   */
  private fun scrollToTargetRoomPage() {
    rooIdList.forEachIndexed { index, roomId ->
      if (roomId == preRoomId && isWaitingRoomPrivilege()) {
        binding.root.postDelayed({
          lifecycleScope.launch {
            binding.vpChatMsg.setCurrentItem(index, true)
          }
        }, 500)
        return
      }
    }
  }

  /**
   * ViewPager2's child views are its internal RecyclerView. Each one gets a touch listener that
   * returns isShow, so touches are consumed and paging is blocked while copy mode is on, and the
   * tabs are hidden.
   */
  private fun onClickCopyMore(isShow: Boolean) {
    binding.tlChatTabLayout.isVisible = !isShow
    val recyclerViewCount: Int = binding.vpChatMsg.childCount
    for (i in 0 until recyclerViewCount) {
      val msgRecyclerView = binding.vpChatMsg.getChildAt(i) as RecyclerView
      msgRecyclerView.setOnTouchListener { _, _ -> isShow }
    }
  }

  /**
   * Routes this room's copy-more callbacks to the send component's right cancel and to
   * onClickCopyMore, then hands the view model to the send component.
   */
  private fun setCurrentChatViewModel(roomId: String, isShow: Boolean = false) {
    val curChatMsgViewModel = FcrChatMsgViewModelFactory.getViewModel(roomId)
    curChatMsgViewModel.onSetCopyMoreClickListener = { showRightCancel ->
      binding.fcrChatSendComponent.setRightCancel(showRightCancel)
    }
    curChatMsgViewModel.onShowCancelCopy = { isShow ->
      onClickCopyMore(isShow)
    }
    binding.fcrChatSendComponent.setViewModel(curChatMsgViewModel, isShow)
  }

  /**
   * 根据聊天类型刷新roomIdList
   * @see FcrChatMessageListWrapAdapter
   */
  private fun refreshRoomIdList() {
    // Main comes before waiting, so in mixed mode index 0 is the meeting-room tab and index 1 is
    // the waiting-room tab, matching the tab labels. Null ids are skipped, which can leave fewer
    // entries.
    val roomIdList: MutableList<String> = ArrayList()
    if (roomType == FcrChatType.CHAT_TYPE_WAITING) {
      FcrSceneRoomManager.getWaitingRoomId()?.let {
        roomIdList.add(it)
      }
    } else {
      if (roomType == FcrChatType.CHAT_TYPE_MAIN) {
        FcrSceneRoomManager.getMainRoomId()?.let {
          roomIdList.add(it)
        }
      }
      if (roomType == FcrChatType.CHAT_TYPE_MIXED_MAIN_WAITING) {
        FcrSceneRoomManager.getMainRoomId()?.let {
          roomIdList.add(it)
        }
        getWaitingRoomId()?.let {
          roomIdList.add(it)
        }
      }
    }
    // Filled from a temporary list, then swapped in place to keep the adapter's reference valid.
    rooIdList.clear()
    rooIdList.addAll(roomIdList)
  }

  /**
   * Created only when no animator exists, so repeated non-connected states do not stack animators.
   * Values run from 0 to 3 over 1 s and repeat; value 3 gives 3 % 3 = 0, the one-dot frame again.
   */
  private fun setNetWorkConnectLoading() {
    if (valueAnimator == null) {
      valueAnimator = ValueAnimator
        .ofInt(0, 3)
        .setDuration(1000L)
      valueAnimator?.apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
          val frame = it.animatedValue as Int
          val connectStr = context?.getString(R.string.fmt_chat_network_connect)
          connectStr?.let { content ->
            binding.tvChatTitle.text = String.format(content, dotText[frame % dotText.size])
          }
        }
        start()
      }
    }
  }

  /**
   * Nulling the animator lets the next disconnect start a fresh one.
   */
  private fun setNetWorkConnected() {
    valueAnimator?.cancel()
    valueAnimator = null
    binding.tvChatTitle.text = resources.getString(R.string.fmt_chat_label_chat)
  }

  private fun updateNetWorkConnected(state: FcrChatRoomConnectionState) {
    when (state) {
      FcrChatRoomConnectionState.CONNECTED -> setNetWorkConnected()
      else -> setNetWorkConnectLoading()
    }
  }

  /**
   * The argument is the current state: an expanded sheet collapses, a collapsed one expands, and
   * the field then stores the opposite value. The icon shows the action the next tap will perform.
   */
  private fun toggleWindowState(expanded: Boolean) {
    if (expanded) {
      binding.ivWindowExpand.setImageResource(R.mipmap.fcr_mobile_bigger)
      setCollapsedBottomSheet(bottomSheetDialog)
    } else {
      binding.ivWindowExpand.setImageResource(R.mipmap.fcr_mobile_popup_smaller)
      setExpandedBottomSheet(bottomSheetDialog)
      behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
    this.expanded = !expanded
  }

  /**
   * The parameter means cancel mode: true hides the three window buttons and shows the cancel
   * text.
   */
  private fun setRightCancelState(expanded: Boolean) {
    if (expanded) {
      binding.flWindowSetting.visibility = View.GONE
      binding.flWindowClose.visibility = View.GONE
      binding.flWindowExpand.visibility = View.GONE
      binding.tvChatCancel.visibility = View.VISIBLE
    } else {
      binding.flWindowSetting.visibility = View.VISIBLE
      binding.flWindowClose.visibility = View.VISIBLE
      binding.flWindowExpand.visibility = View.VISIBLE
      binding.tvChatCancel.visibility = View.GONE
    }
  }

  /**
   * Applies the given state without flipping the field, unlike toggleWindowState.
   */
  private fun adjustWindowState(expanded: Boolean) {
    if (expanded) {
      binding.ivWindowExpand.setImageResource(R.mipmap.fcr_mobile_popup_smaller)
      setExpandedBottomSheet(bottomSheetDialog)
    } else {
      binding.ivWindowExpand.setImageResource(R.mipmap.fcr_mobile_bigger)
      setCollapsedBottomSheet(bottomSheetDialog)
    }
  }

  /**
   * Landscape forces full height. Portrait keeps the current state, except in the waiting-only
   * chat, where it goes back to collapsed.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 屏幕转换修改全屏状态
      expanded = true
    } else if (preRoomType == FcrChatType.CHAT_TYPE_WAITING) {
      // 等候室屏幕转换修改非全屏状态
      expanded = false
    }
    setExpandVisible(newConfig.orientation)
    // Pad横屏时通知主页面并关闭弹窗
    if (FcrDeviceUtils.isTablet(requireContext())) {
      if (!FcrDeviceUtils.isPortrait(requireContext())) {
        FcrMessageBus.get("msg_id_room_main_tag").post(FcrMessage("msg_id_room_chat_click"))
        dismiss()
        return
      }
    }
    layoutForWaitingRoom {
      // 等候室的调整完成后再调整窗口状态
      adjustWindowState(expanded)
    }
  }

  /**
   * The expand button appears only in portrait.
   */
  private fun setExpandVisible(orientation: Int) {
    binding.flWindowExpand.isVisible = orientation == Configuration.ORIENTATION_PORTRAIT
  }

  /**
   * The 100 ms delay after showing lets the sheet container lay out before its height is set.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    bottomSheetDialog = dialog as? BottomSheetDialog
    dialog.setOnShowListener {
      // 显示后延迟调整窗口状态
      Handler(Looper.getMainLooper()).postDelayed({
        adjustWindowState(expanded)
      }, 100)
    }
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    return dialog
  }

  /**
   * Storing CANCEL_CLOSE means the next observer of this shared state hides the cancel button.
   * Clearing the active room lets unread counts accumulate again.
   */
  override fun onDismiss(dialog: DialogInterface) {
    currentChatMsgViewModel.onInvisible()
    dialogViewModel.saveChatRightCancelState(CANCEL_CLOSE)
    onDismissListener?.invoke()
    FcrChatRoomViewModel.scope { setUnreadMessageCountActiveRoomId(null) }
    super.onDismiss(dialog)
  }

  /**
   * Posted to the main looper and skipped if the container has since been detached; the height
   * becomes visibleHeight.
   */
  private fun setExpandedBottomSheet(bottomSheetDialog: BottomSheetDialog?) {
    val dialog = bottomSheetDialog ?: return
    val containerLayout = dialog.findViewById<FrameLayout>(
      com.google.android.material.R.id.design_bottom_sheet
    ) ?: return
    Handler(Looper.getMainLooper()).post {
      if (containerLayout.parent == null) return@post
      if (containerLayout.context == null) return@post
      val layoutParams = containerLayout.layoutParams
      layoutParams?.let {
        it.height = visibleHeight
        LogX.d("setExpandedBottomSheet ${it.height}")
      }
      containerLayout.layoutParams = layoutParams
      binding.fcrChatSendComponent.isVisible = true
    }
  }

  private fun setCollapsedBottomSheet(bottomSheetDialog: BottomSheetDialog?) {
    val dialog = bottomSheetDialog ?: return
    val containerLayout = dialog.findViewById<FrameLayout>(
      com.google.android.material.R.id.design_bottom_sheet
    ) ?: return
    Handler(Looper.getMainLooper()).post {
      if (containerLayout.parent == null) return@post
      if (containerLayout.context == null) return@post
      val layoutParams = containerLayout.layoutParams
      if (layoutParams != null) {
        // Example: a visible height of 2200 px gives (2200 * 2/3).toInt() = 1466 px.
        layoutParams.height = (visibleHeight * collapsedRatio).toInt()
      }
      containerLayout.layoutParams = layoutParams
      binding.fcrChatSendComponent.isVisible = true
    }
  }

  /**
   * 获取可见区域的高度
   * @return 可见弹窗高度（不包括状态栏和导航栏的高度）
   */
  private val visibleHeight: Int
    get() {
      // Example: window height 2400, status bar 80 and navigation bar 120 give 2200.
      val height = getDecorViewHeight(requireActivity())
      return height - statusBarHeight - navigationBarHeight
    }

  /**
   * 获取状态栏高度
   *
   * @return 状态栏高度
   */
  private val statusBarHeight: Int
    get() {
      // Gives 0 when the content view is missing or its root insets are not yet available;
      // navigationBarHeight reads the bottom inset the same way.
      val decorView: View? = requireActivity().findViewById(android.R.id.content)
      decorView?.let {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(decorView)
        rootWindowInsets?.let {
          val systemBarInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
          return systemBarInsets.top
        }
      }
      return 0
    }

  /**
   * 获取导航栏高度
   *
   * @return 导航栏高度
   */
  private val navigationBarHeight: Int
    get() {
      val decorView: View? = requireActivity().findViewById(android.R.id.content)
      decorView?.let {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(decorView)
        rootWindowInsets?.let {
          val systemBarInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
          return systemBarInsets.bottom
        }
      }
      return 0
    }

  /**
   * On API 30 and above this uses the window bounds from WindowMetrics; below that it uses the
   * decor view's measured height.
   */
  private fun getDecorViewHeight(context: Context): Int {
    val activity = context as Activity
    val decorView = activity.window.decorView
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val windowMetrics = activity.windowManager.currentWindowMetrics
      windowMetrics.bounds.height()
    } else {
      decorView.height
    }
  }

  /**
   * Builds and attaches the overlay only once. It is bound to the current page's view model, and
   * the back action removes it while cancel dismisses the whole dialog.
   */
  private fun chatMemberListViewShow() {
    if (memberListComponent == null) {
      memberListComponent = FcrChatMemberListComponent(requireContext()).apply {
        setViewModel(currentChatMsgViewModel)
        initView(uiProvider)
        setShowBackUp(true)
        onBackListener = {
          removeMemberListView()
        }
        onCancelClickListener = {
          this@FcrChatDialogFragment.dismiss()
        }
      }
      val animation = AnimationUtils.loadAnimation(context, R.anim.fcr_chat_member_in_from_right)
      memberListComponent?.startAnimation(animation)
      binding.flChatMemberList.removeAllViews()
      binding.flChatMemberList.addView(memberListComponent)
    }
  }

  /**
   * Releases the component and detaches it from the container right after starting the slide-out
   * animation.
   */
  private fun removeMemberListView() {
    memberListComponent?.release()
    val animation = AnimationUtils.loadAnimation(context, R.anim.fcr_chat_member_out_to_right)
    memberListComponent?.startAnimation(animation)
    binding.flChatMemberList.removeView(memberListComponent)
    memberListComponent = null
  }

  /**
   * Resets the stored command before dismissing, so the next dialog starts from CHAT_DEFAULT.
   */
  private fun closeMemberList() {
    dialogViewModel.saveChatRightCancelState(CHAT_DEFAULT)
    dismiss()
  }

  /**
   * The title row with the tabs is shown only when more than one room is listed.
   */
  private fun refreshViewPage() {
    if (preRoomId != null) setCurrentChatViewModel(preRoomId)
    scrollToTargetRoomPage()
    binding.llChatTitle.isVisible = rooIdList.size > 1
  }

  private fun bindingViewPageTabLayout() {
    val tlChatTabLayout = binding.tlChatTabLayout
    val vpChatMsg = binding.vpChatMsg
    // The empty strategy leaves the tabs blank, and custom views supply their labels. getTabAt
    // returns null for a missing tab, so with one room the second view is never attached.
    TabLayoutMediator(tlChatTabLayout, vpChatMsg, TabLayoutMediator.TabConfigurationStrategy { _, _ -> })
      .attach()
    val tab1View = LayoutInflater.from(requireContext()).inflate(R.layout.fcr_chat_dialog_tab_layout, null) as ConstraintLayout
    val tab1NameTextView = tab1View.findViewById<TextView>(R.id.tab_name)!!
    tab1NewMessageDot = tab1View.findViewById(R.id.fcr_red_dot)
    tab1NameTextView.text = tlChatTabLayout.resources.getString(R.string.fmt_attendies_tab_meetingroom)
    tab1NameTextView.setTypeface(null, Typeface.BOLD)
    tab1NameTextView.setTextColor(tlChatTabLayout.context.getColor(R.color.fcr_ui_scene_white10))
    tlChatTabLayout.getTabAt(0)?.customView = tab1View
    val tab2View = LayoutInflater.from(requireContext()).inflate(R.layout.fcr_chat_dialog_tab_layout, null) as ConstraintLayout
    val tab2NameTextView = tab2View.findViewById<TextView>(R.id.tab_name)!!
    tab2NewMessageDot = tab2View.findViewById(R.id.fcr_red_dot)
    tab2NameTextView.text = tlChatTabLayout.resources.getString(R.string.fmt_attendies_tab_waitingroom)
    tab2NameTextView.setTypeface(null, Typeface.NORMAL)
    tlChatTabLayout.getTabAt(1)?.customView = tab2View
    // Selection toggles bold and color on the selected tab's custom label, keeping it in step with
    // the initial styling of tab 0.
    tlChatTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        val tab1View = tab?.customView as? ConstraintLayout
        val tab1NameTextView = tab1View?.findViewById<TextView>(R.id.tab_name)
        tab1NameTextView?.setTypeface(null, Typeface.BOLD)
        tab1NameTextView?.setTextColor(tlChatTabLayout.context.getColor(R.color.fcr_ui_scene_white10))
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tab1View = tab?.customView as? ConstraintLayout
        val tab1NameTextView = tab1View?.findViewById<TextView>(R.id.tab_name)
        tab1NameTextView?.setTypeface(null, Typeface.NORMAL)
        tab1NameTextView?.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {

      }
    })
  }

  /**
   * Undoes what onViewCreated added: the animator, the global layout listener and the chat control
   * observer.
   */
  override fun onDestroyView() {
    valueAnimator?.cancel()
    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutObserver)
    uiProvider.getRoomControl()?.getChatRoomControl()?.removeObserver(chatConnectionObserver)
    super.onDestroyView()
    binding.fcrChatSendComponent.release()
  }

  override fun isSwitchRoomDismiss(): Boolean = true
}
