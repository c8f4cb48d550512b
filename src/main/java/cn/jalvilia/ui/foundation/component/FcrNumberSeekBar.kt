/*
 * Draws the seek bar's current progress as a number centred over the thumb. init reads the text
 * attributes and widens the top or bottom padding by one text block, so the track leaves room for
 * the label. onDraw lets the seek bar draw first, then places the optional background and the
 * number in that reserved band, following the thumb horizontally.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.foundation.R

/**
 * SeekBar that shows its current progress as a number next to the thumb, above it
 * (textOrientation top, the default) or below it (bottom), on an optional textBackground.
 */
class FcrNumberSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    companion object {
        private const val TEXT_TOP = 0
        private const val TEXT_BOTTOM = 1
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textBackground: Drawable?
    private val textOrientation: Int
    /**
     * 4dp in pixels, kept on every side of the number inside its background; for example, 8 px at
     * density 2.
     */
    private val textPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
    ).toInt()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FumberSeekBar)
        textBackground = array.getDrawable(R.styleable.FumberSeekBar_textBackground)
            ?: ContextCompat.getDrawable(context, R.drawable.fcr_number_seekbar_bg)
        textPaint.color = array.getColor(R.styleable.FumberSeekBar_textColor, Color.WHITE)
        textPaint.textSize = array.getDimension(
            R.styleable.FumberSeekBar_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        )
        textOrientation = array.getInt(R.styleable.FumberSeekBar_textOrientation, TEXT_TOP)
        array.recycle()

        // Room for the number on its side of the track.
        val block = textBlockHeight()
        if (textOrientation == TEXT_BOTTOM) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + block)
        } else {
            setPadding(paddingLeft, paddingTop + block, paddingRight, paddingBottom)
        }
    }

    private fun textBlockHeight(): Int {
        val metrics = textPaint.fontMetrics
        // Example: ascent -11 and descent 3 with textPadding 4 give 14 + 8 = 22 px.
        return (metrics.descent - metrics.ascent).toInt() + textPadding * 2
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = progress.toString()
        // Without a thumb there is no position to follow, so only the bar itself is drawn.
        val thumbBounds = thumb?.bounds ?: return
        // Thumb bounds are relative to the track, which the seek bar draws shifted by paddingLeft
        // minus thumbOffset. Applying the same shift puts centerX in view coordinates.
        val centerX = paddingLeft - thumbOffset + thumbBounds.exactCenterX()
        val metrics = textPaint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        val textWidth = textPaint.measureText(text)
        val top = if (textOrientation == TEXT_BOTTOM) {
            (height - textBlockHeight()).toFloat()
        } else {
            0f
        }
        textBackground?.let {
            it.setBounds(
                (centerX - textWidth / 2 - textPadding).toInt(),
                top.toInt(),
                (centerX + textWidth / 2 + textPadding).toInt(),
                (top + textHeight + textPadding * 2).toInt()
            )
            it.draw(canvas)
        }
        // ascent is negative, so subtracting it moves the baseline down until the top of the
        // glyphs sits textPadding below top, inside the background.
        canvas.drawText(text, centerX, top + textPadding - metrics.ascent, textPaint)
    }
}
