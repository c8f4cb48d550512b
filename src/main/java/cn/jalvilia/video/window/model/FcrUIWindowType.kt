/*
 * Lists the window kinds. Each has a string name in index and a numeric code in value.
 */
package cn.jalvilia.video.window.model

enum class FcrUIWindowType(val index: String, val value: Int) {

    VIDEO("video", 1),

    BOARD("board", 2);
}
