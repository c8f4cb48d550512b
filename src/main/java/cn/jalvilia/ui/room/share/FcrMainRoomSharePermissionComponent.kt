/*
 * A panel view that lets the local user start or stop sharing the whiteboard or the screen and,
 * when shown, switch two room-wide sharing permissions. After initView registers four room
 * observers, board activation, screen-share stream changes, local-user updates and security-info
 * updates all lead to updateShareBoardView. That method redraws labels, icons, tints and row
 * visibility, then calls relayoutCallback. Click handlers read the current board and screen-share
 * state through FcrMainRoomSharePermissionUtils and show a clash dialog when one kind of share
 * would replace the other; otherwise they call the board control or the screen-share view model.
 * release must be called to remove the same observers that initView added.
 */
package cn.jalvilia.ui.room.share

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMainRoomSharePermissionBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.utils.setTintColor
import cn.jalvilia.video.window.share.FcrScreenShareViewModel
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.error.AgoraRteError

/**
 * Uses provider and coreEngine from FcrBaseComponent, so the members that read them are only
 * reached after initView has run.
 */
class FcrMainRoomSharePermissionComponent : FcrBaseComponent {

  constructor(context: Context) : super(context)
  constructor(context: Context, attr: AttributeSet) : super(context, attr)
  constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
    context,
    attr,
    defStyleAttr
  )

  /**
   * Inflated with attachToRoot set to true, so the layout's children become children of this view
   * during construction, before initView.
   */
  internal val binding =
    FcrMainRoomSharePermissionBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Created lazily on first access. In this class that first access comes from a click handler or
   * from updateShareBoardView, both of which run after initView has supplied provider.
   */
  private val screenShareViewModel: FcrScreenShareViewModel by lazy {
    FcrViewModelUtil.getScreenShareViewModel(provider.getViewModelStoreOwner(), coreEngine)
  }

  /**
   * Defaults to a no-op until setOnCloseClickListener replaces it. It is called after a share
   * starts from this panel and when a permission check fails.
   */
  internal var onCloseClick: () -> Unit = {}

  /**
   * Invoked at the end of every updateShareBoardView so the host can re-measure after rows appear
   * or disappear; release resets it to a no-op.
   */
  var relayoutCallback: () -> Unit = {}
  /**
   * Localized role label of whoever last changed the security info, used as a prefix on the toast
   * that says sharing is disabled. It stays empty until the first security event, and it is empty
   * again when that operator is neither host nor cohost.
   */
  private var operatorUserRole = ""

  /**
   * Both activation and deactivation only trigger a redraw, because the whiteboard button's label
   * and icon depend on currentBoardCanClose.
   */
  private val boardRoomObserver = object : FcrWhiteboardObserver() {
    //开启画板
    override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {
      super.onActive(ownerId, operatorUser)
      updateShareBoardView()
    }

    //关闭画板
    override fun onInactive(reason: FcrBoardInactiveReason, operatorUser: AgoraBaseUserInfo?) {
      super.onInactive(reason, operatorUser)
      updateShareBoardView()
    }
  }
  private val screenObserver = object : FcrStreamObserver {
    override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
      for (e in event) {
        // When streams are added, the panel redraws only for events whose stream is a screen
        // share; other added streams are ignored.
        if (FcrVideoStream.isScreenSharing(e.modifiedStream)) {
          LogX.i(TAG, "onStreamAdded: screenSharing")
          updateShareBoardView()
        }
      }
    }

    //屏幕共享流移除
    override fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {
      // When streams are removed, the panel redraws once per removed stream, whatever its source
      // type; an empty event list causes no redraw.
      for (e in event) {
        LogX.i(TAG, "onStreamRemoved:${e.modifiedStream.videoSourceType}")
        updateShareBoardView()
      }
    }

  }
  private val userControlObserver = object : FcrUserObserver() {
    override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
      super.onUserInfoUpdated(roomId, event)
      // The local user is looked up once per event. If room control or the local user is missing,
      // the comparison below never matches and nothing is redrawn.
      val localUser = provider.getRoomControl()?.getUserControl()?.getLocalUser()
      for (e in event.modifiedUser) {
        // Only entries for the local user cause a redraw, once per matching entry.
        if (localUser?.userId == e.userId) {
          updateShareBoardView()//判断权限
        }
      }
    }
  }
  private val privilegeControlObserver = object : FcrPrivilegeObserver {
    override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
      super.onSecurityInfoUpdated(roomId, event)
      LogX.i(TAG, "onSecurityInfoUpdated: $event")
      // Maps the operator's role to a prefix for the denial toast. For example, if a host disables
      // sharing, a later denied screen-share tap shows the host label followed by the
      // disabled-sharing text. Any other role, or a null operator, clears the prefix.
      when (event.operatorUser?.role) {
        AgoraRteRole.HOST -> {
          operatorUserRole = resources.getString(R.string.fmt_role_host)
        }

        AgoraRteRole.COHOST -> {
          operatorUserRole = resources.getString(R.string.fmt_role_cohost)
        }

        else -> {
          operatorUserRole = ""
        }
      }
      // The redraw comes after the role is stored, so permission-dependent rows reflect the new
      // security info.
      updateShareBoardView()
    }
  }

  /**
   * Observers are registered before the first redraw so later room changes keep refreshing the
   * panel. The two checkbox assignments after the redraw also run when their rows are hidden,
   * while updateShareBoardView sets them only for visible rows.
   */
  override fun initView(provider: IUIProvider) {
    super.initView(provider)
    initObserver()
    initViewClickListener()
    updateShareBoardView()
    binding.allowScreenBoardShareBox.isChecked =
      FcrMainRoomSharePermissionUtils.isSecurityEnableScreenAndBoardShare(provider.getRoomControl())
    binding.allowParticipantWhiteBoardLabelBox.isChecked = isEditeBoardEnable()

  }

  private fun initObserver() {
    // Each registration goes through a nullable chain. Without room control, nothing is registered
    // and the panel is only redrawn by direct calls.
    provider.getRoomControl()?.getBoardControl()?.addObserver(boardRoomObserver)
    provider.getRoomControl()?.getStreamControl()?.addObserver(screenObserver)
    provider.getRoomControl()?.getUserControl()?.addObserver(userControlObserver)
    provider.getRoomControl()?.getPrivilegeControl()?.addObserver(privilegeControlObserver)
  }

  override fun release() {
    super.release()
    // Removes the same four observer instances that initObserver added. Clearing relayoutCallback
    // stops the host from receiving any further relayout requests.
    provider.getRoomControl()?.getBoardControl()?.removeObserver(boardRoomObserver)
    provider.getRoomControl()?.getStreamControl()?.removeObserver(screenObserver)
    provider.getRoomControl()?.getUserControl()?.removeObserver(userControlObserver)
    provider.getRoomControl()?.getPrivilegeControl()?.removeObserver(privilegeControlObserver)
    relayoutCallback = {}
  }

  private fun initViewClickListener() {
    binding.closeArea.setOnClickListener {
      onCloseClick()
    }
    // The whiteboard button follows this decision order. If the board is active, shareBoardAction
    // decides whether it can be closed. If the board is inactive and no screen share is running,
    // shareBoardAction starts the board. Otherwise the user must first confirm a dialog about the
    // running screen share.
    binding.shareWhiteBoardLabelSetting.setOnClickListener { view ->
      //比较当前屏幕共享与白板共享的状态
      //如果白板已共享，则允许关闭
      val currentBoardActive =
        FcrMainRoomSharePermissionUtils.currentBoardActive(provider.getRoomControl())
      if (currentBoardActive) {
        shareBoardAction(view)
      } else {
        if (FcrMainRoomSharePermissionUtils.currentScreenShareState(provider.getRoomControl()) == FcrScreenShareState.CLOSE) {
          shareBoardAction(view)
        } else {
          // Scans every stream and keeps the owner of the last screen-sharing stream it finds. A
          // null stream list yields a pair of empty strings, so the dialog shows an empty name.
          val clashScreenShareInfo = provider.getRoomControl()?.getStreamControl()?.getStreamList()?.let {
            var userName = ""
            var userId = ""
            //找到是谁的屏幕共享
            for (stream in it) {
              if (FcrVideoStream.isScreenSharing(stream)) {
                userName = stream.owner.userName
                userId = stream.owner.userId
              }
            }
            userName to userId
          } ?: ("" to "")
          //找到屏幕共享的主人名称
          val screenShareUserName = clashScreenShareInfo.first
          val screenShareUserId = clashScreenShareInfo.second
          var title =
            resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_title)
          var message = String.format(
            resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_content),
            screenShareUserName
          )
          val localUserId = provider.getRoomControl()?.getUserControl()?.getLocalUser()?.userId
          // When the running screen share belongs to the local user, the generic clash wording is
          // replaced with a note that the user's own screen share will stop.
          if (screenShareUserId == localUserId) {
            title = resources.getString(R.string.fmt_settings_tips_sharing)
            message = resources.getString(R.string.fmt_share_tips_willstopsharingscreen)
          }
          FcrUIDialogBuilder(context)
            .title(title)
            .message(message)
            .firstButtonText(resources.getString(R.string.fmt_popup_button_cancel))
            .secondButtonText(
              resources.getString(R.string.fmt_screenshare_continue_share)
            )
            .secondButtonClick {
              // Confirming only calls shareBoardAction; this handler does not itself stop the
              // screen share.
              shareBoardAction(view)
            }.build().show()
        }
      }
    }
    binding.screenShareBtn.setOnClickListener { view ->
      if (!FcrMainRoomSharePermissionUtils.isPermissionStartScreenShare(provider.getRoomControl())) {
        FcrToast.alarm(
          operatorUserRole + resources.getString(R.string.fmt_screenshare_whiteboard_option_disablesharing)
        )
        onCloseClick()
        return@setOnClickListener
      }
      // An active board takes priority over the screen-share state. The owner name starts as a
      // generic label and is replaced only when the owner id resolves to a known user.
      if (FcrMainRoomSharePermissionUtils.currentBoardActive(provider.getRoomControl())) {
        var boardUserName = context.getString(R.string.fmt_screenshare_opposite_side)
        var boardOwnerId = ""
        //找到画板主人的Id
        val boardOwnerUserId =
          provider.getRoomControl()?.getBoardControl()?.boardActiveInfo?.ownerUserId
        if (boardOwnerUserId != null) {
          val userInfo =
            provider.getRoomControl()?.getUserControl()?.getUsers()?.get(boardOwnerUserId)
          if (userInfo != null) {
            //找到了画板主人，取出他的name和id
            boardUserName = userInfo.userName
            boardOwnerId = userInfo.userId
          }
        }
        var title =
          resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_title)
        var message = String.format(
          resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_content_stop_board),
          boardUserName
        )
        val localUserId = provider.getRoomControl()?.getUserControl()?.getLocalUser()?.userId
        // If the local user owns the board, the title is built by joining two strings (sharing
        // plus whiteboard), and the message asks whether to stop the board and continue.
        if (boardOwnerId == localUserId) {
          title = resources.getString(R.string.fmt_modules_labels_sharing) + resources.getString(
            R.string.fmt_uimanager_labels_whiteboard
          )
          message =
            resources.getString(R.string.fmt_screenshare_whiteboard_tips_stop_continue)
        }
        // Confirming this dialog starts the screen share and then closes the panel, through
        // showScreenClashDialog.
        showScreenClashDialog(title, message)
      } else {
        when (FcrMainRoomSharePermissionUtils.currentScreenShareState(provider.getRoomControl())) {
          // When someone else is sharing and the local user cannot stop it, the same clash dialog
          // is shown, naming the owner of the last screen-sharing stream.
          FcrScreenShareState.OPEN_OTHER_CAN_NOT_CLOSE -> {
            var title = ""
            var message = ""
            provider.getRoomControl()?.getStreamControl()?.getStreamList()?.let {
              //找到是谁的屏幕共享
              for (stream in it) {
                if (FcrVideoStream.isScreenSharing(stream)) {
                  title = stream.owner.userName
                }
              }
            }
            // At this point title holds the sharer's name and is formatted into the message. It is
            // then overwritten with the real dialog title.
            message = String.format(
              resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_content),
              title
            )
            title =
              resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_title)

            showScreenClashDialog(
              title,
              message
            )
          }

          // When someone else is sharing and the local user can stop it, this branch shows the
          // same dialog as the one above; stopping the other share is done through the separate
          // stopOthersScreenShare button.
          FcrScreenShareState.OPEN_OTHER_CAN_CLOSE -> {
            var title = ""
            var message = ""
            provider.getRoomControl()?.getStreamControl()?.getStreamList()?.let {
              //找到是谁的屏幕共享
              for (stream in it) {
                if (FcrVideoStream.isScreenSharing(stream)) {
                  title = stream.owner.userName
                }
              }
            }
            message = String.format(
              resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_content),
              title
            )
            title =
              resources.getString(R.string.fmt_screenshare_clash_screen_share_remind_title)
            showScreenClashDialog(
              title,
              message
            )
          }

          FcrScreenShareState.OPEN_SELF_HOST_PERMISSION -> {
            // When the running share is the local user's own, the button stops it, whether or not
            // host permission is held. The panel stays open, so the stream-removal event redraws
            // the button.
            screenShareViewModel.stopLocalScreenShare()
          }

          FcrScreenShareState.OPEN_SELF_NO_HOST_PERMISSION -> {
            screenShareViewModel.stopLocalScreenShare()
          }

          FcrScreenShareState.CLOSE -> {
            // With no share running, capture starts and the panel closes at once.
            shareScreenAction()
            onCloseClick()
          }

          else -> {
            //目前没有别的状态了
          }
        }
      }

    }

    binding.allowScreenBoardShareTextview.setOnClickListener {
      // The request asks for the opposite of the checkbox's current state, but the checkbox is not
      // flipped here. The callback object receives the requested value and the view. byTagClick
      // blocks repeat taps until setTagClickEnable(view, true) is called.
      byTagClick(it) { view ->
        //在按钮上改变状态
        if (binding.allowScreenBoardShareBox.isChecked) {
          FcrMainRoomSharePermissionUtils.setSecurityEnableScreenAndBoardShare(provider.getRoomControl(), false,
            FcrMainRoomSharePermissionComponentAllowShareCallback(this, view, false))
        } else {
          FcrMainRoomSharePermissionUtils.setSecurityEnableScreenAndBoardShare(provider.getRoomControl(), true,
            FcrMainRoomSharePermissionComponentAllowShareCallback(this, view, true))
        }
      }
    }

    binding.allowParticipantWhiteBoardLabelEditTextview.setOnClickListener {
      // Uses the same pattern for the participant whiteboard-edit permission, inverting the
      // checkbox state and going through the same tap guard.
      byTagClick(it) { view ->
        if (binding.allowParticipantWhiteBoardLabelBox.isChecked) {
          FcrMainRoomSharePermissionUtils.setCanEditBoard(provider.getRoomControl(), false,
            FcrMainRoomSharePermissionComponentAllowWriteBoardCallback(this, view, false))
        } else {
          FcrMainRoomSharePermissionUtils.setCanEditBoard(provider.getRoomControl(), true,
            FcrMainRoomSharePermissionComponentAllowWriteBoardCallback(this, view, true))
        }
      }
    }
    binding.stopOthersScreenShare.setOnClickListener {
      // Nothing is done in onSuccess. The panel is updated by onStreamsRemoved when the screen
      // stream goes away.
      screenShareViewModel.stopRoomScreenShare(
        object : FcrCallback<Any?> {
          override fun onSuccess(res: Any?) {}
        }
      )
    }
  }

  /**
   * Cancel only dismisses the dialog. Continue starts the screen share and then runs onCloseClick
   * as its completion.
   */
  private fun showScreenClashDialog(title: String, message: String) {
    FcrUIDialogBuilder(context)
      .title(title)
      .message(message)
      .firstButtonText(resources.getString(R.string.fmt_popup_button_cancel))
      .secondButtonText(
        resources.getString(R.string.fmt_screenshare_continue_share)
      )
      .secondButtonClick {
        shareScreenAction { onCloseClick() }
      }.build().show()
  }

  /**
   * Replaces the no-op close action. Since onCloseClick is also internal, code in the same module
   * can set it directly.
   */
  fun setOnCloseClickListener(listener: () -> Unit) {
    onCloseClick = listener
  }

  private fun shareScreenAction(complete: () -> Unit = {}) {
    // The capture size is the display's full pixel size as reported by the window manager. For
    // example, a 1080 by 2400 display gives Size(1080, 2400).
    val dm = DisplayMetrics()
    provider.getActivityPage().windowManager.defaultDisplay.getMetrics(dm)
    val size = Size(dm.widthPixels, dm.heightPixels)
    val captureParam =
      AgoraRteScreenCaptureParams(size, 30, 600, false)
    screenShareViewModel.startScreenShare(context, captureParam)
    // complete runs as soon as startScreenShare returns. It does not wait for any result from the
    // screen-share view model.
    complete.invoke()
  }

  /**
   * If the board is inactive, this method tries to activate it. If the board is active and
   * currentBoardCanClose allows it, the board is deactivated. Otherwise a single-button dialog
   * explains the clash, and no request is sent.
   */
  private fun shareBoardAction(view: View) {
    if (!FcrMainRoomSharePermissionUtils.currentBoardActive(provider.getRoomControl())) {
      activeBoard(view)
    } else {
      if (currentBoardCanClose()) {
        inActiveBoard(view)
      } else {
        FcrUIDialog(context).apply {
          setSingleBtnMode(true)
          setTitle(
            resources.getString(
              R.string.fmt_screenshare_clash_board_remind_title
            )
          )
          setMessage(
            resources.getString(
              R.string.fmt_screenshare_clash_board_remind_content
            )
          )
          setSecondButtonText(
            resources.getString(
              R.string.fmt_screenshare_whiteboard_button_gotit
            )
          )
        }.show()
      }
    }
  }

  private fun activeBoard(view: View) {
    // Activation needs BOARD_START permission. Without it, a toast is shown and the panel closes.
    // The tap guard is not used in that case, so the view's tag stays unchanged.
    if (isPermissionStartBoard()) {
      byTagClick(view) {
        // pendingEdit is set on the whiteboard view model before the activate request is sent. It
        // is not reset here when the request fails.
        FcrViewModelUtil.getWhiteboardViewModel(provider.getViewModelStoreOwner(), coreEngine).pendingEdit = true
        provider.getRoomControl()?.getBoardControl()?.active(object : FcrCallback<Void> {
          override fun onSuccess(res: Void?) {
            // Success and failure both re-enable the view's tap guard, so another tap is possible
            // after either outcome.
            setTagClickEnable(view, true)
          }

          override fun onFailure(error: AgoraRteError) {
            setTagClickEnable(view, true)
          }
        })
      }
    } else {
      FcrToast.alarm(R.string.fmt_screenshare_administrator_disables_share_screen_board)
      onCloseClick()
    }
  }

  private fun inActiveBoard(view: View) {
    // No permission check here, because shareBoardAction only calls this when currentBoardCanClose
    // returns true. Both callbacks re-enable the tap guard.
    byTagClick(view) {
      provider.getRoomControl()?.getBoardControl()?.inactive(object : FcrCallback<Void> {
        override fun onSuccess(res: Void?) {
          setTagClickEnable(view, true)
        }

        override fun onFailure(error: AgoraRteError) {
          setTagClickEnable(view, true)
        }
      })
    }

  }

  /**
   * Reads whether BOARD_ALLOW_START is enabled for the local user. It returns false if any link in
   * the chain is null.
   */
  private fun isPermissionActiveBoard(): Boolean {
    return provider.getRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_ALLOW_START)?.enable
      ?: false
  }

  /**
   * Reads whether BOARD_START is enabled for the local user and also returns false on any null
   * link. activeBoard uses it as its gate.
   */
  private fun isPermissionStartBoard(): Boolean {
    return provider.getRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_START)?.enable
      ?: false
  }

  /**
   * Delegates to the utility so that initView and updateShareBoardView read the same
   * edit-permission value.
   */
  private fun isEditeBoardEnable(): Boolean {
    return FcrMainRoomSharePermissionUtils.isEditeBoardEnable(provider.getRoomControl())
  }

  private fun updateShareBoardView() {
    // The whiteboard button shows a red stop icon only when the local user can close an active
    // board. In every other case, including someone else's board that cannot be closed, it shows
    // the brand-colored share icon.
    if (currentBoardCanClose()) {
      binding.sharePanelSettingTextview.text =
        resources.getString(R.string.fmt_screenshare_button_chosewhiteboard)
      binding.sharePanelSettingImage.setImageResource(R.mipmap.fcr_recording_stop)
      binding.sharePanelSettingImage.setTintColor(R.color.fcr_ui_scene_ramp_red6)
    } else {
      binding.sharePanelSettingTextview.text =
        resources.getString(R.string.fmt_screenshare_button_sharewhiteboard)
      binding.sharePanelSettingImage.setImageResource(R.mipmap.fcr_sharing_whiteboard)
      binding.sharePanelSettingImage.setTintColor(R.color.fcr_ui_scene_ramp_brand6)
    }
    //更新白板权限
    if (FcrMainRoomSharePermissionUtils.isEditeBoardVisibility(provider.getRoomControl())) {
      binding.participantPermissionSettingTextview.visibility = VISIBLE
      binding.sharePanelDivider.visibility = VISIBLE
      binding.allowParticipantWhiteBoardLabelEditTextview.visibility = VISIBLE
      binding.allowParticipantWhiteBoardLabelBox.visibility = VISIBLE
      binding.allowParticipantWhiteBoardLabelBox.isChecked = isEditeBoardEnable()
    } else {
      binding.allowParticipantWhiteBoardLabelEditTextview.visibility = GONE
      binding.allowParticipantWhiteBoardLabelBox.visibility = GONE
      binding.permissionCardDivider.visibility = GONE
    }
    //更新屏幕同传权限
    if (FcrMainRoomSharePermissionUtils.isShareScreenBoardVisibility(provider.getRoomControl())) {
      binding.participantPermissionSettingTextview.visibility = VISIBLE
      binding.sharePanelDivider.visibility = VISIBLE
      binding.allowScreenBoardShareTextview.visibility = VISIBLE
      binding.allowScreenBoardShareBox.visibility = VISIBLE
      binding.allowScreenBoardShareBox.isChecked =
        FcrMainRoomSharePermissionUtils.isSecurityEnableScreenAndBoardShare(provider.getRoomControl())
    } else {
      binding.allowScreenBoardShareTextview.visibility = GONE
      binding.allowScreenBoardShareBox.visibility = GONE
    }
    //两项权限都可见时才显示分割线，否则隐藏标题和分割线
    if (FcrMainRoomSharePermissionUtils.isEditeBoardVisibility(provider.getRoomControl())
      && FcrMainRoomSharePermissionUtils.isShareScreenBoardVisibility(provider.getRoomControl())
    ) {
      binding.permissionCardDivider.visibility = VISIBLE
    } else {
      binding.participantPermissionSettingTextview.visibility = GONE
      binding.sharePanelDivider.visibility = GONE
    }
    // Both own-share states show the stop button and hide the stop-others button. The two
    // other-share states and CLOSE show the share label with a green icon.
    when (FcrMainRoomSharePermissionUtils.currentScreenShareState(provider.getRoomControl())) {
      FcrScreenShareState.OPEN_SELF_HOST_PERMISSION -> {
        binding.shareScreenSettingTextview.text =
          resources.getString(R.string.fmt_screenshare_stop_share_screen)
        binding.screenShareImage.setImageResource(R.mipmap.fcr_recording_stop)
        binding.screenShareImage.setTintColor(R.color.fcr_ui_scene_ramp_red6)
        binding.stopOthersScreenShare.visibility = GONE
      }

      FcrScreenShareState.OPEN_SELF_NO_HOST_PERMISSION -> {
        binding.shareScreenSettingTextview.text =
          resources.getString(R.string.fmt_screenshare_stop_share_screen)
        binding.screenShareImage.setImageResource(R.mipmap.fcr_recording_stop)
        binding.screenShareImage.setTintColor(R.color.fcr_ui_scene_ramp_red6)
        binding.stopOthersScreenShare.visibility = GONE
      }

      FcrScreenShareState.OPEN_OTHER_CAN_NOT_CLOSE -> {
        binding.stopOthersScreenShare.visibility = GONE
        binding.shareScreenSettingTextview.text =
          resources.getString(R.string.fmt_screenshare_label_screenshare)
        binding.screenShareImage.setImageResource(R.mipmap.fcr_mobile_sharescreen2)
        binding.screenShareImage.setTintColor(R.color.fcr_ui_scene_ramp_green6)
      }

      FcrScreenShareState.OPEN_OTHER_CAN_CLOSE -> {
        // The stop-others button appears only when screenIsStopped passes. Its text is filled with
        // the sharer's username, or the generic others label passed in as fallback.
        binding.stopOthersScreenShare.visibility =
          if (screenIsStopped()) VISIBLE else GONE
        if (binding.stopOthersScreenShare.visibility == VISIBLE) {
          binding.stopOthersScreenShare.text = context.getString(
            R.string.fmt_screenshare_button_disableshare,
            screenShareViewModel.getShareOwnerUsername(
              context.getString(R.string.fmt_actionbar_screenshare_labels_others)
            )
          )
        }
        binding.shareScreenSettingTextview.text =
          resources.getString(R.string.fmt_screenshare_label_screenshare)
        binding.screenShareImage.setImageResource(R.mipmap.fcr_mobile_sharescreen2)
        binding.screenShareImage.setTintColor(R.color.fcr_ui_scene_ramp_green6)
      }

      FcrScreenShareState.CLOSE -> {
        binding.stopOthersScreenShare.visibility = GONE
        binding.shareScreenSettingTextview.text =
          resources.getString(R.string.fmt_screenshare_label_screenshare)
        binding.screenShareImage.setImageResource(R.mipmap.fcr_mobile_sharescreen2)
        binding.screenShareImage.setTintColor(R.color.fcr_ui_scene_ramp_green6)
      }
    }
    // Runs on every redraw, including the first one in initView.
    relayoutCallback.invoke()
  }

  /**
   * Returns true only when the board is active and either the local user has BOARD_DISALLOW_START
   * enabled or the local user owns the board. For example, an active board with that permission
   * off but owned by the local user returns true, while an inactive board always returns false.
   */
  private fun currentBoardCanClose(): Boolean {
    val isActiveCloseBoard =
      provider.getRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_DISALLOW_START)?.enable
        ?: false
    val currentBoardState =
      FcrMainRoomSharePermissionUtils.currentBoardActive(provider.getRoomControl())
    if (isActiveCloseBoard && currentBoardState) {
      return true
    } else {
      LogX.i(
        TAG,
        "当前白板是否已经激活 $currentBoardState  当前白板是否是自己开启的 ${currentBordIsMine()}"
      )
      return currentBoardState && currentBordIsMine()
    }
  }

  private fun currentBordIsMine(): Boolean {
    // Compares the board's owner id with the local user's id, read through the same room-control
    // chains used elsewhere.
    val ownerId = provider.getRoomControl()?.getBoardControl()?.boardActiveInfo?.ownerUserId
    val localId = provider.getRoomControl()?.getUserControl()?.getLocalUser()?.userId
    return ownerId == localId
  }

  /**
   * Uses the owner of the last screen-sharing stream in the list and returns that user's role from
   * the user control.
   */
  private fun getScreenRole(): AgoraRteRole {
    var id = ""
    provider.getRoomControl()?.getStreamControl()?.getStreamList()?.let {
      //找到是谁的屏幕共享
      for (stream in it) {
        if (FcrVideoStream.isScreenSharing(stream)) {
          id = stream.owner.userId
        }
      }
    }
    return provider.getRoomControl()?.getUserControl()?.getUser(id)?.role!!
  }

  /**
   * Returns true only if all three conditions hold: the share-permission row is visible,
   * STREAM_STOP_SCREEN_SHARING is enabled for the local user, and that permission's target roles
   * include the user type mapped from the current sharer's role.
   */
  private fun screenIsStopped(): Boolean {
    val stopScreenShare = provider.getRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
      FcrPermissionAction.STREAM_STOP_SCREEN_SHARING
    )
    if (FcrMainRoomSharePermissionUtils.isShareScreenBoardVisibility(provider.getRoomControl())
      && stopScreenShare != null && stopScreenShare.enable
      && stopScreenShare.info?.targetRoles?.contains(
        FcrTargetUserType.getTargetUserType(getScreenRole().value)
      ) == true
    ) {
      return true
    }
    return false
  }

  companion object {
    private const val TAG = "FcrMainRoomSharePermissionComponent"
  }

  /**
   * Click guard keyed on fcr_view_tag_1. A missing tag or true lets the action run; the tag is set
   * to false first, so repeat taps are ignored until something calls setTagClickEnable(view,
   * true). In this class the request callbacks do that.
   */
  private fun byTagClick(
    view: View,
    action: (View) -> Unit
  ) {
    // A view that has never been tagged counts as enabled. Setting the tag to false before running
    // the action means that only an explicit re-enable lets the next tap through.
    if (view.getTag(R.id.fcr_view_tag_1) == null || view.getTag(R.id.fcr_view_tag_1) == true) {
      setTagClickEnable(view, false)
      action(view)
    }
  }

  /**
   * Internal so that callback objects in the same module can re-enable a view after their request
   * finishes.
   */
  internal fun setTagClickEnable(view: View, enable: Boolean) {
    view.setTag(R.id.fcr_view_tag_1, enable)
  }
}
