/*
 * Groups the launching user id, app id and WhiteboardOption into one WhiteObject.
 */
package io.agora.board.forge.whiteboard

internal class WhiteboardLaunchOptions(
    val userId: String,
    val appId: String,
    val option: WhiteboardOption
) : WhiteObject()
