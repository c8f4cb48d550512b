/*
 * Probes RTC access points by opening TCP connections to their servers on a daemon thread, trying
 * the internal set first and the external set only if none of its servers connect. init stores
 * both sets and clears the last result; start runs the probe, stores the winner, sets finished,
 * then tells every observer. stop raises a flag checked before each server and again before
 * publishing, so a stopped run publishes nothing.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.internal.api.AgoraRteApDetectorObserver
import io.agora.agoracore.rte2.internal.api.IAgoraRteApDetector
import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Picks the RTC access points of a private deployment: the internal-network ones when one of their
 * servers can be reached, else the external ones. Detection is needed only when both sets are given;
 * with one set that set is used, with none the engine keeps its own access points.
 */
class AgoraRteApDetector : IAgoraRteApDetector {
    private val TAG = "AgoraRteApDetector"

    /**
     * Copy-on-write, so the worker thread can notify observers while other threads add or remove
     * them.
     */
    private val observers = CopyOnWriteArrayList<AgoraRteApDetectorObserver>()

    private var internalConfig: AgoraRtcAccessPointConfig? = null
    private var externalConfig: AgoraRtcAccessPointConfig? = null

    /**
     * Written by the worker thread and read by callers on other threads; volatile makes the write
     * visible to them.
     */
    @Volatile
    private var availableConfig: AgoraRtcAccessPointConfig? = null

    @Volatile
    private var finished = false

    @Volatile
    private var running = false

    @Volatile
    private var stopped = false

    override fun init(internalRtcConfig: AgoraRtcAccessPointConfig, externalRtcConfig: AgoraRtcAccessPointConfig) {
        internalConfig = internalRtcConfig
        externalConfig = externalRtcConfig
        availableConfig = null
        finished = false
    }

    override fun addObserver(observer: AgoraRteApDetectorObserver): AgoraRteError {
        observers.addIfAbsent(observer)
        return AgoraRteError(0, "")
    }

    override fun removeObserver(observer: AgoraRteApDetectorObserver): AgoraRteError {
        observers.remove(observer)
        return AgoraRteError(0, "")
    }

    override fun isDetectRequired(): Boolean {
        return internalConfig?.isValidate() == true && externalConfig?.isValidate() == true
    }

    override fun isFinished(): Boolean {
        return finished
    }

    override fun getAvailableRtcAccessPointConfig(): AgoraRtcAccessPointConfig? {
        if (!isDetectRequired()) {
            // Nothing to probe here: the one valid set is returned, or null when neither set is
            // valid.
            return internalConfig?.takeIf { it.isValidate() } ?: externalConfig?.takeIf { it.isValidate() }
        }
        return availableConfig
    }

    /**
     * Tries the servers on a worker thread and tells the observers once: success when a set was
     * picked, failure when no server answered. A second start while one runs does nothing.
     */
    override fun start() {
        if (!isDetectRequired() || running) return
        running = true
        // Cleared so that a stop from an earlier run doesn't cancel this one.
        stopped = false
        // Captured now, so an init during the run doesn't change what is probed.
        val internal = internalConfig!!
        val external = externalConfig!!
        thread(name = TAG, isDaemon = true) {
            val picked = when {
                reachable(internal) -> internal
                reachable(external) -> external
                else -> null
            }
            // Cleared before the stopped check, so a stopped run still lets start run again.
            running = false
            if (stopped) return@thread
            availableConfig = picked
            finished = true
            LogX.i(TAG, "detection finished, config:$picked")
            observers.forEach {
                if (picked != null) it.onDetectionSuccess() else it.onDetectionFailure()
            }
        }
    }

    /**
     * A detection still running reports nothing after this.
     */
    override fun stop() {
        stopped = true
    }

    private fun reachable(config: AgoraRtcAccessPointConfig): Boolean {
        return config.serverList.any { server ->
            if (stopped) return false
            val host = server.substringBefore(":")
            // E.g. "host:8443" gives port 8443; "host" gives "" after the colon, so toIntOrNull is
            // null and 443 is used.
            val port = server.substringAfter(":", "").toIntOrNull() ?: DEFAULT_PORT
            try {
                // use closes the socket once it has connected; each server can take up to
                // TIMEOUT_MS, so a set of three servers that never answer holds the worker roughly
                // nine seconds before the next set.
                Socket().use { it.connect(InetSocketAddress(host, port), TIMEOUT_MS) }
                true
            } catch (e: Exception) {
                LogX.w(TAG, "access point $server unreachable: ${e.message}")
                false
            }
        }
    }

    companion object {
        private const val DEFAULT_PORT = 443
        private const val TIMEOUT_MS = 3000
    }
}
