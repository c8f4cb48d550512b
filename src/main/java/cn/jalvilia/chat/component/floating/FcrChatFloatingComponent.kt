/*
 * Implements a floating chat widget that can be dragged around its parent, with a chat card that
 * slides inside a wider background bracketed by left and right arrows. After the first layout pass
 * the background is sized to the card and the view is placed at the start edge with only the card
 * showing. The touch listener drives the rest: DOWN records the gesture start, MOVE clamps and
 * moves the view while repositioning the card, and UP either dispatches a tap to the emoji, arrow
 * or message handler or snaps the view to one of four resting positions. Dragging shows the
 * background and plain edge snaps hide it, and the arrow handlers react only while it is shown.
 * Hit tests compare raw touch coordinates with global visible rects, with X corrected by a status
 * bar height supplied from outside.
 */
package cn.jalvilia.chat.component.floating

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.LifecycleOwner
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChatFloatingComponentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 悬浮聊天框
 */
class FcrChatFloatingComponent : FcrBaseComponent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Resolved at construction; the !! makes construction throw if the context yields no Vibrator
     * service.
     */
    private val vibrator =
        ContextCompat.getSystemService(context, Vibrator::class.java)!!

    /**
     * Compared against the squared drag distance, so it acts as a 5-pixel radius: an offset of 3,4
     * gives 25, which is neither above it (no drag) nor below it (no tap).
     */
    private val CLICK_THRESHOLD = 25
    private val VIBRATE_MILLISECONDS = 60L

    /**
     * Set on the first MOVE beyond the radius and cleared on the next DOWN; gates the haptic pulse
     * and the card repositioning.
     */
    private var isMoved = false
    private var originX = 0f
    private var originY = 0f
    /**
     * View position and raw finger position captured on ACTION_DOWN; MOVE offsets the view by how
     * far the finger has travelled from them.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var initialTouchX = 0f
    private var initialTouchY = 0f

    /**
     * Vertical margins the view is kept within, both while dragging and in notifyLayoutChanged.
     */
    var topEdgeDistance = 0f
    var bottomEdgeDistance = 0f
    private var messageViewModel: FcrChatFloatingMsgViewModel? = null
    /**
     * Set through isLeft(); null turns off the status bar correction in getRawX.
     */
    private var isLeft:Boolean? = false
    private var statusHeight = 0

   private var binding: FcrChatFloatingComponentBinding? = null


    init {
        // Inflated with attachToParent true, so the layout's views become children of this
        // component.
        binding = FcrChatFloatingComponentBinding.inflate(LayoutInflater.from(context), this, true)

        // Child widths are known only after layout, so sizing and placement wait for the first
        // global layout and then unregister so later passes do not rerun them.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                resizeChatBgByChatCard()
                // Starts past the start edge by the emoji start margin, at the Y given to
                // setStartPosition(y) if that ran before layout, otherwise 0.
                setStartPosition(
                    -chatCardRadiusPadding,
                    originY
                )
                showOnlyChatCardView(0f)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // 设置悬浮球触摸事件
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = v.x
                        initialY = v.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        isMoved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val desiredX = initialX + (event.rawX - initialTouchX)
                        val desiredY = initialY + (event.rawY - initialTouchY)

                        val dx = event.rawX - initialTouchX
                        val dy = event.rawY - initialTouchY

                        if (!isMoved && (dx * dx + dy * dy) > CLICK_THRESHOLD) {
                            isMoved = true
                            performShock()
                        }

                        val parent = v.parent as View
                        // With the right arrow present the view may slide off either side until
                        // only a strip as wide as that arrow image remains; e.g. parent 1000, view
                        // 300, arrow 30 gives x from -270 to 970.
                        var maxX = (parent.width - v.width)
                        binding?.ivChatArrowRight?.let {
                            maxX = parent.width - it.width
                        }
                        val maxY: Float = parent.height - v.height - bottomEdgeDistance
                        val minX = binding?.ivChatArrowRight?.width?.let {
                            it - v.width
                        } ?: 0
                        val minY: Float = topEdgeDistance

                        v.x = max(minX.toFloat(), min(desiredX, maxX.toFloat()))
                        v.y = max(minY, min(desiredY, maxY))
                        // Below the click radius the card stays put, so jitter before a tap keeps
                        // the collapsed look.
                        if (isMoved) {
                            moveChatCardView(v, parent)
                        }
                    }
                    // Only an UP inside the click radius is handled as a tap; a cancelled gesture
                    // just settles at an edge.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val upDx = event.rawX - initialTouchX
                        val upDy = event.rawY - initialTouchY
                        val clickFlag = event.action == MotionEvent.ACTION_UP && ((upDx * upDx + upDy * upDy) < CLICK_THRESHOLD)
                        if (clickFlag) {
                            // The message check tests this whole view's visible rect, so it runs
                            // after the emoji and arrow checks.
                            if (handleEmoClick(event) || handleArrowLeftClick(v, event) || handleArrowRightClick(v, event)) {
                                // A handled tap returns before the edge snap, so arrow taps rely
                                // on their own animation.
                                return true
                            }
                            if (handleMessageClick(event)) {
                                return true
                            }
                            // Reached only when the UP lies outside this view's visible rect,
                            // since handleMessageClick covers the whole view.
                            v.performClick()
                        }
                        val parent = v.parent as View
                        val parentMiddle = (parent.width / 2)
                        // Chosen from the view's horizontal center: off the left or right edge
                        // gives the arrow-only positions, otherwise the nearer half decides; e.g.
                        // parent 1000, view 300 at x 180 has center 330 < 500, so it snaps to the
                        // start edge.
                        if (v.x + (v.width) / 2 < 0f) {
                            moveToStartEdgeOnlyShowArrow(v)
                        } else if (v.x + (v.width) / 2 > parent.width) {
                            moveToEndEdgeOnlyShowArrow(v)
                        } else if (v.x + (v.width) / 2 < parentMiddle) {
                            moveToStartEdge(v)
                        } else {
                            moveToEndEdge(v)
                        }
                    }
                    else -> return false
                }
                return true
            }
        })
    }

    /**
     * Invoked with this component when a tap lands on its visible area outside the emoji and
     * active arrows.
     */
    var onTextClickListener:((View) -> Unit)? = null

    var onImageClickListener:((View) -> Unit)? = null

    /**
     * Width is the card plus the wider arrow container plus the larger gap between an arrow
     * container and its image; height adds that gap above and below. E.g. card 200x60 and 40-wide
     * containers with 30-wide images give a gap of 10 and a 250x80 background.
     */
    private fun resizeChatBgByChatCard() {
        val cardWidth = binding?.mcChatCardView?.width ?: 0
        val cardHeight = binding?.mcChatCardView?.height ?: 0
        val leftWidth = binding?.flChatArrowLeft?.width ?: 0
        val rightWidth = binding?.flChatArrowRight?.width ?: 0
        val leftArrowWidth = binding?.ivChatArrowLeft?.width ?: 0
        val rightArrowWidth = binding?.ivChatArrowRight?.width ?: 0
        val arrowOverlap = max(leftWidth - leftArrowWidth, rightWidth - rightArrowWidth)
        val newWidth = cardWidth + max(leftWidth, rightWidth) + arrowOverlap
        val newHeight = cardHeight + arrowOverlap * 2
        binding?.mcChatBg?.layoutParams?.width = newWidth
        binding?.mcChatBg?.layoutParams?.height = newHeight
        binding?.mcChatBg?.requestLayout()
    }

    /**
     * Left half of the parent puts the card just after the left arrow; once the view's left edge
     * is at or past the middle plus the smaller arrow container, the card sits against the right
     * arrow; in between, it slides with the center.
     */
    private fun moveChatCardView(v: View, parent: View) {
        val leftWidth = binding?.flChatArrowLeft?.width ?: 0
        val rightWidth = binding?.flChatArrowRight?.width ?: 0
        val mcChatBgWidth = (binding?.mcChatBg?.width ?: 0).toFloat()
        val chatCardWidth = (binding?.mcChatCardView?.width ?: 0).toFloat()
        val leftArrowWidth = (binding?.ivChatArrowLeft?.width ?: 0).toFloat()
        val rightArrowWidth = (binding?.ivChatArrowRight?.width ?: 0).toFloat()
        val chatCardMaxMaxStart = leftWidth - leftArrowWidth
        val chatCardMaxMaxEnd = rightWidth - rightArrowWidth
        val smallArrowWidth = min(leftWidth, rightWidth)

        // Reset every move, undoing the rotations set by the arrow-only snaps.
        binding?.ivChatArrowLeft?.rotation = 180f
        binding?.ivChatArrowRight?.rotation = 0f

        if (v.x + (v.width) / 2 < parent.width / 2) {
            overlayChatCardViewOnMove(chatCardMaxMaxStart)
        } else if (v.x + (v.width) / 2 >= parent.width / 2 && v.x + (v.width) / 2 < parent.width / 2 + smallArrowWidth) {
            // The divide and multiply by smallArrowWidth cancel, so the offset is center minus
            // middle; e.g. start 10, middle 500, center 520 gives 30.
            val newStart = chatCardMaxMaxStart +
                    ((v.x + (v.width) / 2 - parent.width / 2) / smallArrowWidth.toFloat() * smallArrowWidth.toFloat())
            val clampedStart =
                max(chatCardMaxMaxStart, min(newStart, mcChatBgWidth - chatCardWidth - chatCardMaxMaxEnd))
            overlayChatCardViewOnMove(clampedStart)
        } else if (v.x >= parent.width / 2 + smallArrowWidth) {
            val rightStart = mcChatBgWidth - chatCardWidth - chatCardMaxMaxEnd
            overlayChatCardViewOnMove(rightStart)
        }
    }

    /**
     * Tests this whole view's visible rect against the getRawX-corrected touch point.
     */
    private fun handleMessageClick(event: MotionEvent): Boolean {
        val messageRect = Rect()
        getGlobalVisibleRect(messageRect)
        if (messageRect.contains(getRawX(event), event.rawY.toInt())) {
            onTextClickListener?.let { it(this) }
            return true
        }
        return false
    }

    /**
     * Returns true on a hit even when no image listener is set.
     */
    private fun handleEmoClick(event: MotionEvent): Boolean {
        binding?.ivChatEmo?.let {
            val emoRect = Rect()
            it.getGlobalVisibleRect(emoRect)
            if (emoRect.contains(getRawX(event), event.rawY.toInt())) {
                onImageClickListener?.let { listener -> listener(it) }
                return true
            }
        }
        return false
    }

    private fun handleArrowLeftClick(v: View, event: MotionEvent): Boolean {
        binding?.flChatArrowLeft?.let {
            // Elvis binds tighter than >, so this reads (alpha ?: 0) > 0: arrows respond only
            // after a drag has shown the background and before a plain edge snap hides it.
            val isMcChatBgVisible = binding?.mcChatBg?.alpha ?: 0f > 0f
            val leftArrowRect = Rect()
            it.getGlobalVisibleRect(leftArrowRect)
            if (leftArrowRect.contains(getRawX(event), event.rawY.toInt()) && isMcChatBgVisible) {
                // The left arrow sends the view to the end edge; the right arrow handler does the
                // opposite.
                moveToEndEdge(v)
                return true
            }
        }
        return false
    }

    private fun handleArrowRightClick(v: View, event: MotionEvent): Boolean {
        binding?.flChatArrowRight?.let {
            val isMcChatBgVisible = binding?.mcChatBg?.alpha ?: 0f > 0f
            val rightArrowRect = Rect()
            it.getGlobalVisibleRect(rightArrowRect)
            if (rightArrowRect.contains(getRawX(event), event.rawY.toInt()) && isMcChatBgVisible) {
                moveToStartEdge(v)
                return true
            }
        }
        return false
    }

    private fun moveToStartEdge(v: View) {
        showOnlyChatCardView(0f)
        v.animate().x(0f - chatCardRadiusPadding).start()
    }

    /**
     * Leaves only the right arrow container on screen and flips its image; background alpha stays
     * as the drag set it, keeping arrow taps active.
     */
    private fun moveToStartEdgeOnlyShowArrow(v: View) {
        val rightWidth = binding?.flChatArrowRight?.width ?: 0
        binding?.ivChatArrowRight?.rotation = 180f
        v.animate().x((rightWidth - v.width).toFloat()).start()
    }

    private fun moveToEndEdgeOnlyShowArrow(v: View) {
        val parent = v.parent as View
        val leftWidth = binding?.flChatArrowLeft?.width ?: 0
        binding?.ivChatArrowLeft?.rotation = 0f
        v.animate().x((parent.width - leftWidth).toFloat()).start()
    }

    /**
     * Moves the card to the right end of this view, then slides the view past the end edge by the
     * same margin used at the start edge.
     */
    private fun moveToEndEdge(v: View) {
        val chatCardWidth = (binding?.mcChatCardView?.width ?: 0).toFloat()
        showOnlyChatCardView(v.width - chatCardWidth)
        val parent = v.parent as View
        v.animate().x(
            (parent.width - v.width).toFloat() + chatCardRadiusPadding
        ).start()
    }

    private fun performShock(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLISECONDS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(VIBRATE_MILLISECONDS)
        }
        return true
    }

    /**
     * Changes only the Y origin; the X origin is kept.
     */
    fun setStartPosition(y: Float) {
        originY = y
        this.y = originY
    }

    private fun setStartPosition(x: Float, y: Float) {
        originX = x
        originY = y
        this.x = originX
        this.y = originY
    }

    /**
     * Restores the origin without animation and hides the background.
     */
    fun resetPosition() {
        this.x = originX
        this.y = originY
        showOnlyChatCardView(0f)
    }

    private fun showOnlyChatCardView(diffX: Float) {
        binding?.let {
            it.mcChatBg.alpha = 0f
            it.mcChatCardView.x = diffX
            it.mcChatCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.fcr_mobile_ui_scene_bottomnavigation1
                )
            )
        }
    }

    private fun overlayChatCardViewOnMove(dx: Float) {
        binding?.let {
            it.mcChatBg.alpha = 1f
            it.mcChatCardView.x = dx
            it.mcChatCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.fcr_mobile_ui_scene_guide
                )
            )
        }
    }

    /**
     * Read fresh each time from the emoji image's start margin, or 0 when its params carry no
     * margins.
     */
    private val chatCardRadiusPadding: Float
        get() = (binding?.ivChatEmo
            ?.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it) }
            ?.toFloat() ?: 0f


    /**
     * Subtracts the status bar height only in phone landscape (neither portrait nor tablet) with
     * isLeft true; false or null leaves raw X unchanged.
     */
    private fun getRawX(ev: MotionEvent): Int {
        isLeft?.let {isLeft ->
            var rawX = ev.rawX
            if (!FcrDeviceUtils.isPortrait(context) && !FcrDeviceUtils.isTablet(context)) {
                if (isLeft) {
                    rawX = ev.rawX - statusHeight
                }
            }
            return rawX.toInt()
        }
        return ev.rawX.toInt()
    }

    /**
     * The top bound is checked first, so it wins when both cannot hold; e.g. parent 800, height
     * 100, bottom 50, y 700 leaves 0 < 50 below, so y becomes 650.
     */
    fun notifyLayoutChanged() {
        if (y < topEdgeDistance) {
            y = topEdgeDistance
        } else if ((parent as View).height - height - y < bottomEdgeDistance) {
            y = (parent as View).height - height - bottomEdgeDistance
        }
    }

    /**
     * Nothing is observed when permission is null.
     */
    fun setViewModel(lifecycle: LifecycleOwner, viewModel: FcrChatFloatingMsgViewModel) {
        messageViewModel = viewModel
        viewModel.permission?.observe(lifecycle) { it ->
                binding?.tvChatMessage?.text  = when {
                // allowSettingChatWith takes precedence; allowSendPrivate picks the limit text
                // only when it is false, and both false fall back to the default text.
                it.allowSettingChatWith -> {
                    context.resources.getString(R.string.fmt_chat_say_something)
                }
                it.allowSendPrivate -> {
                    context.resources.getString(R.string.fmt_chat_enable_limit)
                }
                else -> {
                    context.resources.getString(R.string.fmt_chat_say_something)
                }
            }

        }
    }

    fun setStatusBarHeight(statusBarHeight: Int) {
        statusHeight = statusBarHeight
    }

    fun isLeft(left: Boolean?) {
        isLeft = left
    }
}
