package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardActiveInfo
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.IAgoraObserver

/**
 * Defines all whiteboard-related operations. Observers of type
 * [IFcrWhiteboardObserver] can be registered through [IAgoraObserver].
 */
abstract class FcrWhiteboardControl : IAgoraObserver<IFcrWhiteboardObserver> {

    /**
     * Whiteboard scene-related information.
     */
    abstract val boardActiveInfo: FcrBoardActiveInfo

    /**
     * Whether the whiteboard is active.
     */
    abstract val activity: Boolean

    /**
     * Whiteboard background color.
     */
    abstract val backgroundColor: String

    /**
     * Whiteboard connection state. Track this state for whiteboard initialization,
     * as it can only be called after successful connection.
     */
    abstract val connectionState: AgoraRteConnectionState

    /**
     * ID of the whiteboard owner.
     */
    abstract val ownerId: String?

    /**
     * Instance of the whiteboard drawing window.
     */
    abstract val mainWindow: FcrBoardMainWindow?

    /**
     * Opens the whiteboard UI window.
     *
     * **Note:** You must call this method after successful whiteboard initialization
     * and after receiving the [IFcrWhiteboardObserver.onActive] callback.
     *
     * @see IFcrWhiteboardObserver.onActive
     */
    abstract fun open()

    /**
     * Closes the whiteboard UI window.
     *
     * **Note:** You must call this method after successful whiteboard initialization
     * and after receiving the [IFcrWhiteboardObserver.onActive] callback.
     *
     * @see IFcrWhiteboardObserver.onActive
     */
    abstract fun close()

    /**
     * Activates the whiteboard.
     *
     * **Note:** You must call this method after successful whiteboard initialization
     * and after receiving the [IFcrWhiteboardObserver.onActive] callback.
     *
     * @param callback Callback to handle the API call result
     * @see IFcrWhiteboardObserver.onActive
     */
    abstract fun active(callback: FcrCallback<Void>)

    /**
     * Deactivates the whiteboard.
     *
     * **Note:** You must call this method after successful whiteboard initialization
     * and after receiving the [IFcrWhiteboardObserver.onActive] callback.
     *
     * @param callback Callback to handle the API call result
     * @see IFcrWhiteboardObserver.onActive
     */
    abstract fun inactive(callback: FcrCallback<Void>)

    /**
     * Sets the whiteboard background color.
     * Color format is hexadecimal: #FF6347
     *
     * @param color Background color in hexadecimal format (e.g., #FF6347)
     * @param callback Callback to handle the API call result
     */
    abstract fun setBackgroundColor(color: String, callback: FcrCallback<Void>? = null)

    /**
     * Initiates a whiteboard token request.
     */
    abstract fun fetchToken()

    /**
     * Internal, so only code inside this module can start the control. The owner must call it
     * before open, close, active or inactive are used, since those require initialization to have
     * succeeded.
     */
    internal abstract fun init()

    /**
     * Protected, so only subclasses can tear the control down. Outside callers have no public
     * destroy path through this type.
     */
    protected abstract fun destroy()

    /**
     * Leaves the board and drops the observers; the room calls it when it is left.
     */
    abstract fun release()
}
