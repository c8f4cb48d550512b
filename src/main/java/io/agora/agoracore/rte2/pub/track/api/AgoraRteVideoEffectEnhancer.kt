/*
 * Declares beauty and virtual background video effect controls, each as a set of four methods.
 */
package io.agora.agoracore.rte2.pub.track.api

import io.agora.agoracore.rte2.pub.bean.AgoraRteBeautyOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteVirtualBackgroundOptions
import io.agora.core.common.error.AgoraRteError

interface AgoraRteVideoEffectEnhancer {
    /**
     * Beauty actions return a nullable AgoraRteError, while the requirements check returns a plain
     * Boolean.
     */
    fun enableBeauty(): AgoraRteError?
    fun disableBeauty(): AgoraRteError?
    fun setBeautyOptions(beautyOptions: AgoraRteBeautyOptions): AgoraRteError?
    fun checkSatisfyBeautyRequirements(): Boolean

    /**
     * Virtual background uses the same enable, disable, options and check pattern.
     */
    fun enableVirtualBackground(): AgoraRteError?
    fun disableVirtualBackground(): AgoraRteError?
    fun setVirtualBackgroundOptions(virtualBackgroundOptions: AgoraRteVirtualBackgroundOptions): AgoraRteError?
    fun checkSatisfyVirtualBackgroundRequirements(): Boolean
}
