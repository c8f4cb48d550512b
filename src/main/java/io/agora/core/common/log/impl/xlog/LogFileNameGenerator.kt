/*
 * Names XLog log files as the prefix, an underscore, the timestamp formatted as year through
 * minute, and .log.
 */
package io.agora.core.common.log.impl.xlog

import com.elvishew.xlog.printer.file.naming.FileNameGenerator

import java.text.SimpleDateFormat

class LogFileNameGenerator(filePrefix: String) : FileNameGenerator {
    private var fileName: StringBuilder = StringBuilder()
        .append(filePrefix)
        .append("_")
    private val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")

    override fun generateFileName(logLevel: Int, timestamp: Long): String {
        // Copies the stored prefix builder, so each call appends to a fresh builder and the shared
        // prefix is never changed.
        return StringBuilder(fileName)
            .append(simpleDateFormat.format(timestamp))
            .append(".log")
            .toString()
    }

    override fun isFileNameChangeable(): Boolean = false
}
