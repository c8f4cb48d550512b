package io.agora.board.forge.whiteboard

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup

import io.agora.board.forge.AbstractApplication
import io.agora.board.forge.Logger
import io.agora.board.forge.Room
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError
import io.agora.board.forge.internal.ListenerSet
import io.agora.board.forge.internal.TimingExtensions
import io.agora.board.yjs.YDoc
import io.agora.board.yjs.YDocUpdateObserver
import io.agora.board.yjs.YMap
import io.agora.board.yjs.YTransaction
import io.agora.board.yjs.getArray
import io.agora.board.yjs.getFloat
import io.agora.board.yjs.getString

import com.hippo.quickjs.android.JSNumber

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Suppress("LocalVariableName", "ClassName", "unused", "MemberVisibilityCanBePrivate", "CanBeParameter")
class WhiteboardApplication internal constructor(
    room: Room,
    override val appId: String,
    private val context: Context
) : AbstractApplication<WhiteboardOption>(room) {

    override var name: String = TYPE

    companion object {
        const val WHITEBOARD_ENTRY_URL = "whiteboard_entry_url"
        const val TYPE = "whiteboard"
    }

    var whiteboardView: WhiteboardView? = null
        private set
    private val listenerSet = ListenerSet<WhiteboardListener>()

    override suspend fun initialize(option: WhiteboardOption) {
        Logger.i("[WhiteboardApp] initialize, option: $option")

        val whiteboardView = WhiteboardView(context)
        // Both bridges are registered before the page loads, so they exist when the web side first
        // looks them up under these names.
        whiteboardView.addJavascriptObject(WhiteboardRoomBridge(this), "whiteboardCallbacks")
        whiteboardView.addJavascriptObject(WhiteboardDocBridge(this, room), "doc")
        this.whiteboardView = whiteboardView

        val entryUrl = room.extraOptions[WHITEBOARD_ENTRY_URL]
        if (entryUrl != null) {
            // The entry URL must be set before loadWhiteboard, because it decides what gets
            // loaded. A non-String value under this key throws ClassCastException.
            this.whiteboardView?.setEntryUrl(entryUrl as String)
        }
        this.whiteboardView?.loadWhiteboard()

        // Suspends until the launch callback fires. A launch failure resumes with the RoomError,
        // so initialize throws it to the caller instead of returning.
        suspendCoroutine<Unit> { continuation ->
            room.launchInDocScope {
                // The full document state is encoded as one update. The web side starts from this
                // snapshot before any incremental updates reach it.
                val initialDoc = roomDoc.yContext.encodeStateAsUpdate(roomDoc)
                TimingExtensions.wrapWithTiming("init-js-doc") {
                    this@WhiteboardApplication.updateDoc(initialDoc, "initDoc")
                }

                // The observer is registered only after the snapshot has been pushed. Registering
                // it earlier could deliver incremental updates before the base state they apply
                // to.
                roomDoc.addUpdateObserver(docUpdateObserver)

                launchWeb(
                    launchOptions = WhiteboardLaunchOptions(userId, appId, option),
                    callback = object : RoomCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            // Runs only after the web side has acknowledged launch. Sending
                            // permissions before that point would reach a board that has not
                            // started yet.
                            addPermission(permission = 127)
                            continuation.resume(Unit)
                        }

                        override fun onFailure(error: RoomError) {
                            Logger.e("[WhiteboardApp] launchWeb failed: ${error.message}")
                            continuation.resumeWithException(error)
                        }
                    }
                )
            }
        }
    }

    override suspend fun release() {
        Logger.i("[WhiteboardApp] release")

        // The observer is removed first, so no further doc.update calls reach a view that is about
        // to be destroyed.
        roomDoc.removeUpdateObserver(docUpdateObserver)

        // The view is detached from its parent before destroy, so the hierarchy no longer holds a
        // destroyed view.
        this.whiteboardView?.let {
            it.parent?.let { parent ->
                (parent as? ViewGroup)?.removeView(it)
            }
        }
        this.whiteboardView?.destroy()
        // With the view cleared, every public call that goes through whiteboardView?. becomes a
        // no-op after release.
        this.whiteboardView = null
    }

    // =============================================================================================
    // *   Public method
    // =============================================================================================

    fun undo() {
        whiteboardView?.callHandler("whiteboard.undo", arrayOf())
    }

    fun redo() {
        whiteboardView?.callHandler("whiteboard.redo", arrayOf())
    }

    /**
     * Get the permission value of the active user or a specified user in the whiteboard.
     *
     * @param userId The active user or a specified user.
     * @param callback The callback of whether the method is successfully called.
     */
    fun getPermission(userId: String? = null, callback: RoomCallback<WhiteboardPermission>) {
        Logger.i("[WhiteboardApp] getPermission userId: $userId")
        // If the view is null (before initialize or after release), the handler is not called and
        // the callback is never invoked.
        whiteboardView?.callHandler("whiteboard.getPermissionValue", arrayOf(userId)) { result: Int ->
            callback.onSuccess(WhiteboardPermission(result))
        }
    }

    /**
     * Grants the active user or a specified user with one or multiple permissions supported by the
     * whiteboard.
     *
     * @param userId The active user or a specified user.
     * @param permission The permission you want to grant.
     */
    fun addPermission(userId: String? = null, permission: Int) {
        Logger.i("[WhiteboardApp] addPermission userId: $userId, permission: $permission")
        whiteboardView?.callHandler("whiteboard.addPermission", arrayOf(userId, permission))
    }

    /**
     * Removes one or multiple permissions granted to the active user or a specified user.
     *
     * @param userId The active user or a specified user.
     * @param permission The permission you want to remove.
     */
    fun removePermission(userId: String? = null, permission: Int) {
        Logger.i("[WhiteboardApp] removePermission userId: $userId, permission: $permission")
        whiteboardView?.callHandler("whiteboard.removePermission", arrayOf(userId, permission))
    }

    /**
     * Returns the active screen (main view) type, free, free-following, or main.
     *
     * @param userId The active user or a specified user.
     * @param callback The callback of whether the method is successfully called.
     */
    fun getViewMode(userId: String? = null, callback: RoomCallback<String>) {
        whiteboardView?.callHandler("whiteboard.getViewMode", arrayOf(userId)) { result: String ->
            callback.onSuccess(result)
        }
    }

    /**
     * Set the active user's main view to the Free mode. In this mode, a user is free to move around
     * and view the whiteboard.
     *
     * @param userId The active user or a specified user.
     */
    fun setViewModeToFree(userId: String? = null) {
        Logger.i("[WhiteboardApp] setViewModeToFree userId: $userId")
        whiteboardView?.callHandler("whiteboard.setViewModeToFree", arrayOf(userId))
    }

    /**
     * Set the active user's main view to the Free-following mode. In this mode, a user follows the
     * viewpoint of another user.
     *
     * @param followingUserId The user whose viewpoint you want to follow.
     * @param userId The active user or a specified user.
     */
    fun setViewModeToFollow(followingUserId: String, userId: String) {
        Logger.i("[WhiteboardApp] setViewModeToFollow followingUserId: $followingUserId, userId: $userId")
        whiteboardView?.callHandler("whiteboard.setViewModeToFollow", arrayOf(followingUserId, userId))
    }

    /**
     * Set the active user's main view to the Sync mode. In this mode, all users have the same view
     * as the scene.
     *
     * @param userId The active user or a specified user.
     */
    fun setViewModeToMain(userId: String? = null) {
        Logger.i("[WhiteboardApp] setViewModeToMain userId: $userId")
        whiteboardView?.callHandler("whiteboard.setViewModeToMain", arrayOf(userId))
    }

    /**
     * Move the whiteboard camera/viewpoint horizontally or vertically by an offset. You can use this
     * method to move around the whiteboard view.
     *
     * @param offsetX The horizontal offset value of camera movement.
     * @param offsetY The vertical offset value of camera movement.
     */
    fun translateCamera(offsetX: Float, offsetY: Float) {
        Logger.i("[WhiteboardApp] translateCamera: $offsetX, $offsetY")
        whiteboardView?.callHandler("whiteboard.translateCamera", arrayOf(offsetX, offsetY))
    }

    /**
     * Sets the zoom scaling for the whiteboard view. You can use this method to zoom in or out of the
     * whiteboard.
     *
     * @param scale The camera zoom scale factor.
     */
    fun scaleCamera(scale: Float) {
        Logger.i("[WhiteboardApp] scaleCamera: $scale")
        whiteboardView?.callHandler("whiteboard.scaleCamera", arrayOf(scale))
    }

    /**
     * Resets the whiteboard viewpoint to the default location.
     */
    fun resetCamera() {
        Logger.i("[WhiteboardApp] resetCamera")
        whiteboardView?.callHandler("whiteboard.resetCamera", arrayOf())
    }

    /**
     * Add a whiteboard event listener.
     *
     * @param listener The whiteboard event listener.
     */
    fun addListener(listener: WhiteboardListener) {
        listenerSet.addListener(listener)
    }

    /**
     * Remove a specified whiteboard event listener.
     *
     * @param listener The whiteboard event listener you want to remove.
     */
    fun removeListener(listener: WhiteboardListener) {
        listenerSet.removeListener(listener)
    }

    /**
     * Clear the whiteboard area.
     *
     * @param callback The callback of whether the method is successfully called.
     */
    fun clean(callback: RoomCallback<Void>? = null) {
        Logger.i("[WhiteboardApp] clean")
        whiteboardView?.callHandler("whiteboard.clean", arrayOf()) { _: Any? ->
            // The reply value is discarded, and onSuccess always receives null.
            callback?.onSuccess(null)
        }
    }

    /**
     * Sets the current drawing tool type.
     *
     * @param toolType The drawing tool type to be selected.
     */
    fun setCurrentTool(toolType: WhiteboardToolType) {
        Logger.i("[WhiteboardApp] setCurrentTool: ${toolType.value}")
        room.launchInDocScope {
            // The tool is stored in the shared document rather than sent through a handler, so it
            // reaches the web side as a doc update.
            userMap["tool"] = toolType.value
            if (toolType == WhiteboardToolType.TEXT) {
                // Focus is a view operation, so it is moved from the doc scope to the main scope.
                room.launchInMainScope {
                    whiteboardView?.requestFocus()
                }
            }
        }
    }

    /**
     * Gets the current tool type.
     *
     * @return The current tool type.
     */
    fun currentTool(): WhiteboardToolType? {
        // This reads the map directly, outside the doc scope. A write queued by setCurrentTool may
        // not be visible yet.
        val value = userMap.getString("tool")
        return WhiteboardToolType.from(value)
    }

    /**
     * Sets the stroke color.
     *
     * @param color The stroke color.
     */
    fun setStrokeColor(color: Int) {
        Logger.i("[WhiteboardApp] setStrokeColor: ${color.toCssColor()}")
        room.launchInDocScope {
            userMap["strokeColor"] = color.toCssColor()
        }
    }

    /**
     * Gets the stroke color.
     *
     * @return The stroke color.
     */
    fun strokeColor(): String {
        // An empty string means no colour has been set for this user.
        return userMap.getString("strokeColor") ?: ""
    }

    /**
     * Sets the stroke width.
     *
     * @param width The stroke width.
     */
    fun setStrokeWidth(width: Float) {
        Logger.i("[WhiteboardApp] setStrokeWidth: $width")
        room.launchInDocScope {
            userMap["strokeWidth"] = width
        }
    }

    /**
     * Gets the stroke width.
     *
     * @return The stroke width.
     */
    fun strokeWidth(): Float {
        // -1 means no width has been set. It is not a valid width.
        return userMap.getFloat("strokeWidth") ?: -1f
    }

    /**
     * Sets the fill color.
     *
     * @param color The fill color.
     */
    fun setFillColor(color: Int) {
        Logger.i("[WhiteboardApp] setFillColor: ${color.toCssColor()}")
        room.launchInDocScope {
            userMap["fillColor"] = color.toCssColor()
        }
    }

    /**
     * Gets the fill color.
     *
     * @return The fill color.
     */
    fun fillColor(): String {
        return userMap.getString("fillColor") ?: ""
    }

    /**
     * Sets the font size.
     *
     * @param size The font size.
     */
    fun setFontSize(size: Float) {
        Logger.i("[WhiteboardApp] setFontSize: $size")
        room.launchInDocScope {
            userMap["fontSize"] = size
        }
    }

    /**
     * Gets the font size.
     *
     * @return The font size.
     */
    fun fontSize(): Float {
        return userMap.getFloat("fontSize") ?: -1f
    }

    /**
     * Sets the font family.
     *
     * @param font The font family.
     */
    fun setFontFamily(font: String) {
        Logger.i("[WhiteboardApp] setFontFamily: $font")
        room.launchInDocScope {
            userMap["fontFamily"] = font
        }
    }

    /**
     * Gets the font family.
     *
     * @return The font family.
     */
    fun fontFamily(): String {
        return userMap.getString("fontFamily") ?: ""
    }

    /**
     * Sets the stroke dash array.
     *
     * @param array The stroke dash array.
     */
    fun setDashArray(array: List<Float>) {
        Logger.i("[WhiteboardApp] setDashArray: $array")
        room.launchInDocScope {
            userMap["dashArray"] = array
        }
    }

    /**
     * Gets the stroke dash array.
     *
     * @return The stroke dash array.
     */
    fun dashArray(): List<Float> {
        // Stored elements come back as JS numbers and are converted to Float one by one.
        return userMap.getArray<Float>("dashArray") {
            it.cast(JSNumber::class.java).float
        }
    }

    /**
     * Sets the current screen active page.
     *
     * @param index The index of the page that you want to switch to.
     * @param userId The user ID that you want to set.
     */
    fun setFreeModeUserPageIndex(index: Int, userId: String) {
        Logger.i("[WhiteboardApp] setFreeModeUserPageIndex index: $index, userId: $userId")
        whiteboardView?.callHandler("whiteboard.setFreeModeUserPageIndex", arrayOf(index, userId))
    }

    /**
     * Sets the free mode page of a user.
     *
     * @param id The page ID.
     * @param userId The user ID that you want to set.
     */
    private fun setFreeModeUserPage(id: String, userId: String) {
        Logger.i("[WhiteboardApp] setFreeModeUserPage id: $id, userId: $userId")
        whiteboardView?.callHandler("whiteboard.setFreeModeUserPage", arrayOf(id, userId))
    }

    /**
     * Rasterizes the current whiteboard scene or a specified whiteboard page scene.
     *
     * @param page The page index of the whiteboard scene. If you want to rasterize a specified page,
     * set this parameter as the index of the page.
     * @param callback The callback of the rasterized bitmap of the whiteboard scene or the error.
     */
    fun rasterize(page: Int? = null, callback: RoomCallback<Bitmap>) {
        // A null page sends no argument at all, not a null argument, so the web side uses its
        // current scene.
        val params: Array<Any?> = if (page != null) {
            arrayOf(page)
        } else {
            arrayOf()
        }
        whiteboardView?.let {
            it.callHandler("whiteboard.rasterize", params) { result: Any? ->
                if (result is String) {
                    val bitmap = Utils.decodeBase64PngToBitmap(result)
                    if (bitmap != null) {
                        callback.onSuccess(bitmap)
                    } else {
                        callback.onFailure(RoomError("decode bitmap failed"))
                    }
                } else {
                    callback.onFailure(RoomError("Rasterize failed: Invalid result type"))
                }
            }
        } ?: run {
            // Unlike the other handler calls, rasterize reports a missing view through the
            // callback instead of doing nothing silently.
            callback.onFailure(RoomError("Whiteboard view is not initialized"))
        }
    }

    /**
     * Sets the whiteboard background color.
     *
     * @param color The whiteboard background color.
     */
    fun setBackgroundColor(color: Int) {
        Logger.i("[WhiteboardApp] setBackgroundColor: ${color.toCssColor()}")
        whiteboardView?.callHandler("whiteboard.setBackgroundColor", arrayOf(color.toCssColor()))
    }

    fun setThemeColor(color: Int) {
        Logger.i("[WhiteboardApp] setThemeColor: $color")
        whiteboardView?.callHandler("whiteboard.setThemeColor", arrayOf(color.toCssColor()))
    }

    fun setCameraBoundaryColor(color: Int) {
        Logger.i("[WhiteboardApp] setCameraBoundaryColor: ${color.toCssColor()}")
        whiteboardView?.callHandler("whiteboard.setCameraBoundaryColor", arrayOf(color.toCssColor()))
    }

    fun enableCameraBoundaryHighlight(enable: Boolean) {
        Logger.i("[WhiteboardApp] enableCameraBoundaryHighlight: $enable")
        whiteboardView?.callHandler("whiteboard.enableCameraBoundaryHighlight", arrayOf(enable))
    }

    fun enableCameraTranslate(enable: Boolean) {
        Logger.i("[WhiteboardApp] enableCameraTranslate: $enable")
        whiteboardView?.callHandler("whiteboard.enableCameraTranslate", arrayOf(enable))
    }

    fun setElementAttribute(sceneId: String, elementId: String, key: String, value: Any) {
        whiteboardView?.callHandler("whiteboard.setElementAttribute", arrayOf(sceneId, elementId, key, value))
    }

    fun getElementAttribute(sceneId: String, elementId: String, key: String, callback: RoomCallback<Any>) {
        whiteboardView?.callHandler("whiteboard.getElementAttribute", arrayOf(sceneId, elementId, key)) { value: Any? ->
            if (value != null) {
                callback.onSuccess(value)
            } else {
                Logger.w("Element attribute not found $sceneId $elementId $key")
                callback.onFailure(RoomError("Element attribute not found"))
            }
        }
    }

    // =============================================================================================
    // *   Internal Methods for notify
    // =============================================================================================

    internal fun notifyPermissionChanged(userId: String, permission: Int) {
        listenerSet.notifyListeners {
            // Listeners receive this application instance, so one listener can serve several
            // whiteboards.
            it.onPermissionUpdate(this@WhiteboardApplication, userId, WhiteboardPermission(permission))
        }
    }

    internal fun notifyWhiteboardError(errorCode: Int, errorMessage: String) {
        listenerSet.notifyListeners {
            it.onWhiteboardError(this@WhiteboardApplication, errorCode, errorMessage)
        }
    }

    internal fun notifyPageInfoChanged(activePageIndex: Int, totalPage: Int) {
        listenerSet.notifyListeners {
            it.onPageInfoUpdate(this@WhiteboardApplication, activePageIndex, totalPage)
        }
    }

    internal fun notifyToolInfoChanged(toolInfo: WhiteboardToolInfo) {
        listenerSet.notifyListeners {
            it.onToolInfoUpdate(this@WhiteboardApplication, toolInfo)
        }
    }

    internal fun notifyElementSelected(elementAttribute: WhiteboardElementSelection) {
        listenerSet.notifyListeners {
            it.onElementSelected(this@WhiteboardApplication, elementAttribute)
        }
    }

    internal fun notifyElementUnselected() {
        listenerSet.notifyListeners {
            it.onElementUnselected(this@WhiteboardApplication)
        }
    }

    internal fun notifyUndoStackLengthUpdate(length: Int) {
        listenerSet.notifyListeners {
            it.onUndoStackLengthUpdate(this@WhiteboardApplication, length)
        }
    }

    internal fun notifyRedoStackLengthUpdate(length: Int) {
        listenerSet.notifyListeners {
            it.onRedoStackLengthUpdate(this@WhiteboardApplication, length)
        }
    }

    // =============================================================================================
    // *   Private Methods
    // =============================================================================================

    val indexedNavigation: IndexedNavigation by lazy {
        // The view is captured once, on first access. Touching this before initialize captures
        // null, and a later release does not update what it holds.
        DefaultIndexedNavigation(whiteboardView)
    }

    private fun launchWeb(
        launchOptions: WhiteboardLaunchOptions,
        callback: RoomCallback<Void>
    ) {
        val view = whiteboardView
        if (view == null) {
            callback.onFailure(RoomError("Whiteboard view is not initialized"))
            return
        }
        view.callHandler("whiteboard.launch", arrayOf(launchOptions)) { _: Any? ->
            callback.onSuccess(null)
        }
    }

    /**
     * Each user's settings live under their own key, "user/<userId>". The map is looked up again
     * on every access rather than cached.
     */
    private val userMap: YMap
        get() = getMap("user/${userId}")

    private val docUpdateObserver = object : YDocUpdateObserver {
        override fun onDocUpdate(update: ByteArray, origin: String?, doc: YDoc, transaction: YTransaction) {
            // Every document change is forwarded together with its origin, so the web side can
            // tell which changes came from where.
            this@WhiteboardApplication.updateDoc(update, origin)
        }
    }

    internal fun updateDoc(data: ByteArray, origin: String? = null) {
        Logger.d("[WhiteboardApp] update, data: ${data.size}, origin: $origin")
        // The raw update bytes are passed through unchanged. The web side applies them to its own
        // copy of the document.
        whiteboardView?.callHandler("doc.update", arrayOf(data, origin))
    }

    private fun Int.toCssColor(): String {
        // Masks off the alpha byte and pads to six uppercase hex digits. For example, 0x80FF8800
        // becomes "#FF8800" and 0x0000FF becomes "#0000FF", so transparency is never sent.
        return String.format("#%06X", (0xFFFFFF and this))
    }
}
