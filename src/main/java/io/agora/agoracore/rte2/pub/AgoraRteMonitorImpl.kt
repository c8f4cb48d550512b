/*
 * Asks the log-policy endpoint on the log host how logs should be uploaded for this app, sending
 * the caller's tag. When the reply carries a policy, it is serialised to JSON and passed, with the
 * log directory and app id, to the shared upload helper. The helper then reports the final result
 * through the caller's callback. An HTTP failure goes straight to the callback as an error.
 */
package io.agora.agoracore.rte2.pub

import android.content.Context
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.http.AgoraRteLogService
import io.agora.agoracore.rte2.http.FcrLogRequestManager
import io.agora.agoracore.rte2.http.bean.AgoraLogReq
import io.agora.agoracore.rte2.http.bean.AgoraLogRes
import io.agora.agoracore.rte2.pub.api.AgoraRteMonitor
import io.agora.agoracore.rte2.pub.uploadlog.AgoraLogFileUploadHelper
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.core.CoreHostUtils
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.GsonUtil

class AgoraRteMonitorImpl(
    var context: Context,
    var logFileDir: String,
    var appId: String
) : AgoraRteMonitor() {

    companion object {
        private const val TAG = "AgoraRteMonitor"
    }

    /**
     * The callback receives success only from the upload helper. If the policy response has no
     * data, it is never called.
     */
    override fun uploadLog(tag: Any?, callback: AgoraCallback<String>?) {
        val parameter = AgoraLogReq(tag)
        LogX.i(TAG, "uploadLog parameter->${GsonUtil.toJson(parameter)}")
        val call = FcrLogRequestManager.getService(CoreHostUtils.logHostUrl(), AgoraRteLogService::class.java)
            .getLogPolicy(appId, parameter)
        FcrLogRequestManager.exc(call, ErrorCodeModule.Rte_Monitor, object : HttpCallback<HttpBaseRes<AgoraLogRes>>() {
            override fun onSuccess(result: HttpBaseRes<AgoraLogRes>?) {
                result?.data?.let {
                    LogX.i(TAG, "upload log info = $it")
                    // 上传日志文件
                    AgoraLogFileUploadHelper.instance.startUploadLog(context, logFileDir, appId, GsonUtil.toJson(it), callBack = callback)
                }
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                // A null message becomes an empty string, and the HTTP status is kept beside the
                // error code.
                callback?.onFailure(AgoraRteError(code, message ?: "", httpCode))
                LogX.w("upload log Policy error httpCode: $httpCode code: $code message: $message")
            }
        })
    }
}
