package io.agora.board.forge

import io.agora.board.forge.internal.ListenerSet
import io.agora.board.yjs.YEvent
import io.agora.board.yjs.YMap
import io.agora.board.yjs.YMapEvent
import io.agora.board.yjs.YMapObserver
import io.agora.board.yjs.getKeyedString
import io.agora.board.yjs.getKeyedValue
import io.agora.board.yjs.toJSONStringify
import kotlinx.coroutines.launch

/**
 * Manager for applications, designed to handle the lifecycle and operations of applications within a room.
 *
 * @property room The room instance that this manager is associated with.
 */
class ApplicationManager(private val room: Room) {
    /**
     * Interface for receiving events regarding the lifecycle of applications.
     */
    interface Listener {
        /**
         * Called when an application is launched.
         * @param appId The unique identifier of the launched application.
         */
        fun onAppLaunch(appId: String)

        /**
         * Called when an application is terminated.
         * @param appId The unique identifier of the terminated application.
         */
        fun onAppTerminate(appId: String)
    }

    class AppLaunchParams(
        val uuid: String,
        val type: String,
        val option: String
    )

    /**
     * Keyed by app uuid, the same key used in appsYMap.
     */
    private val runningApps: MutableMap<String, Application<*>> = mutableMapOf()
    private val appFactories = mutableMapOf<String, ApplicationFactory<ApplicationOption>>()
    private val launchCallbacks = mutableMapOf<String, RoomCallback<Application<*>>>()

    private var listeners: ListenerSet<Listener> = ListenerSet()

    private val appsYMap: YMap = room.roomDoc.getMap("@room/applications")
    /**
     * Only "add" and "delete" key changes are acted on; other actions are logged and ignored.
     */
    private val handleAppChange: (YMapEvent) -> Unit = { event ->
        for ((key, value) in event.changes.keys) {
            Logger.i("[ApplicationManager] handleAppChange: $key, ${(value as YEvent.KeyChange).jsValue.toJSONStringify()}")
            when (value.action) {
                "add" -> handleAddOrUpdateApp(key)
                "delete" -> handleDeleteApplication(key)
            }
        }
    }

    init {
        appsYMap.addObserver(object : YMapObserver {
            override fun onChange(event: YMapEvent) {
                handleAppChange(event)
            }
        })
    }

    private fun launchApp(appLaunchParams: AppLaunchParams) {
        room.mainScope.launch {
            val app: Application<*>
            try {
                // An unregistered type throws here and, like any launch failure, goes to the launch callback.
                val factory = appFactories[appLaunchParams.type]
                    ?: throw IllegalArgumentException("The application type ${appLaunchParams.type} is not registered.")
                // Create ApplicationOption instance from a JSON string through ApplicationFactory.
                val appOption = factory.createOption(appLaunchParams.option)
                // Create application instance through ApplicationFactory.
                app = factory.create(appOption, room, appLaunchParams.uuid)

                // Initialize application
                app.initialize(appOption)
            } catch (error: Exception) {
                launchCallbacks.remove(appLaunchParams.uuid)
                    ?.onFailure(error as? RoomError ?: RoomError(error.message, cause = error))
                return@launch
            }
            // The app counts as running only after initialize returns; the callback and listeners
            // fire after that.
            runningApps[appLaunchParams.uuid] = app

            // Removed so the callback fires once; apps launched by remote doc changes have none.
            val launchCallback = launchCallbacks.remove(appLaunchParams.uuid)
            launchCallback?.onSuccess(app)

            listeners.notifyListeners {
                it.onAppLaunch(appLaunchParams.uuid)
            }
        }
    }

    /**
     * Launches an application of the specified type with the provided options.
     *
     * @param type The type of the application to launch.
     * @param option The options for initializing the application.
     * @param appId The unique identifier for the application, or null to generate a new one.
     * @param callback The callback to be called when the application is launched.
     */
    fun launchApp(
        type: String,
        option: ApplicationOption,
        appId: String? = null,
        callback: RoomCallback<Application<*>>
    ) {
        // A null appId always creates a new app with a random id.
        val uuid = appId ?: Utils.randomUUID()
        val appParams =
            mapOf(
                "uuid" to uuid,
                "type" to type,
                "option" to option.toMap()
            )

        val currentApp = runningApps[uuid]
        // A running app is returned directly and the doc is not written.
        if (currentApp != null) {
            // If the application is already running, return the running application instance.
            callback.onSuccess(currentApp)
        } else {
            // Held until the observer-driven launch finishes for this uuid.
            launchCallbacks[uuid] = callback

            // Save the application parameters to appsYMap, it will trigger the observer of appsYMap.
            room.launchInDocScope {
                // An existing entry is never overwritten. The write fires the appsYMap observer,
                // which does the actual launch.
                if (!appsYMap.has(uuid)) {
                    appsYMap.set(uuid, appParams)
                }
            }
        }
    }

    private fun handleAddOrUpdateApp(appId: String) {
        // Ignores events for apps that are already running.
        if (runningApps.containsKey(appId)) {
            return
        }
        // The entry may already be gone when the event is handled; then nothing is launched.
        val jsValue = appsYMap.getJsValue(appId)
        if (jsValue != null) {
            launchApp(
                AppLaunchParams(
                    uuid = jsValue.getKeyedString("uuid"),
                    type = jsValue.getKeyedString("type"),
                    option = jsValue.getKeyedValue("option").toJSONStringify()
                )
            )
        }
    }

    /**
     * Does nothing for an unknown uuid; listeners are notified only after release completes.
     */
    private fun handleDeleteApplication(uuid: String) {
        room.mainScope.launch {
            runningApps.remove(uuid)?.let {
                it.release()
            } ?: return@launch

            listeners.notifyListeners {
                it.onAppTerminate(uuid)
            }
        }
    }

    /**
     * Adds a listener to the listener set.
     * @param listener The listener to be added.
     */
    fun addListener(listener: Listener) {
        listeners.addListener(listener)
    }


    /** Destroy the application manager and release all resources. */
    fun destroy() {
        // Each removal runs later in a coroutine, so runningApps is not modified while this loop
        // iterates.
        for (app in runningApps.values) {
            handleDeleteApplication(app.appId)
        }
    }


    fun getRoom(): Room = room

    /**
     * Gets a running application by its unique identifier.
     *
     * @param appId The unique identifier of the application.
     * @return The running application instance, or null if not found.
     */
    fun getRoomApp(appId: String): Application<*>? {
        return runningApps[appId]
    }

    /**
     * Registers an application factory for a specific application type.
     *
     * @param type The type of the application.
     * @param factory The factory used to create applications of the specified type.
     * @throws IllegalArgumentException If the application type is already registered.
     */
    fun <O : ApplicationOption> registerAppFactory(type: String, factory: ApplicationFactory<O>) {
        // Registering the same type twice throws.
        if (appFactories.containsKey(type)) {
            throw IllegalArgumentException("The application type $type has been registered.")
        }
        // Unchecked cast; launchApp passes each factory only options produced by its own
        // createOption.
        appFactories[type] = factory as ApplicationFactory<ApplicationOption>
    }

    /**
     * Removes a listener from the listener set.
     * @param listener The listener to be removed.
     */
    fun removeListener(listener: Listener) {
        listeners.removeListener(listener)
    }
}
