package io.agora.board.forge

/**
 * Represents an application with a name, ID, and options.
 * Each application can be identified by its type and has a set of options used for initialization.
 *
 * @param O The type of the application options, which must extend ApplicationOption.
 */
interface Application<O : ApplicationOption> {
    /**
     * The name of the application.
     * Used to identify the application type.
     */
    val name: String

    /**
     * The unique ID of the application.
     */
    val appId: String

    /**
     * Initializes the application with the provided options.
     *
     * @param option The options for initializing the application.
     */
    suspend fun initialize(option: O)

    /**
     * Releases resources used by the application.
     * This method should be called when the application is no longer needed.
     */
    suspend fun release()
}
