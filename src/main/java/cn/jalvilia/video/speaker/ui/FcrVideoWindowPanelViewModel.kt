/*
 * ViewModel for a video window panel: it mirrors window events from a window data repository into
 * a speaker repository and exposes LiveData for the page list, screen sharing, board sharing, the
 * top two speaker windows and dispatched actions. inject must run first, because it sets the
 * lateinit repository, seeds the speaker list and registers the listener; onCleared removes that
 * listener. When the window set changes, the gallery and speaker actions pass through a throttled
 * main-looper Handler. A window-changed action rebuilds the pages with fetchData before the action
 * is published.
 */
package cn.jalvilia.video.speaker.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.utils.FcrBuildMenuEventUtil
import cn.jalvilia.utils.FcrTickTack
import cn.jalvilia.video.speaker.repository.FcrSpeakerRepository
import cn.jalvilia.video.window.FcrUIWindowDataRepository
import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.model.FcrUIWindowType
import cn.jalvilia.video.window.remote.FcrOnUIWindowDataSourceListener

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.AppUtil

/**
 *
 * description：视频窗口面板ViewModel
 */
class FcrVideoWindowPanelViewModel : ViewModel() {
    /**
     * 数据仓库
     */
    private lateinit var windowDataRepository: FcrUIWindowDataRepository

    /**
     * Holds the ordered speaker list and the gallery pages that fetchData, fetchSpeakersData,
     * switchWindow and getVideoWindowsByPageIndex read.
     */
    private val speakerRepository = FcrSpeakerRepository()

    companion object {
        const val TAG = "FcrRoomGalleryViewModel"

        const val DOT_MAX_PAGE_SIZE = 10

        // Page 0 is the speaker page and gallery pages follow from 1, which matches the order
        // fetchData builds.
        const val PAGE_SPEAKER_INDEX = 0
        const val PAGE_GALLERY_START_INDEX = 1
    }

    /******************************* UI 数据 ***********************************/
    /**
     * 窗口分页
     */
    private val panelPagesData = MutableLiveData<ArrayList<Class<out Fragment>>>()
    val panelPages: LiveData<ArrayList<Class<out Fragment>>> = panelPagesData

    /**
     * 共享窗口
     */
    private val screenSharingData = MutableLiveData<Pair<String, FcrUIVideoWindowData>>()
    val screenSharing: LiveData<Pair<String, FcrUIVideoWindowData>> = screenSharingData

    /**
     * 白板共享窗口
     */
    private val boardSharingData = MutableLiveData<Pair<String, FcrUIBoardWindowData>>()
    val boardSharing: LiveData<Pair<String, FcrUIBoardWindowData>> = boardSharingData

    /**
     * 主讲窗口
     */
    private val speakersData =
        MutableLiveData<Pair<FcrUIWindowData?, FcrUIWindowData?>>()
    val speakers: LiveData<Pair<FcrUIWindowData?, FcrUIWindowData?>> = speakersData

    /**
     * 动作分发
     */
    private val actionData = MutableLiveData<FcrAction>()
    val action: LiveData<FcrAction> = actionData
    /******************************* UI 数据 ***********************************/

    /**
     * 计时器
     */
    private val speakerTickTack = FcrTickTack(1000L)
    private val galleryTickTack = FcrTickTack(1000L)

    /**
     * Each message carries an FcrAction in obj and uses the action's index as what, so
     * removeMessages(index) drops a pending message of the same kind.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            val action = msg.obj as FcrAction
            // 设置页面数据
            when (action) {
                FcrAction.ACTION_WINDOW_CHANGED -> {
                    fetchData()
                }
                else -> {
                }
            }
            // Published after fetchData, so observers of action already see the rebuilt page list.
            actionData.value = action
        }
    }

    /**
     * 注入全局对象
     */
    fun inject(uiWindowDataRepository: FcrUIWindowDataRepository) {
        windowDataRepository = uiWindowDataRepository

        // The repository is reset to all windows and then filled with the speakers before the
        // listener is registered, so later callbacks act on seeded state.
        speakerRepository.resetList(windowDataRepository.windows)
        speakerRepository.fillSpeakerList(windowDataRepository.speakers)

        windowDataRepository.registerOnVideoWindowDataSourceListener(windowListener)
    }

    private fun notifySpeakerDataChanged() {
        val index = FcrAction.ACTION_SPEAKER_LIST_CHANGED.index
        val msg = Message.obtain()
        msg.what = index
        msg.obj = FcrAction.ACTION_SPEAKER_LIST_CHANGED
        // A burst is collapsed: when needToNotify returns false, each new call cancels the pending
        // message and posts again 1000 ms later. Three changes inside that window give one
        // delivery a second after the last one.
        handler.removeMessages(index)
        if (speakerTickTack.needToNotify()) {
            // This calls handleMessage directly, so the action runs at once on the calling thread
            // instead of being queued.
            handler.handleMessage(msg)
        } else {
            handler.sendMessageDelayed(msg, 1000L)
        }
    }

    private fun notifyGalleryDataChanged() {
        val index = FcrAction.ACTION_WINDOW_CHANGED.index
        val msg = Message.obtain()
        msg.what = index
        msg.obj = FcrAction.ACTION_WINDOW_CHANGED
        handler.removeMessages(index)
        if (galleryTickTack.needToNotify()) {
            handler.handleMessage(msg)
        } else {
            handler.sendMessageDelayed(msg, 1000L)
        }
    }

    /**
     * 刷新页面
     */
    fun fetchData() {
        // The page count comes from the number of speakers. With 2 or fewer there is only the
        // speaker page. With 5 speakers and a gallery page size of 2, the list is [speaker,
        // gallery, gallery].
        val allPageSize = windowDataRepository.speakers.size
        val pages = ArrayList<Class<out Fragment>>()

        when {
            allPageSize <= 2 -> {
                pages.add(FcrRoomSpeakerFragment::class.java)
            }
            else -> {
                pages.add(FcrRoomSpeakerFragment::class.java)
                val galleryPageSize = speakerRepository.getGalleryPageSize()
                repeat(galleryPageSize) {
                    pages.add(FcrRoomGalleryFragment::class.java)
                }
            }
        }

        // The list is always a speaker page followed by gallery pages, so an equal size means
        // equal contents. Skipping the assignment then avoids waking the observers.
        if (panelPagesData.value?.size != pages.size) {
            panelPagesData.value = pages
        }
    }


    /**
     * 刷新前两个窗口数据
     */
    fun fetchSpeakersData() {
        // Missing entries become null, so an empty list publishes (null, null).
        val speakerList = speakerRepository.getSpeakerList()
        val first = speakerList.getOrNull(0)
        val second = speakerList.getOrNull(1)
        first?.let {
            setSpeakerRenderType(it)
            // Full screen is enabled when there is a second window, or when the manager already
            // reports video.
            FcrRoomFullScreenManager.setEnable(second != null || FcrRoomFullScreenManager.isVideo())
            FcrRoomFullScreenManager.startJob()
            // The render type, the full-screen job and the big-video message are only touched when
            // a first speaker exists.
            FcrMessageBus.get(windowDataRepository.roomId)
                .post(FcrMessage("room_big_video_changed"))
        }
        speakersData.value = Pair(first, second)
    }

    /**
     * 记录主讲窗口的渲染类型：1 无画面，2 视频，3 屏幕共享，4 白板
     */
    private fun setSpeakerRenderType(it: FcrUIWindowData?) {
        // A null window leaves the previous render type in place.
        if (it == null) {
            return
        }
        // The result follows the KDoc codes. For example, a video window without a stream that is
        // sharing gives 3, and the same window with a stream gives 2.
        val renderType = when (it.windowType) {
            FcrUIWindowType.VIDEO -> {
                val data = it as FcrUIVideoWindowData
                // 有本地视频流则使用原始采集视频，没有才使用屏幕共享
                if (data.hasVideoStream) {
                    2
                } else {
                    if (data.isSharing) {
                        3
                    } else {
                        1
                    }
                }
            }
            FcrUIWindowType.BOARD -> {
                4
            }
        }
        FcrRoomFullScreenManager.setRenderType(renderType)
    }

    /**
     * 切换主讲窗口
     */
    fun switchWindow() {
        // Nothing is republished unless toggleSpeakerList returns true. Unlike fetchSpeakersData,
        // this path leaves the full-screen state and the message bus untouched.
        val needMultiPage = speakerRepository.toggleSpeakerList()
        if (needMultiPage) {
            val speakerList = speakerRepository.getSpeakerList()
            val first = speakerList.getOrNull(0)
            val second = speakerList.getOrNull(1)
            setSpeakerRenderType(first)
            speakersData.value = Pair(first, second)

            buildPinMenuIcon()
        }
    }

    /**
     * 主讲图标更新
     */
    private fun buildPinMenuIcon() {
        // The icon is hidden both when the first speaker is not pinned and when the list is empty.
        val pinData = speakerRepository.getSpeakerList().firstOrNull()
        if (pinData?.isPin == true) {
            FcrBuildMenuEventUtil.sendBuildIconEvent(
                windowDataRepository.roomId,
                FcrMenuEventEnum.KEY_PIN_SHOW
            )
        } else {
            FcrBuildMenuEventUtil.sendBuildIconEvent(
                windowDataRepository.roomId,
                FcrMenuEventEnum.KEY_PIN_HIDDEN
            )
        }
    }

    /**
     * 根据PageNum读取小窗
     */
    fun getVideoWindowsByPageIndex(pageIndex: Int): List<FcrUIWindowData> {
        LogX.i("FcrRoomModule", "getVideoWindowsByPageIndex:$pageIndex")
        return speakerRepository.getGalleriesByPageIndex(pageIndex)
    }

    /**
     * 当前viewmodel被清空的回调
     */
    override fun onCleared() {
        super.onCleared()
        windowDataRepository.unRegisterFcrOnVideoWindowDataSourceListener(windowListener)
    }

    private val windowListener = object : FcrOnUIWindowDataSourceListener {
        override fun onUIWindowDataAdded(data: FcrUIWindowData) {
            // A sharing video window is published on screenSharing and a board window on
            // boardSharing, both with the room id. Every added window is still stored in the
            // speaker repository.
            if (data is FcrUIVideoWindowData &&
                data.isSharing
            ) {
                LogX.i("VideoWindowLocalDataSource", "new screenSharing " + data.windowId)
                screenSharingData.value =
                    Pair(windowDataRepository.roomId, data)
            } else if (data is FcrUIBoardWindowData) {
                boardSharingData.value =
                    Pair(windowDataRepository.roomId, data)
            }
            speakerRepository.add(data)
        }

        override fun onUIWindowDataUpdated(data: FcrUIWindowData) {

            // Updates and removals change only the speaker repository; the UI refresh comes only
            // from onUIWindowDataSetChanged.
            speakerRepository.update(data)
        }

        override fun onUIWindowDataRemoved(data: FcrUIWindowData) {
            // Closing a sharing video window and closing a board post the same closed message.
            if (data is FcrUIVideoWindowData &&
                data.isSharing
            ) {
                // 屏幕共享关闭
                FcrMessageBus.get(windowDataRepository.roomId)
                    .post(FcrMessage("msg_sharing_closed"))
            } else if (data is FcrUIBoardWindowData) {
                // 白板关闭
                FcrMessageBus.get(windowDataRepository.roomId)
                    .post(FcrMessage("msg_sharing_closed"))
            }
            speakerRepository.delete(data)
        }

        override fun onUIWindowDataSetChanged() {
            // The speakers are refilled before either notification, so fetchData and the speaker
            // observers read the new list.
            speakerRepository.fillSpeakerList(windowDataRepository.speakers)
            notifyGalleryDataChanged()
            notifySpeakerDataChanged()
        }
    }

    fun getLocalWindow(): FcrUIVideoWindowData? {
        return windowDataRepository.localVideoWindow
    }

    fun unPin() {
        windowDataRepository.unPin()
        // The toast is shown right after the unPin call, without checking any result.
        FcrToast.normal(R.string.fmt_uimanager_window_un_pin_success)
    }

    fun toggleFullScreen() {
        // Rapid repeated taps are ignored, so one tap toggles full screen only once.
        if (!AppUtil.isFastClick()) {
            FcrRoomFullScreenManager.notifyRoomFullScreenSwitch()
        }
    }

    fun unSubscribeSpeakerVideoStream(control: FcrBaseRoomControl<*>?, core: FcrCoreEngine) {
        // Returns when no speaker pair has been published. Otherwise it unsubscribes the video
        // streams of the non-null first and second windows.
        val speakers = speakersData.value ?: return
        val list = arrayListOf<FcrUIWindowData>()
        if (speakers.first != null) {
            list.add(speakers.first!!)
        }
        if (speakers.second != null) {
            list.add(speakers.second!!)
        }
        FcrVideoStream.unSubscribeVideoStreams(core, control, list)
    }
}
