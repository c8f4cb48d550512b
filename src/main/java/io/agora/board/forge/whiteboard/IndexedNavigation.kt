/*
 * Declares asynchronous page navigation for a whiteboard. Each operation reports its result
 * through a RoomCallback instead of returning it, with page indices and counts delivered as Int.
 */
package io.agora.board.forge.whiteboard

import io.agora.board.forge.RoomCallback

interface IndexedNavigation {

    /**
     * 获取当前页索引
     */
    fun currentPageIndex(callback: RoomCallback<Int>)

    /**
     * 跳转到指定页
     *
     * @param index 目标页索引
     */
    fun gotoPage(index: Int, callback: RoomCallback<Void>)

    /**
     * 在指定页后插入新的一页
     *
     * @param after 插入页索引
     */
    fun insertPage(after: Int, callback: RoomCallback<Int>)

    /**
     * 跳转到下一页
     */
    fun nextPage(callback: RoomCallback<Int>)

    /**
     * 获取总页数
     */
    fun pageCount(callback: RoomCallback<Int>)

    /**
     * 跳转到上一页
     */
    fun prevPage(callback: RoomCallback<Int>)

    /**
     * Takes a single Boolean flag and, like the other page-changing operations, reports an Int
     * through the callback.
     */
    fun pushPage(push: Boolean, callback: RoomCallback<Int>)

    /**
     * 删除[index]所指定的页
     */
    fun removePage(index: Int, callback: RoomCallback<Int>)
}
