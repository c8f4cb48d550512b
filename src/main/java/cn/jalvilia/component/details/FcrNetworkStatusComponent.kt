/*
 * Shows the room's live network quality and link statistics in a small card view. initView
 * registers one room observer with the provider's base room control, and release removes that same
 * observer. Quality events recolour the card and set a good, medium or bad label. Stats events
 * fill in the uplink and downlink bitrate and packet-loss text. Every update writes to the single
 * binding inflated in the constructor, so initView must run before any events arrive and before
 * release.
 */
package cn.jalvilia.component.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiNetworkStatusComponentBinding

import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrNetworkQualityEvent
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.core.common.log.LogX

class FcrNetworkStatusComponent: FcrBaseComponent {
    /**
     * Every constructor inflates this binding with attachToRoot true, so the layout's views become
     * children of this component.
     */
    private val binding: FcrUiNetworkStatusComponentBinding
    /**
     * Only gates the debug logging in both observer callbacks; the text and colours update either
     * way.
     */
    private var showNetworkStatusLog = false // 是否显示网络状态的log
    constructor(context: Context): super(context) {
        binding = FcrUiNetworkStatusComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    constructor(context: Context, attr: AttributeSet): super(context, attr) {
        binding = FcrUiNetworkStatusComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int): super(context, attr, defStyleAttr) {
        binding = FcrUiNetworkStatusComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * super.initView runs first because bindEngine reads provider right after it.
     */
    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        // 绑定房间和状态的监听
        bindEngine()
    }

    /**
     * Binding engine, listen to the room and status
     */
    private fun bindEngine() {
        // With the safe call, a missing base room control means no observer is added, and the view
        // keeps its layout defaults.
        provider.getBaseRoomControl()?.addObserver(roomObserver)
    }

    /**
     * Room listener
     */
    private var roomObserver: FcrBaseRoomObserver = object : FcrBaseRoomObserver {

        override fun onNetworkQualityUpdated(
            roomId: String,
            event: FcrNetworkQualityEvent
        ) {
            super.onNetworkQualityUpdated(roomId, event)
            // Only the event's txQuality drives the card colour and label.
            updateNetworkStatus(event.txQuality)
        }

        override fun onNetworkStatsUpdated(roomId: String, stats: AgoraRtcNetworkStats) {
            super.onNetworkStatsUpdated(roomId, stats)
            if (showNetworkStatusLog) {
                LogX.d("网络带宽上行:${stats.txKBitRate} kbps,网络带宽下行:${stats.rxKBitRate} kbps," +
                        "上行丢包率:${context.getString(R.string.fcr_network_up_loss_value,stats.txPacketLoss)}," +
                        "下行丢包率:${context.getString(R.string.fcr_network_up_loss_value,stats.rxPacketLoss)}")
            }
            // Bitrates are written as raw numbers, and the kbps unit labels become visible once
            // the first stats arrive.
            binding.tvNetworkLinkTx.text = stats.txKBitRate.toString()
            binding.tvNetworkLinkTxKb.visibility = VISIBLE
            binding.tvNetworkLinkRx.text = stats.rxKBitRate.toString()
            binding.tvNetworkLinkRxKb.visibility = VISIBLE
            // Both loss values are formatted with the same fcr_network_up_loss_value string
            // resource.
            binding.tvNetworkTxPacketLoss.text = context.getString(R.string.fcr_network_up_loss_value,stats.txPacketLoss)
            binding.tvNetworkRxPacketLoss.text = context.getString(R.string.fcr_network_up_loss_value,stats.rxPacketLoss)
        }
    }

    /**
     * Update the network status display
     * @param type Network status value
     */
    private fun updateNetworkStatus(type:FcrNetworkQuality){
        // Mapping: UNKNOWN or EXCELLENT gives green and "good", GOOD gives yellow and "medium",
        // and any other quality gives red and "bad".
        when(type){
            FcrNetworkQuality.UNKNOWN, // 网络高质量
            FcrNetworkQuality.EXCELLENT-> {
                binding.cvCameraRotation.setCardBackgroundColor(ContextCompat.getColor(context,R.color.fcr_ui_scene_ramp_green6))
                binding.tvNetworkStatusValue.text = resources.getString(R.string.fmt_networkstatus_window_rate_good)
                if(showNetworkStatusLog){
                    LogX.d("网络状态:" + resources.getString(R.string.fmt_networkstatus_window_rate_good))
                }
            }
            FcrNetworkQuality.GOOD->{// 网络中等
                binding.cvCameraRotation.setCardBackgroundColor(ContextCompat.getColor(context,R.color.fcr_ui_scene_ramp_2yellow6))
                binding.tvNetworkStatusValue.text = resources.getString(R.string.fmt_networkstatus_window_rate_medium)
                if(showNetworkStatusLog){
                    LogX.d("网络状态:" + resources.getString(R.string.fmt_networkstatus_window_rate_medium))
                }

            } else -> {// 网络差
                binding.cvCameraRotation.setCardBackgroundColor(ContextCompat.getColor(context,R.color.fcr_ui_scene_ramp_red6))
                binding.tvNetworkStatusValue.text = resources.getString(R.string.fmt_networkstatus_window_rate_bad)
                if(showNetworkStatusLog){
                    LogX.d("网络状态:" + resources.getString(R.string.fmt_networkstatus_window_rate_bad))
                }
            }
        }
    }

    override fun release() {
        super.release()
        // This removes the instance that bindEngine added, so roomObserver should not be
        // reassigned after initView, or the old observer stays registered.
        provider.getBaseRoomControl()?.removeObserver(roomObserver)
    }
}
