/*
 * Draws a repeating text watermark over the component's children, rotated about the view centre.
 * The setters change text, colour, size, angle or layout mode, and each calls invalidate so the
 * next draw uses the new value. In single-line mode one row of copies is laid along a horizontal
 * line through the centre. Otherwise a staggered grid of copies is laid over an area larger than
 * the view, so the rotated pattern still reaches the corners.
 */
package cn.jalvilia.component.watermark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import kotlin.math.sqrt

class FcrWatermarkViewComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : FcrCommonComponent(context, attrs, defStyleAttr) {

    // 文本
    private var watermarkText = "Watermark"

    // 文字颜色
    @ColorInt
    private var watermarkColor  = context.getColor(R.color.fcr_ui_scene_icontext3)

    // 文字大小
    private var watermarkTextSize = 16f

    // 旋转角度 顺时针
    private var watermarkAngle = -45f

    private var isSingleLine = false

    /**
     * Left alignment makes each x coordinate below the left edge of the text, and each y
     * coordinate is the baseline.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }

    /**
     * 设置水印文本
     */
    fun setWatermarkText(text: String) {
        watermarkText = text
        invalidate()
    }

    /**
     * 设置水印文本颜色
     */
    fun setWatermarkColor(@ColorInt watermarkColor: Int) {
        this.watermarkColor = watermarkColor
        invalidate()
    }

    /**
     * 设置文本大小
     */
    fun setWatermarkTextSize(size: Float) {
        watermarkTextSize = size
        invalidate()
    }

    /**
     * 设置旋转角度
     */
    fun setWatermarkAngle( angle: Float = -45f) {
        watermarkAngle = angle
        invalidate()
    }

    /**
     * 设置是否单行显示
     */
    fun setSingleLine(singleLine: Boolean) {
        isSingleLine = singleLine
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the watermark appears on top of them. An empty text draws
        // nothing extra.
        super.dispatchDraw(canvas)
        if (watermarkText.isEmpty()) {
            return
        }
        paint.color = watermarkColor
        paint.textSize = watermarkTextSize
        val canvasWidth = width.toFloat()
        val canvasHeight = height.toFloat()
        canvas.save()
        // Every coordinate after this is in rotated space. The save at 128 is balanced by the
        // restore at the end of the method.
        canvas.rotate(watermarkAngle, canvasWidth / 2f, canvasHeight / 2f) // 旋转定义为顺时针旋转指定角度
        val textWidth = paint.measureText(watermarkText)
        // ascent is negative, so this gives the full line height. For example, an ascent of -15
        // and a descent of 4 give 19.
        val textHeight = paint.descent() - paint.ascent() // paint.descent() > paint.ascent()
        // Despite the name, this is the full diagonal. A 300 by 400 view gives 500.
        val diagonalLengthHalf = (sqrt(canvasWidth * canvasWidth + canvasHeight * canvasHeight)).toFloat()

        if (isSingleLine) {
            // 计算对角线的长度
            val diagonalLength = (sqrt(canvasWidth * canvasWidth + canvasHeight * canvasHeight)).toFloat()
            // Centres a run the length of the diagonal on the view centre. For 300 by 400 the run
            // starts at 150 - 250 = -100.
            val diagonalLeft = canvasWidth / 2f - diagonalLength / 2f
            val diagonalMiddleRelative = canvasHeight / 2f

            var currentX = diagonalLeft
            // The step is 1.3 text widths, so a gap of 0.3 widths separates neighbouring copies.
            val interval = paint.measureText(watermarkText) * 1.3f
            canvas.save()
            canvas.rotate(0f, canvasWidth / 2f, canvasHeight / 2f)
            while (currentX < diagonalLeft + diagonalLength) {
                canvas.drawText(watermarkText, currentX, diagonalMiddleRelative, paint)
                currentX += interval
            }
            canvas.restore()
        } else {
            // 每一列的起始 y 偏移
            val top = (canvasHeight - diagonalLengthHalf) / 2f + textHeight
            // For 300 by 400 this starts at -(500 - 300) / 2 = -100.
            var x: Float = -(diagonalLengthHalf - canvasWidth) / 2f
            var y: Float
            while (x < canvasHeight + diagonalLengthHalf) {
                // Each column's first baseline moves down 15 px for every whole textHeight of x.
                // With x = 100 and textHeight 20, the offset is 5 * 15 = 75 plus top.
                y = (x / textHeight).toInt() * 15f + top
                while (y < canvasWidth + diagonalLengthHalf) {
                    canvas.drawText(watermarkText, x, y, paint)
                    // measuredWidth is divided as an integer, by 5 in portrait and 8 otherwise,
                    // then textWidth is added. In portrait at width 300 the step is 60 plus the
                    // text width.
                    y += measuredWidth / (if (FcrDeviceUtils.isPortrait(context)) 5 else 8) + textWidth
                }
                // The column step uses measuredHeight divided by 5 in portrait or 3 otherwise,
                // plus one line height.
                x += measuredHeight / (if (FcrDeviceUtils.isPortrait(context)) 5 else 3) + textHeight
            }
        }
        canvas.restore()
    }
}
