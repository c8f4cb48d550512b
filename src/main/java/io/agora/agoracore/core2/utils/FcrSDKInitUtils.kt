/*
 * Sets up preference storage, the toast helper and logging, with initSDK running the setup only on
 * its first call. Logs go to FcrCore/logs under the OBB directory, or under the files directory
 * when that is null. When LogX catches app exceptions, the uncaught-exception handler writes to
 * the same folder.
 */
package io.agora.agoracore.core2.utils

import android.content.Context
import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.helper.ToastManager
import io.agora.core.common.log.LogX
import java.io.File

/**
 * @nodoc
 * SDK初始化工具
 */
object FcrSDKInitUtils {
    const val LOGS_DIR_NAME = "logs"

    private var isInit = false
    /**
     * 初始化log等SDK必须模块
     */
    fun initSDK(context: Context) {
        if (!isInit) {
            initSDK2(context)
        }
        isInit = true
    }

    /**
     * This method has no guard, so calling it directly repeats every init step.
     */
    fun initSDK2(context: Context) {
        // 初始化SharePreference
        SPreferenceManager.init(context)
        ToastManager.init(context)

        var logPath: String = (context.obbDir?.absolutePath ?: context.filesDir.absolutePath) +
                File.separator + "FcrCore" + File.separator + LOGS_DIR_NAME
        LogX.logDir = logPath
        LogX.init(logPath)
        if (LogX.isCatchAppException) {
            val uncaughtExceptionHandler = UnCatchExceptionHandler.getExceptionHandler()
            uncaughtExceptionHandler.logPath = logPath
            uncaughtExceptionHandler.init(context, context.packageName)
        }
    }
}
