/*
 * Declares three notification entry points; two of them take a first and a second callback
 * alongside their data.
 */
package cn.jalvilia.ui.foundation.component.notify

interface FcrUINotifyController {
    fun cloudRecordStateUpdate()

    fun interpreterOffline(name: String, firstListener:() -> Unit, secondListener:() -> Unit)

    fun waitingRoomMemberUpdate(member: Int, firstListener:() -> Unit, secondListener: () -> Unit)

}
