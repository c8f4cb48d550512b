/*
 * Gives an empty body to each of the eight listener callbacks it overrides, so a subclass
 * overrides only the events it needs. Being abstract, it must be subclassed rather than
 * instantiated.
 */
package io.agora.board.forge.whiteboard

abstract class SimpleWhiteboardListener: WhiteboardListener {
    override fun onElementSelected(
        whiteboard: WhiteboardApplication,
        selection: WhiteboardElementSelection
    ) {
    }

    override fun onElementUnselected(whiteboard: WhiteboardApplication) {
    }

    override fun onPageInfoUpdate(
        whiteboard: WhiteboardApplication,
        activePageIndex: Int,
        pageCount: Int
    ) {
    }

    override fun onPermissionUpdate(
        whiteboard: WhiteboardApplication,
        userId: String,
        value: WhiteboardPermission
    ) {
    }

    override fun onRedoStackLengthUpdate(whiteboard: WhiteboardApplication, length: Int) {
    }

    override fun onToolInfoUpdate(whiteboard: WhiteboardApplication, toolInfo: WhiteboardToolInfo) {
    }

    override fun onUndoStackLengthUpdate(whiteboard: WhiteboardApplication, length: Int) {
    }

    /**
     * Errors are ignored by default, so a subclass that needs to surface failures must override
     * this.
     */
    override fun onWhiteboardError(whiteboard: WhiteboardApplication, errorCode: Int, errorMessage: String) {
    }
}
