/*
 * Renders the toast list in a RecyclerView, with one of three layouts chosen by item subtype.
 * getItemViewType maps each subtype to a constant, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder re-binds the item view to set its text from getMessage. updateData
 * keeps a private copy of the list and uses DiffUtil so only changed rows are notified.
 */
package cn.jalvilia.ui.foundation.component.toast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.jalvilia.ui.foundation.databinding.FcrUiToastAlarmBinding
import cn.jalvilia.ui.foundation.databinding.FcrUiToastInfoBinding
import cn.jalvilia.ui.foundation.databinding.FcrUiToastNormalBinding

class FcrUIToastAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> () {
    companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_INFO = 1
        const val VIEW_TYPE_ALARM = 2
    }

    /**
     * The adapter keeps its own copy, so the incoming list, which can be the live list from
     * FcrUIToast, cannot change under it between notifications.
     */
    private val data = ArrayList<FcrUIToastItemData> ()

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, which compiles only because the item type's subtypes are
        // exhaustive.
        return when (data[position]) {
            is FcrUIToastItemData.FcrUIToastNormalData -> VIEW_TYPE_NORMAL
            is FcrUIToastItemData.FcrUIToastInfoData -> VIEW_TYPE_INFO
            is FcrUIToastItemData.FcrUIToastAlarmData -> VIEW_TYPE_ALARM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            VIEW_TYPE_NORMAL -> FcrUiToastNormalBinding.inflate(inflater, parent, false)
            VIEW_TYPE_INFO -> FcrUiToastInfoBinding.inflate(inflater, parent, false)
            VIEW_TYPE_ALARM -> FcrUiToastAlarmBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
        return FcrUIToastViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bind re-wraps the view inflated for this position's view type, so the layout always
        // matches the item's subtype.
        when (val item = data[position]) {
            is FcrUIToastItemData.FcrUIToastNormalData -> {
                FcrUiToastNormalBinding.bind(holder.itemView).fcrTvToast.setText(item.getMessage(holder.itemView.context)) }
            is FcrUIToastItemData.FcrUIToastInfoData -> {
                FcrUiToastInfoBinding.bind(holder.itemView).fcrTvToast.setText(item.getMessage(holder.itemView.context)) }
            is FcrUIToastItemData.FcrUIToastAlarmData ->  {
                FcrUiToastAlarmBinding.bind(holder.itemView).fcrTvToast.setText(item.getMessage(holder.itemView.context)) }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(newData: List<FcrUIToastItemData>) {
        // The old contents must be copied before clearing, because DiffUtil compares them against
        // newData after the swap.
        val oldData = ArrayList(data) // 复制旧列表
        data.clear()
        data.addAll(newData)

        // 计算差异
        val diffResult = DiffUtil.calculateDiff(FcrUIToastDiffCallback(oldData, newData))

        // 应用差异到 RecyclerView
        diffResult.dispatchUpdatesTo(this)
    }
}
