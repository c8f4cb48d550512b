/*
 * Holds an ordered list of notification beans and renders each as a RecyclerView row, choosing a
 * button layout or a text layout from the bean's notifyType. addNewNotify keeps one bean per type
 * and puts the newest at position 0. Close clicks, first-button clicks and second-button type-wide
 * removals all edit the list and call notifyDataSetChanged, which the hosting layout observes. The
 * isOpen flag and the listener from setOnExceedMaxClick are set from outside. A row tap fires that
 * listener only when the list holds at least config.maxItemCount beans and isOpen is false.
 */
package cn.jalvilia.ui.foundation.component.notify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiNotifyButtonItemBinding
import cn.jalvilia.ui.foundation.databinding.FcrUiNotifyTextItemBinding

class FcrUiNotifyAdapter(private val context : Context, private val config: FcrCardLayoutConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mirrors the host layout's expanded state; while true, row taps never fire the exceed-max
     * listener.
     */
    var isOpen = false

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    companion object {
        const val BURRONITEM = 1
        const val TEXTITEM = 2
    }

    /**
     * Newest first, with at most one bean per notifyType as long as beans enter only through
     * addNewNotify.
     */
    private var dataList = mutableListOf<FcrUINotifyBean>()

    /**
     * Shared by the close buttons and the first action button; removes the bean by equality and
     * redraws the whole list.
     */
    private val closeClickListener = { bean: FcrUINotifyBean ->
        dataList.remove(bean)
        notifyDataSetChanged()
    }

    private var onExceedMaxClickListener: (() -> Unit)? = null

    private var max: Int = 0

    /**
     * CLOUD_RECORD_NOTIFY gives a text row, the waiting-room and interpreter types give a button
     * row, and any other notifyType throws, so every bean must carry one of the three constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when(dataList[position].notifyType){
            CLOUD_RECORD_NOTIFY -> TEXTITEM
            WAITING_ROOM_MEMBER_CHANGE_NOTIFY, INTERPRETER_NOTIFY -> BURRONITEM
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BURRONITEM -> {
                val binding = FcrUiNotifyButtonItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                ButtonHolder(binding)
            }
            TEXTITEM -> {
                val binding =
                    FcrUiNotifyTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
                TextHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        if (holder is ButtonHolder) {
            holder.binding.apply {
                // avatarColor is a color resource id; when it is null, button rows fall back to
                // purple and text rows to green.
                cvNotifyAvatar.setCardBackgroundColor(context.resources.getColor(item.avatarColor ?: R.color.fcr_ui_scene_ramp_purple6))
                ivNotifyAvatar.setImageResource(item.icon)
                tvDialogTitle.text = item.title
                tvDialogContent.text = item.content
                // Each action button is shown, and gets a listener, only when its text is
                // non-empty.
                if (!item.btnFirstText.isNullOrEmpty()) {
                    btnFirst.visibility = View.VISIBLE
                    btnFirst.text = item.btnFirstText
                    btnFirst.setBackgroundResource(item.btnFirstStyle ?: R.drawable.fcr_notify_button)
                    btnFirst.setOnClickListener {
                        // The bean's own callback runs before the bean is removed, so the callback
                        // still finds it in the list.
                        item.btnFirstClickListener?.invoke()
                        closeClickListener.invoke(item)
                    }
                }
                if (!item.btnSecondText.isNullOrEmpty()) {
                    btnSecond.visibility = View.VISIBLE
                    btnSecond.text = item.btnSecondText
                    // When the style is null, the layout's default background stays.
                    if (item.btnSecondStyle != null) {
                        btnSecond.setBackgroundResource(item.btnSecondStyle!!)
                    }
                    btnSecond.setOnClickListener() {
                        item.btnSecondClickListener?.invoke()
                        // This removes every bean of the matching type, not just this row; for
                        // other types it only runs the callback and the row stays.
                        if (item.notifyType == WAITING_ROOM_MEMBER_CHANGE_NOTIFY) {
                            removeWaitingRoomNotify()
                        } else if (item.notifyType == INTERPRETER_NOTIFY) {
                            removeInterpreterNotify()
                        }
                    }
                }
                llNotifyClose.setOnClickListener() {
                    closeClickListener.invoke(item)
                }
                root.setOnClickListener() {
                    // Example: with maxItemCount 3 and three beans stacked while collapsed, a tap
                    // fires the listener, which the layout uses to expand; with two beans, or when
                    // already open, nothing happens.
                    if (dataList.size >= config.maxItemCount && !isOpen) {
                        onExceedMaxClickListener?.invoke()
                    }
                }
            }

        } else if (holder is TextHolder) {
            // Text rows have no action buttons, only close and the same tap rule as button rows.
            holder.binding.apply {
                cvNotifyAvatar.setCardBackgroundColor(context.resources.getColor(item.avatarColor ?: R.color.fcr_ui_scene_ramp_green6))
                ivNotifyAvatar.setImageResource(item.icon)
                tvDialogTitle.text = item.title
                tvDialogContent.text = item.content
                llNotifyClose.setOnClickListener(){
                    closeClickListener.invoke(item)
                }
                root.setOnClickListener(){
                    if(dataList.size >= config.maxItemCount && !isOpen){
                        onExceedMaxClickListener?.invoke()
                    }
                }
            }
        }
    }

    fun removeWaitingRoomNotify(){
        dataList.removeIf { it.notifyType == WAITING_ROOM_MEMBER_CHANGE_NOTIFY }
        notifyDataSetChanged()
    }

    fun removeInterpreterNotify(){
        dataList.removeIf { it.notifyType == INTERPRETER_NOTIFY }
        notifyDataSetChanged()
    }

    /**
     * Example: list [interpreter, waitingRoom] plus a new waitingRoom bean drops the old one, then
     * inserts at index 0, giving [new waitingRoom, interpreter].
     */
    fun addNewNotify(bean: FcrUINotifyBean){
        dataList.removeIf { it.notifyType == bean.notifyType }
        dataList.add(0, bean)
        notifyDataSetChanged()
    }

    fun getConfig(): FcrCardLayoutConfig = config

    fun getContext(): Context = context

    /**
     * Replaces any earlier listener; the row tap checks read config.maxItemCount, not the stored
     * max.
     */
    fun setOnExceedMaxClick(max: Int, listener: () -> Unit) {
        this.max = max
        onExceedMaxClickListener = listener
    }

    class ButtonHolder(val binding: FcrUiNotifyButtonItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TextHolder(val binding: FcrUiNotifyTextItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * True while any waiting-room bean is still listed.
     */
    fun haveWaitingRoomNotify(): Boolean{
        return dataList.any { it.notifyType == WAITING_ROOM_MEMBER_CHANGE_NOTIFY }
    }

}
