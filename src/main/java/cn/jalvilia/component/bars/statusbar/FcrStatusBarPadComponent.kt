/*
 * Tablet status bar that maps room state onto its views: timer text, recording, live streaming,
 * camera, lock and network quality. initView wires the two click handlers, applies the room's
 * current live-streaming state, then measures the camera-rotation label once. That measured width
 * is what a tap on the camera-rotation button animates the label open to. It is then closed back
 * to 0 after a delay.
 */
package cn.jalvilia.component.bars.statusbar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrStatusBarPadComponentBinding
import cn.jalvilia.utils.setTintColor

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrRecordingState

class FcrStatusBarPadComponent : FcrStatusBarBaseComponent {

    /**
     * attachToParent is true, so the layout's views become children of this component when it is
     * constructed.
     */
    private val binding = FcrStatusBarPadComponentBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.apply {
            vMeetingInfoCover.setOnClickListener {
                statusBarListener?.onDetailClick()
            }

            cvCameraRotation.setOnClickListener {
                statusBarListener?.onSwitchCameraClick()
                // If measureText stored 120 px, the label widens 0 to 120 over 300 ms, then from
                // 3000 ms after the tap narrows 120 to 0 and is set GONE.
                showAndHideTextView(tvCameraRotation, cameraRotationTextWidth)
            }
        }

        // If getBaseRoomControl() returns null, the argument is null, which setLiveStreamState
        // treats as not started and hides the live icon.
        setLiveStreamState(provider.getBaseRoomControl()?.getLiveStreamingState())
        // Runs after the click handlers are set, so the stored width is ready before the first tap
        // reaches showAndHideTextView.
        measureText()
    }

    override fun setDuration(elapsedTime: String, scheduleTime: String) {
        binding.apply {
            // Fills the timer string's placeholders with elapsed time first, then scheduled time.
            tvTimer.text = SpannedString(context.getString(
                R.string.fcr_status_bar_timer,
                elapsedTime,
                scheduleTime,
            ))
        }
    }

    override fun setRecordingState(recordingState: FcrRecordingState?) {
        binding.apply {
            // Only STARTED shows the REC label, dot and divider; null and every other state hide
            // all three.
            if (recordingState == FcrRecordingState.STARTED) {
                tvRec.visibility = View.VISIBLE
                ivRec.visibility = View.VISIBLE
                vLine1.visibility = View.VISIBLE
            } else {
                tvRec.visibility = View.GONE
                ivRec.visibility = View.GONE
                vLine1.visibility = View.GONE
            }
        }
    }

    override fun setLiveStreamState(liveState: FcrLiveStreamingState?) {
        binding.apply {
            // As with recording, null or any state but STARTED hides the live icon and its
            // divider.
            if (liveState == FcrLiveStreamingState.STARTED) {
                ivLive.visibility = VISIBLE
                vLine3.visibility = VISIBLE
            } else {
                ivLive.visibility = GONE
                vLine3.visibility = GONE
            }
        }
    }

    override fun updateNetworkStatus(type: FcrNetworkQuality) {
        when(type) {
            // UNKNOWN tints green like EXCELLENT, GOOD tints yellow, and every other quality tints
            // red.
            FcrNetworkQuality.EXCELLENT, FcrNetworkQuality.UNKNOWN -> {
                binding.ivSignal.setTintColor(R.color.fcr_ui_scene_ramp_green6)
            }
            FcrNetworkQuality.GOOD -> {
                binding.ivSignal.setTintColor(R.color.fcr_ui_scene_ramp_yellow6)
            }
            else -> {
                binding.ivSignal.setTintColor(R.color.fcr_ui_scene_ramp_red6)
            }
        }
    }

    override fun setCameraState(cameraOn: Boolean) {
        binding.apply {
            if (cameraOn) {
                cvCameraRotation.visibility = View.VISIBLE
            } else {
                cvCameraRotation.visibility = View.GONE
            }
        }
    }

    /**
     * Natural width in pixels of the camera-rotation label; stays 0 until measureText runs.
     */
    private var cameraRotationTextWidth = 0

    private fun measureText() {
        this.binding.tvCameraRotation.apply {
            val oldVisibility = visibility
            // Made VISIBLE only for the measure pass and restored right after, so the label's
            // shown state is unchanged.
            visibility = View.VISIBLE
            // UNSPECIFIED in both directions measures the text at its full size with no parent
            // limit.
            measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            cameraRotationTextWidth = measuredWidth
            visibility = oldVisibility
        }
    }

    private fun showAndHideTextView(textView: View, expandedWidth: Int) {
        animateView(textView, 0, expandedWidth)
        // Both animators start at once; the second waits 3000 ms, so the label stays fully open
        // for about 2700 ms after the 300 ms opening ends.
        animateView(textView, expandedWidth, 0, 3000)
    }

    private fun animateView(view: View, startWidth: Int, endWidth: Int, delay: Long = 0) {
        val animator = ValueAnimator.ofInt(startWidth, endWidth)

        animator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            // Each frame writes the animated width into the layout params and reassigns them,
            // which makes the view lay out again at that width.
            layoutParams.width = animation.animatedValue as Int
            view.layoutParams = layoutParams
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {
                // Shows the view so the widening run is visible while it grows from 0.
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
                // Only the closing run, whose end width is 0, hides the view; the opening run
                // leaves it visible.
                if (endWidth == 0) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        // Each run lasts 300 ms and slows as it nears its end width.
        animator.interpolator = DecelerateInterpolator()

        animator.duration = 300
        animator.startDelay = delay
        animator.start()
    }

    override fun setRoomLocked(locked: Boolean) {
        binding.tvLocked.visibility = if (locked) View.VISIBLE else View.GONE
    }
}
