/*
 * Holds device helpers: audio output checks, a stored random device id, the app version name and
 * locale switching. The headset checks ask AudioManager for its output devices and test their
 * types against two fixed lists, one wired and one wireless. changeAppLanguage updates the
 * Resources configuration in place. When asked, it stores language and country under keys other
 * than the "flex.language" key that FcrLanguageUtil reads.
 */
package cn.jalvilia.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.LocaleList
import android.util.DisplayMetrics
import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.log.LogX
import java.util.Locale
import java.util.UUID

object FcrSceneUtils {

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
        AudioDeviceInfo.TYPE_BLE_SPEAKER,
    )

    /**
     * 检测蓝牙是否已连接
     */
    fun isBluetoothConnected(context: Context): Boolean {
        // Returns true if any current output device has a Bluetooth or BLE type from
        // wirelessHeadsetTypes.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // 检查是否有任何一个设备类型匹配 wirelessHeadsetTypes 列表中的类型
        return outputDevices.any { device ->
            wirelessHeadsetTypes.contains(device.type)
        }
    }

    /**
     * 检测耳机是否已连接
     */
    fun isHeadsetConnected(context: Context): Boolean {
        // Combines the wired and wireless matches, so a Bluetooth headset alone also makes this
        // return true.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // 检查是否有任何一个设备类型匹配耳机的类型
        val hasWiredHeadset = outputDevices.any { device ->
            wiredHeadsetTypes.contains(device.type)
        }

        val hasBluetoothHeadset = outputDevices.any { device ->
            wirelessHeadsetTypes.contains(device.type)
        }
        return hasWiredHeadset || hasBluetoothHeadset
    }

    /**
     * 获取deviceId
     */
    fun getDeviceId(context: Context): String {
        val key = "key_device_id"
        // Returns the stored id when there is one. Otherwise it makes a random UUID, stores it and
        // returns it, so later calls get the same value.
        var deviceId: String = SPreferenceManager.get(key, "")
        if (deviceId.isNotEmpty()) {
            return deviceId
        }
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
        }
        SPreferenceManager.put(key, deviceId)
        return deviceId
    }

    /**
     * 获取版本号
     */
    fun getVersionName(context: Context): String {
        return try {
            // A failed package lookup is caught and gives "Unknown".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Unknown"
        }
    }

    /**
     * 改变应用的地域语言
     * @param context 应用级别的上下文信息
     */
    fun changeAppLanguage(context: Context, locale: Locale, persistence: Boolean) {
        LogX.i("changeAppLanguage :    ${locale.language}   ${locale.country}")

        val resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        // setLocale and setLocales both change this configuration object, which
        // updateConfiguration then applies to the same Resources.
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        context.createConfigurationContext(configuration)

        resources.updateConfiguration(configuration, metrics)

        // Without persistence, the change applies only to the current Resources and is not stored.
        if (persistence) {
            // 记录ui选择
            saveLanguageSetting(locale)
        }
    }

    /**
     * 保存语言配置
     * @param locale
     */
    private fun saveLanguageSetting(locale: Locale) {
        SPreferenceManager.put("locale_language", locale.language)
        SPreferenceManager.put("locale_country", locale.country)
    }

    /**
     * 获取当前语言区域
     * @param context Context
     */
    fun getAppLocale(context: Context): Locale {
        // Reads the first locale in the configuration's list, which is the primary one.
        return context.resources.configuration.locales[0]
    }

    /**
     * 获取当前语言区域
     * @param resources Resources
     */
    fun getAppLocale(resources: Resources): Locale {
        // Same lookup, for callers that have only Resources.
        return resources.configuration.locales[0]
    }
}
