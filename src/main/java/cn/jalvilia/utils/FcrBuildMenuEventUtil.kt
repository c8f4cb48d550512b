/*
 * Posts a menu-building event on the bus of the given room, carrying the event type in the data
 * map under a fixed key and an optional payload in dataObj, so listeners on that room can tell the
 * events apart.
 */
package cn.jalvilia.utils

import cn.jalvilia.interpreter.entity.FcrMenuEventEnum

import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus

object FcrBuildMenuEventUtil {

    fun sendBuildIconEvent(roomId: String, eventType: FcrMenuEventEnum, dataObj: Any? = null) {
        FcrMessageBus.get(roomId).post(FcrMessage("key_build_menu_event").apply {
            this.dataMap = hashMapOf("key_build_menu_map" to eventType)
            this.dataObj = dataObj
        })
    }

}
