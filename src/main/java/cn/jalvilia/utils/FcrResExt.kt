/*
 * Maps audio source types to resource ids through two lookup tables built once at load. One table
 * gives each type a mute color and icon pair, and the other gives some types an AudioIcon.
 */
package cn.jalvilia.utils

import androidx.collection.ArrayMap
import cn.jalvilia.ui.R
import cn.jalvilia.video.window.model.AudioSourceType

private val muteIconMap = ArrayMap<AudioSourceType, Pair<Int, Int>>().apply {
  put(AudioSourceType.LOOPBACK, Pair(R.color.fcr_ui_scene_ramp_green6, R.mipmap.fcr_deviceauidoon))
  put(AudioSourceType.MICROPHONE, Pair(R.color.fcr_ui_scene_ramp_red6, R.mipmap.fcr_nomute))
  put(AudioSourceType.PSTN, Pair(R.color.fcr_ui_scene_ramp_red6, R.mipmap.fcr_phonecall_silence))
  // SIP and H323 reuse the PSTN pair, so PSTN must be put before them.
  put(AudioSourceType.SIP, get(AudioSourceType.PSTN))
  put(AudioSourceType.H323, get(AudioSourceType.PSTN))
}

/**
 * Throws for any type without an entry, because !! forces a non-null pair.
 */
fun getMuteIcon(audioSourceType: AudioSourceType): Pair<Int, Int> =
  muteIconMap[audioSourceType]!!

private val audioIconMap = ArrayMap<AudioSourceType, AudioIcon>().apply {
  put(
    AudioSourceType.SIP, AudioIcon(
      R.mipmap.fcr_sipdevice,
      R.color.fcr_ui_scene_btn3,
      R.color.fcr_ui_scene_ramp_purple6
    )
  )
  // Reuses the SIP entry, so SIP must already be present.
  put(AudioSourceType.H323, get(AudioSourceType.SIP))
  put(
    AudioSourceType.PSTN, AudioIcon(
      R.mipmap.fcr_phonecall2,
      R.color.fcr_ui_scene_btn3,
      R.color.fcr_ui_scene_ramp_green6
    )
  )
}

/**
 * Returns null for types with no entry, such as MICROPHONE and LOOPBACK.
 */
fun getAudioIcon(audioSourceType: AudioSourceType): AudioIcon? =
  audioIconMap[audioSourceType]
