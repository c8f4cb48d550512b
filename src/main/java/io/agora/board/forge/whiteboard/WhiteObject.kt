/*
 * Base class whose instances serialize themselves to a JSONObject through a shared Gson, returning
 * an empty object on failure.
 */
package io.agora.board.forge.whiteboard

import com.google.gson.Gson

import org.json.JSONObject

internal open class WhiteObject {
    fun toJSON(): JSONObject {
        return try {
            JSONObject(gson.toJson(this))
        } catch (e: Exception) {
            JSONObject()
        }
    }

    companion object {
        var gson = Gson()
    }
}
