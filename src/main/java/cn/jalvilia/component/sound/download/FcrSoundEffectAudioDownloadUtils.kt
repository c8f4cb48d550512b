/*
 * Builds the file paths for sound-effect downloads. Each path is named by a hash of its url from
 * FcrHashUtil.md5, so the same url always maps to the same files.
 */
package cn.jalvilia.component.sound.download

import android.content.Context
import io.agora.agoracore.core2.utils.FcrHashUtil
import java.io.File

object FcrSoundEffectAudioDownloadUtils {

    private const val TAG = "FcrSoundEffectAudioDownload"

    fun getDownloadTargetFilePath(context: Context, url: String, downloadingOrFinal: Int): String {
        // Only 0 (the in-progress .temp file) and 1 (the finished .zip) are accepted. Any other
        // value throws IllegalArgumentException.
        if (downloadingOrFinal != 0 && downloadingOrFinal != 1) {
            throw IllegalArgumentException("downloadingOrFinal must be 0 or 1")
        }
        return context.cacheDir.absolutePath + File.separator + "soundEffectAudioDownload" + File.separator + FcrHashUtil.md5(
            url
        ) + if (downloadingOrFinal == 0) ".temp" else ".zip"
    }

    /**
     * Extracted files go under dataDir, not cacheDir, in a directory named by the same url hash.
     */
    fun getUnzipFileDest(context: Context, url: String): String {
        return context.dataDir.absolutePath + File.separator + "fcr_scene" + File.separator + "sound_effects" + File.separator + FcrHashUtil.md5(
            url
        )
    }

}
