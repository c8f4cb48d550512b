/*
 * Lays out one equal-width tab per language in a row and tracks which tab is highlighted.
 * notifyDataSetChanged rebuilds every tab view and highlights position. A tab click only reports
 * its index to the listener; the highlight moves only when the owner calls select, which keeps
 * curIndex and mFcrLanguageTabItemViews in step with the children.
 */
package cn.jalvilia.interpreter.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jalvilia.ui.R

class FcrLanguageTabLayout : LinearLayout {

    interface OnFcrLanguageTabLayoutListener{
        fun onItemClick(index: Int)
    }

    data class FcrLanguageTab(
        val icon: Int,
        val label:String
    )

    private var listener: OnFcrLanguageTabLayoutListener? = null
    private val mFcrLanguageTabItemViews = arrayListOf<FcrLanguageTabItemView>()
    /**
     * -1 means nothing is highlighted, so no tab click is ignored.
     */
    private var curIndex: Int = -1

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)

    class FcrLanguageTabItemView : LinearLayout {

        private lateinit var mTitleLabel : TextView
        private lateinit var mIconImg : ImageView

        constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
            LayoutInflater.from(context).inflate(R.layout.fcr_language_tab_item_layout, this)
            // The !! makes inflation fail at once if the item layout lacks tv_title or iv_icon.
            mTitleLabel = findViewById<TextView>(R.id.tv_title)!!
            mIconImg = findViewById<ImageView>(R.id.iv_icon)!!
        }

        fun notifyDataSetChanged(tab: FcrLanguageTab) {
            mTitleLabel.text = tab.label
            mIconImg.setImageResource(tab.icon)
        }

        fun select(){
            mTitleLabel.setTextColor(context.getColor(R.color.fcr_ui_scene_white10))
            setBackgroundResource(R.drawable.fcr_change_language_title_tab_indicator)
        }

        fun unSelect(){
            mTitleLabel.setTextColor(context.getColor(R.color.fcr_ui_scene_black10))
            setBackgroundColor(context.getColor(R.color.transparent))
        }
    }

    fun notifyDataSetChanged(list: List<FcrLanguageTab>, position: Int){
        removeAllViews()
        // A position outside the list leaves every tab unselected, while curIndex still holds that
        // position.
        curIndex = position
        mFcrLanguageTabItemViews.clear()
        list.forEachIndexed { index, item ->
            FcrLanguageTabItemView(context, null).apply {
                setOnClickListener {
                    // A click on the current tab is ignored. Neither curIndex nor the highlight
                    // changes here; only select() changes them.
                    if (curIndex == index) return@setOnClickListener
                    listener?.onItemClick(index)
                }
                if (index == position){
                    select()
                }else{
                    unSelect()
                }
                notifyDataSetChanged(item)
                mFcrLanguageTabItemViews.add(this)
            }.also {
                // Zero width with weight 1 splits the row evenly, so three tabs in 300 px get 100
                // px each.
                val input = LayoutParams( 0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                }
                addView(it, input)
            }
        }
    }

    fun setOnFcrLanguageTabLayoutListener(listener: OnFcrLanguageTabLayoutListener){
        this.listener = listener
    }

    /**
     * Highlights position and unselects the rest. From then on, taps on that tab are dropped by
     * the check in its click listener. An out-of-range value unselects every tab.
     */
    fun select(position: Int){
        curIndex = position
        mFcrLanguageTabItemViews.forEachIndexed { i, item->
            if (position == i){
                item.select()
            }else{
                item.unSelect()
            }
        }
    }
}
