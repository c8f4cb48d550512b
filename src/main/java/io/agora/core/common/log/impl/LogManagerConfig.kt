/*
 * Holds the mutable settings for a log manager: a required path and tag, plus defaults for file
 * size (5 MB), file count (5), prefix, suffix and console output.
 */
package io.agora.core.common.log.impl

import io.agora.core.common.log.LogConstants

/**
 * 日志管理配置
 */
class LogManagerConfig(
    /**
     * 日志保存路径
     */
    var logFilePath: String,
    /**
     * 日志tag
     */
    var tag: String,
) {

    /**
     * 最大占用日志文件大小
     */
    var logMaxFileSize = LogConstants.DEFAULT_LOG_MAX_FILE_SIZE

    /**
     * 最大日志文件个数
     */
    var logMaxFileCount = LogConstants.DEFAULT_LOG_MAX_FILE_COUNT

    var logFilePrefix: String? = "log"

    /**
     * 日志后缀名称
     */
    var logFileSuffix = "log"

    /**
     * Read only by the console printer in LogManagerImplXLog; file output ignores it.
     */
    var isShowLog = true

}
