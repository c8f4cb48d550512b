/*
 * Records which users were marked as moved to the waiting room or the main room.
 */
package cn.jalvilia.component.waitingroom.interfaces

interface IFcrMarkLocalUserMovedToWaitingRoom {

    fun markLocalUserMoveToWaitingRoom(userId:String)

    fun markLocalUserToMainRoom(userId: String)

    fun getMarkedFromWaiting(userId: String): Boolean

    fun getMarkedFromMain(userId: String): Boolean

    fun markRelease()

}
