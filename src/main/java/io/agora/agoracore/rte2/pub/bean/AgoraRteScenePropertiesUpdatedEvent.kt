/*
 * Reports changed scene properties with the operator and cause, and can also hold the room
 * property command result in data; reference fields start null.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes

class AgoraRteScenePropertiesUpdatedEvent {

    var changedProperties   : Map<String, Any>? = null
    var operatorUser        : AgoraBaseUserInfo? = null
    var cause               : Map<String, Any>? = null

    /**
     * Stays -1 until assigned, and unlike the other fields toString leaves it out.
     */
    var causeCMD            : Int = -1

    var data: AgoraCMDRoomPropertyRes? = null

    override fun toString(): String {
        return "AgoraRteScenePropertiesUpdatedEvent(changedProperties=$changedProperties, operatorUser=$operatorUser, cause=$cause, data=$data)"
    }
}
