/*
 * Keeps the local audio connection state as LiveData, the media preferences read from
 * FcrUIMediaConfig, and a bound FcrMobileMediaControl used to open and close the microphone,
 * camera and speaker. The companion holds one instance behind a SoftReference. init must run
 * before scope or bindingMediaControl, or they do nothing and return null. bindingMediaControl
 * must then run before any call that touches mediaControl. openDevice asks
 * FcrUIDevicePrivilegeProvider for room privilege before opening the microphone or camera, and
 * reports the outcome through onComplete.
 */
package cn.jalvilia.scene.provider

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.jalvilia.component.audio.FcrSelectAudioDialog
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog
import cn.jalvilia.scene.FcrUIMediaConfig
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.api.FcrMobileMediaControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import java.lang.ref.SoftReference

/**
 * 管理摄像头和麦克风
 *
 */
class FcrUIDeviceProvider : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val mutableAudioLocalStateLiveData = MutableLiveData<FcrAudioVideoState>()
    val audioLocalStateLiveData: LiveData<FcrAudioVideoState>
        get() = mutableAudioLocalStateLiveData
    lateinit var mediaControl: FcrMobileMediaControl

    /**
     * 是否自动连接音频
     */
    var preAutoConnectAudio = true

    /**
     * 是否开启麦克风
     */
    var preLocalMicrophone = false
    var preLocalCameraOpen = false
    var hasShowTipsDialogOnce = false

    fun setFcrUIMediaConfig(mediaSetting: FcrUIMediaConfig) {
        // 是否预连接音频
        preAutoConnectAudio = mediaSetting.autoConnectAudio
        // The config stores "expected off" flags, so they are inverted: microphoneExpectedOff =
        // true gives preLocalMicrophone = false.
        preLocalMicrophone = !mediaSetting.microphoneExpectedOff
        preLocalCameraOpen = !mediaSetting.cameraExpectedOff
        // Seeds the observed state from the config, so observers see CONNECTED or DISCONNECTED
        // before any connectAudio or disconnectAudio call.
        setAudioLocalLiveDataState(if (preAutoConnectAudio) FcrAudioVideoState.CONNECTED else FcrAudioVideoState.DISCONNECTED)
        LogX.i(TAG, "mediaSetting: $mediaSetting")
        LogX.i(
            TAG,
            "preAutoConnectAudio : $preAutoConnectAudio, preLocalMicrophone : $preLocalMicrophone, preLocalCameraOpen : $preLocalCameraOpen"
        )
    }

    private fun setAudioLocalLiveDataState(state: FcrAudioVideoState) {
        // This uses LiveData.setValue, which must run on the main thread, so every method that
        // changes state here inherits that rule.
        mutableAudioLocalStateLiveData.value = state
    }

    fun connectAudio() {
        setAudioLocalLiveDataState(FcrAudioVideoState.CONNECTED)
        // Connecting also resets the audio route to SPEAKER; disconnectAudio leaves the route
        // unchanged.
        FcrUIDeviceStateViewModel.scope {
            audioRouteType = FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER
        }
    }

    fun disconnectAudio() {
        setAudioLocalLiveDataState(FcrAudioVideoState.DISCONNECTED)
    }

    fun getAudioLocalState(): FcrAudioVideoState {
        // Never returns null. If no state has been set yet, it stores CONNECTED and returns it, so
        // reading before setFcrUIMediaConfig also notifies observers.
        return mutableAudioLocalStateLiveData.value ?: FcrAudioVideoState.CONNECTED.also {
            mutableAudioLocalStateLiveData.value = it
        }
    }

    /**
     * Property form of getAudioLocalState for the screens that read it as a value.
     */
    @get:JvmName("audioLocalStateValue")
    val audioLocalState: FcrAudioVideoState
        get() = getAudioLocalState()

    fun closeMicrophone() {
        closeDevice(FcrDeviceType.MICROPHONE)
    }

    fun preConnectAudio(context: Context) {
        // This log line reads the state and can therefore seed CONNECTED. The method itself only
        // shows the selection dialog and changes no state.
        LogX.i(TAG, "onLocalAudioClick: ${getAudioLocalState()}")
            FcrSelectAudioDialog(
                context
            ).init().show()
    }

    /**
     * Checks the Android runtime permission only, which is separate from the room privilege that
     * openDevice checks.
     */
    fun ifAccessMicrophone(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun ifAccessCamera(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    companion object {
        private const val TAG = "FcrUIDeviceProvider"

        /**
         * Starts empty, so scope returns null until init is called. The garbage collector may also
         * clear it later.
         */
        private var softReference =
            SoftReference<FcrUIDeviceProvider?>(null)

        /**
         * 初始化数据提供者，内部使用LiveData来向UI通知更新
         */
        fun init(owner: ViewModelStoreOwner) {
            // For the same owner, ViewModelProvider hands back the same instance, so state
            // survives repeated init. A different owner replaces the held instance.
            softReference = SoftReference(
                ViewModelProvider(
                    owner
                ).get(FcrUIDeviceProvider::class.java)
            )
        }

        fun bindingMediaControl(mediaControl: FcrMobileMediaControl) {
            // If init has not run, the binding is silently skipped and mediaControl stays
            // uninitialized.
            scope {
                this.mediaControl = mediaControl
            }
        }

        /**
         * 作用域函数
         */
        fun <R> scope(block: FcrUIDeviceProvider.() -> R): R? {
            val provider = softReference.get()
            // Returns the block's result, or null when no provider is held. A block that itself
            // returns null looks the same to callers.
            return if (provider == null) null else block(provider)
        }
    }


    fun openDevice(
        roomId: String,
        fcrDeviceType: FcrDeviceType,
        onComplete: (Boolean, AgoraRteError?) -> Unit = { _, _ -> }
    ) {
        LogX.i(TAG, "openDevice: $fcrDeviceType")
        when (fcrDeviceType) {
            FcrDeviceType.MICROPHONE -> {
                // The privilege result arrives through the callback. onFailure only delegates to
                // the default, so onComplete is not called on failure.
                FcrUIDevicePrivilegeProvider.scope(roomId) {
                    hasOpenMicrophonePrivilege(object : FcrCallback<Boolean> {
                        override fun onFailure(e: AgoraRteError?) {
                            super.onFailure(e)
                        }

                        override fun onSuccess(res: Boolean?) {
                            if (res == true) {
                                // A null error means success, so the caller receives (true, null).
                                val error = mediaControl.openDevice(FcrDeviceType.MICROPHONE)
                                onComplete(error == null, error)
                            } else {
                                // 没有权限
                                onComplete(false, null)
                                // When privilege is denied but the microphone is already open, it
                                // is closed, so the mic does not stay live without privilege.
                                if (mediaControl.getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.OPEN) {
                                    scope {
                                        closeDevice(FcrDeviceType.MICROPHONE)
                                    }
                                }
                            }
                        }
                    })
                }

            }

            FcrDeviceType.CAMERA -> {
                FcrUIDevicePrivilegeProvider.scope(roomId) {
                    hasOpenCameraPrivilege(object : FcrCallback<Boolean> {
                        override fun onFailure(e: AgoraRteError?) {
                            super.onFailure(e)
                        }

                        override fun onSuccess(res: Boolean?) {
                            // Unlike the microphone branch, a denied camera privilege does not
                            // close an already open camera.
                            if (res == true) {
                                val error = mediaControl.openDevice(FcrDeviceType.CAMERA)
                                onComplete(error == null, error)
                            } else {
                                // 没有权限
                                onComplete(false, null)
                            }
                        }
                    })
                }

            }

            FcrDeviceType.SPEAKER -> {
                // The speaker skips the privilege check, and the returned error is not passed to
                // onComplete.
                mediaControl.openDevice(FcrDeviceType.SPEAKER)
            }

            else -> {}
        }
    }

    fun closeDevice(
        deviceType: FcrDeviceType,
        onComplete: (Boolean, AgoraRteError?) -> Unit = { _, _ -> }
    ) {
        // No privilege check is made here. A null error is reported as (true, null).
        val error = mediaControl.closeDevice(deviceType)
        LogX.i(TAG, "closeDevice: $deviceType  error: $error")
        onComplete(error == null, error)
    }
}
