/*
 * Callback interface for interpretation events: enabling or disabling the feature, interpreter
 * list and presence changes, language subscriptions, volume priority, and changes to the local
 * user's interpreter role and languages. Every method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package cn.jalvilia.scene.provider

import cn.jalvilia.scene.FcrUILanguage
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import java.util.ArrayList

/**
 * Interpreter events pass core FcrInterpreterUserInfo and FcrLanguage values, while subscription
 * events pass FcrUILanguage, so implementers handle both language types.
 */
interface FcrUIInterpretationObserver {
    /** 翻译功能开启 */
    fun onInterpretationEnabled(interpreterList: List<FcrInterpreterUserInfo>, operatorUser: AgoraBaseUserInfo?) {}
    /** 翻译功能关闭 */
    fun onInterpretationDisabled(operatorUser: AgoraBaseUserInfo?) {}
    /** 翻译员列表更新 */
    fun onInterpreterListUpdated(interpreterList: List<FcrInterpreterUserInfo>) {}
    /** 翻译员上线 */
    fun onInterpreterOnline(user: FcrInterpreterUserInfo) {}
    /** 翻译员下线 */
    fun onInterpreterOffline(user: FcrInterpreterUserInfo) {}
    /** 订阅语种列表更新 */
    fun onSubscribeLanguageListUpdated(languageList: ArrayList<FcrUILanguage>) {}
    /** 订阅翻译音量优先功能变更 */
    fun onSubscribeLanguageVolumePrioritized(enable: Boolean) {}
    /** 订阅了新的翻译语种 */
    fun onLanguageSubscribed(language: FcrUILanguage) {}
    /** 取消订阅了翻译语种 */
    fun onLanguageUnsubscribed(language: FcrUILanguage) {}
    /** 自己上线为翻译员 */
    fun onLocalBecomeInterpreter(supportedLanguages: Array<FcrLanguage>, outputLanguage: FcrLanguage) {}
    /** 自己下线非翻译员 */
    fun onLocalNotInterpreter() {}
    /** 即将修改翻译配置 */
    fun onLocalInterpreterWillUpdate() {}
    /** 翻译配置修改完成 */
    fun onLocalInterpreterUpdated(supportedLanguages: Array<FcrLanguage>, outputLanguage: FcrLanguage) {}
    /** 自己已变更为翻译员 */
    fun onLocalBecameInterpreter(supportedLanguages: Array<FcrLanguage>, outputLanguage: FcrLanguage) {}
}
