/*
 * Declares the contract a UI uses to drive simultaneous interpretation: reading interpretation
 * state, subscribing to listening languages, choosing an output language, assigning interpreters
 * and watching changes through observers. Asynchronous actions report back through an FcrCallback.
 * A companion helper answers, without any provider instance, whether the local user of a given
 * room is an interpreter.
 */
package cn.jalvilia.scene.provider

import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.core.common.obs.FcrCallback

interface FcrUIInterpretationProvider {

    fun getInterpretationState() : FcrInterpreterState

    fun getHasSubscribedLanguageList() : List<FcrUILanguage>

    fun subscribeLanguage(language: FcrUILanguage, callback: FcrCallback<Void>)

    fun getUserOutputLanguage(userId:String) : FcrUILanguage?

    fun getSubscribeLanguageList() : ArrayList<FcrUILanguage>

    fun canEnableInterpretation() : Boolean

    fun disableInterpretation(callback: FcrCallback<Void>)

    fun setInterpreterUsers(params: ArrayList<FcrInterpreterUsersParams>,
                            callback: FcrCallback<Void>)

    fun setOutputLanguage(language: FcrLanguage, callback: FcrCallback<Void>): Boolean

    fun getOutputLanguage() : FcrLanguage?

    fun release()

    fun addObserver(observer: FcrUIInterpretationObserver)
    fun removeObserver(observer: FcrUIInterpretationObserver)

    fun getOutputLanguageOptionList()  : ArrayList<FcrLanguage>

    fun userIsInterpreter(userId:String): Boolean

    fun subscribeExtraOriginLanguage(subscribe: Boolean)

    companion object {

        // Works from a room id rather than a user id, always checking the local user of the room
        // registered with FcrRoomControlManager, and gives false when no control is registered.
        fun isInterpreter(roomId: String): Boolean {
            val roomControl = FcrRoomControlManager.getRoomControl(roomId) ?: return false
            val localUserId = roomControl.getUserControl()?.getLocalUser()?.userId
            var interpreter: FcrInterpreterUserInfo? = null
            // Only a main-room control exposes interpreter control, so other room kinds always
            // report false.
            if (roomControl is FcrMainRoomControl) {
                // Any missing user, interpreter control or list along these chains leaves
                // interpreter null, so the result is false.
                interpreter = roomControl.getInterpreterControl()?.getInterpreterUserList()?.firstOrNull {
                    it.userId == localUserId
                }
            }
            return interpreter != null
        }
    }
}
