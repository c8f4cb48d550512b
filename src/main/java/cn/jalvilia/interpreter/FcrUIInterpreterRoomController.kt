/*
 * Manages a user's place in per-language interpreter rooms alongside a main room: it sends the
 * local microphone into one language's room and lets the user listen to one language at a time.
 * Handlers for interpreter rooms live in a map keyed by room id and are shared, so a room that is
 * both spoken into and listened to is joined once. prepareLanguage mutes the main room and drives
 * setOutputLanguage through a cancellable join job, while subscribeLanguage swaps the listened
 * room and reports through FcrOnSubscribeLanguageListener. localNotInterpreter,
 * subscribeLanguageListUpdated and disableInterpretation tear rooms down. The join and stream work
 * runs in coroutines on MainScope, whose exception handlers turn throws into failure callbacks.
 */
package cn.jalvilia.interpreter

import androidx.collection.ArrayMap
import androidx.collection.ArraySet

import cn.jalvilia.interpreter.repository.FcrInterpreterRepository
import cn.jalvilia.interpreter.repository.model.FcrInterpreterRoomHandler
import cn.jalvilia.interpreter.repository.model.FcrOnVolumeIndicationUpdateListener
import cn.jalvilia.interpreter.repository.model.FcrRoomHandler
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.toFcrUILanguage

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.control.api.FcrInterpreterControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamJoinConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Built from the core engine (camera and microphone device ids), the repository (language-to-room
 * lookup and the main room control) and the scene config (user name, properties and token used for
 * joins).
 */
class FcrUIInterpreterRoomController  constructor (
    val coreEngine: FcrCoreEngine,
    val repository: FcrInterpreterRepository,
    val config: FcrUISceneConfig
) {
    companion object {
        const val TAG = "FcrInterpreterRoomController"
    }

    /**
     * 即将输出翻译到的目标翻译频道
     */
    private val outputRoomIds = ArrayList<String>()

    /**
     * Reasons passed to leave; only SUBSCRIBE changes how leave behaves, and the others only show
     * up in its log line.
     */
    private object FcrReference {
        const val LEAVE = "leave"
        const val OUTPUT = "output"
        const val SUBSCRIBE = "subscribe"
    }

    /**
     * Callbacks from subscribeLanguage. On a switch, onLanguageUnsubscribed for the previous
     * language comes before onLanguageSubscribed for the new one, and any throw in between arrives
     * as onSubscribeFail with code -1.
     */
    interface FcrOnSubscribeLanguageListener {

        /**
         * 订阅成功回调
         * @param language 订阅的目标语言
         */
        fun onLanguageSubscribed(language: FcrUILanguage)

        /**
         * 订阅某种语言下的音量大小变化回调
         * @param roomId 该语言的翻译频道的房间id
         * @param streamId 音量变化的主播的streamId
         * @param volume 主播音量大小
         */
        fun onLanguageSubscribedVolumeIndicationUpdate(roomId: String, streamId: String, volume: Int)

        /**
         * 订阅取消回调
         */
        fun onLanguageUnsubscribed(language: FcrUILanguage)

        /**
         * 订阅失败回调
         */
        fun onSubscribeFail(error: AgoraRteError)
    }

    /**
     * 记录支持语言对应的翻译频道，静音主频道，并开始将输出切换到目标语言的翻译频道
     *
     * @param supportedLanguages 支持的多语言列表
     * @param language 设置的目标语言，取值见FcrLanguage
     * @param callback 回调结果
     */
    fun prepareLanguage(
        supportedLanguages: Array<FcrLanguage>,
        language: FcrLanguage,
        callback: FcrCallback<Unit>
    ) {
        LogX.d(TAG, "prepareLanguage language:$language")
        // A room chosen by an earlier prepare stays recorded so the coming setOutputLanguage mutes
        // it.
        //记录即将输出到的翻译频道
        outputRoomIds.clear()
        // Languages with no room in the repository are skipped, so outputRoomIds can hold fewer
        // ids than supportedLanguages has entries.
        supportedLanguages.forEach {
            val roomId = repository.findRoomByLanguage(it)?.roomId
            if(roomId != null) {
                outputRoomIds.add(roomId)
            }
        }
        // The main room is muted before the output switch starts, whether or not that switch later
        // succeeds.
        mainRoomHandler.mute()
        // Cancelling the earlier job only silences its callbacks; its setOutputLanguage coroutine
        // keeps running.
        mInterRoomJoinJob?.cancel()
        mInterRoomJoinJob = FcrInterRoomJoinJob()
        mInterRoomJoinJob?.startJob(language, callback)
    }

    /**
     * 将自己的声音输出到目标语言的翻译频道：未加入则带音频流加入，已加入则发流或取消静音，
     * 随后更新用户属性中的翻译语言，并静音之前的输出频道
     *
     * @param language 设置的目标语言，取值见FcrLanguage
     * @param callback 回调结果
     */

    fun setOutputLanguage(language: FcrLanguage, callback: FcrCallback<Unit>) {

        // Any throw inside the coroutine, including the room-not-found one below, is reported as
        // onFailure with code -1 and the exception message, and the lines after the throw do not
        // run.
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
                CoroutineExceptionHandler
            ) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    LogX.d(TAG, "setOutputLanguage language:${language} error:${exception.message}")
                    callback.onFailure(AgoraRteError(-1, exception.message))
                }
            }
        mainScope.launch(coroutineExceptionHandler){
            val info = repository.findRoomByLanguage(language) ?: throw Throwable("${language.abbreviation} room not found")
            LogX.d(TAG, "setOutputLanguage language:${language}")
            // Reuses a handler already created for listening, so output and listening on the same
            // language share one joined room.
            val interpreterRoomHandler = mInterpreterRoomHandlerMap[info.roomId] ?: let {
                val interpreterRoomControl = mInterpreterControl.createRoomControl(info.roomId)
                val interpreterRoomHandler = FcrInterpreterRoomHandler(language, interpreterRoomControl)
                mInterpreterRoomHandlerMap[info.roomId] = interpreterRoomHandler
                interpreterRoomHandler
            }
            // If the room is already joined (for example as a listener), a new audio stream is
            // published when none exists and the existing one is unmuted otherwise. If it is not
            // joined, it is joined with one audio stream built by genInterpreterJoinOptions.
            if (interpreterRoomHandler.isJoined()) {
                if (!interpreterRoomHandler.hasLocalAudioStream()) {
                    val configList = mutableListOf<AgoraRteLocalStreamCreateConfig>()
                    // One audio stream named default; both the camera and the microphone device
                    // ids are passed as its source ids.
                    AgoraRteLocalStreamCreateConfig(
                        "default",
                        AgoraRteStreamType.AUDIO
                    ).apply {
                        videoSourceId = coreEngine.getMobileMediaControl().getCameraInfo().deviceId
                        audioSourceId = coreEngine.getMobileMediaControl().getMicInfo().deviceId
                    }.also {
                        configList.add(it)
                    }
                    interpreterRoomHandler.addLocalAudioStream(configList)
                } else {
                    interpreterRoomHandler.unMute()
                }
            } else {
                interpreterRoomHandler.join(genInterpreterJoinOptions(true,AgoraRteStreamType.AUDIO))
            }
            val propsMap = HashMap<String, Any>()
            // Tells the main room, by language code, which language the user now interprets into.
            propsMap["interpreterLangCode"] = language.code
            mainRoomHandler.updateUserProperties(propsMap)
            // Mutes the previous output room only when it differs: switching from room A to room B
            // mutes A, while choosing A again leaves it as it is.
            curOutputInterpreterRoomInfo?.takeIf { it.roomId != info.roomId }?.let {
                mInterpreterRoomHandlerMap[it.roomId]?.mute()
            }
            // Recorded only after the join or unmute and the property update have returned without
            // throwing.
            curOutputInterpreterRoomInfo = info
            LogX.d(TAG, "setOutputLanguage language:${language} onSuccess")
            callback.onSuccess(Unit)
        }
    }


    /**
     * 订阅某种语言。如果之前有订阅其他语言，则会先取消订阅前一种语言（可选择订阅原声）
     *
     *
     * 1. 订阅指定语言的音频输出
     * 2. 注册语言音量回调-----[FcrOnSubscribeLanguageListener.onLanguageSubscribedVolumeIndicationUpdate]
     *
     * @param language 设置的目标语言，取值FcrUILanguage
     * @param subscribeLanguageListener 订阅结果回调
     */
    fun subscribeLanguage(
        language: FcrUILanguage,
        subscribeLanguageListener: FcrOnSubscribeLanguageListener
    ) {
        LogX.d(TAG, "subscribeLanguage language:$language")
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
                CoroutineExceptionHandler
            ) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    subscribeLanguageListener.onSubscribeFail(AgoraRteError(-1, exception.message))
                }
            }
        mainScope.launch(coroutineExceptionHandler){
            // Leaving with SUBSCRIBE is skipped for a room in outputRoomIds. Because leave
            // otherwise removes the handler from the map, unSubscribe below reaches only a handler
            // that was kept this way.
            curListenInterpreterRoomInfo?.let {
                leave(it.roomId, FcrReference.SUBSCRIBE)
                mInterpreterRoomHandlerMap[it.roomId]?.unSubscribe()
                val preSubscribeInterpretation = it.language.toFcrUILanguage()
                onLanguageUnSubscribed(preSubscribeInterpretation)
                subscribeLanguageListener.onLanguageUnsubscribed(preSubscribeInterpretation)
            }
            // The original audio has no interpreter room, so choosing it is bookkeeping only:
            // ORIGIN joins the subscribed set and the listened room is cleared.
            if (language == FcrUILanguage.ORIGIN) {
                if (!subscribedLanguages.contains(language)) {
                    onLanguageSubscribed(FcrUILanguage.ORIGIN)
                }
                subscribeLanguageListener.onLanguageSubscribed(language)
                curListenInterpreterRoomInfo = null
                return@launch
            }

            // The UI language is mapped to a core language by its code before the lookup; a
            // missing room throws and reaches onSubscribeFail.
            val info = repository.findRoomByLanguage(
                FcrLanguage.getLanguage(language.code)) ?: throw Throwable("${language.abbreviation} room not found")
            // 加入该语言翻译房间并订阅
            val interpreterRoomHandler = mInterpreterRoomHandlerMap[info.roomId] ?: let {
                val interpreterRoomControl = mInterpreterControl.createRoomControl(info.roomId)
                val interpreterRoomHandler = FcrInterpreterRoomHandler(info.language, interpreterRoomControl)
                mInterpreterRoomHandlerMap[info.roomId] = interpreterRoomHandler
                interpreterRoomHandler
            }

            // A listener joins with no streams, and a room already joined for output is reused as
            // it is.
            if (!interpreterRoomHandler.isJoined()) {
                interpreterRoomHandler.join(genInterpreterJoinOptions(false,AgoraRteStreamType.NONE))
            }
            curListenInterpreterRoomInfo = info
            interpreterRoomHandler.subscribe()
            // Volume updates for this room are forwarded to the listener as roomId, streamId and
            // volume.
            interpreterRoomHandler.registerVolumeListener(object : FcrOnVolumeIndicationUpdateListener{
                override fun onVolumeIndicationUpdate(roomId: String, streamId: String, volume: Int) {
                    subscribeLanguageListener.onLanguageSubscribedVolumeIndicationUpdate(roomId,streamId,volume)
                }
            })
            onLanguageSubscribed(language)
            subscribeLanguageListener.onLanguageSubscribed(language)
        }
    }

    /**
     * subscribedLanguages is a set, so adding a language that is already present changes nothing.
     */
    private fun onLanguageSubscribed(subscribeLanguage: FcrUILanguage) {
        subscribedLanguages.add(subscribeLanguage)
    }

    private fun onLanguageUnSubscribed(unsubscribedLanguage: FcrUILanguage) {
        subscribedLanguages.remove(unsubscribedLanguage)
    }

        /**
     * 离开翻译房间；因切换订阅而离开时，保留即将输出到的翻译频道
     */
    private fun leave(roomId: String, from: String) {
        // Example: if the listened room R is in outputRoomIds, switching subscription leaves R
        // joined and its handler stays in the map. For any other reason the handler is removed and
        // left.
        if(from == FcrReference.SUBSCRIBE &&
            outputRoomIds.contains(roomId)) {
            return
        }
        LogX.d(TAG, "roomId $roomId $from leaved")
        mInterpreterRoomHandlerMap.remove(roomId)?.leave()
    }

    /**
     * With createStream the list holds one stream config named default, carrying the current
     * camera and microphone ids; without it the list is empty. Every join is as PARTICIPANT with
     * ULTRALOW latency and uses the config's user name, properties and token.
     */
    private fun genInterpreterJoinOptions(createStream: Boolean, type: AgoraRteStreamType): FcrRoomJoinOptions {
        val mutableListOf = mutableListOf<AgoraRteStreamJoinConfig>()
        if (createStream) {
            val cameraId = coreEngine.getMobileMediaControl().getCameraInfo().deviceId
            val micId = coreEngine.getMobileMediaControl().getMicInfo().deviceId

            mutableListOf.add(AgoraRteStreamJoinConfig(null, cameraId, micId,
                "default",
                type
            ))
        }
        return FcrRoomJoinOptions(
            config.userName,
            AgoraRteRole.PARTICIPANT,
            config.userProperties,
            config.roomToken,
            AgoraRteStreamLatencyLevel.ULTRALOW,
            mutableListOf
        )
    }


    /**
     * Steps out of the interpreter role: cancels the pending join job, forgets the prepared output
     * rooms, leaves every room except the listened one and clears the output room.
     */
    fun localNotInterpreter() {
        mInterRoomJoinJob?.cancel()
        outputRoomIds.clear()
        val noNeedRemoveRooms = ArrayList<String>()
        // noNeedRemoveRooms collects every room other than the listened one, and these are the
        // rooms left below. When nothing is listened to, it collects all rooms.
        mInterpreterRoomHandlerMap.entries.forEach {
            if (!(curListenInterpreterRoomInfo?.roomId == it.key)) {
                noNeedRemoveRooms.add(it.key)
            }
        }
        // Ids are gathered first and removed after the loop, because removing from the map while
        // iterating its entries would break the iteration.
        noNeedRemoveRooms.forEach {
            mInterpreterRoomHandlerMap.remove(it)?.leave()
            mReferenceCountMap.remove(it)
        }


        val coroutineExceptionHandler: CoroutineExceptionHandler =
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
                CoroutineExceptionHandler
            ) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                }
            }
        curOutputInterpreterRoomInfo = null
        mainScope.launch(coroutineExceptionHandler) {
            // Only the listened room can remain. If it still carries a local audio stream from
            // output, that stream is muted. With no listened room, the lookup finds nothing.
            val interpreterRoomHandler = mInterpreterRoomHandlerMap[curListenInterpreterRoomInfo?.roomId]
            if(interpreterRoomHandler!=null && interpreterRoomHandler.hasLocalAudioStream()){
                interpreterRoomHandler.mute()
            }
        }
    }

    /**
     * Leaves every joined room whose language code is missing from the new list. It uses reason
     * LEAVE, so rooms in outputRoomIds are left too. Ids are collected first because leave removes
     * map entries.
     */
    fun subscribeLanguageListUpdated(list: ArrayList<FcrUILanguage>) {
        LogX.d(TAG, "subscribeLanguageListUpdated $list")
        val mIterator = mInterpreterRoomHandlerMap.entries.iterator()
        val removeRoomIds = arrayListOf<String>()
        while (mIterator.hasNext()) {
            val entry = mIterator.next()
            list.find { it.code == entry.value.language.code } ?: let {
                removeRoomIds.add(entry.key)
            }
        }
        removeRoomIds.forEach {
            leave(it, FcrReference.LEAVE)
        }
    }

    /**
     * 禁用同声传译
     */
    fun disableInterpretation() {
        // Leaves every room and drops each room's language from subscribedLanguages. The current
        // output and listened room infos are not reset here, so getOutputLanguage still reports
        // the last output.
        mInterRoomJoinJob?.cancel()
        LogX.d(TAG, "disableInterpretation")
        for (entry in mInterpreterRoomHandlerMap.entries) {
            entry.value.leave()
            subscribedLanguages.remove(entry.value.language.toFcrUILanguage())
            LogX.d(TAG, "roomId:${entry.key} leaved")
        }
        mInterpreterRoomHandlerMap.clear()
        mReferenceCountMap.clear()
    }

    /**
     * 翻译房间id 与对应 FcrInterpreterRoomHandler 的映射
     */
    private val mInterpreterRoomHandlerMap = mutableMapOf<String, FcrInterpreterRoomHandler>()

    /**
     * Wraps the main room control; prepareLanguage mutes it and setOutputLanguage writes the
     * interpreter language into its user properties.
     */
    private val mainRoomHandler = FcrRoomHandler(repository.roomControl)

    /**
     * The !! makes construction throw NullPointerException when the room control returns no
     * interpreter control.
     */
    private val mInterpreterControl: FcrInterpreterControl = repository.roomControl.getInterpreterControl()!!

    private val mReferenceCountMap = ArrayMap<String, Int>()

    private var mInterRoomJoinJob: FcrInterRoomJoinJob? = null

    /**
     * Languages the user currently hears, ORIGIN included; getHasSubscribedLanguageList hands out
     * a copy.
     */
    private var subscribedLanguages = ArraySet<FcrUILanguage>()

    /**
     * MainScope runs coroutines on the main dispatcher under a SupervisorJob, so one failing
     * launch does not cancel the others.
     */
    private val mainScope = MainScope()

    /**
     * 当前输出到的翻译频道
     */
    private var curOutputInterpreterRoomInfo: FcrInterpreterRoomInfo? = null

    /**
     * 订阅的翻译频道
     */
    private var curListenInterpreterRoomInfo: FcrInterpreterRoomInfo? = null

    /**
     * Null until an output switch succeeds, and null again after localNotInterpreter.
     */
    fun getOutputLanguage() = curOutputInterpreterRoomInfo?.language

    fun getHasSubscribedLanguageList(): List<FcrUILanguage> {
        return subscribedLanguages.toList()
    }

    /**
     * 独立控制原声订阅
     */
    fun subscribeExtraOriginLanguage(subscribe: Boolean){
        // Adds or removes ORIGIN apart from the listened room, so ORIGIN can sit in the set next
        // to an interpreter language.
        if(subscribe){
            subscribedLanguages.add(FcrUILanguage.ORIGIN)
        }else{
            subscribedLanguages.remove(FcrUILanguage.ORIGIN)
        }
    }

    /**
     * Wraps one setOutputLanguage run for prepareLanguage. cancel only sets isCanceled, which
     * suppresses the caller's success and the retry. After a first failure while not cancelled,
     * setOutputLanguage runs once more with the caller's own callback, so that second outcome
     * reaches the caller directly even if the job is cancelled meanwhile.
     */
    inner class FcrInterRoomJoinJob {
        var isCanceled = false
        fun startJob(language: FcrLanguage, callback: FcrCallback<Unit>) {
            setOutputLanguage(language,object : FcrCallback<Unit>{
                override fun onSuccess(res: Unit?) {
                    LogX.d(TAG, "prepareLanguage onSuccess language:${language} ")
                    if(!isCanceled)  callback.onSuccess(res)
                }

                override fun onFailure(error: AgoraRteError) {
                    if(!isCanceled) setOutputLanguage(language,callback)
                }
            })
        }
        fun cancel() {
            isCanceled = true
        }
    }
}
