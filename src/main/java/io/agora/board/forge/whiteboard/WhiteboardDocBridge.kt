/*
 * Receives document sync calls from the web page, turns JSON integer arrays into bytes and passes
 * them to the room's doc manager.
 */
package io.agora.board.forge.whiteboard

import android.webkit.JavascriptInterface

import io.agora.board.forge.Logger
import io.agora.board.forge.Room

import org.json.JSONObject

internal class WhiteboardDocBridge(val app: WhiteboardApplication, private val room: Room) {
    @JavascriptInterface
    fun exchangeVector(obj: Any){
        if (obj !is JSONObject){
            // error() throws IllegalStateException, so any input that is not a JSONObject stops
            // here.
            error("update: obj is not JSONObject")
        }
        val data = obj.optJSONArray("data")?:return
        val size = data.length()
        // toByte keeps only the low 8 bits of each integer, so 255 becomes -1.
        val bytes = ByteArray(size) {index ->
            data.getInt(index).toByte()
        }
        // Runs in the room's doc scope. An empty result is only logged; otherwise it goes back to
        // the app tagged "__exchangeVector".
        room.launchInDocScope {
            val delta = room.docManager.encodeStateAsUpdate(bytes)
            if (delta.isEmpty()){
                Logger.w("[WhiteboardApp] exchangeVector failed")
            }else app.updateDoc(delta, "__exchangeVector")
        }
    }
    @JavascriptInterface
    fun update(obj: Any){
        if (obj !is JSONObject){
            error("update: obj is not JSONObject")
        }

        val update = obj.optJSONArray("update")?:return
        val origin = obj.optString("origin")
        val size = update.length()
        val bytes = ByteArray(size) {index ->
            update.getInt(index).toByte()
        }
        room.docManager.applyUpdate(bytes, origin)
    }
}
