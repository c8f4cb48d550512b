/*
 * Holds the settings for joining a room: the required identifiers and optional values set through
 * chained calls. Each setter returns this, and the properties can be changed only through these
 * methods.
 */
package io.agora.board.forge

import android.content.Context

class RoomOptions(
    val context: Context,
    val roomId: String,
    val roomToken: String,
    val userId: String,
) {
    /**
     * Free-form options keyed by name; adding an existing key replaces its value.
     */
    val extraOptions = mutableMapOf<String, Any>()

    var socketProvider: SocketProvider? = null
        private set

    var region: String? = null
        private set

    var appIdentifier: String? = null
        private set

    var nickName: String? = null
        private set

    /**
     * Starts as a fresh LoggerOptions, so logging defaults to INFO level with no file path.
     */
    var loggerOptions = LoggerOptions()
        private set

    fun loggerOptions(loggerOptions: LoggerOptions): RoomOptions {
        this.loggerOptions = loggerOptions
        return this
    }

    fun socketProvider(socketProvider: SocketProvider?): RoomOptions {
        this.socketProvider = socketProvider
        return this
    }

    fun region(region: String?): RoomOptions {
        this.region = region
        return this
    }

    fun nickName(nickName: String?): RoomOptions {
        this.nickName = nickName
        return this
    }

    fun appIdentifier(appIdentifier: String?): RoomOptions {
        this.appIdentifier = appIdentifier
        return this
    }

    fun addOption(key: String, value: Any): RoomOptions {
        extraOptions[key] = value
        return this
    }
}
