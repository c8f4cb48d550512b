/*
 * Writes timestamped log lines to a size-capped file and keeps older output in numbered backup
 * files. The constructor picks the directory and opens an appending writer. log() writes and
 * flushes each line, adds to a running size, and once the cap is reached calls rotateLogs, which
 * renames the files and reopens the writer. clearAllLogs closes the writer, deletes the prefixed
 * files and opens a fresh one.
 */
package io.agora.board.forge.internal

import android.content.Context
import io.agora.board.forge.LogLevel
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

internal class LogManager(val context: Context, filePath: String? = null) {

    /**
     * 日志文件存储路径
     */
    private val logDir: File

    /**
     * 日志文件最大字节数
     */
    private val maxSize = 1024 * 1024

    /**
     * 日志文件最多个数
     */
    private val maxFiles = 4

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())

    /**
     * 文件写入对象
     */
    private var writer: BufferedWriter? = null

    /**
     * 当前日志文件大小
     */
    private var currentLogSize: Long = 0

    companion object {
        private const val DEFAULT_LOG_DIR: String = "forge_logs"

        private const val LOG_FILE_NAME_PREFIX = "forgesdk"
    }

    /**
     * A given path takes precedence over the default folder under the app's external files
     * directory, and mkdirs creates any missing parents before the first file is opened.
     */
    init {
        if (null != filePath) {
            logDir = File(filePath)
        } else {
            logDir = File(context.getExternalFilesDir(null), DEFAULT_LOG_DIR)
        }
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        openLogFile()
    }

    /**
     * If the active file has already reached the cap, it is rotated before use, so a restart does
     * not append to a full file. The size is then re-read from disk, giving 0 for a freshly
     * created file.
     */
    private fun getLogFile(): File {
        var logFile = File(logDir, "${LOG_FILE_NAME_PREFIX}.log")
        if (logFile.exists() && logFile.length() >= maxSize) {
            rotateLogs()
        }
        currentLogSize = logFile.length()
        return logFile
    }

    private fun openLogFile() {
        val logFile = getLogFile()
        writer = BufferedWriter(FileWriter(logFile, true))
        currentLogSize = logFile.length()
    }

    /**
     * Numbered backups are shifted up by one from the top down, deleting each target before the
     * rename. With maxFiles 4, the file at .3 replaces .4, then .2 moves to .3, and so on. Finally
     * the active file becomes .1, and a new empty one is opened through openLogFile.
     */
    private fun rotateLogs() {
        for (i in maxFiles downTo 1) {
            val prevLog = File(logDir, "${LOG_FILE_NAME_PREFIX}.${i - 1}.log")
            val currLog = File(logDir, "${LOG_FILE_NAME_PREFIX}.${i}.log")
            if (prevLog.exists()) {
                currLog.delete()
                prevLog.renameTo(currLog)
            }
        }
        val logFile = File(logDir, "${LOG_FILE_NAME_PREFIX}.log")
        logFile.renameTo(File(logDir, "${LOG_FILE_NAME_PREFIX}.1.log"))
        logFile.createNewFile()
        currentLogSize = 0
        openLogFile()
    }

    /**
     * 清除所有日志记录
     */
    fun clearAllLogs() {
        // The writer is closed before deletion so the files are not held open. Only names starting
        // with the prefix are removed, so other files in the same directory stay.
        closeLogger()
        logDir.listFiles { dir, name -> name.startsWith(LOG_FILE_NAME_PREFIX) }?.forEach { file -> file.delete() }
        openLogFile()
    }

    /**
     * 关闭日志写入
     */
    fun closeLogger() {
        try {
            writer?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 输出日志
     *
     * @param level   日志级别
     * @param message 日志消息
     */
    fun log(level: LogLevel, message: String) {
        try {
            val timestamp = dateFormat.format(System.currentTimeMillis())
            // Fields are joined by '|' as time|level name|message.
            val logLine = "$timestamp|${level.name}|$message"
            writer?.let {
                it.write(logLine + "\n")
                // Flushing after every line keeps the file current if the process dies, at the
                // cost of one write per call.
                it.flush()
            }
            // The size grows by the line's character count without the newline. With the 1,048,576
            // cap, about 1,000 lines of 1,000 characters trigger a rotation.
            currentLogSize += logLine.length
            if (currentLogSize >= maxSize) {
                rotateLogs()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
