/*
 * Builds the shape picker row: one image per entry of shapes, in list order, each showing the
 * shape's icon and using its toast text as content description. A tap hands the shape to whatever
 * listener is set at that moment. setSelectedShape marks one image selected and clears the rest.
 * The board controls read the same shapes list to build their shape tool item and its index.
 */
package cn.jalvilia.component.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrBoardShapePickComponentBinding
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType

/**
 * The shapes of the board, one icon each; a tap picks one.
 */
class FcrBoardShapePickLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FcrBoardShapePickComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private var onShapePicked: ((FcrBoardToolType) -> Unit)? = null
    private val shapeViews = mutableMapOf<FcrBoardToolType, ImageView>()

    init {
        val size = resources.getDimensionPixelSize(R.dimen.fcr_board_tool_item_size)
        shapes.forEach { type ->
            val view = ImageView(context).apply {
                setImageResource(type.imgResId())
                setBackgroundResource(R.drawable.fcr_board_tool_item_bg)
                contentDescription = context.getString(type.toastResId())
                // The lambda reads onShapePicked at tap time, so a listener set after init still
                // gets the taps; with none set, a tap does nothing.
                setOnClickListener { onShapePicked?.invoke(type) }
            }
            shapeViews[type] = view
            binding.llShapeLayout.addView(view, LinearLayout.LayoutParams(size, size))
        }
    }

    fun setOnShapePickedListener(listener: (FcrBoardToolType) -> Unit) {
        onShapePicked = listener
    }

    fun setSelectedShape(type: FcrBoardToolType) {
        // A type not in shapes leaves every image unselected.
        shapeViews.forEach { (shape, view) -> view.isSelected = shape == type }
    }

    companion object {
        val shapes = listOf(
            FcrBoardToolType.STRAIGHT,
            FcrBoardToolType.ARROW,
            FcrBoardToolType.RECTANGLE,
            FcrBoardToolType.TRIANGLE,
            FcrBoardToolType.ELLIPSE
        )
    }
}
