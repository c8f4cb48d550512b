package io.agora.agoracore.rte2.pub.api

import io.agora.agoracore.rte2.observer.AgoraRteMonitorObserver
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback

/**
 * Rte SDK Monitor
 */
abstract class AgoraRteMonitor: AbsAgoraObserver<AgoraRteMonitorObserver>() {
    /**
     * 上传日志
     * @param callback 操作成功的回调
     *
     */
    abstract fun uploadLog(tag: Any?, callback: AgoraCallback<String>? = null)
}
