/*
 * Receives the outcome of an access-point detection run as a success or failure call, with no
 * arguments.
 */
package io.agora.agoracore.rte2.internal.api

interface AgoraRteApDetectorObserver {

    fun onDetectionSuccess()

    fun onDetectionFailure()
}
