package io.agora.agoracore.rte2.internal

/**
 * Stream id string for the local stream, visible only within this module.
 */
internal val localStreamId: String = "0"
