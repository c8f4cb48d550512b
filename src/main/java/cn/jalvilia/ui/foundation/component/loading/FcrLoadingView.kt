/*
 * A loading view that inflates itself: init inflates its layout straight into this FrameLayout and
 * sets the image once. No binding is kept, so this class never changes the children after
 * construction.
 */
package cn.jalvilia.ui.foundation.component.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrLoadingViewBinding

/**
 * Loading indicator: the loading image above the R.string.fcr_loading_text line.
 */
class FcrLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // attachToParent true adds the inflated layout as children of this view.
        val binding = FcrLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Set as a plain drawable: the image is a still picture, not an animated GIF.
        binding.agoraLoadingImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.fcr_ui_loading))
    }
}
