/*
 * Live stream layouts, gallery or speaker, carried as ints 1 and 2.
 */
package io.agora.agoracore.core2.bean

enum class FcrLiveStreamingLayoutType(val value: Int) {

    GALLERY(1),

    SPEAKER(2)
}
