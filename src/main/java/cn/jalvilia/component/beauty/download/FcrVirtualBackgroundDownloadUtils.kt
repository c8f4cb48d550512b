/*
 * Builds the file paths used by the virtual-background download task: a cache path for the archive
 * and a data-directory path for its unpacked contents. Both are keyed by FcrHashUtil.md5 of the
 * URL and placed in a folder per file type, so repeated calls for one URL and type agree.
 */
package cn.jalvilia.component.beauty.download

import android.content.Context
import io.agora.agoracore.core2.utils.FcrHashUtil
import java.io.File

/**
 * Description: 虚拟背景下载辅助类
 **/
object FcrVirtualBackgroundDownloadUtils {
    private const val TAG = "FcrVirtualBackgroundDownload"

    // 虚拟背景图片文件存放目录名称
    private const val VIRTUAL_BG_IMAGES = "virtual_bg_images"

    // 虚拟背景视频文件存放目录名称
    private const val VIRTUAL_BG_VIDEOS = "virtual_bg_videos"

    /**
     * 下载中的目标文件路径或下载完成但未解压的目标文件路径
     * @param downloadingOrFinal 0:downloading 1:final
     */
    fun getDownloadTargetFilePath(context: Context,
                                  dType: FcrVirtualBackgroundDownloadFileType,
                                  url: String,
                                  downloadingOrFinal: Int): String {
        // Any other value is rejected up front, since only 0 (.temp) and 1 (.zip) have a suffix.
        if (downloadingOrFinal != 0 && downloadingOrFinal != 1) {
            throw IllegalArgumentException("downloadingOrFinal must be 0 or 1")
        }
        // The %s slot is filled below with the type folder. For example, IMAGE with 0 gives
        // <cacheDir>/virtualBackgroundDownload/virtual_bg_images/<md5>.temp.
        val pathFormat = (context.cacheDir.absolutePath + File.separator
                        + "virtualBackgroundDownload" + File.separator
                        + "%s" + File.separator
                        + FcrHashUtil.md5(url) + (if (downloadingOrFinal == 0) ".temp" else ".zip"))
        // The when is used as an expression, so it must cover every enum value, and adding a type
        // forces a folder choice here.
        return String.format(pathFormat, when(dType) {
            FcrVirtualBackgroundDownloadFileType.IMAGE -> VIRTUAL_BG_IMAGES
            FcrVirtualBackgroundDownloadFileType.VIDEO-> VIRTUAL_BG_VIDEOS
        })
    }

    /**
     * 解压文件路径
     */
    fun getUnzipFileDest(context: Context,
                         dType: FcrVirtualBackgroundDownloadFileType,
                         url: String): String {
        // Unpacked files live under dataDir rather than the cache, in a folder named by the hash
        // with no extension. For example, VIDEO gives <dataDir>/fcr_scene/virtual_bg_videos/<md5>.
        val pathFormat = (context.dataDir.absolutePath + File.separator
                        + "fcr_scene" + File.separator
                        + "%s" + File.separator
                        + FcrHashUtil.md5(url))
        return String.format(pathFormat, when(dType) {
            FcrVirtualBackgroundDownloadFileType.IMAGE -> VIRTUAL_BG_IMAGES
            FcrVirtualBackgroundDownloadFileType.VIDEO-> VIRTUAL_BG_VIDEOS
        })
    }
}
