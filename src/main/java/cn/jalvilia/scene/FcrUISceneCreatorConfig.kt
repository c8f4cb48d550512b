/*
 * App-wide settings given to FcrUISceneCreator.init and passed on to the scene activity.
 */
package cn.jalvilia.scene

import io.agora.core.common.http.bean.FcrRegion
import java.io.Serializable

/**
 *@Description UIScene配置信息
 */
data class FcrUISceneCreatorConfig(
    val appId: String,
    val userId: String,
    var parameters: Map<String, Any>? = null
) : Serializable {

    /**
     * Set outside the constructor, so it defaults to CN and is left out of equals and copy.
     */
    var region: FcrRegion = FcrRegion.CN
}
