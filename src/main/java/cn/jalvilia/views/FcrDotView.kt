/*
 * Draws a horizontally centred row of dots and marks the one at the current position in the brand
 * colour. notifyDataChanged stores the position and count and schedules a redraw with
 * postInvalidate. onMeasure wraps to the row's size unless the parent fixes a dimension.
 */
package cn.jalvilia.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import cn.jalvilia.ui.R
import cn.jalvilia.utils.dp

class FcrDotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var count = 0
    private var position = 0

    /**
     * Dot radius and the gap between neighbouring dots, converted from dp.
     */
    private var radius = 4f.dp
    private var padding = 6f.dp
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mStartX = 0f

    fun notifyDataChanged(curPosition: Int, count: Int) {
        this.position = curPosition
        this.count = count
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For 3 dots with radius 8 and gap 12, the row is 48 + 24 = 72 wide; in a 200 wide view
        // the first centre falls at (200 - 72) / 2 + 8 = 72.
        mStartX = (width.toFloat() - (radius * 2 * count + padding * (count - 1))) / 2f + radius
        for (i in 0 until count) {
            paint.color =
                if (i == position) ContextCompat.getColor(context, R.color.fcr_ui_scene_ramp_brand6)
                else ContextCompat.getColor(context, R.color.fcr_ui_scene_icontext3)
            // The centre of dot i steps by 2r + gap per dot, and y = radius places the row at the
            // top edge regardless of paddingTop.
            canvas.drawCircle(mStartX + padding * i + radius * 2f * i, radius, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // add padding; wide enough for every dot and the gaps between them, as onDraw lays them out
        val dots = maxOf(count, 1)
        val width = (radius * 2 * dots + padding * (dots - 1) + paddingLeft + paddingRight).toInt()
        val height = (radius * 2 + paddingTop + paddingBottom).toInt()

        // measure width and height
        val finalWidth = if (widthMode == MeasureSpec.EXACTLY) widthSize else width
        val finalHeight = if (heightMode == MeasureSpec.EXACTLY) heightSize else height
        setMeasuredDimension(finalWidth, finalHeight)
    }
}
