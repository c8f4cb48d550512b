/*
 * Renders the chat message list in a RecyclerView: each FcrChatItemData entry maps to one of five
 * view types, is inflated through view binding, and is bound again on every onBindViewHolder call.
 * Text messages split into a local layout and a remote layout. Both show the sender, optional
 * private-chat labels, the time and a selection checkbox. Long-pressing parts of a message builds
 * a list of popup entries and hands it to the registered listener. Multi-selection state lives on
 * the messages themselves (arrowSelect, select) and in the adapter's selectItems list, which is
 * capped at FcrChatMsgSendComponent.MAX_COPY_MSG. Every selection change ends in
 * notifyDataSetChanged, so all checkboxes are redrawn from that state.
 */
package cn.jalvilia.chat.component

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.jalvilia.chat.component.FcrChatItemData.FcrChatNetworkError
import cn.jalvilia.chat.component.FcrChatItemData.FcrChatNoData
import cn.jalvilia.chat.component.FcrChatItemData.FcrChatSysMessage
import cn.jalvilia.chat.component.FcrChatItemData.FcrChatTextMessage
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChatMsgItemNetworkErrorBinding
import cn.jalvilia.ui.databinding.FcrChatMsgItemNoDataBinding
import cn.jalvilia.ui.databinding.FcrChatMsgItemSysMsgBinding
import cn.jalvilia.ui.databinding.FcrChatMsgItemTextLocalBinding
import cn.jalvilia.ui.databinding.FcrChatMsgItemTextRemoteBinding
import cn.jalvilia.ui.foundation.component.FcrUICheckBox
import cn.jalvilia.utils.generateAvatarColor

import io.agora.core.common.log.LogX

/**
 * 消息列表显示的 Adapter
 * 处理 消息的逻辑都在这里哦~
 */
class FcrChatMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Receives long-press popup requests and selection changes; it stays uninitialized until
   * setOnUpdateSelectItemsState runs, so any long press or checkbox tap before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var listener: OnUpdateSelectItemClickListener

  companion object {
    private const val TAG = "FcrChatMsgAdapter"

    /**
     * View type ids returned by getItemViewType and matched again in onCreateViewHolder; the two
     * must stay in step, since an unmatched id reaches the IllegalArgumentException branch.
     */
    const val VIEW_TYPE_NO_DATA = 0
    const val VIEW_TYPE_NETWORK_ERROR = 1
    const val VIEW_TYPE_LOCAL_TEXT = 2
    const val VIEW_TYPE_REMOTE_TEXT = 3
    const val VIEW_TYPE_SYS_MSG = 4
  }
  /**
   * Backing list for the adapter; updateData replaces it wholesale, and the selection methods
   * change flags on its text messages in place.
   */
  private val data: ArrayList<FcrChatItemData> = ArrayList()

  /**
   * Messages currently ticked in multi-select mode; its size is compared with MAX_COPY_MSG both
   * when adding and when dimming checkboxes, and the list itself is passed to the listener.
   */
  private var selectItems :ArrayList<FcrChatItemData> = ArrayList()
  fun setOnUpdateSelectItemsState(onUpdateSelectItemClickListener: OnUpdateSelectItemClickListener) {
    listener = onUpdateSelectItemClickListener
  }

  override fun getItemViewType(position: Int): Int {
    // The when has no else branch, so every item must be one of these four types; text messages
    // are further split by isLocal into the local layout or the remote layout.
    return when (data[position]) {
      is FcrChatNoData -> VIEW_TYPE_NO_DATA
      is FcrChatNetworkError -> VIEW_TYPE_NETWORK_ERROR
      is FcrChatSysMessage -> VIEW_TYPE_SYS_MSG
      is FcrChatTextMessage -> {
        val message = data[position] as FcrChatTextMessage
        if (message.isLocal) {
          VIEW_TYPE_LOCAL_TEXT
        } else {
          VIEW_TYPE_REMOTE_TEXT
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = when (viewType) {
      VIEW_TYPE_NO_DATA -> FcrChatMsgItemNoDataBinding.inflate(inflater, parent, false)
      VIEW_TYPE_NETWORK_ERROR -> FcrChatMsgItemNetworkErrorBinding.inflate(
        inflater,
        parent,
        false
      )

      VIEW_TYPE_LOCAL_TEXT -> FcrChatMsgItemTextLocalBinding.inflate(inflater, parent, false)
      VIEW_TYPE_REMOTE_TEXT -> FcrChatMsgItemTextRemoteBinding.inflate(inflater, parent, false)
      VIEW_TYPE_SYS_MSG -> FcrChatMsgItemSysMsgBinding.inflate(inflater, parent, false)
      else -> throw IllegalArgumentException("Unsupported view type")
    }
    // All layouts share one holder class; onBindViewHolder later binds holder.itemView with the
    // binding class that matches the item, which works only because the view type chose that same
    // layout here.
    return FcrChatMsgViewHolder(binding)
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    LogX.i(TAG, "onBindViewHolder: ${data[position]}")
    val itemData = data[position]
    when (itemData) {
      is FcrChatSysMessage -> {
        // bind() attaches to the already inflated view instead of inflating again, so it must pair
        // with the layout chosen for VIEW_TYPE_SYS_MSG.
        val binding = FcrChatMsgItemSysMsgBinding.bind(holder.itemView)
        binding.tvTips.text = itemData.content
      }

      is FcrChatNoData, is FcrChatNetworkError -> {
        // do nothing
      }

      is FcrChatTextMessage -> {
        if (itemData.isLocal) {
          val binding = FcrChatMsgItemTextLocalBinding.bind(holder.itemView)
          // For private messages the sender label becomes the fmt_chat_to_you string instead of
          // fromName; the host and co-host badges are set only in the non-private branch.
          var from = itemData.fromName
          if (itemData.isPrivate) {
            from = holder.itemView.context.getString(R.string.fmt_chat_to_you)
          } else {
            // 工作人员还是嘉宾
            binding.cvHostRight.isVisible = itemData.fromHost
            binding.cvCoHostRight.isVisible = itemData.fromCoHost
          }
          // 处理只有消息的情况
          binding.llChatInfo.isVisible = !itemData.isMessageOnly
          binding.tvChatToLabel.isVisible = itemData.isPrivate
          binding.tvIsPrivate.isVisible = itemData.isPrivate
          binding.tvChatToLabel.isVisible = itemData.isPrivate
          // The text colour below is still derived from fromName, not from the displayed label;
          // generateAvatarColor must return a string that Color.parseColor accepts, or parseColor
          // throws IllegalArgumentException.
          binding.tvChatFrom.text = from
          // 颜色
          binding.tvChatFrom.setTextColor(
            Color.parseColor(
              itemData.fromName.generateAvatarColor(
                binding.tvChatFrom.resources
              )
            )
          )
          // With no recipient, to is null and the TextView gets null text, which shows as empty;
          // the view is hidden anyway unless isPrivate is true.
          binding.tvChatTo.text = itemData.to?.userName
          binding.tvChatTo.isVisible = itemData.isPrivate
          binding.tvChatTime.text = itemData.timestamp
          binding.tvChatTime.isVisible = !itemData.isMessageOnly
          binding.tvChatMessage.text = itemData.content
          // checkbox
          binding.cbCharSlect.isChecked = itemData.select
          // 根据是否可选
          updateCheckboxState(itemData, binding.cbCharSlect)

          // 长按回调
          binding.tvChatMessage.setOnLongClickListener {
            // Highlights the pressed bubble with the long-press drawable, then offers two popup
            // entries, copy and multi-select, in that order; the listener's showPopWindow result
            // becomes the long-click return value, which decides whether the event is consumed.
            binding.tvChatMessage.background = holder.itemView.context
              .getDrawable(R.drawable.fcr_chat_item_bg_right_long)
            // 此处添加长按功能.
            val dataList = arrayListOf<FcrChatPopDialog.ItemData>()
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_mobile_duplicate),
                holder.itemView.context.getString(R.string.fmt_meetingInfo_window_info_meetingID_copy)
              )
            )
            // 此处添加长按功能.
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_mobile_multicheck),
                holder.itemView.context.getString(R.string.fmt_screenshare_pop_more)
              )
            )
            // 显示 弹框
            (this.listener).showPopWindow(it, Gravity.START, itemData, dataList)
          }
        } else {
          // Remote messages also show an avatar, which is hidden together with the info row when
          // isMessageOnly is true.
          val binding = FcrChatMsgItemTextRemoteBinding.bind(holder.itemView)
          // 处理只有消息的情况
          binding.llChatInfo.isVisible = !itemData.isMessageOnly
          binding.fcrAvatar.isVisible = !itemData.isMessageOnly
          binding.fcrAvatar.setName(
            itemData.fromName
          )
          // 工作人员还是嘉宾
          binding.cvHostLeft.isVisible = itemData.fromHost
          binding.cvCoHostLeft.isVisible = itemData.fromCoHost
          // 私聊角标
          binding.tvChatToLabel.isVisible = itemData.isPrivate
          binding.tvChatFrom.text = itemData.fromName
          binding.tvChatFrom.setTextColor(
            Color.parseColor(
              itemData.fromName.generateAvatarColor(
                binding.tvChatFrom.resources
              )
            )
          )
          binding.tvChatToLabel.isVisible = itemData.isPrivate
          binding.tvChatTo.isVisible = itemData.isPrivate
          // 私聊提示着色
          if (itemData.isPrivate) {
            // A private message from someone else: the sender width is capped, then the recipient
            // text is built from the fmt_chat_private_to_me string in the brand colour, followed
            // by " (suffix)" in the secondary text colour.
            binding.tvChatFrom.maxWidth = holder.itemView.context.resources.getDimensionPixelOffset(
              R.dimen.dp_150
            )
            val fromMe =
              holder.itemView.context.getString(R.string.fmt_chat_private_to_me)
            val spannableString = SpannableStringBuilder(fromMe)
            val colorSpan = ForegroundColorSpan(
              holder.itemView.context.getColor(R.color.fcr_ui_scene_ramp_brand6)
            )
            val colorSpan2 = ForegroundColorSpan(
              holder.itemView.context.getColor(R.color.fcr_ui_scene_icontext2)
            )
            // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later at the span's end
            // does not pick up this colour.
            spannableString.setSpan(colorSpan, 0, fromMe.length, 0x21)
            val suffix =
              holder.itemView.context.getString(R.string.fmt_attendies_label_privatechat)
            spannableString.append(" ($suffix)")
            // The second span starts where fromMe ends. For example, if fromMe has 5 chars and the
            // suffix has 3, the appended " (" + suffix + ")" adds 6 chars, and the span covers
            // indices 5 to 11.
            spannableString.setSpan(colorSpan2, fromMe.length, spannableString.length, 0x21)
            binding.tvChatTo.text = spannableString
          }
          binding.tvChatTime.text = itemData.timestamp
          binding.tvChatTime.isVisible = !itemData.isMessageOnly
          binding.tvChatMessage.text = itemData.content
          // 切图
          if (itemData.fromHost) {
            // Host messages use their own bubble drawable; the long-press handler below picks the
            // matching _long variant with the same fromHost test.
            binding.tvChatMessage.background = holder.itemView.context
              .getDrawable(R.drawable.fcr_chat_item_bg_left_host)
          } else {
            binding.tvChatMessage.background = holder.itemView.context
              .getDrawable(R.drawable.fcr_chat_item_bg_left)
          }
          // checkbox
          binding.cbChatRemoteSelect.isChecked = itemData.select
          // 根据是否可选
          updateCheckboxState(itemData, binding.cbChatRemoteSelect)

          // 消息长按回调
          binding.tvChatMessage.setOnLongClickListener {
            // Remote bubbles offer three entries: copy, multi-select, and private chat with the
            // sender.
            if (itemData.fromHost) {
              binding.tvChatMessage.background = holder.itemView.context
                .getDrawable(R.drawable.fcr_chat_item_bg_left_host_long)
            } else {
              binding.tvChatMessage.background = holder.itemView.context
                .getDrawable(R.drawable.fcr_chat_item_bg_left_long)
            }
            // 此处添加长按功能.
            val dataList = arrayListOf<FcrChatPopDialog.ItemData>()
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_mobile_duplicate),
                holder.itemView.context.getString(R.string.fmt_meetingInfo_window_info_meetingID_copy)
              )
            )
            // 此处添加长按功能.
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_mobile_multicheck),
                holder.itemView.context.getString(R.string.fmt_screenshare_pop_more)
              )
            )
            // 此处添加长按功能.
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_privatechat),
                holder.itemView.context.getString(R.string.fmt_chats_label_privatechat)
              )
            )
            // 显示 弹框
            (this.listener).showPopWindow(it, Gravity.START, itemData, dataList)
          }

          // 用户头像的长按回调
          binding.fcrAvatar.setOnLongClickListener {
            // Long-pressing the avatar offers only the private-chat entry, and the same itemData
            // goes to the listener.
            val dataList = arrayListOf<FcrChatPopDialog.ItemData>()
            // 此处添加长按功能.
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_privatechat),
                holder.itemView.context.getString(R.string.fmt_chats_label_privatechat)
              )
            )
            // 显示 弹框
            (this.listener).showPopWindow(it, Gravity.START, itemData, dataList)
          }

          // 用户信息的长按回调
          binding.llChatInfo.setOnLongClickListener {
            // Long-pressing the sender info row offers the same single private-chat entry as the
            // avatar.
            val dataList = arrayListOf<FcrChatPopDialog.ItemData>()
            // 此处添加长按功能.
            dataList.add(
              FcrChatPopDialog.ItemData(
                holder.itemView.context.getDrawable(R.mipmap.fcr_privatechat),
                holder.itemView.context.getString(R.string.fmt_chats_label_privatechat)
              )
            )
            // 显示 弹框
            (this.listener).showPopWindow(it, Gravity.START, itemData, dataList)
          }

        }
      }
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  fun updateData(newData: List<FcrChatItemData>) {
    // The diff is computed against a copy of the old list, because data is cleared and refilled
    // before the result is dispatched; dispatching after the swap makes the adapter already hold
    // the new contents when RecyclerView rebinds the changed positions.
    val diffCallback = FcrChatMsgDiffCallback(ArrayList(data), newData)
    val diffResult = DiffUtil.calculateDiff(diffCallback)
    data.clear()
    data.addAll(newData)
    diffResult.dispatchUpdatesTo(this)
  }

  /**
   * Leaves multi-select mode: every text message loses both its selectable and its selected flag,
   * the shared selection list is emptied, and every row is redrawn.
   */
  fun cancelMoreSelection() {
    for (itemData in data) {
      if (itemData is FcrChatTextMessage) {
        // 在这里处理每个元素
        itemData.arrowSelect = false
        itemData.select = false
      }
    }
    // 清空所有的勾选状态
    selectItems.clear()
    notifyDataSetChanged()
  }

  /**
   * Turns multi-select mode on or off. Every text message gets arrowSelect; the one whose id
   * matches itemData also gets select set to the same value, and the passed itemData is added to
   * selectItems. For example, entering the mode from a long-pressed message with id 7 makes all
   * checkboxes visible and pre-ticks message 7.
   */
  fun updateSelectMoreState(arrowSelect: Boolean, itemData: FcrChatItemData) {
    // 更新是否可选
    for (data in data) {
      if (data is FcrChatTextMessage) {
        data.apply {
          // 更新是否可选
          this.arrowSelect = arrowSelect
          if (itemData is FcrChatTextMessage && this.id == itemData.id) {
            this.select = arrowSelect
            selectItems.add(itemData)
          }
        }
      }
    }
    notifyDataSetChanged()
  }

  /**
   * Selecting takes effect only while fewer than MAX_COPY_MSG items are selected; at the cap the
   * request is ignored, but the listener still receives the unchanged list. Deselecting removes
   * the item using equals. Non-text items skip the listener but still trigger a full redraw.
   */
  fun updateSelectItems(selectState: Boolean, itemData: FcrChatItemData) {
    if (itemData is FcrChatTextMessage) {
      if (selectState) {
        if (selectItems.size < FcrChatMsgSendComponent.MAX_COPY_MSG) {
          itemData.select = true
          selectItems.add(itemData)
        }
      } else {
        itemData.select = false
        selectItems.remove(itemData)
      }
      (this.listener).updateSelectItems(this.selectItems)
    }
    notifyDataSetChanged()
  }

  /**
   * Runs on every bind of a text message. Checkboxes show only in multi-select mode. Once
   * selectItems reaches MAX_COPY_MSG, unticked boxes are dimmed to 0.3 alpha, while ticked ones
   * stay fully opaque so they can still be cleared.
   */
  private fun updateCheckboxState(itemData: FcrChatItemData, checkbox: FcrUICheckBox) {
    if (itemData is FcrChatTextMessage) {
      if (itemData.arrowSelect) {
        checkbox.isVisible = true
        checkbox.isChecked = itemData.select
        // 判断是否达到勾选上限
        if (selectItems.size >= FcrChatMsgSendComponent.MAX_COPY_MSG && !itemData.select) {
          checkbox.alpha = 0.3f
        } else {
          checkbox.alpha = 1f
        }
      } else {
        checkbox.isVisible = false
        checkbox.isChecked = false
      }
      // The click listener is set again on every bind. It reads itemData.select at tap time, so it
      // follows the item currently bound to this recycled view.
      checkbox.setOnClickListener {
        if (itemData.select) {
          updateSelectItems(false, itemData)
        } else {
          updateSelectItems(true, itemData)
          if (this.selectItems.size >= FcrChatMsgSendComponent.MAX_COPY_MSG) {
            checkbox.isChecked = false
          }
        }
      }
    }
  }

  // 长按弹框与多选状态的回调
  interface OnUpdateSelectItemClickListener {
    /**
     * Receives the adapter's own selectItems list after each checkbox change made through
     * updateSelectItems.
     */
    fun updateSelectItems(items: List<FcrChatItemData>)

    /**
     * Called from each long-press handler; the Boolean it returns is used as the long-click
     * result.
     */
    fun showPopWindow(
      view: View,
      gravity: Int,
      itemData: FcrChatTextMessage,
      items: List<FcrChatPopDialog.ItemData>
    ): Boolean
  }
}
