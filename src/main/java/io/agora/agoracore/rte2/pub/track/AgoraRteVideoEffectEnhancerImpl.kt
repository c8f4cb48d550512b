/*
 * Forwards every beauty and virtual-background call straight to rtcClient.captureEnhancement and
 * returns its result unchanged, so this class keeps no state of its own and every effect setting
 * lives in that object.
 */
package io.agora.agoracore.rte2.pub.track

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.pub.bean.AgoraRteBeautyOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteVirtualBackgroundOptions
import io.agora.agoracore.rte2.pub.track.api.AgoraRteVideoEffectEnhancer
import io.agora.core.common.error.AgoraRteError

internal class AgoraRteVideoEffectEnhancerImpl(
    val rtcClient: AbsAgoraRtcClient
) : AgoraRteVideoEffectEnhancer{
    override fun setBeautyOptions(beautyOptions: AgoraRteBeautyOptions): AgoraRteError? {
        return rtcClient.captureEnhancement.setBeautyOptions(beautyOptions)
    }

    override fun setVirtualBackgroundOptions(virtualBackgroundOptions: AgoraRteVirtualBackgroundOptions): AgoraRteError? {
        return rtcClient.captureEnhancement.setVirtualBackgroundOptions(virtualBackgroundOptions)
    }

    /**
     * Enable and disable calls report failure only through the returned error from
     * captureEnhancement; nothing is tracked here.
     */
    override fun enableBeauty(): AgoraRteError? {
        return rtcClient.captureEnhancement.enableBeauty()
    }

    override fun disableBeauty(): AgoraRteError? {
        return rtcClient.captureEnhancement.disableBeauty()
    }

    override fun enableVirtualBackground(): AgoraRteError? {
        return rtcClient.captureEnhancement.enableVirtualBackground()
    }

    override fun disableVirtualBackground(): AgoraRteError? {
        return rtcClient.captureEnhancement.disableVirtualBackground()
    }

    /**
     * Both check methods return the captureEnhancement answer as is, letting callers test device
     * support before calling the enable methods.
     */
    override fun checkSatisfyVirtualBackgroundRequirements(): Boolean {
        return rtcClient.captureEnhancement.checkSatisfyVirtualBackgroundRequirements()
    }

    override fun checkSatisfyBeautyRequirements(): Boolean {
        return rtcClient.captureEnhancement.checkSatisfyBeautyRequirements()
    }

}
