package io.agora.board.forge

/**
 * Factory interface for creating applications.
 *
 * @param O The type of application option, extending ApplicationOption.
 */
interface ApplicationFactory<O : ApplicationOption> {
    /**
     * Creates an application with the specified options.
     *
     * @param option The application options.
     * @param room The room in which the application will run.
     * @param appId The unique identifier for the application.
     * @return The created application instance.
     */
    fun create(option: O, room: Room, appId: String): Application<O>

    /**
     * Creates ApplicationOption instance from a JSON string.
     *
     * @param json The JSON string representing the application option.
     * @return The created ApplicationOption instance.
     */
    fun createOption(json: String): O
}
