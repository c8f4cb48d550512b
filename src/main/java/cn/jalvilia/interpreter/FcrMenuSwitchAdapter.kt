/*
 * Shows room switch menu entries in a RecyclerView. FcrLanguageMenu items use the language layout
 * and every other item uses the normal layout. getItemViewType picks the type from the item's
 * class, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it,
 * preferring a language label over an icon. updateData replaces the whole list and redraws. Taps
 * go to the single listener set by setOnItemClick, with the position and view type.
 */
package cn.jalvilia.interpreter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.jalvilia.interpreter.entity.FcrBaseRoomSwitchMenu
import cn.jalvilia.interpreter.entity.FcrLanguageMenu
import cn.jalvilia.interpreter.entity.fetchIcon
import cn.jalvilia.ui.databinding.FcrInterpreterItemLauguageMenuBinding
import cn.jalvilia.ui.databinding.FcrInterpreterItemNormalMenuBinding

class FcrMenuSwitchAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * itemType is TYPE_NORMAL or TYPE_LANGUAGE, so the receiver knows which layout was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, itemView: View, itemType: Int)
    }

    private var mListener: OnItemClickListener? = null

    /**
     * Public and mutable; code that edits it directly, rather than through updateData, must call
     * the notify methods itself.
     */
    val data = arrayListOf<FcrBaseRoomSwitchMenu>()

    override fun getItemViewType(position: Int): Int {
        // For example, a list of [normal menu, language menu] yields the types [2, 1].
        if (data[position] is FcrLanguageMenu) {
            return TYPE_LANGUAGE
        }
        return TYPE_NORMAL
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_NORMAL) {
            return NormalViewHolder(
                FcrInterpreterItemNormalMenuBinding.inflate(
                    layoutInflater, parent,
                    false
                )
            )
        }
        return LanguageViewHolder(
            FcrInterpreterItemLauguageMenuBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )

    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            // bind re-wraps the existing item view, because the holders do not keep their binding.
            val binding = FcrInterpreterItemNormalMenuBinding.bind(holder.itemView)
            if (data[position].isOpen) {
                binding.ivItemNormalMenu.setImageResource(
                    data[position].type.fetchIcon()
                )
            } else {
                binding.ivItemNormalMenu.setImageResource(
                    data[position].type.fetchIcon()
                )
            }
        } else if (holder is LanguageViewHolder) {
            val binding = FcrInterpreterItemLauguageMenuBinding.bind(holder.itemView)
            // A non-empty label shows text and hides the icon. A null or empty label shows the
            // type's icon instead. Both visibilities are set on every bind because holders are
            // recycled between rows.
            if (data[position] is FcrLanguageMenu && !(data[position] as FcrLanguageMenu).label.isNullOrEmpty()) {
                binding.tvItemLanguageMenu.visibility = View.VISIBLE
                binding.tvItemLanguageMenu.text = (data[position] as FcrLanguageMenu).label
                binding.ivIconItemLanguageMunu.visibility = View.GONE
            } else {
                binding.tvItemLanguageMenu.visibility = View.GONE
                binding.ivIconItemLanguageMunu.setImageResource(
                    data[position].type.fetchIcon()
                )
                binding.ivIconItemLanguageMunu.visibility = View.VISIBLE
            }
        }
        // position is captured at bind time. The type comes from the holder class, which matches
        // what getItemViewType chose.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(
                position, holder.itemView,
                if (holder is NormalViewHolder) {
                    TYPE_NORMAL
                } else {
                    TYPE_LANGUAGE
                }
            )
        }

    }

    /**
     * The items are copied into the adapter's own list, so later changes to dataList itself do not
     * reach it.
     */
    fun updateData(dataList: ArrayList<FcrBaseRoomSwitchMenu>) {
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: OnItemClickListener) {
        mListener = listener
    }

    class LanguageViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NormalViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These values only need to be distinct; getItemViewType and the click callback both use
         * them.
         */
        const val TYPE_LANGUAGE = 1
        const val TYPE_NORMAL = 2
    }
}
