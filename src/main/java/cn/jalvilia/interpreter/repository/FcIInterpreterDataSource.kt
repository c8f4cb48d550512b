/*
 * Declares the interpreter data a caller can read, namely users, rooms, languages and state, plus
 * a lookup of whether a user is an interpreter and which room serves a language. It also declares
 * two callback-based operations, one to assign interpreter users and one to close.
 */
package cn.jalvilia.interpreter.repository

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.core.common.obs.FcrCallback

internal interface FcIInterpreterDataSource {

  val interpreterUserList: List<FcrInterpreterUserInfo>
  val interpreterRoomList: List<FcrInterpreterRoomInfo>
  val interpreterLanguageList: List<FcrLanguage>
  val state: FcrInterpreterState

  fun isInterpreter(userId: String): Boolean
  /**
   * The language is nullable and so is the result, which is null when no room is kept for that
   * language.
   */
  fun selectRoomByLanguage(language: FcrLanguage?): FcrInterpreterRoomInfo?

  fun setInterpreterUsers(
    params: ArrayList<FcrInterpreterUsersParams>,
    callback: FcrCallback<Void>
  )


  fun close(callback: FcrCallback<Void>)
}
