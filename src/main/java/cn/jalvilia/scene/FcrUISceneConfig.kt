/*
 * Room settings for one launch, sent to the scene activity as an Intent extra.
 */
package cn.jalvilia.scene

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import java.io.Serializable

/**
 *@Description 房间配置信息
 */
data class FcrUISceneConfig(
    var roomId: String,
    var password: String? = null,
    var roomToken: String,
    var userName: String,
    var userRole: AgoraRteRole
) : Serializable {
    /**
     * Declared in the body, so these three are left out of equals, hashCode and copy.
     */
    var userProperties: Map<String, String>? = null
    var language: String? = null
    var resource: FcrUIResource? = null
}
