/*
 * Starts sound-effect audio downloads and tracks their state per url, then reads back the
 * extracted mp3 and wav files. with filters a resource's url list and calls download for each url
 * whose extraction directory is missing or has no visible entries. download creates a
 * FcrSoundEffectAudioDownloadTask whose callbacks set downloadTaskMap to complete or failed.
 * getDownloadedSoundEffectAudios then searches the url's extraction directory, or its first
 * visible subdirectory, for playable files.
 */
package cn.jalvilia.component.sound.download

import android.content.Context
import cn.jalvilia.scene.FcrUIResource
import io.agora.core.common.log.LogX
import java.io.File

class FcrSoundEffectAudioManager(val context: Context) : ISoundEffectAudioManager {

    companion object {
        private const val TAG = "FcrSoundEffectAudioManager"
        private const val DOWNLOADING = 0
        private const val DOWNLOAD_COMPLETE = 1
        private const val DOWNLOAD_FAIL = 2
    }

    private val supportFileType = setOf("mp3", "wav")

    /**
     * Holds each url's status as DOWNLOADING, DOWNLOAD_COMPLETE or DOWNLOAD_FAIL. A url with no
     * entry has never been started by this instance.
     */
    private val downloadTaskMap = mutableMapOf<String, Int>()

    private val downloadError: (e: Exception, url: String) -> Unit = { e, url ->
        e.printStackTrace()
        downloadTaskMap[url] = DOWNLOAD_FAIL
    }

    /**
     * Returns true if the directory holds at least one visible file whose extension is exactly mp3
     * or wav. The match is case-sensitive, so a file ending in .MP3 does not count. A missing
     * directory makes listFiles return null, which gives false.
     */
    private fun directorySupportFileType(dest: String): Boolean {
        val file = File(dest).listFiles()?.firstOrNull {
            it.isFile && !it.isHidden && it.extension in supportFileType
        }
        return null != file && file.exists()
    }

    override fun with(uiResource: FcrUIResource) {
        uiResource.soundEffectAudios?.filter {
            it.startsWith("http")
        }?.forEach {
            if (isNeedDownload(it)) download(it)
        }
    }

    override fun isNeedDownload(url: String): Boolean {
        val unzipFileDest = FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(context, url)
        val destFile = File(unzipFileDest)
        if (destFile.exists() && destFile.isDirectory) {
            // A download is needed when the directory holds only hidden entries (for example, just
            // a .nomedia file) or cannot be listed.
            return destFile.listFiles()?.none {
                !it.isHidden
            } ?: true
        }
        return true
    }

    override fun getDownloadedSoundEffectAudios(url: String): List<String> {
        val unzipFileDest = FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(context, url)
        var subDirWithSupportFileType: File? = null
        // An archive may unpack flat or inside one wrapping folder. Only the first visible
        // subdirectory is checked, and only one level deep.
        if (directorySupportFileType(unzipFileDest))
            subDirWithSupportFileType = File(unzipFileDest)
        else {
            File(unzipFileDest).listFiles()?.firstOrNull {
                it.isDirectory && !it.isHidden
            }?.let {
                if (directorySupportFileType(it.absolutePath))
                    subDirWithSupportFileType = it
                else
                    LogX.e(TAG, "no support file type found")
            } ?: LogX.e(TAG, "no support file type found")
        }
        return subDirWithSupportFileType?.listFiles()
            ?.filter { !it.isHidden }
            ?.filter { it.extension in supportFileType }
            ?.map { it.absolutePath } ?: listOf()
    }

    override fun download(url: String) {
        // Only a download already in flight blocks a new one. A url that has completed or failed
        // is downloaded again when this is called.
        if (downloadTaskMap[url] != DOWNLOADING) {
            val unzipComplete = {
                downloadTaskMap[url] = DOWNLOAD_COMPLETE
            }
            val downloadTask =
                FcrSoundEffectAudioDownloadTask(
                    context,
                    url,
                    unzipComplete,
                    downloadError
                )
            downloadTaskMap[url] = DOWNLOADING
            downloadTask.download()
        } else {
            LogX.i(TAG, "正在下载中，不用重复下载")
        }
    }

    /**
     * Deletes the whole extraction directory of each url passed in excludeUrls.
     */
    override fun deleteSoundEffectAudio(vararg excludeUrls: String) {
        for (excludeUrl in excludeUrls) {
            val unzipFileDest = FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(context, excludeUrl)
            val destFile = File(unzipFileDest)
            if (destFile.exists()) {
                destFile.deleteRecursively()
            }
        }
    }
}
