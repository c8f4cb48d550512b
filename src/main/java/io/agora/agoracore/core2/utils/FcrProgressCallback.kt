package io.agora.agoracore.core2.utils

import io.agora.core.common.error.AgoraRteError

/**
 * 统一的返回结果，方法回调
 */
interface FcrProgressCallback<T> {
    // 成功
    fun onSuccess(res:T?){}
    // 处理失败
    fun onFailure(error: AgoraRteError){}
    // 处理中
    fun onProgress(progress: Int){}
}
