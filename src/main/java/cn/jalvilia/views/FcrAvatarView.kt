/*
 * Shows a label derived from a name, centred on a solid background and clipped to a circle or a
 * rounded rectangle. The constructor reads styled attributes and turns the name attribute into the
 * displayed text via generateAvatar and into the background colour via generateAvatarColor.
 * onMeasure sizes the view to the text bounds plus padding unless the parent fixes a dimension.
 * onSizeChanged rebuilds the clip path for the chosen shape, and onDraw clips to it, fills the
 * background and centres the text. setName replaces the text and colour, and asks for a new layout
 * only when the last measure pass was not exact in both directions, because only then can the text
 * change the size.
 */
package cn.jalvilia.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import cn.jalvilia.ui.R
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor

import kotlin.math.min

class FcrAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Measure modes from the most recent onMeasure; setName reads them to decide whether to
     * request a layout.
     */
    private var latestWidthMeasureSpecMode: Int = 0
    private var latestHeightMeasureSpecMode: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    private var name = ""
    private var textSize = 16f
    private var defaultTextSize = 16f

    /**
     * Codes compared with the integer shape attribute; any other value matches neither branch in
     * onSizeChanged, so the path stays empty.
     */
    private val circle: Int = 1
    private val rect: Int = 2
    private var shape: Int = rect

    private var textColor: Int = Color.WHITE
    private var bgColor: Int = Color.WHITE

    private val bounds = Rect()

    private var cornerRadius = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AvatarView, 0, 0)

        cornerRadius = array.getDimension(R.styleable.AvatarView_cornerRadius, 0f)
        name = array.getString(R.styleable.AvatarView_name)?.let { it.generateAvatar() } ?: ""
        shape = array.getInt(R.styleable.AvatarView_shape, rect)
        // With no attribute set, 16 sp is converted to pixels using the current display metrics.
        textSize = array.getDimension(
            R.styleable.AvatarView_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, defaultTextSize, array.resources.displayMetrics
            )
        )
        textColor = array.getColor(R.styleable.AvatarView_textColor, Color.WHITE)
        // Reads the name attribute again, this time for the colour; white is used when the
        // attribute is absent.
        bgColor = array.getString(R.styleable.AvatarView_name)?.let { Color.parseColor(it.generateAvatarColor(array.resources)) } ?: Color.WHITE

        array.recycle()

        // config paint
        paint.color = textColor
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        latestWidthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        latestHeightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // text bounds plus paddings
        bounds.setEmpty()
        // An empty name yields empty bounds, so the desired size becomes the padding alone.
        paint.getTextBounds(name, 0, name.length, bounds)
        val width = bounds.width() + paddingLeft + paddingRight
        val height = bounds.height() + paddingTop + paddingBottom

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST and UNSPECIFIED both go through min. For example, text 40 px wide with 8 px
        // padding on each side wants 56, which gives 56 under AT_MOST 200 and 200 under EXACTLY
        // 200.
        val finalWidth = if (widthMode == MeasureSpec.EXACTLY) widthSize
        else min(width, widthSize)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val finalHeight = if (heightMode == MeasureSpec.EXACTLY) heightSize
        else min(height, heightSize)
        setMeasuredDimension(finalWidth, finalHeight) // set final dimensions
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // re-calculate path
        path.reset()
        when (shape) {
            circle -> {
                // The circle is centred and uses half the shorter side as its radius, so a 100 by
                // 60 view gets radius 30 at (50, 30).
                path.addCircle(
                    w / 2f, h / 2f, min(w, h) / 2f, Path.Direction.CW
                )
            }

            rect -> {
                // The rounded rectangle covers the whole view, with cornerRadius in pixels taken
                // from the attribute.
                path.addRoundRect(
                    RectF(0f, 0f, w.toFloat(), h.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // clip to the shape path
        canvas.clipPath(path)

        // draw background color
        canvas.drawColor(bgColor)

        // draw the name text
        val xPos = width / 2f
        // Ascent is negative and descent positive; for ascent -30 and descent 8 the baseline sits
        // 11 px below the centre, which centres the glyph box vertically.
        val yPos = height / 2f - (paint.descent() + paint.ascent()) / 2f
        paint.color = textColor
        canvas.drawText(name, xPos, yPos, paint)

        canvas.restore()
    }

    fun setName(newName: String) {
        // An empty name is ignored, so the previous text and colour remain.
        if (newName.isEmpty()) return

        this.name = newName.generateAvatar()
        bgColor = Color.parseColor(newName.generateAvatarColor(context.resources))
        invalidate()

        // If both dimensions were fixed the size cannot change, so a redraw alone is enough.
        if (latestWidthMeasureSpecMode != MeasureSpec.EXACTLY || latestHeightMeasureSpecMode != MeasureSpec.EXACTLY) requestLayout()
    }
}
