/*
 * Paints a brand-coloured shape behind the layout. It is a rounded rectangle inset marginWidth
 * from the right and marginHeight from the bottom, and its lower-right corner runs out into a
 * curved tail that reaches the bottom edge.
 */
package cn.jalvilia.interpreter.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.jalvilia.ui.R
import cn.jalvilia.utils.dp

class FcrInterpreterPromptLayout : LinearLayout {

    private val marginWidth = 14.dp.toInt()
    private val marginHeight = 19.dp.toInt()
    private val radius = resources.getDimension(R.dimen.fcr_cornerradius_l).toInt()
    private var cutCornerPath: Path? = Path()
    private var cutCornerPaint: Paint? = Paint()

    // Rounded background with an inverted corner cut out at the bottom right
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path is rebuilt from scratch on each draw, so the shape follows the current width
        // and height.
        cutCornerPath?.reset()
        // Each corner arc is drawn in a radius-sized box, so the visible corner radius is
        // radius/2. The path starts where the top-left arc ends.
        cutCornerPath?.moveTo(radius.div(2).toFloat(), 0F)
        cutCornerPath?.lineTo(
            (width - marginWidth - radius).toFloat(), 0f
        )
        cutCornerPath?.arcTo(
            RectF(
                (width - marginWidth - radius).toFloat(), 0f,
                (width - marginWidth).toFloat(), radius.toFloat()
            ),
            270f, 90f
        )
        cutCornerPath?.lineTo(
            (width - marginWidth).toFloat(), (height - marginHeight).toFloat()
        )

        // Sweeping -90° from the left point of the margin-sized oval to its bottom point forms the
        // tail. With a 200 px width and a 14 px margin, the tail ends at (193, height).
        cutCornerPath?.arcTo(
            RectF(
                (width - marginWidth).toFloat(), (height - marginHeight).toFloat(),
                width.toFloat(), height.toFloat()
            ),
            180f, -90f
        )
        cutCornerPath?.lineTo(radius.toFloat(), height.toFloat())
        cutCornerPath?.arcTo(
            RectF(
                0f, (height - radius.toFloat()),
                radius.toFloat(), height.toFloat()
            ),
            90f, 90f
        )
        cutCornerPath?.lineTo(0f, radius.toFloat())
        cutCornerPath?.arcTo(
            RectF(
                0f, 0f,
                radius.toFloat(), radius.toFloat()
            ),
            180f, 90f
        )
        cutCornerPath?.close()
        cutCornerPaint?.setColor(resources.getColor(R.color.fcr_ui_scene_ramp_brand5));
        canvas.drawPath(cutCornerPath ?: Path(), cutCornerPaint ?: Paint())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
