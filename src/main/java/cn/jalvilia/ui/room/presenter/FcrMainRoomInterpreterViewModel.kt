/*
 * Connects one room's interpretation provider and privilege control to the UI by turning their
 * callbacks into one-shot LiveData events. initCoreEngine must run before any other method,
 * including onCleared, because the provider is lateinit and reading it earlier throws. Provider
 * callbacks fill the FcrSingleLiveEvent fields. Subscribe and unsubscribe callbacks go straight to
 * the optional listener instead. The UI's own requests (setOutputLanguage, subscribeLanguage)
 * publish a loading Resource first and then success or fail from the callback.
 * closeAllInterpreterInfo is posted with an empty string as a bare signal whenever the local
 * interpreter role changes, interpretation is disabled or the interpreter permission is deleted.
 */
package cn.jalvilia.ui.room.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.provider.FcrUIInterpretationObserver
import cn.jalvilia.scene.provider.FcrUIInterpretationProvider
import cn.jalvilia.scene.provider.FcrUIInterpretationProviderImpl
import cn.jalvilia.ui.foundation.utils.FcrSingleLiveEvent
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.FcrBuildMenuEventUtil

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.http.Resource
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class FcrMainRoomInterpreterViewModel : ViewModel() {

    companion object {
        const val TAG = "FcrMainRoomInterpreterViewModel"
    }

    private lateinit var interpretationProvider: FcrUIInterpretationProvider

    // 语言订阅监听器
    interface FcrOnSubscribeLanguageListener {
        fun onLanguageSubscribed(language: FcrUILanguage)
        fun onLanguageUnsubscribed(language: FcrUILanguage)
        fun onSubscribeLanguageVolumePrioritized(enable: Boolean)
    }

    /**
     * At most one listener is held; a new call replaces the old one, and onCleared drops it.
     */
    private var mSubscribeLanguageListener: FcrOnSubscribeLanguageListener? = null;

    fun setOnSubscribeLanguageListener(listener: FcrOnSubscribeLanguageListener) {
        mSubscribeLanguageListener = listener
    }

    /**
     * Stays empty until initCoreEngine; room-control lookups, menu events and onCleared all key on
     * it.
     */
    private var roomId: String = ""

    /**
     * The provider observer is always attached, but the privilege observer is attached only if a
     * room control already exists for roomId; otherwise the early return skips it.
     */
    fun initCoreEngine(
        coreEngine: FcrCoreEngine,
        config: FcrUISceneConfig,
        roomId: String
    ) {
        this.roomId = roomId

        interpretationProvider = FcrUIInterpretationProviderImpl(coreEngine, roomId, config)
        interpretationProvider.addObserver(interpretationObserver)

        val control = FcrRoomControlManager.getRoomControl(roomId) ?: return
        control.getPrivilegeControl()?.addObserver(privilegeObserver)
    }

    private var _interpretationDisabled = FcrSingleLiveEvent<AgoraBaseUserInfo>()
    val interpretationDisabled: LiveData<AgoraBaseUserInfo> = _interpretationDisabled

    private var _interpretationEnabled = FcrSingleLiveEvent<AgoraBaseUserInfo?>()
    val interpretationEnabled: LiveData<AgoraBaseUserInfo?> = _interpretationEnabled

    private val _localInterpreterUpdated = FcrSingleLiveEvent<FcrInterpreterUserInfo>()
    val localInterpreterUpdated: LiveData<FcrInterpreterUserInfo> = _localInterpreterUpdated

    private val _localBecomeInterpreter = FcrSingleLiveEvent<FcrInterpreterUserInfo>()
    val localBecomeInterpreter: LiveData<FcrInterpreterUserInfo> = _localBecomeInterpreter

    private val _notInterpreter = FcrSingleLiveEvent<FcrInterpreterUserInfo?>()
    val notInterpreter: LiveData<FcrInterpreterUserInfo?> = _notInterpreter

    private val _localBecameInterpreter = FcrSingleLiveEvent<FcrLanguage>()
    val localBecameInterpreter: LiveData<FcrLanguage> = _localBecameInterpreter

    private val _interpreterPrepared = FcrSingleLiveEvent<FcrInterpreterUserInfo>()
    val interpreterPrepared: LiveData<FcrInterpreterUserInfo> = _interpreterPrepared

    private val _languageSubscribe = FcrSingleLiveEvent<Resource<FcrUILanguage>>()
    val languageSubscribe: LiveData<Resource<FcrUILanguage>> = _languageSubscribe

    private val _outputLanguage = FcrSingleLiveEvent<Resource<FcrLanguage>>()
    val outputLanguage: LiveData<Resource<FcrLanguage>> = _outputLanguage

    private val _interpreterOnline = FcrSingleLiveEvent<FcrInterpreterUserInfo>()
    val interpreterOnline: LiveData<FcrInterpreterUserInfo> = _interpreterOnline

    private val _interpreterOffline = FcrSingleLiveEvent<FcrInterpreterUserInfo>()
    val interpreterOffline: LiveData<FcrInterpreterUserInfo> = _interpreterOffline

    private var _localListenRoomClosed = FcrSingleLiveEvent<FcrUILanguage>()
    val localListenRoomClosed: LiveData<FcrUILanguage> = _localListenRoomClosed

    /**
     * Public and mutable; its String carries no data, since every post in this class is an empty
     * string used as a "close interpreter UI" signal.
     */
    val closeAllInterpreterInfo = FcrSingleLiveEvent<String>()

    // 是否提示口译员离线
    private var interpreterOfflineRemind = true

    /**
     * Reacts only when the deleted permissions include one whose action is INTERPRETER_START;
     * entries with a null info never match, and other deletions are ignored.
     */
    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            event.permissionInfo.find { it.info?.action == FcrPermissionAction.INTERPRETER_START }?.let {
                closeAllInterpreterInfo.value = ""
            }
        }
    }

    private val interpretationObserver = object : FcrUIInterpretationObserver {
        override fun onLocalBecameInterpreter(
            supportedLanguages: Array<FcrLanguage>,
            outputLanguage: FcrLanguage
        ) {
            _localBecameInterpreter.value = outputLanguage
            // The info object gets empty strings for its first two fields and supported languages
            // at indexes 0 and 1, so the array must hold at least two entries.
            _interpreterPrepared.value = FcrInterpreterUserInfo(
                "",
                "",
                supportedLanguages[0],
                supportedLanguages[1]
            )
        }

        override fun onLanguageSubscribed(language: FcrUILanguage) {
            mSubscribeLanguageListener?.onLanguageSubscribed(language)
        }

        override fun onLanguageUnsubscribed(language: FcrUILanguage) {
            mSubscribeLanguageListener?.onLanguageUnsubscribed(language)
        }

        // The operator event is posted before the close signal, so observers see who disabled it
        // first.
        override fun onInterpretationDisabled(operatorUser: AgoraBaseUserInfo?) {
            _interpretationDisabled.value = operatorUser
            closeAllInterpreterInfo.value = ""
        }

        override fun onInterpretationEnabled(
            interpreterList: List<FcrInterpreterUserInfo>,
            operatorUser: AgoraBaseUserInfo?
        ) {
            // The settings menu icon is rebuilt from the current subscriptions before observers
            // learn the operator.
            notifySubscribedMenuChanged()
            _interpretationEnabled.value = operatorUser
        }

        override fun onLocalBecomeInterpreter(
            supportedLanguages: Array<FcrLanguage>,
            outputLanguage: FcrLanguage
        ) {
            LogX.d(TAG, "supportedLanguages:$supportedLanguages outputLanguage:$outputLanguage")
            // The close signal comes before the become-interpreter event, so stale interpreter UI
            // is dismissed before the new state is shown. This uses the same two-language rule as
            // onLocalBecameInterpreter.
            closeAllInterpreterInfo.value = ""
            _localBecomeInterpreter.value = FcrInterpreterUserInfo(
                "",
                "",
                supportedLanguages[0],
                supportedLanguages[1]
            )
        }

        override fun onLocalInterpreterWillUpdate() {
            // Loading carries no language here, unlike the loading(language) posted by
            // setOutputLanguage.
            _outputLanguage.value = Resource.loading()
        }

        override fun onLocalInterpreterUpdated(
            supportedLanguages: Array<FcrLanguage>,
            outputLanguage: FcrLanguage
        ) {
            // Order: the output language resolves to success, then the close signal fires, then
            // the updated info built from supportedLanguages[0] and [1] is posted.
            _outputLanguage.value = Resource.success(outputLanguage)
            closeAllInterpreterInfo.value = ""
            _localInterpreterUpdated.value = FcrInterpreterUserInfo(
                "",
                "",
                supportedLanguages[0],
                supportedLanguages[1]
            )
        }

        override fun onLocalNotInterpreter() {
            LogX.d(TAG, "onLocalNotInterpreter")
            closeAllInterpreterInfo.value = ""
            // Observers receive null here; the null value itself is the "no longer an interpreter"
            // signal.
            _notInterpreter.setValue(null)
        }

        override fun onInterpreterOnline(interpreterUser: FcrInterpreterUserInfo) {
            _interpreterOnline.value = interpreterUser
        }

        override fun onInterpreterOffline(interpreterUser: FcrInterpreterUserInfo) {
            // 只有主持人或联席主持人会收到口译员离线提示
            val control = FcrRoomControlManager.getRoomControl(roomId)
            // With no room control or local user, the role falls back to PARTICIPANT, so no
            // offline prompt is shown.
            val role = control?.getUserControl()?.getLocalUser()?.role ?: AgoraRteRole.PARTICIPANT
            if (role == AgoraRteRole.HOST || role == AgoraRteRole.COHOST) {
                // Hosts and co-hosts who chose not to be reminded get no event.
                if (!interpreterOfflineRemind) return

                _interpreterOffline.value = interpreterUser
            }
        }

        override fun onSubscribeLanguageListUpdated(languageList: ArrayList<FcrUILanguage>) {
            // 已订阅非原声语言时，通知切回原声并发出收听房间关闭事件
            hasSubscribedLanguageList.firstOrNull { it != FcrUILanguage.ORIGIN }?.let {
                mSubscribeLanguageListener?.onLanguageSubscribed(FcrUILanguage.ORIGIN)
                _localListenRoomClosed.value = it
            }
        }

        override fun onSubscribeLanguageVolumePrioritized(enable: Boolean) {
            mSubscribeLanguageListener?.onSubscribeLanguageVolumePrioritized(enable)
        }
    }

    fun setOutputLanguage(language: FcrLanguage) {
        // Observers see the requested language as loading before the provider answers. A failure
        // with a null message is reported with an empty string.
        _outputLanguage.value = Resource.loading(language)
        interpretationProvider.setOutputLanguage(language, object : FcrCallback<Void> {
            override fun onSuccess(res: Void?) {
                _outputLanguage.value = Resource.success(language)
            }

            override fun onFailure(error: AgoraRteError) {
                _outputLanguage.value = Resource.fail(error.code, error.message ?: "")
            }
        })
    }

    // 是否额外订阅原声语言
    fun subscribeExtraOriginLanguage(subscribe: Boolean) {
        interpretationProvider.subscribeExtraOriginLanguage(subscribe)
    }

    fun getSubscribeLanguageList(): ArrayList<FcrUILanguage> {
        return interpretationProvider.getSubscribeLanguageList()
    }

    /**
     * Queried from the provider on every read, so it always reflects the provider's current
     * subscriptions rather than a cached copy.
     */
    val hasSubscribedLanguageList: List<FcrUILanguage> get() = interpretationProvider.getHasSubscribedLanguageList()

    fun notifySubscribedMenuChanged() {
        // Prefers the first non-origin subscription and falls back to ORIGIN, for example [ORIGIN,
        // X] gives X and an empty list gives ORIGIN.
        val language = hasSubscribedLanguageList.firstOrNull { it != FcrUILanguage.ORIGIN } ?: FcrUILanguage.ORIGIN
        FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_SETTING_GLOBAL_SHOW, language)
    }

    fun subscribeLanguage(language: FcrUILanguage) {
        LogX.d(TAG, "switchListenLanguageRoom language:$language")
        // This follows the same loading, success or fail sequence as setOutputLanguage, keyed to
        // the subscribed language.
        _languageSubscribe.value = Resource.loading(language)
        interpretationProvider.subscribeLanguage(language, object : FcrCallback<Void> {
            override fun onSuccess(res: Void?) {
                LogX.d(TAG, "onSuccess")
                _languageSubscribe.value = Resource.success(language)
            }

            override fun onFailure(error: AgoraRteError) {
                LogX.d(TAG, "onFailure code:${error.code} msg:${error.message}")
                _languageSubscribe.value = Resource.fail(error.code, error.message ?: "")
            }
        })
    }

    /**
     * Silences all later onInterpreterOffline prompts for this ViewModel's lifetime.
     */
    fun markInterpreterOfflineNotRemind() {
        interpreterOfflineRemind = false
    }

    override fun onCleared() {
        super.onCleared()
        mSubscribeLanguageListener = null
        // The privilege observer is removed only if the room control is still registered under
        // roomId.
        FcrRoomControlManager.getRoomControl(roomId)
            ?.getPrivilegeControl()?.removeObserver(privilegeObserver)

        // The observer is detached before release so no callback reaches this cleared ViewModel
        // during teardown.
        interpretationProvider.removeObserver(interpretationObserver)
        interpretationProvider.release()
    }

    fun isInterpreterOpened(): Boolean {
        // Reads the provider's current interpretation state on each call.
        return interpretationProvider.getInterpretationState().enable
    }
}
