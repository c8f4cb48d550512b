/*
 * Maps each mode onto the RTC engine's EncryptionConfig enum.
 */
package io.agora.agoracore.rte2.internal.bean

import io.agora.rtc2.internal.EncryptionConfig

/**
 * Media stream encryption modes.
 */
enum class AgorRteEncryptionMode {
    AES_128_GCM2;

    fun convert(): EncryptionConfig.EncryptionMode {
        // The when is exhaustive, so a new constant won't compile until it is mapped here.
        return when (this) {
            AES_128_GCM2 -> EncryptionConfig.EncryptionMode.AES_128_GCM2
        }
    }
}
