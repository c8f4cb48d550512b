/*
 * Places windows into lists kept in descending priority order, where getSortingPriority ranks each
 * window and is the one method implementers must supply. findInsertIndex picks the front of a
 * priority's run for FOCUS and HIGHEST and the end of the run for every other priority. insert
 * then adds the window and trims the list to a size cap.
 */
package cn.jalvilia.video.window.remote

import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowMainSortingPriority
import cn.jalvilia.video.window.model.FcrUIWindowData

interface FcrIWindowDataSort {

    /**
     * Returns the first index whose window ranks at or below priority, so a new window goes before
     * windows of equal rank. For example, priority 6 in ranks [9,6,5] gives 1, and a priority
     * below every entry gives list.size.
     */
    fun <T : FcrUIWindowData> findInsertBeginningIndex(priority: Int, list: List<T>): Int {
        list.forEachIndexed { index, uiItem ->
            if (priority >= getSortingPriority(uiItem).index) {
                return index
            }
        }
        return list.size
    }

    /**
     * Returns the first index that ranks strictly below priority, so the window lands after
     * windows of equal rank. For example, 6 in [9,6,5] gives 2. Priority 0 goes straight to the
     * end.
     */
    fun <T : FcrUIWindowData> findInsertEndIndex(priority: Int, list: List<T>): Int {
        val size = list.size
        if (priority == 0) {
            return size
        }
        list.forEachIndexed { index, uiItem ->
            if (priority > getSortingPriority(uiItem).index) {
                return index
            }
        }
        return size
    }

    fun findInsertIndex(
        priority: FcrUIVideoWindowMainSortingPriority, windows: List<FcrUIWindowData>
    ): Int {
        return if (priority == FcrUIVideoWindowMainSortingPriority.FOCUS
            || priority == FcrUIVideoWindowMainSortingPriority.HIGHEST
        ) {
            findInsertBeginningIndex(priority.index, windows)
        } else {
            findInsertEndIndex(priority.index, windows)
        }
    }

    /**
     * Returns false for an index at or past the cap. Otherwise it inserts the window and drops
     * only the last element if the list grew past listLimitedCount. For example, with a cap of 3
     * and a full list, inserting at 1 pushes the old third item out.
     */
    fun insert(
        index: Int,
        window: FcrUIVideoWindowData,
        list: ArrayList<FcrUIVideoWindowData>,
        listLimitedCount: Int
    ): Boolean {
        if (index >= listLimitedCount) {
            return false
        }
        list.add(index, window)
        if (list.size > listLimitedCount) {
            list.removeLastOrNull()
        }
        return true
    }

    /** 重排窗口列表 */
    fun resortInsertBeginningList(
        window: FcrUIVideoWindowData, list: ArrayList<FcrUIVideoWindowData>
    ) {
        // This uses getSortingPriority's own ranking, so the window goes ahead of windows of equal
        // rank.
        val index = findInsertBeginningIndex(getSortingPriority(window).index, list)
        list.add(index, window)
    }

    /** 重排窗口列表 */
    fun <T : FcrUIWindowData> resortInsertEndList(window: T, list: ArrayList<T>) {
        val index = findInsertEndIndex(getSortingPriority(window).index, list)
        list.add(index, window)
    }

    fun getSortingPriority(window: FcrUIWindowData): FcrUIVideoWindowMainSortingPriority
}
