/*
 * Buses sit in a static map keyed by tag and are never removed, so a bus and its observers last
 * until they are taken off one by one. Each bus maps a message key to a copy-on-write list of
 * observers, and dispatch walks the list for the message's key.
 */
package io.agora.core.common.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A message bus per tag (for example one per room, plus the default one). Observers are added
 * under a message key; post hands a message to every observer of its key on the main thread, in
 * the order they were added. A message posted from the main thread is delivered before post
 * returns; from another thread it is queued to the main thread.
 */
class FcrMessageBus private constructor(val tag: String) {

    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<FcrMessageObserver>>()

    fun addObserver(key: String, observer: FcrMessageObserver) {
        // getOrPut on a concurrent map stores only one list per key, even under contention;
        // addIfAbsent keeps each observer once.
        observers.getOrPut(key) { CopyOnWriteArrayList() }.addIfAbsent(observer)
    }

    fun removeObserver(key: String, observer: FcrMessageObserver) {
        observers[key]?.remove(observer)
    }

    fun post(message: FcrMessage) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(message)
        } else {
            // Delivered later, so observers see any changes made to the message after post.
            mainHandler.post { dispatch(message) }
        }
    }

    private fun dispatch(message: FcrMessage) {
        val list = observers[message.key] ?: return
        // Walks a snapshot, so an observer added or removed during delivery doesn't affect this
        // message.
        for (observer in list) {
            observer.onMessageChanged(message)
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"

        private val buses = ConcurrentHashMap<String, FcrMessageBus>()

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * The bus shared by the whole app.
         */
        @get:JvmName("defaultBus")
        val default: FcrMessageBus
            get() = get(DEFAULT_TAG)

        @JvmStatic
        fun getDefault(): FcrMessageBus = default

        /**
         * The bus of tag, made on first use; the same tag always gives the same bus.
         */
        @JvmStatic
        fun get(tag: String): FcrMessageBus = buses.getOrPut(tag) { FcrMessageBus(tag) }
    }
}
