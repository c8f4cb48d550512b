/*
 * Plugs the whiteboard into the ApplicationFactory contract: create returns a
 * WhiteboardApplication bound to the room, the app id and the Context given at construction, and
 * createOption parses JSON into a WhiteboardOption.
 */
package io.agora.board.forge.whiteboard

import android.content.Context
import io.agora.board.forge.Application
import io.agora.board.forge.ApplicationFactory
import io.agora.board.forge.Room

class WhiteboardFactory(private val context: Context) : ApplicationFactory<WhiteboardOption> {
    override fun create(option: WhiteboardOption, room: Room, appId: String): Application<WhiteboardOption> {
        return WhiteboardApplication(room, appId, context)
    }

    override fun createOption(json: String): WhiteboardOption {
        return Utils.fromJson<WhiteboardOption>(json, WhiteboardOption::class.java)
    }
}
