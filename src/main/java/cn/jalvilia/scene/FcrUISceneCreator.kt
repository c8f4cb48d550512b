/*
 * Singleton entry point that starts the room UI. init must run first to store the creator config.
 * launch then initialises the SDK, saves the requested language as the default when it is valid,
 * and starts FcrUISceneActivity with both configs as Intent extras. exit ends the scene by posting
 * a room-finish message on the default message bus. Observer calls are passed on to
 * FcrUISceneCreatorInner.
 */
package cn.jalvilia.scene

import android.app.Activity
import android.content.Intent
import cn.jalvilia.ui.FcrUISceneActivity
import cn.jalvilia.utils.FcrLanguageUtil
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.utils.FcrSDKInitUtils
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.log.LogX

/**
 *@Description 场景管理类
 */
object FcrUISceneCreator {

    private var sceneCreatorConfig: FcrUISceneCreatorConfig? = null
    private var _coreEngine: FcrCoreEngine? = null
    fun init(config: FcrUISceneCreatorConfig) {
        sceneCreatorConfig = config
    }

    /**
     * 拉起场景
     * @param context UI上下文
     * @param config 房间配置
     */
    fun launch(context: Activity, config: FcrUISceneConfig) {
        LogX.i("FcrUIScene", "launch context=${context} roomId=${config.roomId} userName=${config.userName} userRole=${config.userRole}")
        // Throws before any SDK work, so the activity never starts without a creator config.
        if (sceneCreatorConfig == null) {
            throw RuntimeException("Please invoke FcrUISceneCreator.init first")
        }
        FcrSDKInitUtils.initSDK(context.applicationContext)
        // A null language is checked as an empty string. Only values that FcrLanguageUtil accepts
        // are stored under locale_language.
        if (FcrLanguageUtil.isFcrLanguageValue(config.language ?: "")) {
            // 更新默认语言
            SPreferenceManager.put("locale_language", config.language)
        }
        val intent = Intent(context, FcrUISceneActivity::class.java)
        intent.putExtra("creatorConfig", sceneCreatorConfig)
        intent.putExtra("sceneConfig", config)
        context.startActivity(intent)
    }

    /**
     * 释放场景资源
     */
    fun release() {
        _coreEngine?.release()
    }

    /**
     * 退出UIScene
     */
    fun exit() {
        // The reason LEAVEROOM travels in dataObj for whoever handles the finish message.
        FcrMessageBus.default.post(FcrMessage("msg_id_room_finish").apply {
            dataObj = FcrUIExitReason.LEAVEROOM
        })
    }

    fun addObserverOfUIScene(observer: FcrUISceneObserver) {
        FcrUISceneCreatorInner.addObserverOfUIScene(observer)
    }

    fun removeObserverOfUIScene(observer: FcrUISceneObserver) {
        FcrUISceneCreatorInner.removeObserverOfUIScene(observer)
    }

    fun getCoreEngine(): FcrCoreEngine? = _coreEngine

    fun getSettingConfig(): FcrUISettingConfig {
        // Builds a new FcrUIMediaConfig on each call. Its values live in local storage, so
        // separate instances see the same settings.
        val mediaConfig = FcrUIMediaConfig()
        return FcrUISettingConfig(mediaConfig)
    }
}
