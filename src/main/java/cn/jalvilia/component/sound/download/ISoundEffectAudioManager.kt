/*
 * Defines how sound-effect audio files are prepared, downloaded, located and deleted, each keyed
 * by its url.
 */
package cn.jalvilia.component.sound.download

import cn.jalvilia.scene.FcrUIResource

interface ISoundEffectAudioManager {

    /**
     * 预设sound effect的audio url
     */
    fun with(uiResource: FcrUIResource)

    /**
     * Returns true when the url's files are not yet extracted locally.
     */
    fun isNeedDownload(url: String): Boolean

    fun getDownloadedSoundEffectAudios(url: String): List<String>

    fun download(url: String)

    fun deleteSoundEffectAudio(vararg excludeUrls: String)
}
