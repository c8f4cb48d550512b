/*
 * Singleton that holds the room's full-screen flag, an enable flag and the main view's render
 * type, and pushes full-screen changes to registered listeners. notifyRoomFullScreenSwitch toggles
 * the flag. Leaving full screen starts a countdown on the main dispatcher that toggles back into
 * full screen after HIDDEN_TIME, and entering full screen cancels that countdown. setRenderType
 * notifies listeners only when the video or non-video class of the render type flips. release
 * resets everything and drops all listeners.
 */
package cn.jalvilia.component.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FcrRoomFullScreenManager{
    // Render types of the current main view; all but RENDER_AUDIO count as video
    const val RENDER_AUDIO = 0x01
    const val RENDER_VIDEO = 0x02
    const val RENDER_SHARING = 0x03
    const val RENDER_BOARD = 0x04
    interface OnRoomFullScreenListener{
        fun onRoomFullScreenChanged(isFullScreen:Boolean)
    }

    /**
     * register skips duplicates, so each listener gets one callback per change.
     */
    private val listeners = arrayListOf<OnRoomFullScreenListener>()

    private var isFullScreen = false

    //改变全屏模式无效(禁用全屏道具，如果当前不是全屏模式，不允许设置为全屏模式)
    private var enable = true

    private var renderType = RENDER_AUDIO


    private var HIDDEN_TIME = 4000L

    /**
     * Runs on Dispatchers.Main, so listener callbacks fired by the countdown arrive on the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var job:Job? = null

    /**
     * Disabling while in full screen forces an exit and notifies listeners. Enabling changes
     * neither the mode nor the countdown.
     */
    fun setEnable(enable:Boolean){
        this.enable = enable
        if(!enable && isFullScreen){
            isFullScreen = false
            notifyRoomFullScreenChanged()
        }
    }

    /**
     * Stores the value without notifying listeners or touching the countdown.
     */
    fun setFullScreen(isFullScreen:Boolean){
        this.isFullScreen = isFullScreen
    }

    /**
     * Notifies only when isVideo flips. For example, RENDER_VIDEO to RENDER_SHARING gives no
     * callback, while RENDER_VIDEO to RENDER_AUDIO sends the unchanged isFullScreen.
     */
    fun setRenderType(renderType:Int){
        val origin = isVideo()
        this.renderType = renderType
        if(origin != isVideo()) {
            listeners.forEach {
                it.onRoomFullScreenChanged(isFullScreen)
            }
        }
    }

    fun isFullScreen() = isFullScreen

    fun register(listener:OnRoomFullScreenListener){
        if(!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unRegister(listener:OnRoomFullScreenListener){
        listeners.remove(listener)
    }

    fun release(){
        listeners.clear()
        renderType = RENDER_AUDIO
        isFullScreen = false
        stopJob()
    }

    fun notifyRoomFullScreenSwitch(){
        // While disabled, this always ends in false, so the switch can only leave full screen.
        isFullScreen = if(enable){
            !isFullScreen
        }else{
            false
        }

        if(isFullScreen){
            stopJob()
        }else{
            startJob()
        }
        notifyRoomFullScreenChanged()
    }


    private fun notifyRoomFullScreenChanged(){
        listeners.forEach {
            it.onRoomFullScreenChanged(isFullScreen)
        }
    }

    /**
     * Cancels any pending countdown and then starts a new one only if enabled and not in full
     * screen. With 4000L, the view re-enters full screen 4 s after the last restart.
     */
    fun startJob(){
        stopJob()
        if(enable && !isFullScreen) {
            job = scope.launch {
                delay(HIDDEN_TIME)
                notifyRoomFullScreenSwitch()
            }
        }
    }

    private fun stopJob(){
        job?.cancel()
    }

    fun isVideo(): Boolean {
        return renderType == RENDER_VIDEO || renderType == RENDER_SHARING || renderType == RENDER_BOARD
    }
}
