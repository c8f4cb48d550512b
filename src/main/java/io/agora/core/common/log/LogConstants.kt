package io.agora.core.common.log

/**
 * 日志管理配置常量
 */
object LogConstants {
    /**
     * 日志最大占用大小
     */
    const val DEFAULT_LOG_MAX_FILE_SIZE = 5 * 1024 * 1024L

    /**
     * 日志最大保存文件个数
     */
    const val DEFAULT_LOG_MAX_FILE_COUNT = 5
}
