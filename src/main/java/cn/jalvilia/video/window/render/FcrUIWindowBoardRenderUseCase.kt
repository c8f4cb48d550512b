/*
 * Sizes and places the board container at a fixed 16:9 ratio and moves the room's main board
 * content view into it. adjustLayout rewrites the container's ConstraintLayout params for
 * orientation and expanded state. render attaches or clears the board view depending on the
 * connection state; the two methods are independent and may be called in any order.
 */
package cn.jalvilia.video.window.render

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.video.window.model.FcrUIBoardWindowData

/**
 * Class name: FcrUIWindowBoardRenderUseCase
 * Function:
 * 白板布局调整与渲染
 */
class FcrUIWindowBoardRenderUseCase(private val flBoard:FrameLayout) {

    /**
     * The ratio string is used in dimensionRatio, where the leading "w," or "h," picks which side
     * is derived from it.
     */
    companion object {
        /**白板宽高比*/
        const val WHITEBOARD_ASPECT_RATIO = "16:9"
    }

    fun adjustLayout(isPortrait:Boolean,expanded:Boolean){
        val layoutParams = (flBoard.layoutParams as ConstraintLayout.LayoutParams).also {
            if (isPortrait){
               // Expanded portrait fills the height and derives the width from the ratio;
               // collapsed portrait fills the width and derives the height.
               if (expanded){
                  // 高占满 宽度填充
                  it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                  it.height = ViewGroup.LayoutParams.MATCH_PARENT
                  it.dimensionRatio = "w,${ FcrUIWindowBoardRenderUseCase.WHITEBOARD_ASPECT_RATIO}"
               }else{
                  // 宽占满
                  it.width = ViewGroup.LayoutParams.MATCH_PARENT
                  it.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                  it.dimensionRatio = "h,${ FcrUIWindowBoardRenderUseCase.WHITEBOARD_ASPECT_RATIO}"
               }
               // In portrait the board is tied only to the parent's top and bottom, so it centres
               // vertically; horizontal ties are cleared.
               it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
               it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
               it.startToStart = ConstraintLayout.LayoutParams.UNSET
               it.endToEnd = ConstraintLayout.LayoutParams.UNSET
            }else{
               // Landscape uses the expanded-portrait sizing but centres horizontally and clears
               // the vertical ties.
               it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
               it.height = ViewGroup.LayoutParams.MATCH_PARENT
               it.dimensionRatio = "w,${ FcrUIWindowBoardRenderUseCase.WHITEBOARD_ASPECT_RATIO}"
               it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
               it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
               it.topToTop = ConstraintLayout.LayoutParams.UNSET
               it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
        // Reassigning the params makes the view request a new layout with the changed constraints.
        flBoard.layoutParams = layoutParams
    }

    /**
     *渲染白板
     */
    fun render(roomId:String,window: FcrUIBoardWindowData){
        if (window.isConnected){
            // A missing room control, board control or main window leaves the container untouched.
            val boardWindow = FcrRoomControlManager.getRoomControl(roomId)?.getBoardControl()?.mainWindow
            // takeIf skips the move when the view is already in flBoard, so repeated renders do
            // nothing. Otherwise all children are cleared from the old parent before the view is
            // added here, since a view can have only one parent.
            boardWindow?.getContentView()?.takeIf { it.parent != flBoard }?.also {
                ((it.parent as? ViewGroup)?.also { v->
                    v.removeAllViews()
                })
                flBoard.addView(it)
            }
        }else{
            // When disconnected, every child of the container is removed.
            flBoard.removeAllViews()
        }
    }
}
