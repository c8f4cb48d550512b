/*
 * Adds launchWhiteboard to Room: it launches the "whiteboard" app through appManager and relays
 * success or failure to a callback typed for WhiteboardApplication.
 */
package io.agora.board.forge.whiteboard

import io.agora.board.forge.Application
import io.agora.board.forge.Room
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError

fun Room.launchWhiteboard(option: WhiteboardOption, appId: String?, callback: RoomCallback<WhiteboardApplication>) {
    appManager.launchApp(
        "whiteboard",
        option,
        appId,
        object : RoomCallback<Application<*>> {
            override fun onSuccess(result: Application<*>?) {
                // A null result, or one of another type, makes this cast throw before the callback
                // runs.
                callback.onSuccess(result as WhiteboardApplication)
            }

            override fun onFailure(error: RoomError) {
                callback.onFailure(error)
            }
        }
    )
}
