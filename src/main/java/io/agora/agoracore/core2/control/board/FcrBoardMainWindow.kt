/*
 * Contract for the board's main window: callers get its view, move through and change pages, pick
 * drawing tools and their stroke and text settings, and register observers for its events. Page
 * info, snapshots and image inserts answer through callbacks rather than return values, and
 * updateOperationPrivilege reports its outcome the same way.
 */
package io.agora.agoracore.core2.control.board

import android.graphics.Bitmap
import android.view.View
import io.agora.agoracore.core2.control.board.bean.FcrBoardPageInfo
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType
import io.agora.agoracore.core2.utils.FcrProgressCallback
import io.agora.core.common.obs.FcrCallback

/**
 * The board's main drawing window: its view, pages, drawing tools and the local drawing right.
 */
interface FcrBoardMainWindow {

    fun getContentView(): View?

    fun getOperationPrivilege(): Boolean

    /**
     * The new drawing right is confirmed through the callback, while getOperationPrivilege reads
     * the current one synchronously.
     */
    fun updateOperationPrivilege(hasPrivilege: Boolean, callback: FcrCallback<Boolean>)

    fun getPageInfo(callback: FcrCallback<FcrBoardPageInfo>)

    fun getAllWindowsSnapshotImageList(callback: FcrProgressCallback<Array<Bitmap>>)

    fun getSnapshotImage(callback: FcrCallback<Bitmap>)

    fun setContainerSizeRatio(ratio: Float)

    fun addPage()

    fun removePage()

    fun prevPage()

    fun nextPage()

    fun setPageIndex(index: Int)

    fun undo()

    fun redo()

    fun clean()

    fun insertImage(
        resourceUrl: String,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        callback: FcrCallback<String>
    )

    fun setToolType(type: FcrBoardToolType)

    fun getToolType(): FcrBoardToolType

    /**
     * Stroke width and stroke color have getters; text size, text color and background color can
     * only be set.
     */
    fun setStokeWidth(width: Int)

    fun getStokeWidth(): Int

    fun setStokeColor(color: Int)

    fun getStokeColor(): Int

    fun setTextSize(size: Int)

    fun setTextColor(color: Int)

    fun setBackgroundColor(color: Int)

    fun addObserver(observer: FcrBoardMainWindowObserver)

    fun removeObserver(observer: FcrBoardMainWindowObserver)
}
