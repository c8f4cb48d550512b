/*
 * Makes a FcrDragLayout that moves only after a long press. The GestureDetector receives every
 * touch event first, and its long-press callback sets isDragging and gives a short vibration.
 * onTouchEvent then turns each MOVE into a drag step measured from the last finger position. An UP
 * with no long press and little movement counts as a click. Any other release or cancel snaps the
 * view to an edge, or to a collapsed edge when it sticks out past its parent's left or right side.
 */
package cn.jalvilia.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.foundation.component.FcrDragLayout

open class FcrLongDragLayout(context: Context,attrs: AttributeSet)  : FcrDragLayout(context,attrs) {


    private var isMoved = false
    protected var isDragging = false
    /**
     * The non-null assertion throws during construction if the context provides no Vibrator.
     */
    private val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)!!
    private val vibrateMilliseconds = 60L

    protected var gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            isDragging = true
            performShock()
        }

    })

    private fun performShock(): Boolean {
        // VibrationEffect needs API 26. Older devices use the deprecated duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    vibrateMilliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(vibrateMilliseconds)
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override  fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector runs before the switch so a long press that fires while the finger is held
        // sets isDragging before the next MOVE.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                isMoved = false
                isDragging = false

                // This keeps the parent from taking the gesture while the long press may still
                // arrive.
                parent.requestDisallowInterceptTouchEvent(true)

                return true
            }
            MotionEvent.ACTION_MOVE -> {

                val dx = event.rawX - initialTouchX
                val dy = event.rawY - initialTouchY
                if (isDragging) {
                    // clickThreshold is compared with the squared distance. A step of dx 3 and dy
                    // 4 gives 25, which starts movement only when 25 exceeds the threshold.
                    if (!isMoved && dx * dx + dy * dy > clickThreshold) {
                        isMoved = true
                    }
                    if (isMoved) {
                        // Resetting the anchor makes each later dx and dy a delta since the last
                        // MOVE, so drag receives small steps rather than the total.
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        drag(dx, dy)
                    }
                    return true
                }
                else {
                    // Before the long press the anchor follows the finger, so the first drag step
                    // after it does not jump.
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    return false
                }

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.rawX - initialTouchX
                val dy = event.rawY - initialTouchY
                // The flag is saved before it is reset so the click check below still sees it.
                val wasDragging = isDragging
                isDragging = false
                //如果没有发生移动，认为是点击
                if (event.action == MotionEvent.ACTION_UP && !wasDragging &&
                    !isMoved && dx * dx + dy * dy < clickThreshold) {
                    performClick()
                    return true
                }
                // 允许父视图重新拦截
                parent.requestDisallowInterceptTouchEvent(false)

                // The value is the parent's full width.
                val viewWidthHalf = (parent as View).width
                // With collapsedBoundaryDistance 40, x of -50 gives -10, which is below 0 and
                // collapses the view to the start edge. The right side is checked the same way
                // against the parent width.
                if (x + collapsedBoundaryDistance < 0) {
                    moveToStartEdgeCollapsed()
                } else if (x + width - collapsedBoundaryDistance > viewWidthHalf) {
                    moveToEndEdgeCollapsed()
                } else {
                    moveToEdge()
                }
                return true
            }
        }
        return false
    }

}
