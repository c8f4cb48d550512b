/*
 * Scene settings keyed by scene id, holding chat and REST address lists that start empty.
 */
package io.agora.agoracore.rte2.pub.bean

open class AgoraRteSceneConfig(val sceneId: String) {
    var chatIpList: ArrayList<String> = arrayListOf()
    var restIpList: ArrayList<String> = arrayListOf()
}
