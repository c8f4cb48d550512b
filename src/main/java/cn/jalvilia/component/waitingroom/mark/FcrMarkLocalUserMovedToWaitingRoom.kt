/*
 * Tracks per-user boolean marks for two moves of the local user: into the waiting room, and back
 * to the main room. Each move has its own map from user id to flag. The mark methods store true.
 * The matching getter reads the flag. markRelease empties both maps, so every user then reads as
 * unmarked.
 */
package cn.jalvilia.component.waitingroom.mark

import cn.jalvilia.component.waitingroom.interfaces.IFcrMarkLocalUserMovedToWaitingRoom
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps per-user flags for moves of the local user to the waiting room and back to the main room.
 */
class FcrMarkLocalUserMovedToWaitingRoom : IFcrMarkLocalUserMovedToWaitingRoom {

    private val movedToWaitingRoomMarkMap = mutableMapOf<String, AtomicBoolean>()
    private val movedToMainRoomMarkMap = mutableMapOf<String, AtomicBoolean>()

    override fun markLocalUserMoveToWaitingRoom(userId: String) {
        movedToWaitingRoomMarkMap[userId] = AtomicBoolean(true)
    }

    override fun getMarkedFromMain(userId: String): Boolean {
        // This reads the waiting-room map, so it reports a move from main into waiting. An unknown
        // user gets a false entry stored before false is returned. After that the key exists, and
        // only a later mark call changes the result.
        return movedToWaitingRoomMarkMap[userId]?.get() ?: let {
            movedToWaitingRoomMarkMap[userId] = AtomicBoolean(false)
            false
        }
    }

    override fun markLocalUserToMainRoom(userId: String) {
        movedToMainRoomMarkMap[userId] = AtomicBoolean(true)
    }

    override fun getMarkedFromWaiting(userId: String): Boolean {
        return movedToMainRoomMarkMap[userId]?.get() ?: let {
            movedToMainRoomMarkMap[userId] = AtomicBoolean(false)
            false
        }
    }

    override fun markRelease() {
        movedToWaitingRoomMarkMap.clear()
        movedToMainRoomMarkMap.clear()
    }
}
