package cn.jalvilia.component.board

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A round dot that shows a stroke: its colour and, scaled from the stroke width, its size.
 */
class FcrBoardDotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private var dotSize = strokeWidths[0]

    fun setDotColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * size is a stroke width in dp; the dot's diameter is twice that, at least 2 px.
     */
    fun setDotSize(size: Int) {
        dotSize = size
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = (dotSize * resources.displayMetrics.density).coerceAtLeast(1f)
            .coerceAtMost(minOf(width, height) / 2f)
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
