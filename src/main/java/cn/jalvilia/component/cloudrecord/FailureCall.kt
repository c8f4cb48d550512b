/*
 * Adapts a single error lambda to FcrCallback<Any>: failures go to the lambda and successful
 * results are ignored.
 */
package cn.jalvilia.component.cloudrecord

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

/**
 * 错误回调重写
 *
 */
internal class FailureCall(private val errorHandler: (error: AgoraRteError) -> Unit) :
    FcrCallback<Any> {
    override fun onFailure(error: AgoraRteError) {
        errorHandler.invoke(error)
    }

    override fun onSuccess(res: Any?) {}
}
