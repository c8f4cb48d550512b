package cn.jalvilia.component.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrBoardBgPickLayoutBinding

/**
 * The board backgrounds: white, black and green. The chosen one carries a mark.
 */
class FcrBoardBgPickLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FcrBoardBgPickLayoutBinding.inflate(LayoutInflater.from(context), this)
    private var onBackgroundPicked: ((Int) -> Unit)? = null

    val whiteColor = ContextCompat.getColor(context, R.color.fcr_whiteboard_bg_white)
    val blackColor = ContextCompat.getColor(context, R.color.fcr_whiteboard_bg_black)
    val greenColor = ContextCompat.getColor(context, R.color.fcr_whiteboard_bg_green)

    init {
        binding.flWhiteBoard.setOnClickListener { onBackgroundPicked?.invoke(whiteColor) }
        binding.flBlackBoard.setOnClickListener { onBackgroundPicked?.invoke(blackColor) }
        binding.flGreenBoard.setOnClickListener { onBackgroundPicked?.invoke(greenColor) }
    }

    fun setOnBackgroundPickedListener(listener: (color: Int) -> Unit) {
        onBackgroundPicked = listener
    }

    fun setSelectedBackground(color: Int) {
        binding.flWhiteSelect.isVisible = color == whiteColor
        binding.flBlackSelect.isVisible = color == blackColor
        binding.flGreenSelect.isVisible = color == greenColor
    }
}
