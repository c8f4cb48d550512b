/*
 * Contract for a source of video window data. resetList rebuilds windows from stream infos, while
 * add, delete and update change single windows. Other calls set board edit and expand state, pin
 * or unpin a window by stream id, merge or unmerge a main and sub window, and release ends the
 * source.
 */
package cn.jalvilia.video.window.remote

import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo

interface FcrIWindowDataSource {

    /**
     * 初始化窗口数据
     */
    fun resetList(streams: List<AgoraRteStreamInfo>)

    fun setBoardEditMode(editMode: Boolean)

    fun add(window: FcrUIVideoWindowData)

    fun delete(window: FcrUIVideoWindowData)

    fun update(window: FcrUIVideoWindowData)

    fun setBoardExpanded(expanded: Boolean)

    fun release()

    fun addPin(streamId: String)

    fun deletePin(streamId: String)

    fun findPinWindow(): FcrUIVideoWindowData?

    fun merge(mainWindow: FcrUIVideoWindowData, subWindow: FcrUIVideoWindowData)

    fun unMerge(mainWindow: FcrUIVideoWindowData, subWindow: FcrUIVideoWindowData)
}
