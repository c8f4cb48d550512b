/*
 * Wraps a room's window data source and a speaker list, and gives the UI video windows, speakers,
 * board state and pin control. On construction it fills the speaker list from the current windows
 * and board window. It then registers an internal listener, so each window add, update, remove or
 * set change is copied into the speaker list. Callers subscribe to either source through the add
 * and register methods, and must call onCleared to release the window source and detach that
 * internal listener.
 */
package cn.jalvilia.video.window

import cn.jalvilia.ui.share.FcrUISharedPinData
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.remote.FcrOnUIWindowDataSourceListener
import cn.jalvilia.video.window.remote.FcrUIWindowSpeakerDataSource
import cn.jalvilia.video.window.remote.FcrWindowDataSource
import cn.jalvilia.video.window.remote.OnUIWindowSpeakerListListener

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMobileMediaControl

class FcrUIWindowDataRepository constructor(val roomControl: FcrBaseRoomControl<*>, mobileMediaControl: FcrMobileMediaControl) {

    /**
     * Built from the same room control and media control passed in; every window, board and pin
     * query below reads from it.
     */
    private var windowDataSource: FcrWindowDataSource = FcrWindowDataSource(roomControl, mobileMediaControl)
    private val speakerDataSource: FcrUIWindowSpeakerDataSource = FcrUIWindowSpeakerDataSource()

    /**
     * Read once at construction; unPin uses it to look up this room's shared pin data.
     */
    val roomId: String = roomControl.getRoomInfo().roomId ?: ""

    val windows: List<FcrUIVideoWindowData>
        get() = windowDataSource.windows

    val speakers: List<FcrUIWindowData>
        get() = speakerDataSource.speakers

    fun addUIWindowSpeakerListListener(listener: OnUIWindowSpeakerListListener) {
        speakerDataSource.registerUIWindowSpeakerListListener(listener)
    }

    fun removeUIWindowSpeakerListListener(listener: OnUIWindowSpeakerListListener) {
        speakerDataSource.unRegisterUIWindowSpeakerListListener(listener)
    }

    fun registerOnVideoWindowDataSourceListener(listener: FcrOnUIWindowDataSourceListener) {
        windowDataSource.registerOnVideoWindowDataSourceListener(listener)
    }

    fun unRegisterFcrOnVideoWindowDataSourceListener(listener: FcrOnUIWindowDataSourceListener) {
        windowDataSource.unRegisterOnVideoWindowDataSourceListener(listener)
    }

    val localVideoWindow: FcrUIVideoWindowData?
        get() = windowDataSource.findLocalUserWindow()

    fun findVideoWindowByAudioStreamId(audioStreamId: String): FcrUIVideoWindowData? {
        return windowDataSource.findVideoWindowByAudioStreamId(audioStreamId)
    }

    fun setBoardExpanded(expanded: Boolean) {
        windowDataSource.setBoardExpanded(expanded)
    }

    fun setBoardEditMode(editMode: Boolean) {
        windowDataSource.setBoardEditMode(editMode)
    }

    fun onCleared() {
        windowDataSource.release()
        windowDataSource.unRegisterOnVideoWindowDataSourceListener(windowListener)

    }

    fun isBoardActive(): Boolean {
        return windowDataSource.boardWindow != null
    }

    fun isBoardAllowWrite(): Boolean {
        // True only when a board window exists and its allowWrite flag is true; a missing board
        // gives false.
        return isBoardActive() && windowDataSource.boardWindow?.allowWrite == true
    }

    fun isBoardEditMode(): Boolean {
        return windowDataSource.isBoardEditMode()
    }

    /**
     * Shared pin data
     */

    val pinnedWindow: FcrUIVideoWindowData?
        get() {
            return windowDataSource.findPinWindow()
        }

    /**
     * Clears the pin by setting pinUserId to null on the shared pin data for roomId; when the room
     * has no pin data, nothing changes.
     */
    fun unPin() {
        val pinData: FcrUISharedPinData? = FcrUISharedSpeakerPinDataSource.getPinData(roomId)
        pinData?.let {
            it.pinUserId = null
        }
    }

    fun init(coreEngine: FcrCoreEngine) {

    }

    /**
     * Window data listener
     */

    private val windowListener: FcrOnUIWindowDataSourceListener = object : FcrOnUIWindowDataSourceListener {
        // Each callback passes the changed window straight to the speaker data source, so speakers
        // stays in step with windows.
        override fun onUIWindowDataAdded(window: FcrUIWindowData) {
            speakerDataSource.add(window)
        }

        override fun onUIWindowDataUpdated(window: FcrUIWindowData) {
            speakerDataSource.update(window)
        }

        override fun onUIWindowDataRemoved(window: FcrUIWindowData) {
            speakerDataSource.delete(window)
        }

        override fun onUIWindowDataSetChanged() {
            super.onUIWindowDataSetChanged()
            speakerDataSource.notifySpeakerWindowDataSetChanged()
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * windowListener's declaration to register an initialized listener; the list is filled before
     * registering so later callbacks update a complete list.
     */
    init {
        speakerDataSource.resetList(windows, windowDataSource.boardWindow)
        windowDataSource.registerOnVideoWindowDataSourceListener(windowListener)
    }
}
