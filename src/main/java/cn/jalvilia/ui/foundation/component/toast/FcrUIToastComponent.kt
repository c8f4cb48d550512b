/*
 * A ConstraintLayout that hosts the toast list. It inflates its layout into itself, gives the list
 * a vertical layout manager with animations off, and sets its top margin from a portrait or
 * landscape dimension, reapplied on each configuration change. bindToast ties it to FcrUIToast's
 * LiveData for a lifecycle, and every posted list is passed through to the adapter.
 */
package cn.jalvilia.ui.foundation.component.toast

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiToastComponentBinding

class FcrUIToastComponent : ConstraintLayout  {
    private var binding: FcrUiToastComponentBinding? = null
    private val adapter = FcrUIToastAdapter ()

    /**
     * Both shorter constructors delegate to the three-argument one, so setup runs once whichever
     * is used.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = FcrUiToastComponentBinding.inflate(LayoutInflater.from(context), this, true)

        // Must run after inflation, because it reads and updates the list's layout params from
        // binding.
        adjustLayoutMargin(context.resources.configuration)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.fcrRvToast?.layoutManager = layoutManager
        // With animations off, quick successive changes such as an eviction followed by an
        // insertion are applied at once.
        binding?.fcrRvToast?.itemAnimator = null // 不执行任何动画
        binding?.fcrRvToast?.adapter = adapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustLayoutMargin(newConfig)
    }

    private fun adjustLayoutMargin(newConfig: Configuration?) {
        val layoutParams = binding?.fcrRvToast?.layoutParams as? ConstraintLayout.LayoutParams
        // Any orientation other than portrait uses the landscape dimension; getDimension returns
        // pixels as a float that toInt truncates, so 24.75 becomes 24.
        val topMargin = if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            context.resources.getDimension(R.dimen.fcr_ui_toast_portrait_top_space)
        } else {
            context.resources.getDimension(R.dimen.fcr_ui_toast_landscape_top_space)
        }.toInt()

        layoutParams?.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        // Setting the params again makes the view request a layout with the new margin.
        binding?.fcrRvToast?.layoutParams = layoutParams
    }

    private fun updateData(messages: List<FcrUIToastItemData>) {
        adapter.updateData(messages)
    }


    fun bindToast(lifecycle: LifecycleOwner, fcrUIToast: FcrUIToast) {
        // The observer receives updates only while the lifecycle is at least started and is
        // removed when it is destroyed; calling bindToast twice adds a second observer.
        fcrUIToast.notificationMessages.observe(lifecycle) {
            updateData(it)
        }
    }
}
