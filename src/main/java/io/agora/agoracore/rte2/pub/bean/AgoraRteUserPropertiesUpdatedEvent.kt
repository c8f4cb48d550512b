/*
 * Mutable holder for one user-properties update: who made it, whose properties changed, the
 * changed entries and a cause map, all null until set.
 */
package io.agora.agoracore.rte2.pub.bean

class AgoraRteUserPropertiesUpdatedEvent {
    var operatorUser: io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo? = null
    var modifiedUser: io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo? = null
    var changedProperties: Map<String, Any>? = null
    var cause: Map<String, Any>? = null
    /**
     * Numeric cause code, -1 by default; toString leaves it out.
     */
    var causeCMD = -1

    override fun toString(): String {
        return "AgoraRteUserPropertiesUpdatedEvent(" +
                "operatorUser=$operatorUser, " +
                "modifiedUser=$modifiedUser, " +
                "changedProperties=$changedProperties, " +
                "cause=$cause)"
    }
}
