/*
 * Hosts a video view supplied through a RenderAdapter and lets the user zoom it with two fingers
 * and pan it with one, by writing scale and translation onto that view rather than onto this
 * layout. onTouchEvent feeds every event to a ScaleGestureDetector and a GestureDetectorCompat,
 * whose listeners call the scaling code and onScroll. Both paths share currentScale and the two
 * current distances, so panning limits always follow the present zoom. Nothing happens until
 * setRenderAdapter is called and the adapter returns a non-null view.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

class FcrScaleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Supplies the view that is scaled and moved; it is asked again on every gesture, so it may
     * return a different view or null over time.
     */
    interface RenderAdapter {
        fun getVideoView(): View?
    }

    private val gestureDetector: GestureDetectorCompat
    private val scaleGestureDetector: ScaleGestureDetector

    /**
     * 定义单点触控的X轴方向距离
     */
    private var currentDistanceX = 0f

    /**
     * 定义单点触控的Y轴方向距离
     */
    private var currentDistanceY = 0f
    // 渲染适配器
    private var renderAdapter: RenderAdapter? = null

    /**
     * 最小界限
     */
    private val minScale = 1.0f

    /**
     * 最大界限
     */
    private val maxScale = 6.0f

    /**
     * 当前缩放值
     */
    private var currentScale = 1.0f

    /**
     * 上次双指缩放值
     */
    private var oldScaleValue = 1.0f

    /**
     * Routes a one-finger drag to onScroll, a long press to performLongClick and a single tap to
     * callOnClick, so normal click listeners on this layout still work.
     */
    private val gestureDetectorListener: GestureDetector.OnGestureListener = object : GestureDetector.OnGestureListener {
        //手指拖动
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            this@FcrScaleLayout.onScroll(distanceX, distanceY)
            return false
        }

        override fun onDown(e: MotionEvent): Boolean = false
        override fun onShowPress(e: MotionEvent) {}
        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            callOnClick()
            return true
        }
    }

    /**
     * Turns each pinch step into a new zoom level between minScale and maxScale and applies it to
     * the video view's scaleX and scaleY.
     */
    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scaleFactor = detector.scaleFactor
            // Amplifies the step by 1.2 in both directions: a detector factor of 1.1 becomes 1.32,
            // and 0.9 becomes 0.75.
            if (scaleFactor > 1) { //双指插开
                scaleFactor *= 1.2f
            } else if (scaleFactor < 1) { //双指捏合
                scaleFactor /= 1.2f
            }
            val videoView = renderAdapter?.getVideoView()
            videoView?.let {
                // Zooming out moves four times faster per unit of factor than zooming in. From
                // currentScale 1.0, a factor of 1.32 against oldScaleValue 1.0 gives 1.16. A
                // factor of 0.75 then gives 1.16 - 0.5 = 0.66, which is clamped to 1.0.
                val scale = if (scaleFactor < 1) {
                    currentScale + (scaleFactor - oldScaleValue) * 2
                } else {
                    currentScale + (scaleFactor - oldScaleValue) / 2
                }
                // Each step is measured against the amplified factor of the previous event, so
                // oldScaleValue must be reset when a new pinch starts.
                oldScaleValue = scaleFactor
                val updateScale = when {
                    scale <= minScale -> minScale
                    scale >= maxScale -> maxScale
                    else -> scale
                }
                if (updateScale in minScale..maxScale) {
                    currentScale = updateScale
                    videoView.scaleX = currentScale
                    videoView.scaleY = currentScale
                }
            }
            return super.onScale(detector)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // 固定为1
            oldScaleValue = 1.0f
            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    init {
        gestureDetector = GestureDetectorCompat(context, gestureDetectorListener)
        scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
    }

    /**
     * 单指位移事件处理
     * @param distanceX Float
     * @param distanceY Float
     */
    fun onScroll(distanceX: Float, distanceY: Float) {
        val videoView = renderAdapter?.getVideoView()
        videoView?.let {
            val videoWidth = videoView.width
            val videoHeight = videoView.height
            // 方向取反
            var x = currentDistanceX + -distanceX
            var y = currentDistanceY + -distanceY
            //缩放比例引起的视频尺寸变化
            val xScale = videoWidth * (currentScale - 1) / 2
            val yScale = videoHeight * (currentScale - 1) / 2
            // 边界值判定
            if (x <= -xScale) {
                x = -xScale
            } else if (x >= xScale) {
                x = xScale
            } else {
                // 拖动仍有余地时，请求父控件不拦截事件
                requestDisallowInterceptTouchEvent(true)
            }
            if (y > yScale) {
                y = yScale
            } else if (y < -yScale) {
                y = -yScale
            }
            currentDistanceX = x
            currentDistanceY = y
            videoView.translationX = currentDistanceX
            videoView.translationY = currentDistanceY
        }
    }

    /**
     * 复位到原始视图
     */
    fun scaleToOrigin() {
        val videoView = renderAdapter?.getVideoView()
        videoView?.let {
            scrollToCenter()
            currentDistanceX = 0f
            currentDistanceY = 0f
            videoView.scaleX = minScale
            videoView.scaleY = minScale
            currentScale = minScale
            oldScaleValue = currentScale
        }
    }

    /**
     * 回正居中
     */
    private fun scrollToCenter() {
        // Passing the current offsets makes onScroll compute current minus current, which gives 0
        // on both axes. That is always within the limits, so the view is re-centred.
        onScroll(currentDistanceX, currentDistanceY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Two or more pointers mean a pinch, which the parent must not steal.
        if (event.pointerCount > 1) {
            // 有两根手指在屏幕中使用缩放，不让父控件拦截
            requestDisallowInterceptTouchEvent(true)
        }

        // 多点触控检测
        val scEvent = scaleGestureDetector.onTouchEvent(event)
        // 单击或长按检测
        val gsEvent = gestureDetector.onTouchEvent(event)
        // 单指结束取消父控件拦截
        if (event.action == MotionEvent.ACTION_UP && event.pointerCount == 1) {
            requestDisallowInterceptTouchEvent(false)
        }
        // Returning true keeps this view receiving the rest of the gesture stream.
        return scEvent || gsEvent
    }

    fun setRenderAdapter(adapter: RenderAdapter) {
        this.renderAdapter = adapter
    }

}
