/*
 * Moves a floating layout with the finger inside its parent, then on release animates it to the
 * nearest corner or tucks it past a side edge so that only a strip stays visible. onTouchEvent
 * separates a tap from a drag by a squared-distance threshold. Each move goes through drag, which
 * clamps the position through newX and newY. On lift, onTouchEvent chooses between the collapse
 * routines and moveToEdge. The edge and collapse distances are public fields read on every move
 * and release, and originX/originY hold the home position used by resetPosition.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 可拖动的布局类模板，可动态设置悬浮布局与屏幕边缘的距离，同时支持靠边自动隐藏
 * 注：此类并没有完成具体的UI布局，需要继承该类进行具体的View实现
 */
open class FcrDragLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Edge codes passed to OnCollapsedListener.onCollapsed; only LEFT and RIGHT are sent from
     * here.
     */
    class Gravity {
        companion object {
            const val TOP = 1
            const val BOTTOM = 2
            const val LEFT = 3
            const val RIGHT = 4
        }
    }

    /**
     * 距离左右边缘的距离
     */
    var fromEdgeDistance = 0F

    /**
     * 距离顶部的距离
     */
    var topEdgeDistance = 0F

    /**
     * 距离底部的距离
     */
    var bottomEdgeDistance = 0F

    /**
     * 可触摸的距离临界值
     */
    protected val clickThreshold = 25

    /**
     * 是否允许贴边收起
     */
    var enableCollapsed = false

    /**
     * 边界距离
     */
    var collapsedBoundaryDistance = 0F

    /**
     * 可见宽度
     */
    var collapsedVisibleWidth = 0F

    /**
     * 原始布局X坐标
     */
    protected var originX = 0F

    /**
     * 原始布局Y坐标
     */
    protected var originY = 0F

    /**
     * Raw screen coordinates of the last touch point. Once a drag starts they follow each new
     * point, so every move event applies only its own delta.
     */
    protected var initialTouchX = 0F
    protected var initialTouchY = 0F
    /**
     * Set once the finger passes the threshold and cleared only on the next ACTION_DOWN, so a drag
     * never ends as a click.
     */
    private var isMoved = false

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var onCollapsedListener: OnCollapsedListener? = null

    init {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes this run once, so the origin comes from the first
                // layout pass only; a position passed to setStartPosition before that pass is
                // overwritten here.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                originX = x
                originY = y
                globalLayoutListener?.onGlobalLayout()
            }
        })
    }

    /**
     * Forwarded only from the one-shot first-layout callback, so it must be set before the first
     * layout pass to be called at all.
     */
    fun setOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        this.globalLayoutListener = listener
    }

    /**
     * 设置初始位置
     */
    fun setStartPosition(x: Float, y: Float) {
        originX = x
        originY = y
    }

    /**
     * 重置到布局位置
     */
    open fun resetPosition() {
        x = originX
        y = originY
    }

    /**
     * 拖动事件处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                isMoved = false
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = event.rawX - initialTouchX
                val yDiff = event.rawY - initialTouchY
                // The threshold is compared with the squared distance, so 25 means more than 5 px
                // of travel; dx 3 and dy 4 give exactly 25 and do not start a drag.
                if (!isMoved && xDiff * xDiff + yDiff * yDiff > clickThreshold) {
                    isMoved = true
                }
                if (isMoved) {
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    drag(xDiff, yDiff)
                }
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val xDiff = event.rawX - initialTouchX
                val yDiff = event.rawY - initialTouchY

                // 可点击
                if (event.action == MotionEvent.ACTION_UP && !isMoved && xDiff * xDiff + yDiff * yDiff < clickThreshold) {
                    performClick()
                    return true
                }

                parent.requestDisallowInterceptTouchEvent(false)

                val parent = this.parent as View
                when {
                    // Collapse happens when the view crosses an edge by more than
                    // collapsedBoundaryDistance: with a distance of 20, x = -30 gives -10 and
                    // collapses left. With enableCollapsed false, newX keeps the view inside the
                    // parent, so these branches need a negative boundary distance to be reached.
                    x + collapsedBoundaryDistance < 0 -> {
                        moveToStartEdgeCollapsed()
                    }
                    x + width - collapsedBoundaryDistance > parent.width -> {
                        moveToEndEdgeCollapsed()
                    }
                    else -> {
                        moveToEdge()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * 移动到边缘
     */
    open fun moveToEdge() {
        val parent = this.parent as View
        val centerX = parent.width / 2f
        val centerY = parent.height / 2f
        when {
            // Picks a corner by comparing the view's centre with the parent's: in a 1080x1920
            // parent, a 200x200 view at (100, 1400) has its centre at (200, 1500) and goes to
            // start and bottom.
            x + width / 2f < centerX -> {
                when {
                    y + height / 2f < centerY -> moveToStartAndTopEdge()
                    else -> moveToStartAndBottomEdge()
                }
            }
            else -> {
                when {
                    y + height / 2f < centerY -> moveToEndAndTopEdge()
                    else -> moveToEndAndBottomEdge()
                }

            }
        }
    }

    /**
     * 移动到边缘收起
     */
    fun moveToStartEdgeCollapsed() {
        onCollapsedListener?.onCollapsed(Gravity.LEFT)
        // Leaves collapsedVisibleWidth px showing: a width of 200 with a visible width of 40 gives
        // x = -160.
        animate().x(collapsedVisibleWidth - width).start()
    }

    /**
     * 移动到边缘收起
     */
    fun moveToEndEdgeCollapsed() {
        onCollapsedListener?.onCollapsed(Gravity.RIGHT)
        val parent = this.parent as View
        animate().x(parent.width - collapsedVisibleWidth).start()
    }

    fun moveToEndAndTopEdge() {
        moveToEndEdge()
        moveToTopEdge()
    }

    fun moveToEndAndBottomEdge() {
        moveToEndEdge()
        moveToBottomEdge()
    }

    fun moveToEndEdge() {
        val parent = this.parent as View
        val target = parent.width - width - fromEdgeDistance
        // With collapse enabled the resting spot is pushed outward by collapsedVisibleWidth: a
        // parent of 1080, a width of 200 and a fromEdgeDistance of 16 give 864, or 904 with a
        // visible width of 40.
        val x = if (enableCollapsed) {
            target + collapsedVisibleWidth
        } else {
            target
        }
        animate().x(x).start()
    }

    fun moveToStartAndTopEdge() {
        moveToStartEdge()
        moveToTopEdge()
    }

    fun moveToStartAndBottomEdge() {
        moveToStartEdge()
        moveToBottomEdge()
    }

    fun moveToStartEdge() {
        val x = if (enableCollapsed) {
            fromEdgeDistance - collapsedVisibleWidth
        } else {
            fromEdgeDistance
        }
        animate().x(x).start()
    }

    fun moveToTopEdge() {
        val y = topEdgeDistance
        animate().y(y).start()
    }

    fun moveToBottomEdge() {
        val parent = this.parent as View
        val y = parent.height - height - bottomEdgeDistance
        animate().y(y).start()
    }

    /**
     * Both coordinates are computed from the current position before either is written, and they
     * are set directly with no animation.
     */
    fun drag(dx: Float, dy: Float) {
        val x = newX(dx)
        val y = newY(dy)
        this.x = x
        this.y = y
    }

    private fun newX(dx: Float): Float {
        val parent = this.parent as View
        var x = x + dx
        // Horizontal clamping is skipped when collapse is enabled, so the view can be dragged past
        // a side edge for the release handler to detect.
        if (!enableCollapsed) {
            if (x < 0) {
                x = 0f
            } else if (x > parent.width - width) {
                x = (parent.width - width).toFloat()
            }
        }
        return x
    }

    private fun newY(dy: Float): Float {
        val parent = this.parent as View
        var y = y + dy
        // Vertical travel is kept between topEdgeDistance from the top and bottomEdgeDistance from
        // the bottom, whether or not collapse is enabled.
        when {
            y < topEdgeDistance -> {
                y = topEdgeDistance
            }
            y > parent.height - height - bottomEdgeDistance -> {
                y = (parent.height - height - bottomEdgeDistance)
            }
        }
        return y
    }

    /**
     * Re-applies only the vertical limits to the current position, without animation; x is left
     * unchanged.
     */
    open fun notifyLayoutChanged() {
        when {
            y < topEdgeDistance -> {
                y = topEdgeDistance
            }
            (parent as View).height - height - y < bottomEdgeDistance -> {
                y = (this.parent as View).height - height - bottomEdgeDistance
            }
        }
    }

    fun setOnCollapsedListener(onCollapsedListener: OnCollapsedListener) {
        this.onCollapsedListener = onCollapsedListener
    }

    /**
     * Called at the start of a collapse, before the slide animation runs, with Gravity.LEFT or
     * Gravity.RIGHT.
     */
    interface OnCollapsedListener {
        fun onCollapsed(gravity: Int)
    }
}
