/*
 * A FrameLayout that hosts the notification RecyclerView and switches it between a collapsed card
 * stack and an expanded vertical list. init has to run first: until then there is no adapter, so
 * addNewNotify only makes the view visible. init also wires the expand path (a tap on a full
 * collapsed stack) and the collapse path (cvBtn), sizes the list, and hides the view once the
 * adapter holds no items. The open state is kept both here and in the adapter. Each switch
 * reapplies the layout manager, the background and the button visibility, and onMeasure caps
 * ll_notify's height at mMaxHeight.
 */
package cn.jalvilia.ui.foundation.component.notify

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiNotifyLayoutBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrUiNotifyLayout(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    private val binding: FcrUiNotifyLayoutBinding =
        FcrUiNotifyLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var isOpen = false

    private var config: FcrCardLayoutConfig? = null

    var adapter: FcrUiNotifyAdapter? = null

    var controller: FcrUINotifyController? = null

    var mMaxHeight = 0f

    /**
     * Order matters: config must be set before initLayoutManager dereferences it with !!, and the
     * adapter must exist before the listener and the observer are attached.
     */
    fun init(config: FcrCardLayoutConfig, controller: FcrUINotifyController) {
        this.config = config
        this.adapter = FcrUiNotifyAdapter(context, config)
        binding.rv.adapter = adapter
        initLayoutManager()
        // isOpen starts false, so the collapse button begins hidden.
        showButton()

        binding.cvBtn.setOnClickListener() {
            openList(false)
        }

        adapter?.setOnExceedMaxClick(config.maxItemCount) {
            openList(true)
        }

        initNotify()

        // Only onChanged is handled, which matches the adapter's notifyDataSetChanged calls; when
        // the last bean goes, the view hides and collapses, so the next notification starts as a
        // stack.
        this.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (adapter?.itemCount == 0) {
                    visibility = View.GONE
                    openList(false)
                }
            }
        })

        this.controller = controller
    }

    /**
     * Expanded uses a plain vertical list with a background and the vNotifyBg view; collapsed uses
     * FcrCardLayoutManager built from config on a transparent background.
     */
    private fun initLayoutManager() {
        if (isOpen) {
            binding.rv.layoutManager = LinearLayoutManager(context)
            binding.llNotify.setBackgroundResource(R.drawable.fcr_ui_notify_layout_bg)
            binding.vNotifyBg.visibility = View.VISIBLE
        } else {
            binding.rv.layoutManager =  FcrCardLayoutManager(config!!)
            binding.llNotify.setBackgroundResource(R.color.fcr_ui_input_transparent)
            binding.vNotifyBg.visibility = View.GONE
        }
    }

    /**
     * Keeps the adapter's flag in step so row taps stop or resume triggering expansion.
     */
    private fun openList(isOpen: Boolean) {
        this.isOpen = isOpen
        adapter?.isOpen = isOpen
        initLayoutManager()
        showButton()
    }

    fun addNewNotify(bean: FcrUINotifyBean) {
        adapter?.addNewNotify(bean)
        // The view is made visible even when init has not run and the adapter is null.
        visibility = View.VISIBLE
    }

    private fun showButton() {
        // cvBtn is the collapse control, visible only while expanded.
        if (isOpen) {
            binding.cvBtn.visibility = VISIBLE
        } else {
            binding.cvBtn.visibility = GONE
        }
    }

    /**
     * Example: portrait at 2400 px tall gives mMaxHeight 1200 with full width; landscape at 1080 ×
     * 2400 gives 1080/3*2 = 720 (integer division first) and a list width of 1200.
     */
    fun initNotify() {
        val displayMetrics = resources.displayMetrics
        val layoutParams = binding.rv.layoutParams
        if (FcrDeviceUtils.isPortrait(context)) {
            mMaxHeight = (displayMetrics.heightPixels / 2).toFloat()
            layoutParams.width = LayoutParams.MATCH_PARENT
            binding.rv.layoutParams = layoutParams
        } else {
            mMaxHeight = (displayMetrics.heightPixels / 3 * 2).toFloat()
            layoutParams.width = resources.displayMetrics.widthPixels / 2
            binding.rv.layoutParams = layoutParams
        }
        binding.rv.requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 测量自定义布局中的LinearLayout
        val linearLayout = findViewById<LinearLayout>(R.id.ll_notify)
        // Re-measures ll_notify after super with an AT_MOST spec so its height stays within
        // mMaxHeight; before initNotify runs, mMaxHeight is 0 and so is the cap.
        linearLayout?.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), MeasureSpec.AT_MOST))
    }

}
