/*
 * Finds, downloads and lists virtual background images and videos, then reports their local paths
 * to observers. In with(), each configured remote entry is either downloaded through a download
 * task or, if its unzip directory already holds visible files, read from disk; local paths that
 * exist are reported directly. downloadTaskMap holds each URL's state, so a URL that is still
 * downloading is not started again. File lists come from scanning the unzip directory, or its
 * first visible subdirectory, for supported extensions. Every report goes through
 * onVirtualBackgroundChanged, which calls the observers on the main thread.
 */
package cn.jalvilia.component.beauty.download

import android.content.Context

import cn.jalvilia.scene.FcrUIResource

import io.agora.core.common.log.LogX

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Class:  FcrVirtualBackgroundManager
 * description: 虚拟背景下载,解压，管理类
 */
class FcrVirtualBackgroundManager(private val context: Context) :
    IFcrVirtualBackgroundManager {

    companion object {
        private const val TAG = "FcrVirtualBackgroundManager"

        /**
         * States stored in downloadTaskMap. Only DOWNLOADING blocks a new download; COMPLETE and
         * FAIL both let download() run again.
         */
        private const val DOWNLOADING = 0
        private const val DOWNLOAD_COMPLETE = 1
        private const val DOWNLOAD_FAIL = 2
    }

    /**
     * Extensions are matched exactly as File.extension returns them, so an upper-case name such as
     * "BG.PNG" is not recognised.
     */
    private val supportFileTypeAllSet = setOf("png", "jpg", "jpeg", "mp4")
    private val supportFileTypeImageSet = setOf("png", "jpg", "jpeg")
    private val supportFileTypeVideoSet = setOf("mp4")

    /**
     * Observers present when a posted notification runs on the main thread are the ones called.
     */
    private val observers: MutableList<IFcrVirtualBackgroundDownloadObserver> = mutableListOf()

    // 下载的地址，以及对应的下载状态，key是下载地址，value是下载状态 DOWNLOADING: 0 DOWNLOAD_COMPLETE: 1 DOWNLOAD_FAIL: 2
    private val downloadTaskMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Marks the URL as failed, so a later download() call for it is allowed to retry.
     */
    private val downloadError: (e: Exception, url: String) -> Unit = { e, url ->
        e.printStackTrace()
        downloadTaskMap[url] = DOWNLOAD_FAIL
    }

    /**
     * True only if the directory has at least one visible regular file with a supported extension.
     * False if the path is missing or not a directory, because listFiles() then returns null.
     */
    private fun directorySupportFileType(dest: String): Boolean {
        val listFiles = File(dest).listFiles() ?: return false
        return listFiles.find {
            it.isFile && it.isHidden.not() && supportFileTypeAllSet.contains(
                it.extension
            )
        }?.exists() == true
    }


    override fun with(uiResource: FcrUIResource) {
        val supportTypesList: MutableMap<FcrVirtualBackgroundDownloadFileType, Array<String>> =
            mutableMapOf()
        uiResource.virtualBackgroundImages?.let {
            supportTypesList[FcrVirtualBackgroundDownloadFileType.IMAGE] = it
        }
        uiResource.virtualBackgroundVideos?.let {
            supportTypesList[FcrVirtualBackgroundDownloadFileType.VIDEO] = it
        }
        // 网络资源下载
        supportTypesList.forEach { (type, array) ->
            array.filter { it.startsWith("http") }.forEach {
                // Already unpacked locally, so the cached files are reported without any network
                // access.
                if (isNeedDownload(type, it)) {
                    download(type, it)
                } else {
                    onVirtualBackgroundChanged(
                        type,
                        getDownloadedVirtualBackgrounds(type, it)
                    )
                }
            }

            array.filter { !it.startsWith("http") }
                .filter { File(it).exists() }.let {
                    if (it.isNotEmpty()) {
                        onVirtualBackgroundChanged(type, it)
                    }
                }
        }
    }

    /**
     * Returns true if the unzip directory is missing, is not a directory, or cannot be listed. It
     * also returns true if every entry in it is hidden, which includes an empty directory, since
     * all() on an empty array is true.
     */
    override fun isNeedDownload(type: FcrVirtualBackgroundDownloadFileType, url: String): Boolean {
        val unzipFileDest =
            FcrVirtualBackgroundDownloadUtils.getUnzipFileDest(context, type, url)
        val files = File(unzipFileDest).let {
            if (it.exists() && it.isDirectory) {
                it.listFiles()
            } else {
                null
            }
        }
        if (files == null) {
            return true
        } else {
            return files.all { it.isHidden }
        }
    }

    /**
     * The state is keyed by URL only, so the same URL under IMAGE and VIDEO shares one entry.
     */
    override fun download(type: FcrVirtualBackgroundDownloadFileType, url: String) {
        downloadTaskMap[url]?.let {
            if (it == DOWNLOADING) {
                LogX.i(TAG, "正在下载中，不用重复下载")
                return
            }
        }
        val downloadTask = FcrVirtualBackgroundDownloadTask(
            context = context,
            url = url,
            dType = type,
            unzipComplete = {
                val downloadedVirtualBackgrounds =
                    getDownloadedVirtualBackgrounds(type, url)
                onVirtualBackgroundChanged(
                    type,
                    downloadedVirtualBackgrounds
                )
                downloadTaskMap[url] = DOWNLOAD_COMPLETE
            },
            onDownloadError = { e, u -> downloadError(e, u ?: url) }
        )
        // This is set before the task starts, so any call for the same URL made while the task is
        // running is rejected.
        downloadTaskMap[url] = DOWNLOADING
        downloadTask.download()

    }

    /**
     * Looks first in the unzip directory itself. If that holds no supported file, it looks in the
     * first visible subdirectory, and only one level deep. Files are then filtered by the
     * requested type. Example: if dest/pack/ holds 1.png, 2.mp4 and a hidden file, IMAGE returns
     * [".../pack/1.png"]. Nothing usable gives an empty list.
     */
    override fun getDownloadedVirtualBackgrounds(
        type: FcrVirtualBackgroundDownloadFileType,
        url: String
    ): List<String> {
        val unzipFileDest =
            FcrVirtualBackgroundDownloadUtils.getUnzipFileDest(context, type, url)
        var dest: File? =
            if (directorySupportFileType(unzipFileDest)) File(unzipFileDest) else null
        if (dest == null) {
            // listFiles() order is unspecified, so with several subdirectories the one chosen is
            // not defined by name.
            val directory = File(unzipFileDest).listFiles()?.find {
                it.isDirectory && it.isHidden.not()
            }
            dest = if (directory != null) {
                if (directorySupportFileType(directory.absolutePath)) {
                    directory
                } else {
                    LogX.e(TAG, "no support file type found")
                    null
                }
            } else {
                LogX.e(TAG, "no support file type found")
                null
            }
        }
        // A directory that qualified only through an mp4 still yields an empty list for IMAGE.
        val filterIsInstance = dest?.listFiles()?.filter {
            it.isHidden.not()
        } ?: return listOf()
        val resultList = when (type) {
            FcrVirtualBackgroundDownloadFileType.IMAGE -> filterIsInstance.filter {
                supportFileTypeImageSet.contains(it.extension)
            }.map { it.absolutePath }
            FcrVirtualBackgroundDownloadFileType.VIDEO -> filterIsInstance.filter {
                supportFileTypeVideoSet.contains(it.extension)
            }.map { it.absolutePath }
        }
        return resultList
    }

    override fun onVirtualBackgroundChanged(
        type: FcrVirtualBackgroundDownloadFileType,
        files: List<String>
    ) {
       // Posting to the main dispatcher lets any thread call this. It returns at once, and
       // observers run later on the main thread.
       GlobalScope.launch {
           withContext(Dispatchers.Main){
               observers.forEach { it.onNewVirtualBackgroundChanged(type, files) }
           }
       }
    }

    override fun addVirtualBackgroundObserver(observer: IFcrVirtualBackgroundDownloadObserver) {
        // This is a plain list, so adding the same observer twice makes it notified twice;
        // remove() drops only one occurrence.
        observers.add(observer)
    }

    override fun removeVirtualBackgroundObserver(observer: IFcrVirtualBackgroundDownloadObserver) {
        observers.remove(observer)
    }

    /**
     * Each URL's unzip directory is deleted recursively, and missing ones are skipped.
     * downloadTaskMap is left unchanged, but afterwards isNeedDownload returns true for the URL.
     */
    override fun deleteVirtualBackground(type: FcrVirtualBackgroundDownloadFileType, vararg delUrls: String) {
        for (delUrl in delUrls) {
            val unzipFileDest =
                FcrVirtualBackgroundDownloadUtils.getUnzipFileDest(context, type, delUrl)
            File(unzipFileDest).let {
                if (it.exists()) {
                    it.deleteRecursively()
                }
            }
        }
    }

    override fun deleteVirtualBackgroundExcludeUrls(type: FcrVirtualBackgroundDownloadFileType, vararg excludeUrls: String) {
        // 暂未实现
    }


}
