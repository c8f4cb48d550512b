/*
 * Shows a rounded toast-style label that hides itself after a fixed delay. show cancels any
 * running CountDownTimer and starts a new 3.5-second one. That timer makes the inner
 * layoutFcrLoading panel visible and hides it again in onFinish. hidden hides the panel at once
 * and cancels the timer. Constructors with an AttributeSet read the text and size from the
 * FcrLoadingToastView styleable and style the label, while the context-only constructor leaves the
 * inflated layout as it is.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrLoadingToastViewBinding

class FcrLoadingToastView : FrameLayout {

    private lateinit var binding: FcrLoadingToastViewBinding
    /**
     * Timer of the latest show; it is replaced on each show and cancelled by hidden, so an earlier
     * timer's onFinish cannot hide a newer toast.
     */
    private var countDownTimer: CountDownTimer? = null
    private var cornerRadius = 100
    /**
     * Display time in ms; each show restarts the full 3500 ms rather than adding to the time
     * remaining.
     */
    private val millisInFuture = 3500L

    constructor(context: Context) : super(context) {
        binding = FcrLoadingToastViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = FcrLoadingToastViewBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        binding = FcrLoadingToastViewBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context, attr)
    }

    private fun initViews(context: Context, attr: AttributeSet) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attr, R.styleable.FcrLoadingToastView)
        val text = typedArray.getString(R.styleable.FcrLoadingToastView_text)
        val textSize = typedArray.getDimension(
            R.styleable.FcrLoadingToastView_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics)
        )
        typedArray.recycle()
        binding.tvFcrValue.text = text
        // textSize is already in pixels, so COMPLEX_UNIT_PX prevents a second scaling.
        binding.tvFcrValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        buildFcrLoadingDrawable(context)
        // Starts hidden; nothing appears until show is called.
        binding.layoutFcrLoading.visibility = View.GONE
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

    fun show() {
        // Cancelling first means two show calls in a row leave one timer, counted from the second
        // call.
        countDownTimer?.cancel()
        countDownTime()
    }

    fun hidden() {
        binding.layoutFcrLoading.visibility = View.GONE
        // Cancelling after hiding drops the pending onFinish; if show has never run,
        // countDownTimer is null and only the visibility changes.
        countDownTimer?.cancel()
    }

    private fun countDownTime() {
        binding.layoutFcrLoading.visibility = View.VISIBLE
        // The 500 ms tick interval has no effect because onTick is empty; only onFinish acts.
        countDownTimer = object : CountDownTimer(millisInFuture, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                binding.layoutFcrLoading.visibility = View.GONE
            }
        }
        countDownTimer?.start()
    }
}
