/*
 * Shows a popup menu of icon-and-text rows and, when a row is tapped, routes it to a CallBack
 * based on its text, then closes the popup. setView fills the row container, setCallBack registers
 * the listener, and showPopupWindow places the popup above the anchor view.
 */
package cn.jalvilia.chat.component

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.ChatPopItemViewBinding
import cn.jalvilia.ui.databinding.FcrChatPrivatePopwindowBinding

class FcrChatPopDialog(private val ctx: Context) :
    PopupWindow(ctx) {
    private var binding: FcrChatPrivatePopwindowBinding? = null
    private var callBack: CallBack? = null
    init {
        init(ctx)
    }

    private fun init(context: Context) {
        binding = FcrChatPrivatePopwindowBinding.inflate(LayoutInflater.from(context))
        contentView = binding?.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = android.R.style.Animation_Dialog
        isFocusable = true
    }

    /**
     * Opens as a drop-down with a negative y offset equal to the anchor height plus a margin, so
     * the popup sits above the anchor. The margin is dp_50 when there are several rows. With one
     * row, it is dp_58 for a LinearLayout anchor; any other anchor gets dp_60 and a dp_8 left
     * shift. Nothing happens while the popup is already showing.
     */
    fun showPopupWindow(parent: View) {
        if (!isShowing) {
            var height = 0
            var x=0
            binding?.let {
                if (it.llContentView.childCount > 1) {
                    height = ctx.resources.getDimensionPixelOffset(R.dimen.dp_50) + parent.measuredHeight
                } else {
                    if( parent is LinearLayout){
                        height = ctx.resources.getDimensionPixelOffset(R.dimen.dp_58) + parent.measuredHeight
                    }else{
                        height = ctx.resources.getDimensionPixelOffset(R.dimen.dp_60) + parent.measuredHeight
                        x = -ctx.resources.getDimensionPixelOffset(R.dimen.dp_8)
                    }
                }
            }

            showAsDropDown(parent, x, -height, Gravity.TOP)
        }
    }
    fun setView(items: List<ItemData>) {
        // Existing rows are cleared first, so each call replaces the menu instead of appending to
        // it.
        binding?.llContentView?.removeAllViews()
        for (itemData in items) {
            val itemBinding = ChatPopItemViewBinding.inflate(LayoutInflater.from(ctx))
            // A null icon or null text leaves that part of the row as the layout defines it.
            itemData.icon?.let {
                itemBinding.ivPopIcon.setImageDrawable(it)
            }

            itemData.text?.let {
                itemBinding.tvPopTxt.text = it
            }
            itemBinding.root.setOnClickListener {
                // Rows are matched by comparing their text with localized strings. A row whose
                // text matches none of them, including a null text, does nothing and leaves the
                // popup open.
                if (itemData.text == ctx.getString(R.string.fmt_attendies_label_privatechat)) {
                    callBack?.onChatPrivate()
                    dismiss()
                }else if (itemData.text == ctx.getString(R.string.fmt_meetingInfo_window_info_meetingID_copy)) {
                    callBack?.onCopy()
                    dismiss()
                }else if (itemData.text == ctx.getString(R.string.fmt_screenshare_pop_more)) {
                    callBack?.onCopyMore()
                    dismiss()
                }
            }
            binding?.llContentView?.addView(itemBinding.root)
        }
    }

    data class ItemData(var icon: Drawable? = null, var text: String? = null)
    interface CallBack {
        fun onChatPrivate()
        fun onCopy()

        fun onCopyMore()
    }
    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }
}
