/*
 * Draws a fixed wave: each draw rebuilds the path from the view's current size and strokes it with
 * a 1.5 dp paint.
 */
package cn.jalvilia.component.details

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.R

/**
 * A sine line across the view, as a sign of sound in a small window.
 */
class FcrWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 1.5f
        color = ContextCompat.getColor(context, R.color.fcr_ui_scene_ramp_green6)
    }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A view that has not been laid out draws nothing.
        if (width == 0 || height == 0) return
        path.reset()
        val mid = height / 2f
        val amplitude = height / 3f
        path.moveTo(0f, mid)
        for (x in 1..width) {
            // Two full sine periods span the width, staying within a third of the height around
            // the middle: at height 60 the line runs from y 10 to y 50.
            val y = mid + amplitude * Math.sin(x * 4 * Math.PI / width).toFloat()
            path.lineTo(x.toFloat(), y)
        }
        canvas.drawPath(path, paint)
    }
}
