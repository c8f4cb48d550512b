/*
 * Cloud recording audio profiles, each carrying an integer code.
 */
package io.agora.agoracore.core2.bean

enum class FcrCloudRecordingAudioProfile(val value: Int) {
    musicmono48k(0), musicmono128k(1), musicstereo192k(2)
}
