/*
 * Translates between the board layer's region and tool enums and the Forge SDK's, and turns a
 * Forge RoomError into the app's error type. The tool mappings work in both directions but are not
 * fully symmetric, because each side sends anything it does not list to CURVE.
 */
package io.agora.agoracore.core2.control.board.forge

import io.agora.agoracore.core2.control.board.bean.FcrBoardRegion
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType
import io.agora.board.forge.RoomError
import io.agora.board.forge.whiteboard.WhiteboardToolType
import io.agora.core.common.error.AgoraRteError

/**
 * Forge Board SDK 数据类型与 FcrCore 数据类型之间的转换工具
 */
object FcrForgeBoardConverter {
    /**
     * 将 FcrBoardRegion 转换为 Forge SDK 的 Region 字符串
     */
    internal fun toForgeRegion(region: FcrBoardRegion): String =
        when (region) {
            // The resulting string is what FcrForgeBoard passes to RoomOptions.region when it
            // joins.
            FcrBoardRegion.CN -> "cn-hz"
            FcrBoardRegion.US -> "us-sv"
            FcrBoardRegion.EU -> "gb-lon"
            FcrBoardRegion.SG -> "sg"
            FcrBoardRegion.IN -> "in-mum"
        }

    /**
     * 将 FcrBoardToolType 转换为 Forge SDK 的 WhiteboardToolType
     */
    internal fun toForgeToolType(toolType: FcrBoardToolType): WhiteboardToolType =
        when (toolType) {
            // Board tools not listed here fall to CURVE through else, so the call never fails;
            // names differ for STRAIGHT to LINE and LASER_POINTER to LASER.
            FcrBoardToolType.SELECTOR -> WhiteboardToolType.SELECTOR
            FcrBoardToolType.LASER_POINTER -> WhiteboardToolType.LASER
            FcrBoardToolType.ERASER -> WhiteboardToolType.ERASER
            FcrBoardToolType.CURVE -> WhiteboardToolType.CURVE
            FcrBoardToolType.STRAIGHT -> WhiteboardToolType.LINE
            FcrBoardToolType.ARROW -> WhiteboardToolType.ARROW
            FcrBoardToolType.RECTANGLE -> WhiteboardToolType.RECTANGLE
            FcrBoardToolType.ELLIPSE -> WhiteboardToolType.ELLIPSE
            FcrBoardToolType.TRIANGLE -> WhiteboardToolType.TRIANGLE
            FcrBoardToolType.TEXT -> WhiteboardToolType.TEXT
            else -> WhiteboardToolType.CURVE
        }

    /**
     * 将 Forge SDK 的 WhiteboardToolType 转换为 FcrBoardToolType
     */
    internal fun toBoardToolType(toolType: WhiteboardToolType?): FcrBoardToolType =
        when (toolType) {
            // A null tool, or a Forge type not listed, maps to CURVE; the listed pairs invert
            // toForgeToolType, so LINE gives STRAIGHT and LASER gives LASER_POINTER.
            WhiteboardToolType.SELECTOR -> FcrBoardToolType.SELECTOR
            WhiteboardToolType.ERASER -> FcrBoardToolType.ERASER
            WhiteboardToolType.LINE -> FcrBoardToolType.STRAIGHT
            WhiteboardToolType.RECTANGLE -> FcrBoardToolType.RECTANGLE
            WhiteboardToolType.ELLIPSE -> FcrBoardToolType.ELLIPSE
            WhiteboardToolType.TRIANGLE -> FcrBoardToolType.TRIANGLE
            WhiteboardToolType.TEXT -> FcrBoardToolType.TEXT
            WhiteboardToolType.ARROW -> FcrBoardToolType.ARROW
            WhiteboardToolType.LASER -> FcrBoardToolType.LASER_POINTER
            WhiteboardToolType.CURVE -> FcrBoardToolType.CURVE
            else -> FcrBoardToolType.CURVE
        }

    /**
     * 将 RoomError 转换为 AgoraRteError
     */
    fun RoomError.toFcrError(): AgoraRteError {
        // Keeps only the message, the same shape FcrForgeBoard.join builds inline for its
        // failures.
        return AgoraRteError(errorMsg = message)
    }
}
