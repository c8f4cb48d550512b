/*
 * Periodically backs up a document's history buffer, its snapshots and cached log entries to a
 * server. History and logs are written to files under the app's files directory before each
 * upload, so data from a failed upload is picked up again on the next round. start launches three
 * repeating coroutines on one single-thread dispatcher, so they never run in parallel with each
 * other and share lastVector without locking; stop cancels them. History and snapshot payloads get
 * the history's meta buffer prepended before upload.
 */
package io.agora.board.forge.internal

import android.content.Context
import com.google.gson.reflect.TypeToken
import io.agora.board.forge.DocManager
import io.agora.board.forge.Logger
import io.agora.board.forge.Utils
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class BackupHandler(
    private val docHistory: DocHistory,
    private val docManager: DocManager,
    private val httpHelper: BackupHttpHelper,
    private val context: Context,
    private val roomId: String,
    private val userId: String
) {

    companion object {
        private const val TAG = "BackupHandler"
        private const val SNAPSHOT_BACKUP_INTERVAL = 3000L
        private const val HISTORY_BACKUP_INTERVAL = 5000L
        private const val LOGS_BACKUP_INTERVAL = 5000L
    }

    private val historyFileKey = "forge_history_${roomId}"

    private val logFileKey = "forge_logs_${roomId}_${userId}"

    /**
     * State vector seen at the last snapshot round; a snapshot is uploaded only when the current
     * vector differs from it.
     */
    private var lastVector: ByteArray? = null

    private var snapshotJob: Job? = null
    private var historyJob: Job? = null
    private var logsJob: Job? = null

    private val scope = CoroutineScope(
        Executors.newSingleThreadExecutor { r -> Thread(r, "BackupHandler") }.asCoroutineDispatcher()
    )

    private val backupDir = File(context.filesDir, "backup")

    init {
        // A plain file named "backup" would block the directory, so it is removed first; mkdirs
        // returns false when the directory already exists, hence the extra exists check.
        if (backupDir.exists() && !backupDir.isDirectory) backupDir.delete()
        if (!backupDir.mkdirs() && !backupDir.exists()) {
            throw IOException("Failed to create backup directory: ${backupDir.absolutePath}")
        }
    }

    private fun backupHistory() {
        val localBuffer = docHistory.getBuffer()
        if (localBuffer.isEmpty()) return

        // History left over from a failed upload goes first
        val localBackup = getLocalBackup(historyFileKey)
        // Older staged bytes come first, then the new buffer, so a leftover file of 10 bytes plus
        // a 4-byte buffer uploads as 14 bytes in that order.
        val fullHistory = localBackup?.let { localBackup + localBuffer } ?: localBuffer
        backupHistoryAsync(fullHistory)
    }

    private fun backupHistoryAsync(history: ByteArray, maxSyncCount: Int = 3) {
        // Staged before uploading, so if all three attempts fail, the combined history stays on
        // disk and is prepended again next round.
        saveLocalBackup(historyFileKey, history)
        for (i in 0 until maxSyncCount) {
            try {
                httpHelper.uploadHistory(withMetaHeader(history))
                clearLocalBackup(historyFileKey)
                return
            } catch (e: IOException) {
                Logger.e("backupHistory attempt failed: ${e.message}")
            }
        }
        Logger.e("backupHistory failed after $maxSyncCount attempts")
    }

    private fun backupLogs() {
        // Without a log cache the round ends here and any staged log file is left untouched.
        val allLogs = Logger.logCache?.getAndClearLogs() ?: return

        val localLogData = getLocalBackup(logFileKey)
        val localLogs = localLogData?.let {
            Utils.fromJson(String(it), object : TypeToken<List<LogItem>>() {})
        }
        // Staged logs from an earlier failed upload are appended after the newly fetched ones.
        allLogs.addAll(localLogs ?: emptyList())

        if (allLogs.isNotEmpty()) {
            backupLogsAsync(allLogs)
        }
    }

    private fun backupLogsAsync(list: List<LogItem>, maxSyncCount: Int = 3) {
        val data = Utils.toJson(list).toByteArray()
        saveLocalBackup(logFileKey, data)
        for (i in 0 until maxSyncCount) {
            try {
                // The list itself is uploaded; the JSON bytes only serve as the on-disk copy.
                httpHelper.uploadLogs(list)
                clearLocalBackup(logFileKey)
                return
            } catch (e: IOException) {
                Logger.e("backupLogs failed: ${e.message}")
            }
        }
        Logger.e("backupLogs failed after $maxSyncCount attempts")
    }

    private suspend fun backupSnapshot() {
        getDocSnapshot()?.let { snapshot ->
            backupSnapshotAsync(snapshot)
        }
    }

    /**
     * Snapshots use a single attempt and no local file, since each round takes a fresh snapshot.
     */
    private fun backupSnapshotAsync(snapshot: ByteArray, maxSyncCount: Int = 1) {
        for (i in 0 until maxSyncCount) {
            try {
                httpHelper.uploadSnapshot(withMetaHeader(snapshot))
                return
            } catch (e: IOException) {
                Logger.e("backupSnapshot attempt failed: ${e.message}")
            }
        }
        Logger.e("backupSnapshot failed after $maxSyncCount attempts")
    }

    /**
     * Cancelling the previous job keeps a repeated start from running two loops; the delay comes
     * first, so the first backup runs one interval after start, and cancellation takes effect at
     * the delay.
     */
    private fun launchBackupJob(job: Job?, interval: Long, action: suspend () -> Unit): Job {
        job?.cancel()
        return scope.launch {
            while (isActive) {
                delay(interval)
                action()
            }
        }
    }

    fun start() {
        historyJob =
            launchBackupJob(historyJob, HISTORY_BACKUP_INTERVAL) { backupHistory() }
        snapshotJob =
            launchBackupJob(snapshotJob, SNAPSHOT_BACKUP_INTERVAL) { backupSnapshot() }
        logsJob =
            launchBackupJob(logsJob, LOGS_BACKUP_INTERVAL) { backupLogs() }
        // Cleared so the first snapshot round after start uploads even if the document is
        // unchanged.
        lastVector = null
    }

    fun stop() {
        snapshotJob?.cancel()
        historyJob?.cancel()
        logsJob?.cancel()
        lastVector = null
    }

    /**
     * Downloads directly on the caller's thread, not on the backup scope.
     */
    fun getSnapshot(): ByteArray? = httpHelper.downloadSnapshot()

    private fun withMetaHeader(history: ByteArray): ByteArray {
        return docHistory.metaBuffer + history
    }

    private suspend fun getDocSnapshot(): ByteArray? {
        val vector = docManager.getDocStateVector()
        // contentEquals against a null lastVector is false, so the first round always takes a
        // snapshot.
        if (vector.contentEquals(lastVector)) return null

        lastVector = vector
        return docManager.getDocSnapshot()
    }

    private fun getLocalBackup(key: String): ByteArray? {
        val file = File(backupDir, key)
        if (file.exists()) {
            return file.readBytes()
        }
        return null
    }

    private fun saveLocalBackup(key: String, data: ByteArray) {
        // writeBytes replaces any earlier content of the file.
        File(backupDir, key).writeBytes(data)
    }

    private fun clearLocalBackup(key: String) {
        val file = File(backupDir, key)
        if (file.exists()) {
            file.delete()
        }
    }
}
