/*
 * Video frame record: fixed uid with mutable width, height and state.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraVideoFrame(val uid: Int, var width: Int, var height: Int, var state: Int)
