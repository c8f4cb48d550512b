package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrPeerSessionParams
import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.control.observer.FcrPeerSessionObserver
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

/**
 * 互动会话模块 Control API
 */
abstract class FcrPeerSessionControl : AbsAgoraObserver<FcrPeerSessionObserver>() {

    /**
     * 发起互动会话
     */
    abstract fun startPeerSession(
        params: FcrPeerSessionParams, callback: FcrCallback<Any>?
    ): String

    /**
     * 取消互动会话
     */
    abstract fun stopPeerSession(
        sessionId: String
    ): AgoraRteError?

    /**
     * 接受互动会话
     */
    abstract fun acceptPeerSession(
        params: FcrSession, cause: Map<String, Any>?, callback: FcrCallback<Any>? = null
    )

    /**
     * 拒绝互动会话
     */
    abstract fun rejectPeerSession(
        params: FcrSession, cause: Map<String, Any>?, callback: FcrCallback<Any>? = null
    )

}
