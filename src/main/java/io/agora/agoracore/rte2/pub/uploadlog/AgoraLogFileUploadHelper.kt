/*
 * Runs periodic log uploads as a singleton. startUploadLog stores its arguments and launches a
 * loop that flushes the log, registers the callback and hands the stored values to
 * AgoraLogFileUploadWorker, then waits intervalTime. exit stops the loop and clears the values,
 * and onOnceFinish delivers a result to the callback registered under its id.
 */
package io.agora.agoracore.rte2.pub.uploadlog

import android.content.Context
import android.os.Process
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.CoroutinesHelper
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgoraLogFileUploadHelper private constructor() {

    private var uploadJob: Job? = null
    /**
     * Held softly so the context can be collected; once it has been, pushWorker skips the upload.
     */
    private var softReference: SoftReference<Context>? = null
    private var filePath: String? = null
    private var appId: String? = null
    private var logInfo: String? = null
    private var autoDeleteLogFile = false

    /**
     * Keyed by the callback's hashCode and changed only on the main thread, so two callbacks with
     * equal hash codes share one slot.
     */
    internal val callBackMap = HashMap<Int, SoftReference<AgoraCallback<String>>>()
    /**
     * Pause between passes in milliseconds: 10 * 60 * 1000 = 600000, ten minutes.
     */
    internal var intervalTime: Long = 10 * 60 * 1000L

    companion object {
        private const val TAG = "LogFileUploadHelper"
        val instance: AgoraLogFileUploadHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AgoraLogFileUploadHelper()
        }
    }

    /**
     * 初始化 后台封装文件上传能力
     */
    fun startUploadLog(
        context: Context,
        filePath: String,
        appId: String,
        logInfo: String,
        autoDeleteLogFile: Boolean = false,
        callBack: AgoraCallback<String>? = null
    ) {
        LogX.i(TAG, "${Process.myPid()}")
        // A running job with an equal context, path, app id and log info is left alone; the
        // auto-delete flag and callback are not compared, so new ones are ignored.
        if (uploadJob != null &&
            (context == softReference?.get()) &&
            (filePath == this.filePath) &&
            (appId == this.appId) &&
            logInfo == this.logInfo
        ) {
            return
        } else {
            // Any other call cancels the old loop before its fields are overwritten.
            uploadJob?.cancel()
        }
        LogX.d(TAG, "FileUploadWorker startUploadLog   logInfo:$logInfo")
        softReference = SoftReference(context)
        this.filePath = filePath
        this.appId = appId
        this.logInfo = logInfo
        this.autoDeleteLogFile = autoDeleteLogFile
        val callBackId = callBack?.hashCode()
        uploadJob = GlobalScope.launch() {
            withContext(Dispatchers.IO) {
                // Repeats until the job is cancelled; delay is where the cancellation takes
                // effect.
                while (true) {
                    preUpload()
                    withContext(Dispatchers.Main) {
                        if (callBackId != null && callBack != null) {
                            callBackMap[callBackId] = SoftReference(callBack)
                        }
                        pushWorker(callBackId)
                    }
                    delay(intervalTime)
                }
            }
        }
    }

    private fun pushWorker(callBackId: Int?) {
        // Uploads only when the context is still alive and the path, app id and log info are all
        // set.
        notNull(softReference?.get(), filePath, appId, logInfo) {
            LogX.d(TAG, "FileUploadWorker 上传日志")
            AgoraLogFileUploadWorker.startFileUploadWorker(
                softReference!!.get()!!,
                filePath!!,
                appId!!,
                logInfo!!,
                autoDeleteLogFile,
                callBackId
            )
        }
    }

    private fun preUpload() {
        LogX.flushLog()
    }

    /**
     * 停止定时上传任务
     */
    fun exit(uploadOnExit: Boolean = true) {
        LogX.d(TAG, "FileUploadWorker  退出上传任务")
        uploadJob?.let {
            it.cancel()
            // Runs before the fields are cleared because pushWorker reads them; it passes no id,
            // so no callback is told.
            if (uploadOnExit) {
                pushWorker(null)
            }
            uploadJob = null
            softReference = null
            filePath = null
            appId = null
            logInfo = null
        }
    }

    @Synchronized
    fun onOnceFinish(callBackId: Int, isSuccess: Boolean, message: String? = null) {
        CoroutinesHelper.runMainThread {
            if (callBackMap[callBackId]?.get() != null) {
                val callBack = callBackMap[callBackId]?.get()
                if (isSuccess) {
                    callBack?.onSuccess(message)
                } else {
                    callBack?.onFailure(
                        AgoraRteError(
                            0,
                            "upload log file failed $message"
                        )
                    )
                }
            }
            // The entry is dropped even when its callback was already collected.
            callBackMap.remove(callBackId)
        }
    }

    /**
     * Runs block only when no argument is null; for example, four arguments with one null give 3
     * != 4, so it returns null.
     */
    private fun <R> notNull(vararg args: Any?, block: () -> R): R? =
        if (args.filterNotNull().size == args.size) block() else null
}
