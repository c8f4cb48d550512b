/*
 * Shows a draggable floating card with the cloud recording status, a red point indicator and a
 * foldable control panel with start/pause and stop buttons. The owner drives it through the state
 * methods onStarting, onStarted, onPaused and show, which swap text and icons. expand and fold
 * toggle the panel. getXCoordinate and getYCoordinate pick a start position from orientation,
 * device type and the full-screen manager's state. Touch handling shares drag fields with the
 * parent layout, and release cancels the red point animation.
 */
package cn.jalvilia.component.cloudrecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import cn.jalvilia.common.FcrLongDragLayout
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrCloudRecordDragComponentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrCloudRecordDragComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FcrLongDragLayout(context, attrs) {
    /**
     * Inflated and attached to this layout at construction, so every child view exists before any
     * other method runs.
     */
    private val binding = FcrCloudRecordDragComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Callback run by onLayoutChanged; it does nothing until setLayoutChanged replaces it.
     */
    private var onChanged: () -> Unit = {}

    override fun moveToEdge() {
    }

    private fun getCardViewXCoordinatePadPortrait(): Int {
        return resources.getDimension(R.dimen.dp_12).toInt()
    }

    private fun getCardViewXCoordinatePadLandscape(): Int {
        return resources.getDimension(R.dimen.dp_12).toInt()
    }

    private fun getCardViewYCoordinatePadPortrait(): Int {
        return resources.getDimension(R.dimen.dp_66).toInt()
    }

    private fun getCardViewYCoordinatePadLandscape(): Int {
        return resources.getDimension(R.dimen.dp_36).toInt()
    }

    private fun getCardViewXCoordinatePhonePortrait(): Int {
        return resources.getDimension(R.dimen.dp_8).toInt()
    }

    private fun getCardViewXCoordinatePhoneLandscape(): Int {
        return resources.getDimension(R.dimen.dp_10).toInt()
    }

    private fun getCardViewYCoordinatePhonePortrait(): Int {
        return resources.getDimension(R.dimen.dp_48).toInt()
    }

    private fun getCardViewYCoordinatePhoneLandscape(): Int {
        return resources.getDimension(R.dimen.dp_36).toInt()
    }

    fun initView() {
        // Hides the chevron so the panel cannot be toggled before recording starts; onStarted and
        // onPaused make it visible again.
        binding.chevronIcon.visibility = View.INVISIBLE
    }

    fun setChevronIconClickListener(onClickListener: OnClickListener) {
        // Clicks land on a separate hit view and are dropped unless the chevron is visible, so the
        // listener fires only after onStarted or onPaused; it receives this component, not the hit
        // view.
        binding.chevronIconClickView.setOnClickListener {
            if (binding.chevronIcon.visibility != View.VISIBLE) {
                return@setOnClickListener
            }
            onClickListener.onClick(this)
        }
    }

    fun setStartPauseListener(onClickListener: OnClickListener) {
        binding.startPause.setOnClickListener(onClickListener)
    }

    fun setStopListener(onClickListener: OnClickListener) {
        binding.stop.setOnClickListener(onClickListener)
    }

    /**
     * Shows the control panel and status text and points the chevron up; fold reverses all three.
     */
    fun expand() {
        binding.controlPanel.visibility = View.VISIBLE
        binding.chevronIcon.setImageResource(R.mipmap.fcr_chevron_up)
        binding.contentTextview.visibility = View.VISIBLE
    }

    fun fold() {
        binding.controlPanel.visibility = View.GONE
        binding.chevronIcon.setImageResource(R.mipmap.fcr_chevron_down)
        binding.contentTextview.visibility = View.GONE
    }

    fun release(){
        // Cancels the red point animator when the card is discarded; the red point also cancels
        // itself on detach.
        binding.redPoint.cancel()
    }

    /**
     * Shows the pulsing red point with the starting text and icon; the chevron keeps its current
     * visibility, so the panel stays locked if initView or show ran before.
     */
    fun onStarting() {
        binding.redPoint.show()
        val str = resources.getString(R.string.fmt_record_tips_Cloudrecording_Start)
        binding.cloudRecordStatusTextview.text = str
        binding.cloudRecordIcon.setImageResource(R.mipmap.fcr_cloudrecord_bg)
    }

    fun onStarted() {
        binding.chevronIcon.visibility = View.VISIBLE
        binding.cloudRecordStatusTextview.text =
            resources.getString(R.string.fmt_record_tips_Cloudrecording)
        binding.startPauseImageview.setImageResource(R.drawable.fcr_cloud_recording_pause_for_panel)
        binding.stopImageview.setImageResource(R.drawable.fcr_cloud_recording_stop_for_panel)
        binding.startPauseText.text =
            resources.getString(R.string.fmt_record_button_pauserecording)
        // Clears any view animation, hides the point and pauses its animator set, so a later
        // onStarting can resume it.
        binding.redPoint.clearAnimation()
        binding.redPoint.visibility = GONE
        binding.redPoint.dismiss()
        binding.cloudRecordIcon.setImageResource(R.drawable.fcr_cloud_recording_started)

    }

    fun onPaused() {
        // Leaves the red point as it is; only the chevron, button, status text and icons switch to
        // the paused look.
        binding.chevronIcon.visibility = View.VISIBLE
        binding.startPauseImageview.setImageResource(R.drawable.fcr_cloud_recording_resume_for_panel)
        binding.startPauseText.text =
            resources.getString(R.string.fmt_record_button_Cloudrecording_restore)
        binding.cloudRecordStatusTextview.text =
            resources.getString(R.string.fmt_record_tips_recordingpaused)
        binding.cloudRecordIcon.setImageResource(R.drawable.fcr_cloud_recording_pause_for_icon)
        binding.stopImageview.setImageResource(R.drawable.fcr_cloud_recording_stop_for_panel)

    }

    /**
     * Returns to the pre-start look: red point paused and hidden, chevron locked and the starting
     * text shown; icons set by an earlier state are kept.
     */
    fun show() {
        binding.redPoint.dismiss()
        binding.chevronIcon.visibility = View.INVISIBLE
        binding.cloudRecordStatusTextview.text =
            resources.getString(R.string.fmt_record_tips_Cloudrecording_Start)
    }

    fun setLayoutChanged(onChanged: () -> Unit) {
        this.onChanged = onChanged
    }

    fun onLayoutChanged() {
        val cardView = binding.cardView
        onChanged()
    }

    /**
     * Branches on orientation, then full screen, then phone versus tablet, and adds or subtracts
     * an offset resource from a base inset. Example: a phone in portrait outside full screen gets
     * dp_48 plus the status bar height, while a tablet in portrait in full screen gets dp_66 minus
     * dp_30. Each dimension is converted to pixels and truncated on its own before the sum.
     */
    fun getYCoordinate(context: Context): Int {
        return if (FcrDeviceUtils.isPortrait(context)) {
            if (FcrRoomFullScreenManager.isFullScreen()) {
                if (!FcrDeviceUtils.isTablet(context)) {
                    getCardViewYCoordinatePhonePortrait()
                } else {
                    getCardViewYCoordinatePadPortrait() - resources.getDimension(R.dimen.dp_30)
                        .toInt()
                }
            } else {
                if (!FcrDeviceUtils.isTablet(context)) {
                    getCardViewYCoordinatePhonePortrait() + FcrDeviceUtils.getStatusBarHeight(
                        context
                    )
                } else {
                    getCardViewYCoordinatePadPortrait() + resources.getDimension(R.dimen.dp_8)
                        .toInt()
                }
            }
        } else {
            if (FcrRoomFullScreenManager.isFullScreen()) {
                if (FcrDeviceUtils.isTablet(context)) {
                    getCardViewYCoordinatePadLandscape()
                } else {
                    getCardViewYCoordinatePhoneLandscape() - resources.getDimension(R.dimen.dp_10)
                        .toInt()
                }
            } else {
                if (FcrDeviceUtils.isTablet(context)) {
                    getCardViewYCoordinatePadLandscape() + resources.getDimension(R.dimen.dp_10)
                        .toInt()
                } else {
                    getCardViewYCoordinatePhoneLandscape() + resources.getDimension(R.dimen.dp_8)
                        .toInt()
                }
            }
        }
    }

    /**
     * Tests isVideo rather than full screen. In video mode the base inset is returned as is;
     * otherwise dp_8 is added. For example, a phone in landscape gets dp_10 in video mode and
     * dp_10 plus dp_8 otherwise. Pad portrait and landscape both use dp_12.
     */
    fun getXCoordinate(context: Context): Int {
        return if (FcrDeviceUtils.isPortrait(context)) {
            if (FcrRoomFullScreenManager.isVideo()) {
                if (FcrDeviceUtils.isTablet(context)) {
                    getCardViewXCoordinatePadPortrait()
                } else {
                    getCardViewXCoordinatePhonePortrait()
                }
            } else {
                if (FcrDeviceUtils.isTablet(context)) {
                    getCardViewXCoordinatePadPortrait() + resources.getDimension(R.dimen.dp_8)
                        .toInt()
                } else {
                    getCardViewXCoordinatePhonePortrait() + resources.getDimension(R.dimen.dp_8)
                        .toInt()
                }
            }
        } else {
            if (FcrRoomFullScreenManager.isVideo()) {
                if (FcrDeviceUtils.isTablet(context)) {
                    getCardViewXCoordinatePadLandscape()
                } else {
                    getCardViewXCoordinatePhoneLandscape()
                }
            } else {
                if (FcrDeviceUtils.isTablet(context)) {
                    getCardViewXCoordinatePadLandscape() + resources.getDimension(R.dimen.dp_8)
                        .toInt()
                } else {
                    getCardViewXCoordinatePhoneLandscape() + resources.getDimension(R.dimen.dp_8)
                        .toInt()
                }
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector sees every event before any decision is made here.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the inherited isDragging flag is set, move events are taken from the
                // children; until then the start point follows each move.
                if (isDragging) {
                    return true
                }
                initialTouchX = event.rawX
                initialTouchY = event.rawY
            }
            // UP and CANCEL clear the flag so the next gesture reaches the children again.
            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
