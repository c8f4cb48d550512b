/*
 * Downloads one virtual-background archive to a temporary cache file, renames it to its final zip
 * path, then unpacks it into app data. Success is reported through unzipComplete and failures
 * through onDownloadError. download() starts the chain by handing downloadComplete to
 * FcrFileUtils.downloadFile as its completion callback, and that callback performs the move and
 * unzip steps.
 */
package cn.jalvilia.component.beauty.download

import android.content.Context
import cn.jalvilia.ui.foundation.utils.FcrFileUtils
import io.agora.core.common.log.LogX
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 虚拟背景素材下载任务
 **/
class FcrVirtualBackgroundDownloadTask(
    private val context: Context,
    private val url: String,
    private val dType: FcrVirtualBackgroundDownloadFileType,
    private val unzipComplete: (FcrVirtualBackgroundDownloadFileType) -> Unit,
    private val onDownloadError: (Exception, String?) -> Unit
) {
    companion object {
        private const val TAG = "FcrVirtualBackgroundDownloadTask"
    }

    /**
     * Runs after the transfer. Both paths come from the same url and dType, so the .temp file
     * written by download() is the one renamed to .zip here.
     */
    private val downloadComplete: () -> Unit = {
        LogX.i(TAG, "downloadComplete")
        val downloadingFileTargetPath = FcrVirtualBackgroundDownloadUtils.getDownloadTargetFilePath(context, dType, url, 0)
        val downloadedFileTargetPath = FcrVirtualBackgroundDownloadUtils.getDownloadTargetFilePath(context, dType, url, 1)
        if (FcrFileUtils.moveFile(downloadingFileTargetPath, downloadedFileTargetPath)) {
            try {
                val unzipFileDest = FcrVirtualBackgroundDownloadUtils.getUnzipFileDest(context, dType, url)
                // The unzip target comes from the same URL hash, so each archive gets its own
                // folder. unzipComplete receives dType so one listener can serve both kinds.
                FcrFileUtils.unzip(downloadedFileTargetPath, unzipFileDest, true, dType) {
                    unzipComplete(dType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onDownloadError(e, url)
                LogX.e(TAG, e.message)
            }
        } else {
            // If the rename fails, the zip is not unpacked and the caller gets an IOException
            // instead.
            LogX.e(TAG, "move file failed")
            onDownloadError(IOException("move file failed"), url)
        }
    }

    fun download() {
        // The work is launched on GlobalScope, so it is not tied to any lifecycle and download()
        // returns at once.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val downloadingFileTargetPath = FcrVirtualBackgroundDownloadUtils.getDownloadTargetFilePath(context, dType, url, 0)
                val downloadingFile = File(downloadingFileTargetPath)
                // A leftover .temp file from an earlier attempt is removed so the new transfer
                // starts from an empty target.
                if (downloadingFile.exists() && downloadingFile.isFile) {
                    downloadingFile.delete()
                }
                FcrFileUtils.downloadFile(url, downloadingFileTargetPath, downloadComplete, onDownloadError)
            }
        }
    }
}
