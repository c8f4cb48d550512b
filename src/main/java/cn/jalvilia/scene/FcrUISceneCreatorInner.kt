/*
 * Holds a process-wide registry of UI scene observers; adding skips duplicates, and readers get a
 * copy, so iterating it is unaffected by later adds or removes.
 */
package cn.jalvilia.scene

/**
 * 创建UI场景
 *
 */
internal object FcrUISceneCreatorInner {
    private val observers = arrayListOf<FcrUISceneObserver>()

    fun addObserverOfUIScene(observer: FcrUISceneObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun removeObserverOfUIScene(observer: FcrUISceneObserver) {
        observers.remove(observer)
    }

    fun getObserverOfUIScene(): ArrayList<FcrUISceneObserver> {
        return ArrayList(observers)
    }
}
