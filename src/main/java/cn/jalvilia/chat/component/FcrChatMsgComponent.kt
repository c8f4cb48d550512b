package cn.jalvilia.chat.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.FcrChatMsgSendDialogFragment
import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.chat.viewmodel.FcrChatDialogViewModel
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChatMsgComponentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

/**
 * 聊天消息列表
 *
 * @constructor
 *
 * @param context
 * @param attrs
 * @param defStyleAttr
 */
class FcrChatMsgComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FcrBaseComponent(context, attrs, defStyleAttr) {
    private var binding: FcrChatMsgComponentBinding? = null
    internal lateinit var messageViewModel: FcrChatMsgViewModel//消息列表的ViewModel
    private lateinit var dialogViewModel: FcrChatDialogViewModel//聊天弹窗的ViewModel
    private val fcrChatMsgAdapter = FcrChatMsgAdapter()
    private var unreadPastData: FcrChatUnReadData? = null//上未读消息
    private var unreadFutureData: FcrChatUnReadData? = null//下未读消息
    private var unreadLatestData: FcrChatUnReadData? = null//最新未读消息
    private var onChatTextClickListener: ((View) -> Unit)? = null //聊天框的点击事件
    private var fragmentManager: FragmentManager? = null
    private var dialogFragment: FcrChatMsgSendDialogFragment? = null
    //底部消息编辑框弹窗的宽
    private var chatMsgSendDialogFragmentWidth: Int = -1

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        // binding is still null on the first call, so this does nothing then; setupView
        // initializes the send component again once the layout is inflated.
        binding?.fcrChatSendComponent?.initView(provider)
        setupView()
    }

    /**
     * Setup view
     *
     */
    private fun setupView() {
        // Inflates and attaches the layout to this component; every binding?. access before this
        // point is a no-op.
        binding = FcrChatMsgComponentBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.rvChatMsg?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.rvChatMsg?.adapter = fcrChatMsgAdapter
        // No item animator, so in-place updates such as toggling the selection arrow redraw
        // without change animations.
        binding?.rvChatMsg?.itemAnimator = null
        // The setters may have run before the views existed; replaying the stored values brings
        // the new views in line with them.
        setUnreadFutureData(unreadFutureData)//下未读消息
        setUnreadLatestData(unreadLatestData)//最新未读消息
        setUnreadPastData(unreadPastData)//上未读消息
        //下未读消息的点击事件
        binding?.clUnreadFuture?.setOnClickListener {
            // Jumps to the last adapter item, then clears the lower unread counter.
            scrollToPosition((binding?.rvChatMsg?.adapter?.itemCount ?: 0) - 1)
            messageViewModel.clearUnreadFuture()
        }
        //最新未读消息的点击事件
        binding?.clUnreadLatest?.setOnClickListener {
            // Null while messages has no value yet; scrollToPosition ignores null.
            scrollToPosition(messageViewModel.messages.value?.second?.size?.minus(1))
            messageViewModel.clearUnreadLatest()
        }
        //上未读消息的点击事件
        binding?.clUnreadPast?.setOnClickListener {
            scrollToPosition(unreadPastData?.unreadPosition)
            messageViewModel.clearUnreadPast()
        }
        //初始化底部消息编辑框
        binding?.fcrChatSendComponent?.initView(provider)
        //禁用底部消息编辑框的输入
        binding?.fcrChatSendComponent?.setInputEnabled(false)
        //聊天框的点击事件
        binding?.fcrChatSendComponent?.onChatTextClickListener = onChatTextClickListener
            ?: {
                showFcrChatMsgSendDialogFragment()
            }

    }

    /**
     * Show fcr chat msg list dialog fragment
     *
     */
    private fun showFcrChatMsgSendDialogFragment() {
        //滑动消息列表到底部
        scrollToPosition(messageViewModel.messages.value?.second?.size?.minus(1))
        // Without a fragment manager no dialog is shown; the list is still scrolled to the bottom.
        fragmentManager?.let { fm ->
            hideFcrChatMsgSendDialogFragment()
            dialogFragment = FcrChatMsgSendDialogFragment(provider)
            dialogFragment!!.let {
                FcrFragmentHelper.bindRoomId(it, provider.getRoomInfo()?.roomId)
                // -1 unless a width has been assigned.
                it.maxWidth = chatMsgSendDialogFragmentWidth
                // The dialog stays open after a message is sent.
                it.autoDismissAfterSend = false
                it.show(fm, FcrChatMsgSendDialogFragment::class.simpleName)
            }
        }
    }

    /**
     * 隐藏聊天消息输入框
     */
    fun goneInput() {
        binding?.fcrChatSendComponent?.visibility = GONE
    }

    fun hideFcrChatMsgSendDialogFragment(){
        dialogFragment?.dismiss()
    }

    /**
     * Scroll listener
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Relies on the LinearLayoutManager set in setupView.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()//第一个
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()//最后一个
            //更新需要展示的
            messageViewModel.onDataScrolled(firstVisibleItemPosition, lastVisibleItemPosition)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on attach and removed on detach, so scrolling is reported only while attached and
        // the listener is never registered twice.
        binding?.rvChatMsg?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.rvChatMsg?.removeOnScrollListener(scrollListener)
    }

    /** 未读下消息UI控制 ************************************************************************/
    private fun setUnreadFutureData(data: FcrChatUnReadData?) {
        unreadFutureData = data
        // Hidden when there is no data or the count is zero.
        binding?.clUnreadFuture?.visibility = if (data != null && data.unreadCount > 0) VISIBLE else GONE
        binding?.tvUnreadFuture?.text = String.format(
            context.resources.getString(R.string.fmt_chat_new_unread_messages),
            data?.unreadCount
        )
    }

    /** 未读最新消息UI控制 ************************************************************************/
    private fun setUnreadLatestData(data: FcrChatUnReadData?) {
        unreadLatestData = data
        // Shown whenever data is non-null, regardless of its count.
        binding?.clUnreadLatest?.visibility = if (data != null) VISIBLE else GONE
        binding?.tvUnreadLatest?.text = context.resources.getString(R.string.fmt_chat_back_to_the_latest_location)
    }

    /** 未读上消息UI控制 ************************************************************************/
    private fun setUnreadPastData(data: FcrChatUnReadData?) {
        unreadPastData = data
        binding?.clUnreadPast?.visibility = if (data != null && data.unreadCount > 0) VISIBLE else GONE
        binding?.tvUnreadPast?.text = String.format(
            context.resources.getString(R.string.fmt_chat_unread_messages),
            data?.unreadCount
        )
    }

    /**
     * Scroll to position
     * 滚动到对应的位置
     * @param position
     */
    private fun scrollToPosition(position: Int?) {
        position?.let { binding?.rvChatMsg?.scrollToPosition(it) }
    }

    /**
     * Update data
     * 更新数据
     */
    private fun updateData(messages: List<FcrChatItemData>) {
        //更新数据
        val selectItemList = messageViewModel.fcrChatSelectItems.value
        //在进入多选状态时，给数据加选中条件
        if (!selectItemList.isNullOrEmpty()) {
            // Only text messages get the selection arrow; the passed items are modified in place
            // before reaching the adapter.
            messages.forEach {
                if (it is FcrChatItemData.FcrChatTextMessage) {
                    it.arrowSelect = true
                }
            }
        }
        fcrChatMsgAdapter.updateData(messages)
    }

    /**
     * Set view model
     * 设置VM
     * @param viewModel 消息列表的ViewModel
     * @param dialogViewModel 聊天弹窗的VM
     */
    fun setViewModel(viewModel: FcrChatMsgViewModel, dialogViewModel: FcrChatDialogViewModel) {
        // Must be called before any click or scroll reaches this component; the lateinit view
        // models throw UninitializedPropertyAccessException if read first.
        this.messageViewModel = viewModel//消息列表的ViewModel
        this.dialogViewModel = dialogViewModel
        //初始化底下的消息编辑框
        binding?.fcrChatSendComponent?.setViewModel(messageViewModel)
        binding?.fcrChatSendComponent?.setIsShowBackUp(true)
        //监听聊天消息列表数据
        messageViewModel.messages.observe(provider.getLifecycleOwner(), Observer {
            updateData(it.second)
            // Only messages appended at the end scroll the list to the bottom; other changes keep
            // the current position.
            if (it.first == FcrChatMsgChangedType.ADD_LAST) {
                scrollToPosition(it.second.size.minus(1))
            }
        })
        //监听未读消息
        messageViewModel.indicator.observe(provider.getLifecycleOwner(), Observer {
            setUnreadPastData(it.unreadPast)
            setUnreadFutureData(it.unreadFuture)
            setUnreadLatestData(it.unreadLatest)
        })

        //有消息被选中
        messageViewModel.onSetCopyClickListener = {
            setRightCancelState(it)
        }
        //更新选中列表
        fcrChatMsgAdapter.setOnUpdateSelectItemsState(object : FcrChatMsgAdapter.OnUpdateSelectItemClickListener {
            override fun updateSelectItems(items: List<FcrChatItemData>) {
                messageViewModel.updateChatMsgMoreSelect(items)
            }

            override fun showPopWindow(view: View, gravity: Int, item: FcrChatItemData.FcrChatTextMessage, data: List<FcrChatPopDialog.ItemData>): Boolean {
                // Returning true marks the long press as handled.
                return showLongPopView(context, view, item, data)
            }
        })
    }

    /**
     * Show long pop view
     * 显示长按消息后的弹窗
     * @param context
     * @param view
     * @param itemData
     */
    private fun showLongPopView(
        context: Context,
        view: View,
        itemData: FcrChatItemData.FcrChatTextMessage,
        data: List<FcrChatPopDialog.ItemData>
    ): Boolean {
        val popDialog = FcrChatPopDialog(context)
        popDialog.setView(data)
        popDialog.setCallBack(callBack = object : FcrChatPopDialog.CallBack {
            override fun onCopy() {
                copyToClipboard(context, itemData.content, "copy_chat_msg")
                FcrToast.normal(R.string.fmt_statusbar_status_coppied)
            }

            override fun onCopyMore() {
                //进入多选状态
                fcrChatMsgAdapter.updateSelectMoreState(true, itemData)
                //保存改变的右按钮-Cancel
                dialogViewModel.saveChatRightCancelState("cancel_open")
                // The new selection starts with the long-pressed message only.
                messageViewModel.updateChatMsgMoreSelect(mutableListOf(itemData))
                messageViewModel.onSetCopyMoreClickListener?.invoke(true)
                messageViewModel.onShowCancelCopy?.invoke(true)
            }

            override fun onChatPrivate() {
                // Does nothing when no payload can be read from privilegeControl.
                val payload = FcrChatPayloadUtils.getFcrChatPayload(messageViewModel.privilegeControl) ?: return
                // With chat open, any member can be picked as the private chat target.
                if (FcrChatPayloadUtils.getChatOpen(payload)) {
                    // first throws NoSuchElementException when no member matches fromId; the
                    // result is null only while the member list has no value.
                    val user = messageViewModel.privateMemberList.value?.first {
                        it.userInfo.userId == itemData.fromId
                    }
                    user?.let {
                        FcrChatRoomViewModel.scope {
                            setChatTargetUser(this@FcrChatMsgComponent.messageViewModel.roomId, user.userInfo)
                        }
                    }
                } else if (FcrChatPayloadUtils.getChatOnly(payload) || FcrChatPayloadUtils.getChatHosts(payload)) {
                    val user = messageViewModel.privateMemberList.value?.first {
                        it.userInfo.userId == itemData.fromId
                    }
                    user?.let {
                        if (user.userInfo.role == AgoraRteRole.HOST || user.userInfo.role == AgoraRteRole.COHOST) {
                            FcrChatRoomViewModel.scope {
                                setChatTargetUser(this@FcrChatMsgComponent.messageViewModel.roomId, user.userInfo)
                            }
                        }
                    }
                } else if (FcrChatPayloadUtils.getChatLimit(payload)) {
                    // When chat is limited, a toast is shown and no target is set.
                    FcrToast.alarm(R.string.fmt_attendies_tips_chat_off)
                }
            }

        })
        popDialog.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Fixed height; the width follows the item content.
        popDialog.height = context.resources.getDimensionPixelOffset(R.dimen.dp_67)
        //显示PopupWin
        popDialog.showPopupWindow(view)
        return true
    }

    /**
     * Copy to clipboard
     * 复制文字到剪切板
     * @param context
     * @param text
     * @param label
     */
    private fun copyToClipboard(context: Context, text: String, label: String? = null) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label may be null; only the text is what a paste returns.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /**
     * Set right cancel state
     * 被编辑
     * @param isCopyMore
     */
    fun setRightCancelState(isCopyMore: Boolean) {
        // false leaves multi-select, clearing both the adapter selection and the view model's
        // list; true keeps the current selection.
        if (!isCopyMore) {
            fcrChatMsgAdapter.cancelMoreSelection()
            messageViewModel.cancelChatMsgMoreSelect()
        }
        // Saved as closed for both values of isCopyMore.
        dialogViewModel.saveChatRightCancelState("cancel_close")
        messageViewModel.onSetCopyMoreClickListener?.invoke(isCopyMore)
    }

    override fun release() {
        binding?.fcrChatSendComponent?.release()
    }
}
