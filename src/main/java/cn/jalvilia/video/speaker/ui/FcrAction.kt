/*
 * Two change events for the speaker view, each with a fixed integer index.
 */
package cn.jalvilia.video.speaker.ui

enum class FcrAction(val index: Int) {

    /**
     * 底部speaker列表发生改变
     */
    ACTION_SPEAKER_LIST_CHANGED(0),

    /**
     * 视窗数据发生改变
     */
    ACTION_WINDOW_CHANGED(1),
    ;
}
