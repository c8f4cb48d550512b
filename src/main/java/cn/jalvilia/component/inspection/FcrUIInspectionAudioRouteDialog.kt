/*
 * A bottom-sheet dialog that lets the user pick where audio plays: speaker, receiver, headset or
 * mute. The headset state is read once at setup and then updated by the
 * "msg_id_audio_route_changed" bus message. That state decides which rows show and may move the
 * shared audioRouteType in FcrUIDeviceStateViewModel to headset or receiver. updateTypeView marks
 * the row that matches audioRouteType and runs on every show and every route message. A row click
 * only passes its RouteType to onSelected and dismisses; the dialog never writes audioRouteType on
 * a click.
 */
package cn.jalvilia.component.inspection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.jalvilia.scene.provider.FcrUIDeviceStateViewModel
import cn.jalvilia.ui.databinding.FcrInspectionAudioRouteDialogBinding
import cn.jalvilia.ui.foundation.common.FcrCommonBottomSheetDialog
import cn.jalvilia.utils.FcrSceneUtils
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver

/**
 * When onSelected is null, a row click only refreshes the marks and closes the dialog.
 */
class FcrUIInspectionAudioRouteDialog(
    context: Context,
    private val coreEngine: FcrCoreEngine,
    private var onSelected: ((RouteType) -> Unit)? = null
) : FcrCommonBottomSheetDialog(context) {

    companion object {
        private const val TAG = "FcrUIInspectionAudioRouteDialog"
    }

    // 选择音频播放类型（0 扬声器，1 听筒， 2 耳机， -1 禁音）
    enum class RouteType(val value: Int) {
        SPEAKER(0),
        RECEIVER(1),
        HEADSET(2),
        MUTE(-1)
    }

    override fun getView(): View {
        binding = FcrInspectionAudioRouteDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        setupView()
    }

    /**
     * Assigned in getView, so getView must run before initView, show or the bus observer touch any
     * view.
     */
    private lateinit var binding: FcrInspectionAudioRouteDialogBinding
    /**
     * The last known headset state; updateTypeView uses it to choose between the headset row and
     * the speaker and receiver rows.
     */
    private var isHeadsetPlugin = false

    private fun setupView() {
        setupHeadsetPlugin(FcrSceneUtils.isHeadsetConnected(context))

        // Each row refreshes the marks from the current audioRouteType before reporting its
        // choice, so the mark shown is the old route until the caller changes it.
        binding.rlInspectionAudioRouteSpeaker.setOnClickListener {
            updateTypeView()
            // 设置扬声器，让声音从扬声器播放
            onSelected?.invoke(RouteType.SPEAKER)
            dismiss()
        }

        binding.rlInspectionAudioRouteReceiver.setOnClickListener {
            updateTypeView()
            // 设置听筒，让声音从听筒播放
            onSelected?.invoke(RouteType.RECEIVER)
            dismiss()
        }

        binding.rlInspectionAudioRouteHeadset.setOnClickListener {
            updateTypeView()
            // 设置耳机，让声音从耳机播放
            onSelected?.invoke(RouteType.HEADSET)
            dismiss()
        }

        binding.rlInspectionAudioRouteMute.setOnClickListener {
            updateTypeView()
            // 禁音
            onSelected?.invoke(RouteType.MUTE)
            dismiss()
        }

        binding.tvInspectionAudioRouteCancel.setOnClickListener {
            dismiss()
        }

        // This visibility is set again by updateTypeView on every show, which also hides the
        // speaker row when a headset is connected.
        if (FcrSceneUtils.isHeadsetConnected(context)) {
            binding.rlInspectionAudioRouteReceiver.isGone = true
            binding.rlInspectionAudioRouteHeadset.isVisible = true
        } else {
            binding.rlInspectionAudioRouteReceiver.isVisible = true
            binding.rlInspectionAudioRouteHeadset.isGone = true
        }

        // The observer lives only while the dialog is open; the dismiss listener below removes it
        // so later messages do not touch this binding.
        FcrMessageBus.default.addObserver("msg_id_audio_route_changed", audioRouteObserver)
        setOnDismissListener {
            FcrMessageBus.default.removeObserver("msg_id_audio_route_changed", audioRouteObserver)
        }
    }

    /**
     * Refreshing before super.show() means each opening reflects the route and headset state at
     * that moment.
     */
    override fun show() {
        updateTypeView()
        super.show()
    }

    private val audioRouteObserver = object : FcrMessageObserver {
        override fun onMessageChanged(data: FcrMessage) {
            // 音频路由变化通知，data.dataBool 是是否连接耳机
            setupHeadsetPlugin(data.dataBool == true)
            updateTypeView()
        }
    }

    /**
     * For example, plugging in while audioRouteType is SPEAKER sets it to HEADSET; unplugging
     * while it is HEADSET sets it to RECEIVER. MUTE is never changed here.
     */
    private fun setupHeadsetPlugin(isPlugin: Boolean) {
        isHeadsetPlugin = isPlugin

        // 耳机状态变化，如果在插入耳机前选择听筒或扬声器，耳机插入后需要切换到耳机模式
        // 耳机状态变化，如果在拔出耳机前选择耳机，耳机拔出后需要切换到听筒模式
        if (isPlugin) {
            // 耳机先插入
            FcrUIDeviceStateViewModel.scope {
                if (audioRouteType == RouteType.RECEIVER
                    || audioRouteType == RouteType.SPEAKER) {
                    audioRouteType = RouteType.HEADSET
                }
            }
        } else {
            // 耳机先拔出
            FcrUIDeviceStateViewModel.scope {
                if (audioRouteType == RouteType.HEADSET) {
                    audioRouteType = RouteType.RECEIVER
                }
            }
        }
    }

    /**
     * First every row goes back to its unselected icon, then only the row for audioRouteType gets
     * its selected icon. With a headset and HEADSET chosen, the speaker and receiver rows are
     * hidden and the headset row shows its selected icon. The mute row's visibility is never
     * changed here.
     */
    private fun updateTypeView() {
        if (isHeadsetPlugin) {
            binding.rlInspectionAudioRouteSpeaker.isGone = true
            binding.rlInspectionAudioRouteReceiver.isGone = true
            binding.rlInspectionAudioRouteHeadset.isVisible = true
        } else {
            binding.rlInspectionAudioRouteSpeaker.isVisible = true
            binding.rlInspectionAudioRouteReceiver.isVisible = true
            binding.rlInspectionAudioRouteHeadset.isGone = true
        }
        // 扬声器选项
        binding.ivInspectionAudioRouteSpeaker.visibility = View.VISIBLE
        binding.ivInspectionAudioRouteSpeakerSelect.visibility = View.INVISIBLE
        // 听筒选项
        binding.ivInspectionAudioRouteReceiver.visibility = View.VISIBLE
        binding.ivInspectionAudioRouteReceiverSelect.visibility = View.INVISIBLE
        // 耳机选项
        binding.ivInspectionAudioRouteHeadset.visibility = View.VISIBLE
        binding.ivInspectionAudioRouteHeadsetSelect.visibility = View.INVISIBLE
        // 禁音选项
        binding.ivInspectionAudioRouteMute.visibility = View.VISIBLE
        binding.ivInspectionAudioRouteMuteSelect.visibility = View.INVISIBLE

        FcrUIDeviceStateViewModel.scope {
            // All four RouteType values have their own branch, so the empty else branch does
            // nothing for any of them.
            when(audioRouteType) {
                RouteType.SPEAKER -> {
                    binding.ivInspectionAudioRouteSpeaker.visibility = View.INVISIBLE
                    binding.ivInspectionAudioRouteSpeakerSelect.visibility = View.VISIBLE
                }
                RouteType.RECEIVER -> {
                    binding.ivInspectionAudioRouteReceiver.visibility = View.INVISIBLE
                    binding.ivInspectionAudioRouteReceiverSelect.visibility = View.VISIBLE
                }
                RouteType.MUTE -> {
                    binding.ivInspectionAudioRouteMute.visibility = View.INVISIBLE
                    binding.ivInspectionAudioRouteMuteSelect.visibility = View.VISIBLE
                }
                RouteType.HEADSET -> {
                    binding.ivInspectionAudioRouteHeadset.visibility = View.INVISIBLE
                    binding.ivInspectionAudioRouteHeadsetSelect.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
    }

}
