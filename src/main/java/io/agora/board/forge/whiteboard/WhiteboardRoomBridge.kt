/*
 * Receives calls from the whiteboard's JavaScript through @JavascriptInterface and turns each
 * payload into typed values for the matching notify method on app. Most handlers first test the
 * payload's runtime type with check, which throws IllegalStateException on a mismatch. JSON keys
 * read with get* throw JSONException when they are missing. Only toolInfoChange catches and logs
 * its errors; the other handlers let errors escape the call.
 */
package io.agora.board.forge.whiteboard

import android.graphics.RectF
import android.webkit.JavascriptInterface
import io.agora.board.forge.Logger
import org.json.JSONArray
import org.json.JSONObject

class WhiteboardRoomBridge(
    val app: WhiteboardApplication
) {
    @JavascriptInterface
    fun pageInfoUpdate(obj: Any) {
        check(obj is JSONObject) { "pageInfoUpdate: obj is not JSONObject" }
        // getInt throws if either key is missing, so partial page info is never sent.
        val activePageIndex = obj.getInt("activePageIndex")
        val pageCount = obj.getInt("pageCount")
        app.notifyPageInfoChanged(activePageIndex, pageCount)
    }

    @JavascriptInterface
    fun redoStackLengthUpdate(obj: Any) {
        // Only a plain Int is accepted, and it is forwarded as the new stack length.
        check(obj is Int) { "redoStackLengthUpdate: obj is not JSONObject" }
        app.notifyRedoStackLengthUpdate(obj)
    }

    @JavascriptInterface
    fun undoStackLengthUpdate(obj: Any) {
        check(obj is Int) { "undoStackLengthUpdate: obj is not JSONObject" }
        app.notifyUndoStackLengthUpdate(obj)
    }

    @JavascriptInterface
    fun elementSelected(obj: Any) {
        check(obj is JSONObject) { "elementSelected: obj is not JSONObject" }
        // optString yields an empty string for a missing key, so these ids never fail; the two
        // arrays below must be present.
        val userId = obj.optString("userId")
        val layerId = obj.optString("layerId")
        val uuid = obj.optString("uuid")
        val attributes = obj.getJSONArray("attributes").toStringArray().toList()
        val boundingRect = obj.getJSONArray("boundingRect").toDoubleArray()
        check(boundingRect.size == 4) { "boundingRect: size is not 4" }
        // boundingRect is [x, y, width, height]
        val rect = RectF(
            boundingRect[0].toFloat(),
            boundingRect[1].toFloat(),
            boundingRect[0].toFloat() + boundingRect[2].toFloat(),
            boundingRect[1].toFloat() + boundingRect[3].toFloat(),
        )
        val selection = WhiteboardElementSelection(
            userId,
            layerId,
            uuid,
            attributes,
            rect
        )
        app.notifyElementSelected(selection)
    }

    @JavascriptInterface
    fun elementDeselected(obj: Any) {
        // The payload is ignored, so any call counts as a deselection.
        app.notifyElementUnselected()
    }

    @JavascriptInterface
    fun permissionUpdate(obj: Any) {
        check(obj is JSONObject) { "permissionUpdate: obj is not JSONObject" }
        val userId = obj.getString("userId")
        val value = obj.getInt("value")
        app.notifyPermissionChanged(userId, value)
    }

    @JavascriptInterface
    fun toolInfoChange(obj: Any) {
        check(obj is JSONObject) { "toolChange: obj is not JSONObject" }
        try {
            // If WhiteboardToolType.from returns null, !! throws into the catch below and no
            // update is sent.
            val tool = WhiteboardToolType.from(obj.optString("tool"))!!
            // A missing number becomes NaN through optDouble, and a missing string becomes empty.
            val fontSize = obj.optDouble("fontSize")
            val fontFamily = obj.optString("fontFamily")
            val strokeColor = obj.optString("strokeColor")
            val fillColor = obj.optString("fillColor")
            val strokeWidth = obj.optDouble("strokeWidth")
            // A missing or non-array dashArray is null here and stops the update the same way.
            val dashArray = obj.optJSONArray("dashArray")!!
            val toolInfo = WhiteboardToolInfo(
                tool,
                fontSize,
                fontFamily,
                strokeColor,
                fillColor,
                strokeWidth,
                buildList {
                    for (i in 0 until dashArray.length()) {
                        add(dashArray.getInt(i))
                    }
                }
            )
            app.notifyToolInfoChanged(toolInfo)
        } catch (e: Exception) {
            Logger.e("[WhiteboardApp] toolInfoChange: ${e.message}")
        }
    }

    @JavascriptInterface
    fun onError(obj: Any) {
        check(obj is JSONObject) { "onError: obj is not JSONObject" }
        val errorCode = obj.getInt("error")
        val errorMessage = obj.getString("errorMsg")
        app.notifyWhiteboardError(errorCode, errorMessage)
    }

    private fun JSONArray.toStringArray(): Array<String> {
        return Array(length()) { i -> getString(i) }
    }

    private fun JSONArray.toDoubleArray(): DoubleArray {
        return DoubleArray(length()) { i -> getDouble(i) }
    }
}
