/*
 * Paints a filled, brand-colored background shape behind the layout's children. The shape has a
 * tab across the top, running from the left edge to marginWidth short of the right edge. Below
 * marginHeight, a full-width body follows. The path is rebuilt from the current size on each draw,
 * and every field defaults to 0, which gives a plain rectangle covering the view.
 */
package cn.jalvilia.component.waitingroom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jalvilia.ui.R

class FcrPromptLayout : ConstraintLayout {
    var marginWidth = 0
    var marginHeight = 0

    /**
     * Side of the arc boxes at the tab's right end, used for both the convex top corner and the
     * concave step, so the visible radius is half this value.
     */
    var radui = 0
    /**
     * Side of the arc boxes for the body corners and the tab's top-left corner; the visible radius
     * is half this value.
     */
    var raduis = 0

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

    }

    /**
     * A ViewGroup calls onDraw only when drawing is enabled, for example by a background or
     * setWillNotDraw(false). Children are drawn later in dispatchDraw, so they sit on top of the
     * shape.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(marginWidth, canvas)
    }

    private var cutCornerPath: Path? = Path()
    private var cutCornerPaint: Paint? = Paint()
    private fun drawBackground(marginWidth: Int, canvas: Canvas) {
        cutCornerPath?.reset()
        //top line
        cutCornerPath?.moveTo((raduis / 2).toFloat(), 0f)
        // Each arcTo joins its start with a straight segment. For example, with width 200,
        // marginWidth 50 and radui 20, this line stops at x=130, the arc runs from (140,0) to
        // (150,10), and the step arc ends at (160, marginHeight).
        cutCornerPath?.lineTo((width - marginWidth - radui).toFloat(), 0f)
        //right corner
        cutCornerPath?.arcTo(
            RectF(
                (width - marginWidth - radui).toFloat(),
                0f,
                (width - marginWidth).toFloat(),
                radui.toFloat()
            ),
            270f,
            90f
        )
        //right line
        cutCornerPath?.lineTo(
            (width - marginWidth).toFloat(),
            (marginHeight - radui / 2).toFloat()
        )
        //tab corner
        cutCornerPath?.arcTo(
            RectF(
                (width - marginWidth).toFloat(),
                (marginHeight - radui).toFloat(),
                (width - marginWidth + radui).toFloat(),
                (marginHeight).toFloat()
            ),
            180f,
            -90f
        )
        //tab line
        cutCornerPath?.lineTo((width - raduis).toFloat(), marginHeight.toFloat())
        //right top corner
        cutCornerPath?.arcTo(
            RectF(
                (width - raduis).toFloat(),
                marginHeight.toFloat(),
                width.toFloat(),
                (marginHeight + raduis).toFloat()
            ),
            270f,
            90f
        )
        //right bottom line
        cutCornerPath?.lineTo(width.toFloat(), (height - raduis).toFloat())
        //right bottom corner
        cutCornerPath?.arcTo(
            RectF(
                (width - raduis).toFloat(),
                (height - raduis).toFloat(),
                width.toFloat(),
                height.toFloat()
            ),
            0f,
            90f
        )
        //bottom line
        cutCornerPath?.lineTo(raduis.toFloat(), height.toFloat())
        //left bottom corner
        cutCornerPath?.arcTo(
            RectF(
                0f,
                (height - raduis).toFloat(),
                raduis.toFloat(),
                height.toFloat()
            ),
            90f,
            90f
        )
        //left
        cutCornerPath?.lineTo(0f, raduis.toFloat())
        //left top corner
        cutCornerPath?.arcTo(RectF(0f, 0f, raduis.toFloat(), raduis.toFloat()), 180f, 90f)
        // The top-left arc already ends at the start point (raduis/2, 0), so close only seals the
        // contour.
        cutCornerPath?.close()

        // A new Paint fills by default, so the shape is drawn solid.
        cutCornerPaint?.setColor(resources.getColor(R.color.fcr_ui_scene_ramp_brand5))
        canvas.drawPath(cutCornerPath?.let { it } ?: Path(), cutCornerPaint?.let { it } ?: Paint())
    }

}
