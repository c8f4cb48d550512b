/*
 * Two getters pull the configs back out of the intent by the keys sceneConfig and creatorConfig,
 * and createEngine joins them into one engine config.
 */
package cn.jalvilia.scene

import android.app.Activity
import android.content.Context
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.FcrCoreEngineImpl
import io.agora.agoracore.core2.bean.FcrCoreEngineConfig
import io.agora.core.common.log.LogX

/**
 * Reads the two configs that FcrUISceneCreator.launch puts into the scene activity's intent, and
 * builds the core engine from them.
 */
object FcrUIScene {

    private const val TAG = "FcrUIScene"

    /**
     * Throws when the activity was not started by FcrUISceneCreator.launch.
     */
    fun getSceneConfig(activity: Activity): FcrUISceneConfig {
        // Because of as?, an extra of the wrong type fails the same way as a missing one.
        return activity.intent.getSerializableExtra("sceneConfig") as? FcrUISceneConfig
            ?: throw IllegalArgumentException("sceneConfig is missing")
    }

    fun getSceneCreatorConfig(activity: Activity): FcrUISceneCreatorConfig {
        // Same rule as getSceneConfig, under the creatorConfig key.
        return activity.intent.getSerializableExtra("creatorConfig") as? FcrUISceneCreatorConfig
            ?: throw IllegalArgumentException("creatorConfig is missing")
    }

    /**
     * The app id, user id, region and parameters come from the creator config; the room token of
     * the scene config is the engine's token. Each call makes a new engine.
     */
    fun createEngine(
        context: Context,
        creatorConfig: FcrUISceneCreatorConfig,
        sceneConfig: FcrUISceneConfig
    ): FcrCoreEngine {
        val config = FcrCoreEngineConfig(
            creatorConfig.appId,
            sceneConfig.roomToken,
            creatorConfig.region,
            creatorConfig.userId,
            parameters = creatorConfig.parameters
        )
        // Logs only the ids and the region; the token is left out.
        LogX.i(TAG, "createEngine appId=${config.appId} userId=${config.userId} region=${config.region}")
        // The application context is passed, so the engine gets no reference to the calling
        // activity.
        return FcrCoreEngineImpl(context.applicationContext, config)
    }
}
