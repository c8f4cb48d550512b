/*
 * Draws a microphone icon in a 48 by 48 unit space, scaled to the view's size, and fills part of
 * it with a level bar whose height follows the last stored volume. onSizeChanged computes the
 * per-axis scale factors that onDraw applies before drawing both shapes. The fill rectangle is
 * clipped to micClipPath, and its top edge is recomputed on every frame with a small random
 * jitter. Each onDraw posts another invalidate 50 ms later, so redrawing repeats for as long as
 * the view keeps being drawn. updateVolume and setVolume only store the level and rely on that
 * loop to show it.
 */
package cn.jalvilia.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.graphics.PathParser

import cn.jalvilia.ui.R

import kotlin.random.Random

class FcrAudioVolumeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var volumeProgress: Float = 0f
    private val paint: Paint = Paint()
    private val paintWave: Paint = Paint()
    /**
     * The fill rectangle is in 48-unit coordinates; only its top changes in onDraw, and left,
     * right and bottom stay fixed.
     */
    private val rectWave = RectF(18f, 12f, 30f, 32f)
    private val random = Random
    /**
     * Scale factors from the 48-unit space to pixels; they stay 1 until the first size change.
     */
    private var sx = 1f
    private var sy = 1f

    private lateinit var micPath: Path
    private lateinit var micClipPath: Path

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FcrAudioVolumeView)
        val backgroundTintColor =
            array.getColor(R.styleable.FcrAudioVolumeView_backgroundTintColor, context.getColor(R.color.fcr_ui_scene_icontext1))
        val progressTintColor =
            array.getColor(R.styleable.FcrAudioVolumeView_progressTintColor, context.getColor(R.color.fcr_ui_scene_ramp_green6))
        array.recycle()

        paint.isAntiAlias = true
        paint.color = backgroundTintColor
        paint.strokeWidth = 2.0f

        paintWave.isAntiAlias = true
        paintWave.color = progressTintColor

        micPath = PathParser.createPathFromPathData("M24,12C20.686,12 18,14.686 18,18V26C18,29.314 20.686,32 24,32C27.313,32 30,29.314 30,26V18C30,14.686 27.313,12 24,12ZM16.4,23C16.4,22.227 15.773,21.6 15,21.6C14.226,21.6 13.6,22.227 13.6,23V26C13.6,31.744 18.256,36.4 24,36.4C29.743,36.4 34.4,31.744 34.4,26V23C34.4,22.227 33.773,21.6 33,21.6C32.226,21.6 31.6,22.227 31.6,23V26C31.6,30.197 28.197,33.6 24,33.6C19.802,33.6 16.4,30.197 16.4,26V23Z")
        micClipPath = PathParser.createPathFromPathData("M24,12C20.686,12 18,14.686 18,18V26C18,29.314 20.686,32 24,32C27.314,32 30,29.314 30,26V18C30,14.686 27.314,12 24,12Z")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A 96 px wide view gives sx = 2, so x = 24 lands at pixel 48.
        sx = width / 48f
        sy = height / 48f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Scaling happens inside save/restore, so the second block starts again from the unscaled
        // canvas instead of compounding the scale.
        canvas.save()
        canvas.scale(sx, sy)
        paint.style = Paint.Style.FILL

        canvas.drawPath(micPath, paint)
        canvas.restore()

        canvas.save()
        canvas.scale(sx, sy)

        // The clip confines the fill to the clip path; the restore below removes it before the
        // next frame.
        canvas.clipPath(micClipPath)
        rectWave.top = computeWaveTop()
        canvas.drawRect(rectWave, paintWave)

        canvas.restore()

        // Every frame schedules the next one, about 20 redraws per second.
        postDelayed({
            invalidate()
        }, 50)
    }

    private fun computeWaveTop(): Float {
        // For progress 0.5 the base is 32 - 10 = 22 and the jitter adds [-1, 1), giving 21..23.
        // Progress 0 can reach 33, which is clamped to 32 (no visible fill), and progress 1 is
        // clamped at 12.
        val waveTop = 32 + -20 * volumeProgress + random.nextFloat() * 2 - 1
        return waveTop.coerceIn(12f, 32f)
    }

    /**
     * Does not invalidate; the next scheduled frame picks up the new value.
     */
    fun updateVolume(progress: Float) {
        this.volumeProgress = progress
    }

    /**
     * Volume as the engine reports it, 0..100.
     */
    fun setVolume(volume: Int) {
        // Float division, so 50 becomes 0.5; values outside 0..100 end up clamped by
        // computeWaveTop.
        updateVolume(volume / 100f)
    }

    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        )
    }

    private fun dp2px(dp: Int): Float {
        return dp2px(dp.toFloat())
    }
}
