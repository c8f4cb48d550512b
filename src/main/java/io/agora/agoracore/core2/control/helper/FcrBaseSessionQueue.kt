/*
 * Abstract queue whose subclasses send a params value and report the session result to an optional
 * callback.
 */
package io.agora.agoracore.core2.control.helper

import io.agora.agoracore.core2.http.bean.FcrSessionRes
import io.agora.core.common.message.MessageQueueManager
import io.agora.core.common.obs.FcrCallback

abstract class FcrBaseSessionQueue<T> : MessageQueueManager<T>() {

    abstract fun sendMessage(params: T, callback: FcrCallback<FcrSessionRes>? = null)
}
