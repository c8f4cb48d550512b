/*
 * Runs as a WorkManager job that zips a log folder into upLoadLog.zip beside it, PUTs the zip to a
 * presigned URL, reports the upload to a callback host, and tells AgoraLogFileUploadHelper the
 * outcome. startFileUploadWorker packs the path, app id, log-info JSON, auto-delete flag and
 * optional callback id into input Data. doWork reads them back, checks the path, calls zipLogFile,
 * parses the JSON into AgoraLogRes and hands off to uploadFile. A shared one-permit semaphore
 * makes runs in this process take turns. Apart from a missing path or app id, each failure calls
 * onOnceFinished before returning failure.
 */
package io.agora.agoracore.rte2.pub.uploadlog

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.agora.agoracore.rte2.http.AgoraRteLogService
import io.agora.agoracore.rte2.http.FcrLogRequestManager
import io.agora.agoracore.rte2.http.bean.AgoraLogRes
import io.agora.agoracore.rte2.http.bean.LOG_CONTENT_TYPE
import io.agora.agoracore.rte2.pub.bean.AgoraLogCallbackInfo
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Semaphore
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class AgoraLogFileUploadWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {

        const val TAG = "AgoraLogFileUploadWorker"

        /**
         * Fair, single-permit semaphore: runs in this process execute one after another, in the
         * order they reached acquire.
         */
        private val uploadWorkerSemaphore = Semaphore(1, true)

        fun startFileUploadWorker(
            context: Context,
            filePath: String,
            appId: String,
            logInfo: String,
            autoDeleteLogFile: Boolean = false,
            callBackId: Int? = null
        ) {
            // Keys must match the strings doWork reads. The callback id is stored only when
            // non-null, so doWork then sees its default of -1.
            val data = Data.Builder().putString("FILE_PATH_KEY", filePath)
                .putString("LOG_FILE_UPLOAD_app_id_KEY", appId)
                .putString("log_file_agora_log_res_json_key", logInfo).run {
                    if (callBackId != null) {
                        return@run putInt("log_file_upload_callback_key", callBackId)
                    }
                    return@run this
                }.putBoolean("LOG_FILE_AUTO_DELETE_KEY", autoDeleteLogFile).build()

            val request =
                OneTimeWorkRequest.Builder(AgoraLogFileUploadWorker::class.java).setInputData(data)
                    .build()

            // The request is built with no constraints or backoff set, so it is eligible to run as
            // soon as WorkManager schedules it.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override fun doWork(): Result {
        // Acquired before the try block, so the finally releases only a permit this run actually
        // holds.
        uploadWorkerSemaphore.acquire()
        try {
            // These two early returns skip the helper callback, unlike the failures below.
            val filePath = inputData.getString("FILE_PATH_KEY") ?: return Result.failure()
            val appId = inputData.getString("LOG_FILE_UPLOAD_app_id_KEY") ?: return Result.failure()
            val logInfoJson = inputData.getString("log_file_agora_log_res_json_key")
            val autoDelete = inputData.getBoolean("LOG_FILE_AUTO_DELETE_KEY", false)
            // -1 when no callBackId was given. It is still forwarded to the helper unchanged.
            val callBackId = inputData.getInt("log_file_upload_callback_key", -1)

            val f = File(filePath)
            if (!f.exists()) {
                LogX.e(TAG, "File not exists")
                onOnceFinished(callBackId, false, "File not exists")
                return Result.failure()
            }

            // This may return an existing valid upLoadLog.zip from an earlier run; then the folder
            // is neither re-zipped nor deleted.
            val zipFile = zipLogFile(filePath, autoDelete)
            if (zipFile == null) {
                LogX.e(TAG, "Zip file failed")
                onOnceFinished(callBackId, false, "Zip file failed")
                return Result.failure()
            }

            // Parsed only after zipping succeeds. It supplies the presigned URL, callback host and
            // callback body that uploadFile uses.
            val logInfo = GsonUtil.gson.fromJson(logInfoJson, AgoraLogRes::class.java)!!

            return uploadFile(
                zipFile, appId, logInfo, callBackId
            )
        } finally {
            // Runs on every return path above, including the early failure returns.
            uploadWorkerSemaphore.release()
        }
    }

    /**
     * 将日志目录打包为同级目录下的 upLoadLog.zip，已存在且校验通过的压缩包直接复用
     */
    private fun zipLogFile(folderPath: String, delFile: Boolean = false): File? {
        try {
            val parentFolder = File(folderPath)
            // The zip lives in the folder's parent, so it sits outside the tree being zipped and
            // survives deleteRecursively.
            val zipFile = File(parentFolder.parentFile, "upLoadLog.zip")
            if (!zipFile.exists()) {
                zipFile.createNewFile()
            } else {
                if (isZipValidAndNotEmpty(zipFile)) {
                    // 文件校验通过，直接返回，准备上传
                    return zipFile
                } else {
                    zipFile.delete()
                    zipFile.createNewFile()
                }
            }
            // The file is empty here in both branches, so append mode still writes from offset
            // zero.
            val zos = ZipOutputStream(FileOutputStream(zipFile, true))
            // The folder is deleted only when the top-level call returns true and delFile is set.
            // The top-level call returns false when any child entry fails.
            if (addToZip(zos, parentFolder) && delFile) {
                LogX.i(TAG, "zipLogFile delete file: ${parentFolder.name}")
                deleteRecursively(parentFolder)
            }
            // Closing finishes the archive; it must happen before the check below reads it back.
            zos.close()
            if (isZipValidAndNotEmpty(zipFile)) {
                return zipFile
            } else {
                // A bad archive is removed so the next run builds a fresh one; the caller receives
                // null.
                zipFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 校验日志文件，防止日志文件损坏或未写完时就读取了文件
     * @return true 文件有效 false 文件无效
     */
    private fun isZipValidAndNotEmpty(zipFile: File): Boolean {
        try {
            FileInputStream(zipFile).use { fis ->
                ZipInputStream(fis).use { zis ->
                    var entry: ZipEntry?
                    var entryCount = 0
                    val buffer = ByteArray(4096)

                    // Entries are read in order. Each file entry's data is drained before its
                    // stored CRC is compared, because ZipInputStream fills that field in after the
                    // data when the entry used a trailing descriptor.
                    while (zis.nextEntry.also { entry = it } != null) {
                        entryCount++
                        val zipEntry = entry!!

                        // 校验 CRC
                        if (!zipEntry.isDirectory) {
                            val crc = CRC32()
                            while (true) {
                                val bytesRead = zis.read(buffer)
                                if (bytesRead == -1) break
                                crc.update(buffer, 0, bytesRead)
                            }
                            if (zipEntry.crc != crc.value) {
                                println("文件 ${zipEntry.name} CRC 校验失败！")
                                return false
                            }
                        }
                    }

                    // Directory entries count. For example, zipping an empty folder "logs" yields
                    // one entry "logs/", so entryCount is 1 and the zip passes.
                    if (entryCount == 0) {
                        println("ZIP 文件为空！")
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. Child results are
     * ignored; only the top-level delete result is returned.
     */
    private fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        return file.delete()
    }

    @Deprecated("不确定这个目录下其他日志文件是否会被枷锁，暂时不使用", ReplaceWith("addToZip"))
    private fun addToZipWithLock(
        zos: ZipOutputStream, target: File
    ): Boolean {
        FileInputStream(target).use {
            try {
                zos.putNextEntry(ZipEntry(target.name))
                it.copyTo(zos)
                zos.closeEntry()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * Entries are named relative to the top folder. For example, logs containing a.log and
     * sub/b.log yields logs/, logs/a.log, logs/sub/ and logs/sub/b.log. Returns false for a
     * missing file or an IOException in this entry or any descendant.
     */
    fun addToZip(zos: ZipOutputStream, tagFile: File, basePath: String = ""): Boolean {
        if (!tagFile.exists()) return false

        val entryName = if (basePath.isEmpty()) tagFile.name else "$basePath/${tagFile.name}"

        try {
            if (tagFile.isDirectory) {
                // 避免空目录被遗漏
                zos.putNextEntry(ZipEntry("$entryName/"))
                zos.closeEntry()

                // count visits every child even after a failure, so one bad file does not stop the
                // rest. A null listing counts as zero failures.
                val failedCount = tagFile.listFiles()?.count { !addToZip(zos, it, entryName) } ?: 0
                if (failedCount > 0) return false
            } else {
                zos.putNextEntry(ZipEntry(entryName))
                FileInputStream(tagFile).use { fis ->
                    fis.copyTo(zos)
                }
                zos.closeEntry()
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    private fun uploadFile(
        zipFile: File, appId: String, logInfo: AgoraLogRes, callBackId: Int
    ): Result {
        try {
            // The body streams straight from the zip file. Its length is passed separately to
            // uploadLogFile.
            val requestBody = zipFile.asRequestBody(LOG_CONTENT_TYPE.toMediaTypeOrNull())

            val response = FcrLogRequestManager.getService(AgoraRteLogService::class.java)
                .uploadLogFile(logInfo.preSignedUrl, requestBody, zipFile.length())
                .execute()
            if (response.isSuccessful) {
                val res = GsonUtil.gson.fromJson(
                    logInfo.callbackBody, AgoraLogCallbackInfo::class.java
                )
                // Sent only after the upload succeeded. It posts the parsed callbackBody to
                // logInfo.callbackHost, tagged with appId.
                val asyncResponse =
                    FcrLogRequestManager.getService(logInfo.callbackHost, AgoraRteLogService::class.java)
                        .syncLogServer(appId, res!!).execute()

                LogX.i(
                    TAG,
                    "Upload file success"
                )
                // The zip is deleted only when both calls succeed. If the upload succeeds but the
                // sync fails, a failure callback fires, the zip is kept and reused on the next run,
                // and failure is returned, so WorkManager does not retry.
                if (asyncResponse.isSuccessful) {
                    // 上传成功，删除压缩文件
                    zipFile.delete()
                    onOnceFinished(
                        callBackId,
                        true,
                        "{\"appId\":\"$appId\"," +
                                "\"response\":${GsonUtil.gson.toJson(GsonUtil.gson.toJson(asyncResponse.body()))}}"
                    )
                    return Result.success()
                } else {
                    // The zip is kept here and reused by the next run, because it still passes
                    // isZipValidAndNotEmpty.
                    onOnceFinished(callBackId, false, "code:${asyncResponse.code()} message:${asyncResponse.message()}")
                }
            } else {
                LogX.e(TAG, "Upload file failed: ${response.code()}")
                onOnceFinished(callBackId, false, "code:${response.code()} message:${response.message()}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onOnceFinished(callBackId, false, e.message)
        }
        return Result.failure()
    }

    /**
     * Forwards to the shared helper instance, passing -1 as the id when the caller supplied none.
     */
    private fun onOnceFinished(callBackId: Int, isSuccess: Boolean, message: String? = null) {
        AgoraLogFileUploadHelper.instance.onOnceFinish(callBackId, isSuccess, message)
    }
}
