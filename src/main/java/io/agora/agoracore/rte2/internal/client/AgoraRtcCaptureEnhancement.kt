/*
 * Wraps an RtcEngineEx to turn beauty and virtual-background effects on captured video on and off,
 * and to configure them. Each effect keeps a local enable flag and one reusable engine options
 * object. The setters copy the caller's values into that object and resend it with the current
 * flag. The enable and disable methods flip the flag and resend the stored options. Each engine
 * return code is logged and converted through AgoraRteResult.handleResult, and the requirement
 * checks compare the engine's device score against a fixed threshold.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.agoracore.rte2.pub.bean.AgoraRteBeautyOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteVirtualBackgroundOptions
import io.agora.agoracore.rte2.pub.track.api.AgoraRteVideoEffectEnhancer
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.BeautyOptions
import io.agora.rtc2.video.SegmentationProperty
import io.agora.rtc2.video.VirtualBackgroundSource

internal class AgoraRtcCaptureEnhancement(rtcEngineEx: RtcEngineEx) : AgoraRteVideoEffectEnhancer {
    var rtcEngineEx: RtcEngineEx = rtcEngineEx
    private val TAG = "CaptureEnhancement"
    /**
     * Starts false, so options passed to setBeautyOptions before enableBeauty are stored and sent
     * with the effect still off.
     */
    private var enableBeauty: Boolean = false
    private var enableVirtualBackground: Boolean = false
    /**
     * Reused across calls: setBeautyOptions overwrites its five levels, and enableBeauty and
     * disableBeauty resend whatever levels it last held, or its constructed defaults if none were
     * set.
     */
    private val beautyOptions = BeautyOptions()
    private val backgroundSource = VirtualBackgroundSource()
    /**
     * Passed unchanged to every enableVirtualBackground call, because nothing in this class writes
     * to it.
     */
    private val property = SegmentationProperty()

    override fun setBeautyOptions(beautyOptions: AgoraRteBeautyOptions): AgoraRteError? {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(
                TAG, "enableBeauty=$enableBeauty, " +
                        "beautyOptions=$beautyOptions"
            )
        }
        this.beautyOptions.rednessLevel = beautyOptions.rednessLevel
        this.beautyOptions.sharpnessLevel = beautyOptions.sharpnessLevel
        this.beautyOptions.lighteningLevel = beautyOptions.lighteningLevel
        this.beautyOptions.lighteningContrastLevel = beautyOptions.lighteningContrastLevel
        this.beautyOptions.smoothnessLevel = beautyOptions.smoothnessLevel
        // Passes the stored flag rather than true, so updating options never changes whether
        // beauty is on.
        val result = rtcEngineEx.setBeautyEffectOptions(enableBeauty, this.beautyOptions)
        LogX.iAPICallMessage(
            TAG, "enableBeauty=$enableBeauty, " +
                    "beautyOptions=$beautyOptions" +
                    " code:$result"
        )
        return AgoraRteResult.handleResult(result)
    }

    override fun enableBeauty(): AgoraRteError? {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "enableBeauty=$enableBeauty")
        }
        this.enableBeauty = true
        val result = rtcEngineEx.setBeautyEffectOptions(true, beautyOptions)
        LogX.iAPICallMessage(TAG, "enableBeauty=$enableBeauty" + " code:$result")
        return AgoraRteResult.handleResult(result)
    }

    override fun disableBeauty(): AgoraRteError? {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "enableBeauty=$enableBeauty")
        }
        this.enableBeauty = false
        val result = rtcEngineEx.setBeautyEffectOptions(false, beautyOptions)
        LogX.iAPICallMessage(TAG, "enableBeauty=$enableBeauty" + " code:$result")
        return AgoraRteResult.handleResult(result)
    }

    override fun setVirtualBackgroundOptions(virtualBackgroundOptions: AgoraRteVirtualBackgroundOptions): AgoraRteError? {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(
                TAG, "enableVirtualBackground=$enableVirtualBackground, " +
                        "virtualBackgroundOptions=$virtualBackgroundOptions"
            )
        }
        backgroundSource.backgroundSourceType = virtualBackgroundOptions.type
        // A null source or color keeps the previously stored value instead of clearing it, so
        // changing only the type can carry over an earlier source or color.
        virtualBackgroundOptions.source?.let { backgroundSource.source = it }
        virtualBackgroundOptions.color?.let { backgroundSource.color = it }
        // Like the beauty setter, this sends the current flag, so options set while disabled are
        // stored and take effect on the next enableVirtualBackground.
        val result = rtcEngineEx.enableVirtualBackground(enableVirtualBackground, backgroundSource, property)
        LogX.iAPICallMessage(
            TAG, "enableVirtualBackground=$enableVirtualBackground, " +
                    "virtualBackgroundOptions=$virtualBackgroundOptions" +
                    " code:$result"
        )
        return AgoraRteResult.handleResult(result)
    }

    override fun enableVirtualBackground(): AgoraRteError? {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "enableVirtualBackground=$enableVirtualBackground")
        }
        this.enableVirtualBackground = true
        val result = rtcEngineEx.enableVirtualBackground(true, backgroundSource, property)
        LogX.iAPICallMessage(TAG, "enableVirtualBackground=$enableVirtualBackground" + " code:$result")
        return AgoraRteResult.handleResult(result)
    }

    override fun disableVirtualBackground(): AgoraRteError? {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "enableVirtualBackground=$enableVirtualBackground")
        }
        this.enableVirtualBackground = false
        val result = rtcEngineEx.enableVirtualBackground(false, backgroundSource, property)
        LogX.iAPICallMessage(TAG, "enableVirtualBackground=$enableVirtualBackground" + " code:$result")
        return AgoraRteResult.handleResult(result)
    }

    override fun checkSatisfyVirtualBackgroundRequirements(): Boolean {
        val scope = rtcEngineEx.queryDeviceScore()
        LogX.iAPICallMessage(TAG, "scope=$scope")
        // Scores of 65 or higher pass: 65 returns true and 64 returns false.
        // checkSatisfyBeautyRequirements uses the same query and threshold.
        return scope >= 65
    }

    override fun checkSatisfyBeautyRequirements(): Boolean {
        val scope = rtcEngineEx.queryDeviceScore()
        LogX.iAPICallMessage(TAG, "scope=$scope")
        return scope >= 65
    }

}
