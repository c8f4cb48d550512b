/*
 * Shows a language picker in a RecyclerView with one row layout. Each ItemData carries display
 * text, selected and disabled flags, and its FcrLanguage. onBindViewHolder colours any
 * parenthesised part of the text in a secondary colour, then applies selected, disabled or normal
 * styling. Clicks reach the listener only for rows that are not disabled. The adapter keeps no
 * selection logic: callers change the flags and call updateData to redraw.
 */
package cn.jalvilia.interpreter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrInterpreterItemSelectLauguageBinding

import io.agora.agoracore.core2.bean.FcrLanguage

class FcrSelectLanguageAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(position: Int, itemView: View)
    }

    private var mListener: OnItemClickListener? = null

    val data = arrayListOf<ItemData>()

    /**
     * The fields are var, so callers may toggle flags in place, but they must then notify the
     * adapter to redraw.
     */
    data class ItemData(
        var language: String, // 语言
        var isSelected: Boolean = false, // 是否已经选中
        var isDisable: Boolean = false, // 是否禁用
        var fcrLanguage: FcrLanguage
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return FcrSelectLanguageViewHolder(
            FcrInterpreterItemSelectLauguageBinding.inflate(
                layoutInflater, parent, false
            )
        )

    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = FcrInterpreterItemSelectLauguageBinding.bind(holder.itemView)
        val datas = data[position]
        // 括号内的部分使用次要文字颜色
        val spannableString = SpannableString(datas.language)
        try {
            // For "English (US)", the start is indexOf("(") = 8 and the end is indexOf(")") + 1 =
            // 12, so the span covers "(US)".
            spannableString.setSpan(
                ForegroundColorSpan(
                    holder.itemView.context.getColor(R.color.fcr_ui_scene_icontext2)
                ),
                datas.language.indexOf("("), datas.language.indexOf(")") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) { // indexOf之后难以避免当中国语等语言时，未包含"()"字符发生异常。
            e.printStackTrace()
        }

        binding.tvItem.text = spannableString
        // Selected styling wins over disabled: a row that is both looks selected in blue, but its
        // clicks are still ignored.
        if (datas.isSelected) {
            binding.tvItem.isSelected = true
            binding.ivItem.isSelected = true
            binding.tvItem.setTextColor(
                holder.itemView.context.getColor(R.color.fcr_whiteboard_color_blue)
            )
        } else {
            if (datas.isDisable) {
                binding.tvItem.setTextColor(
                    holder.itemView.context.getColor(R.color.fcr_ui_scene_icontext3)
                )
            } else {
                binding.tvItem.setTextColor(
                    holder.itemView.context.getColor(R.color.fcr_ui_scene_icontext1)
                )
            }
            // Both selected states are cleared explicitly, because a recycled view may still carry
            // them from a selected row.
            binding.tvItem.isSelected = false
            binding.ivItem.isSelected = false
        }
        holder.itemView.setOnClickListener {
            // The lambda holds the ItemData object, so isDisable is read at click time, not at
            // bind time.
            if (mListener != null && !datas.isDisable) {
                mListener?.onItemClick(
                    position,
                    holder.itemView
                )
            }
        }

    }

    /**
     * Replaces the whole list and redraws every row, so flag changes made in place show up too.
     */
    fun updateData(languages: ArrayList<ItemData>) {
        data.clear()
        data.addAll(languages)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: OnItemClickListener) {
        mListener = listener
    }

    class FcrSelectLanguageViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)


}
