/*
 * Enum of render outcomes: none, add or replace.
 */
package io.agora.agoracore.rte2.internal.bean

enum class AgoraRtcRenderResultType {
    none, add, replace
}
