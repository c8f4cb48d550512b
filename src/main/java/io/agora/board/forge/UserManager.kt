/*
 * Keeps the room's user list in a shared map of the room document. Each user is a nested map
 * holding userId, nickName and online. A deep observer registered at construction sends every
 * batch of changes to handleUserChanged, which reads the user back with getUser and notifies the
 * listeners. Users known from the socket are kept in a local set that takes precedence over the
 * map in userIds while it is non-empty.
 */
package io.agora.board.forge

import io.agora.board.forge.internal.ListenerSet
import io.agora.board.yjs.YDoc
import io.agora.board.yjs.YMap
import io.agora.board.yjs.YMapDeepObserver
import io.agora.board.yjs.YMapEvent
import io.agora.board.yjs.getBoolean
import io.agora.board.yjs.getString
import io.agora.board.yjs.getYMap

internal class UserManager(private val userId: String, private val roomDoc: YDoc) {
    /**
     * Top-level keys are user ids; addUser stores each nested map under the same id as its userId
     * field, and getUser relies on this when looking a user up by that field.
     */
    internal val usersMap: YMap = roomDoc.getMap("@room/users")
    private val socketUsers: MutableSet<String> = mutableSetOf()
    private var listeners = ListenerSet<Listener>()

    interface Listener {
        fun onUserJoined(user: RoomUser)
        fun onUserLeft(user: RoomUser)
    }

    init {
        this.usersMap.addDeepObserver(object : YMapDeepObserver {
            override fun onChange(events: Array<YMapEvent>) {
                this@UserManager.handleUserChanged(events)
            }
        })
    }

    /**
     * Returns null when there is no nested map for the id; a missing nickName becomes an empty
     * string and a missing online flag becomes false, but the userId field must be present.
     */
    private fun getUser(id: String): RoomUser? {
        val userMap = usersMap.getYMap(id)
        userMap ?: return null
        return RoomUser(
            userMap.getString("userId")!!,
            userMap.getString("nickName") ?: "",
            userMap.getBoolean("online") ?: false
        )
    }

    private fun handleUserChanged(events: Array<YMapEvent>) {
        events.forEach { event ->
            when {
                // Changes to the users map itself are new or replaced user entries, so each one is
                // reported as a join.
                event.target == usersMap -> {
                    // Add new user
                    event.changes.keys.forEach { (key, value) ->
                        if (value.action == "add" || value.action == "update") {
                            val user = this.getUser(key) ?: return
                            this.onUserJoined(user)
                        } else Logger.e("handleChange: unknown action ${value.action}")
                    }
                }
                // Changes inside one user's nested map; only the online key counts, with true
                // reported as a join and false as a leave.
                event.target?.getParent() == usersMap -> {
                    // Update user
                    event.changes.keys.forEach { (key, value) ->
                        if (key == "online") {
                            val userId = event.target?.getString("userId")
                            userId ?: run {
                                Logger.e("handleChange: userId is null")
                                return@forEach
                            }
                            val user = this.getUser(userId) ?: return@forEach
                            if (user.online) this.onUserJoined(user)
                            else this.onUserLeft(user)
                        }
                    }
                }
                else -> Logger.e("handleChange: unknown event $event")
            }
        }
    }

    private fun onUserJoined(user: RoomUser) {
        Logger.d("onUserJoined userId: $user")
        listeners.notifyListeners {
            it.onUserJoined(user)
        }
    }

    private fun onUserLeft(user: RoomUser) {
        Logger.d("onUserLeft userId: $user")
        listeners.notifyListeners {
            it.onUserLeft(user)
        }
    }

    fun addSocketUsers(userIds: Set<String>) {
        socketUsers.addAll(userIds)
    }

    fun addUser(doc: YDoc, userId: String, nickName: String? = null) {
        val userMap = doc.yContext.createMap()
        doc.transact {
            userMap.set("userId", userId)
            userMap.set("nickName", nickName ?: "")
            userMap.set("online", true)
            usersMap.set(userId, userMap)
        }
    }

    /**
     * Clears the online flag of each id that has an entry, in one transaction, and the observer
     * then reports those users as left; ids without an entry are skipped.
     */
    fun removeSocketUsers(userIds: Set<String>) {
        socketUsers.removeAll(userIds)
        roomDoc.transact {
            userIds.forEach {
                usersMap.getYMap(it)?.set("online", false)
            }
        }
    }

    /**
     * Returns the socket users whenever any are known; otherwise returns every entry whose online
     * flag is true, so an entry with no flag counts as offline.
     */
    fun userIds(): Set<String> {
        return if (socketUsers.isNotEmpty()) {
            socketUsers
        } else {
            usersMap.keys().filter {
                usersMap.getYMap(it)?.getBoolean("online") == true
            }.toSet()
        }
    }
}
