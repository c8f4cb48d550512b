/*
 * Keeps one shared document and runs all work on it on a single dedicated thread. The init
 * coroutine creates the context, the document and both handlers on that thread, and each accessor
 * waits in ensureInit until the context and document exist. Local updates are queued, merged every
 * 60 ms and published as "diff". Remote updates go through VersionHandler, which counts updates
 * that change nothing and, after six of them, publishes the state vector as "conflict". destroy
 * releases the context, then cancels the scope and shuts down the thread.
 */
package io.agora.board.forge

import android.content.Context
import io.agora.board.yjs.YContext
import io.agora.board.yjs.YDoc
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class DocManager(val room: Room, val context: Context) {

    /**
     * Every docScope coroutine runs on this one thread, so the lateinit fields and the pending
     * update list are only touched from it, without locks.
     */
    private val service = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "DocManager")
    }

    private val docScope = CoroutineScope(service.asCoroutineDispatcher())

    private lateinit var yContextStore: YContext
    private lateinit var roomDocStore: YDoc

    private lateinit var versionDetector: VersionHandler
    private lateinit var updateMerger: UpdateHandler

    /**
     * The constructor returns before this runs, so the fields can still be unset for a while after
     * construction.
     */
    init {
        docScope.launch {
            yContextStore = YContext(context)
            roomDocStore = yContextStore.createDoc()
            versionDetector = VersionHandler()
            updateMerger = UpdateHandler().also { it.startMerging() }
        }
    }

    /**
     * runBlocking blocks the caller, polling every 100 ms until init has finished.
     */
    val yContext: YContext
        get() = runBlocking {
            ensureInit()
            yContextStore
        }

    val roomDoc: YDoc
        get() = runBlocking {
            ensureInit()
            roomDocStore
        }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        docScope.launch { block() }
    }

    /**
     * The buffer is queued on the doc thread and only published with the next merge pass.
     */
    fun appendLocal(buf: ByteArray) {
        updateMerger.addUpdate(buf)
    }

    /**
     * Waits for init here, and beat then launches a further coroutine that applies the update.
     */
    fun applyRemote(publisher: String, buf: ByteArray) {
        docScope.launch {
            ensureInit()
            versionDetector.beat(publisher, buf)
        }
    }

    /**
     * Runs after work already queued on the thread. Cancelling the scope ends the merge loop, and
     * shutdown lets the thread end.
     */
    fun destroy() {
        docScope.launch {
            yContextStore.release()
            docScope.cancel()
            service.shutdown()
        }
    }

    suspend fun getDocSnapshot(): ByteArray = withContext(docScope.coroutineContext) {
        ensureInit()
        yContextStore.encodeStateAsUpdate(roomDocStore)
    }

    suspend fun applySnapshot(snapshot: ByteArray): Unit = withContext(docScope.coroutineContext) {
        ensureInit()
        yContextStore.applyUpdate(roomDocStore, snapshot, "snapshot")
    }

    suspend fun getDocStateVector(): ByteArray = withContext(docScope.coroutineContext) {
        ensureInit()
        yContextStore.encodeStateVector(roomDocStore)
    }

    suspend fun encodeStateAsUpdate(buf: ByteArray): ByteArray = withContext(docScope.coroutineContext) {
        ensureInit()
        yContextStore.encodeStateAsUpdate(roomDocStore, buf)
    }

    /**
     * Returns at once without waiting for the update to be applied, and origin may be null.
     */
    fun applyUpdate(data: ByteArray, origin: String?) {
        docScope.launch {
            ensureInit()
            roomDocStore.yContext.applyUpdate(roomDocStore, data, origin)
        }
    }

    /**
     * Returns true when the update left the state vector unchanged and false when it advanced it.
     */
    suspend fun applyUpdateAndCheck(data: ByteArray, origin: String): Boolean = withContext(docScope.coroutineContext) {
        ensureInit()
        val oldStateVector = yContextStore.encodeStateVector(roomDocStore)
        yContextStore.applyUpdate(roomDocStore, data, origin)
        val newStateVector = yContextStore.encodeStateVector(roomDocStore)
        return@withContext oldStateVector.contentEquals(newStateVector)
    }

    // Waits until the init coroutine on docScope has created the context and the document.
    private suspend fun ensureInit() {
        while (!(::yContextStore.isInitialized && ::roomDocStore.isInitialized)) {
            delay(100)
        }
    }

    inner class VersionHandler() {
        private var lastBeatTime = System.currentTimeMillis()

        private var conflictCount = 0

        // An update that leaves the state vector unchanged counts as a conflict.
        fun beat(publisher: String, buf: ByteArray) = docScope.launch {
            val currentTime = System.currentTimeMillis()
            // Each update is checked once a conflict is pending or more than 1000 ms have passed
            // since the last check. For example, with a check at 1500 ms, a beat at 1800 ms is
            // applied unchecked while conflictCount is 0.
            if (conflictCount > 0 || currentTime - lastBeatTime > 1000) {
                lastBeatTime = currentTime
                val oldStateVector = yContextStore.encodeStateVector(roomDocStore)
                yContextStore.applyUpdate(roomDocStore, buf, publisher)
                val newStateVector = yContextStore.encodeStateVector(roomDocStore)
                // Nothing lowers the count except resolveConflict, so conflicts add up across
                // checks until the sixth one publishes the state vector.
                if (oldStateVector.contentEquals(newStateVector)) conflictCount++
                if (conflictCount >= 6) resolveConflict(publisher)
            } else {
                yContextStore.applyUpdate(roomDocStore, buf, publisher)
            }
        }

        private fun resolveConflict(publisher: String) {
            conflictCount = 0
            room.socketProvider.publish(
                yContextStore.encodeStateVector(roomDocStore),
                "conflict", publisher
            )
        }
    }

    inner class UpdateHandler() {
        private val updates = arrayListOf<ByteArray>()

        fun startMerging() = docScope.launch {
            if (!isActive) return@launch
            delay(MERGE_UPDATES_INTERVAL)
            while (true) {
                if (updates.isNotEmpty()) {
                    // The list is cleared before the suspending send, so updates added during the
                    // send go into the next batch.
                    val working = updates.toList()
                    updates.clear()
                    val merged = yContextStore.mergeUpdates(working.toTypedArray())
                    sendUpdate(merged)
                }
                // Cancelling docScope stops the loop here, or earlier inside delay.
                if (!isActive) break
                delay(MERGE_UPDATES_INTERVAL)
            }
        }

        fun addUpdate(buf: ByteArray) = docScope.launch {
            updates.add(buf)
        }

        /**
         * The merge loop suspends until publishing finishes, so batches are sent one at a time.
         */
        private suspend fun sendUpdate(buf: ByteArray): Unit = withContext(Dispatchers.IO) {
            room.socketProvider.publish(buf, "diff")
        }
    }

    companion object {
        /**
         * The pause between merge passes, in milliseconds.
         */
        private const val MERGE_UPDATES_INTERVAL = 60L
    }
}
