/*
 * Lists the whiteboard tools, and each tool carries one lowercase string. Gson reads and writes
 * that same string through SerializedName, and from looks tools up by it.
 */
package io.agora.board.forge.whiteboard

import com.google.gson.annotations.SerializedName

enum class WhiteboardToolType(val value: String) {
    @SerializedName("curve")
    CURVE("curve"),

    @SerializedName("rectangle")
    RECTANGLE("rectangle"),

    @SerializedName("selector")
    SELECTOR("selector"),

    @SerializedName("line")
    LINE("line"),

    @SerializedName("arrow")
    ARROW("arrow"),

    @SerializedName("text")
    TEXT("text"),

    @SerializedName("ellipse")
    ELLIPSE("ellipse"),

    @SerializedName("triangle")
    TRIANGLE("triangle"),

    @SerializedName("eraser")
    ERASER("eraser"),

    @SerializedName("laser")
    LASER("laser"),

    @SerializedName("grab")
    GRAB("grab");

    companion object {
        /**
         * Matches the exact string by a linear scan. Null, an unknown name or different casing
         * returns null.
         */
        fun from(value: String?): WhiteboardToolType? = values().firstOrNull { it.value == value }
    }
}
