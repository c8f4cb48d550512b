/*
 * A ViewModel that chooses which fragment class shows a room's video windows and tracks whether
 * this device is screen sharing. It owns a window data repository for the room. In init it
 * subscribes to shared setting changes, the room's board-open bus message, screen capture state
 * and window data changes, and onCleared removes each of these. Setting and window callbacks
 * cancel a pin when a hide option would make the pinned window disappear, and window set changes
 * rebuild the pin, whiteboard-edit and switch-menu icon events. fetchData has to be called to
 * publish the first window or screen-sharing value.
 */
package cn.jalvilia.video.window

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSettingListener
import cn.jalvilia.utils.FcrBuildMenuEventUtil
import cn.jalvilia.video.mix.FcrMixSpeakerFragment
import cn.jalvilia.video.speaker.ui.FcrVideoWindowPanelFragment
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.remote.FcrOnUIWindowDataSourceListener

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver

class FcrUIWindowDataViewModel(
    val coreEngine: FcrCoreEngine,
    val roomId: String
) : ViewModel() {

    /**
     * The `!!` throws if no room control is registered for roomId, so the view model must be
     * created after the room control exists.
     */
    val uiWindowDataRepository: FcrUIWindowDataRepository =
        FcrUIWindowDataRepository(FcrRoomControlManager.getRoomControl(roomId)!!, coreEngine.getMobileMediaControl())

    private val _window = MutableLiveData<Class<out Fragment>>()
    val window: LiveData<Class<out Fragment>> = _window

    private val _screenSharing = MutableLiveData<Boolean>()
    val screenSharing: LiveData<Boolean> = _screenSharing

    /**
     * Maps a window style string to the fragment class that renders it; filled in init, and styles
     * not in the map are ignored by switchWindow.
     */
    private val windowMap = ArrayMap<String, Class<out Fragment>>()

    /**
     * Window data source listener
     */

    private val videoWindowDataSourceListener: FcrOnUIWindowDataSourceListener = object : FcrOnUIWindowDataSourceListener {
        // Unpins only when all three hold: the hide-no-video setting is on, the updated window is
        // a pinned video window, and it can no longer render video.
        override fun onUIWindowDataUpdated(window: FcrUIWindowData) {
            // Hide member without video, cancel user's pin after video off
            if (FcrUISharedSettingDataSource.shared().hideNoVideoMember
                && window is FcrUIVideoWindowData && window.isPin && !window.enableRenderVideo()
            ) {
                uiWindowDataRepository.unPin()
                FcrToast.normal(R.string.fmt_internalsetting_other_hide_no_video_pin_cancelled)
            }
        }

        override fun onUIWindowDataAdded(window: FcrUIWindowData) {

        }

        override fun onUIWindowDataRemoved(window: FcrUIWindowData) {

        }


        // Every change to the window set re-sends the menu icon events, so the icons follow pin
        // and board state.
        override fun onUIWindowDataSetChanged() {
            super.onUIWindowDataSetChanged()
            sendBuildMenuEvent()
        }
    }

    /**
     * UISharedSetting listener
     */
    private var settingListener: FcrUISharedSettingListener = object : FcrUISharedSettingListener() {
        override fun onWindowStyleChanged(windowStyle: String) {
            switchWindow(windowStyle)
        }

        // Only turning the option on matters; the current pinned window, if any, is unpinned when
        // it cannot render video.
        override fun onHideNoVideoMemberChanged(on: Boolean) {
            super.onHideNoVideoMemberChanged(on)
            if (on) {
                uiWindowDataRepository.pinnedWindow?.let {
                    if (!it.enableRenderVideo()) {
                        uiWindowDataRepository.unPin()
                        FcrToast.normal(R.string.fmt_internalsetting_other_hide_no_video_pin_cancelled)
                    }
                }
            }
        }

        // When the local user hides their own video and their window is pinned, the pin is
        // cancelled so a hidden window is not left pinned.
        override fun onHideMyVideoChanged(on: Boolean) {
            super.onHideMyVideoChanged(on)
            if (on) {
                uiWindowDataRepository.localVideoWindow?.apply {
                    if (this.isPin) {
                        uiWindowDataRepository.unPin()
                        FcrToast.normal(R.string.fmt_internalsetting_other_hide_my_window_pin_cancelled)
                    }
                }
            }
        }
    }

    /**
     * Board open listener
     */

    private val boardOpenObserver: FcrMessageObserver = object : FcrMessageObserver {
        // Any board-open message moves the big-window style to the top-window style; all other
        // styles stay as they are.
        override fun onMessageChanged(data: FcrMessage) {
            // Board open switch to top window when window style is bigWindow
            if (FcrUISharedSettingDataSource.shared()
                    .windowStyle == FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW
            ) {
                FcrUISharedSettingDataSource.shared()
                    .windowStyle = FcrUISharedSettingDataSource.WINDOW_STYLE_TOP_WINDOW
            }
        }
    }

    private val fcrMobileMediaObserver: FcrMobileMediaObserver = object : FcrMobileMediaObserver() {
        // Only OPEN and CLOSE change screenSharing; any other state leaves the last value in
        // place.
        override fun onScreenCaptureStateUpdated(state: AgoraRteMediaSourceState) {
            when (state) {
                AgoraRteMediaSourceState.OPEN -> _screenSharing.value = true
                AgoraRteMediaSourceState.CLOSE -> _screenSharing.value = false
                else -> {}
            }
        }
    }

    /**
     * windowMap is filled before the listeners are registered, so a style change arriving right
     * away already finds its fragment class.
     */
    init {
        windowMap[FcrUISharedSettingDataSource.WINDOW_STYLE_TOP_WINDOW] = FcrMixSpeakerFragment::class.java
        windowMap[FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW] = FcrVideoWindowPanelFragment::class.java

        FcrUISharedSettingDataSource.shared().addListener(settingListener)
        FcrMessageBus.get(roomId).addObserver("msg_id_board_open", boardOpenObserver)
        coreEngine.getMobileMediaControl().addObserver(fcrMobileMediaObserver)
        uiWindowDataRepository.registerOnVideoWindowDataSourceListener(videoWindowDataSourceListener)
    }

    /**
     * Sends three independent show/hide pairs. Pin shows only when the first speaker is pinned; an
     * empty list hides it. With a writable board outside edit mode, whiteboard-edit shows and
     * switch-menu hides; in edit mode it is the reverse.
     */
    private fun sendBuildMenuEvent() {
        if (uiWindowDataRepository.speakers.firstOrNull()?.isPin == true) {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_PIN_SHOW)
        } else {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_PIN_HIDDEN)
        }

        if (uiWindowDataRepository.isBoardAllowWrite() && !uiWindowDataRepository.isBoardEditMode()) {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_WHITEBOARDEDIT_SHOW)
        } else {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_WHITEBOARDEDIT_HIDDEN)
        }

        if (uiWindowDataRepository.isBoardEditMode()) {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_SWITCH_MENU_SHOW)
        } else {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_SWITCH_MENU_HIDDEN)
        }
    }

    /**
     * While screen capture is open, only screenSharing is published and the window style is not
     * applied; otherwise the current shared window style picks the fragment.
     */
    fun fetchData() {
        if (coreEngine.getMobileMediaControl().getScreenCaptureState() == AgoraRteMediaSourceState.OPEN) {
            _screenSharing.value = true
        } else {
            switchWindow(FcrUISharedSettingDataSource.shared().windowStyle)
        }
    }

    private fun switchWindow(windowStyle: String) {
        // An unknown style returns before assignment, so window keeps its previous fragment class.
        _window.value = windowMap[windowStyle] ?: return
    }

    /**
     * Undoes each registration made in init; the repository's own onCleared then releases the
     * window data source.
     */
    override fun onCleared() {
        super.onCleared()
        coreEngine.getMobileMediaControl().removeObserver(fcrMobileMediaObserver)
        uiWindowDataRepository.unRegisterFcrOnVideoWindowDataSourceListener(videoWindowDataSourceListener)
        uiWindowDataRepository.onCleared()
        FcrMessageBus.get(roomId).removeObserver("msg_id_board_open", boardOpenObserver)
        FcrUISharedSettingDataSource.shared().removeListener(settingListener)
    }

    fun setBoardExpanded(expanded: Boolean) {
        this.uiWindowDataRepository.setBoardExpanded(expanded)
    }

    /**
     * Entering edit mode posts the board-open message (which this view model's own observer turns
     * into a big-to-top style switch) and turns full screen on if it is off. The float-layout
     * message always carries the inverse flag, for example editMode true sends dataBool false, and
     * the repository is updated last.
     */
    fun setBoardEditMode(editMode: Boolean) {
        if (editMode) {
            FcrMessageBus.get(uiWindowDataRepository.roomId).post(FcrMessage("msg_id_board_open"))
        }
        if (editMode && !FcrRoomFullScreenManager.isFullScreen()) {
            FcrRoomFullScreenManager.setEnable(true)
            FcrRoomFullScreenManager.notifyRoomFullScreenSwitch()
        }
        FcrMessageBus.get(uiWindowDataRepository.roomId)
            .post(FcrMessage("msg_id_float_layout_opt").also { it.dataBool = !editMode })
        this.uiWindowDataRepository.setBoardEditMode(editMode)
    }

    companion object {
        /**
         * ViewModelProvider returns the instance already stored for the owner, so coreEngine and
         * roomId only matter when the first instance is created.
         */
        fun get(
            owner: ViewModelStoreOwner,
            coreEngine: FcrCoreEngine,
            roomId: String
        ): FcrUIWindowDataViewModel {
            val factory = FcrUIWindowDataViewModelFactory(coreEngine, roomId)
            return ViewModelProvider(owner, factory).get(FcrUIWindowDataViewModel::class.java)
        }
    }
}
