package io.agora.board.forge

import io.agora.board.yjs.YArray
import io.agora.board.yjs.YDoc
import io.agora.board.yjs.YMap

/**
 * Base implementation of an application, providing common functionality and properties.
 *
 * @param O The type of the application option, extending ApplicationOption.
 * @property room The room in which the application is running.
 */
abstract class AbstractApplication<O : ApplicationOption>(val room: Room) :
    Application<O> {
    /**
     * Read once at construction; later changes in the room are not reflected here.
     */
    val userId: String = room.userId
    val roomDoc: YDoc = room.roomDoc
    internal val userManager: UserManager = room.userManager

    /**
     * Get a YArray instance by key.
     * This YArray is a public data storage unit, maintained in the room doc.
     *
     * @param key Key of the YArray.
     * @return YArray instance.
     */
    fun getArray(key: String): YArray {
        // Namespaced by app name and appId so each instance gets its own storage in the shared
        // room doc, e.g. "@app/whiteboard/42/pages".
        return roomDoc.getArray("@app/$name/$appId/$key")
    }

    /**
     * Get a YMap instance by key.
     * This YMap is a public data storage unit, maintained in the room doc.
     *
     * @param key Key of the YMap.
     * @return YMap instance.
     */
    fun getMap(key: String): YMap {
        return roomDoc.getMap("@app/$name/$appId/$key")
    }
}
