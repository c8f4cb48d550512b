/*
 * Shared, mutable video defaults for a low and a high stream; a change is seen by every reader.
 */
package io.agora.agoracore.rte2.pub.bean

object AgoraRteStreamParameters {
    object LowStream {
        var width: Int = 270
        var height: Int = 480
        var frameRate: Int = 15
        var bitRate: Int = 350
    }
    object HeightStream {
        var width: Int = 720
        var height: Int = 1280
        var frameRate: Int = 30
        var bitRate: Int = 1500
    }
}
