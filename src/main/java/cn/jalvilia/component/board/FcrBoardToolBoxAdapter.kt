/*
 * Shows the whiteboard toolbox entries in a RecyclerView: each row gets its icon and selected
 * background, and Stroke rows also show a dot previewing the current stroke color and width.
 * setItems and setDrawConfig replace the adapter's state and then rebind every row. Row clicks go
 * by position to the single listener set through setItemClickListener.
 */
package cn.jalvilia.component.board

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.databinding.FcrBoardToolBoxItemBinding

internal class FcrBoardToolBoxAdapter(
    private var itemList: List<ToolBoxItem>
) : RecyclerView.Adapter<FcrBoardToolBoxAdapter.ViewHolder>() {

    /**
     * Only one listener is held, so a later call replaces the earlier one; while it is null,
     * clicks are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Stays null until setDrawConfig is called; until then, a recycled Stroke row keeps whatever
     * dot color and size its view last had.
     */
    private var drawConfig: FcrBoardUiDrawConfig? = null
    
    // 定义点击事件接口
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
    
    // ViewHolder类
    class ViewHolder(val binding: FcrBoardToolBoxItemBinding) : RecyclerView.ViewHolder(binding.root)
    
    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            FcrBoardToolBoxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    
    // 绑定数据到ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        
        val itemBinding = holder.binding
        // Only Stroke items show the stroke preview frame; every other type hides it, so a
        // recycled row never keeps a stale preview.
        if(item.type == FcrBoardToolBoxType.Stroke){
            itemBinding.ivIcon.setImageResource(item.iconResId)
            itemBinding.ivIcon.isVisible = true
            itemBinding.flStroke.isVisible = true
            drawConfig?.let {
                itemBinding.strokeDot.setDotColor(it.strokeColor)
                itemBinding.strokeDot.setDotSize(it.strokeWidth)
            }
        }else{
            itemBinding.ivIcon.setImageResource(item.iconResId)
            itemBinding.ivIcon.isVisible = true
            itemBinding.flStroke.isVisible = false
        }
        itemBinding.vBackground.isSelected = item.isSelected
        // The lambda keeps the position from bind time, which stays right because both update
        // methods rebind all rows.
        holder.binding.root.setOnClickListener {
            // 通知点击事件
            onItemClickListener?.onItemClick(position)
        }
        
    }
    
    // 更新数据
    fun setItems(itemList: List<ToolBoxItem>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }
    
    // 获取项数
    override fun getItemCount(): Int = itemList.size
    
    // 设置点击监听器
    fun setItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setDrawConfig(drawConfig: FcrBoardUiDrawConfig) {
        this.drawConfig = drawConfig
        // The full rebind redraws the stroke dot of every Stroke row with the new color and width.
        notifyDataSetChanged()
    }
}
