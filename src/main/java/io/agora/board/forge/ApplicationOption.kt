package io.agora.board.forge

/**
 * Base class for application options.
 * Used to define configurable options for various applications.
 */
open class ApplicationOption {
    /**
     * This map is stored as "option" in appsYMap and returned to the factory's createOption as
     * JSON; the default stores an empty object.
     */
    open fun toMap(): Map<String, Any> {
        return emptyMap()
    }
}
