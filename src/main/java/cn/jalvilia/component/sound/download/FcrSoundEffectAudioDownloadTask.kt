/*
 * Downloads one sound-effect archive on a background IO coroutine, moves it from its temporary
 * path to its final zip path, then unzips it into the destination for that url. Paths come from
 * FcrSoundEffectAudioDownloadUtils: flag 0 gives the in-progress file and flag 1 gives the
 * finished zip. unzipComplete is passed to the unzip call to run after extraction. onDownloadError
 * reports a failed move or a thrown unzip error, and it is also handed to the download call
 * itself.
 */
package cn.jalvilia.component.sound.download

import android.content.Context
import cn.jalvilia.ui.foundation.utils.FcrFileUtils
import io.agora.core.common.log.LogX
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FcrSoundEffectAudioDownloadTask(
    private val context: Context,
    private val url: String,
    private val unzipComplete: () -> Unit,
    private val onDownloadError: (e: Exception, url: String) -> Unit,
) {
    companion object {
        private const val TAG = "FcrSoundEffectAudioDownloadTask"
    }

    fun download() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val downloadingFileTargetPath = FcrSoundEffectAudioDownloadUtils.getDownloadTargetFilePath(context, url, 0)
                val downloadingFile = File(downloadingFileTargetPath)
                // A temp file left by an earlier attempt is deleted, so the new download starts
                // with an empty target.
                if (downloadingFile.exists() && downloadingFile.isFile()) {
                    downloadingFile.delete()
                }
                FcrFileUtils.downloadFile(
                    url,
                    downloadingFileTargetPath,
                    downloadComplete,
                    onDownloadError
                )
            }
        }
    }

    /**
     * This is the completion callback given to downloadFile. It looks up both paths again rather
     * than reusing the value computed in download.
     */
    private val downloadComplete: () -> Unit = {
        LogX.i(TAG, "downloadComplete")
        val downloadingFileTargetPath = FcrSoundEffectAudioDownloadUtils.getDownloadTargetFilePath(context, url, 0)
        val downloadedFileTargetPath = FcrSoundEffectAudioDownloadUtils.getDownloadTargetFilePath(context, url, 1)
        val moveResult = FcrFileUtils.moveFile(downloadingFileTargetPath, downloadedFileTargetPath)
        if (moveResult) {
            //解压到dest
            try {
                val unzipFileDest = FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(context, url)
                FcrFileUtils.unzip(downloadedFileTargetPath,
                    unzipFileDest,
                    true,
                    1,
                    { unzipComplete.invoke() },
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // A thrown unzip failure goes through the same callback as a download failure, so
                // the caller has only one error path to handle.
                onDownloadError.invoke(e, url)
                LogX.e(TAG, e.message)
            }
        } else {
            LogX.e(TAG, "move file failed")
            onDownloadError.invoke(IOException("move file failed"), url)
        }
    }
}
