/*
 * Shows floating chat messages in a RecyclerView, choosing a compact toast row or a fuller
 * notification row from each message's type. updateData replaces the held list and lets DiffUtil
 * post the row changes. getItemViewType, onCreateViewHolder and onBindViewHolder then read that
 * same list by position. Rows for private messages mark the private part: toasts color a label
 * inside one text line, and notifications show extra label views. Clicks on any row go to
 * onItemClickListener.
 */
package cn.jalvilia.chat.component.floating

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChatFloatingMsgItemNotificationBinding
import cn.jalvilia.ui.databinding.FcrChatFloatingMsgItemToastBinding
import io.agora.agoracore.core2.bean.FcrRoomType

class FcrChatFloatingMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Longest name kept in a toast row before it is cut; both the sender and the recipient
         * names are trimmed to this length.
         */
        const val USER_NAME_MAX_LENGTH = 10
        /**
         * Row kinds returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val VIEW_TYPE_TOAST = 0
        const val VIEW_TYPE_NOTIFICATION = 1
    }

    /**
     * Current messages in display order; only updateData changes it, and every position-based
     * method reads it.
     */
    private val data = mutableListOf<FcrChatFloatingMsg>()
    /**
     * Receives the clicked row's root view; it is read at click time, so it can be set or replaced
     * after rows exist.
     */
    var onItemClickListener: ((View) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The when is an expression over the enum with no else, so a new message type will not
        // compile here until it is mapped.
        return when (data[position].type) {
            FcrChatFloatingMsgType.TOAST -> VIEW_TYPE_TOAST
            FcrChatFloatingMsgType.NOTIFICATION -> VIEW_TYPE_NOTIFICATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the two constants throws, so getItemViewType must only return
        // those two.
        return when (viewType) {
            VIEW_TYPE_TOAST -> {
                val binding = FcrChatFloatingMsgItemToastBinding.inflate(inflater, parent, false)
                binding.root.setOnClickListener { view ->
                    onItemClickListener?.invoke(view)
                }
                FcrChatFloatingMsgToastViewHolder(binding)
            }
            VIEW_TYPE_NOTIFICATION -> {
                val binding = FcrChatFloatingMsgItemNotificationBinding.inflate(inflater, parent, false)
                binding.root.setOnClickListener { view ->
                    onItemClickListener?.invoke(view)
                }
                FcrChatFloatingMsgNotificationViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = data[position]

        when (holder) {
            is FcrChatFloatingMsgToastViewHolder -> {
                // Views are looked up again from itemView on each bind rather than kept from
                // creation.
                val binding = FcrChatFloatingMsgItemToastBinding.bind(holder.itemView)
                binding.fcrAvatar.setName(msg.name)
                // hide chat icon
                binding.ivChatIcon.visibility = View.GONE

                // Example: an 11-character name such as Christopher becomes Christophe followed by
                // a space and three dots; names of 10 or fewer characters are kept as they are.
                var name = msg.name
                if (name.length > 10) {
                    name = name.substring(0, USER_NAME_MAX_LENGTH) + " ..."
                }

                // Private messages with no recipient fall through to the plain "name : text" line.
                if (msg.isPrivate && msg.to != null) {
                    // private message: the private label is highlighted in the text

                    val privateLabel = if (msg.roomType == FcrRoomType.WAITING_ROOM) {
                        "(${holder.itemView.context.getString(R.string.fmt_waitingroom_mainwindow_popup_label_waitingroom)}-${
                            holder.itemView.context.getString(R.string.fmt_chats_label_privatechat)}" +
                                ")"
                    } else {
                        "(${holder.itemView.context.getString(R.string.fmt_chats_label_privatechat)})"
                    }

                    // Sent to me: the text is the sender, the sending-to text, the private-to-me
                    // text, then the label. Otherwise the recipient name is trimmed to 10
                    // characters, with no space before the dots, and put into the private-to-user
                    // format.
                    val chatContent = if (msg.isPrivateToMe) {
                        "$name ${holder.itemView.context.getString(R.string.fmt_chat_sending_to)} ${holder.itemView.context.getString(R.string.fmt_chat_private_to_me)} $privateLabel: ${msg.text}"
                    } else {
                        val maxLength = USER_NAME_MAX_LENGTH
                        var userName = msg.to.userName
                        if (userName.length > maxLength) {
                            userName = userName.substring(0, maxLength) + "..."
                        }
                        "${holder.itemView.context.getString(R.string.fmt_chat_to_you)} ${String.format(holder.itemView.context.getString(R.string.fmt_chat_private_to_user), userName)} $privateLabel: ${msg.text}"
                    }
                    val highlight = ContextCompat.getColor(holder.itemView.context, R.color.fcr_ui_scene_ramp_yellow7)
                    val content = chatContent as CharSequence

                    // The label is always part of chatContent, so start is never -1; only its
                    // first occurrence is colored.
                    val start = content.indexOf(privateLabel)
                    val end = start + privateLabel.length
                    val spannableString = SpannableString(chatContent)
                    spannableString.setSpan(ForegroundColorSpan(highlight), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    binding.tvChatMessage.text = spannableString

                } else {
                    val chatContent = "$name : ${msg.text}"
                    binding.tvChatMessage.text = chatContent
                }
            }

            is FcrChatFloatingMsgNotificationViewHolder -> {
                val binding = FcrChatFloatingMsgItemNotificationBinding.bind(holder.itemView)
                binding.fcrAvatar.setName(msg.name)
                binding.tvChatName.text = msg.name
                // Both private label views are shown or hidden together, following isPrivate.
                binding.tvPrivateTo.visibility = if (msg.isPrivate) View.VISIBLE else View.GONE
                binding.tvIsPrivate.visibility = if (msg.isPrivate) View.VISIBLE else View.GONE

                if (msg.isPrivate && msg.to != null) {
                    // Caps the name view at the dp_150 dimension, and only on private rows.
                    binding.tvChatName.maxWidth = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_150)
                    if (msg.isPrivateToMe) {
                        val chatContent = "${holder.itemView.context.getString(R.string.fmt_chat_sending_to)} ${holder.itemView.context.getString(R.string.fmt_chat_private_to_me)}"
                        binding.tvPrivateTo.text = chatContent
                    } else {
                        // For messages sent to someone else, the name view is overwritten with the
                        // to-you text. The recipient name fills tvPrivateTo in full, since this
                        // row type does not trim it.
                        binding.tvChatName.text = holder.itemView.context.getString(R.string.fmt_chat_to_you)
                        binding.tvPrivateTo.text =
                            String.format(holder.itemView.context.getString(R.string.fmt_chat_private_to_user), msg.to.userName)
                    }
                }

                // The message text is shown whole, with no name prefix, unlike toast rows.
                binding.tvChatMessage.text = msg.text
            }
        }
    }

    override fun getItemCount() = data.size

    /**
     * Callers pass the full new list. DiffUtil compares it with a snapshot of the old contents and
     * posts inserts, removals, moves and changes instead of a full refresh.
     */
    fun updateData(newData: List<FcrChatFloatingMsg>) {
        // The copy is needed because data is cleared next; without it the diff would compare the
        // new list with itself.
        val oldData = ArrayList(data)
        data.clear()
        // data is filled before dispatch because the posted notifications make RecyclerView read
        // data by position.
        data.addAll(newData)
        // The diff runs on the calling thread, so its cost grows with list size on every update.
        val diffResult = DiffUtil.calculateDiff(
            FcrChatFloatingMsgDiffCallback(oldData, newData)
        )
        diffResult.dispatchUpdatesTo(this)
    }
}
