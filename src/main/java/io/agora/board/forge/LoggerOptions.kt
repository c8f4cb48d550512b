package io.agora.board.forge

/**
 * Logger reads these values once at creation, so later changes have no effect on it.
 */
class LoggerOptions {
    /** The path to save the log file  */
    var filePath: String? = null

    /** The log level, default is [LogLevel.INFO]  */
    var level: LogLevel = LogLevel.INFO
}
