/*
 * Provides the chat input bar. The user types in an edit field, and a counter and an error tip
 * track the 200-character limit. Tapping send runs a chain of checks on connection, leave tips and
 * the privilege payload before the text goes to the view model and the field is cleared.
 * setViewModel must run before anything reads viewModel: it registers forever-observers for
 * permission, draft, private member list, copy selection and chat target, and removeObserver, also
 * called on detach, unregisters them. Three boolean tip flags are shared by the show and hide
 * methods to pick background colours, so overlapping error, leave and enter tips stay consistent.
 */
package cn.jalvilia.chat.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.jalvilia.chat.FcrChatMemberListDialog
import cn.jalvilia.chat.FcrChatPayload
import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.chat.data.MemberItemModel
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChatMsgSendComponentBinding
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.log.LogX

class FcrChatMsgSendComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : FcrBaseComponent(context, attrs, defStyleAttr) {
    /**
     * Read by roomId, the text watcher and the init post block, so setViewModel must assign it
     * before any of them runs, or an UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var viewModel: FcrChatMsgViewModel
    private var onSendClickListener: ((String?) -> Unit)? = null
    /**
     * Invoked with null only after a message has passed every check and been handed to
     * sendTextMsg.
     */
    var onSendMsgNotifier: ((Unit?) -> Unit)? = null
    /**
     * Fired when the read-only preview text view is tapped, with that view as the argument.
     */
    var onChatTextClickListener: ((View) -> Unit)? = null
    /**
     * Used by the recipient area only while isShowBackUp is true; otherwise the built-in member
     * dialog opens instead.
     */
    var onChooseChatUserClickListener: (() -> Unit)? = null

    /**
     * Inflating with attachToParent set to true adds the layout as this view's children, so the
     * binding root needs no extra addView.
     */
    private val binding = FcrChatMsgSendComponentBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Last private target shown. Its userId is compared with each new target so that switching to
     * a different person hides any leave tips left over from the previous one.
     */
    private var localSelectItem: MemberItemModel? = null
    /**
     * Label shown when there is no private target; it is recomputed on every read, so it follows
     * chatPrivilegeType changes.
     */
    private val defaultChatUserName: String
        get() = normalPreFormatName

    /**
     * Delegates to viewModel, so it carries the same precondition that setViewModel has run.
     */
    private val roomId: String
        get() = viewModel.roomId

    /**
     * Tick interval for staDownTimer; ticks do nothing, only onFinish matters.
     */
    private val countDownInterval: Long = 1000

    /**
     * Parsed privilege payload, refreshed on each permission change when privilegeControl is
     * non-null. While it is null, the send path skips the hosts-only and participant checks
     * entirely.
     */
    private var payload: FcrChatPayload? = null

    /*
     * 0:none 1: waitingRoom 2: interact with hosts 3: interact with hosts & waitingRoom
     */
    private var chatPrivilegeType = 0
    /**
     * Infix or binds looser than *, so the waiting-room test contributes bit 1 and
     * chatPrivilegeType is OR'ed in. For example, a waiting room with type 2 gives 1 or 2 = 3, so
     * the label is the waiting-room string, "·", then the cohost string.
     */
    private val normalPreFormatName: String
        get() {
            val normalPreFormatName = when (1 * (if (FcrSceneRoomManager.isWaitingRoomId(roomId)) 1 else 0) or chatPrivilegeType) {
                0 -> {
                    context.resources.getString(R.string.fmt_chat_setting_privilege_list_everyone)
                }

                1 -> {
                    context.resources.getString(R.string.fmt_security_waiting_room) + "·" + context.resources.getString(R.string.fmt_chat_setting_privilege_list_everyone)
                }

                2 -> {
                    context.resources.getString(R.string.fmt_chat_send_cohost)
                }

                3 -> {
                    context.resources.getString(R.string.fmt_security_waiting_room) + "·" + context.resources.getString(R.string.fmt_chat_send_cohost)
                }

                else -> {
                    ""
                }
            }
            return normalPreFormatName
        }

    /**
     * Converts the current chat target into a member model (marked as local user info) and
     * refreshes the recipient label and avatar card.
     */
    private val selectMemberItemObserver = Observer<AgoraBaseUserInfo?> { info ->
        val memberItem = FcrChatRoomViewModel.transformUserInfoToMemberData(
            info, context,
            localUserInfo = true
        )
        updateSelectMemberItemUI(memberItem)
    }


    /**
     * Builds all listeners up front; anything that needs viewModel or roomId is deferred into
     * callbacks or a post.
     */
    init {
        // Sets the initial line cap from the current orientation; onConfigurationChanged keeps it
        // in step afterwards.
        adjustContentMaxLines(context.resources.configuration.orientation)

        // Watches the read-only preview that mirrors the pending draft. It can show the send
        // button but never hides it, and it clears the error tip only when the text is within
        // MAX_LENGTH.
        binding.tvChatContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    binding.ivSend.visibility = VISIBLE
                }
                val maxLength = MAX_LENGTH
                if (s != null && s.toString().length > maxLength) {
                    return
                }
                hideErrorTips()
            }
        })

        // Main input watcher. On every edit it toggles the send button, rewrites the counter,
        // decides counter visibility, may clear the error tip and saves the draft to the view
        // model.
        binding.etChatContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.ivSend.visibility = VISIBLE
                } else {
                    binding.ivSend.visibility = INVISIBLE
                }
                updateCounterAndColor(s.length)
                val maxLines = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    VISIBLE_LINE_PORTRAIT
                } else {
                    VISIBLE_LINE_LANDSCAPE
                }
                // layout is null before the first layout pass, so the line count falls back to 0.
                // In portrait, 3 wrapped lines or 200 characters show the counter; 150 characters
                // on 2 lines keep it hidden.
                val isWordCounterVisible = (binding.etChatContent.layout?.lineCount ?: 0).let { lines ->
                    lines >= maxLines || s.length >= MAX_LENGTH
                }
                binding.tvChatMessageCount.visibility = if (isWordCounterVisible) VISIBLE else GONE
                // At exactly MAX_LENGTH the error tip is left as it is; only shorter text clears
                // it.
                if (s.length < MAX_LENGTH) {
                    hideErrorTips()
                }
                // 保存消息内容
                viewModel.savePendingMessage(s.toString())
            }
        })


        // Both the edit text and the preview must be within MAX_LENGTH, otherwise only the error
        // tip is shown. The checks then run in order: connection, leave tips, override listener,
        // then payload rules.
        binding.ivSend.setOnClickListener {
            if (binding.etChatContent.text.toString().length <= MAX_LENGTH && binding.tvChatContent.text.toString().length <= MAX_LENGTH) {
                val state = viewModel.networkState.value
                //连接状态disconnected
                if (state != null && state == FcrChatRoomConnectionState.DISCONNECTED) {
                    FcrToast.alarm(R.string.fmt_chat_tips_Networkconnect)
                    return@setOnClickListener
                }
                // While the target-left tip is up, the first tap switches to the yellow enter tip
                // instead of sending.
                if (isShowChatLeaveTips) {
                    showEnterTips()
                    return@setOnClickListener
                }

                onSendClickListener?.let { listener ->
                    listener(binding.etChatContent.text?.toString())
                    return@setOnClickListener
                }
                //消息校验
                val payload = payload
                // With a payload, a hosts-only setting and no chosen target blocks the send. A
                // participant target is blocked when the local user is not host and chat is not
                // open.
                if (payload != null) {
                    val target = FcrChatRoomViewModel.scope { getChatTargetLivedata(roomId).value }
                    if (FcrChatPayloadUtils.getChatHosts(payload) && target == null) {
                        FcrToast.normal(R.string.fmt_chat_private_hosts)
                        return@setOnClickListener
                    }

                    if (target?.role == AgoraRteRole.PARTICIPANT) {
                        if (!viewModel.isLocalUserHost() && !FcrChatPayloadUtils.getChatOpen(payload)) {
                            FcrToast.normal(R.string.fmt_chat_private_permission_changes)
                            return@setOnClickListener
                        }
                    }
                }

                // An empty edit field falls back to the preview text, which holds the pending
                // draft when the edit field is hidden by setInputEnabled(false).
                val inputText = binding.etChatContent.text?.toString() ?: return@setOnClickListener
                val messageText = inputText.ifEmpty { binding.tvChatContent.text.toString() }

                // clearChatContent then triggers the edit watcher, which hides the send button,
                // resets the counter and saves an empty draft.
                viewModel.sendTextMsg(messageText)
                clearChatContent()
                onSendMsgNotifier?.invoke(null)

            } else {
                showErrorTips()
            }
        }

        binding.tvChatContent.setOnClickListener {
            onChatTextClickListener?.invoke(it)
        }
        // Opens the member dialog when no external chooser is in use; init must run before show.
        binding.llChatToInfo.setOnClickListener {
            if (isShowBackUp) {
                onChooseChatUserClickListener?.invoke()
            } else {
                val memberDialog = FcrChatMemberListDialog(context,viewModel,provider)
                memberDialog.init()
                memberDialog.show()
            }
        }
        // Having a click listener makes the forbidden bar clickable, so taps on it are consumed
        // and do not reach views beneath it.
        binding.clChatForbiddenComponent.setOnClickListener {

        }
        // Joins the selected items' string forms, each followed by a newline; two items a and b
        // give "a\nb\n". It then tells the view model to leave copy mode and shows a copied toast.
        binding.clChatCopyMsg.setOnClickListener {
            // Only a non-null empty list stops the copy here.
            if(copyMsgList!= null && copyMsgList!!.isEmpty()){
                return@setOnClickListener
            }
            val sb = StringBuilder()
            copyMsgList?.let {
                for(copyMsg in it){
                    sb.append("$copyMsg\n")
                }
            }
            copyToClipboard(sb.toString(),"copy_msg")
            viewModel.onSetCopyClickListener?.invoke(false)
            viewModel.onShowCancelCopy?.invoke(false)
            FcrToast.normal(R.string.fmt_statusbar_status_coppied)
        }
        // Deferred until the view's message queue runs, by which time setViewModel is expected to
        // have set roomId. It syncs the recipient label and the send or forbidden bar with the
        // current state.
        post {
            val target = FcrChatRoomViewModel.scope { getChatTargetUser(roomId) }
            val memberItem = FcrChatRoomViewModel.transformUserInfoToMemberData(
                target,
                context,
                localUserInfo = true
            )
            updateSelectMemberItemUI(memberItem)
            viewModel.chatPermission.value?.let {
                setSendEnabled(it)
            }

        }
    }

    /**
     * True while the over-length error tip is visible; the leave-tip methods read it to keep the
     * red strip.
     */
    private var isShowMaxTxtTips = false
    /**
     * True while the target-left tip bar is visible; it gates sending and colour choices.
     */
    internal var isShowChatLeaveTips = false

    /**
     * True once the leave tip has switched to the yellow enter style; hideLeaveTips resets it.
     */
    private var isShowLeaveEnterTips = false

    /**
     * Portrait allows 8 lines and any other value allows 2, including a null orientation.
     */
    private fun adjustContentMaxLines(orientation: Int?) {
        val maxLines = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            MAX_VERTICAL_LINE
        } else {
            MAX_HORIZON_LINE
        }
        binding.etChatContent.maxLines = maxLines
    }

    /**
     * Resolved at construction; used to show and hide the soft keyboard for the edit field.
     */
    private val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Reparses the payload only when privilegeControl is set, otherwise it keeps the previous one.
     * It sets chatPrivilegeType to 2 only when the open, only and limit flags are all false, else
     * 0.
     */
    private val chatPermissionStateObserver = Observer<FcrChatPermission> { chatPermission ->
        if (viewModel.privilegeControl != null) {
            payload = FcrChatPayloadUtils.getFcrChatPayload(viewModel.privilegeControl)
        }
        LogX.i("FcrChatMsgSendComponentTest", "chatPermissionStateObserver: $chatPermission")
        setSendEnabled(chatPermission)
        payload?.let {
            chatPrivilegeType = if (!FcrChatPayloadUtils.getChatOpen(it) && !FcrChatPayloadUtils.getChatOnly(it) && !FcrChatPayloadUtils.getChatLimit(it)) 2 else 0
        }
    }

    /**
     * The ?: guards against a null value arriving from the LiveData.
     */
    private val pendingMessageObserver = Observer<String> { message ->
        binding.tvChatContent.text = message ?: ""
    }

    /**
     * Checks whether the current chat target is still in the private member list. If present, it
     * starts the hide timer and hides the leave tips right away when they are shown; if absent, it
     * shows them. A null target or blank userId does nothing.
     */
    private val selectMemberItemsObserver = Observer<List<MemberItemModel>> { memberItems ->
        FcrChatRoomViewModel.scope {
            val target = getChatTargetUser(roomId) ?: return@scope
            if (target.userId.isNotEmpty()) {
                var inRoom = false
                // The labelled run with return@loop is the Kotlin way to break out of forEach once
                // the target is found.
                run loop@{
                    memberItems.forEach { item ->
                        if (item.userInfo.userId == target.userId) {
                            inRoom = true
                            return@loop
                        }
                    }
                }
                LogX.i(TAG, "inRoom:   $inRoom")
                if (inRoom) {
                    hidePrivateChatBg()
                    if (isShowChatLeaveTips) {
                        hideLeaveTips()
                    }
                } else {
                    showLeaveTips()
                }
            }

        }
    }
    /**
     * Forwards each new selection list to the copy bar.
     */
    private val fcrChatSelectItemsObserver = Observer<List<FcrChatItemData>> {
        setHidShowCopyView(it)
    }

    /**
     * Chooses between the external chooser callback and the built-in member dialog.
     */
    private var isShowBackUp = false
    private var copyMsgList : List<FcrChatItemData>? = null
    /**
     * At MAX_COPY_MSG or more items the label becomes the formatted limit text and alpha is
     * untouched. An empty list dims the bar to 0.5, and otherwise it is fully opaque; a null list
     * is only stored.
     */
    private fun setHidShowCopyView(list: List<FcrChatItemData>?){
        copyMsgList = list
        copyMsgList?.let {
            if(it.size >= MAX_COPY_MSG){
                binding.tvChatCopyMsg.text = String.format(
                    context.resources.getString(R.string.fmt_send_msg_max_length),
                    MAX_COPY_MSG)
            }else if(it.isEmpty()){
                binding.cvChatMsgCopy.alpha = 0.5F
            }else{
                binding.cvChatMsgCopy.alpha = 1f
            }
        }
    }

    /**
     * Re-applies the line cap so rotating switches between 8 and 2 lines.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        adjustContentMaxLines(newConfig?.orientation)
    }

    /**
     * Builds "N / 200". At the limit the digits of N are red and bold, and the remainder always
     * uses the normal text colour. For 200 the text is "200 / 200": span 0..3 is red bold and 3..9
     * is normal.
     */
    private fun updateCounterAndColor(currentLength: Int) {
        val counterText = "$currentLength / ${MAX_LENGTH}"
        val spannable = SpannableString(counterText)
        if (currentLength >= MAX_LENGTH) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.fcr_ui_scene_ramp_red6)),
                0,
                currentLength.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                currentLength.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 设置其他颜色
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.fcr_ui_scene_icontext1)),
            currentLength.toString().length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvChatMessageCount.text = spannable
    }




    /**
     * Posted so it runs on the next message-loop pass. With leave tips shown, the leave strip
     * turns red and the send bar stays yellow or notice-coloured; otherwise the send bar turns
     * red. The tip then animates in and isShowMaxTxtTips is set.
     */
    private fun showErrorTips() {
        binding.clChatSendComponent.post {
            if (isShowChatLeaveTips) {
                binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_red5))
                if (isShowLeaveEnterTips) {
                    binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_yellow6))
                } else {
                    binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_notice_bg))
                }
            } else {
                binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.transparent))
                binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_red5))
            }

            val rotate = AnimationUtils.loadAnimation(context, R.anim.fcr_members_fragment_in)
            binding.tvChatTips.startAnimation(rotate)
            binding.tvChatTips.visibility = VISIBLE
            isShowMaxTxtTips = true
        }

    }

    /**
     * Inverse of showErrorTips: with leave tips shown it keeps their colours and clears only the
     * red strip, otherwise the send bar goes transparent.
     */
    private fun hideErrorTips() {
        binding.clChatSendComponent.post {
            if (isShowChatLeaveTips) {
                binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.transparent))
                if (isShowLeaveEnterTips) {
                    binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_yellow6))
                } else {
                    binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_notice_bg))
                }
            } else {
                binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.transparent))
            }

            val rotate = AnimationUtils.loadAnimation(context, R.anim.fcr_members_fragment_out)
            binding.tvChatTips.startAnimation(rotate)
            binding.tvChatTips.visibility = GONE
            isShowMaxTxtTips = false
        }

    }

    /**
     * Posted. It keeps the red strip if the error tip is up, then colours the send bar yellow or
     * notice, switches to the notice drawable, animates the leave bar in and sets
     * isShowChatLeaveTips.
     */
    internal fun showLeaveTips() {
        binding.clChatSendComponent.post {
            if (isShowMaxTxtTips) {
                binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_red5))
            } else {
                binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.transparent))
            }
            if (isShowLeaveEnterTips) {
                binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_yellow6))
            } else {
                binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_notice_bg))
            }
            binding.llChatPrivateTips.background =
                AppCompatResources.getDrawable(context, R.drawable.fcr_chat_private_notice)

            val rotate = AnimationUtils.loadAnimation(context, R.anim.fcr_members_fragment_in)
            binding.clChatLeaveTips.startAnimation(rotate)
            binding.clChatLeaveTips.visibility = VISIBLE
            isShowChatLeaveTips = true

            binding.tvChatCopyMsg.setTextColor(context.resources.getColor(R.color.fcr_ui_scene_white10))
            binding.ivChatLeave.imageTintList = ColorStateList.valueOf(
                context.resources.getColor(R.color.fcr_ui_scene_white10)
            )
            // Writes the target's name into the tip in white; a null target leaves the old text.
            FcrChatRoomViewModel.scope {
                val target = getChatTargetLivedata(viewModel.roomId).value
                target?.let { item ->
                    setTipValue(item.userName ?: "", context.resources.getColor(R.color.fcr_ui_scene_white10))
                }
            }
        }
    }

    /**
     * Runs immediately, not posted, and returns early if nothing is shown, so repeated timer calls
     * are harmless. It keeps the red send bar only while the error tip is up and resets both leave
     * flags.
     */
    internal fun hideLeaveTips() {
        if (!isShowChatLeaveTips) return
        if (isShowMaxTxtTips) {
            binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.transparent))
            binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_red5))
        } else {
            binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.transparent))
            binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }

        val rotate = AnimationUtils.loadAnimation(context, R.anim.fcr_members_fragment_out)
        binding.clChatLeaveTips.startAnimation(rotate)
        binding.clChatLeaveTips.visibility = GONE
        isShowChatLeaveTips = false
        isShowLeaveEnterTips = false

    }

    /**
     * Switches the leave bar to its yellow style with the name in dark text. It sets
     * isShowLeaveEnterTips so later error-tip changes keep the yellow send bar.
     */
    private fun showEnterTips() {
        FcrChatRoomViewModel.scope {
            val target = getChatTargetLivedata(roomId).value
            target?.userName?.let { userName ->
                setTipValue(
                    userName,
                    context.resources.getColor(R.color.fcr_ui_scene_black8)
                )
            }
        }
        if (isShowMaxTxtTips) {
            binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_red5))
        } else {
            binding.viewLeaveTips.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }
        binding.viewChatSend.setBackgroundColor(context.resources.getColor(R.color.fcr_ui_scene_ramp_yellow6))

        binding.llChatPrivateTips.background =
            AppCompatResources.getDrawable(context, R.drawable.fcr_chat_private_yello)
        binding.ivChatLeave.imageTintList = ColorStateList.valueOf(
            context.resources.getColor(R.color.fcr_ui_scene_black6)
        )
        isShowLeaveEnterTips = true
    }

    /**
     * If the trimmed name is over USER_NAME_SUBSTRING_LENGTH, it is cut to the first 9 characters
     * plus "...". A 12-letter name "ABCDEFGHIJKL" becomes "ABCDEFGHI...", and the bold span covers
     * indices 0..9.
     */
    internal fun setTipValue(userName: String, textColor: Int) {
        LogX.i(TAG, "${viewModel.roomId}  ")

        var name = userName
        var nameLength = userName.trim().length
        if (userName.trim().length > USER_NAME_SUBSTRING_LENGTH) {
            name = userName.trim().substring(0, USER_NAME_SUBSTRING_LAST_LENGTH) + "..."
            nameLength = USER_NAME_SUBSTRING_LAST_LENGTH
        }
        val leaveTips = "$name ${context.resources.getString(R.string.fmt_chat_private_tips)}"
        val sp = SpannableString(leaveTips)
        val colorStateList = ColorStateList.valueOf(textColor)
        // The span applies bold, a size from the sp_13 dimension in pixels and the given colour to
        // the name part only.
        val textAppearanceSpan = TextAppearanceSpan(
            null, Typeface.BOLD, context.resources.getDimensionPixelOffset(
                R.dimen.sp_13
            ), colorStateList, null
        )
        sp.setSpan(textAppearanceSpan, 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvChatPrivateTipes.text = sp
        binding.tvChatPrivateTipes.setTextColor(textColor)
    }

    /**
     * Starts the delayed hide only while leave tips are visible.
     */
    internal fun hidePrivateChatBg() {
        if (isShowChatLeaveTips) {
            staDownTimer()
        }
    }

    /**
     * Each call starts a new 10-second timer whose onFinish calls hideLeaveTips; that method
     * ignores calls when the tips are already hidden.
     */
    private fun staDownTimer() {
        object : CountDownTimer(10000, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hideLeaveTips()
            }
        }.start()
    }

    /**
     * Sending is allowed if either public or private sending is permitted. Exactly one of the send
     * bar and the forbidden bar is visible, and the keyboard is hidden when sending is disabled.
     */
    private fun setSendEnabled(chatPermission: FcrChatPermission) {
        val enabled = chatPermission.allowSendPublic || chatPermission.allowSendPrivate
        binding.clChatSendComponent.visibility = if (enabled) VISIBLE else GONE
        binding.clChatForbiddenComponent.visibility = if (!enabled) VISIBLE else GONE
        setKeyboardVisible(binding.etChatContent, enabled)
    }

    /**
     * Acts only when visible is false, hiding the keyboard after a 300 ms delay; true does
     * nothing.
     */
    private fun setKeyboardVisible(view: EditText?, visible: Boolean) {
        view?.postDelayed({
            if (!visible) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }, 300)
    }

    /**
     * Swaps the editable field for the read-only preview. Enabling focuses the field, moves the
     * cursor to the end and shows the keyboard; disabling clears focus and hides it.
     */
    fun setInputEnabled(enabled: Boolean) {
        binding.etChatContent.isEnabled = enabled
        binding.etChatContent.visibility = if (enabled) VISIBLE else INVISIBLE
        binding.tvChatContent.visibility = if (!enabled) VISIBLE else GONE
        if (enabled) {
            binding.etChatContent.requestFocus()
            binding.etChatContent.setSelection(binding.etChatContent.text?.length ?: 0)
            showKeyboard()
        } else {
            binding.etChatContent.clearFocus()
            hideKeyboard()
        }
    }

    private fun showKeyboard() {
        imm.showSoftInput(binding.etChatContent, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        imm.hideSoftInputFromWindow(binding.etChatContent.windowToken, 0)
    }

    /**
     * A null item resets to the default label, hides the avatar card and hides leave tips. A
     * different userId hides leave tips before replacing localSelectItem. The waiting room adds a
     * prefix, and the avatar card shows only when avatarStr is non-empty.
     */
    private fun updateSelectMemberItemUI(item: MemberItemModel?) {
        if (item == null) {
            localSelectItem = null
            binding.tvChatUser.text = defaultChatUserName
            binding.cvChatPrivate.visibility = GONE
            hideLeaveTips()
        } else {
            if (localSelectItem == null) {
                localSelectItem = item
            } else {
                if (localSelectItem?.userInfo?.userId != item.userInfo.userId) {
                    hideLeaveTips()

                    localSelectItem = item
                }
            }
            binding.tvChatUser.text = if (FcrSceneRoomManager.isWaitingRoomId(roomId)) {
                context.resources.getString(R.string.fmt_security_waiting_room) + ". " +item.userInfo.userName
            } else {
                item.userInfo.userName
            }
            if (item.avatarStr.isEmpty()) {
                binding.cvChatPrivate.visibility = GONE
            } else {
                binding.cvChatPrivate.visibility = VISIBLE
            }
        }
    }


    /*
     * view life cycle
     */
    override fun onDetachedFromWindow() {
        // Ensures forever-observers do not outlive the view.
        super.onDetachedFromWindow()
        removeObserver()
    }

    /**
     * Removing an observer that is not registered is a no-op for LiveData, so this is safe to call
     * before setViewModel registers again.
     */
    fun removeObserver() {
        viewModel.chatPermission.removeObserver(chatPermissionStateObserver)
        viewModel.pendingMessage.removeObserver(pendingMessageObserver)
        viewModel.privateMemberList.removeObserver(selectMemberItemsObserver)
        viewModel.fcrChatSelectItems.removeObserver(fcrChatSelectItemsObserver)
        FcrChatRoomViewModel.scope {
            getChatTargetLivedata(roomId).removeObserver(selectMemberItemObserver)
        }

    }

    /**
     * Order matters: assign viewModel, clear old observers, register new ones, sync the recipient
     * UI, then post a permission refresh.
     */
    fun setViewModel(
        chatViewModel: FcrChatMsgViewModel,
        isShow: Boolean = false
    ) {
        viewModel = chatViewModel
        // Posted restore of the draft; setText fires the edit watcher, which saves the same text
        // back.
        binding.etChatContent.post {
            var values = viewModel.pendingMessage.value
            if (values == null) {
                values = ""
            }
            binding.etChatContent.setText(values)
            if (binding.etChatContent.isEnabled) {
                if (binding.clChatSendComponent.visibility == VISIBLE) {
                    // restore focus and cursor position
                    binding.etChatContent.requestFocus()
                    binding.etChatContent.setSelection(values.length)
                    // Passes isShow, but setKeyboardVisible only acts on false, so false hides the
                    // keyboard and true leaves it as is.
                    setKeyboardVisible(binding.etChatContent, isShow)
                }
            }
        }
        removeObserver()
        viewModel.pendingMessage.observeForever(pendingMessageObserver)
        // 聊天权限
        viewModel.chatPermission.observeForever(chatPermissionStateObserver)
        FcrChatRoomViewModel.scope {
            getChatTargetLivedata(roomId).observeForever(selectMemberItemObserver)
        }
        val memberItem = FcrChatRoomViewModel.scope {
            FcrChatRoomViewModel.transformUserInfoToMemberData(
                getChatTargetLivedata(roomId).value, context, true
            )
        }
        updateSelectMemberItemUI(memberItem)
        viewModel.privateMemberList.observeForever(selectMemberItemsObserver)
        viewModel.fcrChatSelectItems.observeForever(fcrChatSelectItemsObserver)
        // Posted so the refresh lands after the observers above are registered and can receive its
        // result.
        post {
            viewModel.refreshChatPermission()
        }

    }

    fun setIsShowBackUp(isShow: Boolean) {
        this.isShowBackUp = isShow
    }

    /*
     * 清除输入框
     */
    private fun clearChatContent() {
        // Triggers the edit watcher, which hides the send button, resets the counter and stores an
        // empty draft.
        binding.etChatContent.setText("")
    }

    /**
     * Hiding also restores the default copy label that setHidShowCopyView may have replaced with
     * the limit text.
     */
    fun setRightCancel(isShow: Boolean) {
        if (isShow) {
            binding.clChatCopyMsg.visibility = VISIBLE
        } else {
            binding.clChatCopyMsg.visibility = GONE
            binding.tvChatCopyMsg.text =
                context.resources.getString(R.string.fmt_chat_copy_to_clipboard)
        }
    }
    /**
     * Replaces the primary clip with plain text under the given label.
     */
    private fun copyToClipboard(text: String,label : String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }
    companion object{
        private const val TAG = "FcrChatMsgSendComponent"
        /**
         * Shared limit for the send check, the counter colouring and the error tip.
         */
        private const val MAX_LENGTH = 200
        /**
         * Line counts at which the character counter becomes visible while typing.
         */
        private const val VISIBLE_LINE_PORTRAIT = 3
        private const val VISIBLE_LINE_LANDSCAPE = 2
        /**
         * Hard line caps for the input field, applied on creation and rotation.
         */
        private const val MAX_VERTICAL_LINE = 8
        private const val MAX_HORIZON_LINE = 2
        /**
         * Names longer than 10 trimmed characters are cut to 9 plus "...".
         */
        private const val USER_NAME_SUBSTRING_LENGTH = 10
        private const val USER_NAME_SUBSTRING_LAST_LENGTH = 9
        /**
         * Public, so the copy bar's limit text and callers share the same count.
         */
        const val MAX_COPY_MSG = 50
    }
}
