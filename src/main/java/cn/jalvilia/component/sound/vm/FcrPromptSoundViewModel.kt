/*
 * Plays short prompt sounds, each found by keyword among the files unpacked for the url. Each
 * keyword plays at most once per 5000 ms, and playback follows audio focus. When focus is granted,
 * playSound prepares a MediaPlayer and starts it. Otherwise it prepares one and parks it in
 * noPlayMap. The focus listener later starts, pauses or rewinds every parked player.
 * initAudioFocus has to run before playSound: without a manager the focus check never matches
 * granted, so players are only parked.
 */
package cn.jalvilia.component.sound.vm

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import androidx.lifecycle.ViewModel

import cn.jalvilia.component.sound.FcrAudioFocusManager
import cn.jalvilia.component.sound.download.FcrSoundEffectAudioDownloadUtils

import java.io.File
import java.io.IOException

internal class FcrPromptSoundViewModel(private val url:String) : ViewModel() {

    companion object{
        const val CONNECTEDSOUND = "connected"
        const val DISCONNECTEDSOUND = "disconnected"
        const val JOINROOMSOUND = "remote_user_joined"
        const val SCREESHARESTARTSOUND = "screen_sharing_started"
        const val BOARDSHARESTARTSOUND = "board_sharing_started"
        const val RECIVEPRIVATEMESSAGE = "incomming_private_message"
        const val RECIVEMESSAGE = "incomming_message"
        const val RECORDSTARTSUCCESSSOUND = "recording_started"
        /**
         * Minimum gap in milliseconds between two plays of the same keyword, compared against
         * differences of System.currentTimeMillis.
         */
        const val INTERVALTIME = 5000
    }

    private var audioFocusManager: FcrAudioFocusManager? = null

    /**
     * Last play time per keyword, in epoch milliseconds; no entry means the keyword has not played
     * yet, so it plays at once.
     */
    private val map = mutableMapOf<String,Long>()

    /**
     * Players prepared per keyword, either started or waiting for focus; there is one entry per
     * keyword, so a later player for the same keyword replaces the earlier entry.
     */
    private val noPlayMap = mutableMapOf<String,MediaPlayer>()

    private val requestParams = FcrAudioFocusManager.RequestParams.REQUEST_MUSIC

    /**
     * Example with focus granted: the first call for "connected" at t=0 plays and records 0; a
     * call at t=3000 gives interval 3000, which is not over 5000, so it is dropped; a call at
     * t=6000 plays and records 6000.
     */
    fun playSound(context: Context,keyword: String) {
        val lastPlayTime = map[keyword]
        val currentTime = System.currentTimeMillis()
        if (audioFocusManager?.requestFocus(requestParams) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
            if (lastPlayTime == null){
                initSound(context,keyword)?.let { mediaPlayer ->
                    noPlayMap[keyword] = mediaPlayer
                    mediaPlayer.start()
                }
                map[keyword] = currentTime
            }else{
                val interval = currentTime - lastPlayTime
                if (interval > INTERVALTIME){//可以播放
                    initSound(context,keyword)?.let { mediaPlayer ->
                        noPlayMap[keyword] = mediaPlayer
                        mediaPlayer.start()
                    }
                    map[keyword] = currentTime
                }
            }
        }else{
            // Without focus the same throttle applies, but the player is only stored and no time
            // is recorded; startAll records the time once a focus gain starts it.
            if (lastPlayTime == null || currentTime - lastPlayTime > INTERVALTIME){
                initSound(context,keyword)?.let { mediaPlayer ->
                    noPlayMap[keyword] = mediaPlayer
                }
            }
        }
    }

    /**
     * Replaces any earlier manager; every focus change it reports is routed to initListener.
     */
    fun initAudioFocus(context: Context){
        audioFocusManager = FcrAudioFocusManager(context).apply {
            setOnAudioFocusChangeListener(object :FcrAudioFocusManager.OnAudioFocusChangeListener{
                override fun onAudioFocusChange(focusChange: Int) {
                    initListener(focusChange)
                }
            })
        }
    }

    /**
     * Only gives up focus; stored players stay in noPlayMap until they complete or releasePlayer
     * runs.
     */
    fun releaseAudioFocus(){
        audioFocusManager?.let {
            it.releaseAudioFocus()
        }
    }

    /**
     * Focus changes other than these three, such as loss with ducking allowed, fall through with
     * no action.
     */
    private fun initListener(focusChange:Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN ->{
                startAll()
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                stopAll()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // 暂时失去焦点，例如有来电或通知时
                pauseAll()
            }
        }
    }

    private fun pauseAll(){
        noPlayMap.entries.forEach {
            if (it.value.isPlaying){
                it.value.pause()
            }
        }
    }

    /**
     * Pauses and rewinds instead of stopping, so each player stays prepared and startAll can
     * replay it from the beginning on a later gain.
     */
    private fun stopAll(){
        noPlayMap.entries.forEach {
            if (it.value.isPlaying){
                it.value.pause()
            }
            it.value.seekTo(0)
        }
    }

    /**
     * Starts every idle stored player, both those parked without focus and those paused; stamping
     * the time here restarts that keyword's throttle window.
     */
    private fun startAll(){
        noPlayMap.entries.forEach {
            if (!it.value.isPlaying){
                map[it.key] = System.currentTimeMillis()
                it.value.start()
            }
        }
    }

    /**
     * Stops and releases every stored player; a released MediaPlayer cannot be used again.
     */
    fun releasePlayer(){
        noPlayMap.entries.forEach {
            it.value.stop()
            it.value.release()
        }
    }

    /**
     * Creates a player and prepares it synchronously for the first matching file. Returns null if
     * no file matches. Also returns null if setting or preparing the source throws IOException,
     * and in that case the player is released.
     */
    private fun initSound(context: Context,keyword: String): MediaPlayer? {
        val mediaPlayer = MediaPlayer()
        // The two-argument remove drops the entry only if it still maps to this player, so a newer
        // player for the same keyword stays stored.
        mediaPlayer.setOnCompletionListener {
            noPlayMap.remove(keyword,it)
            it.release()
        }
        val filePath = initFilePath(context,keyword)
        if (!filePath.isNullOrEmpty()){
            try {
                mediaPlayer.setDataSource(filePath)
                mediaPlayer.prepare()
            } catch (e: IOException) {
                mediaPlayer.release()
                return null
            }
            return mediaPlayer
        }
        return null
    }

    /**
     * Searches the unzip folder one level deep, covering top-level files and files directly inside
     * its subdirectories, in listFiles order. Returns the first non-hidden file whose name
     * contains the keyword as a substring, or null if nothing matches or the folder cannot be
     * listed.
     */
    private fun initFilePath(context: Context, keyword: String): String? {
        val list = File(FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(context,url)).listFiles()
        list?.forEach {
            if (it.isDirectory){
                it.listFiles()?.forEach {
                    if (it.name.contains(keyword) && !it.isHidden){
                        return it.absolutePath
                    }
                }
            }else{
                if (it.name.contains(keyword) && !it.isHidden){
                    return it.absolutePath
                }
            }
        }
        return null
    }

}
