/*
 * Holds the ordered gallery of remote, non-sharing windows and serves it in fixed-size pages. Each
 * window's sorting priority is cached in an ArrayMap, so update can tell whether the priority
 * index changed and move the window only then. Insert positions come from the FcrIWindowDataSort
 * helpers, with priorities taken from window.sortingPriority(true). Reads apply the shared
 * hideNoVideoMember setting at call time, so page counts and page contents can change when that
 * setting changes, even with no list mutation.
 */
package cn.jalvilia.video.speaker.repository

import android.util.ArrayMap
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowMainSortingPriority
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.remote.FcrIWindowDataSort
import kotlin.math.abs

class FcrUIGalleryDataSource: FcrIWindowDataSort {

    /**
     * 画廊 视窗集合
     */
    private val galleryList = arrayListOf<FcrUIWindowData>()

    /**
     * Last known priority for each key; update compares its index with the new priority's index.
     */
    private val priorities = ArrayMap<String, FcrUIVideoWindowMainSortingPriority>()

    /**
     * Rebuilds the list from scratch, skipping sharing and local windows and placing each kept
     * window through resortInsertEndList.
     */
    fun resetList(windows: List<FcrUIWindowData>) {
        this.galleryList.clear()
        windows.forEach {
            if (!it.isSharing && !it.isLocalWindow) {
                priorities[it.windowId] = getSortingPriority(it)
                resortInsertEndList(it, galleryList)
            }
        }
    }

    /**
     * Sharing and local windows never enter the gallery; any other window goes in at the position
     * findInsertIndex picks for its priority.
     */
    fun add(window: FcrUIWindowData) {
        if (!window.isSharing && !window.isLocalWindow) {
            val priority = getSortingPriority(window)
            val insertIndex = findInsertIndex(priority, galleryList)
            galleryList.add(insertIndex, window)
            priorities[window.windowId] = priority
        }
    }

    fun update(window: FcrUIVideoWindowData) {
        if (!window.isSharing && !window.isLocalWindow) {
            // Windows with no cached priority are ignored, so update never adds a window that did
            // not come in through add or resetList.
            val oldPriority = priorities[window.streamId] ?: return
            val newPriority = getSortingPriority(window)
            priorities[window.streamId] = newPriority
            // Only a change of priority index triggers a move; otherwise the window keeps its
            // place.
            if (oldPriority.index != newPriority.index) {
                val fromIndex = galleryList.indexOf(window)
                val toIndex = findInsertEndIndex(newPriority.index, galleryList)
                val move = abs(fromIndex - toIndex)
                if (move != 0) {
                    galleryList.removeAt(fromIndex)
                    // Removing first shifts later items left by one, so a forward move targets
                    // toIndex - 1: fromIndex 1 and toIndex 4 remove at 1 and insert at 3, while
                    // fromIndex 4 and toIndex 1 insert at 1.
                    galleryList.add(if (fromIndex < toIndex) toIndex - 1 else toIndex, window)
                }
            }
        }
    }

    fun delete(window: FcrUIWindowData) {
        if (!window.isSharing && !window.isLocalWindow) {
            galleryList.remove(window)
            priorities.remove(window.windowId)
        }
    }

    override fun getSortingPriority(window: FcrUIWindowData): FcrUIVideoWindowMainSortingPriority {
        return window.sortingPriority(true)
    }

    /**
     * 获取 画廊 视窗数据集合。隐藏 “无视频用户” 时，则过滤掉 无视频 或者 关闭摄像头用户。
     */
    private fun getGalleryList(): List<FcrUIWindowData> {
        // With hideNoVideoMember on, any window that is not FcrUIVideoWindowData is dropped too,
        // and a new filtered list is built on each call.
        return if (FcrUISharedSettingDataSource.shared().hideNoVideoMember) {
            this.galleryList.filter {
                it is FcrUIVideoWindowData && it.enableRenderVideo()
            }
        } else {
            this.galleryList
        }
    }

    /**
     * 画廊表格 分页加载数据
     * 传入index = 0，则加载第一页，index = 1，则加载第二页，以此类推
     */
    fun getVideoWindowsByPageIndex(index: Int, pageSize: Int): List<FcrUIWindowData> {
        // An index past the last page returns an empty list; this covers any index when the
        // gallery is empty, since lastPageIndex is then -1.
        val lastPageIndex = getGalleryPageTotal(pageSize) - 1
        if (index > lastPageIndex) return emptyList()
        val galleryList = getGalleryList()
        val fromIndex: Int
        val endIndex: Int
        // A last page after the first is filled out to a full page by taking the final pageSize
        // items: 8 windows at size 6 give page 1 as items 2 to 7, which overlaps page 0.
        if (index > 0 && index == lastPageIndex) {
            fromIndex = galleryList.size - pageSize
            endIndex = galleryList.size
        } else {
            // Other pages slice normally, clamped to the list end, so page 0 of 4 windows returns
            // all four.
            fromIndex = index * pageSize
            endIndex =
                (fromIndex + pageSize).let { if (it > galleryList.size) galleryList.size else it }
        }
        // subList is a view over the list from getGalleryList, which is the backing galleryList
        // itself when no filter applies.
        return galleryList.subList(fromIndex, endIndex)
    }

    /**
     * 画廊表格 分页数
     */
    fun getGalleryPageTotal(pageSize: Int): Int {
        val galleries = getGalleryList()
        // Ceiling division: 13 windows at size 6 give 2 full pages plus 1 for the remainder, so 3.
        var pageTotal = galleries.size / pageSize
        if (galleries.size % pageSize != 0) {
            pageTotal++
        }
        return pageTotal
    }
}
