/*
 * Mutable holder of a scene's identity and its creation and start times.
 */
package io.agora.agoracore.rte2.pub.bean

class AgoraRteSceneInfo {
    var createTime  : Long = 0
    var startTime   : Long = 0
    var sceneId     : String = ""
    var sceneName   : String = ""
}
