/*
 * Decides, for one room, whether the local user may open the camera and microphone, and pushes
 * publish-privilege changes so the local streams follow the permissions granted. Instances come
 * only from init, which puts a soft reference in a room-keyed map and hands the strong reference
 * to a ViewModel that releases it on clear; callers reach the instance through scope. Queries are
 * posted to the main scope and suspend until initFinish opens initFlow, then answer through a
 * callback, sometimes only after a publish-privilege update returns. initFinish also registers
 * privilege, stream and room-state observers, which forward events to the registered
 * FcrUIDevicePrivilegeObserver list until release undoes all registrations.
 */
package cn.jalvilia.scene.provider

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.getLocalUserId

import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeOperation
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper

import java.lang.ref.SoftReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The private constructor leaves init as the only way to create an instance, so every instance is
 * tied to a ViewModel and to an entry in instanceMap.
 */
class FcrUIDevicePrivilegeProvider private constructor(
    private val roomId: String
) {

    /**
     * Holds the strong reference to the provider and calls release when its owner clears it;
     * ViewModelProvider returns the same ViewModel for the same owner, so a second init on that
     * owner replaces instance and only the latest one is released here.
     */
    class FcrUIDevicePrivilegeProviderViewModel : ViewModel() {
        var instance: FcrUIDevicePrivilegeProvider? = null

        override fun onCleared() {
            super.onCleared()
            instance?.release()
        }
    }

    /**
     * Gates the query methods: false until initFinish, set back to false by release, so queries
     * made after release wait until initFinish runs again.
     */
    private val initFlow = MutableStateFlow(false)

    /**
     * Listeners for privilege and close events; a listener added twice is notified twice, and one
     * removeObserver call removes one occurrence.
     */
    private val observers = mutableListOf<FcrUIDevicePrivilegeObserver>()

    companion object Companion {

        // Soft references keep this map from holding instances alive by itself; the ViewModel
        // keeps the strong reference, and a later init for the same roomId replaces the entry.
        private val instanceMap = mutableMapOf<String, SoftReference<FcrUIDevicePrivilegeProvider>>()

        private const val TAG: String = "FcrUIDevicePrivilegeProvider"

        // Only creates and registers the instance; queries stay suspended until the caller also
        // runs initFinish on it, for example through scope.
        fun init(
            roomId: String,
            viewModelOwner: ViewModelStoreOwner
        ) {
            val instance = FcrUIDevicePrivilegeProvider(roomId)
            val modelProvider = ViewModelProvider(viewModelOwner)

            val viewModel: FcrUIDevicePrivilegeProviderViewModel =
                modelProvider.get(FcrUIDevicePrivilegeProviderViewModel::class.java)
            viewModel.instance = instance

            instanceMap[roomId] = SoftReference(instance)
        }

        // Returns null when the room has no entry or its instance has been collected, otherwise
        // runs the block on the instance and returns its result, e.g. scope(id) {
        // alwaysHasCameraPrivilege = true } sets the flag and returns Unit.
        fun <R> scope(roomId: String, block: FcrUIDevicePrivilegeProvider.() -> R): R? {
            return instanceMap[roomId]?.get()?.block()
        }

        // Decides by stream type alone: null gives false, BOTH or VIDEO gives true, so an
        // AUDIO-only stream has no video.
        private fun hasVideo(streamInfo: AgoraRteStreamInfo?): Boolean {
            streamInfo ?: return false
            return streamInfo.getStreamType() == AgoraRteStreamType.BOTH
                    || streamInfo.getStreamType() == AgoraRteStreamType.VIDEO
        }

        private fun hasAudio(streamInfo: AgoraRteStreamInfo?) : Boolean {
            streamInfo ?: return false

            return streamInfo.getStreamType() == AgoraRteStreamType.BOTH
                    || streamInfo.getStreamType() == AgoraRteStreamType.AUDIO
        }
    }

    /**
     * When true, the microphone query answers true at once without checking permissions or
     * streams; the privilege and stream observers do not read this flag.
     */
    var alwaysHasMicrophonePrivilege = false
        set(value) {

            field = value
        }

    /**
     * Camera counterpart of alwaysHasMicrophonePrivilege, read only by
     * innerHasOpenCameraPrivilege.
     */
    var alwaysHasCameraPrivilege = false
        set(value) {

            field = value
        }

    private var firstGetMicrophonePrivilege = true

    private fun getRoomControl(): FcrBaseRoomControl<*>? {
        return FcrRoomControlManager.getRoomControl(roomId)
    }

    /**
     * Opens the init gate, then registers the observers; if the room control is not available yet,
     * only the room-state observer is added and privilege or stream events are never received.
     */
    fun initFinish() {
        initFlow.value = true

        // 监听房间状态，房间销毁时释放
        FcrRoomControlManager.getRoomIdStateLiveData().observeForever(roomIdStateChangedObserver)

        getRoomControl()?.getPrivilegeControl()?.addObserver(privilegeObserver)
        getRoomControl()?.getStreamControl()?.addObserver(streamObserver)
    }

    /**
     * Returns at once; the callback fires later on the main scope, and never if the provider is
     * released before initFinish is called.
     */
    fun hasOpenCameraPrivilege(callBack: FcrCallback<Boolean>) {
        CoroutinesHelper.mainScope.launch {
            waitInitAction {
                innerHasOpenCameraPrivilege(callBack)
            }
        }
    }

    /**
     * With STREAM_START_VIDEO granted and a local video stream present it answers true. With the
     * permission and no such stream, the update path reads the local video stream again and
     * answers false if it is still missing. Without the permission it pushes NO_PRIVILEGE for
     * video, without waiting for the result, and answers false.
     */
    private fun innerHasOpenCameraPrivilege(callBack: FcrCallback<Boolean>) {
        if (alwaysHasCameraPrivilege) {
            callBack.onSuccess(true)
            return
        }
        val localVideoInfo = getRoomLocalVideoStream()

        if (hasStreamStartVideoPrivilege()) {
            if (localVideoInfo != null) {
                LogX.i(TAG, "localStream is not null")
                callBack.onSuccess(true)
                return
            }

            updatePublishPrivilegeIfNeed(AgoraRteStreamType.VIDEO, true, callBack)
        } else {
            updatePublishPrivilegeIfNeed(AgoraRteStreamType.VIDEO, false)
            callBack.onSuccess(false)
        }
    }

    fun hasOpenMicrophonePrivilege(callBack: FcrCallback<Boolean>) {
        CoroutinesHelper.mainScope.launch {
            waitInitAction {
                innerHasOpenMicrophonePrivilege(callBack)
            }
        }
    }

    /**
     * Same steps as the camera query, plus a mute-on-join rule checked first.
     */
    private fun innerHasOpenMicrophonePrivilege(callBack: FcrCallback<Boolean>) {
        if (alwaysHasMicrophonePrivilege) {
            callBack.onSuccess(true)
            return
        }

        // 静音入会开启且没有开麦权限时，直接返回无权限
        val securityInfo =
            getRoomControl()?.getPrivilegeControl()?.getSecurityInfo(FcrSecurityAction.JOIN_WITH_MUTE_AUDIO)
        if (securityInfo != null && securityInfo.enable && !hasStreamStartAudioPrivilege()) {
            callBack.onSuccess(false)
            return
        }

        // The stream is picked by audio source type but judged by stream type, so a stream with an
        // audio source and type VIDEO counts as having no audio; it then gets a HAS_PRIVILEGE
        // update, and the answer is whether that update succeeded.
        var hasLocalAudio = hasAudio(getRoomLocalAudioStream())

        // 有麦克风权限但本地流没有音频时，主动更新发布权限
        if (hasStreamStartAudioPrivilege()) {
            if (hasLocalAudio) {
                callBack.onSuccess(true)
                return
            } else {
                updatePublishPrivilegeIfNeed(AgoraRteStreamType.AUDIO, true, callBack)
            }
        } else {
            updatePublishPrivilegeIfNeed(AgoraRteStreamType.AUDIO, false)
            callBack.onSuccess(false)
        }
    }

    fun addObserverForever(observer: FcrUIDevicePrivilegeObserver) {
        observers.add(observer)
    }

    /**
     * The observer is removed when the owner reaches ON_DESTROY.
     */
    fun addObserver(lifecycleOwner: LifecycleOwner, observer: FcrUIDevicePrivilegeObserver) {
        observers.add(observer)
        val observerS = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserver(observer)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observerS)
    }

    fun removeObserver(observer: FcrUIDevicePrivilegeObserver) {
        observers.remove(observer)
    }

    /**
     * Checks the user's first stream whatever its media type; one event can carry both actions,
     * and each matching action runs its own branch.
     */
    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String, event: FcrPermissionInfoAddedEvent
        ) {
            super.onLocalUserPermissionInfoAdded(roomId, event)

            val localStream = getRoomControl()?.getStreamControl()?.getStreamsByUserId(
                getLocalUserId(roomId)
            )?.firstOrNull()
            event.permissionInfo.forEach { permissionInfo ->
                if (permissionInfo.info?.action == FcrPermissionAction.STREAM_START_VIDEO) {
                    if (!hasVideo(localStream)) {
                        // The handler notifies true whatever res holds, because
                        // updatePublishPrivilegeIfNeed reports both success and failure through
                        // onSuccess.
                        updatePublishPrivilegeIfNeed(AgoraRteStreamType.VIDEO,
                            true,
                            object : FcrCallback<Boolean> {
                                override fun onSuccess(res: Boolean) {
                                    observers.forEach {
                                        it.onOpenCameraPrivilegeUpdated(true)
                                    }
                                }

                                override fun onFailure(error: AgoraRteError) {
                                    super.onFailure(error)
                                    // 更新失败，则没有权限
                                    observers.forEach {
                                        it.onOpenCameraPrivilegeUpdated(false)
                                    }
                                }
                            })
                    } else {
                        observers.forEach {
                            it.onOpenCameraPrivilegeUpdated(true)
                        }
                    }
                }
                if (permissionInfo.info?.action == FcrPermissionAction.STREAM_START_AUDIO) {
                    if (!hasAudio(localStream)) {
                        updatePublishPrivilegeIfNeed(AgoraRteStreamType.AUDIO,
                            true,
                            object : FcrCallback<Boolean> {
                                override fun onSuccess(res: Boolean) {
                                    observers.forEach {
                                        it.onOpenMicrophonePrivilegeUpdated(true)
                                    }
                                }

                                override fun onFailure(error: AgoraRteError) {
                                    super.onFailure(error)
                                    // 更新失败，则没有权限
                                    observers.forEach {
                                        it.onOpenMicrophonePrivilegeUpdated(false)
                                    }
                                }
                            })
                    } else {
                        observers.forEach {
                            it.onOpenMicrophonePrivilegeUpdated(true)
                        }
                    }
                }
            }
        }

        // Notifies false only when the first local stream lacks that media type; if it still
        // carries it, nothing is sent here, and onStreamsUpdated raises the close event once the
        // stream changes.
        override fun onLocalUserPermissionInfoDeleted(
            roomId: String, event: FcrPermissionInfoDeletedEvent
        ) {
            super.onLocalUserPermissionInfoDeleted(roomId, event)

            val localStream = getRoomControl()?.getStreamControl()?.getStreamsByUserId(
                getLocalUserId(roomId)
            )?.firstOrNull()
            event.permissionInfo.forEach {
                if (it.info?.action == FcrPermissionAction.STREAM_START_VIDEO) {
                    if (!hasVideo(localStream)) {
                        observers.forEach {
                            it.onOpenCameraPrivilegeUpdated(false)
                        }
                    }
                }
                if (it.info?.action == FcrPermissionAction.STREAM_START_AUDIO) {
                    if (!hasAudio(localStream)) {
                        observers.forEach {
                            it.onOpenMicrophonePrivilegeUpdated(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Added and removed streams are only logged; updates drive the close events.
     */
    private val streamObserver = object : FcrStreamObserver {
        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            super.onStreamsAdded(roomId, event)
            Log.i(TAG, "onStreamsAdded roomId:$roomId, event:$event")
        }

        override fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {
            super.onStreamsRemoved(roomId, event)
            Log.i(TAG, "onStreamsRemoved roomId:$roomId, event:$event")
        }

        override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
            super.onStreamsUpdated(roomId, event)
            Log.i(TAG, "onStreamsUpdated roomId:$roomId, event:$event")
            // For each updated stream owned by the local user, a missing media type asks observers
            // to close that device; an update to an AUDIO-only stream, for example, fires
            // onCameraNeedClosed but not onMicrophoneNeedClosed.
            event.forEach {
                if (it.modifiedStream.owner.userId == getLocalUserId(
                        roomId
                    )
                ) {
                    if (!hasVideo(it.modifiedStream)) {
                        observers.forEach {
                            it.onCameraNeedClosed()
                        }
                    }
                    if (!hasAudio(it.modifiedStream)) {
                        observers.forEach {
                            it.onMicrophoneNeedClosed()
                        }
                    }
                }
            }
        }
    }

    var autoUpdateVideoStreamPrivilege = true
    var autoUpdateAudioStreamPrivilege = true

    /**
     * 更新发布权限，动态更新本地流（音视频）
     */
    private fun updatePublishPrivilegeIfNeed(
        type: AgoraRteStreamType, hasPrivilege: Boolean, callBack: FcrCallback<Boolean>? = null
    ) {
        // Holds one entry keyed by the local stream's id; the first operation of
        // AgoraRteUpdateStreamPrivilege is video and the second is audio, and the unchanged side
        // gets NO_OPERATION.
        val changedMap = mutableMapOf<String, AgoraRteUpdateStreamPrivilege>()

        (if (type == AgoraRteStreamType.VIDEO) getRoomLocalVideoStream() else getRoomLocalAudioStream())?.let { streamInfo ->
            if (type == AgoraRteStreamType.AUDIO) {
                changedMap[streamInfo.streamId] = AgoraRteUpdateStreamPrivilege(
                    AgoraRteStreamPrivilegeOperation.NO_OPERATION,
                    if (hasPrivilege) AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE else AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE
                )
            } else if (type == AgoraRteStreamType.VIDEO) {
                changedMap[streamInfo.streamId] = AgoraRteUpdateStreamPrivilege(
                    if (hasPrivilege) AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE else AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE,
                    AgoraRteStreamPrivilegeOperation.NO_OPERATION
                )
            }
            // The callback gets true on success and false on failure; the error is never passed on
            // to onFailure.
            getRoomControl()?.getStreamControl()?.updatePublishPrivilegeOfStreams(
                changedMap, object : FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        callBack?.onSuccess(true)
                    }

                    override fun onFailure(error: AgoraRteError) {
                        callBack?.onSuccess(false)
                    }
                })
        } ?: run {
            // With no local stream of the requested kind, nothing is sent and the callback answers
            // false.
            LogX.e(TAG, "type:$type,localStream is null")
            callBack?.onSuccess(false)
        }
    }

    // 监听房间是否销毁了
    private val roomIdStateChangedObserver: Observer<Pair<String, Boolean>> = Observer<Pair<String, Boolean>> {
        LogX.i(TAG, "roomIdStateChangedObserver: roomId = ${it.first}, state = ${it.second}")

        if (it.first == roomId && !it.second) {
            release()

            // 房间已销毁，移除监听
            FcrRoomControlManager.getRoomIdStateLiveData().removeObserver(roomIdStateChangedObserver)
        }
    }


    /**
     * Runs on room destruction and on ViewModel clear, so it can run twice; it resets initFlow,
     * which makes later queries suspend, and it drops every listener.
     */
    private fun release() {
        LogX.i(TAG, "release")
        getRoomControl()?.getPrivilegeControl()?.removeObserver(privilegeObserver)
        getRoomControl()?.getStreamControl()?.removeObserver(streamObserver)
        FcrRoomControlManager.getRoomIdStateLiveData().removeObserver(roomIdStateChangedObserver)
        initFlow.value = false
        observers.clear()
    }

    /**
     * Returns the first stream of the local user whose audio source type is not NONE, or null when
     * there is none or the room control is missing.
     */
    private fun getRoomLocalAudioStream(): AgoraRteStreamInfo? {
        val streamInfo =
            getRoomControl()?.getStreamControl()?.getStreamsByUserId(
                getLocalUserId(roomId)
            )?.find {
                it.audioSourceType != AgoraRteAudioSourceType.NONE
            }
        return streamInfo
    }

    /**
     * Same lookup as getRoomLocalAudioStream, matching on a video source type other than NONE.
     */
    private fun getRoomLocalVideoStream(): AgoraRteStreamInfo? {
        val streamInfo =
            getRoomControl()?.getStreamControl()?.getStreamsByUserId(
                getLocalUserId(roomId)
            )?.find {
                it.videoSourceType != AgoraRteVideoSourceType.NONE
            }
        return streamInfo
    }

    /**
     * A missing room control, privilege control or permission entry all count as no permission,
     * because only an explicit enable of true passes.
     */
    private fun hasStreamStartVideoPrivilege(): Boolean {
        return getRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
            FcrPermissionAction.STREAM_START_VIDEO
        )?.enable == true
    }

    private fun hasStreamStartAudioPrivilege(): Boolean {
        return getRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
            FcrPermissionAction.STREAM_START_AUDIO
        )?.enable == true
    }

    /**
     * If initFlow is already true, the action runs at once; otherwise the coroutine suspends until
     * it becomes true, possibly indefinitely if initFinish is never called again after release.
     */
    private suspend fun waitInitAction(action: () -> Unit) {
        initFlow.first { it }
        action.invoke()
    }
}
