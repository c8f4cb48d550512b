package cn.jalvilia.component.board

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrBoardColorPickComponentBinding

/**
 * Stroke colour (five swatches) and stroke width (three dots) of the pen.
 */
class FcrBoardColorPickLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FcrBoardColorPickComponentBinding.inflate(LayoutInflater.from(context), this, true)

    val colors: List<Int> = listOf(
        R.color.fcr_whiteboard_color_yellow,
        R.color.fcr_whiteboard_color_red,
        R.color.fcr_whiteboard_color_blue,
        R.color.fcr_whiteboard_color_green,
        R.color.fcr_whiteboard_color_black
    ).map { ContextCompat.getColor(context, it) }

    private val colorViews = listOf(binding.color1, binding.color2, binding.color3, binding.color4, binding.color5)
    private val dotViews = listOf(binding.dot1, binding.dot2, binding.dot3)

    private var onColorPicked: ((Int) -> Unit)? = null
    private var onStrokeWidthPicked: ((Int) -> Unit)? = null

    init {
        colorViews.forEachIndexed { index, view ->
            view.imageTintList = ColorStateList.valueOf(colors[index])
            view.setImageResource(R.drawable.fcr_board_color_swatch)
            view.setOnClickListener { onColorPicked?.invoke(colors[index]) }
        }
        dotViews.forEachIndexed { index, dot ->
            dot.setDotSize(strokeWidths[index])
            dot.setOnClickListener { onStrokeWidthPicked?.invoke(strokeWidths[index]) }
        }
    }

    fun setOnColorPickedListener(listener: (color: Int) -> Unit) {
        onColorPicked = listener
    }

    fun setOnStrokeWidthPickedListener(listener: (width: Int) -> Unit) {
        onStrokeWidthPicked = listener
    }

    /**
     * Marks the swatch and the dot of the config; the dots take the stroke colour.
     */
    fun setDrawConfig(config: FcrBoardUiDrawConfig) {
        colorViews.forEachIndexed { index, view -> view.isSelected = colors[index] == config.strokeColor }
        dotViews.forEachIndexed { index, dot ->
            dot.setDotColor(config.strokeColor)
            dot.isSelected = strokeWidths[index] == config.strokeWidth
            dot.alpha = if (dot.isSelected) 1f else 0.4f
        }
    }
}
