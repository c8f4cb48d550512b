/*
 * Reports scene property key paths that were deleted, with the operator and cause; every reference
 * field starts null.
 */
package io.agora.agoracore.rte2.pub.bean

class AgoraRteScenePropertiesDeletedEvent {

    var changedKeyPaths : List<String>? = null
    var operatorUser    : AgoraBaseUserInfo? = null
    var cause : Map<String, Any>? = null

    /**
     * Stays -1 until assigned, and toString leaves it out.
     */
    var causeCMD        : Int = -1

    override fun toString(): String {
        return "AgoraRteScenePropertiesDeletedEvent(changedKeyPaths=$changedKeyPaths, operatorUser=$operatorUser, cause=$cause)"
    }

}
