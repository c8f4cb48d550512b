/*
 * Writes log lines to a rotating set of files in a subdirectory named after the lowercased tag.
 * Files are named tag_prefix_index.suffix, with index running from 1 to maxLogFileCount. The first
 * file that is missing or under the size limit is used; when every file is full, the least
 * recently modified one is emptied and reused. A file is opened at construction, and a new one is
 * chosen whenever the current file exceeds the limit or has disappeared. Each writeLogAsync call
 * launches its own IO coroutine, and a single-permit semaphore lets only one write run at a time.
 */
package io.agora.core.common.log.impl.xlog

import io.agora.core.common.log.impl.LogManagerConfig
import io.agora.core.common.log.manager.ILogPreUpload

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.Semaphore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 说明：自定义日志记录文件工具
 */
class LogFileSave(config: LogManagerConfig) : ILogPreUpload {

    private val maxLogFileSize = config.logMaxFileSize

    private val maxLogFileCount = config.logMaxFileCount

    private val logFilePath = config.logFilePath

    private val tag = config.tag

    private val logFilePrefix = config.logFilePrefix

    private val logFileSuffix = config.logFileSuffix

    /**
     * 日志文件最终保存路径是 [logFilePath]/[tag小写]/[tag]_[logFilePrefix]_logfileIndex.[logFileSuffix]
     */
    private val logDirectory = File(logFilePath)


    /**
     * Fair, so waiting writers get the permit in the order they reached acquire.
     */
    private val writeSemaphore = Semaphore(1, true)

    private lateinit var logFile: File

    private var fileChannel: FileChannel? = null

    init {
        initLogSystem()
    }

    @Synchronized
    private fun getSaveLogFile(): File {
        val files = ArrayList<File>()
        // Example with count 5 and a 5 MB limit: if file 1 holds 5 MB and file 2 holds 1 MB, file
        // 2 is returned.
        for (i in 1..maxLogFileCount) {
            val file = File(getSubdirectory(), getLogFileName(i))
            if (!file.exists() || file.length() < maxLogFileSize) {
                return file
            } else {
                files.add(file)
            }
        }

        // 所有日志文件都已写满时，覆盖最早修改的那个
        val last = files.minBy {
            it.lastModified()
        }
        // Deleting and recreating empties the file, so the new channel starts writing at zero.
        last.delete()
        last.createNewFile()
        return last
    }

    private fun getSubdirectory(): File {
        return File(logDirectory.toString() + File.separator + tag.lowercase())
            .also { if (!it.exists()) it.mkdirs() }
    }

    private fun getLogFileName(logfileIndex: Int): String = "${tag}_${logFilePrefix}_${logfileIndex}.${logFileSuffix}"

    @Synchronized
    private fun openLogFile(force: Boolean = false) {
        try {
            if (!logDirectory.exists()) {
                logDirectory.mkdirs()
            }
            logFile = getSaveLogFile()
            closeFileChannel()
            // The old channel is closed first, and the new one is placed at the file's end so
            // writes append.
            fileChannel = RandomAccessFile(logFile, "rw").channel.also { it.position(it.size()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initLogSystem() {
        openLogFile()
    }

    private fun writeLog(message: String) {
        // A file exactly at the limit still takes one more write, because reopening happens only
        // once its length is greater than maxLogFileSize; getSaveLogFile already treats that
        // length as full.
        if (logFile.length() <= maxLogFileSize) {
            if (!logFile.exists()) {
                openLogFile()
            }
        } else {
            openLogFile()
        }
        val bytes = (message + "\n").toByteArray(Charsets.UTF_8)
        val buffer = ByteBuffer.wrap(bytes)

        fileChannel?.write(buffer)
    }

    fun writeLogAsync(message: String) {
        GlobalScope.launch(Dispatchers.IO) {
            writeSemaphore.acquire()
            try {
                writeLog(message)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                writeSemaphore.release()
            }
        }
    }

    @Synchronized
    private fun closeFileChannel() {
        if (fileChannel != null) {
            try {
                fileChannel!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun flushLog() {

    }
}
