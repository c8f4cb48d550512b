/*
 * Turns each XLog print into one line of timestamp, tag, level name and message joined by "|". The
 * line goes to LogFileSave for asynchronous writing, and flushLog just forwards.
 */
package io.agora.core.common.log.impl.xlog

import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.printer.Printer

import io.agora.core.common.log.impl.LogManagerConfig
import io.agora.core.common.log.manager.ILogPreUpload
import io.agora.core.common.log.utils.LogUtils

/**
 * 自定义log写入文件工具
 */
class LogFilePrinter(config: LogManagerConfig) : Printer, ILogPreUpload {

    private val logFileSave: LogFileSave = LogFileSave(config)

    override fun println(logLevel: Int, tag: String?, msg: String?) {
        val buffer = StringBuffer()
        // A null tag or msg is appended as the text "null".
        buffer.append(LogUtils.currentTimestamp)
            .append("|")
            .append(tag)
            .append("|")
            .append(LogLevel.getLevelName(logLevel))
            .append("|")
            .append(msg)

        // Returns at once; the write runs later on a coroutine.
        logFileSave.writeLogAsync(buffer.toString())
    }

    override fun flushLog() {
        logFileSave.flushLog()
    }

}
