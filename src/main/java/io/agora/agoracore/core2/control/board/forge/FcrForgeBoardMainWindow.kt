/*
 * Adapts a Forge WhiteboardApplication to the FcrBoardMainWindow interface, so the rest of the app
 * can drive the board and hear about its changes. Commands such as paging, undo, tools, stroke
 * style and snapshots are passed on to the whiteboard. Its callback-based results are turned into
 * FcrCallback results or log lines. A listener registered at construction turns whiteboard events
 * into observer notifications. It also keeps a local drawing-permission flag that both local calls
 * and remote permission events update.
 */
package io.agora.agoracore.core2.control.board.forge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import io.agora.agoracore.core2.control.board.FcrBoardMainWindow
import io.agora.agoracore.core2.control.board.FcrBoardMainWindowObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardPageInfo
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType
import io.agora.agoracore.core2.utils.FcrProgressCallback
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError
import io.agora.board.forge.whiteboard.SimpleWhiteboardListener
import io.agora.board.forge.whiteboard.WhiteboardApplication
import io.agora.board.forge.whiteboard.WhiteboardPermission
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper

import kotlinx.coroutines.launch

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * selfUid is used only to pick out permission events that concern this user. The context supplies
 * the display density for stroke-width conversion.
 */
class FcrForgeBoardMainWindow(
    private val whiteboardApp: WhiteboardApplication,
    private val context: Context,
    private val selfUid: String) : FcrBoardMainWindow {

    /**
     * Registry of observers that the whiteboard listener in init fans events out to; filled
     * through addObserver and removeObserver.
     */
    private var observers: AbsAgoraObserver<FcrBoardMainWindowObserver> = object : AbsAgoraObserver<FcrBoardMainWindowObserver>() {}
    /**
     * The navigation object is read once at construction, and every paging call below goes through
     * this reference.
     */
    private val pageNavigator = whiteboardApp.indexedNavigation
    /**
     * Starts true and is overwritten both by updateOperationPrivilege and by permission events for
     * selfUid, so whichever happened last decides getOperationPrivilege.
     */
    private var drawEnable = true


    init {
        // The listener is attached once per instance, so every event reaches whichever observers
        // are registered at the moment it fires.
        whiteboardApp.addListener(object : SimpleWhiteboardListener() {
            override fun onPageInfoUpdate(whiteboard: WhiteboardApplication, activePageIndex: Int, pageCount: Int) {
                observers.forEachObserver {
                    it.onPageInfoUpdated(FcrBoardPageInfo(activePageIndex, pageCount))
                }
            }

            override fun onPermissionUpdate(whiteboard: WhiteboardApplication, userId: String, value: WhiteboardPermission) {
                // Permission changes for other users are ignored; only this user's flags update
                // drawEnable.
                if(selfUid == userId) {
                    val i = value.flags
                    // Base-2 text is used only for the log line; for example, flags 5 logs as
                    // "101".
                    val s = java.lang.Integer.toString(i, 2)
                    LogX.i(TAG, "selfUid permission update $s")
                    // permission flag 1 controls drawing
                    drawEnable = value.hasPermission(1)
                }
            }

            // The stack length becomes a boolean: 0 gives false and any positive length, such as
            // 3, gives true. The redo handler below does the same.
            override fun onUndoStackLengthUpdate(whiteboard: WhiteboardApplication, length: Int) {
                observers.forEachObserver {
                    it.onUndoStateUpdated(length > 0)
                }
            }

            override fun onRedoStackLengthUpdate(whiteboard: WhiteboardApplication, length: Int) {
                observers.forEachObserver {
                    it.onRedoStateUpdated(length > 0)
                }
            }
        })
    }

    override fun getContentView(): View? {
        return whiteboardApp.whiteboardView
    }

    override fun getOperationPrivilege(): Boolean {
        return drawEnable
    }

    /**
     * 更新操作画板的权限
     * @param hasPrivilege Boolean
     */
    override fun updateOperationPrivilege(hasPrivilege: Boolean, callback: FcrCallback<Boolean>) {
        LogX.i(TAG, "updateOperationPrivilege hasPrivilege = $hasPrivilege")
        // The whiteboard permission change is issued, but drawEnable and the callback are set
        // right away without waiting for any confirmation, so the callback always reports success
        // with the requested value.
        if(hasPrivilege) {
            whiteboardApp.addPermission(permission = 1)
        } else {
            whiteboardApp.removePermission(permission = 1)
        }
        drawEnable = hasPrivilege
        callback.onSuccess(hasPrivilege)
    }

    /**
     * 获取分页信息
     * @param callback FcrCallback<FcrBoardPageInfo>
     */
    override fun getPageInfo(callback: FcrCallback<FcrBoardPageInfo>) {
        // Two queries run in sequence: the page count is requested only after the current index
        // arrives, and a failure of either step reaches the callback once.
        pageNavigator.currentPageIndex(object : RoomCallback<Int> {
            override fun onSuccess(currentIndex: Int?) {
                pageNavigator.pageCount(object : RoomCallback<Int> {
                    override fun onSuccess(pageCount: Int?) {
                        callback.onSuccess(FcrBoardPageInfo(currentIndex!!, pageCount!!))
                    }

                    override fun onFailure(error: RoomError) {
                        LogX.e(TAG, "getPageInfo onFailure " + error.message)
                        callback.onFailure(AgoraRteError(message = error.message))
                    }
                })
            }

            override fun onFailure(error: RoomError) {
                callback.onFailure(AgoraRteError(message = error.message))
            }
        })
    }

    /**
     * 获取所有分页的快照信息
     * @param callback FcrProgressCallback<Array<Bitmap>>
     */
    override fun getAllWindowsSnapshotImageList(callback: FcrProgressCallback<Array<Bitmap>>) {
        // The page count is fetched first. A main-scope coroutine then rasterizes the pages one at
        // a time, awaiting each before the next, so the array order matches the page indexes.
        pageNavigator.pageCount(object : RoomCallback<Int> {
            override fun onSuccess(count: Int?) {
                CoroutinesHelper.mainScope.launch {
                    val allPageList = mutableListOf<Bitmap>()
                    for (i in 0 until count!!) {
                        try {
                            // The first page that fails to rasterize ends the loop: bitmaps
                            // already collected are dropped, and onSuccess is not called.
                            allPageList.add(getSceneSnapshotImage(i))
                        } catch (error: RoomError) {
                            callback.onFailure(AgoraRteError(message = error.message))
                            return@launch
                        }
                        // Integer percent after each page, floored: with 3 pages it reports 33,
                        // 66, 100; with 4 pages it reports 25, 50, 75, 100.
                        callback.onProgress(100 * (i + 1) / count)
                    }
                    // With a count of 0 the loop does nothing, no progress is sent, and success
                    // carries an empty array.
                    callback.onSuccess(allPageList.toTypedArray())
                }
            }

            override fun onFailure(error: RoomError) {
                callback.onFailure(AgoraRteError(message = error.message))
            }
        })
    }

    /**
     * 获取当前分页的快照信息
     * @param callback FcrCallback<Bitmap>
     */
    override fun getSnapshotImage(callback: FcrCallback<Bitmap>) {
        // The current index is resolved first, then that page is rasterized in a main-scope
        // coroutine.
        pageNavigator.currentPageIndex(object : RoomCallback<Int> {
            override fun onSuccess(index: Int?) {
                CoroutinesHelper.mainScope.launch {
                    try {
                        callback.onSuccess(getSceneSnapshotImage(index!!))
                    } catch (error: RoomError) {
                        callback.onFailure(AgoraRteError(message = error.message))
                    }
                }
            }

            override fun onFailure(error: RoomError) {
                callback.onFailure(AgoraRteError(message = error.message))
            }
        })
    }

    /**
     * Bridges the callback-style rasterize into a suspend call: a success resumes with the bitmap,
     * and a RoomError is thrown from the suspension point, which is why callers catch RoomError.
     */
    private suspend fun getSceneSnapshotImage(index: Int):Bitmap {
        return suspendCoroutine { continuation: Continuation<Bitmap> ->
            whiteboardApp.rasterize(index, object : RoomCallback<Bitmap>{
                override fun onSuccess(result: Bitmap?) {
                    continuation.resume(result!!)
                }

                override fun onFailure(error: RoomError) {
                    continuation.resumeWithException(error)
                }
            })
        }
    }

    override fun setContainerSizeRatio(ratio: Float) {
        TODO("Not yet implemented")
    }

    /**
     * 添加一页
     */
    override fun addPage() {
        LogX.i(TAG, "addPage")
        // The new page is inserted at the current index as reported by the navigator. Neither
        // outcome reaches the caller; both are only logged.
        pageNavigator.currentPageIndex(object : RoomCallback<Int> {
            override fun onSuccess(currentIndex: Int?) {
                pageNavigator.insertPage(currentIndex!!, object : RoomCallback<Int> {
                    override fun onSuccess(result: Int?) {
                        LogX.i("ForgeBoard", "onSuccess")
                    }

                    override fun onFailure(error: RoomError) {
                        LogX.e("addPage", "onFailure")
                    }
                })
            }

            override fun onFailure(error: RoomError) {
                LogX.e(TAG, "currentPageIndex onFailure " + error.message)
            }
        })
    }

    /**
     * 删除当前页
     */
    override fun removePage() {
        // Removes the page at the current index; as with addPage, results are only logged.
        pageNavigator.currentPageIndex(object : RoomCallback<Int>{
            override fun onSuccess(currentIndex: Int?) {
                pageNavigator.removePage(currentIndex!!, object : RoomCallback<Int> {
                    override fun onSuccess(i: Int?) {
                        LogX.i("ForgeBoard", "onSuccess")
                    }

                    override fun onFailure(error: RoomError) {
                        LogX.e(TAG, "removePage onFailure "+ error.message)
                    }
                })
            }

            override fun onFailure(error: RoomError) {
                LogX.e(TAG, "currentPageIndex onFailure " + error.message)
            }

        })

    }

    /**
     * 上一页
     */
    override fun prevPage() {
        // The index returned on success is not used here, and failures are only logged.
        pageNavigator.prevPage(object : RoomCallback<Int> {
            override fun onSuccess(index: Int?) {
                LogX.i("FcrForgeBoardMainWindow", "prevPage onSuccess")
            }

            override fun onFailure(error: RoomError) {
                LogX.e("FcrForgeBoardMainWindow", "prevPage onFailure")
            }

        })
    }

    /**
     * 下一页
     */
    override fun nextPage() {
        pageNavigator.nextPage(object : RoomCallback<Int> {
            override fun onSuccess(index: Int?) {
            }
            override fun onFailure(error: RoomError) {
                LogX.e(TAG, "nextPage onFailure " + error.message)
            }
        })
    }

    /**
     * The index is passed to gotoPage unchanged, with no range check in this method.
     */
    override fun setPageIndex(index: Int) {
        pageNavigator.gotoPage(index, object : RoomCallback<Void>{
            override fun onSuccess(c: Void?) {
            }

            override fun onFailure(error: RoomError) {
                LogX.e(TAG, "setPageIndex onFailure")
            }

        })
    }

    /**
     * 回退
     */
    override fun undo() {
        // Whether undo or redo is available reaches observers through the stack-length handlers
        // registered in init.
        whiteboardApp.undo()
    }

    /**
     * 前进
     */
    override fun redo() {
        whiteboardApp.redo()
    }

    /**
     * 清屏
     */
    override fun clean() {
        LogX.i(TAG, "clean")
        whiteboardApp.clean()
    }

    override fun insertImage(
        resourceUrl: String,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        callback: FcrCallback<String>
    ) {
        TODO("Not yet implemented")
    }

    override fun setToolType(type: FcrBoardToolType) {
        // FcrForgeBoardConverter maps tool types in both directions, for setting and for reading.
        whiteboardApp.setCurrentTool(FcrForgeBoardConverter.toForgeToolType(type))
    }

    override fun getToolType(): FcrBoardToolType {
        return FcrForgeBoardConverter.toBoardToolType(whiteboardApp.currentTool())
    }

    /**
     * Converts dp to px and rounds to the nearest pixel: with density 2.75, width 3 becomes 3 ×
     * 2.75 + 0.5 = 8.75, stored as 8.
     */
    override fun setStokeWidth(width: Int) {
        val px = dp2px(width)
        whiteboardApp.setStrokeWidth(px.toFloat())
    }

    override fun getStokeWidth(): Int {
        // The float width is truncated to whole pixels, divided by density, and truncated again:
        // with density 2.75, 8 px gives 2.909 and returns 2.
        return px2dp(whiteboardApp.strokeWidth().toInt()).toInt()
    }

    private fun dp2px(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp*scale + 0.5f).toInt()
    }

    private fun px2dp(px: Int): Float {
        val scale = context.resources.displayMetrics.density
        return px / scale
    }

    override fun setStokeColor(color: Int) {
        whiteboardApp.setStrokeColor(color)
    }

    override fun getStokeColor(): Int {
        // The whiteboard reports color as a string; Color.parseColor turns it into an int and
        // throws IllegalArgumentException on text it cannot parse.
        return Color.parseColor(whiteboardApp.strokeColor())
    }

    override fun setTextSize(size: Int) {
        // The size is passed through as a float without the dp-to-px conversion that stroke width
        // gets.
        whiteboardApp.setFontSize(size.toFloat())
    }

    override fun setTextColor(color: Int) {
        TODO("Not yet implemented")
    }

    override fun setBackgroundColor(color: Int) {
        whiteboardApp.setBackgroundColor(color)
    }

    override fun addObserver(observer: FcrBoardMainWindowObserver) {
        observers.addObserver(observer)
    }

    override fun removeObserver(observer: FcrBoardMainWindowObserver) {
        observers.removeObserver(observer)
    }

    companion object {
        /**
         * Tag for most log lines here; a few calls above pass their own literal tags instead.
         */
        private const val TAG = "FcrForgeBoard"
    }
}
