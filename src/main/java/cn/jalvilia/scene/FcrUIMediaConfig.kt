/*
 * Holds three media preferences for the room: camera off, microphone off and auto-connect audio.
 * Each getter reads the local storage control on every call, with true as the default. Each setter
 * writes both the backing field and storage. The getters never read the field, so storage is the
 * only source of the values.
 */
package cn.jalvilia.scene

import cn.jalvilia.scene.provider.FcrUILocalStorageControl
import cn.jalvilia.scene.provider.FcrUILocalStorageProvider

/**
 *@Description 房间内媒体配置信息
 */

class FcrUIMediaConfig {
    companion object {
        const val CAMERA_EXPECTED_OFF_KEY = "FcrUIMediaConfig_cameraExpectedOff"
        const val MICROPHONE_EXPECTED_OFF_KEY = "FcrUIMediaConfig_microphoneExpectedOff"
        const val AUTO_CONNECT_AUDIO_KEY = "FcrUIMediaConfig_autoConnectAudio"
    }

    /**
     * Captured once at construction. If it is null, every getter returns false, and setters change
     * only the backing field, which the getters ignore.
     */
    val localStorageProvider: FcrUILocalStorageControl? = FcrUILocalStorageProvider.localStorageControl
    var cameraExpectedOff: Boolean = true
        get() {
            // Comparing with == true turns a null result into false.
            return localStorageProvider?.read(CAMERA_EXPECTED_OFF_KEY, true) == true
        }
        set(value) {
            field = value
            localStorageProvider?.write(CAMERA_EXPECTED_OFF_KEY, value)
        }
    var microphoneExpectedOff: Boolean = true
        get() {
            return localStorageProvider?.read(MICROPHONE_EXPECTED_OFF_KEY, true) == true
        }
        set(value) {
            field = value
            localStorageProvider?.write(MICROPHONE_EXPECTED_OFF_KEY, value)
        }

    var autoConnectAudio: Boolean = true
        get() {
            return localStorageProvider?.read(AUTO_CONNECT_AUDIO_KEY, true) == true
        }
        set(value) {
            field = value
            localStorageProvider?.write(AUTO_CONNECT_AUDIO_KEY, value)
        }

    override fun toString(): String {
        return "FcrUIMediaConfig(cameraExpectedOff=${cameraExpectedOff}, microphoneExpectedOff=${microphoneExpectedOff}, autoConnectAudio=${autoConnectAudio})"
    }
}
