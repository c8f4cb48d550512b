package io.agora.board.forge.whiteboard

/**
 * Each method is fired by a matching WhiteboardRoomBridge call. A payload that fails the bridge's
 * checks throws before any of these methods runs.
 */
interface WhiteboardListener {
    /**
     * Called when the active page or the number of pages changed.
     */
    fun onPageInfoUpdate(whiteboard: WhiteboardApplication, activePageIndex: Int, pageCount: Int)

    /**
     * Called when the current tool info changes.
     */
    fun onToolInfoUpdate(whiteboard: WhiteboardApplication, toolInfo: WhiteboardToolInfo)

    /**
     * Called when the length of the redo stack changes.
     */
    fun onRedoStackLengthUpdate(whiteboard: WhiteboardApplication, length: Int)

    /**
     * Called when the length of the undo stack changes.
     */
    fun onUndoStackLengthUpdate(whiteboard: WhiteboardApplication, length: Int)

    /**
     * Called when the whiteboard element is selected.
     */
    fun onElementSelected(whiteboard: WhiteboardApplication, selection: WhiteboardElementSelection)

    /**
     * Called when the whiteboard element is unselected.
     */
    fun onElementUnselected(whiteboard: WhiteboardApplication)

    /**
     * Called when a user's [WhiteboardPermission] changes.
     */
    fun onPermissionUpdate(whiteboard: WhiteboardApplication, userId: String, value: WhiteboardPermission)

    /**
     * Called when whiteboard error.
     */
    fun onWhiteboardError(whiteboard: WhiteboardApplication, errorCode: Int, errorMessage: String)
}
