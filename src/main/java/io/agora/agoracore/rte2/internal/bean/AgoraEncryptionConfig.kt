/*
 * Holds a media stream encryption mode and key, and converts them into the RTC SDK's
 * EncryptionConfig for the engine.
 */
package io.agora.agoracore.rte2.internal.bean

import io.agora.rtc2.internal.EncryptionConfig

/**
 *   媒体流加密的配置类
 */
data class AgoraEncryptionConfig(
    /**
     * 媒体流加密模式
     */
    var encryptionMode: AgorRteEncryptionMode = AgorRteEncryptionMode.AES_128_GCM2,
    /**
     * 媒体流加密密钥
     */
    var encryptionKey: String? = null
) {
    /**
     * Builds a new EncryptionConfig on each call, maps the mode through its own convert, and
     * passes the key through as is, even when it is null.
     */
    fun convert(): EncryptionConfig {
        val encryptionConfig = EncryptionConfig()
        encryptionConfig.encryptionMode = encryptionMode.convert()
        encryptionConfig.encryptionKey = encryptionKey
        return encryptionConfig
    }
}
