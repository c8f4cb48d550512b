/*
 * Turns the room's ordered speaker windows into LiveData for the mix view: the first window
 * becomes the main speaker and the rest fill the top list. inject must run first. It stores the
 * repository and registers a speaker-list listener and a spotlight-pool callback, which onCleared
 * removes again. Speaker-list changes are throttled through tickTack and a main-looper Handler
 * before fetchData rebuilds both outputs. Each new main speaker also updates
 * FcrRoomFullScreenManager and posts a message on the room's bus.
 */
package cn.jalvilia.video.mix

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.share.FcrUISharedSpeakerSpotlightDataSource
import cn.jalvilia.utils.FcrTickTack
import cn.jalvilia.video.speaker.ui.FcrAction
import cn.jalvilia.video.window.FcrUIWindowDataRepository
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowSpeakerSpotlightItem
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.model.FcrUIWindowType
import cn.jalvilia.video.window.remote.OnUIWindowSpeakerListListener
import cn.jalvilia.video.window.remote.SpeakerSpotlightPoolCallback

import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.utils.AppUtil

/**
 * Room Mix Window Data ViewModel
 */
class FcrMixSpeakerViewModel : ViewModel() {

    /**
     * Set only by inject; anything that reads it earlier, onCleared included, throws.
     */
    private lateinit var windowDataRepository : FcrUIWindowDataRepository

    private val modules: MutableList<FcrUIWindowData> = mutableListOf()

    private val _mixTopList = MutableLiveData<List<FcrUIWindowData>>()
    private val _speaker = MutableLiveData<FcrUIWindowData>()
    private val _spotLight = MutableLiveData<FcrUIWindowData?>()
    private var _mixTopCollapsed = MutableLiveData<Boolean>()

    val mixTopList: LiveData<List<FcrUIWindowData>> = _mixTopList
    val speaker: LiveData<FcrUIWindowData> = _speaker
    val spotLight: LiveData<FcrUIWindowData?> = _spotLight
    // 窗口列表是否收起
    val mixTopCollapsed: LiveData<Boolean> = _mixTopCollapsed

    // 兜底机制，1000ms 内只立即通知一次，其余走 1000ms 的延时消息
    private val tickTack = FcrTickTack(1000)

    private var roomId = ""

    fun inject(windowDataRepository: FcrUIWindowDataRepository) {
        this.windowDataRepository = windowDataRepository
        this.windowDataRepository.addUIWindowSpeakerListListener(speakerListListener)
        // The room id is cached so onCleared finds the same spotlight pool. If no pool exists for
        // the room yet, no spotlight callback is registered.
        this.roomId = windowDataRepository.roomId
        FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(roomId)?.addSpeakerSpotlightCallback(speakerSpotlightPoolCallback)
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Every message leads to a full fetchData; msg.obj is not read.
            fetchData()
        }
    }

    private val speakerListListener = object : OnUIWindowSpeakerListListener {
        override fun onSpeakerListDataChanged() {
            val msg = Message.obtain()
            msg.obj = FcrAction.ACTION_SPEAKER_LIST_CHANGED
            // Drops any pending delayed fetch, so a burst of changes leaves at most one fetch
            // queued.
            handler.removeCallbacksAndMessages(null)
            if (tickTack.needToNotify()) {
                // This calls handleMessage directly, so the fetch runs at once on the thread that
                // reported the change; the delayed path runs on the main looper.
                handler.handleMessage(msg)
            } else {
                handler.sendMessageDelayed(msg, 1000)
            }
        }
    }

    private val speakerSpotlightPoolCallback = object : SpeakerSpotlightPoolCallback {
        override fun onSpeakerSpotlightAdded(spotlightItem: FcrUIVideoWindowSpeakerSpotlightItem) {
            // The lookup uses the spotlight item's audio stream id. If no video window matches,
            // spotLight becomes null.
            _spotLight.value = windowDataRepository.findVideoWindowByAudioStreamId(spotlightItem.audioStreamId)
        }

        override fun onSpeakerSpotlightRemoved(spotlightItem: FcrUIVideoWindowSpeakerSpotlightItem) {
            // Clears the spotlight for any removed item, without comparing it to the current one.
            _spotLight.value = null
        }
    }

    fun fetchData() {
        val windows = windowDataRepository.speakers
        modules.clear()
        // Index 0 is the main speaker and is skipped. For example, speakers [A, B, C] give the top
        // list [B, C] and the speaker A.
        for (index in 1 until windows.size) {
            modules.add(windows[index])
        }
        // The same modules list object is published each time, cleared and refilled in place.
        _mixTopList.value = modules

        // 单区域使用最上面的数据
        val speaker = windows.firstOrNull()
        // With no windows the list becomes empty and notifySpeakerChanged returns early, so
        // speaker keeps its previous value.
        notifySpeakerChanged(speaker)
    }

    /**
     * 更新主讲窗口
     */
    private fun notifySpeakerChanged(userInfo: FcrUIWindowData?) {
        // speaker window is null
        if (userInfo == null) return

        // The when has no else branch, so it must cover every FcrUIWindowType. A video window with
        // both a stream and sharing yields 2, since the stream is checked first.
        val renderType = when (userInfo.windowType) {
            FcrUIWindowType.VIDEO -> {
                // VIDEO windows are assumed to be FcrUIVideoWindowData; any other class here
                // throws on the cast.
                val videoWindow = userInfo as FcrUIVideoWindowData
                if (videoWindow.hasVideoStream) 2
                else if (videoWindow.isSharing) 3
                else 1
            }
            FcrUIWindowType.BOARD -> 4
        }
        FcrRoomFullScreenManager.setRenderType(renderType)

        // This runs after setRenderType, so isVideo() is read once the new type is set. With a
        // single speaker window, only that check keeps full screen enabled.
        FcrRoomFullScreenManager.setEnable(windowDataRepository.speakers.size > 1 || FcrRoomFullScreenManager.isVideo())

        FcrRoomFullScreenManager.startJob()

        // Bus listeners are notified before speaker observers receive the new value.
        FcrMessageBus.get(windowDataRepository.roomId).post(FcrMessage("room_big_video_changed"))
        _speaker.value = userInfo
    }

    /**
     * 全屏切换
     */
    fun toggleFullScreen() {
        // Taps that AppUtil.isFastClick reports as too quick are ignored.
        if (!AppUtil.isFastClick()) FcrRoomFullScreenManager.notifyRoomFullScreenSwitch()
    }

    /**
     * 收起和展开窗口列表
     */
    fun toggleMixTopCollapsed() {
        // An unset value counts as expanded, so the first toggle collapses; fetchData then
        // republishes both lists.
        val collapsed = _mixTopCollapsed.value ?: false
        _mixTopCollapsed.value = !collapsed
        fetchData()
    }

    /**
     * 取消置顶
     */
    fun unPin() {
        windowDataRepository.unPin()
        FcrToast.normal(R.string.fmt_uimanager_window_un_pin_success)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes both registrations from inject, using the roomId saved there.
        windowDataRepository.removeUIWindowSpeakerListListener(speakerListListener)
        FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(roomId)?.removeSpeakerSpotlightCallback(speakerSpotlightPoolCallback)
    }
}
