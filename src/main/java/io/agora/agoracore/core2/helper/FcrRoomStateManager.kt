/*
 * Turns loosely typed room and user property maps into typed room data: dial-in connector details,
 * live streaming settings, schedule state, recording state and room type. Each reader walks nested
 * maps with safe casts and falls back to an empty string, zero, false or null when a level is
 * missing.
 */
package io.agora.agoracore.core2.helper

import androidx.collection.ArrayMap

import io.agora.agoracore.core2.bean.FcrLiveStreamingConfig
import io.agora.agoracore.core2.bean.FcrLiveStreamingLayoutType
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrRoomConnectorIpInfo
import io.agora.agoracore.core2.bean.FcrRoomConnectorPhoneInfo
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.bean.FcrRoomType
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction

/**
 * Room State Manager
 */
internal object FcrRoomStateManager {

  val scheduleKey = "schedule"
  val liveKey = "live"
  val stateKey = "state"
  val recordKey = "record"
  val callKey = "call"

  fun getConnectorIpInfo(
    roomProperties: Map<String, Any>
  ) : FcrRoomConnectorIpInfo {
    // The meeting id comes from the call map, while dial-in data sits under callIn. Each gives an
    // empty string or null when it is absent.
    val mid = ((roomProperties[callKey] as? Map<*, *>)?.get("mid") ?: "").toString()
    val ipAddresses = ((roomProperties["callIn"] as? Map<*, *>)?.get("ipAddresses") as? List<String>)
    return FcrRoomConnectorIpInfo(ipAddresses, mid)
  }

  fun getConnectorPhoneInfo(
    roomProperties: Map<String, Any>,
    userProperties: Map<String, Any>?,
  ) : FcrRoomConnectorPhoneInfo {
    val mid = ((roomProperties[callKey] as? Map<*, *>)?.get("mid") ?: "").toString()
    val region = ((roomProperties["callIn"] as? Map<*, *>)?.get("region") ?: "").toString()
    val callNumbers = (((roomProperties["callIn"] as? Map<*, *>)?.get("callNumbers")) as? List<String>)
    // userProperties may be null, and userId then becomes an empty string.
    val userId = ((userProperties?.get(callKey) as? Map<*, *>)?.get("uid") ?: "").toString()
    return FcrRoomConnectorPhoneInfo(region, callNumbers, mid, userId)
  }

  fun getLiveStreamingState(
    roomProperties: Map<String, Any>?
  ) : Int {
    return ((roomProperties?.get(liveKey) as? Map<*, *>)?.get("state") ?: 0).toString().toDouble().toInt()
  }

  fun getLiveStreamingInfo(
    roomProperties: Map<String, Any>
  ) : FcrLiveStreamingConfig {
    val streamUrl = ((roomProperties[liveKey] as? Map<*, *>)?.get("streamUrl") ?: "").toString()
    val streamKey = ((roomProperties[liveKey] as? Map<*, *>)?.get("streamKey") ?: "").toString()
    val pageUrl = ((roomProperties[liveKey] as? Map<*, *>)?.get("pageUrl") ?: "").toString()
    // Reads live.converterOptions.videoOptions.layoutType and falls back to the SPEAKER value when
    // any level is missing.
    val layoutType = ((((roomProperties[liveKey] as? Map<*, *>)?.get("converterOptions") as? Map<*, *>)?.get("videoOptions") as? Map<*, *>)?.get("layoutType")
      ?: FcrLiveStreamingLayoutType.SPEAKER.value).toString().toDouble().toInt()
    return FcrLiveStreamingConfig(
      streamKey,
      streamUrl,
      pageUrl,
      layoutType =  if (layoutType == 1) FcrLiveStreamingLayoutType.GALLERY else FcrLiveStreamingLayoutType.SPEAKER
    )
  }

  fun getRoomState(
    roomProperties: Map<String, Any>?
  ) : FcrRoomState {
    // A missing schedule state reaches FcrRoomState.getState as 0.
    val state = ((roomProperties?.get(scheduleKey) as? Map<*, *>)?.get(stateKey) ?: 0).toString().toDouble().toInt()
    return FcrRoomState.getState(state)
  }

  val TAG = "Record >>>>"

  fun getRecordState(
    roomProperties: Map<String, Any>?
  ) : FcrRecordingState {
    val state = ((roomProperties?.get(recordKey) as? Map<*, *>)?.get("state") ?: 0).toString().toDouble().toInt()
    // toBoolean is true only for the text "true", ignoring case; any other value counts as false.
    val ready = ((roomProperties?.get(recordKey) as? Map<*, *>)?.get("ready") ?: false).toString().toBoolean()
    val onhold = ((roomProperties?.get(recordKey) as? Map<*, *>)?.get("onhold") ?: false).toString().toBoolean()
    // The checks run in order: state 0 beats everything, then onhold, then ready. For example,
    // state 1 with both onhold and ready true gives PAUSED.
    return if (state == 0) {
      // state = 0 | 未录制
      FcrRecordingState.STOPPED
    } else if (onhold) {
      // onhold = true | 已暂停录制
      FcrRecordingState.PAUSED
    } else if (ready) {
      FcrRecordingState.STARTED
    } else {
      FcrRecordingState.STARTING
    }
  }

  // roomType value -> FcrRoomType
  private val roomTypeMap: ArrayMap<Int, FcrRoomType> = ArrayMap<Int, FcrRoomType>().apply {
    put(11, FcrRoomType.MAIN_ROOM)
    put(101, FcrRoomType.SUB_ROOM)
    put(102, FcrRoomType.WAITING_ROOM)
    put(103, FcrRoomType.INTERPRETER_ROOM)
  }

  /**
   * Unmapped codes and null both yield null.
   */
  val Int?.asFcrRoomType: FcrRoomType?
    get() {
      return roomTypeMap[this]
    }

  fun getRoomType(sceneProperties: Map<String, Any?>?): Int? {
    // This uses a plain Int cast, unlike the numeric readers above, so a value stored as 11.0
    // comes back as null.
    return sceneProperties?.get("roomType") as? Int
  }

  fun getWaitingRoomId(roomControl: FcrMainRoomControl?): String? {
    // Follows the privilege control to the WAITING_ROOM security info and reads roomUuid from its
    // payload; any missing step gives null.
    return roomControl?.getPrivilegeControl()
      ?.getSecurityInfo(FcrSecurityAction.WAITING_ROOM)
      ?.info?.payload
      ?.get("roomUuid") as? String
  }
}
