/*
 * Orders log severities, each tagged with an ascending integer value from 3 to 6.
 */
package io.agora.board.forge

enum class LogLevel(val value: Int) {
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
}
