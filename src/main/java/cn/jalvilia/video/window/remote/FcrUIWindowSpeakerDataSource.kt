/*
 * Keeps an ordered list of video and board windows for the speaker view, along with each window's
 * last sorting priority, and gives listeners a filtered view of it. resetList rebuilds both
 * collections from scratch and notifies listeners. add, update and delete change them in place
 * without notifying, so callers follow them with notifySpeakerWindowDataSetChanged. Positions come
 * from findInsertIndex and resortInsertEndList, fed with priorities computed with the spotlight
 * pool not ignored.
 */
package cn.jalvilia.video.window.remote

import android.util.ArrayMap

import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowMainSortingPriority
import cn.jalvilia.video.window.model.FcrUIWindowData

import kotlin.math.abs

/**
 * Class name: FcrUIWindowSpeakerDataSource
 * Function:
 * 发言者窗口数据源，按排序优先级维护列表
 */
class FcrUIWindowSpeakerDataSource:FcrIWindowDataSort {

    /**
     * Unfiltered backing list in sorted order; update and delete find entries with indexOf and
     * remove, so they must be given an equal window object.
     */
    private val _speakers = arrayListOf<FcrUIWindowData>()

    /**
     * Priority each window had when it was last added or updated, keyed by windowId; update
     * compares against it and ignores windows missing here.
     */
    private val priorities = ArrayMap<String, FcrUIVideoWindowMainSortingPriority>()

    private val listeners = mutableListOf<OnUIWindowSpeakerListListener>()

    /**
     * 获取过滤后的数据，主要针对隐藏没有视频的用户使用
     */
    val speakers: List<FcrUIWindowData>
        get() {
        val list = mutableListOf<FcrUIWindowData>().also {
            it.addAll(getFilterSpeakers())
        }
        // 过滤后为空时，需要找出本地用户做占位
        if (list.isEmpty()){
            var data = _speakers.firstOrNull { it.isLocalWindow }
            data?.also { list.add(it) }
        }
        return list
    }

    /**
     *获取过滤后的数据
     */
    private fun getFilterSpeakers():List<FcrUIWindowData> {
        val sharedDatSource = FcrUISharedSettingDataSource.shared()
        val hideMyVideo = sharedDatSource.hideMyVideo
        val hideNoVideoMember = sharedDatSource.hideNoVideoMember
        // With both settings off the backing list itself is returned, but the speakers getter
        // always copies the result into a new list.
        return if (!hideMyVideo && !hideNoVideoMember){
            this._speakers
        }else{
            this._speakers.filter {
                if (it is FcrUIVideoWindowData){
                    // Only video windows can be hidden; board and other window types always pass
                    // the filter.
                    if ((hideMyVideo && it.isLocalWindow) || (hideNoVideoMember && !it.enableRenderVideo())){
                        false
                    }else{
                        true
                    }
                }else{
                    true
                }
            }
        }
    }

    fun registerUIWindowSpeakerListListener(listener:OnUIWindowSpeakerListListener){
        // Duplicate registrations are ignored, so each listener is called once per change.
        if (!listeners.contains(listener)){
            listeners.add(listener)
        }
    }

    fun unRegisterUIWindowSpeakerListListener(listener:OnUIWindowSpeakerListListener){
        listeners.remove(listener)
    }

    fun resetList(windows:List<FcrUIVideoWindowData>,boardWindow: FcrUIBoardWindowData?){
        // Both collections are cleared first, so priorities never keeps ids of windows dropped
        // from the list.
        _speakers.clear()
        priorities.clear()
        windows.forEach {
            priorities[it.windowId] = it.sortingPriority(ignoredSpeakerSpotlightPool = false)
            resortInsertEndList(it,_speakers)
        }

        // The board window is placed after all video windows, and listeners are notified once at
        // the end.
        if (boardWindow != null){
            priorities[boardWindow.windowId] = boardWindow.sortingPriority(ignoredSpeakerSpotlightPool = false)
            resortInsertEndList(boardWindow,_speakers)
        }
        listeners.forEach {
            it.onSpeakerListDataChanged()
        }
    }

    fun add(window: FcrUIWindowData){
        // The insert index is found before the window is added; add does not notify listeners.
        val index = findInsertIndex(window.sortingPriority(ignoredSpeakerSpotlightPool = false),_speakers)
        _speakers.add(index,window)
        priorities[window.windowId] = window.sortingPriority(ignoredSpeakerSpotlightPool = false)
    }

    fun update(window: FcrUIWindowData){
        // Unknown windows are skipped; the new priority is stored even when the position does not
        // change.
        val priority = priorities[window.windowId]?:return

        val changePriority = window.sortingPriority(ignoredSpeakerSpotlightPool = false)
        priorities[window.windowId] = changePriority

        // Only a change in the priority index moves the window; other priority changes keep its
        // place.
        if (priority.index != changePriority.index){
            val showIndex = findInsertIndex(changePriority,_speakers)
            val fromIndex = _speakers.indexOf(window)
            if (abs(fromIndex - showIndex) != 0){
                _speakers.removeAt(fromIndex)
                // 插到目标位置
                val insertIndex = if (fromIndex < showIndex){
                    showIndex - 1
                }else{
                    showIndex
                }
                _speakers.add(insertIndex,window)
            }
        }
    }

    fun delete(window:FcrUIWindowData){
        _speakers.remove(window)
        priorities.remove(window.windowId)
    }

    /**
     * Uses the same spotlight-pool setting as the list building, so external sorting agrees with
     * this list's order.
     */
    override fun getSortingPriority(window: FcrUIWindowData): FcrUIVideoWindowMainSortingPriority {
        return window.sortingPriority(ignoredSpeakerSpotlightPool = false)
    }
    /**
     * Must be called after add, update or delete for listeners to see those edits.
     */
    fun notifySpeakerWindowDataSetChanged(){
        listeners.forEach {
            it.onSpeakerListDataChanged()
        }
    }
}
