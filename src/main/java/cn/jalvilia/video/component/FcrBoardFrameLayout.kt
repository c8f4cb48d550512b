package cn.jalvilia.video.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Children get touches only while board edit is on. A stationary tap still calls performClick in
 * both modes; with edit off, only while the layout is clickable.
 */
class FcrBoardFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var boardEdit = false

    /**
     * This is compared with the squared distance, so it is about a 5 px radius. At dx=3, dy=4 the
     * squared distance is exactly 25, which is neither a move nor a click.
     */
    private val clickThreshold = 25 // Squared-distance threshold for distinguishing a click from a drag
    private var isMoved = false
    private var initialTouchX: Float = 0f
    private var initialTouchY: Float = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                isMoved = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - initialTouchX
                val dy = event.rawY - initialTouchY
                val distanceSquared = dx * dx + dy * dy

                // Check if the touch point has moved beyond the threshold
                if (!isMoved && distanceSquared > clickThreshold) {
                    isMoved = true
                }

                // Once moved, the origin follows the pointer. isMoved stays true, so ACTION_UP
                // cannot click.
                if (isMoved) {
                    // Update the initial touch position for the next move calculation
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                }
            }

            // A cancelled gesture does not click.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.rawX - initialTouchX
                val dy = event.rawY - initialTouchY
                val distanceSquared = dx * dx + dy * dy

                // If the touch hasn't moved beyond the threshold, consider it a click
                if (event.action == MotionEvent.ACTION_UP && !isMoved && distanceSquared < clickThreshold) {
                    performClick()
                }
            }
        }
        // When edit is off this never calls super, so children never see the event. A clickable
        // layout keeps the gesture, so the lift arrives here; otherwise it passes to the views
        // behind.
        return if (boardEdit) super.dispatchTouchEvent(event) else isClickable
    }

    fun setBoardEdit(edit: Boolean) {
        boardEdit = edit
    }
}
