/*
 * Implements page navigation by forwarding each call to the whiteboard view as a handler named
 * with a "whiteboard." prefix. Arguments go in an array, and the handler's reply is handed to the
 * caller's callback. When the view is null no handler is called, so the callback is never invoked.
 */
package io.agora.board.forge.whiteboard

import io.agora.board.forge.RoomCallback

/**
 * The view is nullable, and all eight methods guard it with a safe call, so a null view turns
 * every one of them into a no-op.
 */
internal class DefaultIndexedNavigation(private val whiteboardView: WhiteboardView?) :
    IndexedNavigation {
    override fun currentPageIndex(callback: RoomCallback<Int>) {
        // Methods with no input send an empty argument array rather than null.
        whiteboardView?.callHandler(
            "whiteboard.currentPageIndex",
            arrayOf<Any>()
        ) { value: Int? ->
            callback.onSuccess(value!!)
        }
    }

    override fun gotoPage(index: Int, callback: RoomCallback<Void>) {
        whiteboardView?.let {
            // The handler's reply is passed through unchanged as the Void result.
            it.callHandler("whiteboard.gotoPage", arrayOf(index)) { value: Void ->
                callback.onSuccess(value)
            }
        }
    }

    override fun insertPage(after: Int, callback: RoomCallback<Int>) {
        whiteboardView?.let {
            it.callHandler("whiteboard.insertPage", arrayOf(after)) { value: Int? ->
                callback.onSuccess(value!!)
            }
        }
    }

    override fun nextPage(callback: RoomCallback<Int>) {
        whiteboardView?.let {
            it.callHandler("whiteboard.nextPage", arrayOf<Any>()) { value: Int? ->
                callback.onSuccess(value!!)
            }
        }
    }

    override fun pageCount(callback: RoomCallback<Int>) {
        whiteboardView?.let {
            it.callHandler("whiteboard.pageCount", arrayOf<Any>()) { value: Int? ->
                callback.onSuccess(value!!)
            }
        }
    }

    override fun prevPage(callback: RoomCallback<Int>) {
        whiteboardView?.let {
            it.callHandler("whiteboard.prevPage", arrayOf<Any>()) { value: Int? ->
                callback.onSuccess(value!!)
            }
        }
    }

    override fun pushPage(push: Boolean, callback: RoomCallback<Int>) {
        whiteboardView?.let {
            // The flag is forwarded as the single argument, and the Int reply goes to the
            // callback.
            it.callHandler("whiteboard.pushPage", arrayOf(push)) { value: Int? ->
                callback.onSuccess(value!!)
            }
        }
    }

    override fun removePage(index: Int, callback: RoomCallback<Int>) {
        whiteboardView?.let {
            it.callHandler("whiteboard.removePage", arrayOf(index)) { value: Int? ->
                callback.onSuccess(value!!)
            }
        }
    }
}
