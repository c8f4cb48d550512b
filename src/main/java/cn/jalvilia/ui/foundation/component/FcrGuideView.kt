/*
 * Shows a rounded pill label that starts hidden and is switched on and off by show and hidden.
 * Constructors that receive an AttributeSet read the text and text size from the FcrGuideView
 * styleable, colour the label and its background, and hide the panel. The context-only constructor
 * skips that step, so the inflated layout's own settings stay in place. Visibility is applied to
 * the inner layoutFcrLoading panel, not to this FrameLayout.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrGuideViewBinding

class FcrGuideView : FrameLayout {

    private lateinit var binding: FcrGuideViewBinding
    /**
     * Radius in pixels, not dp, so the same value looks less rounded on denser screens.
     */
    private var cornerRadius = 100

    constructor(context: Context) : super(context) {
        binding = FcrGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = FcrGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        binding = FcrGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context, attr)
    }

    private fun initViews(context: Context, attr: AttributeSet) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attr, R.styleable.FcrGuideView)
        val text = typedArray.getString(R.styleable.FcrGuideView_text)
        // Falls back to 13sp when the attribute is absent. The result is then applied in px units.
        val textSize = typedArray.getDimension(
            R.styleable.FcrGuideView_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics)
        )
        // Recycled only after both values are read; the typed array must not be used after this.
        typedArray.recycle()
        binding.tvFcrValue.text = text
        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        binding.tvFcrValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        buildFcrLoadingDrawable(context)
        // A view built from XML starts hidden until show is called.
        hidden()
    }

    private fun buildFcrLoadingDrawable(context: Context) {
        val bgColor = ContextCompat.getColor(context, R.color.fcr_mobile_ui_scene_toast1)
        binding.tvFcrValue.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.fcr_ui_scene_inverse
            )
        )
        binding.layoutFcrLoading.background = buildToastBgDrawable(bgColor)
    }

    /**
     * Builds a new solid rounded rectangle on each call; it runs once per construction from XML.
     */
    private fun buildToastBgDrawable(bgColor: Int): Drawable {
        val normal = GradientDrawable()
        normal.shape = GradientDrawable.RECTANGLE
        normal.setColor(bgColor)
        normal.cornerRadius = cornerRadius.toFloat()
        return normal
    }

    fun setText(text: String) {
        binding.tvFcrValue.text = text
    }

    fun setTextResId(@StringRes resId: Int) {
        binding.tvFcrValue.text = context.getString(resId)
    }

    fun setMaxLines(lines: Int) {
        binding.tvFcrValue.maxLines = lines
    }

    fun show() {
        binding.layoutFcrLoading.visibility = View.VISIBLE
    }

    fun hidden() {
        // GONE rather than INVISIBLE, so the hidden panel takes no room when this FrameLayout
        // measures.
        binding.layoutFcrLoading.visibility = View.GONE
    }
}
