// Stand-in for the media engine SDK's media encryption settings (io.agora.rtc2.internal.EncryptionConfig).
package io.agora.rtc2.internal;

public class EncryptionConfig {
    /**
     * Only one mode exists in this stub, unlike the SDK, which defines several.
     */
    public enum EncryptionMode {
        AES_128_GCM2
    }

    public EncryptionMode encryptionMode = EncryptionMode.AES_128_GCM2;
    public String encryptionKey;
}
