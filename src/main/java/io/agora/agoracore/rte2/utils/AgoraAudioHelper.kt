/*
 * Reports whether a headphone-style output is attached. It asks the system AudioManager for its
 * current output devices and matches their types against a wired list and a wireless list.
 */
package io.agora.agoracore.rte2.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

object AgoraAudioHelper {

    private val wiredHeadsetTypes = listOf(
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_DEVICE,
        AudioDeviceInfo.TYPE_USB_HEADSET
    )
    private val wirelessHeadsetTypes = listOf(
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_BLE_SPEAKER
    )

    /**
     * Only output devices are checked. A match in either list gives true, and an empty device list
     * gives false. USB devices count as wired.
     */
    fun isHeadsetConnected(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val hasWiredHeadset = devices.any { wiredHeadsetTypes.contains(it.type) }
        val hasWirelessHeadset = devices.any { wirelessHeadsetTypes.contains(it.type) }
        return hasWiredHeadset || hasWirelessHeadset
    }
}
