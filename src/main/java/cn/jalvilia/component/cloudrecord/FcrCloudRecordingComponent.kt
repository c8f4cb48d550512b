/*
 * A floating card that shows, hides and drives cloud recording through a controller built by a
 * factory. initView saves the room id, subscribes to that room's "room_big_video_changed"
 * messages, creates the controller and registers this view as its state listener. It then decides
 * visibility from the recording state and from whether the local user may start cloud recording.
 * Button taps go to the controller, and controller callbacks update the card, show toasts or open
 * a stop-confirm dialog. isExpand records whether the panel is open, and the overlay clickView is
 * visible only while it is open.
 */
package cn.jalvilia.component.cloudrecord

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.ui.databinding.FcrUiCloudRecordControllerSubBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIBottomDialog

import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX

class FcrCloudRecordingComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : FcrBaseComponent(context, attributeSet, defStyleAttr),
    ICloudRecordUIControllerForView, ICloudRecordUIStateListener,
    FcrRoomFullScreenManager.OnRoomFullScreenListener {
    /**
     * Inflated on first access and attached to this view; initClickListener in init touches it, so
     * the layout is added during construction.
     */
    private val subView by lazy {
        FcrUiCloudRecordControllerSubBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    /**
     * Null until initController runs from initView; every use goes through ?., so calls before
     * then do nothing.
     */
    private var controller: ICloudRecordUIController? = null
    /**
     * Starts true, but initView folds right away; fold and expand keep it in step with the card,
     * and it is reported through onPanelStateChange.
     */
    private var isExpand = true

    /**
     * Key for FcrMessageBus; onDetachedFromWindow needs the same value that initView used so it
     * removes the observer from the same bus. It is empty when the provider has no room info.
     */
    private var roomId = ""
    /**
     * Any message on the subscribed topic only refreshes the card layout; the payload is not read.
     */
    private val fcrMessageObserver: FcrMessageObserver = object : FcrMessageObserver {
        override fun onMessageChanged(data: FcrMessage) {
            layoutChanged()
        }
    }

    init {
        // Hidden until show() runs after the state and permission checks.
        visibility = INVISIBLE
        initClickListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FcrRoomFullScreenManager.unRegister(this)
        controller?.removeCloudRecordStateListener(this)
        controller?.release()
        FcrMessageBus.get(roomId).removeObserver("room_big_video_changed", fcrMessageObserver)
        LogX.i("onDetachedFromWindow")
    }

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        roomId = provider.getRoomInfo()?.roomId ?: ""
        FcrMessageBus.get(roomId).addObserver("room_big_video_changed", fcrMessageObserver)
        initController()
        fold()
        subView.fcrCloudRecord.also {
            it.initView()
            it.setLayoutChanged {
                animateCardView(
                    it,
                    subView.fcrCloudRecord.getXCoordinate(context),
                    subView.fcrCloudRecord.getYCoordinate(context),
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            }
        }
        FcrRoomFullScreenManager.register(this)
        // With recording stopped, the card only refreshes its layout and stays hidden; the
        // permission check below is skipped.
        when (controller?.getState()) {
            FcrRecordingState.STOPPED -> {
                layoutChanged()
                return
            }
            else -> Unit
        }

        // The card appears only when the permission chain yields true; a null anywhere or false
        // keeps it hidden. The current state is then replayed so the card matches a recording
        // already under way.
        provider.getBaseRoomControl()?.getPrivilegeControl()
            ?.getLocalUserPermissionInfo(
                FcrPermissionAction.RECORD_START_CLOUD_RECORDING
            )
            ?.enable
            ?.let {
                if (it) {
                    show()
                    controller?.getState()?.let { state -> onStateChange(state) }
                }
            }
        layoutChanged()
    }

    /**
     * Same steps as the permitted branch of initView, used when the local role becomes compere.
     */
    private fun toCompere() {
        show()
        controller?.getState()?.let { onStateChange(it) }
    }

    private fun initClickListener() {
        subView.fcrCloudRecord.setChevronIconClickListener {
            switchControlPanelState()
            controller?.onPanelStateChange(isExpand)
        }
        // One button toggles: PAUSED resumes, STARTED pauses; other states, such as STARTING, are
        // only logged. The panel folds in every case.
        subView.fcrCloudRecord.setStartPauseListener {
            fold()
            when (getState()) {
                FcrRecordingState.PAUSED -> {
                    controller?.resume()
                }
                FcrRecordingState.STARTED -> {
                    controller?.pause()
                }
                else -> {
                    LogX.i("其他状态：  " + getState())
                }
            }
        }
        // Acts only in STARTED or PAUSED; the stop itself is only issued by controller.stop() from
        // the dialog in onRequestStop.
        subView.fcrCloudRecord.setStopListener {
            when (getState()) {
                FcrRecordingState.STARTED, FcrRecordingState.PAUSED -> {
                    fold()
                    controller?.requestStop()
                }
                else -> Unit
            }
        }
        // Works as tap-outside-to-close: it hides itself, folds the card and reports the closed
        // state.
        subView.clickView.setOnClickListener {
            it.visibility = GONE
            fold()
            controller?.onPanelStateChange(isExpand)
        }
    }

    /**
     * Flips the flag and then calls expand or fold, which set it again to the same value.
     */
    private fun switchControlPanelState() {
        isExpand = !isExpand
        if (isExpand) {
            expand()
        } else {
            fold()
        }
    }

    private fun expand() {
        isExpand = true
        subView.fcrCloudRecord.expand()
        subView.clickView.visibility = VISIBLE
    }

    private fun fold() {
        isExpand = false
        subView.fcrCloudRecord.fold()
        subView.clickView.visibility = GONE
    }

    override fun start() {
        controller?.start()
    }

    override fun requestStop() {
        controller?.requestStop()
    }

    override fun initController() {
        controller = FcrCloudRecordUIControllerFactory.getDefaultController(provider)
        controller?.addCloudRecordStateListener(this)
        controller?.initController()
    }

    override fun resume() {
        controller?.resume()
    }

    override fun pause() {
        controller?.pause()
    }

    /**
     * Falls back to STOPPED when there is no controller, so before initView every click handler
     * treats recording as stopped.
     */
    override fun getState(): FcrRecordingState {
        return controller?.getState() ?: FcrRecordingState.STOPPED
    }

    /**
     * Releases only the sub view; the controller is released in onDetachedFromWindow.
     */
    override fun release() {
        subView.fcrCloudRecord.release()
    }

    /**
     * Recording state change
     *
     * @param newState new state
     * @param oldState old state
     */
    override fun onStateChange(newState: FcrRecordingState, oldState: FcrRecordingState?) {
        // Without the start-recording permission, every state change is ignored and the card is
        // left as it is.
        when (provider.getBaseRoomControl()?.getPrivilegeControl()
            ?.getLocalUserPermissionInfo(
                FcrPermissionAction.RECORD_START_CLOUD_RECORDING
            )
            ?.enable
        ) {
            true -> Unit
            else -> return
        }

        when (newState) {
            FcrRecordingState.STARTING -> {
                show()
                subView.fcrCloudRecord.onStarting()
            }
            FcrRecordingState.STARTED -> {
                // Toast only when the previous state was STARTING; entering STARTED from any other
                // state updates the card without a toast.
                if ( oldState == FcrRecordingState.STARTING) {
                    FcrToast.normal(cn.jalvilia.ui.R.string.fmt_record_record_started)
                }
                subView.fcrCloudRecord.onStarted()
            }
            FcrRecordingState.STOPPED -> {
                FcrToast.normal(cn.jalvilia.ui.R.string.fmt_record_record_stoped)
                dismiss()
            }
            FcrRecordingState.PAUSED -> {
                subView.fcrCloudRecord.onPaused()
            }
            else -> LogX.i("未处理的状态->  " + getState())
        }
    }

    /**
     * Only a failure while starting is reported: an alarm toast, then the card is hidden.
     */
    override fun onDrivenCloudRecordFailure(state: FcrRecordingState) {
        when (state) {
            FcrRecordingState.STARTING -> {
                FcrToast.alarm(cn.jalvilia.ui.R.string.fmt_record_record_start_fail)
                dismiss()
            }
            else -> Unit
        }
    }

    /**
     * Folding first hides the open panel and overlay before the card shrinks away.
     */
    private fun dismiss() {
        fold()
        FcrCloudRecordingAnimator.shrinkAndHideView(this)
    }

    /**
     * Fades in from alpha 0 while sliding in from one width to the left, e.g. width 300 starts at
     * translationX -300 and reaches 0 after 800 ms. At width 0, before layout, only the fade
     * shows.
     */
    private fun show() {
        this.alpha = 0f
        this.visibility = VISIBLE
        translationX = -width.toFloat()
        animate().alpha(1f).translationX(0f).setDuration(800).start()
        subView.fcrCloudRecord.show()
    }

    /**
     * Hides the card whatever the recording state.
     */
    override fun ruleToOther() {
        dismiss()
    }

    /**
     * Re-shows the card only when recording is not stopped.
     */
    override fun ruleToCompere() {
        when (getState()) {
            FcrRecordingState.STOPPED -> Unit
            else -> toCompere()
        }
    }

    /**
     * Cancel only closes the dialog; confirm calls controller.stop().
     */
    override fun onRequestStop() {
        context?.let {
            FcrUIBottomDialog(it).apply {
                setTitle(it.resources.getString(cn.jalvilia.ui.R.string.fmt_record_button_Cloudrecording))
                setMessage(it.resources.getString(cn.jalvilia.ui.R.string.fmt_record_record_stop_ask))
                setFirstButtonClick { }
                setSecondButtonClick { controller?.stop() }
                setBtnPosition(false)
                setFirstButtonText(it.resources.getString(cn.jalvilia.ui.R.string.fmt_popup_button_cancel))
                setSecondButtonText(it.resources.getString(cn.jalvilia.ui.R.string.fmt_record_record_stop_confirm))
            }.show()
        }
    }

    private fun layoutChanged() {
        subView.fcrCloudRecord.onLayoutChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutChanged()
    }

    /**
     * A new set is built on each move, and the previous one is cancelled first so two moves never
     * drive the same translation at once.
     */
    private var animatorSet = AnimatorSet()
    private val moveXDuration: Long = 250
    private val moveYDuration: Long = 250

    private fun animateCardView(
        view: View,
        newLeft: Int,
        newTop: Int,
        newRight: Int,
        newBottom: Int
    ) {
        animatorSet.cancel()
        animatorSet = AnimatorSet()

        // Targets are absolute translations taken from getXCoordinate and getYCoordinate; both
        // axes run 250 ms together.
        val animatorX = ObjectAnimator.ofFloat(view, "translationX", newLeft.toFloat())
        animatorX.duration = moveXDuration

        val animatorY = ObjectAnimator.ofFloat(view, "translationY", newTop.toFloat())
        animatorY.duration = moveYDuration

        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
    }

    override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
    }
}
