package cn.jalvilia.scene.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Private to this file, so only code in this file can read or change it.
 */
private val viewModelOwnerMap = mutableMapOf<String, ViewModelStoreOwner>()

private const val KEY_MEETING = "meeting"
private const val KEY_ROOM = "room"
private const val KEY_WAITING_ROOM = "waitingRoom"

/**
 * Holds the ViewModelStoreOwner of the scene activity (meeting), of the main room screen (room)
 * and of the waiting room screen, each until its lifecycle is destroyed, so screens of one room
 * share their view models.
 */
object FcrViewModelOwnerProvider {

    fun setMeetingViewModelOwner(lifecycle: Lifecycle, owner: ViewModelStoreOwner) {
        put(KEY_MEETING, lifecycle, owner)
    }

    fun setRoomViewModelOwner(lifecycle: Lifecycle, owner: ViewModelStoreOwner) {
        put(KEY_ROOM, lifecycle, owner)
    }

    fun setWaitingRoomViewModelOwner(lifecycle: Lifecycle, owner: ViewModelStoreOwner) {
        put(KEY_WAITING_ROOM, lifecycle, owner)
    }

    /**
     * The main room screen's owner; before that screen exists (or after it is gone) the scene
     * activity's. Throws when neither is set.
     */
    fun getMainRoomOwner(): ViewModelStoreOwner {
        return viewModelOwnerMap[KEY_ROOM] ?: viewModelOwnerMap[KEY_MEETING]
        ?: throw IllegalStateException("no view model owner of the main room")
    }

    @get:JvmName("mainRoomOwnerValue")
    val mainRoomOwner: ViewModelStoreOwner
        get() = getMainRoomOwner()

    private fun put(key: String, lifecycle: Lifecycle, owner: ViewModelStoreOwner) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        viewModelOwnerMap[key] = owner
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    // A later owner under the same key stays.
                    if (viewModelOwnerMap[key] === owner) {
                        viewModelOwnerMap.remove(key)
                    }
                }
            }
        })
    }
}
