/*
 * Gives the UI interpretation controls for one main room by combining FcrInterpreterRepository,
 * which holds interpreter assignments and room state, with FcrUIInterpreterRoomController, which
 * handles language audio subscription and output language. Queries go straight to one of the two,
 * and commands adapt their callbacks to the FcrCallback<Void> the caller passed. Repository
 * events, remote user joins and leaves, and volume readings from subscribed languages drive the
 * controller first and are then broadcast to the registered FcrUIInterpretationObserver list. init
 * registers the listeners and prepares languages if the local user is already an interpreter, and
 * release removes the user observer and releases the repository.
 */
package cn.jalvilia.scene.provider

import cn.jalvilia.interpreter.FcrUIInterpreterRoomController
import cn.jalvilia.interpreter.helper.FcrSoundDetector
import cn.jalvilia.interpreter.repository.FcrInterpreterRepository
import cn.jalvilia.interpreter.repository.FcrOnInterpreterListener
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.toFcrUILanguage
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

/**
 * 文件描述：FcrUIInterpretationProvider实现类
 */

class FcrUIInterpretationProviderImpl(
    coreEngine: FcrCoreEngine,
    roomId: String,
    config: FcrUISceneConfig
) : FcrUIInterpretationProvider {
    /**
     * roomId must resolve to a FcrMainRoomControl; the unchecked cast throws if the manager
     * returns another type or null, so construction fails outright.
     */
    private val roomControl = FcrRoomControlManager.getRoomControl(roomId) as FcrMainRoomControl
    private val repository = FcrInterpreterRepository(roomControl)
    /**
     * The controller is handed the same repository instance that this provider queries, so both
     * work from one interpreter state.
     */
    private val interpreterRoomController = FcrUIInterpreterRoomController(coreEngine, repository, config)

    override fun canEnableInterpretation(): Boolean {
        return repository.canEnableInterpretation()
    }

    override fun setInterpreterUsers(params: ArrayList<FcrInterpreterUsersParams>, callback: FcrCallback<Void>) {
        repository.setInterpreterUsers(params, callback)
    }

    /**
     * Local interpretation audio is torn down in the controller first, then the repository is
     * asked to disable it for the room; onInterpreterStateUpdated runs the same controller
     * teardown when a disabled state arrives.
     */
    override fun disableInterpretation(callback: FcrCallback<Void>) {
        interpreterRoomController.disableInterpretation()
        repository.disableInterpretation(callback)
    }

    override fun getInterpretationState(): FcrInterpreterState {
        return repository.getState()
    }

    override fun setOutputLanguage(language: FcrLanguage, callback: FcrCallback<Void>): Boolean {
        // Returns false without ever invoking callback when the local user is not an interpreter;
        // true means only that the request was started, and the Unit result is passed on as null
        // for Void.
        if (!repository.isInterpreter()) return false
        interpreterRoomController.setOutputLanguage(language, object : FcrCallback<Unit> {
            override fun onSuccess(res: Unit?) {
                callback.onSuccess(null)
            }

            override fun onFailure(error: AgoraRteError) {
                callback.onFailure(error)
            }
        })
        return true
    }

    override fun getOutputLanguage(): FcrLanguage? {
        return interpreterRoomController.getOutputLanguage()
    }

    /**
     * callback succeeds only through onLanguageSubscribed and fails only through onSubscribeFail;
     * unsubscribe events go to observers and volume readings go to the sound detector, never to
     * callback.
     */
    override fun subscribeLanguage(language: FcrUILanguage, callback: FcrCallback<Void>) {
        interpreterRoomController.subscribeLanguage(language, object : FcrUIInterpreterRoomController.FcrOnSubscribeLanguageListener {
            override fun onLanguageSubscribed(language: FcrUILanguage) {
                // 如果订阅了原声，关闭静默检测
                if (language == FcrUILanguage.ORIGIN) {
                    mFcrSoundDetector.stopDetector()
                }
                // 发布订阅成功的事件
                _observers.forEach { it.onLanguageSubscribed(language) }
                // 回调成功
                callback.onSuccess(null)
            }

            override fun onLanguageSubscribedVolumeIndicationUpdate(
                subRoomId: String,
                streamId: String,
                volume: Int
            ) {
                // 检测到音量大于10, 说明有声音
                if (volume > 10) {
                    // Readings of 10 or lower never reach the detector, so only the detector
                    // itself decides when silence has set in.
                    mFcrSoundDetector.speech()
                }
            }

            override fun onLanguageUnsubscribed(language: FcrUILanguage) {
                _observers.forEach { it.onLanguageUnsubscribed(language) }
            }

            override fun onSubscribeFail(error: AgoraRteError) {
                callback.onFailure(error)
            }
        })
    }

    override fun getHasSubscribedLanguageList(): List<FcrUILanguage> {
        return interpreterRoomController.getHasSubscribedLanguageList()
    }

    /**
     * Unlike subscribeLanguage, observers are told at once without waiting for the controller to
     * confirm, and the sound detector is not touched.
     */
    override fun subscribeExtraOriginLanguage(subscribe: Boolean) {
        interpreterRoomController.subscribeExtraOriginLanguage(subscribe)
        if (subscribe) {
            _observers.forEach { it.onLanguageSubscribed(FcrUILanguage.ORIGIN) }
        } else {
            _observers.forEach { it.onLanguageUnsubscribed(FcrUILanguage.ORIGIN) }
        }
    }

    override fun userIsInterpreter(userId: String): Boolean {
        return repository.isInterpreter(userId)
    }

    override fun getUserOutputLanguage(userId: String): FcrUILanguage? {
        // Yields ORIGIN when the user is not an interpreter, when interpreterLangCode is absent or
        // not a String, or when any step of the conversion gives null; for a non-interpreter the
        // property is never read.
        return if (userIsInterpreter(userId)) (roomControl.getUserControl()?.getUserPropertiesByKeyPath("interpreterLangCode", userId) as? String)?.let { FcrLanguage.getLanguage(it).toFcrUILanguage() } ?: FcrUILanguage.ORIGIN else FcrUILanguage.ORIGIN
    }

    override fun getSubscribeLanguageList(): ArrayList<FcrUILanguage> {
        return repository.getSubscribeLanguageList()
    }

    override fun getOutputLanguageOptionList(): ArrayList<FcrLanguage> {
        return repository.getInterpreterLanguageList()
    }

    /**
     * Kept in insertion order and free of duplicates by addObserver; the listeners above and below
     * read it only when their callbacks run, after construction.
     */
    private val _observers = mutableListOf<FcrUIInterpretationObserver>()

    override fun addObserver(observer: FcrUIInterpretationObserver) {
        if (!_observers.contains(observer)) _observers.add(observer)
    }

    override fun removeObserver(observer: FcrUIInterpretationObserver) {
        _observers.remove(observer)
    }

    /**
     * Forwards remote joins and leaves only for users the repository finds among its interpreters;
     * any other user is dropped by the early return.
     */
    private val userObserver = object : FcrUserObserver() {
        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            events.forEach { monitorUserLeft(it.modifiedUser) }
        }

        private fun monitorUserLeft(user: AgoraBaseUserInfo) {
            val userInfo = repository.findInterpreterUserByUserId(user.userId) ?: return
            _observers.forEach { it.onInterpreterOffline(userInfo) }
        }

        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            events.forEach { monitorUserJoined(it.modifiedUser) }
        }

        private fun monitorUserJoined(modifiedUser: AgoraBaseUserInfo) {
            val userInfo = repository.findInterpreterUserByUserId(modifiedUser.userId) ?: return
            _observers.forEach { it.onInterpreterOnline(userInfo) }
        }
    }

    private val interpreterListener = object : FcrOnInterpreterListener {
        override fun onInterpreterDistributed(interpreterUser: FcrInterpreterUserInfo, operatorUser: AgoraBaseUserInfo?) {
            // Source comes first and target second; the target also becomes the output language,
            // and observers hear onLocalBecomeInterpreter only after preparation succeeds, since
            // failure is not forwarded.
            val supportedLanguages = arrayOf(interpreterUser.sourceLanguage, interpreterUser.targetLanguage)
            interpreterRoomController.prepareLanguage(supportedLanguages, interpreterUser.targetLanguage, object : FcrCallback<Unit> {
                override fun onSuccess(res: Unit?) {
                    _observers.forEach { it.onLocalBecomeInterpreter(supportedLanguages, interpreterUser.targetLanguage) }
                }
            })
        }

        override fun onInterpreterLanguageUpdated(interpreterUser: FcrInterpreterUserInfo, operatorUser: AgoraBaseUserInfo?) {
            // Observers get WillUpdate before preparation starts and Updated only after it
            // succeeds, so a failed preparation leaves them with the WillUpdate signal alone.
            _observers.forEach { it.onLocalInterpreterWillUpdate() }
            val supportedLanguages = arrayOf(interpreterUser.sourceLanguage, interpreterUser.targetLanguage)
            interpreterRoomController.prepareLanguage(supportedLanguages, interpreterUser.targetLanguage, object : FcrCallback<Unit> {
                override fun onSuccess(res: Unit?) {
                    _observers.forEach { it.onLocalInterpreterUpdated(supportedLanguages, interpreterUser.targetLanguage) }
                }
            })
        }

        override fun onLocalNotInterpreter(interpreterUser: FcrInterpreterUserInfo, operatorUser: AgoraBaseUserInfo?) {
            // The controller is reset before any observer runs.
            interpreterRoomController.localNotInterpreter()
            _observers.forEach { it.onLocalNotInterpreter() }
        }

        override fun onInterpreterRoomListUpdated(rooms: List<FcrInterpreterRoomInfo>, operatorUser: AgoraBaseUserInfo?) {
            // The list is read once, and the same instance goes to observers and then to the
            // controller.
            val subscribeLanguageList = repository.getSubscribeLanguageList()
            _observers.forEach { it.onSubscribeLanguageListUpdated(subscribeLanguageList) }
            interpreterRoomController.subscribeLanguageListUpdated(subscribeLanguageList)
        }

        override fun onInterpreterListUpdated(operatorUser: AgoraBaseUserInfo?) {
            val interpreterUserList = repository.getInterpreterUserList()
            _observers.forEach { it.onInterpreterListUpdated(interpreterUserList) }
        }

        override fun onInterpreterStateUpdated(state: FcrInterpreterState, operatorUser: AgoraBaseUserInfo?) {
            // Enabling reports a freshly read interpreter list; disabling shuts down local
            // interpretation in the controller before observers are told.
            if (state.enable) {
                _observers.forEach { it.onInterpretationEnabled(repository.getInterpreterUserList(), operatorUser) }
            } else {
                interpreterRoomController.disableInterpretation()
                _observers.forEach { it.onInterpretationDisabled(operatorUser) }
            }
        }
    }

    /**
     * Turns volume readings from subscribeLanguage into two states: detected sound is reported as
     * onSubscribeLanguageVolumePrioritized(true) and silence as false.
     */
    private val mFcrSoundDetector = FcrSoundDetector(
        6000L,
        object : FcrSoundDetector.FcrOnFcrSilentDetectorListener {
            override fun onSoundDetected() {
                _observers.forEach { it.onSubscribeLanguageVolumePrioritized(true) }
            }

            override fun onSilenceDetected() {
                _observers.forEach { it.onSubscribeLanguageVolumePrioritized(false) }
            }
        }
    )

    /**
     * Must stay below the property declarations, because Kotlin runs initializers in text order
     * and userObserver and interpreterListener would otherwise still be null when registered;
     * _observers is empty here, so onLocalBecameInterpreter reaches only observers added before
     * preparation completes.
     */
    init {
        repository.roomControl.getUserControl()?.addObserver(userObserver)
        repository.setOnInterpreterListener(interpreterListener)
        val interpreterUser = repository.getInterpreterUser()
        if (interpreterUser != null) {
            val supportedLanguages = arrayOf(interpreterUser.sourceLanguage, interpreterUser.targetLanguage)
            interpreterRoomController.prepareLanguage(supportedLanguages, interpreterUser.targetLanguage, object : FcrCallback<Unit> {
                override fun onSuccess(res: Unit?) {
                    _observers.forEach { it.onLocalBecameInterpreter(supportedLanguages, interpreterUser.targetLanguage) }
                }
            })
        }
    }

    /**
     * Undoes the user-observer registration from init and releases the repository; the observer
     * list is left as it is.
     */
    override fun release() {
        repository.roomControl.getUserControl()?.removeObserver(userObserver)
        repository.release()
    }
}
