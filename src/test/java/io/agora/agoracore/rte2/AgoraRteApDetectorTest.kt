/*
 * Checks that the access-point detector settles on the external access points when none of the
 * internal ones accept connections. Two loopback ports are prepared: one is left listening as the
 * external point, and one is opened and closed at once, so it refuses connections, as the internal
 * point. After init and the observer are in place, start runs the detection. The test then reads
 * the outcome from the observer and the chosen config from the detector.
 */
package io.agora.agoracore.rte2

import io.agora.agoracore.rte2.internal.AgoraRteApDetector
import io.agora.agoracore.rte2.internal.api.AgoraRteApDetectorObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.core.common.log.LogX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AgoraRteApDetectorTest {

    @Test
    fun unreachableInternalAccessPointsFallBackToTheExternalOnes() {
        LogX.init(RuntimeEnvironment.getApplication().cacheDir.path)
        val external = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        // Binding and then closing yields a port that was just free and now has no listener, so
        // connecting to it is refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).run { close(); localPort }
        val internalConfig = AgoraRtcAccessPointConfig("internal.test", arrayListOf("127.0.0.1:$closedPort"))
        val externalConfig = AgoraRtcAccessPointConfig("external.test", arrayListOf("127.0.0.1:${external.localPort}"))
        val detector = AgoraRteApDetector()
        detector.init(internalConfig, externalConfig)
        var outcome: String? = null
        detector.addObserver(object : AgoraRteApDetectorObserver {
            override fun onDetectionSuccess() {
                outcome = "success"
            }

            override fun onDetectionFailure() {
                outcome = "failure"
            }
        })

        assertTrue(detector.isDetectRequired())
        detector.start()

        RteTestRoom.waitFor { outcome != null }
        // The external socket stays open until an outcome is reported, so the detector can connect
        // to its port during detection.
        external.close()
        assertEquals("success", outcome)
        assertTrue(detector.isFinished())
        assertEquals(externalConfig, detector.getAvailableRtcAccessPointConfig())
    }
}
